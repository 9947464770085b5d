/*
 * A click listener that dismisses the PopupWindow it holds whenever the view it is set on is
 * clicked.
 */
package app.pay.popup2;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupDismissListener implements View.OnClickListener {

    public final PopupWindow popup;

    public PopupDismissListener(PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        popup.dismiss();
    }
}
