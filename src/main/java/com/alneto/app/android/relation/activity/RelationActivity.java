/*
 * Shows one of the user's relation lists, chosen by the int extra type that launch puts in the
 * intent, in a single column using the visitor adapter with round avatars always on. initData
 * shows the loading view and requests the list for that type. It then either fills the adapter and
 * toggles the empty view, or shows the server's message.
 */
package com.alneto.app.android.relation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import java.util.List;

import app.base.BaseActivity;
import app.base.log.util.AppLogger;
import app.base.net.ResponseCallback;
import app.databinding.ActivityListBinding;
import app.nearby.dto.ApiResult;
import app.nearby.dto.VisitorItem;
import app.nearby.request.RelationRequest;
import app.network.api2.ApiProvider;
import app.ui.adapter.VisitorAdapter;

/**
 * The user's relations from the server: friends (type 0, both follow), following (1) or
 * followers (2).
 */
public class RelationActivity extends BaseActivity {

    public final VisitorAdapter adapter = new VisitorAdapter();

    public static void launch(Activity activity, int type) {
        // The extra key must match the one read back in initData.
        activity.startActivity(new Intent(activity, RelationActivity.class).putExtra("type", type));
    }

    @Override
    public ViewBinding inflateBinding() {
        return ActivityListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ActivityListBinding views = (ActivityListBinding) binding;
        views.backButton.setOnClickListener(v -> finish());
        // Set before the adapter is attached, so every row is bound with round avatars from the
        // start.
        adapter.useCircleAvatar = true;
        views.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        views.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        ActivityListBinding views = (ActivityListBinding) binding;
        views.loadingView.setVisibility(View.VISIBLE);
        // A missing extra reads as 0, the friends list.
        int type = getIntent().getIntExtra("type", 0);
        call(ApiProvider.INSTANCE.api.getRelations(new RelationRequest(type)), new ResponseCallback<ApiResult<List<VisitorItem>>>() {
            @Override
            public void onSuccess(ApiResult<List<VisitorItem>> result) {
                views.loadingView.setVisibility(View.GONE);
                adapter.setList(result.data);
                // An empty result shows the empty view and a filled one hides it, judged from the
                // adapter's data after setList.
                views.emptyView.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(int errorCode, String message) {
                views.loadingView.setVisibility(View.GONE);
                // Only the message is shown; the error code is not used.
                AppLogger.AppUtils.showToast(message);
            }
        });
    }
}
