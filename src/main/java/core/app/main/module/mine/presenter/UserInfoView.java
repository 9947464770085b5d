/*
 * Callbacks for the user-info screen: a refresh, FollowItem link status, link and unlink outcomes
 * per channel, and general versus network errors.
 */
package core.app.main.module.mine.presenter;

import java.util.List;

import app.base.mvp.BaseListView;
import app.base.mvp.IPresenter;
import app.nearby.dto.FollowItem;

public interface UserInfoView extends BaseListView<IPresenter> {

    void onRefresh();

    void showLinkStatus(List<FollowItem> data);

    void onLinkSuccess(String channel);

    void onLinkFailed();

    void onUnlinkSuccess(String channel);

    void onUnlinkFailed();

    void onError();

    void onNetError();
}
