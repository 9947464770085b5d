package app.match.presenter2;

import app.base.BaseView;
import app.nearby.dto.UserProfile;
import app.nearby.request.ActionRequest;
import app.nearby.request.MatchRequest2;

/**
 * Match screen requests: the match list, posting an action on a profile, and the keyword list.
 */
public interface MatchInfoView extends BaseView {

    void showInfo(MatchRequest2 request, boolean isRefresh);

    void showMatchResult(ActionRequest request, UserProfile profile);

    void showLoading(boolean isRefresh);
}
