/*
 * Shows the current avatar from UserManager, starts the picture picker through
 * UploadPhotoActivity, and uploads a picked picture with the loading view up. A successful upload
 * posts ModifyUserEvent and closes the screen. A failure hides the loading view and shows a toast,
 * leaving the user here to try again.
 */
package com.alneto.app.android.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.R;

import org.greenrobot.eventbus.EventBus;

import app.base.BaseActivity;
import app.base.image.ImageLoader;
import app.base.log.util.AppLogger;
import app.base.net.ResponseCallback;
import app.core.UserManager;
import app.databinding.ActivityUploadAvatarBinding;
import app.event.ModifyUserEvent;
import app.nearby.dto.ApiResult;
import app.nearby.dto.UserInfo;
import app.network.api2.ApiProvider;
import app.util.text.TextViewHelper;
import okhttp3.RequestBody;

/**
 * The user's avatar; a picture picked from the device is uploaded as the new avatar.
 */
public class UploadAvatarActivity extends BaseActivity {

    public static void launch(Activity activity) {
        TextViewHelper.startActivityOfClass(activity, UploadAvatarActivity.class);
    }

    @Override
    public ViewBinding inflateBinding() {
        return ActivityUploadAvatarBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ActivityUploadAvatarBinding views = (ActivityUploadAvatarBinding) binding;
        views.backButton.setOnClickListener(v -> finish());
        views.pickButton.setOnClickListener(v -> UploadPhotoActivity.pickPicture(this));
        UserInfo user = UserManager.getInstance().getUserInfo();
        // Gender "1" gets the male placeholder; any other value, or no cached user, gets the
        // female one, which serves both while loading and on failure.
        int placeholder = user != null && "1".equals(user.gender) ? R.mipmap.mine_male_placeholder : R.mipmap.mine_female_placeholder;
        ImageLoader.load(this, user == null ? null : user.avatarUrl, views.ivAvatar, placeholder, placeholder);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code must be the one pickPicture uses; a cancelled pick or any other request
        // is ignored.
        if (requestCode != UploadPhotoActivity.REQUEST_PICK || resultCode != RESULT_OK) return;
        RequestBody picture = UploadPhotoActivity.readPicture(this, data);
        // A null body means the picture could not be read, and no upload is made.
        if (picture == null) {
            AppLogger.AppUtils.showToast(R.string.upload_failed);
            return;
        }
        ActivityUploadAvatarBinding views = (ActivityUploadAvatarBinding) binding;
        views.loadingView.setVisibility(View.VISIBLE);
        call(ApiProvider.INSTANCE.api.uploadIcon(picture), new ResponseCallback<ApiResult>() {
            @Override
            public void onSuccess(ApiResult result) {
                AppLogger.AppUtils.showToast(R.string.upload_success);
                EventBus.getDefault().post(new ModifyUserEvent());
                finish();
            }

            @Override
            public void onError(int errorCode, String message) {
                views.loadingView.setVisibility(View.GONE);
                AppLogger.AppUtils.showToast(R.string.upload_failed);
            }
        });
    }
}
