/*
 * Builds a PopupWindow from one layout the first time it is needed and keeps it for later
 * showings. getPopup inflates the layout, sets up the window and calls the listener once. Both
 * show methods go through getPopup and can then lower the activity window's alpha. The dismiss
 * listener set at creation puts the alpha back to 1.
 */
package app.core.manager.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup of one layout, made on its first showing; the listener fills its views then. With dim,
 * the screen behind it is darkened while it shows.
 */
public class PopupHelper {

    public interface Listener {
        void onPopupCreated(View contentView, PopupWindow popup);
    }

    public final Activity activity;
    public final int layoutRes;
    public final int width;
    public final Listener listener;
    /**
     * Null until the first getPopup call. Because it is public, setting it back to null makes the
     * next getPopup build a new window and call the listener again.
     */
    public PopupWindow popup;

    public PopupHelper(Activity activity, int layoutRes, int width, Listener listener) {
        this.activity = activity;
        this.layoutRes = layoutRes;
        this.width = width;
        this.listener = listener;
    }

    public PopupWindow getPopup() {
        if (popup == null) {
            // Inflated with no parent, so the layout's root gets no LayoutParams. The popup's size
            // comes from width and WRAP_CONTENT instead.
            View contentView = activity.getLayoutInflater().inflate(layoutRes, null);
            popup = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A transparent but non-null background lets touches outside the popup dismiss it.
            popup.setBackgroundDrawable(new ColorDrawable(0));
            popup.setOutsideTouchable(true);
            // Restores full opacity on every dismissal, including when the popup was shown without
            // dim.
            popup.setOnDismissListener(() -> setWindowAlpha(1f));
            listener.onPopupCreated(contentView, popup);
        }
        return popup;
    }

    public void showAtLocation(View parent, boolean dim, int gravity, int x, int y) {
        getPopup().showAtLocation(parent, gravity, x, y);
        // Sets the activity's own window to 0.7 alpha after showing. The popup is a separate
        // window, so it stays fully opaque.
        if (dim) setWindowAlpha(0.7f);
    }

    public void showAsDropDown(View anchor, boolean dim, int x, int y) {
        getPopup().showAsDropDown(anchor, x, y);
        if (dim) setWindowAlpha(0.7f);
    }

    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
