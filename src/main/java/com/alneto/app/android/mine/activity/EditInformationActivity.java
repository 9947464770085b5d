/*
 * Loads the nickname, height and weight once in initData, and the photo list again on every
 * onResume; saving sends the nickname text with the height and weight fields. Heights run from 150
 * to 220 and weights from 40 to 150, and each wheel position is the value minus the first value.
 * The fields are filled from the server, and the wheel listeners are given this activity. A
 * successful save posts ModifyUserEvent and closes the screen.
 */
package com.alneto.app.android.mine.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.base.log.util.AppLogger;
import app.base.net.ResponseCallback;
import app.databinding.ActivityEditInformationBinding;
import app.event.ModifyUserEvent;
import app.nearby.dto.ApiResult;
import app.nearby.dto.PhotoItem;
import app.nearby.dto.UserInfo;
import app.network.api2.ApiProvider;
import app.ui.adapter.EditPhotoAdapter;
import app.ui.listener.EditInfoItemClickListener;
import app.ui.listener.HeightWheelListener;
import app.ui.listener.WeightWheelListener;
import app.util.text.TextViewHelper;
import h.e.a.a.r.a.a.SearchRequest;
import h.e.a.a.r.a.a.UpdateUserRequest;

/**
 * The user's nickname, height and weight, saved at the server, and the first photos; a photo tap
 * opens the photo page. The wheels run from 150 cm and 40 kg.
 */
public class EditInformationActivity extends BaseActivity {

    /**
     * These hold real values, not wheel positions, and save sends them as they are; both stay 0
     * until the user info arrives.
     */
    public int height;
    public int weight;
    public EditPhotoAdapter adapter;

    public static void launch(Activity activity) {
        TextViewHelper.startActivityOfClass(activity, EditInformationActivity.class);
    }

    /** Any photo, or the empty cell after them, opens the photo page. */
    public static void selectItem(EditInformationActivity activity, int position) {
        UploadPhotoActivity.launch(activity);
    }

    @Override
    public ViewBinding inflateBinding() {
        return ActivityEditInformationBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ActivityEditInformationBinding views = (ActivityEditInformationBinding) binding;
        views.backButton.setOnClickListener(v -> finish());
        views.saveButton.setOnClickListener(v -> save());
        // 150 to 220 gives 71 items at positions 0 to 70.
        views.wvHeight.setItems(numbers(150, 220));
        views.wvHeight.addChangingListener(new HeightWheelListener(this));
        views.wvWeight.setItems(numbers(40, 150));
        views.wvWeight.addChangingListener(new WeightWheelListener(this));
        adapter = new EditPhotoAdapter(this);
        adapter.setOnItemClickListener(new EditInfoItemClickListener(this));
        views.rvPhotos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        views.rvPhotos.setAdapter(adapter);
    }

    @Override
    public void initData() {
        ActivityEditInformationBinding views = (ActivityEditInformationBinding) binding;
        call(ApiProvider.INSTANCE.api.getUserInfo(), new ResponseCallback<ApiResult<UserInfo>>() {
            @Override
            public void onSuccess(ApiResult<UserInfo> result) {
                views.etNickname.setText(result.data.nickname);
                // Server values below a wheel's first item are raised to it, so a height of 0
                // becomes 150 and selects position 0, while 175 selects position 25.
                height = Math.max(150, result.data.height);
                weight = Math.max(40, result.data.weight);
                // The wheels are only moved to match; height and weight were already set from the
                // server values above, not read back from the wheels.
                views.wvHeight.setCurrentItem(height - 150);
                views.wvWeight.setCurrentItem(weight - 40);
            }

            @Override
            public void onError(int errorCode, String message) {
                AppLogger.AppUtils.showToast(message);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list is fetched again when the user comes back from the
        // photo page.
        call(ApiProvider.INSTANCE.api.getPhotos(new SearchRequest(1, 20)), new ResponseCallback<ApiResult<List<PhotoItem>>>() {
            @Override
            public void onSuccess(ApiResult<List<PhotoItem>> result) {
                // Copied so the extra cell goes into a new list rather than into result.data; the
                // empty PhotoItem at the end is the cell that opens the photo page.
                List<PhotoItem> photos = new ArrayList<>(result.data);
                photos.add(new PhotoItem());
                adapter.setList(photos);
            }

            // A failed fetch leaves the adapter's current list as it is.
            @Override
            public void onError(int errorCode, String message) {
            }
        });
    }

    public void save() {
        UpdateUserRequest request = new UpdateUserRequest();
        request.nickname = ((ActivityEditInformationBinding) binding).etNickname.getText().toString();
        request.height = height;
        request.weight = weight;
        call(ApiProvider.INSTANCE.api.updateUser(request), new ResponseCallback<ApiResult>() {
            @Override
            public void onSuccess(ApiResult result) {
                AppLogger.AppUtils.showToast(R.string.edit_saved);
                EventBus.getDefault().post(new ModifyUserEvent());
                finish();
            }

            @Override
            public void onError(int errorCode, String message) {
                AppLogger.AppUtils.showToast(message);
            }
        });
    }

    /**
     * Both ends are included, so numbers(40, 150) returns 111 strings, from "40" to "150".
     */
    static String[] numbers(int from, int to) {
        String[] items = new String[to - from + 1];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(from + i);
        }
        return items;
    }
}
