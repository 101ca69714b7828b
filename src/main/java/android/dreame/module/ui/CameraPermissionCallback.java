package android.dreame.module.ui;

import android.hardware.Camera;

import com.hjq.permissions.OnPermissionCallback;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The answer to {@link CameraActivity}'s camera, microphone and storage request: once everything is
 * granted and the preview surface is ready, the back camera opens and the preview starts.
 */
class CameraPermissionCallback implements OnPermissionCallback {
    /**
     * A weak reference, so that a pending permission answer does not keep a closed activity alive.
     */
    private final WeakReference<CameraActivity> activityRef;

    CameraPermissionCallback(CameraActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onGranted(List<String> permissions, boolean allGranted) {
        CameraActivity activity = activityRef.get();
        // The camera is not opened here when any permission is refused, the activity is gone or
        // finishing, or the preview surface does not exist yet.
        if (allGranted && activity != null && !activity.isFinishing() && activity.surfaceTexture != null) {
            activity.openCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
            activity.startPreview();
        }
    }
}
