/*
 * Lists blocked users, lets each one be unblocked from a button on its row, and reloads the list
 * when a VIP update event arrives. initData creates the presenter and asks it to load. The
 * presenter answers through onLoadSuccess or onLoadError, and through onUnblocked after an
 * unblock. pageStateView switches among loading, content, empty and error states, and its retry
 * action reloads. The EventBus registration made in initView is undone in onDestroy.
 */
package com.alneto.app.android.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.R;

import app.main.module.core.base.mvp.BaseMvpActivity;
import app.nearby.dto.BlockItem;
import app.databinding.BlockedListBinding;
import app.event.VipUpdateEvent;
import app.main.module.core.manager.global.ApiRequestManager;
import app.ui.adapter.BlockAdapter;
import app.ui.listener.BlockedListItemClickListener;
import app.main.module.core.mine.presenter.BlockedListPresenter;
import app.main.module.core.mine.presenter.BlockedListView;
import app.main.module.core.mine.presenter.BlockedPresenter;
import app.util.text.TextViewHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 屏蔽列表
 */
public class BlockedListActivity extends BaseMvpActivity implements BlockedListView {

    /**
     * onUnblocked removes rows from this adapter and reads its size to decide when the page is
     * empty.
     */
    public BlockAdapter adapter;

    public static void start(Context context) {
        TextViewHelper.startActivityOfClass(context, BlockedListActivity.class);
    }

    @Override
    public ViewBinding createBinding() {
        return BlockedListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        ((BlockedListBinding) binding).rvBlockList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BlockAdapter(this);
        // Only clicks on the unblock view reach the child click listener.
        adapter.addChildClickViewIds(R.id.tv_unblock);
        adapter.setOnItemChildClickListener(new BlockedListItemClickListener(this));
        ((BlockedListBinding) binding).rvBlockList.setAdapter(adapter);
        // These are the views pageStateView shows for content and hides for the other states.
        pageStateView.contentViews = new View[]{
                ((BlockedListBinding) binding).rvBlockList
        };
        pageStateView.showLoading();

        // A retry from the error or empty page shows loading again before it reloads.
        pageStateView.setOnClickRefreshListener(() -> {
            pageStateView.showLoading();
            ((BlockedPresenter) presenter).loadData();
        });
        ((BlockedListBinding) binding).ivBackUp.setOnClickListener((v) -> finish());
    }

    @Override
    public void initData() {
        // The new object is not kept here. The next line reaches the presenter through the base
        // class field.
        new BlockedListPresenter(this);
        ((BlockedPresenter) presenter).loadData();
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onLoadSuccess(List<BlockItem> items) {
        // A null list and an empty list both show the empty page. The adapter keeps whatever rows
        // it already had.
        if (items != null && items.size() != 0) {
            pageStateView.showContent();
            adapter.setList(items);
        } else {
            pageStateView.showEmpty();
        }
    }

    @Override
    public void onUnblocked(BlockItem item) {
        dismissLoading();
        adapter.remove(item);
        // Removing the last row switches the page to its empty state.
        if (adapter.getData().size() == 0) {
            pageStateView.showEmpty();
        }
    }

    @Override
    public void onLoadError() {
        pageStateView.showError();
    }

    @Override
    public void onLoadFinished() {
        dismissLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests registered under this activity's toString() as their tag.
        ApiRequestManager.getInstance().cancelRequest(toString());
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes views, and it reloads the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVipEvent(VipUpdateEvent event) {
        pageStateView.showLoading();
        ((BlockedPresenter) presenter).loadData();
    }
}
