package app.match.mvp;

import app.base.mvp.BaseView;
import app.nearby.request.ActionRequest;
import app.nearby.request.RoomListRequest;
import app.nearby.dto.UserProfile;

/**
 * Requests made by the presenter; results come back through RecommendListView.
 * loadMatchFilters fetches keywords.
 */
public interface RecommendView extends BaseView {

    void loadRoomList(RoomListRequest request, boolean isRefresh);
    void sendCardAction(ActionRequest request, UserProfile user);

    void loadMatchFilters(boolean isRefresh);
}
