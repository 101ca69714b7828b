package android.dreame.module.bean;

import java.io.Serializable;

/** Where to put a file (uploadUrl) and where it can be read afterwards (url). */
public class GenUploadUrlBean implements Serializable {

    private String url;
    /**
     * The file is sent to this address; the url field is what is read afterwards.
     */
    private String uploadUrl;

    public String getUrl() {
        return url;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }
}
