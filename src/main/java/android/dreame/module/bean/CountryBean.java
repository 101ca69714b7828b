/*
 * Lets a country row travel in an Intent or Bundle. writeToParcel writes the five strings and then
 * the two flags as single bytes. The Parcel constructor, which CREATOR calls, reads them back in
 * that same order.
 */
package android.dreame.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A country of the bundled list (assets/country.json): its local name, English name, ISO code
 * ({@code countryCode}, "CN"), phone code ({@code code}, "86") and index letter
 * ({@code character}). {@code index} marks a letter header row of the list, {@code selected} the
 * country chosen.
 */
public class CountryBean implements Parcelable {

    private String name;
    private String en;
    private String countryCode;
    private String code;
    private String character;
    private boolean index;
    private boolean selected;

    /**
     * Leaves every string null and both flags false until the setters fill them.
     */
    public CountryBean() {
    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them. If only one side
     * changes, every later value shifts into the wrong field; for example, code would land in
     * countryCode.
     */
    protected CountryBean(Parcel in) {
        name = in.readString();
        en = in.readString();
        countryCode = in.readString();
        code = in.readString();
        character = in.readString();
        // A non-zero byte reads back as true, matching writeToParcel, which writes 1 for true and
        // 0 for false.
        index = in.readByte() != 0;
        selected = in.readByte() != 0;
    }

    /**
     * The framework finds this static field by name to rebuild single instances and arrays from a
     * Parcel, so it must stay public and keep this name.
     */
    public static final Creator<CountryBean> CREATOR = new Creator<CountryBean>() {
        @Override
        public CountryBean createFromParcel(Parcel in) {
            return new CountryBean(in);
        }

        @Override
        public CountryBean[] newArray(int size) {
            return new CountryBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(en);
        dest.writeString(countryCode);
        dest.writeString(code);
        dest.writeString(character);
        dest.writeByte((byte) (index ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    /**
     * Returns 0 because no file descriptor is written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public boolean isIndex() {
        return index;
    }

    public void setIndex(boolean index) {
        this.index = index;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
