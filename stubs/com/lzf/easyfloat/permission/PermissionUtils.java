package com.lzf.easyfloat.permission;

import android.content.Context;
import android.provider.Settings;

/** Floating-window library stand-in (not served): whether the app may draw over other apps. */
public class PermissionUtils {

    public static boolean checkPermission(Context context) {
        // Calls Settings.canDrawOverlays directly, which exists from API 23. The library's
        // ROM-specific checks for older Android are absent.
        return Settings.canDrawOverlays(context);
    }
}
