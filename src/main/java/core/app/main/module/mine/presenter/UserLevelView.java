/*
 * Screen side of the level page: it receives the LevelInfo, is asked to refresh, or is told of a
 * general or network error.
 */
package core.app.main.module.mine.presenter;

import app.base.mvp.BaseListView;
import app.base.mvp.IPresenter;
import app.nearby.dto.LevelInfo;

public interface UserLevelView extends BaseListView<IPresenter> {

    void onRefresh();

    void showLevelInfo(LevelInfo userLevelInfo);

    void onError();

    void onNetError();
}
