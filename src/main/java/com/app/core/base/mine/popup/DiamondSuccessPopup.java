/*
 * Adds nothing to CountdownPopup; its own type lets DiamondCountdownTask require it.
 */
package com.app.core.base.mine.popup;

import android.content.Context;

/** The result popup of a diamond purchase. */
public class DiamondSuccessPopup extends CountdownPopup {

    public DiamondSuccessPopup(Context context) {
        super(context);
    }
}
