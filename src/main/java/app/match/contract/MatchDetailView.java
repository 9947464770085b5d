/*
 * Request side of the match screen: load a room list, send a card action for a profile, and load
 * the match filters.
 */
package app.match.contract;

import app.base.mvp.BaseView;
import app.nearby.dto.UserProfile;
import app.nearby.request.ActionRequest;
import app.nearby.request.RoomListRequest;

public interface MatchDetailView extends BaseView {

    void loadRoomList(RoomListRequest request, boolean refresh);

    void sendCardAction(ActionRequest request, UserProfile profile);

    void loadMatchFilters(boolean refresh);

}
