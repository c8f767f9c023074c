package com.huawei.anyoffice.sdk;

/**
 * The user's logging policy: the monitoring log level and the screenshot logging level, each kept
 * as the number the policy server sends.
 */
public class SDKLogOption {
    /**
     * Monitoring log level; a higher number logs more.
     */
    public enum MonStatus {
        CLOSE("0"), ERROR("1"), WARN("2"), INFO("3"), DEBUG("4");

        private final String value;

        MonStatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * The status sent as value; CLOSE for an unknown value.
         */
        public static MonStatus getStatus(String value) {
            for (MonStatus status : values()) {
                if (status.value.equals(value)) {
                    return status;
                }
            }
            return CLOSE;
        }
    }

    /**
     * Screenshot logging: none, a log line, or a log line with the picture.
     */
    public enum ScreenShotStatus {
        CLOSE("0"), LOG("1"), PICTURE("2");

        private final String value;

        ScreenShotStatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * The status sent as value; CLOSE for an unknown value.
         */
        public static ScreenShotStatus getStatus(String value) {
            for (ScreenShotStatus status : values()) {
                if (status.value.equals(value)) {
                    return status;
                }
            }
            return CLOSE;
        }
    }

    private String monStatus;
    private String screenShotStatus;

    public SDKLogOption(MonStatus monStatus, ScreenShotStatus screenShotStatus) {
        this.monStatus = monStatus.getValue();
        this.screenShotStatus = screenShotStatus.getValue();
    }

    public String getMonStatus() {
        return monStatus;
    }

    public void setMonStatus(String monStatus) {
        this.monStatus = monStatus;
    }

    public String getScreenShotStatus() {
        return screenShotStatus;
    }

    public void setScreenShotStatus(String screenShotStatus) {
        this.screenShotStatus = screenShotStatus;
    }

    /**
     * This option as the policy document the policy server sends.
     */
    public String toPolicy() {
        return "<map>" + item("monStatus", monStatus) + item("isScreenShotLog", screenShotStatus) + "</map>";
    }

    private static String item(String key, String value) {
        return "<item><key>" + key + "</key><value>" + value + "</value><type>string</type></item>";
    }
}
