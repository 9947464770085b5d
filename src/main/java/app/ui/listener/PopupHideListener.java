/*
 * Holds a PopupWindow and dismisses it on a click, without reading the clicked view.
 */
package app.ui.listener;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupHideListener implements View.OnClickListener {

    public final PopupWindow popupWindow;

    @Override
    public final void onClick(View view) {
        popupWindow.dismiss();
    }

    public PopupHideListener(PopupWindow window) {
        popupWindow = window;
    }
}
