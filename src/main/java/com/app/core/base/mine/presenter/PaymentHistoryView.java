/*
 * Receives one loaded page of ChatRecord entries, or a failure with no detail.
 */
package com.app.core.base.mine.presenter;

import java.util.List;

import app.base.mvp.BaseListView;
import app.base.mvp.IPresenter;
import app.nearby.dto.ChatRecord;

public interface PaymentHistoryView extends BaseListView<IPresenter> {

    void onHistoryLoaded(List<ChatRecord> list);

    void onLoadFailed();
}
