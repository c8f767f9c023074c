package com.huawei.partner360phone.mvvmApp.extapi;

/**
 * The JSON shapes of the app's mini-program bridge (AppExtJSBridge): what a page sends, as
 * {"option": ...}, and what the app answers.
 */
public final class AppExt {
    private AppExt() {
    }

    /** An answer: a value in data, or the soft keyboard's height. */
    public static class HwCommonOption {
        public String data;

        public String keyboardHeight;
    }

    /** A request whose option is an object. */
    public static class WmParams<T> {
        private T option;

        public T getOption() {
            return option;
        }
    }

    /** addEventListener: the event, "volume" or "softKeyboardChange". */
    public static class WmEventInfo {
        public String type;
    }

    /** imageToBase64: the picture's URL. */
    public static class ImagePathParam {
        private String option;

        public String getOption() {
            return option;
        }
    }

    /** tellMobileVolume: the volume to set. */
    public static class VolumeParam {
        private int option;

        public int getOption() {
            return option;
        }
    }

    /** messageSitioWebFn: a web resource by id, or a page by URL, with its resource type. */
    public static class WebInfoParam {
        public String type;

        public String resourceId;

        public String url;

        public String title;
    }

    /** messageWechatFn: a page shared to WeChat (scene type: chat or moments). */
    public static class ShareInfo {
        public String icon;

        private String shareUrl;

        private int type;

        private String title;

        private String des;

        public String getShareUrl() {
            return shareUrl;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getDes() {
            return des;
        }
    }

    /** startPage: the mini-program page to open. */
    public static class WmChildParam {
        public String url;
    }

    /** clickReport: what was clicked. */
    public static class ReportParam {
        public String resourceId;

        public String resourceName;
    }

    /** messageSaveImage: a picture as a Base64 data URL. */
    public static class ImageInfo {
        public String img;
    }
}
