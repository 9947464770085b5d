/*
 * Shows the user's photos in a three-column grid, fetched from the server 20 at a time, with a
 * blank first cell that opens the device's picture picker. loadPhotos reads pageIndex to choose
 * the page to request. loadMore advances pageIndex before loading, and the callbacks step it back
 * when a later page fails or comes back empty, so the next attempt asks for the same page again. A
 * picked picture comes back through onActivityResult, is read whole into a request body by
 * readPicture and uploaded; on success the grid is refetched from page 1.
 */
package com.alneto.app.android.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.base.log.util.AppLogger;
import app.base.net.ResponseCallback;
import app.databinding.ActivityUploadPhotoBinding;
import app.nearby.dto.ApiResult;
import app.nearby.dto.PhotoItem;
import app.network.api2.ApiProvider;
import app.ui.adapter.UploadPhotoDelegate;
import app.ui.listener.UploadRefreshListener;
import app.util.text.TextViewHelper;
import h.e.a.a.r.a.a.SearchRequest;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The user's photos at the server, 20 a page (pull down reloads, the end of the list loads the next
 * page). The first cell picks a picture from the device, which is uploaded.
 */
public class UploadPhotoActivity extends BaseActivity {

    /**
     * Sent as the page size of every photo request, so page 1 shows up to 21 cells counting the
     * picker cell.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Request code that ties the picker's answer in onActivityResult to pickPicture.
     */
    public static final int REQUEST_PICK = 1;

    /**
     * Page to request next, counted from 1; page 1 replaces the whole grid and higher pages append
     * to it.
     */
    public int pageIndex = 1;
    public UploadPhotoDelegate delegate;

    public static void launch(Activity activity) {
        TextViewHelper.startActivityOfClass(activity, UploadPhotoActivity.class);
    }

    /**
     * Moves to the next page first so loadPhotos captures the new number; the callbacks step it
     * back if that page brings nothing.
     */
    public static void loadMore(UploadPhotoActivity activity) {
        activity.pageIndex++;
        activity.loadPhotos();
    }

    /** Asks the host for a picture; the answer comes to onActivityResult. */
    public static void pickPicture(Activity activity) {
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK);
    }

    /** The picked picture as a request body, or null when it can't be read. */
    public static RequestBody readPicture(Context context, Intent data) {
        // A cancelled or empty result carries no URI, and that counts as unreadable.
        Uri uri = data == null ? null : data.getData();
        if (uri == null) return null;
        // The whole picture is read into memory at once; any I/O or runtime failure while opening
        // or reading becomes null instead of an exception.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            String type = context.getContentResolver().getType(uri);
            return RequestBody.create(MediaType.parse(type == null ? "image/*" : type), in.readAllBytes());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    @Override
    public ViewBinding inflateBinding() {
        return ActivityUploadPhotoBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ActivityUploadPhotoBinding views = (ActivityUploadPhotoBinding) binding;
        views.backButton.setOnClickListener(v -> finish());
        delegate = new UploadPhotoDelegate(this);
        // Only position 0, the blank picker cell, reacts to taps.
        delegate.onItemClickListener = position -> {
            if (position == 0) pickPicture(this);
        };
        views.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        views.recyclerView.setAdapter(delegate);
        views.refreshLayout.setMiloRefreshListener(new UploadRefreshListener(this));
    }

    @Override
    public void initData() {
        loadPhotos();
    }

    public void loadPhotos() {
        // The page is copied so each callback judges the page it asked for, even if pageIndex has
        // moved since.
        int page = pageIndex;
        call(ApiProvider.INSTANCE.api.getPhotos(new SearchRequest(page, PAGE_SIZE)), new ResponseCallback<ApiResult<List<PhotoItem>>>() {
            @Override
            public void onSuccess(ApiResult<List<PhotoItem>> result) {
                ActivityUploadPhotoBinding views = (ActivityUploadPhotoBinding) binding;
                // Both indicators are ended, whichever gesture started the load.
                views.refreshLayout.finishRefresh();
                views.refreshLayout.finishLoadMore();
                // Page 1 replaces everything, so the blank item has to be put back in front each
                // time.
                if (page == 1) {
                    // the cell that opens the album
                    List<PhotoItem> items = new ArrayList<>();
                    items.add(new PhotoItem());
                    items.addAll(result.data);
                    delegate.setItems(items);
                } else if (result.data.isEmpty()) {
                    // An empty later page means the end was reached; stepping back keeps the next
                    // load-more asking for the same page instead of skipping past it.
                    pageIndex--;
                } else {
                    delegate.addItems(result.data);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                ActivityUploadPhotoBinding views = (ActivityUploadPhotoBinding) binding;
                views.refreshLayout.finishRefresh();
                views.refreshLayout.finishLoadMore();
                // Page 1 is never rolled back, so pageIndex stays at least 1.
                if (page > 1) pageIndex--;
                AppLogger.AppUtils.showToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and a cancelled pick are ignored.
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK) return;
        RequestBody picture = readPicture(this, data);
        if (picture == null) {
            AppLogger.AppUtils.showToast(R.string.upload_failed);
            return;
        }
        call(ApiProvider.INSTANCE.api.uploadImage(picture), new ResponseCallback<ApiResult<PhotoItem>>() {
            @Override
            public void onSuccess(ApiResult<PhotoItem> result) {
                AppLogger.AppUtils.showToast(R.string.upload_success);
                // Resetting to page 1 makes loadPhotos replace the grid with a fresh first page.
                pageIndex = 1;
                loadPhotos();
            }

            @Override
            public void onError(int errorCode, String message) {
                AppLogger.AppUtils.showToast(R.string.upload_failed);
            }
        });
    }
}
