package com.huawei.it.wmadapter;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int spinnerarr_backgroundcolor = 2130903053;
        public static final int spinnerarr_color = 2130903054;
        public static final int spinnerarr_margin = 2130903055;
        public static final int spinnerarr_type = 2130903056;

        private array() {
        }
    }

    public static final class attr {
        public static final int cornerColor = 2130969035;
        public static final int frameColor = 2130969289;
        public static final int frameHeight = 2130969290;
        public static final int frameWidth = 2130969292;
        public static final int gridColumn = 2130969298;
        public static final int gridHeight = 2130969299;
        public static final int labelText = 2130969507;
        public static final int labelTextColor = 2130969508;
        public static final int labelTextLocation = 2130969509;
        public static final int labelTextPadding = 2130969510;
        public static final int labelTextSize = 2130969511;
        public static final int laserColor = 2130969513;
        public static final int laserStyle = 2130969514;
        public static final int maskColor = 2130969665;
        public static final int metaButtonBarButtonStyle = 2130969746;
        public static final int metaButtonBarStyle = 2130969747;
        public static final int resultPointColor = 2130969987;
        public static final int showResultPoint = 2130970099;

        private attr() {
        }
    }

    public static final class color {
        public static final int black_overlay = 2131099701;
        public static final int colorAccent = 2131099781;
        public static final int colorPrimary = 2131099787;
        public static final int colorPrimaryDark = 2131099788;
        public static final int viewfinder_corner = 2131101291;
        public static final int viewfinder_laser = 2131101292;
        public static final int viewfinder_mask = 2131101293;
        public static final int viewfinder_result_point_color = 2131101294;
        public static final int viewfinder_text_color = 2131101295;
        public static final int viewfinder_text_color2 = 2131101296;
        public static final int viewfinder_text_color3 = 2131101297;
        public static final int viewfinder_text_color4 = 2131101298;

        private color() {
        }
    }

    public static final class drawable {

        public static final int wm_back = 2131232614;
        public static final int wm_flashlight_off = 2131232618;
        public static final int wm_flashlight_on = 2131232619;
        public static final int wm_photo = 2131232622;

        private drawable() {

        }
    }

    public static final class id {
        public static final int back_img = 2131427485;
        public static final int bottom = 2131427519;
        public static final int flush_btn = 2131428017;
        public static final int grid = 2131428065;
        public static final int img_btn = 2131428139;
        public static final int line = 2131428357;
        public static final int none = 2131428599;
        public static final int rim = 2131428842;
        public static final int top = 2131429216;
        public static final int wm_audio_player = 2131429593;
        public static final int wm_video_player = 2131429615;

        private id() {
        }
    }

    public static final class layout {
        public static final int wm_acitvity_audio_player = 2131624489;
        public static final int wm_activity_defined = 2131624491;
        public static final int wm_activity_video_player = 2131624493;

        private layout() {
        }
    }

    public static final class string {
        public static final int add_calendar = 2132017211;
        public static final int add_contact = 2132017212;
        public static final int barcode_backgroundcolor = 2132017397;
        public static final int barcode_color = 2132017398;
        public static final int barcode_content = 2132017399;
        public static final int barcode_height = 2132017400;
        public static final int barcode_margin = 2132017401;
        public static final int barcode_type = 2132017402;
        public static final int barcode_width = 2132017403;
        public static final int bitmap_api_decode = 2132017416;
        public static final int call = 2132017521;
        public static final int code_format = 2132017565;
        public static final int confirm = 2132017587;
        public static final int connect_network = 2132017588;
        public static final int content_detail = 2132017589;
        public static final int content_detailb = 2132017590;
        public static final int copy = 2132017592;
        public static final int copy_toast = 2132017593;
        public static final int customized_view_decode = 2132017601;
        public static final int default_view_decoe = 2132017605;
        public static final int generate_QR_code = 2132017747;
        public static final int generate_barcode = 2132017748;
        public static final int height_value = 2132017752;
        public static final int light = 2132017829;
        public static final int light_off = 2132017830;
        public static final int multiProcessor_api_asyn_decode = 2132017989;
        public static final int multiProcessor_api_syn_decode = 2132017990;
        public static final int mwc_detail = 2132017991;
        public static final int mwc_subject = 2132017992;
        public static final int mwc_title = 2132017993;
        public static final int nivigation = 2132018007;
        public static final int no_code_tip = 2132018013;
        public static final int open_browser = 2132018038;
        public static final int photo_decode = 2132018061;
        public static final int result_content = 2132018227;
        public static final int result_type = 2132018228;
        public static final int save_barcode = 2132018243;
        public static final int scan_showresult = 2132018256;
        public static final int scan_tip = 2132018257;
        public static final int send_email = 2132018290;
        public static final int send_sms = 2132018291;
        public static final int title = 2132018349;
        public static final int title_result = 2132018354;
        public static final int width_value = 2132018625;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2132082701;
        public static final int AppTheme_AppBarOverlay = 2132082702;
        public static final int AppTheme_NoActionBar = 2132082704;
        public static final int AppTheme_PopupOverlay = 2132082705;
        public static final int FullscreenActionBarStyle = 2132083066;
        public static final int FullscreenTheme = 2132083067;
        public static final int OnClick = 2132083092;

        private style() {
        }
    }

    public static final class styleable {
        public static final int ButtonBarContainerTheme_metaButtonBarButtonStyle = 0;
        public static final int ButtonBarContainerTheme_metaButtonBarStyle = 1;
        public static final int ViewfinderView_cornerColor = 0;
        public static final int ViewfinderView_frameColor = 1;
        public static final int ViewfinderView_frameHeight = 2;
        public static final int ViewfinderView_frameWidth = 3;
        public static final int ViewfinderView_gridColumn = 4;
        public static final int ViewfinderView_gridHeight = 5;
        public static final int ViewfinderView_inner_corner_color = 6;
        public static final int ViewfinderView_inner_corner_length = 7;
        public static final int ViewfinderView_inner_corner_width = 8;
        public static final int ViewfinderView_inner_height = 9;
        public static final int ViewfinderView_inner_margintop = 10;
        public static final int ViewfinderView_inner_scan_bitmap = 11;
        public static final int ViewfinderView_inner_scan_iscircle = 12;
        public static final int ViewfinderView_inner_scan_speed = 13;
        public static final int ViewfinderView_inner_width = 14;
        public static final int ViewfinderView_labelText = 15;
        public static final int ViewfinderView_labelTextColor = 16;
        public static final int ViewfinderView_labelTextLocation = 17;
        public static final int ViewfinderView_labelTextPadding = 18;
        public static final int ViewfinderView_labelTextSize = 19;
        public static final int ViewfinderView_laserColor = 20;
        public static final int ViewfinderView_laserStyle = 21;
        public static final int ViewfinderView_maskColor = 22;
        public static final int ViewfinderView_resultPointColor = 23;
        public static final int ViewfinderView_scankit_cornerColor = 24;
        public static final int ViewfinderView_scankit_frameColor = 25;
        public static final int ViewfinderView_scankit_frameHeight = 26;
        public static final int ViewfinderView_scankit_frameWidth = 27;
        public static final int ViewfinderView_scankit_gridColumn = 28;
        public static final int ViewfinderView_scankit_gridHeight = 29;
        public static final int ViewfinderView_scankit_labelText = 30;
        public static final int ViewfinderView_scankit_labelTextColor = 31;
        public static final int ViewfinderView_scankit_labelTextLocation = 32;
        public static final int ViewfinderView_scankit_labelTextPadding = 33;
        public static final int ViewfinderView_scankit_labelTextSize = 34;
        public static final int ViewfinderView_scankit_laserColor = 35;
        public static final int ViewfinderView_scankit_laserStyle = 36;
        public static final int ViewfinderView_scankit_line_anim = 37;
        public static final int ViewfinderView_scankit_maskColor = 38;
        public static final int ViewfinderView_scankit_resultPointColor = 39;
        public static final int ViewfinderView_scankit_showResultPoint = 40;
        public static final int ViewfinderView_scankit_titleColor = 41;
        public static final int ViewfinderView_scankit_titleSize = 42;
        public static final int ViewfinderView_showResultPoint = 43;
        public static final int[] ButtonBarContainerTheme = new int[]{attr.metaButtonBarButtonStyle, attr.metaButtonBarStyle};
        public static final int[] ViewfinderView = new int[]{attr.cornerColor, attr.frameColor, attr.frameHeight, attr.frameWidth, attr.gridColumn, attr.gridHeight, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, attr.labelText, attr.labelTextColor, attr.labelTextLocation, attr.labelTextPadding, attr.labelTextSize, attr.laserColor, attr.laserStyle, attr.maskColor, attr.resultPointColor, 2130970024, 2130970025, 2130970026, 2130970027, 2130970028, 2130970029, 2130970030, 2130970031, 2130970032, 2130970033, 2130970034, 2130970035, 2130970036, 2130970037, 2130970038, 2130970039, 2130970040, 2130970041, 2130970042, attr.showResultPoint};

        private styleable() {
        }
    }
}
