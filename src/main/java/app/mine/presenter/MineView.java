/*
 * Callbacks the Mine tab implements to receive MineFragmentHelper's results: one per load, plus
 * onUserDetailFailed for a failed profile load.
 */
package app.mine.presenter;

import java.util.List;

import app.base.mvp.BaseListView;
import app.nearby.dto.FollowItem;
import app.nearby.dto.UserInfo;
import app.nearby.dto.UserStats;

public interface MineView extends BaseListView<MinePresenter> {
    void showUserStats(UserStats userStats);

    /**
     * May receive null, because the helper passes result.data unchecked.
     */
    void updateMessageBadge(Integer unreadCount);

    void onUserInfoLoaded(UserInfo info);

    void onUserDetailFailed();

    void showLinkedAccounts(List<FollowItem> items);

    void onStartLoading();

    void onStopLoading();

    void onEmptyData();
}
