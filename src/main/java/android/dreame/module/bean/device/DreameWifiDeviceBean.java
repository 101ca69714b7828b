/*
 * Holds one scanned device as plain mutable fields, which callers fill through setters. Every
 * field has a getter and a setter, and nothing is checked or derived. The class has no equals or
 * hashCode, so lists and sets compare entries by identity.
 */
package android.dreame.module.bean.device;

/**
 * A device found by a Wi-Fi scan (its own access point), with the product it was matched to.
 */
public class DreameWifiDeviceBean {
    /**
     * SSID and wifiName are separate fields, and the class keeps no link between them; setting one
     * leaves the other as it was.
     */
    private String SSID;
    private String wifiName;
    private String name;
    private String productId;
    private String product_model;
    private String product_pic_url;
    private String imageUrl;
    private String scType;
    /**
     * Both flags default to false, and this class attaches no rule to them; callers decide what
     * sets and clears them.
     */
    private boolean update;
    private boolean select;
    /**
     * The class neither stamps nor compares this value, so it stays as last set until setTimestamp
     * is called again.
     */
    private long timestamp;
    /** The kind of scan that found it; the product picker renames type 18 devices. */
    private int type;
    /** What the scan that found it reported about it last. */
    private Object deviceWrapper;

    public String getSSID() {
        return SSID;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProduct_model() {
        return product_model;
    }

    public void setProduct_model(String product_model) {
        this.product_model = product_model;
    }

    public String getProduct_pic_url() {
        return product_pic_url;
    }

    public void setProduct_pic_url(String product_pic_url) {
        this.product_pic_url = product_pic_url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getScType() {
        return scType;
    }

    public void setScType(String scType) {
        this.scType = scType;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getDeviceWrapper() {
        return deviceWrapper;
    }

    /**
     * Stores the given reference as is and replaces the previous one. Because it is typed Object,
     * readers of getDeviceWrapper must check its type before casting.
     */
    public void setDeviceWrapper(Object deviceWrapper) {
        this.deviceWrapper = deviceWrapper;
    }
}
