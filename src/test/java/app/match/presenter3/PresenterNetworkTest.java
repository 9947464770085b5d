package app.match.presenter3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.base.net.ServiceFactory;
import app.nearby.dto.FilterItem;
import app.nearby.dto.SearchResult;
import app.nearby.dto.UserProfile;
import app.nearby.request.RoomListRequest;
import backend.BackendRule;
import backend.Store;
import core.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class PresenterNetworkTest {

    @Rule
    public BackendRule server = new BackendRule();

    private final View view = new View();
    private Store.Account me;

    /** The match tab's view, as the screen would see the presenter's reports. */
    static class View implements RecommendView {
        RecommendPresenter presenter;
        List<UserProfile> cards;
        Integer errorCode;

        @Override public void setPresenter(RecommendPresenter presenter) { this.presenter = presenter; }
        @Override public void showRecommendUsers(List<FilterItem> data, boolean refresh) { }
        @Override public void showRoomList(List<UserProfile> data, boolean refresh) { cards = data; }
        @Override public void showRoomListError(int errorCode, String message) { this.errorCode = errorCode; }
        @Override public void showRoomDetail(SearchResult data, UserProfile userProfile) { }
        @Override public void showRoomDetailError(int errorCode, String message) { }
        @Override public void showRecommendError(int errorCode, String message) { }
    }

    @Before
    public void signIn() {
        me = server.backend.store.newAccount("me");
        RuntimeEnvironment.getApplication().getSharedPreferences(AppUtils.SESSION_PREFS, Context.MODE_PRIVATE)
                .edit().putString(AppUtils.KEY_USER_ID, me.id).commit();
    }

    private RoomListRequest region(String region) {
        RoomListRequest request = new RoomListRequest();
        request.roomType = region;
        request.pageSize = 10;
        return request;
    }

    @Test
    public void storedUsersOfTheRegionComeBackThroughTheView() {
        Store.Account anna = server.backend.store.newAccount("Anna");
        anna.country = "BR";
        server.backend.store.newAccount("Olga").country = "RU";

        new RecommendPresenterImpl(view).loadRoomList(region("BR"), true);

        BackendRule.await(() -> view.cards != null);
        List<String> names = new ArrayList<>();
        for (UserProfile card : view.cards) {
            names.add(card.nickname);
        }
        assertEquals(List.of("Anna"), names);
    }

    @Test
    public void anErrorReplyAndAnUnreachableServerReachOnError() {
        RuntimeEnvironment.getApplication().getSharedPreferences(AppUtils.SESSION_PREFS, Context.MODE_PRIVATE)
                .edit().clear().commit();
        new RecommendPresenterImpl(view).loadRoomList(region(""), true);
        BackendRule.await(() -> view.errorCode != null);
        assertEquals(401, (int) view.errorCode);

        view.errorCode = null;
        server.backend.stop();
        view.presenter.loadRoomList(region(""), true);
        BackendRule.await(() -> view.errorCode != null);
        assertEquals(-1, (int) view.errorCode);
    }

    @Test
    public void aDestroyedPresenterDropsLateReplies() throws Exception {
        server.backend.store.newAccount("Anna");
        RecommendPresenterImpl presenter = new RecommendPresenterImpl(view);
        presenter.loadRoomList(region(""), true);
        presenter.onDestroy();
        Thread.sleep(500);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertNull(view.cards);
    }
}
