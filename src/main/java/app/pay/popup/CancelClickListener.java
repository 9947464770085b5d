/*
 * Click listener that closes the popup window it was given.
 */
package app.pay.popup;

import android.view.View;
import android.widget.PopupWindow;

public final class CancelClickListener implements View.OnClickListener {
	public final PopupWindow popup;

	public CancelClickListener(PopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public final void onClick(View view) {
		popup.dismiss();
	}
}
