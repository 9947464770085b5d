/*
 * Click listener that dismisses the PopupWindow given to its constructor, whatever view it is
 * attached to.
 */
package app.pay.ui3;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupCloseClickListener implements View.OnClickListener {

   public final PopupWindow popupWindow;

   public PopupCloseClickListener(PopupWindow popupWindow) {

      this.popupWindow = popupWindow;
   }

   @Override
   public final void onClick(View view) {

      this.popupWindow.dismiss();
   }
}
