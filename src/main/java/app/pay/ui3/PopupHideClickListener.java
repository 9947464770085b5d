/*
 * View click listener that holds one PopupWindow and dismisses it on every click, whichever view
 * is clicked.
 */
package app.pay.ui3;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupHideClickListener implements View.OnClickListener {

   public final PopupWindow popupWindow;

   public PopupHideClickListener(PopupWindow popupWindow) {

      this.popupWindow = popupWindow;
   }

   @Override
   public final void onClick(View view) {

      this.popupWindow.dismiss();
   }
}
