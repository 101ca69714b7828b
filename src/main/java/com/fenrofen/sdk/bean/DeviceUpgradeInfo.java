/*
 * Records an available upgrade: whether it is forced, a status code, the new version with its
 * description and url, a protocol version, and a second version and url pair for the fourGMode
 * part.
 */
package com.fenrofen.sdk.bean;

/** Data of the camera SDK, as its callers use it. */
public class DeviceUpgradeInfo {
    private boolean forceUpgrade;
    /**
     * An int status with no range check; it reads 0 until set.
     */
    private int upgradeStatus;
    /**
     * The only field with a getter; it is kept as text, so version ordering is left to callers.
     */
    private String newVersion;
    private String upgradeDescription;
    private String upgradeUrl;
    private String appProtocolVer;
    private String fourGModeUrl;
    private String fourGModeVersion;

    public void setForceUpgrade(boolean forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }

    public void setUpgradeStatus(int upgradeStatus) {
        this.upgradeStatus = upgradeStatus;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public void setUpgradeDescription(String upgradeDescription) {
        this.upgradeDescription = upgradeDescription;
    }

    public void setUpgradeUrl(String upgradeUrl) {
        this.upgradeUrl = upgradeUrl;
    }

    public void setAppProtocolVer(String appProtocolVer) {
        this.appProtocolVer = appProtocolVer;
    }

    public void setFourGModeUrl(String fourGModeUrl) {
        this.fourGModeUrl = fourGModeUrl;
    }

    public void setFourGModeVersion(String fourGModeVersion) {
        this.fourGModeVersion = fourGModeVersion;
    }
}
