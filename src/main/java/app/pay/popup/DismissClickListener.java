/*
 * Holds one popup window and dismisses it on every click of the view it is attached to.
 */
package app.pay.popup;

import android.view.View;
import android.widget.PopupWindow;

public final class DismissClickListener implements View.OnClickListener {
	public final PopupWindow popup;

	public DismissClickListener(PopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public final void onClick(View view) {
		popup.dismiss();
	}
}
