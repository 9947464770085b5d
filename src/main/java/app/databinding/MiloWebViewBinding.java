/*
 * Maps the MiloWebView screen. bind casts the inflated root to LinearLayout, and the constructor
 * finds the back icon, the title label and the web view, so all three fields are set once the
 * binding exists.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.R;

/**
 * Binding of layout activity_milo_web_view.
 */
public final class MiloWebViewBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivBackUp;
    public final TextView tvTitle;
    public final WebView webView;

    private MiloWebViewBinding(LinearLayout rootView) {
        this.rootView = rootView;
        ivBackUp = rootView.findViewById(R.id.iv_backUp);
        tvTitle = rootView.findViewById(R.id.tv_title);
        // If web_view is missing this yields null, and if it is not a WebView it throws
        // ClassCastException; the other lookups behave the same way.
        webView = rootView.findViewById(R.id.web_view);
    }

    public static MiloWebViewBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_milo_web_view, null, false));
    }

    public static MiloWebViewBinding bind(View view) {
        return new MiloWebViewBinding((LinearLayout) view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
