package com.dormelin.ppsplayer;

/** A fisheye lens description, read from the device's "fey" JSON. */
public class FishEyeParams {
    /**
     * Public and mutable; 0 until something sets it.
     */
    public float a;
}
