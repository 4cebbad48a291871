/*
 * Stand-in for Huawei Scan Kit (com.huawei.hms.ml.scan), which no reachable registry serves.
 * What ScanUtil looks for in a picture: the code types, and whether the picture is a photo
 * (taken or picked) rather than a camera frame, which makes the decoder try harder.
 */
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {

    private final int[] scanTypes;
    private final boolean photoMode;

    private HmsScanAnalyzerOptions(int[] scanTypes, boolean photoMode) {
        this.scanTypes = scanTypes;
        this.photoMode = photoMode;
    }

    public int[] getScanTypes() {
        return scanTypes.clone();
    }

    public boolean isPhotoMode() {
        return photoMode;
    }

    public static class Creator {

        private int[] scanTypes = {HmsScan.QRCODE_SCAN_TYPE};
        private boolean photoMode;

        public Creator setHmsScanTypes(int type, int... moreTypes) {
            scanTypes = new int[moreTypes.length + 1];
            scanTypes[0] = type;
            System.arraycopy(moreTypes, 0, scanTypes, 1, moreTypes.length);
            return this;
        }

        public Creator setPhotoMode(boolean photoMode) {
            this.photoMode = photoMode;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(scanTypes, photoMode);
        }
    }
}
