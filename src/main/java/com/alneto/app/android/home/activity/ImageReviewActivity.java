/*
 * Shows a list of image URLs in a swipeable pager, starting at a chosen index, with a
 * "current/total" indicator. launch packs the list and start index into intent extras, and
 * onCreate reads them back. onCreate then fills the pager adapter and jumps to the index. A
 * registered page listener keeps the indicator in step with the visible page through
 * refreshIndicator.
 */
package com.alneto.app.android.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;
import app.base.BaseActivity;
import app.databinding.ImageReviewBinding;
import app.match.adapter.ImagePagerAdapter;
import app.match.listener.ImagePageChangeListener;

import java.io.Serializable;
import java.util.List;

public class ImageReviewActivity extends BaseActivity {
    public List<String> images;
    public int position;
    public Activity hostActivity;
    public ImagePagerAdapter adapter;

    /**
     * Static entry point for the page-change listener, which passes the newly selected page index.
     */
    public static void refreshIndicator(ImageReviewActivity activity, int position) {
        activity.updateIndicator(position);
    }

    public static void launch(Context context, List<String> images, int position) {
        Intent intent = new Intent(context, ImageReviewActivity.class);
        // The list is cast so it can travel as an extra, so the caller must pass a List
        // implementation that is Serializable.
        intent.putExtra("intent_key_images", (Serializable)images);
        intent.putExtra("intent_key_position", position);
        context.startActivity(intent);
    }

    /**
     * Turns the zero-based index into a one-based label, e.g. index 2 with 5 items shows "3/5".
     * The adapter must already hold the list for the total to be right.
     */
    public final void updateIndicator(int position) {
        ((ImageReviewBinding) this.binding).indicatorText.setText(position + 1 + "/" + adapter.getItemCount());
    }

    @Override
    public ViewBinding inflateBinding() {
        return ImageReviewBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.hostActivity = this;
        this.images = (List<String>)getIntent().getSerializableExtra("intent_key_images");
        // Without a position extra the pager starts on the first page.
        this.position = getIntent().getIntExtra("intent_key_position", 0);
        ((ImageReviewBinding) this.binding).backButton.setOnClickListener(v -> finish());
        this.adapter = new ImagePagerAdapter(this.hostActivity);
        ((ImageReviewBinding) this.binding).viewPager.setAdapter(adapter);
        // The list is set before setCurrentItem so the pager has the target page to move to. The
        // move skips the scroll animation.
        this.adapter.setList(images);
        ((ImageReviewBinding) this.binding).viewPager.setCurrentItem(position, false);
        updateIndicator(position);
        ((ImageReviewBinding) this.binding).viewPager.registerOnPageChangeCallback(
                new ImagePageChangeListener(this)
        );
    }
}
