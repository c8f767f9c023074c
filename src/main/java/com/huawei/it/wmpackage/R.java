package com.huawei.it.wmpackage;

/**
 * Inner R
 *
 */
public final class R {
    private R() {
    }

    public static final class string {
        public static final int wm_need_upgrade_dialog_title = 2132018654;
        public static final int wm_need_upgrade_dialog_message = 2132018653;
        public static final int wm_need_upgrade_dialog_confirm = 2132018652;
        public static final int wm_need_upgrade_dialog_cancel = 2132018651;

        private string() {
        }
    }

}
