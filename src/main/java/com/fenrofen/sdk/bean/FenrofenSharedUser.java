package com.fenrofen.sdk.bean;

/** Data of the camera SDK, as its callers use it. */
public class FenrofenSharedUser extends ShareUserInfo {
}
