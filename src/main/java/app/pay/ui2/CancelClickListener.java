/*
 * Click listener that dismisses the PopupWindow passed to its constructor, whichever view was
 * clicked.
 */
package app.pay.ui2;

import android.view.View;
import android.widget.PopupWindow;

public final class CancelClickListener implements View.OnClickListener {

    private final PopupWindow popup;

    @Override
    public final void onClick(View view) {
        popup.dismiss();
    }

    public CancelClickListener(PopupWindow popupWindow) {
        popup = popupWindow;
    }
}
