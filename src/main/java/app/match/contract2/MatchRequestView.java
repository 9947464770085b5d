package app.match.contract2;

import app.base.BaseView;
import app.model.request.ActionRequest;
import app.model.request.MatchRequest;
import app.nearby.dto.UserProfile;

/**
 * Requests served by the match screen. MatchPresenter implements it.
 */
public interface MatchRequestView extends BaseView {
    void loadMatchList(MatchRequest matchRequest, boolean isReset);

    void loadMatchDetail(ActionRequest actionRequest, UserProfile userProfile);

    void loadCandidates(boolean isReset);
}
