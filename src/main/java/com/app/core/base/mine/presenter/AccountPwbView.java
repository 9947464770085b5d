/*
 * Callbacks the password presenter makes: request start and end, success, and failure.
 */
package com.app.core.base.mine.presenter;

import app.base.mvp.BaseListView;
import app.base.mvp.IPresenter;

public interface AccountPwbView extends BaseListView<IPresenter> {

    void onRequestStart();

    void onRequestFinish();

    void onSetPasswordSuccess();

    void onNetworkError();
}
