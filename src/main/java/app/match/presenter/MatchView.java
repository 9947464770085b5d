/*
 * Callbacks the match screen receives: user lists, card-action replies and filter tags, each with
 * its own error method.
 */
package app.match.presenter;

import app.base.mvp.BaseListView;
import app.nearby.dto.FilterItem;
import app.nearby.dto.SearchResult;
import app.nearby.dto.UserProfile;

import java.util.List;

public interface MatchView extends BaseListView<MatchListView> {

    void showUserList(List<UserProfile> userProfileList, boolean refresh);

    void showFailure(int code, String msg);

    void showInfo(SearchResult result, UserProfile stranger);

    void showError(int code, String msg);

    void showLoadError(int code, String msg);

    void showMatchList(List<FilterItem> list, boolean refresh);
}
