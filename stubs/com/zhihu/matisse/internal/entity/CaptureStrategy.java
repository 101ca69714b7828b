/*
 * Stand-in for Matisse's CaptureStrategy (com.zhihu.matisse, not served here): where a captured
 * photo would be stored (public or app storage) and the FileProvider authority that shares it.
 */
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
