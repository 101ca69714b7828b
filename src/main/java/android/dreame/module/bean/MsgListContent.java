/*
 * Carries one device message through a Parcel: writeToParcel flattens it, and CREATOR rebuilds it
 * through the protected Parcel constructor, so both must keep the same field order. The localized
 * texts travel as a string map, and the source travels as its bare string value. The selected flag
 * is transient and is neither written nor read, so a rebuilt message always starts unselected.
 */
package android.dreame.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/** A device message: its text by language, when it was sent, its kind and where it came from. */
public class MsgListContent implements Parcelable {

    private String messageId;
    private String sendTime;
    /** 0 plain text, 1 text with a link to the solution. */
    private int type;
    private boolean read;
    private Map<String, String> localizationContents;
    private Source source;
    /** Whether the row is ticked in the list (not sent by the server). */
    private transient boolean selected;

    public MsgListContent() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, time, type, read byte, map, source
     * value. Reordering either side shifts every later value.
     */
    protected MsgListContent(Parcel in) {
        messageId = in.readString();
        sendTime = in.readString();
        type = in.readInt();
        read = in.readByte() != 0;
        // A fresh map is filled here, so a rebuilt message always has a non-null map, even when
        // the sender's map was null.
        localizationContents = new HashMap<>();
        in.readMap(localizationContents, String.class.getClassLoader());
        String sourceValue = in.readString();
        // A Source whose value was null is written as null, so it comes back as no source at all,
        // not as a Source holding null.
        source = sourceValue == null ? null : new Source(sourceValue);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageId);
        dest.writeString(sendTime);
        dest.writeInt(type);
        dest.writeByte((byte) (read ? 1 : 0));
        dest.writeMap(localizationContents);
        dest.writeString(source == null ? null : source.getValue());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MsgListContent> CREATOR = new Creator<MsgListContent>() {
        @Override
        public MsgListContent createFromParcel(Parcel in) {
            return new MsgListContent(in);
        }

        @Override
        public MsgListContent[] newArray(int size) {
            return new MsgListContent[size];
        }
    };

    public String getMessageId() {
        return messageId;
    }

    public String getSendTime() {
        return sendTime;
    }

    public int getType() {
        return type;
    }

    public boolean isRead() {
        return read;
    }

    public Map<String, String> getLocalizationContents() {
        return localizationContents;
    }

    public Source getSource() {
        return source;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The plug-in page that the message's solution link opens. */
    public static class Source {
        private String value;

        public Source(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
