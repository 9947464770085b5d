/*
 * Dismisses the PopupWindow passed at construction whenever the view it is attached to is clicked;
 * it keeps no other state.
 */
package app.pay.ui3;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupDismissClickListener implements View.OnClickListener {

   public final PopupWindow popupWindow;

   public PopupDismissClickListener(PopupWindow popupWindow) {

      this.popupWindow = popupWindow;
   }

   @Override
   public final void onClick(View view) {

      this.popupWindow.dismiss();
   }
}
