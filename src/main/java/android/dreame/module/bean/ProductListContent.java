/*
 * Holds one catalogue product read-only: plain strings plus two ImageDTO pictures, popup and
 * mainImage, each wrapping a single image URL. No field has an initializer, so anything left unset
 * reads as null.
 */
package android.dreame.module.bean;

import java.io.Serializable;

/** A product of the catalogue: its model, names and pictures. */
public class ProductListContent implements Serializable {

    private String model;
    private String productId;
    private String displayName;
    private ImageDTO popup;
    private ImageDTO mainImage;
    private String scType;
    private String remark;

    public String getModel() {
        return model;
    }

    public String getProductId() {
        return productId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public ImageDTO getPopup() {
        return popup;
    }

    public ImageDTO getMainImage() {
        return mainImage;
    }

    public String getScType() {
        return scType;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Shared by both pictures, so the URL is reached in two steps, and a null picture must be
     * checked before getImageUrl is called.
     */
    public static class ImageDTO implements Serializable {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
