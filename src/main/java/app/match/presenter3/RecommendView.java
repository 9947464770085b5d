/*
 * Callbacks RecommendPresenterImpl drives: recommended filter items and room lists with refresh
 * flags, a card action result paired with its UserProfile, and an error code and message for each.
 */
package app.match.presenter3;

import app.base.mvp.BaseListView;

import app.nearby.dto.FilterItem;
import app.nearby.dto.SearchResult;
import app.nearby.dto.UserProfile;

import java.util.List;

public interface RecommendView extends BaseListView<RecommendPresenter> {

    void showRecommendUsers(List<FilterItem> data, boolean refresh);

    void showRoomList(List<UserProfile> data, boolean refresh);

    void showRoomListError(int errorCode, String message);

    void showRoomDetail(SearchResult data, UserProfile userProfile);

    void showRoomDetailError(int errorCode, String message);

    void showRecommendError(int errorCode, String message);
}
