/*
 * A click listener that dismisses the PopupWindow given to it when the tapped view is clicked.
 */
package app.pay.popup2;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupCancelListener implements View.OnClickListener {

    public final PopupWindow aPopup;

    public PopupCancelListener(PopupWindow aPopup) {
        this.aPopup = aPopup;
    }

    @Override
    public final void onClick(View v) {
        aPopup.dismiss();
    }
}
