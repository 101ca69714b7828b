/*
 * Defines only seven permission names, each set to its Android manifest constant; the real library
 * defines many more.
 */
package com.hjq.permissions;

import android.Manifest;

/**
 * Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served here): the
 * permission names the app asks for.
 */
public final class Permission {

    public static final String CAMERA = Manifest.permission.CAMERA;
    public static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    public static final String ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    public static final String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
    public static final String READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;

    private Permission() {
    }
}
