/*
 * Presenter contract implemented by MatchPresenter; MatchListView names it as its BaseListView
 * type.
 */
package app.match.contract2;

import app.base.mvp.BaseView;
import app.nearby.request.ActionRequest;
import app.nearby.request.RoomListRequest;
import app.nearby.dto.UserProfile;

public interface MatchRequestView extends BaseView {
    void loadMatchList(RoomListRequest matchRequest, boolean isReset);

    void sendCardAction(ActionRequest actionRequest, UserProfile userProfile);

    void loadMatchFilters(boolean isReset);
}
