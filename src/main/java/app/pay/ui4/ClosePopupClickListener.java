/*
 * Click listener that dismisses the PopupWindow given to its constructor, whatever view was
 * clicked.
 */
package app.pay.ui4;

import android.view.View;
import android.widget.PopupWindow;

public final class ClosePopupClickListener implements View.OnClickListener {
    public final PopupWindow popupWindow;

    public ClosePopupClickListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        popupWindow.dismiss();
    }
}
