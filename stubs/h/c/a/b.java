// Stand-in for an image-loading library known here only by obfuscated names (not served):
// the entry point that starts a request for a screen.
package h.c.a;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class b {

    public static i g(Fragment fragment) {
        return new i();
    }

    public static i h(Activity activity) {
        return new i();
    }
}
