/*
 * Stand-in for Huawei ScanKit (not served here): which code types to look for, and whether to
 * report every code in the frame or the first.
 */
package com.huawei.hms.ml.scan;

public class HmsScanFrameOptions {
    final boolean multiMode;
    /**
     * The photo mode flag is stored, but no getter exposes it and decode never reads it. In
     * ScanKit it tells the scanner to treat the input as a still picture rather than a camera
     * frame.
     */
    final boolean photoMode;
    final int[] scanTypes;

    private HmsScanFrameOptions(Creator creator) {
        multiMode = creator.multiMode;
        photoMode = creator.photoMode;
        scanTypes = creator.scanTypes;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public int[] getScanTypes() {
        return scanTypes;
    }

    public static class Creator {
        private boolean multiMode;
        private boolean photoMode;
        private int[] scanTypes = {HmsScanBase.QRCODE_SCAN_TYPE};

        public Creator setMultiMode(boolean multiMode) {
            this.multiMode = multiMode;
            return this;
        }

        public Creator setPhotoMode(boolean photoMode) {
            this.photoMode = photoMode;
            return this;
        }

        public Creator setHmsScanTypes(int type, int... moreTypes) {
            scanTypes = new int[moreTypes.length + 1];
            scanTypes[0] = type;
            System.arraycopy(moreTypes, 0, scanTypes, 1, moreTypes.length);
            return this;
        }

        public HmsScanFrameOptions create() {
            return new HmsScanFrameOptions(this);
        }
    }
}
