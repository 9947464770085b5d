package app.match.mvp;

import app.base.BaseView;
import app.model.request.ActionRequest;
import app.model.request.MatchRequest2;
import app.nearby.dto.UserProfile;

/**
 * Requests made by the presenter; results come back through RecommendListView. showLoading fetches
 * keywords.
 */
public interface RecommendView extends BaseView {

    void showMatchResult(MatchRequest2 keywords, boolean isRefresh);
    void showMatchDetail(ActionRequest request, UserProfile user);

    void showLoading(boolean show);
}
