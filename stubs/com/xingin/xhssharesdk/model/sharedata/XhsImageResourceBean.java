/*
 * Stand-in for the Xiaohongshu share SDK (a vendor library, not served here); the Xiaohongshu app is not on this host, so it reports the app as not installed and shares nothing.
 */
package com.xingin.xhssharesdk.model.sharedata;

import java.io.File;

public class XhsImageResourceBean {
    public final File file;
    public final String url;

    public XhsImageResourceBean(File file) {
        this.file = file;
        this.url = null;
    }

    private XhsImageResourceBean(String url) {
        this.file = null;
        this.url = url;
    }

    public static XhsImageResourceBean fromUrl(String url) {
        return new XhsImageResourceBean(url);
    }
}
