/*
 * Checks that the recommend presenter passes error codes through to the view unchanged, first for
 * an error reply from a running backend and then for a backend that has been stopped. The nested
 * View records only the last room-list error code, and all its other callbacks do nothing.
 */
package app.match.presenter3;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.nearby.dto.FilterItem;
import app.nearby.dto.SearchResult;
import app.nearby.dto.UserProfile;
import app.nearby.request.RoomListRequest;
import backend.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class PresenterNetworkTest {

    @Rule
    public BackendRule server = new BackendRule();

    /** The match tab's view, as the screen sees the presenter's reports. */
    static class View implements RecommendView {
        RecommendPresenter presenter;
        /**
         * Boxed so that null means no error has been reported yet; await polls until it becomes
         * non-null.
         */
        Integer errorCode;

        /**
         * The test later calls through view.presenter, so it relies on the presenter's constructor
         * registering itself here.
         */
        @Override public void setPresenter(RecommendPresenter presenter) { this.presenter = presenter; }
        @Override public void showRecommendUsers(List<FilterItem> data, boolean refresh) { }
        @Override public void showRoomList(List<UserProfile> data, boolean refresh) { }
        @Override public void showRoomListError(int errorCode, String message) { this.errorCode = errorCode; }
        @Override public void showRoomDetail(SearchResult data, UserProfile userProfile) { }
        @Override public void showRoomDetailError(int errorCode, String message) { }
        @Override public void showRecommendError(int errorCode, String message) { }
    }

    @Test
    public void anErrorReplyAndAnUnreachableServerReachOnError() {
        View view = new View();
        RoomListRequest request = new RoomListRequest();
        request.roomType = "";

        new RecommendPresenterImpl(view).loadRoomList(request, true);
        // Nobody is signed in here, and the backend's refusal arrives as code 401.
        BackendRule.await(() -> view.errorCode != null);
        assertEquals(401, (int) view.errorCode);

        // Reset so the next await waits for the second report instead of returning on the stale
        // 401.
        view.errorCode = null;
        server.backend.stop();
        // Same request through the same presenter; with the backend down the code is -1, the value
        // UserLevelPresenterImpl routes to onNetError.
        view.presenter.loadRoomList(request, true);
        BackendRule.await(() -> view.errorCode != null);
        assertEquals(-1, (int) view.errorCode);
    }
}
