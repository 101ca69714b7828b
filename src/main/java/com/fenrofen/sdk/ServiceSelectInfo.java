package com.fenrofen.sdk;

/** Data of the camera SDK, as its callers use it. */
public class ServiceSelectInfo {
}
