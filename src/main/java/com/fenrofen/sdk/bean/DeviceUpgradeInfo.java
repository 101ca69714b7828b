package com.fenrofen.sdk.bean;

/** Data of the camera SDK, as its callers use it. */
public class DeviceUpgradeInfo {
    private String forceUpgrade;
    private int upgradeStatus;
    private int newVersion;
    private String upgradeDescription;
    private String upgradeUrl;
    private String appProtocolVer;
    private String fourGModeUrl;
    private int fourGModeVersion;

    public void setForceUpgrade(String forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }

    public void setUpgradeStatus(int upgradeStatus) {
        this.upgradeStatus = upgradeStatus;
    }

    public void setNewVersion(int newVersion) {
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

    public void setFourGModeVersion(int fourGModeVersion) {
        this.fourGModeVersion = fourGModeVersion;
    }
}
