/*
 * Plain holder for one feedback media item: its name, URL, kind and whether it can be edited.
 */
package com.mivaro.smartlife.entry;

public class FeedbackMediaEntry {
    /**
     * Types 1 and 2 mark an actual image or video; 3 and 4 mark slots for adding one. An unset
     * type stays 0, which matches none of them.
     */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    public static final int TYPE_IMAGE_ADD = 3;
    public static final int TYPE_VIDEO_ADD = 4;

    private String displayName;
    private int type;
    private String url;
    /**
     * False until setCanEdit is called.
     */
    private boolean canEdit;

    public String getDisplayName() {
        return displayName;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }
}
