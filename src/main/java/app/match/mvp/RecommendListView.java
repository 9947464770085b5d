/*
 * Result callbacks for the recommend screen: filter keywords, filtered users and the outcome of a
 * card action, each with its own failure hook. isRefresh is passed back unchanged from the request
 * that produced the result.
 */
package app.match.mvp;

import app.base.mvp.BaseListView;
import app.nearby.dto.FilterItem;
import app.nearby.dto.SearchResult;
import app.nearby.dto.UserProfile;

import java.util.List;

public interface RecommendListView extends BaseListView<RecommendView> {
    void onListFailed(int code, String msg);
	void onRecommendFailed(int code, String msg);
	void showRecommendUsers(List<FilterItem> keywordList, boolean isRefresh);
    void showRecommendDetail(SearchResult searchResult, UserProfile user);

    void showFilteredUsers(List<UserProfile> users, boolean isRefresh);
    void onDetailFailed(int code, String msg);
}
