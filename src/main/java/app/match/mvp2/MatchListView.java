package app.match.mvp2;

import app.model.request.ActionRequest;
import app.model.request.MatchRequest2;
import app.nearby.dto.UserProfile;
import app.mvp.BaseView;

/**
 * Requests the match page can make; results come back through MatchPageView callbacks.
 */
public interface MatchListView extends BaseView {

    void showMatchList(MatchRequest2 matchRequest2, boolean refresh);

    void showFilterResult(ActionRequest actionRequest, UserProfile userProfile);

    void showRefreshState(boolean refreshing);
}
