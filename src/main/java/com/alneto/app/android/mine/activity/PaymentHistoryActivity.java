/*
 * Lists the user's payment records, 20 per page, loaded through PaymentHistoryPresenter. pageIndex
 * holds the next page to ask for. Every full reload sets it to 1, onHistoryLoaded advances it
 * after each non-empty page, and load-more requests whatever it holds. Reloads come from the first
 * load, pull-to-refresh, the error-page retry and a VipUpdateEvent. Requests are cancelled when
 * the activity is destroyed.
 */
package com.alneto.app.android.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import app.main.module.core.manager.global.ApiRequestManager;
import app.databinding.ActivityPaymentHistoryBinding;
import app.event.VipUpdateEvent;
import app.ui.adapter.PayHistoryAdapter;
import app.ui.listener.PaymentHistoryItemClickListener;
import com.app.core.base.mine.presenter.PaymentHistoryPresenter;
import com.app.core.base.mine.presenter.PaymentHistoryPresenterImpl;
import com.app.core.base.mine.presenter.PaymentHistoryView;
import com.app.core.base.model.remote.request.PageRequest;
import app.nearby.dto.ChatRecord;
import com.app.core.base.ui.mvp.BaseMvpActivity;
import com.alneto.app.android.R;
import com.alneto.app.android.common.view.MiloRefreshLayout;
import app.util.text.TextViewHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaymentHistoryActivity extends BaseMvpActivity implements PaymentHistoryView {
    public PayHistoryAdapter historyAdapter;
    /**
     * Example: after pages 1 and 2 arrive it is 3, so the next load-more asks for page 3. An empty
     * page leaves it unchanged, so the same page is asked for again.
     */
    public int pageIndex = 1;

    public static void start(Context context) {
        TextViewHelper.startActivityOfClass(context, PaymentHistoryActivity.class);
    }

    @Override
    public ViewBinding getViewBinding() {
        return ActivityPaymentHistoryBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        EventBus.getDefault().register(this);

        // 设置内容布局管理器，传入具体实现类对象
        ((ActivityPaymentHistoryBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 设置适配器
        historyAdapter = new PayHistoryAdapter(this);
        historyAdapter.setOnItemClickListener(new PaymentHistoryItemClickListener(this));
        ((ActivityPaymentHistoryBinding) binding).recyclerView.setAdapter(historyAdapter);

        /**
         * 页面加载组件
         */
        pageStateView.contentViews = new View[]{((ActivityPaymentHistoryBinding) binding).recyclerView};
        // The loading state shows until the first result. Retry resets to page 1 and shows loading
        // again.
        pageStateView.showLoading();
        pageStateView.setOnClickRefreshListener(() -> {
            pageStateView.showLoading();
            PageRequest pageRequest = new PageRequest();
            pageIndex = 1;
            pageRequest.page = pageIndex;
            pageRequest.pageSize = 20;
            ((PaymentHistoryPresenter) presenter).loadPaymentHistory(pageRequest);
        });

        ((ActivityPaymentHistoryBinding) binding).backButton.setOnClickListener(v -> finish());

        //刷新事件
        ((ActivityPaymentHistoryBinding) binding).refreshLayout.setMiloRefreshListener(new MiloRefreshLayout.MiloRefreshListener() {
            @Override
            public void onRefresh(MiloRefreshLayout refreshLayout) {
                PageRequest pageRequest = new PageRequest();
                pageIndex = 1;
                pageRequest.page = pageIndex;
                pageRequest.pageSize = 20;

                ((PaymentHistoryPresenter) presenter).loadPaymentHistory(pageRequest);
            }

            @Override
            public void onLoadMore(MiloRefreshLayout refreshLayout) {
                PageRequest pageRequest = new PageRequest();
                // Unlike refresh, pageIndex is not reset, so the page after the last loaded one is
                // requested.
                pageRequest.page = pageIndex;
                pageRequest.pageSize = 20;
                ((PaymentHistoryPresenter) presenter).loadPaymentHistory(pageRequest);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVipEvent(VipUpdateEvent event) {
        pageStateView.showLoading();
        PageRequest pageRequest = new PageRequest();
        pageIndex = 1;
        pageRequest.page = pageIndex;
        pageRequest.pageSize = 20;
        ((PaymentHistoryPresenter) presenter).loadPaymentHistory(pageRequest);
    }

    @Override
    public void initData() {
        new PaymentHistoryPresenterImpl(this);

        //获取消费记录
        PageRequest pageRequest = new PageRequest();
        pageIndex = 1;
        pageRequest.page = pageIndex;
        pageRequest.pageSize = 20;
        ((PaymentHistoryPresenter) presenter).loadPaymentHistory(pageRequest);

    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void onHistoryLoaded(List<ChatRecord> list) {
        ((ActivityPaymentHistoryBinding) binding).refreshLayout.finishRefresh();
        ((ActivityPaymentHistoryBinding) binding).refreshLayout.finishLoadMore();

        // pageIndex still equals the requested page here. An empty page 1 shows the empty state,
        // and an empty later page just ends loading with its rows kept.
        if (list == null || list.size() == 0) {
            if (pageIndex == 1) {
                pageStateView.showEmpty(R.mipmap.pay_history_no_data);
            }
        } else {
            // Page 1 replaces the list, later pages are appended.
            if (pageIndex == 1) {
                historyAdapter.setList(list);
            } else {
                historyAdapter.addData(list);
            }
            // Advanced only after rows arrive, so a failed or empty load asks for the same page
            // next time.
            pageIndex++;
            pageStateView.showContent();
        }
    }

    @Override
    public void onLoadFailed() {
        // Rows already shown stay; the error page shows only when there are none.
        if (historyAdapter.getData().isEmpty()) {
            pageStateView.showError();
        }
        ((ActivityPaymentHistoryBinding) binding).refreshLayout.finishRefresh();
        ((ActivityPaymentHistoryBinding) binding).refreshLayout.finishLoadMore();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests registered under this activity's toString key, so late responses are
        // dropped after the views are gone.
        ApiRequestManager.getInstance().cancel(this.toString());
        EventBus.getDefault().unregister(this);
    }
}
