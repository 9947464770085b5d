/*
 * start sizes the surface, opens a camera, rotates its preview by 90 degrees and draws it into the
 * holder, and stop stops and releases it. isRunning reports whether a camera is held.
 */
package com.live.app.core.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

/**
 * Shows the front camera in a small surface of the given size. A device without a usable camera
 * leaves the preview off.
 */
public class CameraPreview {

    private final SurfaceHolder holder;
    private final SurfaceView surfaceView;
    private final int width;
    private final int height;
    private Camera camera;

    public CameraPreview(SurfaceHolder holder, SurfaceView surfaceView, int width, int height) {
        this.holder = holder;
        this.surfaceView = surfaceView;
        this.width = width;
        this.height = height;
    }

    public boolean isRunning() {
        return camera != null;
    }

    public void start() {
        // Calling start again while a camera is held does nothing.
        if (camera != null) {
            return;
        }
        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
        params.width = width;
        params.height = height;
        surfaceView.setLayoutParams(params);
        try {
            camera = Camera.open(frontCamera());
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            // If open itself threw, camera is still null and stop does nothing; if a later step
            // threw, the opened camera is released.
            stop();
        }
    }

    public void stop() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Cleared so that isRunning turns false and start can open a camera again.
            camera = null;
        }
    }

    private static int frontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        // With no front camera this falls back to index 0; for example, cameras [back, back] give
        // 0 and [back, front] give 1.
        return 0;
    }
}
