/*
 * Dismisses the popup window it was built with whenever the bound view is clicked.
 */
package app.pay.popup;

import android.view.View;
import android.widget.PopupWindow;

public final class CloseClickListener implements View.OnClickListener {
	public final PopupWindow popup;

	public CloseClickListener(PopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public final void onClick(View view) {
		popup.dismiss();
	}
}
