/*
 * Display side of the match screen, fed by MatchPresenter: tag and user lists with a refresh flag,
 * a match detail for a profile, and three separate error callbacks.
 */
package app.match.contract;

import app.base.mvp.BaseListView;
import app.nearby.dto.FilterItem;
import app.nearby.dto.SearchResult;
import app.nearby.dto.UserProfile;

import java.util.List;

public interface MatchListView extends BaseListView<MatchDetailView> {

    void showTagList(List<FilterItem> items, boolean refresh);

    void showUserList(List<UserProfile> data, boolean refresh);

    void onListError(int code, String msg);

    void showDetail(SearchResult result, UserProfile profile);

    void onMatchError(int code, String msg);

    void onMatchDetailError(int code, String msg);
}
