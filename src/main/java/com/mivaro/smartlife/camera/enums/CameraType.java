/*
 * Distinguishes indoor from outdoor cameras; IndoorCameraManager passes INDOOR to its base.
 */
package com.mivaro.smartlife.camera.enums;

public enum CameraType {
    INDOOR,
    OUTDOOR
}
