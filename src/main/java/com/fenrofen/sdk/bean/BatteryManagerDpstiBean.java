/*
 * Holds a week of per-day counters parsed by Gson from JSON shaped as {"data": {"mon": {...}, ...,
 * "sun": {...}}, "t": n}. The outer bean keeps the "data" object and a top-level int "t". DataDTO
 * keeps one object per weekday under a lowercase three-letter key, and each day object carries the
 * four int counters pt, wt, ac and mc. Gson fills every field by reflection through the
 * @SerializedName keys, so the accessors only read or replace parsed values and nothing is checked
 * or derived. A day absent from the JSON stays null, while a counter absent inside a present day
 * stays 0.
 */
package com.fenrofen.sdk.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BatteryManagerDpstiBean {

    /**
     * Null when the JSON has no "data" key or sets it to null, so callers must check it before
     * reaching any day.
     */
    @SerializedName("data")
    private DataDTO data;
    /**
     * Declared int, unlike the long "t" in the other battery beans, so Gson rejects a number
     * outside the int range instead of widening it.
     */
    @SerializedName("t")
    private int t;

    /**
     * Returns the held object itself, so edits made through its setters change this bean.
     */
    public DataDTO getData() {
        return data;
    }

    public int getT() {
        return t;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setT(int t) {
        this.t = t;
    }

    /**
     * Seven fields of seven distinct but identically shaped types, one per weekday; with no shared
     * type or index, walking the week means calling the seven getters one by one.
     */
    public static class DataDTO {

        @SerializedName("fri")
        private FriDTO fri;

        @SerializedName("mon")
        private MonDTO mon;

        @SerializedName("sat")
        private SatDTO sat;

        @SerializedName("sun")
        private SunDTO sun;

        @SerializedName("thu")
        private ThuDTO thu;

        @SerializedName("tue")
        private TueDTO tue;

        @SerializedName("wed")
        private WedDTO wed;

        /**
         * Each day getter returns null when its key was missing or JSON null, not an all-zero
         * object.
         */
        public FriDTO getFri() {
            return fri;
        }

        public MonDTO getMon() {
            return mon;
        }

        public SatDTO getSat() {
            return sat;
        }

        public SunDTO getSun() {
            return sun;
        }

        public ThuDTO getThu() {
            return thu;
        }

        public TueDTO getTue() {
            return tue;
        }

        public WedDTO getWed() {
            return wed;
        }

        /**
         * Each day setter replaces the whole object; setting null drops that day, and Gson's
         * default output then omits its key because null fields are skipped.
         */
        public void setFri(FriDTO fri) {
            this.fri = fri;
        }

        public void setMon(MonDTO mon) {
            this.mon = mon;
        }

        public void setSat(SatDTO sat) {
            this.sat = sat;
        }

        public void setSun(SunDTO sun) {
            this.sun = sun;
        }

        public void setThu(ThuDTO thu) {
            this.thu = thu;
        }

        public void setTue(TueDTO tue) {
            this.tue = tue;
        }

        public void setWed(WedDTO wed) {
            this.wed = wed;
        }

        /**
         * Same four keys, types and zero defaults as the six other day classes; a field added or
         * renamed here has to be repeated in each of them for the days to stay parallel.
         */
        public static class FriDTO {
            /**
             * 前端推流时间
             */
            @SerializedName("pt")
            private int pt = 0;
            /**
             * 低电开启服务时间
             */
            @SerializedName("wt")
            private int wt = 0;
            /**
             * 告警次数
             */
            @SerializedName("ac")
            private int ac = 0;
            /**
             * manual capturing 主动抓拍次数
             */
            @SerializedName("mc")
            private int mc = 0;

            /**
             * Getters return stored values unchanged: for {"fri":{"ac":3}} getAc gives 3 and the
             * other three getters give 0.
             */
            public int getAc() {
                return ac;
            }

            public int getMc() {
                return mc;
            }

            public int getPt() {
                return pt;
            }

            public int getWt() {
                return wt;
            }

            /**
             * Setters store any int, negatives included, with no range check.
             */
            public void setAc(int ac) {
                this.ac = ac;
            }

            public void setMc(int mc) {
                this.mc = mc;
            }

            public void setPt(int pt) {
                this.pt = pt;
            }

            public void setWt(int wt) {
                this.wt = wt;
            }
        }

        /**
         * Filled from the "mon" key; Gson also accepts a quoted number such as "pt":"12" for these
         * int fields.
         */
        public static class MonDTO {
            /**
             * 前端推流时间
             */
            @SerializedName("pt")
            private int pt = 0;
            /**
             * 低电开启服务时间
             */
            @SerializedName("wt")
            private int wt = 0;
            /**
             * 告警次数
             */
            @SerializedName("ac")
            private int ac = 0;
            /**
             * 主动抓拍次数
             */
            @SerializedName("mc")
            private int mc = 0;

            public int getAc() {
                return ac;
            }

            public int getMc() {
                return mc;
            }

            public int getPt() {
                return pt;
            }

            public int getWt() {
                return wt;
            }

            public void setAc(int ac) {
                this.ac = ac;
            }

            public void setMc(int mc) {
                this.mc = mc;
            }

            public void setPt(int pt) {
                this.pt = pt;
            }

            public void setWt(int wt) {
                this.wt = wt;
            }
        }

        /**
         * Filled from the "sat" key; a fractional value such as "wt":1.5 makes Gson fail the whole
         * parse, since these fields take only whole ints.
         */
        public static class SatDTO {
            /**
             * 前端推流时间
             */
            @SerializedName("pt")
            private int pt = 0;
            /**
             * 低电开启服务时间
             */
            @SerializedName("wt")
            private int wt = 0;
            /**
             * 告警次数
             */
            @SerializedName("ac")
            private int ac = 0;
            /**
             * 主动抓拍次数
             */
            @SerializedName("mc")
            private int mc = 0;

            public int getAc() {
                return ac;
            }

            public int getMc() {
                return mc;
            }

            public int getPt() {
                return pt;
            }

            public int getWt() {
                return wt;
            }

            public void setAc(int ac) {
                this.ac = ac;
            }

            public void setMc(int mc) {
                this.mc = mc;
            }

            public void setPt(int pt) {
                this.pt = pt;
            }

            public void setWt(int wt) {
                this.wt = wt;
            }
        }

        /**
         * Filled from the "sun" key; a present but empty object {} gives an instance whose four
         * counters are all 0, unlike a missing key, which leaves DataDTO.sun null.
         */
        public static class SunDTO {
            /**
             * 前端推流时间
             */
            @SerializedName("pt")
            private int pt = 0;
            /**
             * 低电开启服务时间
             */
            @SerializedName("wt")
            private int wt = 0;
            /**
             * 告警次数
             */
            @SerializedName("ac")
            private int ac = 0;
            /**
             * 主动抓拍次数
             */
            @SerializedName("mc")
            private int mc = 0;

            public int getAc() {
                return ac;
            }

            public int getMc() {
                return mc;
            }

            public int getPt() {
                return pt;
            }

            public int getWt() {
                return wt;
            }

            public void setAc(int ac) {
                this.ac = ac;
            }

            public void setMc(int mc) {
                this.mc = mc;
            }

            public void setPt(int pt) {
                this.pt = pt;
            }

            public void setWt(int wt) {
                this.wt = wt;
            }
        }

        /**
         * Filled from the "thu" key; Gson ignores any key other than pt, wt, ac and mc inside the
         * object.
         */
        public static class ThuDTO {
            /**
             * 前端推流时间
             */
            @SerializedName("pt")
            private int pt = 0;
            /**
             * 低电开启服务时间
             */
            @SerializedName("wt")
            private int wt = 0;
            /**
             * 告警次数
             */
            @SerializedName("ac")
            private int ac = 0;
            /**
             * 主动抓拍次数
             */
            @SerializedName("mc")
            private int mc = 0;

            public int getAc() {
                return ac;
            }

            public int getMc() {
                return mc;
            }

            public int getPt() {
                return pt;
            }

            public int getWt() {
                return wt;
            }

            public void setAc(int ac) {
                this.ac = ac;
            }

            public void setMc(int mc) {
                this.mc = mc;
            }

            public void setPt(int pt) {
                this.pt = pt;
            }

            public void setWt(int wt) {
                this.wt = wt;
            }
        }

        /**
         * Filled from the "tue" key; a JSON null for one counter, as in "mc":null, leaves that
         * primitive field at 0.
         */
        public static class TueDTO {
            /**
             * 前端推流时间
             */
            @SerializedName("pt")
            private int pt = 0;
            /**
             * 低电开启服务时间
             */
            @SerializedName("wt")
            private int wt = 0;
            /**
             * 告警次数
             */
            @SerializedName("ac")
            private int ac = 0;
            /**
             * 主动抓拍次数
             */
            @SerializedName("mc")
            private int mc = 0;

            public int getAc() {
                return ac;
            }

            public int getMc() {
                return mc;
            }

            public int getPt() {
                return pt;
            }

            public int getWt() {
                return wt;
            }

            public void setAc(int ac) {
                this.ac = ac;
            }

            public void setMc(int mc) {
                this.mc = mc;
            }

            public void setPt(int pt) {
                this.pt = pt;
            }

            public void setWt(int wt) {
                this.wt = wt;
            }
        }

        /**
         * Filled from the "wed" key; like the other day classes it has an implicit no-argument
         * constructor, so Gson runs the = 0 initializers before reading values.
         */
        public static class WedDTO {
            /**
             * 前端推流时间
             */
            @SerializedName("pt")
            private int pt = 0;
            /**
             * 低电开启服务时间
             */
            @SerializedName("wt")
            private int wt = 0;
            /**
             * 告警次数
             */
            @SerializedName("ac")
            private int ac = 0;
            /**
             * 主动抓拍次数
             */
            @SerializedName("mc")
            private int mc = 0;

            public int getAc() {
                return ac;
            }

            public int getMc() {
                return mc;
            }

            public int getPt() {
                return pt;
            }

            public int getWt() {
                return wt;
            }

            public void setAc(int ac) {
                this.ac = ac;
            }

            public void setMc(int mc) {
                this.mc = mc;
            }

            public void setPt(int pt) {
                this.pt = pt;
            }

            public void setWt(int wt) {
                this.wt = wt;
            }
        }
    }
}
