/*
 * Binds the image review screen. The constructor finds the pager, the back control and the
 * indicator label in the inflated root, which is kept as a plain View so no cast is needed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.alneto.app.android.R;

public final class ImageReviewBinding implements ViewBinding {

    private final View rootView;
    public final ViewPager2 viewPager;
    public final View backButton;
    public final TextView indicatorText;

    private ImageReviewBinding(View rootView) {
        this.rootView = rootView;
        viewPager = rootView.findViewById(R.id.view_pager);
        // Typed View, so the back control may be any widget type; only the pager and the indicator
        // must match their declared types.
        backButton = rootView.findViewById(R.id.back_button);
        indicatorText = rootView.findViewById(R.id.indicator_text);
    }

    public static ImageReviewBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.image_review, null, false));
    }

    public static ImageReviewBinding bind(View view) {
        return new ImageReviewBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
