package app.chatkit.core.util;

import android.widget.Toast;

import com.alneto.app.android.base.App;

/**
 * Short toasts of string resources.
 */
public class ToastUtils {

    public static void showToast(int resId) {
        Toast.makeText(App.instance, resId, Toast.LENGTH_SHORT).show();
    }
}
