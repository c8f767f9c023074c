// Stand-in for HMS Scan Kit's com.huawei.hms.ml.scan.HmsScanAnalyzerOptions.
package com.huawei.hms.ml.scan;

/**
 * Which code types an analyzer looks for (a bit set of Scan Kit's type flags).
 */
public final class HmsScanAnalyzerOptions {
    final int scanTypes;

    private HmsScanAnalyzerOptions(int scanTypes) {
        this.scanTypes = scanTypes;
    }

    /** Builds {@link HmsScanAnalyzerOptions}. */
    public static final class Creator {
        private int scanTypes;

        public Creator setHmsScanTypes(int types) {
            scanTypes = types;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(scanTypes);
        }
    }
}
