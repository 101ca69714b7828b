/*
 * Ties the shared base manager to the INDOOR camera type and adds two asynchronous operations:
 * fetching an alert message for a video event, and processing a set of image URLs for an event.
 * Both forward their arguments unchanged to the bridge from getBridge.
 */
package com.mivaro.smartlife.camera;

import com.mivaro.smartlife.camera.enums.CameraType;

import java.util.Set;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Indoor-camera manager that exposes the two Fenrofen-only calls on top of the shared manager logic.
 */
public final class IndoorCameraManager extends BaseCameraManager<FenrofenCameraBridge> {

    public IndoorCameraManager() {
        // Fixes this manager's camera type to INDOOR for the base class.
        super(CameraType.INDOOR);
    }


    @Nullable
    public final Object getAlertMsgWithVideo(@NotNull String sn, @NotNull String alertType,
                                             @NotNull String eventResId, int eventFrameIndex, int serSocType,
                                             int @NotNull [] alertDataIndex,
                                             @NotNull Continuation<? super String> completion){
        FenrofenCameraBridge bridge = getBridge();
        // getBridge can yield null; then null is returned, no call is started and the continuation
        // is never resumed, so callers must treat null as not performed.
        if (bridge != null) {
            return bridge.getAlertMsgWithVideo(sn, alertType, eventResId, eventFrameIndex, serSocType, alertDataIndex, completion);
        }
        return null;
    }

    @Nullable
    public final Object handleEncodedImage(@NotNull String sn, @NotNull String eventId,
                                           @NotNull Set<String> imageUrls, @NotNull Continuation<? super Object[]> completion){
        FenrofenCameraBridge bridge = getBridge();
        // Same null guard: without a bridge, null comes back and completion is left untouched.
        if (bridge != null) {
            return bridge.handleEncodedImage(sn, eventId, imageUrls, completion);
        }
        return null;
    }

}
