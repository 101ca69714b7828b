/*
 * Holds one device's record as a flat set of private fields with plain getters and setters, with
 * no logic and no validation. Every setter stores its argument as given, so null strings and any
 * int, negative included, are accepted. Fields that have a getter but no setter are never assigned
 * by the shown code and keep Java defaults (0, false or null) unless something writes them
 * reflectively. Because the int fields default to 0, a caller cannot tell a missing value from an
 * explicit 0. Fields are declared next to their accessors, which has no effect on behavior in
 * Java.
 */
package com.fenrofen.sdk.bean;

/** Data of the camera SDK, as its callers use it. */
public class BaseDeviceInfo {
    /**
     * Identifier fields are Strings, so leading zeros or non-numeric text survive as sent;
     * deviceID here is a String while DeviceAlarmMessage and DeviceMessageStatus hold deviceID as
     * a long.
     */
    private String snNum;
    private String tp;
    private String deviceID;
    private String userAccount;
    private String capability;
    private String deviceName;
    private String mac;
    private String ip;
    private String produceAuth;
    /**
     * Read through isWireDevice, the JavaBean form for booleans; it defaults to false, so a device
     * counts as not wired until set.
     */
    private boolean wireDevice;
    /**
     * Kept apart from ip; setting one does not change the other.
     */
    private String wireConfigIp;
    /**
     * An int code with no range check in setCommMode; 0 is both the default and a value that can
     * be stored.
     */
    private int commMode;

    public String getSnNum() {
        return snNum;
    }

    public String getTp() {
        return tp;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getCapability() {
        return capability;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getMac() {
        return mac;
    }

    public String getIp() {
        return ip;
    }

    public String getProduceAuth() {
        return produceAuth;
    }

    public boolean isWireDevice() {
        return wireDevice;
    }

    public String getWireConfigIp() {
        return wireConfigIp;
    }

    public int getCommMode() {
        return commMode;
    }
    /**
     * Only a getter exists, so the value stays 0 unless written from outside this class's setters.
     */
    private int ver;

    public int getVer() {
        return ver;
    }
    private int pwm;

    public int getPwm() {
        return pwm;
    }
    private int devTypeID;

    public int getDevTypeID() {
        return devTypeID;
    }

    /**
     * One of the few writable ints; the new value replaces the old one with no check.
     */
    public void setDevTypeID(int devTypeID) {
        this.devTypeID = devTypeID;
    }
    private int protocolVersion;

    public int getProtocolVersion() {
        return protocolVersion;
    }

    /**
     * A plain replace; nothing in this class compares it with ver.
     */
    public void setProtocolVersion(int protocolVersion) {
        this.protocolVersion = protocolVersion;
    }
    private int spp;

    public int getSpp() {
        return spp;
    }
    /**
     * A String separate from deviceID; nothing here ties one to the other, so they are set
     * independently.
     */
    private String deviceUUID;

    public String getDeviceUUID() {
        return deviceUUID;
    }

    public void setDeviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }

    public void setTp(String tp) {
        // setTp accepts null, after which getTp returns null.
        this.tp = tp;
    }

    public void setCapability(String capability) {
        this.capability = capability;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setProduceAuth(String produceAuth) {
        this.produceAuth = produceAuth;
    }

    public void setWireDevice(boolean wireDevice) {
        this.wireDevice = wireDevice;
    }

    public void setWireConfigIp(String wireConfigIp) {
        this.wireConfigIp = wireConfigIp;
    }

    public void setCommMode(int commMode) {
        this.commMode = commMode;
    }
    /**
     * The getter is here and the setter further down next to setDpc; both act on this one field.
     */
    private int bindingType;

    public int getBindingType() {
        return bindingType;
    }
    /**
     * CameraIotsInfo keeps its own iotType field; changing one does not update the other.
     */
    private int iotType;

    public int getIotType() {
        return iotType;
    }

    public void setIotType(int iotType) {
        this.iotType = iotType;
    }
    private int cloudType;

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }
    /**
     * CameraIotsInfo holds a separate thingName field; neither class reads the other.
     */
    private String awsThingName;

    public String getAwsThingName() {
        return awsThingName;
    }

    public void setAwsThingName(String awsThingName) {
        this.awsThingName = awsThingName;
    }
    private int awsCloudCompat;

    public int getAwsCloudCompat() {
        return awsCloudCompat;
    }

    public void setAwsCloudCompat(int awsCloudCompat) {
        this.awsCloudCompat = awsCloudCompat;
    }
    private String hostKey;

    public String getHostKey() {
        return hostKey;
    }

    public void setHostKey(String hostKey) {
        this.hostKey = hostKey;
    }

    public void setSnNum(String snNum) {
        this.snNum = snNum;
    }
    private String deviceIcon;

    public void setDeviceIcon(String deviceIcon) {
        this.deviceIcon = deviceIcon;
    }
    private String hostKey1;

    public void setHostKey1(String hostKey1) {
        this.hostKey1 = hostKey1;
    }

    /**
     * Takes a String; a long id from DeviceAlarmMessage or DeviceMessageStatus must be converted,
     * e.g. with String.valueOf, before it is stored here.
     */
    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }
    /**
     * Read and written as given text; the class neither parses nor checks it.
     */
    private String initstring;

    public String getInitstring() {
        return initstring;
    }

    public void setInitstring(String initstring) {
        this.initstring = initstring;
    }
    /**
     * An int with both accessors; it reads 0 until setFactory is called.
     */
    private int factory;

    public int getFactory() {
        return factory;
    }

    public void setFactory(int factory) {
        this.factory = factory;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
    /**
     * From here down most fields are ints with only a getter, so each reads 0 unless filled from
     * outside the shown setters.
     */
    private int sfi;

    public int getSfi() {
        return sfi;
    }
    private int bsi;

    public int getBsi() {
        return bsi;
    }
    private int lgl;

    public int getLgl() {
        return lgl;
    }
    private int lgh;

    public int getLgh() {
        return lgh;
    }
    private int flt;

    public int getFlt() {
        return flt;
    }
    private int sir;

    public int getSir() {
        return sir;
    }
    private int rgb;

    public int getRgb() {
        return rgb;
    }
    private int ssc;

    public int getSsc() {
        return ssc;
    }
    private int mrda;

    public int getMrda() {
        return mrda;
    }
    private int uif;

    public int getUif() {
        return uif;
    }
    private int aid;

    public int getAid() {
        return aid;
    }
    private int idt;

    public int getIdt() {
        return idt;
    }
    private int esd;

    public int getEsd() {
        return esd;
    }
    private int evs;

    public int getEvs() {
        return evs;
    }
    private int flit;

    public int getFlit() {
        return flit;
    }
    private int hms;

    public int getHms() {
        return hms;
    }
    private int alb;

    public int getAlb() {
        return alb;
    }
    private int sd;

    public int getSd() {
        return sd;
    }
    private int slp;

    public int getSlp() {
        return slp;
    }
    private int bat;

    public int getBat() {
        return bat;
    }
    private int ovc;

    public int getOvc() {
        return ovc;
    }
    private int alp;

    public int getAlp() {
        return alp;
    }
    private int sla;

    public int getSla() {
        return sla;
    }
    private int afq;

    public int getAfq() {
        return afq;
    }
    private int pir;

    public int getPir() {
        return pir;
    }
    private int zmf;

    public int getZmf() {
        return zmf;
    }
    private int ppl;

    public int getPpl() {
        return ppl;
    }
    private int plv;

    public int getPlv() {
        return plv;
    }
    private int md;

    public int getMd() {
        return md;
    }
    private int fcb;

    public int getFcb() {
        return fcb;
    }
    private int wtl;

    public int getWtl() {
        return wtl;
    }
    private int uvd;

    public int getUvd() {
        return uvd;
    }
    private int ptz;

    public int getPtz() {
        return ptz;
    }
    private int ptz2;

    public int getPtz2() {
        return ptz2;
    }
    /**
     * msc is a String, so compare it with equals, not ==.
     */
    private String msc;

    public String getMsc() {
        return msc;
    }
    private int sdm;

    public int getSdm() {
        return sdm;
    }
    private int lot;

    public int getLot() {
        return lot;
    }
    private int ltl;

    public int getLtl() {
        return ltl;
    }
    private int ptc;

    public int getPtc() {
        return ptc;
    }
    private int las;

    public int getLas() {
        return las;
    }
    private int pcr;

    public int getPcr() {
        return pcr;
    }
    private int pvm;

    public int getPvm() {
        return pvm;
    }
    private int ptr;

    public int getPtr() {
        return ptr;
    }
    private int rng;

    public int getRng() {
        return rng;
    }
    /**
     * Like msc, the fields fey, pbr, dai, cai and bps2 are Strings among int flags, so null rather
     * than 0 marks them as absent.
     */
    private String fey;

    public String getFey() {
        return fey;
    }
    private int csf;

    public int getCsf() {
        return csf;
    }
    private String pbr;

    public String getPbr() {
        return pbr;
    }
    private int auf;

    public int getAuf() {
        return auf;
    }
    private int pbd;

    public int getPbd() {
        return pbd;
    }
    private int avd;

    public int getAvd() {
        return avd;
    }
    private int pvs;

    public int getPvs() {
        return pvs;
    }
    private int adb;

    public int getAdb() {
        return adb;
    }
    private int pbs;

    public int getPbs() {
        return pbs;
    }
    private int pbf;

    public int getPbf() {
        return pbf;
    }
    private int bps;

    public int getBps() {
        return bps;
    }
    /**
     * Unlike its neighbours, vst also has a setter, so it can be changed after the record is
     * built.
     */
    private int vst;

    public int getVst() {
        return vst;
    }

    public void setVst(int vst) {
        this.vst = vst;
    }
    private int pet;

    public int getPet() {
        return pet;
    }
    private int ai;

    public int getAi() {
        return ai;
    }
    /**
     * dai and cai hold text while ai just above holds an int; the three are separate fields.
     */
    private String dai;

    public String getDai() {
        return dai;
    }
    private String cai;

    public String getCai() {
        return cai;
    }
    private int ndr;

    public int getNdr() {
        return ndr;
    }
    private int fme;

    public int getFme() {
        return fme;
    }
    private int cst;

    public int getCst() {
        return cst;
    }
    private int evt3;

    public int getEvt3() {
        return evt3;
    }
    private int albt;

    public int getAlbt() {
        return albt;
    }
    private int dpc;

    public int getDpc() {
        return dpc;
    }
    private int gal;

    public int getGal() {
        return gal;
    }
    private int r90;

    public int getR90() {
        return r90;
    }
    private int p2p;

    public int getP2p() {
        return p2p;
    }
    /**
     * bps2 is a String while bps above is an int; they are separate fields with separate getters.
     */
    private String bps2;

    public String getBps2() {
        return bps2;
    }
    private int pbe;

    public int getPbe() {
        return pbe;
    }

    /**
     * The setters for bindingType, dpc, gal and idt sit here, apart from their fields; each
     * replaces the stored int without checks.
     */
    public void setBindingType(int bindingType) {
        this.bindingType = bindingType;
    }

    public void setDpc(int dpc) {
        this.dpc = dpc;
    }

    public void setGal(int gal) {
        this.gal = gal;
    }

    public void setIdt(int idt) {
        this.idt = idt;
    }
    /**
     * DeviceMessageStatus also has an int evt, which it sets through a setter; the two fields are
     * independent.
     */
    private int evt;

    public int getEvt() {
        return evt;
    }
}
