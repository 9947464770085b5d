package app.match.mvp;

import app.base.mvp.BaseView;
import app.nearby.request.ActionRequest;
import app.nearby.request.RoomListRequest;
import app.nearby.dto.UserProfile;

/**
 * Requests made by the presenter; results come back through RecommendListView. showLoading fetches
 * keywords.
 */
public interface RecommendView extends BaseView {

    void showMatchResult(RoomListRequest keywords, boolean isRefresh);
    void showMatchDetail(ActionRequest request, UserProfile user);

    void showLoading(boolean show);
}
