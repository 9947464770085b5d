/*
 * Implementers keep or override onLinkClick. With the default, the tap ends in
 * ActivityNotFoundException when no app handles the address.
 */
package app.util;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Hears taps on the links of a text. By default a tapped link is opened by the screen that
 * handles its address.
 */
public interface LinkClickListener {
    default void onLinkClick(View widget, String url) {
        widget.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
