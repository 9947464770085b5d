package app.match.mvp2;

import app.nearby.request.ActionRequest;
import app.nearby.request.RoomListRequest;
import app.nearby.dto.UserProfile;
import app.base.mvp.BaseView;

/**
 * Requests the match page can make; results come back through MatchPageView callbacks.
 */
public interface MatchListView extends BaseView {

    void showMatchList(RoomListRequest matchRequest2, boolean refresh);

    void showFilterResult(ActionRequest actionRequest, UserProfile userProfile);

    void showRefreshState(boolean refreshing);
}
