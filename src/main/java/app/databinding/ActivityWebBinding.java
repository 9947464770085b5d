/*
 * Keeps the back image and the WebView of the activity_web layout. backButton, ivBack and btnBack
 * are three names for the same ImageView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.alneto.app.android.R;

/** Binding for R.layout.activity_web. */
public final class ActivityWebBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final ImageView backButton;
    public final ImageView ivBack;
    public final ImageView btnBack;
    public final WebView webView;

    private ActivityWebBinding(LinearLayout rootView, ImageView backButton, WebView webView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.ivBack = backButton;
        this.btnBack = backButton;
        this.webView = webView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityWebBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_web, null, false));
    }

    public static ActivityWebBinding bind(View rootView) {
        // Looks up back_button and web_view. The root must be a LinearLayout, and a missing id
        // leaves the matching fields null.
        return new ActivityWebBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.back_button),
                rootView.findViewById(R.id.web_view));
    }
}
