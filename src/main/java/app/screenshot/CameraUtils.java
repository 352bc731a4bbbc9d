/*
 * Static camera checks: whether the device has any camera, whether the CAMERA permission is
 * granted, and which camera id faces back.
 */
package app.screenshot;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import androidx.core.content.ContextCompat;

public final class CameraUtils {

    public static boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public static boolean hasCameraPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /** The id of the first back-facing camera, or null when there is none. */
    public static String getBackCameraId(Context context) {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        // A missing camera service is treated like having no back camera.
        if (manager == null) {
            return null;
        }
        try {
            for (String id : manager.getCameraIdList()) {
                Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                // LENS_FACING may be absent, so a null value is skipped instead of unboxed; when
                // several cameras face back, the first in the list is returned.
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    return id;
                }
            }
        } catch (CameraAccessException e) {
            // An access failure partway through the list returns null, even if a later camera
            // faces back.
            return null;
        }
        return null;
    }

    private CameraUtils() {
    }
}
