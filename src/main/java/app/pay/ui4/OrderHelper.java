/*
 * handle passes the order text unchanged to PayH5Activity.openPayUrl, with the given activity and
 * a fixed 0.
 */
package app.pay.ui4;

import android.app.Activity;

import com.alneto.app.android.mine.activity.PayH5Activity;

/** Takes the order the server created to its payment page. */
public class OrderHelper {

    public static void handle(Activity activity, String orderInfo) {
        PayH5Activity.openPayUrl(activity, orderInfo, 0);
    }
}
