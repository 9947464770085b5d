/*
 * Lists the profile's visitors in a single column, fetched once when the screen starts. Two
 * requests run side by side: the list itself, and an ApiRequestManager call keyed by this
 * activity's toString whose AuthStatus result switches the adapter's avatar style and redraws the
 * rows. Taps on a row and on its header and video views go to separate listener objects that
 * receive this activity. In onDestroy the same key is handed to ApiRequestManager and PageTracker
 * to cancel whatever was registered under it.
 */
package com.alneto.app.android.mine.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.R;

import java.util.List;

import app.base.BaseActivity;
import app.base.log.util.AppLogger;
import app.base.net.ResponseCallback;
import app.core.callback.ApiCallback;
import app.core.manager.ApiRequestManager;
import app.core.manager.PageTracker;
import app.databinding.ActivityListBinding;
import app.nearby.dto.ApiResult;
import app.nearby.dto.AuthStatus;
import app.nearby.dto.VisitorItem;
import app.network.api2.ApiProvider;
import app.ui.adapter.VisitorAdapter;
import app.ui.listener.VisitorHeaderClickListener;
import app.ui.listener.VisitorItemClickListener;
import app.util.text.TextViewHelper;

/**
 * Who looked at the user's profile, newest first. Members see the visitors' portraits and may open
 * their profiles and call them; the others are sent to the VIP page.
 */
public class VisitorActivity extends BaseActivity {

    public final VisitorAdapter adapter = new VisitorAdapter();

    public static void start(Activity activity) {
        TextViewHelper.startActivityOfClass(activity, VisitorActivity.class);
    }

    @Override
    public ViewBinding inflateBinding() {
        return ActivityListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ActivityListBinding views = (ActivityListBinding) binding;
        views.backButton.setOnClickListener(v -> finish());
        // Only these two child view ids raise item-child clicks; a tap elsewhere on the row goes
        // to the item click listener.
        adapter.addChildClickViewIds(R.id.fl_header, R.id.iv_visitor_video);
        adapter.setOnItemChildClickListener(new VisitorItemClickListener(this));
        adapter.setOnItemClickListener(new VisitorHeaderClickListener(this));
        views.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        views.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        ActivityListBinding views = (ActivityListBinding) binding;
        // The string key must match the one cancelled in onDestroy; the result is cast to
        // AuthStatus, so this request is expected to deliver one.
        ApiRequestManager.getInstance().request(toString(), new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // Round avatars follow isAuthenticated; the full redraw makes rows that are
                // already bound pick up the change.
                adapter.useCircleAvatar = ((AuthStatus) data).isAuthenticated;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        // The loading view stays until either callback of the list request hides it.
        views.loadingView.setVisibility(View.VISIBLE);
        call(ApiProvider.INSTANCE.api.getVisitors(), new ResponseCallback<ApiResult<List<VisitorItem>>>() {
            @Override
            public void onSuccess(ApiResult<List<VisitorItem>> result) {
                views.loadingView.setVisibility(View.GONE);
                adapter.setList(result.data);
                // Checked after setList, so the empty view reflects what the adapter actually
                // holds.
                views.emptyView.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(int errorCode, String message) {
                views.loadingView.setVisibility(View.GONE);
                AppLogger.AppUtils.showToast(message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        ApiRequestManager.getInstance().cancel(toString());
        PageTracker.getInstance().cancel(toString());
        super.onDestroy();
    }
}
