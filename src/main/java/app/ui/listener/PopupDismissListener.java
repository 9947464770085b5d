/*
 * Dismisses its PopupWindow on any click. PaymentOptionsCallback wires it to the pay-type popup's
 * close button.
 */
package app.ui.listener;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupDismissListener implements View.OnClickListener {

    public final PopupWindow popupWindow;

    @Override
    public final void onClick(View view) {
        popupWindow.dismiss();
    }

    public PopupDismissListener(PopupWindow window) {
        popupWindow = window;
    }
}
