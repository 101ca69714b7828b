/*
 * Parcelable row of the language picker: the tag, region and display name from the bundled list,
 * plus a selected flag for the current choice. writeToParcel writes the three strings and then the
 * flag as one byte. The Parcel constructor, reached through CREATOR, reads them back in the same
 * order.
 */
package android.dreame.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A language of the bundled list (assets/language.json): its tag ("zh", or "default" for the
 * system language), the region it is for ("TW", or empty) and its name in itself.
 */
public class LanguageBean implements Parcelable {

    private String langTag;
    private String country;
    private String displayLang;
    /**
     * Changed through setSelected. It travels in the parcel as one byte, 1 for true and 0 for
     * false.
     */
    private boolean selected;

    public LanguageBean() {
    }

    /**
     * Must mirror writeToParcel field for field. Reading in another order would put the region
     * into langTag and the display name into country.
     */
    protected LanguageBean(Parcel in) {
        langTag = in.readString();
        country = in.readString();
        displayLang = in.readString();
        selected = in.readByte() != 0;
    }

    /**
     * The framework finds this field by name to rebuild LanguageBean objects and arrays, so it
     * must stay public and static.
     */
    public static final Creator<LanguageBean> CREATOR = new Creator<LanguageBean>() {
        @Override
        public LanguageBean createFromParcel(Parcel in) {
            return new LanguageBean(in);
        }

        @Override
        public LanguageBean[] newArray(int size) {
            return new LanguageBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(langTag);
        dest.writeString(country);
        dest.writeString(displayLang);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    /**
     * Returns 0 because only strings and a byte are written, and no file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getLangTag() {
        return langTag;
    }

    public void setLangTag(String langTag) {
        this.langTag = langTag;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDisplayLang() {
        return displayLang;
    }

    public void setDisplayLang(String displayLang) {
        this.displayLang = displayLang;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
