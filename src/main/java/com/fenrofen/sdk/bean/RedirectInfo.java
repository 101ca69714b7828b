/*
 * Holds a set of server address strings, a cache end time and two integer values, and carries them
 * across Android process boundaries through Parcel. writeToParcel and the Parcel constructor
 * handle the same eight fields in the same order, and CREATOR relies on that order to rebuild
 * instances. clone gives a field-by-field copy that callers can change without touching the
 * original.
 */
package com.fenrofen.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RedirectInfo implements Parcelable,Cloneable{

    @Override
    public Object clone()  {
        RedirectInfo o =null;
        try{
            o = (RedirectInfo)super.clone();
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * The write order is the wire format: long, four strings, int, string, int. A new field must
     * be appended here and read at the same position in the Parcel constructor, or every later
     * field is read from the wrong place.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(cacheEndTime);
        dest.writeString(apiServer);
        dest.writeString(logServer);
        dest.writeString(logConfig);
        dest.writeString(audioServer);
        dest.writeInt(supportClient);
        dest.writeString(logServerNew);
        dest.writeInt(devVersionCache);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, and readString gives back
     * null for any string that was written as null.
     */
    public RedirectInfo(Parcel in) {
        cacheEndTime = in.readLong();
        apiServer = in.readString();
        logServer = in.readString();
        logConfig = in.readString();
        audioServer = in.readString();
        supportClient = in.readInt();
        logServerNew = in.readString();
        devVersionCache = in.readInt();
    }

    /**
     * The Android framework uses this to rebuild RedirectInfo objects from a Parcel; newArray only
     * allocates, so every slot of the new array is null.
     */
    public static final Creator<RedirectInfo> CREATOR = new Creator<RedirectInfo>() {
        public RedirectInfo createFromParcel(Parcel source) {
            return new RedirectInfo(source);
        }

        public RedirectInfo[] newArray(int size) {
            return new RedirectInfo[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves every string null and every number zero until the setters fill them.
     */
    public RedirectInfo(){}

    private long cacheEndTime;
    private String apiServer;
    private String logServer;
    private String logConfig;
    private String audioServer;
    private int supportClient;
    private String logServerNew;
    private int devVersionCache;

    public long getCacheEndTime() {
        return cacheEndTime;
    }

    public void setCacheEndTime(long cacheEndTime) {
        this.cacheEndTime = cacheEndTime;
    }

    public String getApiServer() {
        return apiServer;
    }

    public void setApiServer(String apiServer) {
        this.apiServer = apiServer;
    }

    public String getLogServer() {
        return logServer;
    }

    public void setLogServer(String logServer) {
        this.logServer = logServer;
    }

    public String getLogConfig() {
        return logConfig;
    }

    public void setLogConfig(String logConfig) {
        this.logConfig = logConfig;
    }

    public String getAudioServer() {
        return audioServer;
    }

    public void setAudioServer(String audioServer) {
        this.audioServer = audioServer;
    }

    public int getSupportClient() {
        return supportClient;
    }

    public void setSupportClient(int supportClient) {
        this.supportClient = supportClient;
    }

    public String getLogServerNew() {
        return logServerNew;
    }

    public void setLogServerNew(String logServerNew) {
        this.logServerNew = logServerNew;
    }

    public int getDevVersionCache() {
        return devVersionCache;
    }

    public void setDevVersionCache(int devVersionCache) {
        this.devVersionCache = devVersionCache;
    }
}
