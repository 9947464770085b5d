/*
 * Operations the page calls on its presenter: load a room list, send a card action with its
 * profile, and load match filters.
 */
package app.match.mvp2;

import app.nearby.request.ActionRequest;
import app.nearby.request.RoomListRequest;
import app.nearby.dto.UserProfile;
import app.base.mvp.BaseView;

public interface MatchListView extends BaseView {

    void loadRoomList(RoomListRequest request, boolean refresh);

    void sendCardAction(ActionRequest actionRequest, UserProfile userProfile);

    void loadMatchFilters(boolean refreshing);
}
