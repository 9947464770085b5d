/*
 * Requests the notices once in initData and shows the loading view until the answer arrives,
 * whatever the outcome. On success it puts the response's contents into the adapter and shows the
 * empty view when that list is empty.
 */
package com.alneto.app.android.mine.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.log.util.AppLogger;
import app.base.net.ResponseCallback;
import app.databinding.ActivityListBinding;
import app.nearby.dto.ApiResult;
import app.nearby.dto.SystemNotifyItem;
import app.network.api2.ApiProvider;
import app.ui.adapter.SystemNotifyAdapter;
import app.util.text.TextViewHelper;

/**
 * The system notices sent to the user, newest first; a link in a notice opens it. The server marks
 * them read when they are loaded here.
 */
public class SystemNotificationActivity extends BaseActivity {

    /**
     * Built with an empty list at construction, so the RecyclerView has an adapter from initView
     * on and only the list changes later.
     */
    public final SystemNotifyAdapter adapter = new SystemNotifyAdapter(new ArrayList<>());

    public static void start(Activity activity) {
        TextViewHelper.startActivityOfClass(activity, SystemNotificationActivity.class);
    }

    @Override
    public ViewBinding inflateBinding() {
        return ActivityListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ActivityListBinding views = (ActivityListBinding) binding;
        views.backButton.setOnClickListener(v -> finish());
        views.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        views.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        ActivityListBinding views = (ActivityListBinding) binding;
        views.loadingView.setVisibility(View.VISIBLE);
        // The response holds a single SystemNotifyItem whose contents field is the list of
        // notices.
        call(ApiProvider.INSTANCE.api.getSystemNotices(), new ResponseCallback<ApiResult<SystemNotifyItem>>() {
            @Override
            public void onSuccess(ApiResult<SystemNotifyItem> result) {
                views.loadingView.setVisibility(View.GONE);
                adapter.setList(result.data.contents);
                // Checked on the adapter's data after setList, so it reflects what the list now
                // holds.
                views.emptyView.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(int errorCode, String message) {
                // On failure the empty view is not shown; the list stays as it was and only the
                // toast reports the error.
                views.loadingView.setVisibility(View.GONE);
                AppLogger.AppUtils.showToast(message);
            }
        });
    }
}
