/*
 * Stand-in for the R class of the picture-picker library (not used by this build): the one id the
 * app reads from it names the view of the app's own upload-photo cell.
 */
package com.luck.picture.lib;

public final class R {
    public static final class id {
        public static final int iv_photo = com.alneto.app.android.R.id.iv_photo;
    }
}
