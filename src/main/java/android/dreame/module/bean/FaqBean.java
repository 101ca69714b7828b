/*
 * Holds a product's questions and answers in two Parcelable classes. FaqsDTO is one question title
 * with its answer parts, and BodyItemsDTO is one part of text. FaqsDTO writes its title and then
 * its parts as a typed list, so a whole question can be passed between screens, and its Parcel
 * constructor reads them back in that order. Neither class has a public constructor, so code
 * outside parceling cannot create them with new.
 */
package android.dreame.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** A product's questions and answers. */
public class FaqBean {

    /** One question (title) and the parts of its answer. */
    public static class FaqsDTO implements Parcelable {
        private String title;
        private List<BodyItemsDTO> bodyItems;

        public String getTitle() {
            return title;
        }

        public List<BodyItemsDTO> getBodyItems() {
            return bodyItems;
        }

        protected FaqsDTO(Parcel in) {
            title = in.readString();
            // The list is created first because readTypedList fills a list it is given. It reads
            // the item count and then rebuilds each item through BodyItemsDTO.CREATOR.
            bodyItems = new ArrayList<>();
            in.readTypedList(bodyItems, BodyItemsDTO.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            // writeTypedList writes the count and then each item through its own writeToParcel,
            // without class names. That is why the reader must name BodyItemsDTO.CREATOR itself.
            dest.writeTypedList(bodyItems);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<FaqsDTO> CREATOR = new Creator<FaqsDTO>() {
            @Override
            public FaqsDTO createFromParcel(Parcel in) {
                return new FaqsDTO(in);
            }

            @Override
            public FaqsDTO[] newArray(int size) {
                return new FaqsDTO[size];
            }
        };
    }

    /** One part of an answer. */
    public static class BodyItemsDTO implements Parcelable {
        private String content;

        public String getContent() {
            return content;
        }

        /**
         * Reads the one string that writeToParcel writes, so both sides stay in step.
         */
        protected BodyItemsDTO(Parcel in) {
            content = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(content);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<BodyItemsDTO> CREATOR = new Creator<BodyItemsDTO>() {
            @Override
            public BodyItemsDTO createFromParcel(Parcel in) {
                return new BodyItemsDTO(in);
            }

            @Override
            public BodyItemsDTO[] newArray(int size) {
                return new BodyItemsDTO[size];
            }
        };
    }
}
