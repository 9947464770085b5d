/*
 * View contract for the match screen: MatchPresenter calls it with candidate filters, match lists,
 * card-action results and errors, each error carrying a server code and message.
 */
package app.match.contract2;

import app.base.mvp.BaseListView;
import app.nearby.dto.FilterItem;
import app.nearby.dto.SearchResult;
import app.nearby.dto.UserProfile;

import java.util.List;

public interface MatchListView extends BaseListView<MatchRequestView> {
    // 展示候选列表
    void showCandidates(List<FilterItem> candidates, boolean isRefresh);

    // 候选列表加载失败
    void onCandidatesError(int code, String msg);

    /**
     * isReset arrives unchanged from the isReset argument of loadMatchList.
     */
    void showMatchList(List<UserProfile> userProfiles, boolean isReset);

    void showMatchDetail(SearchResult searchResult, UserProfile userProfile);

    // 匹配详情加载失败
    void onDetailError(int code, String msg);

    // 通用错误提示
    void showErrorToast(int code, String msg);
}
