/*
 * Stand-in for the Xiaohongshu share SDK (a vendor library, not served here); the Xiaohongshu app is not on this host, so it reports the app as not installed and shares nothing.
 */
package com.xingin.xhssharesdk.model.sharedata;

import java.util.List;

public class XhsImageInfo {
    public final List<XhsImageResourceBean> images;

    public XhsImageInfo(List<XhsImageResourceBean> images) {
        this.images = images;
    }
}
