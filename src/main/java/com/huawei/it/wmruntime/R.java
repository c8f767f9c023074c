package com.huawei.it.wmruntime;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int checked = 2130968853;
        public static final int thumbColor = 2130970362;
        public static final int thumbColorOff = 2130970363;
        public static final int thumbColorOn = 2130970364;
        public static final int thumbHeight = 2130970366;
        public static final int thumbRadius = 2130970370;
        public static final int thumbShadowColor = 2130970371;
        public static final int thumbShadowColorOff = 2130970372;
        public static final int thumbShadowColorOn = 2130970373;
        public static final int thumbShadowSpread = 2130970374;
        public static final int thumbShadowX = 2130970375;
        public static final int thumbShadowY = 2130970376;
        public static final int thumbSize = 2130970377;
        public static final int thumbWidth = 2130970383;
        public static final int trackColorOff = 2130970475;
        public static final int trackColorOn = 2130970476;
        public static final int trackHeight = 2130970481;
        public static final int trackRadius = 2130970482;
        public static final int trackWidth = 2130970486;

        private attr() {
        }
    }

    public static final class color {
        public static final int wm_runtime_bg_color = 2131101313;
        public static final int wm_runtime_bg_color_content = 2131101314;
        public static final int wm_runtime_bg_color_dialog = 2131101315;
        public static final int wm_runtime_bg_color_setting_access_list = 2131101316;
        public static final int wm_runtime_bg_color_title_bar = 2131101317;
        public static final int wm_runtime_bg_color_title_bar_capsule = 2131101318;
        public static final int wm_runtime_border_color_title_bar_capsule = 2131101319;
        public static final int wm_runtime_button_color = 2131101320;
        public static final int wm_runtime_button_color_title_bar_capsule_dark = 2131101321;
        public static final int wm_runtime_button_color_title_bar_capsule_light = 2131101322;
        public static final int wm_runtime_divider_color = 2131101323;
        public static final int wm_runtime_divider_color_setting = 2131101324;
        public static final int wm_runtime_divider_color_title_bar_capsule = 2131101325;
        public static final int wm_runtime_mask_color = 2131101326;
        public static final int wm_runtime_switch_thumb_color = 2131101327;
        public static final int wm_runtime_switch_thumb_shadow_color = 2131101328;
        public static final int wm_runtime_switch_track_off_color = 2131101329;
        public static final int wm_runtime_switch_track_on_color = 2131101330;
        public static final int wm_runtime_text_color = 2131101331;
        public static final int wm_runtime_text_color_blue = 2131101332;
        public static final int wm_runtime_text_color_default_page = 2131101333;
        public static final int wm_runtime_text_color_grey = 2131101334;
        public static final int wm_runtime_transparent = 2131101335;

        private color() {
        }
    }

    public static final class dimen {
        public static final int wm_runtime_capsule_height = 2131167076;
        public static final int wm_runtime_capsule_width = 2131167077;
        public static final int wm_runtime_switch_thumb_shadow_spread = 2131167078;
        public static final int wm_runtime_switch_thumb_size = 2131167079;
        public static final int wm_runtime_switch_track_height = 2131167080;
        public static final int wm_runtime_switch_track_width = 2131167081;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int wm_runtime_arrow_back = 2131232623;
        public static final int wm_runtime_bottom_menu_dialog_bg = 2131232624;
        public static final int wm_runtime_empty = 2131232625;
        public static final int wm_runtime_miniapp_avatar_default = 2131232626;
        public static final int wm_runtime_nav_capsule_bg = 2131232627;
        public static final int wm_runtime_nav_capsule_close = 2131232628;
        public static final int wm_runtime_nav_capsule_more = 2131232629;
        public static final int wm_runtime_nav_setting = 2131232630;

        private drawable() {
        }
    }

    public static final class id {
        public static final int accessLayout = 2131427367;
        public static final int accessListView = 2131427368;
        public static final int accessName = 2131427369;
        public static final int access_item_divider = 2131427370;
        public static final int access_item_label = 2131427371;
        public static final int access_item_switch = 2131427372;
        public static final int back = 2131427482;
        public static final int dept = 2131427733;
        public static final int emptyLayout = 2131427836;
        public static final int emptyName = 2131427837;
        public static final int error_msg = 2131427852;
        public static final int icon = 2131428103;
        public static final int info = 2131428161;
        public static final int lastUpdateDate = 2131428337;
        public static final int more = 2131428542;
        public static final int name = 2131428572;
        public static final int poweredBy = 2131428695;
        public static final int serFrom = 2131429027;
        public static final int serOwners = 2131429028;
        public static final int setting = 2131429030;
        public static final int size = 2131429052;
        public static final int titleBarName = 2131429198;
        public static final int versionName = 2131429511;
        public static final int wmNavBarArrowBack = 2131429585;
        public static final int wmNavBarClose = 2131429586;
        public static final int wmNavBarLeft = 2131429587;
        public static final int wmNavBarMore = 2131429588;
        public static final int wmNavBarRightContainer = 2131429589;
        public static final int wmNavBarTitle = 2131429590;
        public static final int wmNavBarViewDivider = 2131429591;
        public static final int wm_activity_container = 2131429592;
        public static final int wm_bottom_menu_about = 2131429594;
        public static final int wm_bottom_menu_cancel = 2131429595;
        public static final int wm_bottom_menu_item_label = 2131429596;
        public static final int wm_bottom_menu_list = 2131429597;
        public static final int wm_component_container = 2131429598;
        public static final int wm_load_local = 2131429609;
        public static final int wm_load_msg = 2131429610;
        public static final int wm_load_retry = 2131429611;
        public static final int wm_loading = 2131429612;
        public static final int wm_progress = 2131429613;
        public static final int wm_title_bar = 2131429614;
        public static final int wm_watermark = 2131429616;
        public static final int wm_webview = 2131429617;

        private id() {
        }
    }

    public static final class layout {
        public static final int wm_activity = 2131624490;
        public static final int wm_bottom_menu_dialog = 2131624494;
        public static final int wm_bottom_menu_item = 2131624495;
        public static final int wm_component = 2131624496;
        public static final int wm_fragment = 2131624500;
        public static final int wm_loading = 2131624501;
        public static final int wm_mini_about = 2131624502;
        public static final int wm_mini_more = 2131624503;
        public static final int wm_mini_setting = 2131624504;
        public static final int wm_mini_setting_access_item = 2131624505;
        public static final int wm_sandbox = 2131624506;
        public static final int wm_title_bar = 2131624507;

        private layout() {
        }
    }

    public static final class string {
        public static final int wm_about = 2132018627;
        public static final int wm_app_info = 2132018628;
        public static final int wm_blank_placeholder = 2132018629;
        public static final int wm_cancel = 2132018638;
        public static final int wm_description = 2132018642;
        public static final int wm_description_none = 2132018643;
        public static final int wm_languages = 2132018647;
        public static final int wm_languages_all = 2132018648;
        public static final int wm_load_local = 2132018649;
        public static final int wm_loading_tips = 2132018650;
        public static final int wm_owner = 2132018656;
        public static final int wm_parent_product = 2132018657;
        public static final int wm_service_from = 2132018665;
        public static final int wm_service_more = 2132018666;
        public static final int wm_settings = 2132018667;
        public static final int wm_settings_access_tip_after = 2132018668;
        public static final int wm_settings_access_tip_before = 2132018669;
        public static final int wm_settings_empty_tip_after = 2132018670;
        public static final int wm_settings_empty_tip_before = 2132018671;
        public static final int wm_size = 2132018672;
        public static final int wm_try_again_tips = 2132018673;
        public static final int wm_update_time = 2132018674;
        public static final int wm_updated = 2132018675;
        public static final int wm_user_dept = 2132018676;
        public static final int wm_user_support = 2132018677;
        public static final int wm_version = 2132018678;

        private string() {
        }
    }

    public static final class style {
        public static final int WmBottomMenuDialogStyle = 2132083945;

        private style() {
        }
    }

    public static final class styleable {
        public static final int WmSwitch_checked = 0;
        public static final int WmSwitch_thumbColor = 1;
        public static final int WmSwitch_thumbColorOff = 2;
        public static final int WmSwitch_thumbColorOn = 3;
        public static final int WmSwitch_thumbHeight = 4;
        public static final int WmSwitch_thumbRadius = 5;
        public static final int WmSwitch_thumbShadowColor = 6;
        public static final int WmSwitch_thumbShadowColorOff = 7;
        public static final int WmSwitch_thumbShadowColorOn = 8;
        public static final int WmSwitch_thumbShadowSpread = 9;
        public static final int WmSwitch_thumbShadowX = 10;
        public static final int WmSwitch_thumbShadowY = 11;
        public static final int WmSwitch_thumbSize = 12;
        public static final int WmSwitch_thumbWidth = 13;
        public static final int WmSwitch_trackColorOff = 14;
        public static final int WmSwitch_trackColorOn = 15;
        public static final int WmSwitch_trackHeight = 16;
        public static final int WmSwitch_trackRadius = 17;
        public static final int WmSwitch_trackWidth = 18;
        public static final int[] WmSwitch = new int[]{R.attr.checked, R.attr.thumbColor, R.attr.thumbColorOff, R.attr.thumbColorOn, R.attr.thumbHeight, R.attr.thumbRadius, R.attr.thumbShadowColor, R.attr.thumbShadowColorOff, R.attr.thumbShadowColorOn, R.attr.thumbShadowSpread, R.attr.thumbShadowX, R.attr.thumbShadowY, R.attr.thumbSize, R.attr.thumbWidth, R.attr.trackColorOff, R.attr.trackColorOn, R.attr.trackHeight, R.attr.trackRadius, R.attr.trackWidth};

        private styleable() {
        }
    }
}
