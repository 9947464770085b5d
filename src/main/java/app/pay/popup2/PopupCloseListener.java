/*
 * A click listener that closes its PopupWindow when the view it is attached to is clicked.
 */
package app.pay.popup2;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupCloseListener implements View.OnClickListener {

    public final PopupWindow aPopup;

    public PopupCloseListener(PopupWindow aPop) {
        this.aPopup = aPop;
    }

    @Override
    public final void onClick(View v) {
        aPopup.dismiss();
    }
}
