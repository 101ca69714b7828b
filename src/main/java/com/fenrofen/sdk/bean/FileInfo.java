/*
 * Describes one recorded file and sorts newest-first by change time. compareTo subtracts this
 * file's time from the other's, so sorting puts larger change times first. isVideo and isImage
 * answer from the path suffix, not from stored flags.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;

public class FileInfo implements Comparable<FileInfo>, Serializable {

    public int compareTo(FileInfo fileInfo) {
        // Both times are cut to whole seconds before subtracting. For 5000 against 9000, 9 - 5 =
        // 4, so this file sorts after the other; 1500 and 1999 both become 1 and compare equal.
        return (int) (fileInfo.getChangeTime() / 1000 - changeTime / 1000);
    }

    private String time;
    private String path;
    private String recordName;
    private int section;
    private int status;
    private boolean isVideo;
    private boolean isImage;
    private long changeTime;
    private boolean isFace = false;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public long getChangeTime() {
        return changeTime;
    }

    public void setChangeTime(long changeTime) {
        this.changeTime = changeTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public boolean isVideo() {
        // path must be set before this call. The suffix check is case-sensitive, so a path ending
        // in .MP4 gives false.
        return path.endsWith(".mp4");
    }

    public boolean isImage() {
        return path.endsWith(".jpg");
    }

    public boolean isFace() {
        return isFace;
    }

    public void setIsFace(boolean face) {
        this.isFace = face;
    }

}
