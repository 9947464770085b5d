/*
 * Results MatchInfoPresenter delivers to the match screen. isRefresh tells showList and
 * showPersons whether a refresh asked for the data, and the error methods receive the callback's
 * code and message.
 */
package app.match.presenter2;

import app.base.mvp.BaseListView;
import app.nearby.dto.FilterItem;
import app.nearby.dto.SearchResult;
import app.nearby.dto.UserProfile;

import java.util.List;

public interface MatchListView extends BaseListView<MatchInfoView> {

    void showFailure(int code, String msg);

    void showList(List<UserProfile> profiles, boolean isRefresh);

    void showLoadError(int code, String msg);

    void showDetail(SearchResult result, UserProfile profile);

    void showError(int code, String msg);

    void showPersons(List<FilterItem> keywordLists, boolean isRefresh);
}
