package com.huawei.atomicwidget;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int popup_bottom_in = 2130772019;
        public static final int popup_bottom_out = 2130772020;
        public static final int trm_popup_enter = 2130772025;
        public static final int trm_popup_exit = 2130772026;

        private anim() {
        }
    }

    public static final class attr {
        public static final int ProgressButton_pbColor = 2130968616;
        public static final int ProgressButton_pbTextColor = 2130968617;
        public static final int can_load_more = 2130968826;
        public static final int card_view_color = 2130968836;
        public static final int checked = 2130968853;
        public static final int checkedButtonView = 2130968855;
        public static final int checkedDrawable = 2130968857;
        public static final int checkedDrawableGravity = 2130968858;
        public static final int colorChecked = 2130968963;
        public static final int colorNormal = 2130968970;
        public static final int columnNum = 2130969003;
        public static final int drawRightShow = 2130969120;
        public static final int enable = 2130969153;
        public static final int f_centerColor = 2130969203;
        public static final int f_duration = 2130969204;
        public static final int f_endAngle = 2130969205;
        public static final int f_endBgAngle = 2130969206;
        public static final int f_endColor = 2130969207;
        public static final int f_maxProgress = 2130969208;
        public static final int f_progress = 2130969209;
        public static final int f_ringBgColor = 2130969210;
        public static final int f_ringColor = 2130969211;
        public static final int f_roundWidth = 2130969212;
        public static final int f_startAngle = 2130969213;
        public static final int f_startBgAngle = 2130969214;
        public static final int f_startColor = 2130969215;
        public static final int f_strokeCap = 2130969216;
        public static final int f_strokeJoin = 2130969217;
        public static final int hints = 2130969325;
        public static final int isLeftShowIcon = 2130969457;
        public static final int isSweepGradient = 2130969463;
        public static final int leftIcon = 2130969609;
        public static final int leftResource = 2130969610;
        public static final int leftTitle = 2130969611;
        public static final int lengths = 2130969613;
        public static final int lineStrokeWidth = 2130969620;
        public static final int lines = 2130969624;
        public static final int orientation = 2130969871;
        public static final int paddingBottom = 2130969877;
        public static final int paddingLeft = 2130969881;
        public static final int paddingRight = 2130969883;
        public static final int paddingTop = 2130969886;
        public static final int pageTransformer = 2130969890;
        public static final int pager_background = 2130969891;
        public static final int progress = 2130969935;
        public static final int progress_max = 2130969940;
        public static final int progress_min = 2130969941;
        public static final int progress_radios = 2130969942;
        public static final int progress_text_color = 2130969948;
        public static final int progress_text_size = 2130969949;
        public static final int rightIcon = 2130969989;
        public static final int rightResource = 2130969991;
        public static final int rightTitle = 2130969992;
        public static final int seletctHints = 2130970072;
        public static final int showStroke = 2130970100;
        public static final int strokeCornerRadius = 2130970194;
        public static final int tab_background = 2130970289;
        public static final int text = 2130970294;
        public static final int topTextId = 2130970465;
        public static final int txt_loading_more = 2130970500;
        public static final int txt_pull_down = 2130970501;
        public static final int txt_refreshing = 2130970502;
        public static final int txt_release_pull = 2130970503;

        private attr() {
        }
    }

    public static final class color {
        public static final int black = 2131099697;
        public static final int blue = 2131099703;
        public static final int color_4e4e = 2131099810;
        public static final int color_67d1 = 2131099814;
        public static final int color_9393 = 2131099823;
        public static final int color_9fff = 2131099828;
        public static final int color_cdcd = 2131099885;
        public static final int color_e5e5 = 2131099889;
        public static final int color_eb17 = 2131099891;
        public static final int color_f7f7f7 = 2131099894;
        public static final int color_f7f8fb = 2131099895;
        public static final int color_white_f7f8fb = 2131099906;
        public static final int ghost_white = 2131100495;
        public static final int red = 2131101217;
        public static final int selector_line_normal_color = 2131101248;
        public static final int selector_line_normal_stroke_color = 2131101249;
        public static final int transparent_dark = 2131101275;
        public static final int txt_color_alarm = 2131101280;
        public static final int txt_color_btn = 2131101281;
        public static final int white_gray_dark = 2131101304;
        public static final int bg_dialog;
        public static final int bg_light;
        public static final int btn_text_normal;
        public static final int color_1919;
        public static final int color_333;

        static {
            bg_dialog = 2131099693;
            bg_light = 2131099694;
            btn_text_normal = 2131099760;
            color_1919 = 2131099798;
            color_333 = 2131099807;
        }

        private color() {
        }
    }

    public static final class dimen {
        public static final int cbb_scan_barcode_height = 2131165554;
        public static final int cbb_scan_qrcode_height = 2131165555;
        public static final int dp_0_67 = 2131165781;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_count_down_time = 2131230909;
        public static final int bg_qrcode_border = 2131230923;
        public static final int boder_bg = 2131230932;
        public static final int bottompopup_window = 2131230939;
        public static final int btn_normal = 2131231033;
        public static final int buttom_warning_round = 2131231049;
        public static final int button_add_img = 2131231050;
        public static final int button_normal_round = 2131231056;
        public static final int card_bg = 2131231064;
        public static final int card_select_bg = 2131231065;
        public static final int container_window = 2131231567;
        public static final int custom_selector_bg = 2131231570;
        public static final int emptyfile = 2131231595;
        public static final int floatwindow_shape = 2131231701;
        public static final int ic_launcher_background = 2131231798;
        public static final int icon_arrow_down_black = 2131231868;
        public static final int icon_arrow_up_black = 2131231869;
        public static final int icon_back = 2131231870;
        public static final int icon_back1 = 2131231871;
        public static final int icon_back_bottom = 2131231872;
        public static final int icon_cancel = 2131231874;
        public static final int icon_check_box = 2131231875;
        public static final int icon_check_box_choose = 2131231876;
        public static final int icon_clear = 2131231877;
        public static final int icon_close = 2131231878;
        public static final int icon_empty_data = 2131231880;
        public static final int icon_flashlights = 2131231885;
        public static final int icon_flashlights_bright = 2131231886;
        public static final int icon_next = 2131231892;
        public static final int icon_next_gray = 2131231893;
        public static final int icon_record_video_play = 2131231896;
        public static final int icon_record_video_start = 2131231897;
        public static final int icon_record_video_stop = 2131231898;
        public static final int icon_searcch = 2131231901;
        public static final int icon_shut_down = 2131231905;
        public static final int icon_take_photo = 2131231907;
        public static final int icon_vedio = 2131231909;
        public static final int icon_vedio_photo_other = 2131231910;
        public static final int icon_video_play = 2131231912;
        public static final int progress_bg = 2131232438;
        public static final int rectang_dialog_bg = 2131232462;
        public static final int shape_bottom_popupwindow_bg = 2131232541;
        public static final int shape_btn_radius16 = 2131232542;
        public static final int shape_img_bg = 2131232547;
        public static final int shape_line_radius16 = 2131232548;
        public static final int shape_radius_red_bgc = 2131232550;
        public static final int shape_text_dot = 2131232552;
        public static final int tab_bottom_bg = 2131232581;
        public static final int tab_top_bg = 2131232582;
        public static final int take_photo_others_bg = 2131232584;
        public static final int trm_popup_bg = 2131232596;
        public static final int widget_spinner_border = 2131232613;

        private drawable() {
        }
    }

    public static final class id {
        public static final int base_toolbar = 2131427498;
        public static final int bevel = 2131427513;
        public static final int btn_agreen = 2131427541;
        public static final int btn_cancel = 2131427544;
        public static final int butt = 2131427572;
        public static final int cancel_video_record_btn = 2131427583;
        public static final int confirm_video_record_btn = 2131427678;
        public static final int constraint_layout = 2131427680;
        public static final int corner_mark = 2131427696;
        public static final int depth = 2131427734;
        public static final int edt_app_edittext = 2131427824;
        public static final int edt_search = 2131427827;
        public static final int et_ip1 = 2131427856;
        public static final int et_ip2 = 2131427857;
        public static final int et_ip3 = 2131427858;
        public static final int et_ip4 = 2131427859;
        public static final int fl_container = 2131427981;
        public static final int fl_second = 2131427997;
        public static final int fragment = 2131428026;
        public static final int horizontal = 2131428096;
        public static final int icon_finish = 2131428107;
        public static final int image = 2131428121;
        public static final int img_next = 2131428141;
        public static final int img_pre = 2131428142;
        public static final int img_radio_checked = 2131428143;
        public static final int ivClose = 2131428202;
        public static final int iv_arrow = 2131428212;
        public static final int iv_loading = 2131428267;
        public static final int iv_menu = 2131428275;
        public static final int iv_resource = 2131428305;
        public static final int iv_tab_icon = 2131428316;
        public static final int line = 2131428357;
        public static final int ll_root = 2131428426;
        public static final int ll_statement_operator = 2131428440;
        public static final int lv = 2131428478;
        public static final int lv_search = 2131428479;
        public static final int ly_record_time = 2131428480;
        public static final int media_recycle = 2131428517;
        public static final int miter = 2131428530;
        public static final int no_transformer = 2131428598;
        public static final int oper_video_record_fram = 2131428622;
        public static final int page_content = 2131428634;
        public static final int photo_spinner = 2131428658;
        public static final int photos_item_ib = 2131428660;
        public static final int photos_item_iv = 2131428661;
        public static final int photos_item_rl = 2131428662;
        public static final int play_video_image = 2131428676;
        public static final int play_video_record_btn = 2131428677;
        public static final int play_video_view = 2131428678;
        public static final int progressbar = 2131428737;
        public static final int record_video_record_btn = 2131428776;
        public static final int rl_barcode_container = 2131428847;
        public static final int rl_menu = 2131428857;
        public static final int rl_qrcode_container = 2131428859;
        public static final int round = 2131428867;
        public static final int scan_area = 2131428934;
        public static final int scan_area_barcode = 2131428935;
        public static final int selectdisplay = 2131429020;
        public static final int selecticon = 2131429022;
        public static final int selectphotos_determine = 2131429024;
        public static final int selectphotos_gv = 2131429025;
        public static final int spinner_itme_tv = 2131429080;
        public static final int square = 2131429087;
        public static final int statement_cbx = 2131429106;
        public static final int statement_line_operation = 2131429107;
        public static final int surface_view_video_record = 2131429128;
        public static final int switch_flash = 2131429131;
        public static final int title_ll = 2131429201;
        public static final int toolbar_root_view = 2131429214;
        public static final int trm_menu_item_icon = 2131429238;
        public static final int trm_menu_item_text = 2131429239;
        public static final int trm_recyclerview = 2131429240;
        public static final int tv = 2131429242;
        public static final int tvShow = 2131429249;
        public static final int tv_content = 2131429287;
        public static final int tv_count = 2131429288;
        public static final int tv_count_down_time = 2131429289;
        public static final int tv_flash = 2131429320;
        public static final int tv_foot_title = 2131429328;
        public static final int tv_image_title = 2131429334;
        public static final int tv_item = 2131429337;
        public static final int tv_left_title = 2131429347;
        public static final int tv_num = 2131429380;
        public static final int tv_photo_title = 2131429390;
        public static final int tv_prompt = 2131429409;
        public static final int tv_record_time = 2131429415;
        public static final int tv_refresh_head_title = 2131429416;
        public static final int tv_right_button = 2131429421;
        public static final int tv_right_title = 2131429422;
        public static final int tv_search = 2131429426;
        public static final int tv_select_photo = 2131429432;
        public static final int tv_sencond_name = 2131429433;
        public static final int tv_sencond_value = 2131429434;
        public static final int tv_take_photo = 2131429456;
        public static final int tv_take_video = 2131429458;
        public static final int tv_tab_text = 2131429452;
        public static final int tv_title = 2131429463;
        public static final int tv_top_text = 2131429467;
        public static final int txt_num = 2131429486;
        public static final int txt_radio_txt = 2131429487;
        public static final int txt_statement_content = 2131429489;
        public static final int txt_time = 2131429490;
        public static final int txt_title = 2131429491;
        public static final int vertical = 2131429513;
        public static final int video_play_iv = 2131429523;
        public static final int video_view = 2131429526;
        public static final int view = 2131429527;
        public static final int view_line_barcode = 2131429535;
        public static final int view_line_qrcode = 2131429536;
        public static final int view_page = 2131429539;
        public static final int view_photo_line = 2131429540;
        public static final int view_sep_top = 2131429542;
        public static final int view_video_line = 2131429549;
        public static final int viewsub_content = 2131429555;
        public static final int zoom_out = 2131429629;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_query_photo = 2131623999;
        public static final int activity_show_photo_layout = 2131624005;
        public static final int activity_show_video_layout = 2131624006;
        public static final int activity_statement = 2131624008;
        public static final int activity_video_record_layout = 2131624014;
        public static final int card_custom_edittext = 2131624047;
        public static final int card_custom_select = 2131624048;
        public static final int card_empty_data = 2131624049;
        public static final int card_search_view = 2131624051;
        public static final int cbb_activity_qrcode_scan = 2131624053;
        public static final int dialog_common_one_button = 2131624092;
        public static final int float_dialog = 2131624123;
        public static final int fragment_show_photo_layout = 2131624146;
        public static final int fragment_show_video_layout = 2131624147;
        public static final int fwk_base_toolbar = 2131624149;
        public static final int gallery_view_layout = 2131624151;
        public static final int grid_photos_item = 2131624152;
        public static final int include_base_toolbar = 2131624156;
        public static final int item_base_tab = 2131624163;
        public static final int item_search_result = 2131624213;
        public static final int load_dialog = 2131624278;
        public static final int pop_bottom_layout_item = 2131624424;
        public static final int pop_bottom_media_layout = 2131624425;
        public static final int popup_bottom_layout = 2131624428;
        public static final int progress_dialog = 2131624431;
        public static final int radio_layout = 2131624438;
        public static final int recycle_photos_item = 2131624439;
        public static final int refresh_foot = 2131624440;
        public static final int refresh_head = 2131624441;
        public static final int setting_ip_edittext = 2131624457;
        public static final int spinner_item = 2131624461;
        public static final int trm_item_popup_menu_list = 2131624470;
        public static final int trm_popup_menu = 2131624471;
        public static final int view_media_layout = 2131624478;

        private layout() {
        }
    }

    public static final class string {
        public static final int all_photo = 2132017330;
        public static final int ato_cbb_btn_select_picture = 2132017393;
        public static final int cbb_close_flash = 2132017535;
        public static final int cbb_msg_select_pic_max = 2132017537;
        public static final int cbb_msg_select_pic_or_video_max = 2132017538;
        public static final int cbb_msg_select_video_max = 2132017539;
        public static final int cbb_open_flash = 2132017540;
        public static final int cbb_photo_recording = 2132017541;
        public static final int cbb_photo_screenshots = 2132017542;
        public static final int cbb_scan_qrcode = 2132017545;
        public static final int cbb_scan_time_out_all_code = 2132017546;
        public static final int cbb_scan_time_out_barcode = 2132017547;
        public static final int cbb_scan_time_out_qrcode = 2132017548;
        public static final int cbb_tip_scan_all_code = 2132017549;
        public static final int cbb_tip_scan_barcode = 2132017550;
        public static final int cbb_tip_scan_qrcode = 2132017551;
        public static final int delete_privacy_statement_msg = 2132017609;
        public static final int msg_select_pic = 2132017920;
        public static final int msg_select_pic_or_video = 2132017921;
        public static final int msg_select_video = 2132017922;
        public static final int msg_select_video_out_max_length = 2132017923;
        public static final int photo_camera = 2132018060;
        public static final int photo_pictures = 2132018063;
        public static final int photo_screenshots = 2132018064;
        public static final int photo_video = 2132018065;
        public static final int text_agree_statement = 2132018328;
        public static final int text_limit_num = 2132018337;
        public static final int text_privacy_statement = 2132018339;
        public static final int text_tip_load_data = 2132018343;
        public static final int to_cbb_msg_select_pic = 2132018359;
        public static final int toast_file_maximum_size = 2132018361;
        public static final int txt_agreen = 2132018374;
        public static final int txt_cabinet_full = 2132018390;
        public static final int txt_cabinet_line = 2132018391;
        public static final int txt_cancel_statement = 2132018399;
        public static final int txt_current_progress = 2132018404;
        public static final int txt_empty_data = 2132018418;
        public static final int txt_failed_get_camera_permisson = 2132018425;
        public static final int txt_failed_get_storage_permisson = 2132018426;
        public static final int txt_filming_photo = 2132018428;
        public static final int txt_filming_video = 2132018429;
        public static final int txt_inner_cabinet = 2132018446;
        public static final int txt_machine_room_outside = 2132018465;
        public static final int txt_other = 2132018494;
        public static final int txt_pdu_device = 2132018496;
        public static final int txt_please_delete = 2132018499;
        public static final int txt_record_time = 2132018527;
        public static final int txt_refersh_pull_down = 2132018528;
        public static final int txt_refersh_release = 2132018529;
        public static final int txt_refershing = 2132018530;
        public static final int txt_reject = 2132018531;
        public static final int txt_search = 2132018534;
        public static final int txt_select = 2132018536;
        public static final int txt_select_photo = 2132018537;
        public static final int txt_site_nameplate = 2132018543;
        public static final int txt_tip = 2132018555;
        public static final int txt_up_loading = 2132018562;
        public static final int txt_video_cover = 2132018566;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme_fullscreen = 2132082706;
        public static final int AppTheme_imageShow = 2132082707;
        public static final int BaseAppTheme = 2132082986;
        public static final int TRM_ANIM_STYLE = 2132083193;
        public static final int bottom_list_popup_window_style = 2132083955;
        public static final int btn_normal_round = 2132083957;
        public static final int btn_thin_normal_round = 2132083958;
        public static final int btn_warning_round = 2132083959;
        public static final int cbx_blue = 2132083970;
        public static final int dialog_alert = 2132083982;
        public static final int floatDialog = 2132083987;
        public static final int popup_bottom_header = 2132084012;
        public static final int popup_bottom_subtitle = 2132084013;
        public static final int popup_bottom_title = 2132084014;
        public static final int separate_line = 2132084017;
        public static final int simple_list_desc = 2132084020;
        public static final int simple_list_left_icon = 2132084021;
        public static final int simple_list_line = 2132084022;
        public static final int simple_list_more = 2132084023;
        public static final int simple_list_split = 2132084024;
        public static final int simple_list_title = 2132084025;
        public static final int simple_list_title_main = 2132084026;
        public static final int tab_bottom_text;
        public static final int tab_bottom_text_select;
        public static final int tab_top_text;
        public static final int tab_top_text_select;

        static {
            tab_bottom_text = 2132084035;
            tab_bottom_text_select = 2132084036;
            tab_top_text = 2132084037;
            tab_top_text_select = 2132084038;
        }

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] ArcView;
        public static final int ArcView_isSweepGradient = 0;
        public static final int ArcView_paddingBottom = 1;
        public static final int ArcView_paddingLeft = 2;
        public static final int ArcView_paddingRight = 3;
        public static final int ArcView_paddingTop = 4;
        public static final int ArcView_progress = 5;
        public static final int ArcView_progress_max = 6;
        public static final int ArcView_progress_min = 7;
        public static final int ArcView_progress_radios = 8;
        public static final int ArcView_progress_text_color = 9;
        public static final int ArcView_progress_text_size = 10;
        public static final int[] CardCustomEdittext;
        public static final int CardCustomEdittext_hints = 0;
        public static final int CardCustomEdittext_leftResource = 1;
        public static final int CardCustomEdittext_lengths = 2;
        public static final int CardCustomEdittext_lines = 3;
        public static final int CardCustomEdittext_rightResource = 4;
        public static final int CardCustomEdittext_topTextId = 5;
        public static final int[] CardCustomSelect;
        public static final int CardCustomSelect_leftIcon = 0;
        public static final int CardCustomSelect_seletctHints = 1;
        public static final int[] CbbWidgetCommonView;
        public static final int CbbWidgetCommonView_card_view_color = 0;
        public static final int[] CircleProgressView;
        public static final int CircleProgressView_f_centerColor = 0;
        public static final int CircleProgressView_f_duration = 1;
        public static final int CircleProgressView_f_endAngle = 2;
        public static final int CircleProgressView_f_endBgAngle = 3;
        public static final int CircleProgressView_f_endColor = 4;
        public static final int CircleProgressView_f_maxProgress = 5;
        public static final int CircleProgressView_f_progress = 6;
        public static final int CircleProgressView_f_ringBgColor = 7;
        public static final int CircleProgressView_f_ringColor = 8;
        public static final int CircleProgressView_f_roundWidth = 9;
        public static final int CircleProgressView_f_startAngle = 10;
        public static final int CircleProgressView_f_startBgAngle = 11;
        public static final int CircleProgressView_f_startColor = 12;
        public static final int CircleProgressView_f_strokeCap = 13;
        public static final int CircleProgressView_f_strokeJoin = 14;
        public static final int[] CoustToolBarView;
        public static final int CoustToolBarView_isLeftShowIcon = 0;
        public static final int CoustToolBarView_leftTitle = 1;
        public static final int CoustToolBarView_rightIcon = 2;
        public static final int CoustToolBarView_rightTitle = 3;
        public static final int[] GridRadioGroup;
        public static final int GridRadioGroup_columnNum = 0;
        public static final int[] PasswordEditText;
        public static final int PasswordEditText_drawRightShow = 0;
        public static final int[] ProgressButton;
        public static final int ProgressButton_ProgressButton_pbColor = 0;
        public static final int ProgressButton_ProgressButton_pbTextColor = 1;
        public static final int[] RadioFrameButton;
        public static final int RadioFrameButton_checked = 0;
        public static final int RadioFrameButton_checkedDrawable = 1;
        public static final int RadioFrameButton_checkedDrawableGravity = 2;
        public static final int RadioFrameButton_colorChecked = 3;
        public static final int RadioFrameButton_colorNormal = 4;
        public static final int RadioFrameButton_enable = 5;
        public static final int RadioFrameButton_lineStrokeWidth = 6;
        public static final int RadioFrameButton_showStroke = 7;
        public static final int RadioFrameButton_strokeCornerRadius = 8;
        public static final int RadioFrameButton_text = 9;
        public static final int[] RadioFrameGroup;
        public static final int RadioFrameGroup_checkedButtonView = 0;
        public static final int RadioFrameGroup_orientation = 1;
        public static final int[] SuperRefreshLayout;
        public static final int SuperRefreshLayout_can_load_more = 0;
        public static final int SuperRefreshLayout_txt_loading_more = 1;
        public static final int SuperRefreshLayout_txt_pull_down = 2;
        public static final int SuperRefreshLayout_txt_refreshing = 3;
        public static final int SuperRefreshLayout_txt_release_pull = 4;
        public static final int[] TabNaviLayout;
        public static final int TabNaviLayout_pageTransformer = 0;
        public static final int TabNaviLayout_pager_background = 1;
        public static final int TabNaviLayout_tab_background = 2;

        static {
            int[] arcViewAttrs = new int[11];
            arcViewAttrs[0] = 2130969463;
            arcViewAttrs[1] = 2130969877;
            arcViewAttrs[2] = 2130969881;
            arcViewAttrs[3] = 2130969883;
            arcViewAttrs[4] = 2130969886;
            arcViewAttrs[5] = 2130969935;
            arcViewAttrs[6] = 2130969940;
            arcViewAttrs[7] = 2130969941;
            arcViewAttrs[8] = 2130969942;
            arcViewAttrs[9] = 2130969948;
            arcViewAttrs[10] = 2130969949;
            ArcView = arcViewAttrs;
            int[] cardCustomEdittextAttrs = new int[6];
            cardCustomEdittextAttrs[0] = 2130969325;
            cardCustomEdittextAttrs[1] = 2130969610;
            cardCustomEdittextAttrs[2] = 2130969613;
            cardCustomEdittextAttrs[3] = 2130969624;
            cardCustomEdittextAttrs[4] = 2130969991;
            cardCustomEdittextAttrs[5] = 2130970465;
            CardCustomEdittext = cardCustomEdittextAttrs;
            int[] cardCustomSelectAttrs = new int[2];
            cardCustomSelectAttrs[0] = 2130969609;
            cardCustomSelectAttrs[1] = 2130970072;
            CardCustomSelect = cardCustomSelectAttrs;
            int[] cbbWidgetCommonViewAttrs = new int[1];
            cbbWidgetCommonViewAttrs[0] = 2130968836;
            CbbWidgetCommonView = cbbWidgetCommonViewAttrs;
            int[] circleProgressViewAttrs = new int[15];
            circleProgressViewAttrs[0] = 2130969203;
            circleProgressViewAttrs[1] = 2130969204;
            circleProgressViewAttrs[2] = 2130969205;
            circleProgressViewAttrs[3] = 2130969206;
            circleProgressViewAttrs[4] = 2130969207;
            circleProgressViewAttrs[5] = 2130969208;
            circleProgressViewAttrs[6] = 2130969209;
            circleProgressViewAttrs[7] = 2130969210;
            circleProgressViewAttrs[8] = 2130969211;
            circleProgressViewAttrs[9] = 2130969212;
            circleProgressViewAttrs[10] = 2130969213;
            circleProgressViewAttrs[11] = 2130969214;
            circleProgressViewAttrs[12] = 2130969215;
            circleProgressViewAttrs[13] = 2130969216;
            circleProgressViewAttrs[14] = 2130969217;
            CircleProgressView = circleProgressViewAttrs;
            int[] coustToolBarViewAttrs = new int[4];
            coustToolBarViewAttrs[0] = 2130969457;
            coustToolBarViewAttrs[1] = 2130969611;
            coustToolBarViewAttrs[2] = 2130969989;
            coustToolBarViewAttrs[3] = 2130969992;
            CoustToolBarView = coustToolBarViewAttrs;
            int[] gridRadioGroupAttrs = new int[1];
            gridRadioGroupAttrs[0] = 2130969003;
            GridRadioGroup = gridRadioGroupAttrs;
            int[] passwordEditTextAttrs = new int[1];
            passwordEditTextAttrs[0] = 2130969120;
            PasswordEditText = passwordEditTextAttrs;
            int[] progressButtonAttrs = new int[2];
            progressButtonAttrs[0] = 2130968616;
            progressButtonAttrs[1] = 2130968617;
            ProgressButton = progressButtonAttrs;
            int[] radioFrameButtonAttrs = new int[10];
            radioFrameButtonAttrs[0] = 2130968853;
            radioFrameButtonAttrs[1] = 2130968857;
            radioFrameButtonAttrs[2] = 2130968858;
            radioFrameButtonAttrs[3] = 2130968963;
            radioFrameButtonAttrs[4] = 2130968970;
            radioFrameButtonAttrs[5] = 2130969153;
            radioFrameButtonAttrs[6] = 2130969620;
            radioFrameButtonAttrs[7] = 2130970100;
            radioFrameButtonAttrs[8] = 2130970194;
            radioFrameButtonAttrs[9] = 2130970294;
            RadioFrameButton = radioFrameButtonAttrs;
            int[] radioFrameGroupAttrs = new int[2];
            radioFrameGroupAttrs[0] = 2130968855;
            radioFrameGroupAttrs[1] = 2130969871;
            RadioFrameGroup = radioFrameGroupAttrs;
            int[] superRefreshLayoutAttrs = new int[5];
            superRefreshLayoutAttrs[0] = 2130968826;
            superRefreshLayoutAttrs[1] = 2130970500;
            superRefreshLayoutAttrs[2] = 2130970501;
            superRefreshLayoutAttrs[3] = 2130970502;
            superRefreshLayoutAttrs[4] = 2130970503;
            SuperRefreshLayout = superRefreshLayoutAttrs;
            int[] tabNaviLayoutAttrs = new int[3];
            tabNaviLayoutAttrs[0] = 2130969890;
            tabNaviLayoutAttrs[1] = 2130969891;
            tabNaviLayoutAttrs[2] = 2130970289;
            TabNaviLayout = tabNaviLayoutAttrs;
        }

        private styleable() {
        }
    }
}
