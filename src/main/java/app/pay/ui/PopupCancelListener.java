/*
 * Click listener that dismisses the popup window it was given, whichever view it is attached to.
 */
package app.pay.ui;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupCancelListener implements View.OnClickListener {
    public final PopupWindow popupWindow;

    public PopupCancelListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        popupWindow.dismiss();
    }
}
