/*
 * Pairs an index with a nested PtzDTO position and two URL strings; every field has a getter and a
 * setter.
 */
package com.fenrofen.sdk.bean;

/** Data of the camera SDK, as its callers use it. */
public class PrefabricationPointBean {
    /**
     * A boxed Integer, so getIdx can return null, and unboxing that null into an int throws
     * NullPointerException.
     */
    private Integer idx;
    /**
     * setPtz stores the reference it is given, so later changes to that PtzDTO also show through
     * this bean.
     */
    private PtzDTO ptz;
    private String imageUrl;
    private String url;

    public Integer getIdx() {
        return idx;
    }

    public void setIdx(Integer idx) {
        this.idx = idx;
    }

    public PtzDTO getPtz() {
        return ptz;
    }

    public void setPtz(PtzDTO ptz) {
        this.ptz = ptz;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** One PTZ preset point: pan, tilt and the video id (sent as "v_id"). */
    public static class PtzDTO {
        private int p;
        private int t;
        /**
         * Gson matches the JSON key to this field whatever the Java field is called, so renaming
         * vId leaves the JSON unchanged.
         */
        @com.google.gson.annotations.SerializedName("v_id")
        private int vId;

        public int getP() {
            return p;
        }

        public void setP(int p) {
            this.p = p;
        }

        public int getT() {
            return t;
        }

        public void setT(int t) {
            this.t = t;
        }

        public int getVId() {
            return vId;
        }

        public void setVId(int vId) {
            this.vId = vId;
        }
    }
}
