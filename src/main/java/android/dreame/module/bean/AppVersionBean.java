/*
 * Holds app version update details with plain getters and setters; nothing here checks or converts
 * the values.
 */
package android.dreame.module.bean;

import java.util.Map;

public class AppVersionBean {

    // 版本号
    private Integer version;
    private String hash;
    // 更新文件大小
    private String fileSize;
    // 更新文件地址
    private String downloadUrl;
    /**
     * versionName is kept as a string, separate from the numeric version.
     */
    private String versionName;
    // 是否强制更新
    private Integer isForce;
    // 最低版本
    private Integer minVersion;

    private Map<String, String> localizationDisplayNames;

    /**
     * downloadUrl and fileSize are both strings, so any arithmetic on the size needs parsing by
     * the caller.
     */
    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getHash() {
        return hash;
    }

    /**
     * Integer fields stay null when unset, so unboxing getIsForce, getMinVersion or getVersion
     * into an int throws a NullPointerException.
     */
    public Integer getIsForce() {
        return isForce;
    }

    public Integer getMinVersion() {
        return minVersion;
    }

    public Integer getVersion() {
        return version;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setIsForce(Integer isForce) {
        this.isForce = isForce;
    }

    public void setMinVersion(Integer minVersion) {
        this.minVersion = minVersion;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
