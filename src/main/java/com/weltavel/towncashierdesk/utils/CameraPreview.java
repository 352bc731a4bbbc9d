/*
 * Shows a live back-camera preview through Camera2 and can take JPEG stills, switch a torch and
 * trigger autofocus. Each constructor registers the surface callbacks and starts a background
 * thread whose handler receives every camera callback. surfaceCreated opens the camera; onOpened
 * stores the device and builds a session with two outputs, the preview surface and an ImageReader;
 * onConfigured then starts the repeating preview. toggleFlash and triggerFocus change the shared
 * previewRequestBuilder and need a configured session, and takePicture needs an open device and
 * session. surfaceDestroyed closes everything and stops the thread.
 */
package com.weltavel.towncashierdesk.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Arrays;

import app.screenshot.CameraUtils;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    public static final String TAG = CameraPreview.class.getSimpleName();
    public CameraDevice cameraDevice;
    /**
     * Holds the preview request. The repeating request is rebuilt from it when the flash changes,
     * and each new session replaces it.
     */
    public CaptureRequest.Builder previewRequestBuilder;
    public ImageReader imageReader;
    public HandlerThread backgroundThread;
    public Handler backgroundHandler;
    public String cameraId;
    public CameraCaptureSession captureSession;
    /**
     * Kept across session rebuilds. createPreviewSession reads it each time, so the torch keeps
     * its chosen state after a photo.
     */
    public boolean flashOn = false;

    public CameraPreview(Context context) {
        super(context);
        setupSurfaceCallback();
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupSurfaceCallback();
    }

    public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupSurfaceCallback();
    }

    public final void setupSurfaceCallback() {
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        // Keeps the display awake while this surface is shown.
        holder.setKeepScreenOn(true);
        // Started here, before any surface exists, so backgroundHandler is ready when
        // surfaceCreated calls openCamera.
        startBackgroundThread();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A missing permission or back camera only logs. The view then stays blank, and the other
        // methods return early because cameraDevice stays null.
        if (!CameraUtils.hasCameraPermission(getContext())) {
            Log.e(TAG, "Camera permission not granted");
            return;
        }
        cameraId = CameraUtils.getBackCameraId(getContext());
        if (cameraId == null) {
            Log.e(TAG, "No back-facing camera found");
            return;
        }
        openCamera(cameraId, holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        closeCamera();
        stopBackgroundThread();
    }

    public final void openCamera(String cameraId, SurfaceHolder holder) {
        CameraManager manager = (CameraManager) getContext().getSystemService(Context.CAMERA_SERVICE);
        try {
            if (androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    // Uses the same lock as the synchronized closeCamera, so the check below and
                    // the store of cameraDevice cannot interleave with a close.
                    synchronized (CameraPreview.this) {
                        // closeCamera ran while the camera was opening (it nulls cameraId), so
                        // this device is closed rather than kept.
                        if (CameraPreview.this.cameraId == null) {
                            camera.close();
                            return;
                        }
                        cameraDevice = camera;
                        // Runs on the background thread while holding the lock; the session itself
                        // is configured later, in its own callback.
                        createPreviewSession(holder);
                    }
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    // Both a lost device and an error release the session, device and reader
                    // through closeCamera; nothing reopens the camera afterwards.
                    closeCamera();
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    closeCamera();
                    Log.e(TAG, "Camera error: " + error);
                }
            }, backgroundHandler);
        } catch (CameraAccessException e) {
            Log.e(TAG, "Error opening camera: " + e.getMessage());
        }
    }

    public final void createPreviewSession(SurfaceHolder holder) {
        // Called from onOpened, refreshPreview and after each photo. With no device or a dead
        // surface, nothing is built.
        if (cameraDevice == null || !holder.getSurface().isValid()) {
            return;
        }
        try {
            // JPEG reader at 1920x1080 holding at most 2 images; acquiring a third before closing
            // one fails. A reader that already exists is kept for the new session.
            if (imageReader == null) {
                imageReader = ImageReader.newInstance(1920, 1080, ImageFormat.JPEG, 2);
                imageReader.setOnImageAvailableListener(CameraPreview::onImageAvailable, backgroundHandler);
            }
            // The builder targets only the preview surface, so repeating frames never land in the
            // reader.
            previewRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            Surface surface = holder.getSurface();
            previewRequestBuilder.addTarget(surface);

            // Both surfaces must be declared now, because a capture may only target outputs of its
            // session; this is why takePicture can aim at the reader. A new session replaces the
            // camera's previous one.
            cameraDevice.createCaptureSession(
                    Arrays.asList(surface, imageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession session) {
                            // captureSession is set only once configuration succeeds, so
                            // toggleFlash, triggerFocus and takePicture do nothing before this
                            // point.
                            captureSession = session;
                            try {
                                previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                                        CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                                previewRequestBuilder.set(CaptureRequest.FLASH_MODE,
                                        flashOn ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
                                // The orientation is read at configure time; rotating the device
                                // later changes nothing until the next session.
                                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                    previewRequestBuilder.set(CaptureRequest.JPEG_ORIENTATION, 90);
                                } else {
                                    previewRequestBuilder.set(CaptureRequest.JPEG_ORIENTATION, 0);
                                }
                                // No capture callback is given: preview frames are only displayed,
                                // never inspected.
                                captureSession.setRepeatingRequest(previewRequestBuilder.build(), null, backgroundHandler);
                            } catch (CameraAccessException e) {
                                Log.e(TAG, "Error starting preview: " + e.getMessage());
                            }
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession session) {
                            Log.e(TAG, "Preview session configuration failed");
                        }
                    },
                    backgroundHandler
            );
        } catch (CameraAccessException e) {
            Log.e(TAG, "Error setting up preview: " + e.getMessage());
        }
    }

    public static void onImageAvailable(ImageReader reader) {

    }

    public final void startBackgroundThread() {
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        // The handler is bound to the thread's looper, so camera and reader callbacks run off the
        // UI thread.
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    public final void stopBackgroundThread() {
        if (backgroundThread != null) {
            // quitSafely lets messages already due run before the thread quits, and join then
            // waits for it to end. If join is interrupted, the thread and handler fields keep
            // their values.
            backgroundThread.quitSafely();
            try {
                backgroundThread.join();
                backgroundThread = null;
                backgroundHandler = null;
            } catch (InterruptedException e) {
                Log.e(TAG, "Error stopping background thread: " + e.getMessage());
            }
        }
    }

    /**
     * Each field is nulled after closing, so repeated calls are no-ops.
     * cameraId is nulled too, so a camera still opening is closed in onOpened.
     */
    public final synchronized void closeCamera() {
        cameraId = null;
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
    }

    /**
     * Builds a reader if none exists, a new request builder and session on the current device. It does nothing if
     * the device is closed.
     */
    public void refreshPreview() {
        createPreviewSession(getHolder());
    }

    public boolean toggleFlash() {
        // Before a session is configured, it returns false and leaves flashOn unchanged.
        if (captureSession == null || previewRequestBuilder == null) return false;
        try {
            // TORCH keeps the flash lit for every preview frame. A builder made later by
            // createPreviewSession gets the same FLASH_MODE from flashOn.
            flashOn = !flashOn;
            previewRequestBuilder.set(CaptureRequest.FLASH_MODE,
                    flashOn ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
            // Replaces the running repeating request, so the torch change shows on the next
            // frames.
            captureSession.setRepeatingRequest(previewRequestBuilder.build(), null, backgroundHandler);
            return flashOn;
        } catch (CameraAccessException e) {
            Log.e(TAG, "Error toggling flash: " + e.getMessage());
            return false;
        }
    }

    public void triggerFocus() {
        if (captureSession == null || previewRequestBuilder == null) return;
        try {
            // START is sent in one capture only. The builder is then left holding IDLE, so later
            // requests built from it never re-send START.
            previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER,
                    CaptureRequest.CONTROL_AF_TRIGGER_START);
            captureSession.capture(previewRequestBuilder.build(), null, backgroundHandler);

            previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER,
                    CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
        } catch (CameraAccessException e) {
            Log.e(TAG, "Error focusing: " + e.getMessage());
        }
    }

    public void takePicture(ImageReader.OnImageAvailableListener onImageAvailableListener) {
        // imageReader is not checked here. It is created before any session and nulled together
        // with the session in closeCamera, so a set captureSession implies a reader.
        if (cameraDevice == null || captureSession == null) return;

        try {
            CaptureRequest.Builder captureBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            // The still goes only to the reader, whose listener, set below, receives the JPEG on
            // the background thread.
            captureBuilder.addTarget(imageReader.getSurface());
            captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Orientation follows the same portrait rule as the preview request, read at
                // capture time.
                captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, 90);
            } else {
                captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, 0);
            }
            // The caller's listener stays on this reader until replaced. The rebuild in
            // onCaptureCompleted keeps this reader and its listener.
            imageReader.setOnImageAvailableListener(onImageAvailableListener, backgroundHandler);

            captureSession.capture(captureBuilder.build(), new CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
                    // Rebuilds the preview session with a fresh request builder, so the AF trigger
                    // state starts over while flashOn carries over.
                    createPreviewSession(getHolder());
                }
            }, backgroundHandler);
        } catch (CameraAccessException e) {
            Log.e(TAG, "Error capturing photo: " + e.getMessage());
        }
    }
}
