/*
 * Carries one share recipient through a Parcel. writeToParcel writes uid, name, avatar and
 * sharedStatus in that order, and the protected Parcel constructor, reached through CREATOR, reads
 * them back in the same order.
 */
package android.dreame.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A user a device is shared with, and the state of that share (0 waiting, 1 accepted). */
public class ShareUserBean implements Parcelable {

    private String uid;
    private String name;
    private String avatar;
    private int sharedStatus;

    public ShareUserBean() {
    }

    /**
     * Must read in the write order. The first three values are all strings, so a swapped pair
     * would silently exchange values instead of failing.
     */
    protected ShareUserBean(Parcel in) {
        uid = in.readString();
        name = in.readString();
        avatar = in.readString();
        sharedStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeInt(sharedStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShareUserBean> CREATOR = new Creator<ShareUserBean>() {
        @Override
        public ShareUserBean createFromParcel(Parcel in) {
            return new ShareUserBean(in);
        }

        @Override
        public ShareUserBean[] newArray(int size) {
            return new ShareUserBean[size];
        }
    };

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * No setter exists in this class, so its own code sets sharedStatus only in the Parcel
     * constructor.
     */
    public int getSharedStatus() {
        return sharedStatus;
    }
}
