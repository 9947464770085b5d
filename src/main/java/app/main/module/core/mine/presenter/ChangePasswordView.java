/*
 * Outcome callbacks for the change-password screen, one per result.
 */
package app.main.module.core.mine.presenter;

import app.base.mvp.BaseListView;
import app.base.mvp.IPresenter;

public interface ChangePasswordView extends BaseListView<IPresenter> {

    void onChangePasswordSuccess();

    void onChangePasswordFailed(int errorCode);
}
