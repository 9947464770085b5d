/*
 * Callbacks MatchPresenterImpl drives: filter items with a refresh flag, auth status, match info
 * paired with its request, and the empty, error, content, loading and refreshing states.
 */
package app.match.presenter3;

import app.base.mvp.BaseListView;
import app.nearby.request.MatchRequest;

import app.nearby.dto.AuthStatus;
import app.nearby.dto.FilterItem;
import app.nearby.dto.MatchInfo;

import java.util.List;

public interface MatchView extends BaseListView<MatchPresenter> {

    void showRecommendUsers(List<FilterItem> data, boolean refresh);

    void showUserProfile(AuthStatus data);

    void showMatchInfo(MatchInfo data, MatchRequest request);

    void showEmpty();

    void showError();

    void showContent();

    void hideLoading();

    void hideRefreshing();
}
