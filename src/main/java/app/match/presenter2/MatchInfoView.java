/*
 * Calls the match screen makes into MatchInfoPresenter: loading room lists or match filters, and
 * sending an action on a profile card.
 */
package app.match.presenter2;

import app.base.mvp.BaseView;
import app.nearby.dto.UserProfile;
import app.nearby.request.ActionRequest;
import app.nearby.request.RoomListRequest;

public interface MatchInfoView extends BaseView {

    void loadRoomList(RoomListRequest request, boolean isRefresh);

    void sendCardAction(ActionRequest request, UserProfile profile);

    void loadMatchFilters(boolean isRefresh);
}
