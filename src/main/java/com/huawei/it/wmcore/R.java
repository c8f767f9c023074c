package com.huawei.it.wmcore;

public final class R {
    private R() {
    }

    public static final class dimen {
        public static final int wm_border_0_5x = 2131167034;
        public static final int wm_border_2x = 2131167035;
        public static final int wm_border_4x = 2131167036;
        public static final int wm_border_8x = 2131167037;
        public static final int wm_border_base = 2131167038;
        public static final int wm_font_body_l = 2131167039;
        public static final int wm_font_body_m = 2131167040;
        public static final int wm_font_body_s = 2131167041;
        public static final int wm_font_caption_m = 2131167042;
        public static final int wm_font_caption_s = 2131167043;
        public static final int wm_font_display_l = 2131167044;
        public static final int wm_font_display_m = 2131167045;
        public static final int wm_font_display_s = 2131167046;
        public static final int wm_font_display_xl = 2131167047;
        public static final int wm_font_display_xs = 2131167048;
        public static final int wm_font_headline_l = 2131167049;
        public static final int wm_font_headline_m = 2131167050;
        public static final int wm_font_headline_s = 2131167051;
        public static final int wm_font_headline_xl = 2131167052;
        public static final int wm_font_headline_xs = 2131167053;
        public static final int wm_font_headline_xxl = 2131167054;
        public static final int wm_font_headline_xxs = 2131167055;
        public static final int wm_image_avatar_l = 2131167056;
        public static final int wm_image_avatar_m = 2131167057;
        public static final int wm_image_avatar_s = 2131167058;
        public static final int wm_image_avatar_xl = 2131167059;
        public static final int wm_image_avatar_xs = 2131167060;
        public static final int wm_image_default_base = 2131167061;
        public static final int wm_image_icon_l = 2131167062;
        public static final int wm_image_icon_m = 2131167063;
        public static final int wm_image_icon_s = 2131167064;
        public static final int wm_image_icon_xl = 2131167065;
        public static final int wm_image_icon_xs = 2131167066;
        public static final int wm_image_icon_xxl = 2131167067;
        public static final int wm_radius_0_5x = 2131167069;
        public static final int wm_radius_2x = 2131167070;
        public static final int wm_radius_5x = 2131167071;
        public static final int wm_radius_8x = 2131167072;
        public static final int wm_radius_base = 2131167073;
        public static final int wm_radius_full = 2131167074;
        public static final int wm_radius_none = 2131167075;
        public static final int wm_space_0_5x = 2131167082;
        public static final int wm_space_100x = 2131167083;
        public static final int wm_space_12x = 2131167084;
        public static final int wm_space_2_5x = 2131167085;
        public static final int wm_space_2x = 2131167086;
        public static final int wm_space_3_5x = 2131167087;
        public static final int wm_space_3x = 2131167088;
        public static final int wm_space_4_5x = 2131167089;
        public static final int wm_space_4x = 2131167090;
        public static final int wm_space_5x = 2131167091;
        public static final int wm_space_6x = 2131167092;
        public static final int wm_space_base = 2131167093;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int wm_custom_toast_background = 2131232616;

        private drawable() {
        }
    }

    public static final class id {
        public static final int wm_custom_snackbar_text = 2131429599;

        private id() {
        }
    }

    public static final class layout {
        public static final int wm_custom_snackbar_layout = 2131624497;

        private layout() {
        }
    }

    public static final class string {
        public static final int wm_openNavigation_dName = 2132018655;

        private string() {
        }
    }

    public static final class style {
        public static final int Wm_Theme_Activity = 2132083943;
        public static final int Wm_Theme_Translucent = 2132083944;

        private style() {
        }
    }

    public static final class xml {
        public static final int wm_provider_paths = 2132213770;

        private xml() {
        }
    }
}
