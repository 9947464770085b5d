/*
 * Static helpers grouped in one class: toasts on the application context, date fields, delegations
 * to core.util.AppUtils, starting calls to a visitor, and runtime permissions. requestPermissions
 * answers synchronously when everything is already granted. Otherwise it adds a headless child
 * fragment that asks the system, removes itself when answered and then reports granted or denied.
 */
package common.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alneto.app.android.base.App;
import com.call.sdk.chat.engine.session.CallType;
import com.call.sdk.chat.engine.session.state.CallManager;
import com.call.sdk.model.RoomParams;
import com.call.sdk.model.log.ErrorLog;
import com.live.app.core.common.util.permission.PermissionCallback;

import app.nearby.dto.VisitorItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App-wide helpers, reached statically.
 */
public class AppUtils {

    public static final AppUtils INSTANCE = new AppUtils();

    public static void showToast(int resId) {
        // Uses the application context, so it works without an activity at hand.
        Toast.makeText(App.context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String text) {
        Toast.makeText(App.context, text, Toast.LENGTH_SHORT).show();
    }

    public static String getUserAgent(Context context) {
        return WebSettings.getDefaultUserAgent(context);
    }

    public static int dpToPx(Context context, float dp) {
        // Fully qualified because the core class shares this class's simple name.
        return core.util.AppUtils.dpToPx(context, dp);
    }

    public static void logError(String tag, String method, int code, String message) {
        core.util.AppUtils.logError(tag, method, code, message);
    }

    public static void logError(ErrorLog log) {
        logError(log.tag, log.method, log.code, log.message);
    }

    public static String getYear(long time) {
        return format("yyyy", time);
    }

    public static String getMonth(long time) {
        return format("MM", time);
    }

    public static String getDay(long time) {
        return format("dd", time);
    }

    /**
     * A new formatter per call because SimpleDateFormat isn't thread-safe; Locale.US keeps digits
     * Western, and the default time zone applies. Example: getMonth gives "03" for a time in
     * March.
     */
    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
    }

    /**
     * Places a call through the call service, which reports busy until it is hung up.
     */
    /** Calls the user of a visitor row with video. */
    public static void startVideoChat(Activity activity, VisitorItem item) {
        startCall(activity, CallType.VIDEO, roomOf(item));
    }

    /** Calls the user of a visitor row by voice. */
    public static void startVoiceChat(Activity activity, VisitorItem item) {
        startCall(activity, CallType.AUDIO, roomOf(item));
    }

    /**
     * Maps the visitor row onto the call room: the target uid becomes the token, the nickname the
     * title, the avatar the cover and the location the address.
     */
    private static RoomParams roomOf(VisitorItem item) {
        RoomParams params = new RoomParams();
        params.token = item.targetUid;
        params.title = item.nickname;
        params.coverUrl = item.avatarUrl;
        params.address = item.location;
        return params;
    }

    /**
     * Hands the type and room to the shared call session and returns at once.
     */
    public static void startCall(Activity activity, CallType type, RoomParams params) {
        CallManager.getInstance().session.start(type, params);
    }

    public static boolean isPermissionGranted(Fragment fragment, String permission) {
        return ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Answers at once when all are granted; else asks the user through a fragment added for the
     * request, which answers and removes itself.
     */
    public static void requestPermissions(Fragment fragment, PermissionCallback callback, String... permissions) {
        // Starts true and ANDs each check, so an empty permission list counts as granted and
        // answers at once.
        boolean granted = true;
        for (String permission : permissions) {
            granted &= isPermissionGranted(fragment, permission);
        }
        if (granted) {
            callback.onGranted();
            return;
        }
        PermissionRequestFragment request = new PermissionRequestFragment();
        // The callback lives only in this field, not in the arguments, so a fragment recreated by
        // the system has none.
        request.callback = callback;
        Bundle args = new Bundle();
        args.putStringArray("permissions", permissions);
        request.setArguments(args);
        // Added without a view or tag; allowing state loss lets the request start even after the
        // host saved its state.
        fragment.getChildFragmentManager().beginTransaction().add(request, null).commitAllowingStateLoss();
    }

    public static class PermissionRequestFragment extends Fragment {

        PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Asks as soon as the fragment is created, with 1 as its only request code.
            requestPermissions(requireArguments().getStringArray("permissions"), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // An empty result, as when the request is interrupted, counts as denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // Removes itself before calling back, so each request leaves no fragment behind,
            // whatever the outcome.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // Null after recreation, as noted above; the answer is then dropped.
            if (callback == null) {
                return;
            }
            if (granted) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        }
    }
}
