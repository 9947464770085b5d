/*
 * A holder for the popup set-up callback interface.
 */
package app.manager.popup;

import android.view.View;
import android.widget.PopupWindow;

public class PopupDialogs {

    /** Fills the views of a popup that was just made. */
    public interface PopupInitListener {
        /**
         * Gets the inflated content and its window together.
         */
        void initPopup(View contentView, PopupWindow popupWindow);
    }
}
