package com.huawei.gaia.map.baidu.location;

public final class R {

    private R() {
    }

    public static final class string {

        /**
         * 同意隐私政策的提示文字
         */
        public static final int gaia_agree_privacy_notice = 0x7f14024b;

        private string() {

        }
    }
}
