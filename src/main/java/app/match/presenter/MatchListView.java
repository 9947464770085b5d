/*
 * Requests the match screen can make: a room list, a card action and a filter-tag load.
 */
package app.match.presenter;

import app.base.mvp.BaseView;
import app.nearby.request.ActionRequest;
import app.nearby.request.RoomListRequest;
import app.nearby.dto.UserProfile;

public interface MatchListView extends BaseView {
    void loadRoomList(RoomListRequest request, boolean refresh);
    void sendCardAction(ActionRequest request, UserProfile profile);
    void loadMatchFilters(boolean refresh);
}
