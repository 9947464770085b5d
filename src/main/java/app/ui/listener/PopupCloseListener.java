/*
 * Dismisses the PopupWindow given at construction on any click. The clicked view argument is
 * ignored.
 */
package app.ui.listener;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupCloseListener implements View.OnClickListener {

    public final PopupWindow popupWindow;

    @Override
    public final void onClick(View view) {
        popupWindow.dismiss();
    }

    public PopupCloseListener(PopupWindow window) {
        popupWindow = window;
    }
}
