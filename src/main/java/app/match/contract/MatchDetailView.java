package app.match.contract;

import app.base.BaseView;
import app.nearby.dto.UserProfile;
import app.nearby.request.ActionRequest;
import app.nearby.request.MatchRequest2;

/**
 * Actions that MatchPresenter implements. Their results come back through MatchListView.
 */
public interface MatchDetailView extends BaseView {

    void showRecommend(MatchRequest2 request, boolean isNeaby);

    void showMatchResult(ActionRequest request, UserProfile friend);

    void showLoading(boolean isLoading);

}
