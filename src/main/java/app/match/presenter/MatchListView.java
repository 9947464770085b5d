package app.match.presenter;

import app.base.mvp.BaseView;
import app.nearby.request.ActionRequest;
import app.nearby.request.RoomListRequest;
import app.nearby.dto.UserProfile;

/**
 * Presenter actions for the match list: page load, profile detail and filter tags.
 */
public interface MatchListView extends BaseView {
    void showPage(RoomListRequest request, boolean refresh);
    void showDetail(ActionRequest request, UserProfile profile);
    void showEmpty(boolean refresh);
}
