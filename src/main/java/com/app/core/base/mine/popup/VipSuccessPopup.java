/*
 * The same as CountdownPopup; its type lets VipCountdownTask accept only it.
 */
package com.app.core.base.mine.popup;

import android.content.Context;

/** The result popup of a VIP purchase. */
public class VipSuccessPopup extends CountdownPopup {

    public VipSuccessPopup(Context context) {
        super(context);
    }
}
