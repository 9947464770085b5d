/*
 * Forwards each page change of the image pager to ImageReviewActivity.refreshIndicator with the
 * new position.
 */
package app.match.listener;

import androidx.viewpager2.widget.ViewPager2;

import com.alneto.app.android.home.activity.ImageReviewActivity;

/**
 * Keeps the image viewer's "n/total" indicator on the page shown.
 */
public class ImagePageChangeListener extends ViewPager2.OnPageChangeCallback {

    private final ImageReviewActivity activity;

    public ImagePageChangeListener(ImageReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // The position is 0-based as ViewPager2 gives it.
        ImageReviewActivity.refreshIndicator(activity, position);
    }
}
