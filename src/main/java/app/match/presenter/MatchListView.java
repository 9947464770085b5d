package app.match.presenter;

import app.base.BaseView;
import app.model.request.ActionRequest;
import app.model.request.MatchRequest2;
import app.nearby.dto.UserProfile;

/**
 * Presenter actions for the match list: page load, profile detail and filter tags.
 */
public interface MatchListView extends BaseView {
    void showPage(MatchRequest2 request, boolean refresh);
    void showDetail(ActionRequest request, UserProfile profile);
    void showEmpty(boolean refresh);
}
