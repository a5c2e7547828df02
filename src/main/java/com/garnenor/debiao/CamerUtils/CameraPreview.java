package com.garnenor.debiao.CamerUtils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows the back camera's preview on this SurfaceView, with focus, flash and taking a photo. The
 * camera opens in this view's onStart (or on first use, when the permission arrives later) and is
 * released in its onStop, which SubclassesPhoto calls.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private Camera camera;
    /**
     * True between surfaceCreated and surfaceDestroyed; the preview needs the surface to draw on.
     */
    private boolean surfaceReady;

    public CameraPreview(Context context) {
        super(context);
        init();
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getHolder().addCallback(this);
    }

    /**
     * Opens the back camera the first time it is needed; it stays open until onStop.
     */
    private Camera camera() {
        if (camera == null) {
            camera = Camera.open();
        }
        return camera;
    }

    /**
     * Called from the activity's onStart. Without the camera permission nothing is opened yet:
     * the activity asks for it and the camera opens on first use.
     */
    public void onStart() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        camera();
        if (surfaceReady) {
            startPreview();
        }
    }

    /**
     * Stops the preview and releases the camera. It may run twice (before SaveInfo and in
     * onDestroy), so a released camera is skipped.
     */
    public void onStop() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        Camera c = camera();
        try {
            c.setPreviewDisplay(getHolder());
        } catch (IOException e) {
            Log.e("CameraPreview", "setPreviewDisplay", e);
        }
        c.startPreview();
    }

    public void focus() {
        camera().autoFocus(null);
    }

    /**
     * Toggles the flash between torch and off.
     *
     * @return true when the torch is now on
     */
    public boolean switchFlashLight() {
        Camera.Parameters parameters = camera().getParameters();
        boolean on = !Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode());
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera().setParameters(parameters);
        return on;
    }

    /**
     * Takes a JPEG picture; the callback receives the bytes and the camera.
     */
    public void takePhoto(Camera.PictureCallback callback) {
        camera().takePicture(null, null, callback);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
