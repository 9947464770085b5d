/*
 * Callbacks MatchListPresenter invokes. Online users, the recommended list and card-action detail
 * arrive on success, with separate error callbacks for load, list and save failures.
 */
package app.match.mvp2;

import app.nearby.dto.FilterItem;
import app.nearby.dto.SearchResult;
import app.nearby.dto.UserProfile;
import app.base.mvp.BaseListView;

import java.util.List;

public interface MatchPageView extends BaseListView<MatchListView> {
    void showLoadError(int code, String msg);

    void showOnlineUsers(List<FilterItem> result, boolean refresh);

    void showRecommendList(List<UserProfile> data, boolean refresh);

    void showDetail(SearchResult item, UserProfile userProfile);

    void showSaveError(int code, String msg);

    void showListError(int code, String msg);
}
