/*
 * Lets a permission request report its outcome to the caller once.
 */
package com.live.app.core.common.util.permission;

/**
 * Answer to a runtime permission request: all granted, or at least one denied.
 */
public interface PermissionCallback {

    void onGranted();

    void onDenied();
}
