/*
 * Click listener that closes its given popup window when the attached view is tapped.
 */
package app.pay.ui;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupCloseListener implements View.OnClickListener {
    public final PopupWindow popupWindow;

    public PopupCloseListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        popupWindow.dismiss();
    }
}
