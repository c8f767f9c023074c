package com.huawei.appatomiccbb;

public final class R {

    private R() {
    }

    public static final class color {

        public static final int black = 2131099697;

        public static final int black_191922 = 2131099698;

        public static final int blue_3a9cff = 2131099704;

        public static final int color_border = 2131099879;

        public static final int color_border_line = 2131099880;

        public static final int color_brand = 2131099881;

        public static final int color_brand_disable = 2131099882;

        public static final int color_gray_ccc = 2131099896;

        public static final int color_gray_f2 = 2131099897;

        public static final int color_pagebg = 2131099899;

        public static final int color_split_line = 2131099901;

        public static final int color_warning = 2131099902;

        public static final int color_warning_bg = 2131099903;

        public static final int color_white_f2 = 2131099904;

        public static final int color_white_f5 = 2131099905;

        public static final int gray_bg = 2131100497;

        public static final int purple_200 = 2131101211;

        public static final int purple_500 = 2131101212;

        public static final int purple_700 = 2131101213;

        public static final int teal_200 = 2131101258;

        public static final int teal_700 = 2131101259;

        public static final int txt_word_comment = 2131101287;

        public static final int txt_word_primary = 2131101288;

        public static final int txt_word_subtitle = 2131101289;

        public static final int white = 2131101301;

        private color() {
        }
    }

    public static final class dimen {

        public static final int common_margin = 2131165562;

        public static final int dp_0 = 2131165780;

        public static final int dp_0_1 = 2131165782;

        public static final int dp_0_5 = 2131165783;

        public static final int dp_1 = 2131165784;

        public static final int dp_10 = 2131165785;

        public static final int dp_100 = 2131165786;

        public static final int dp_101 = 2131165787;

        public static final int dp_102 = 2131165788;

        public static final int dp_103 = 2131165789;

        public static final int dp_104 = 2131165790;

        public static final int dp_104_5 = 2131165791;

        public static final int dp_105 = 2131165792;

        public static final int dp_106 = 2131165793;

        public static final int dp_107 = 2131165794;

        public static final int dp_108 = 2131165795;

        public static final int dp_109 = 2131165796;

        public static final int dp_11 = 2131165797;

        public static final int dp_110 = 2131165798;

        public static final int dp_111 = 2131165799;

        public static final int dp_112 = 2131165800;

        public static final int dp_113 = 2131165801;

        public static final int dp_114 = 2131165802;

        public static final int dp_115 = 2131165803;

        public static final int dp_116 = 2131165804;

        public static final int dp_117 = 2131165805;

        public static final int dp_118 = 2131165806;

        public static final int dp_119 = 2131165807;

        public static final int dp_12 = 2131165808;

        public static final int dp_120 = 2131165809;

        public static final int dp_121 = 2131165810;

        public static final int dp_122 = 2131165811;

        public static final int dp_123 = 2131165812;

        public static final int dp_124 = 2131165813;

        public static final int dp_125 = 2131165814;

        public static final int dp_126 = 2131165815;

        public static final int dp_127 = 2131165816;

        public static final int dp_128 = 2131165817;

        public static final int dp_129 = 2131165818;

        public static final int dp_13 = 2131165819;

        public static final int dp_130 = 2131165820;

        public static final int dp_131 = 2131165821;

        public static final int dp_132 = 2131165822;

        public static final int dp_133 = 2131165823;

        public static final int dp_134 = 2131165824;

        public static final int dp_134_5 = 2131165825;

        public static final int dp_135 = 2131165826;

        public static final int dp_136 = 2131165827;

        public static final int dp_137 = 2131165828;

        public static final int dp_138 = 2131165829;

        public static final int dp_139 = 2131165830;

        public static final int dp_14 = 2131165831;

        public static final int dp_140 = 2131165832;

        public static final int dp_141 = 2131165833;

        public static final int dp_142 = 2131165834;

        public static final int dp_143 = 2131165835;

        public static final int dp_144 = 2131165836;

        public static final int dp_145 = 2131165837;

        public static final int dp_146 = 2131165838;

        public static final int dp_147 = 2131165839;

        public static final int dp_148 = 2131165840;

        public static final int dp_149 = 2131165841;

        public static final int dp_15 = 2131165842;

        public static final int dp_150 = 2131165843;

        public static final int dp_151 = 2131165844;

        public static final int dp_152 = 2131165845;

        public static final int dp_153 = 2131165846;

        public static final int dp_154 = 2131165847;

        public static final int dp_155 = 2131165848;

        public static final int dp_156 = 2131165849;

        public static final int dp_157 = 2131165850;

        public static final int dp_158 = 2131165851;

        public static final int dp_159 = 2131165852;

        public static final int dp_16 = 2131165853;

        public static final int dp_160 = 2131165854;

        public static final int dp_161 = 2131165855;

        public static final int dp_162 = 2131165856;

        public static final int dp_163 = 2131165857;

        public static final int dp_164 = 2131165858;

        public static final int dp_165 = 2131165859;

        public static final int dp_166 = 2131165860;

        public static final int dp_167 = 2131165861;

        public static final int dp_168 = 2131165862;

        public static final int dp_169 = 2131165863;

        public static final int dp_17 = 2131165864;

        public static final int dp_170 = 2131165865;

        public static final int dp_171 = 2131165866;

        public static final int dp_172 = 2131165867;

        public static final int dp_173 = 2131165868;

        public static final int dp_174 = 2131165869;

        public static final int dp_175 = 2131165870;

        public static final int dp_176 = 2131165871;

        public static final int dp_177 = 2131165872;

        public static final int dp_178 = 2131165873;

        public static final int dp_179 = 2131165874;

        public static final int dp_18 = 2131165875;

        public static final int dp_180 = 2131165876;

        public static final int dp_181 = 2131165877;

        public static final int dp_182 = 2131165878;

        public static final int dp_183 = 2131165879;

        public static final int dp_184 = 2131165880;

        public static final int dp_185 = 2131165881;

        public static final int dp_186 = 2131165882;

        public static final int dp_187 = 2131165883;

        public static final int dp_188 = 2131165884;

        public static final int dp_189 = 2131165885;

        public static final int dp_19 = 2131165886;

        public static final int dp_190 = 2131165887;

        public static final int dp_191 = 2131165888;

        public static final int dp_191_25 = 2131165889;

        public static final int dp_192 = 2131165890;

        public static final int dp_193 = 2131165891;

        public static final int dp_194 = 2131165892;

        public static final int dp_195 = 2131165893;

        public static final int dp_196 = 2131165894;

        public static final int dp_197 = 2131165895;

        public static final int dp_198 = 2131165896;

        public static final int dp_199 = 2131165897;

        public static final int dp_1_5 = 2131165898;

        public static final int dp_2 = 2131165899;

        public static final int dp_20 = 2131165900;

        public static final int dp_200 = 2131165901;

        public static final int dp_201 = 2131165902;

        public static final int dp_202 = 2131165903;

        public static final int dp_203 = 2131165904;

        public static final int dp_204 = 2131165905;

        public static final int dp_205 = 2131165906;

        public static final int dp_206 = 2131165907;

        public static final int dp_207 = 2131165908;

        public static final int dp_208 = 2131165909;

        public static final int dp_209 = 2131165910;

        public static final int dp_21 = 2131165911;

        public static final int dp_210 = 2131165912;

        public static final int dp_211 = 2131165913;

        public static final int dp_212 = 2131165914;

        public static final int dp_213 = 2131165915;

        public static final int dp_214 = 2131165916;

        public static final int dp_215 = 2131165917;

        public static final int dp_216 = 2131165918;

        public static final int dp_217 = 2131165919;

        public static final int dp_218 = 2131165920;

        public static final int dp_219 = 2131165921;

        public static final int dp_22 = 2131165922;

        public static final int dp_220 = 2131165923;

        public static final int dp_221 = 2131165924;

        public static final int dp_222 = 2131165925;

        public static final int dp_223 = 2131165926;

        public static final int dp_224 = 2131165927;

        public static final int dp_225 = 2131165928;

        public static final int dp_226 = 2131165929;

        public static final int dp_227 = 2131165930;

        public static final int dp_228 = 2131165931;

        public static final int dp_229 = 2131165932;

        public static final int dp_23 = 2131165933;

        public static final int dp_230 = 2131165934;

        public static final int dp_231 = 2131165935;

        public static final int dp_232 = 2131165936;

        public static final int dp_233 = 2131165937;

        public static final int dp_234 = 2131165938;

        public static final int dp_235 = 2131165939;

        public static final int dp_236 = 2131165940;

        public static final int dp_237 = 2131165941;

        public static final int dp_238 = 2131165942;

        public static final int dp_239 = 2131165943;

        public static final int dp_24 = 2131165944;

        public static final int dp_240 = 2131165945;

        public static final int dp_241 = 2131165946;

        public static final int dp_242 = 2131165947;

        public static final int dp_243 = 2131165948;

        public static final int dp_244 = 2131165949;

        public static final int dp_245 = 2131165950;

        public static final int dp_246 = 2131165951;

        public static final int dp_247 = 2131165952;

        public static final int dp_248 = 2131165953;

        public static final int dp_249 = 2131165954;

        public static final int dp_25 = 2131165955;

        public static final int dp_250 = 2131165956;

        public static final int dp_26 = 2131165957;

        public static final int dp_27 = 2131165958;

        public static final int dp_28 = 2131165959;

        public static final int dp_29 = 2131165960;

        public static final int dp_2_5 = 2131165961;

        public static final int dp_3 = 2131165962;

        public static final int dp_30 = 2131165963;

        public static final int dp_300 = 2131165964;

        public static final int dp_31 = 2131165965;

        public static final int dp_32 = 2131165967;

        public static final int dp_33 = 2131165968;

        public static final int dp_34 = 2131165969;

        public static final int dp_35 = 2131165970;

        public static final int dp_36 = 2131165971;

        public static final int dp_37 = 2131165972;

        public static final int dp_38 = 2131165973;

        public static final int dp_39 = 2131165974;

        public static final int dp_3_5 = 2131165975;

        public static final int dp_4 = 2131165976;

        public static final int dp_40 = 2131165977;

        public static final int dp_41 = 2131165978;

        public static final int dp_42 = 2131165979;

        public static final int dp_43 = 2131165980;

        public static final int dp_44 = 2131165981;

        public static final int dp_45 = 2131165982;

        public static final int dp_46 = 2131165983;

        public static final int dp_47 = 2131165984;

        public static final int dp_48 = 2131165985;

        public static final int dp_49 = 2131165986;

        public static final int dp_4_5 = 2131165987;

        public static final int dp_5 = 2131165988;

        public static final int dp_50 = 2131165989;

        public static final int dp_51 = 2131165990;

        public static final int dp_52 = 2131165991;

        public static final int dp_53 = 2131165992;

        public static final int dp_54 = 2131165993;

        public static final int dp_55 = 2131165994;

        public static final int dp_56 = 2131165995;

        public static final int dp_57 = 2131165996;

        public static final int dp_58 = 2131165997;

        public static final int dp_59 = 2131165998;

        public static final int dp_6 = 2131165999;

        public static final int dp_60 = 2131166000;

        public static final int dp_61 = 2131166001;

        public static final int dp_62 = 2131166002;

        public static final int dp_63 = 2131166003;

        public static final int dp_64 = 2131166004;

        public static final int dp_65 = 2131166005;

        public static final int dp_66 = 2131166006;

        public static final int dp_67 = 2131166007;

        public static final int dp_68 = 2131166008;

        public static final int dp_69 = 2131166009;

        public static final int dp_7 = 2131166010;

        public static final int dp_70 = 2131166011;

        public static final int dp_71 = 2131166012;

        public static final int dp_72 = 2131166013;

        public static final int dp_73 = 2131166014;

        public static final int dp_74 = 2131166015;

        public static final int dp_75 = 2131166016;

        public static final int dp_76 = 2131166017;

        public static final int dp_77 = 2131166018;

        public static final int dp_78 = 2131166019;

        public static final int dp_79 = 2131166020;

        public static final int dp_7_5 = 2131166021;

        public static final int dp_8 = 2131166022;

        public static final int dp_80 = 2131166023;

        public static final int dp_81 = 2131166024;

        public static final int dp_82 = 2131166025;

        public static final int dp_83 = 2131166026;

        public static final int dp_84 = 2131166027;

        public static final int dp_85 = 2131166028;

        public static final int dp_86 = 2131166029;

        public static final int dp_87 = 2131166030;

        public static final int dp_88 = 2131166031;

        public static final int dp_89 = 2131166032;

        public static final int dp_9 = 2131166033;

        public static final int dp_90 = 2131166034;

        public static final int dp_91 = 2131166035;

        public static final int dp_92 = 2131166036;

        public static final int dp_93 = 2131166037;

        public static final int dp_94 = 2131166038;

        public static final int dp_95 = 2131166039;

        public static final int dp_96 = 2131166040;

        public static final int dp_97 = 2131166041;

        public static final int dp_98 = 2131166042;

        public static final int dp_99 = 2131166043;

        public static final int dp_m_1 = 2131166044;

        public static final int dp_m_10 = 2131166045;

        public static final int dp_m_12 = 2131166046;

        public static final int dp_m_16 = 2131166047;

        public static final int dp_m_2 = 2131166048;

        public static final int dp_m_20 = 2131166049;

        public static final int dp_m_30 = 2131166050;

        public static final int dp_m_40 = 2131166051;

        public static final int dp_m_48 = 2131166052;

        public static final int dp_m_5 = 2131166053;

        public static final int dp_m_60 = 2131166054;

        public static final int dp_m_8 = 2131166055;

        public static final int font_10 = 2131166254;

        public static final int font_12 = 2131166255;

        public static final int font_13 = 2131166256;

        public static final int font_14 = 2131166257;

        public static final int font_15 = 2131166258;

        public static final int font_16 = 2131166259;

        public static final int font_17 = 2131166260;

        public static final int font_18 = 2131166261;

        public static final int font_19 = 2131166262;

        public static final int font_20 = 2131166263;

        public static final int font_6 = 2131166266;

        public static final int font_8 = 2131166267;

        public static final int font_title = 2131166268;

        public static final int fragment_horizontal_margin = 2131166269;

        public static final int fragment_vertical_margin = 2131166270;

        public static final int sp_16 = 2131166975;

        private dimen() {
        }
    }

    public static final class drawable {

        public static final int corner_10 = 2131231568;

        public static final int dialog_window = 2131231583;

        public static final int dialog_window_confirm = 2131231584;

        public static final int dialog_window_top = 2131231585;

        public static final int ic_baseline_check_18 = 2131231744;

        public static final int ic_baseline_close_18 = 2131231745;

        public static final int icon_alarm = 2131231866;

        public static final int icon_header_back = 2131231887;

        public static final int icon_keyboard_capital = 2131231888;

        public static final int icon_keyboard_language = 2131231889;

        public static final int icon_keyboard_lower = 2131231890;

        public static final int key_drawable = 2131231998;

        public static final int load = 2131232004;

        public static final int loadding = 2131232005;

        public static final int selector_keyboard_key = 2131232534;

        public static final int update_btn_bg = 2131232602;

        private drawable() {
        }
    }

    public static final class id {

        public static final int bt_to_setting = 2131427540;

        public static final int headerback = 2131428081;

        public static final int iv_icon = 2131428256;

        public static final int iv_menu = 2131428275;

        public static final int iv_menu_left = 2131428276;

        public static final int rightSplit = 2131428831;

        public static final int toolbar = 2131429213;

        public static final int toolbar_title = 2131429215;

        public static final int tv = 2131429242;

        public static final int tv_cancel = 2131429267;

        public static final int tv_content = 2131429287;

        public static final int tv_custom_layout = 2131429292;

        public static final int tv_des = 2131429293;

        public static final int tv_item = 2131429337;

        public static final int tv_left_button = 2131429346;

        public static final int tv_message = 2131429365;

        public static final int tv_next = 2131429375;

        public static final int tv_right = 2131429420;

        public static final int tv_right_button = 2131429421;

        public static final int tv_title = 2131429463;

        public static final int txt_time = 2131429490;

        public static final int view_keyboard = 2131429533;

        public static final int viewsub_content = 2131429555;

        private id() {
        }
    }

    public static final class layout {

        public static final int activity_base = 2131623968;

        public static final int content_keyboard = 2131624061;

        public static final int dailog_load = 2131624070;

        public static final int dialog_alert_confirm = 2131624089;

        public static final int dialog_alert_simple = 2131624090;

        public static final int dialog_alert_top_tips = 2131624091;

        public static final int dialog_list_item = 2131624098;

        public static final int dialog_list_item_with_icon = 2131624099;

        public static final int old_load_dialog = 2131624389;

        public static final int permission_dialog = 2131624394;

        public static final int view_keyboard_preview = 2131624477;

        private layout() {
        }
    }

    public static final class string {

        public static final int cbb_click_fast = 2132017534;

        public static final int cbb_msg_no_permission = 2132017536;

        public static final int cbb_resource_string_id = 2132017543;

        public static final int cbb_resource_string_next = 2132017544;

        public static final int keyboard_key1 = 2132017822;

        public static final int keyboard_key2 = 2132017823;

        public static final int keyboard_key3 = 2132017824;

        public static final int keyboard_key4 = 2132017825;

        public static final int keyboard_key5 = 2132017826;

        public static final int login_exp = 2132017837;

        public static final int msg_app_back_prompt = 2132017900;

        public static final int msg_float_window_prompt = 2132017906;

        public static final int msg_out_of_region = 2132017911;

        public static final int msg_proxy_quit_app = 2132017913;

        public static final int msg_root_quit_app = 2132017917;

        public static final int msg_tversion_not_upgrade = 2132017924;

        public static final int msg_tversion_out_of_date = 2132017925;

        public static final int next = 2132018006;

        public static final int permission_fail = 2132018056;

        public static final int permission_forbidden = 2132018057;

        public static final int previous = 2132018150;

        public static final int select_email_address = 2132018288;

        public static final int system_error = 2132018326;

        public static final int text_cancel = 2132018329;

        public static final int text_confirm = 2132018330;

        public static final int text_del = 2132018331;

        public static final int text_know = 2132018336;

        public static final int text_loading = 2132018338;

        public static final int text_tip = 2132018342;

        public static final int tip_network_connect_error = 2132018344;

        public static final int tip_server_unavailable = 2132018345;

        public static final int toast_server_abnormal = 2132018364;

        public static final int txt_Secure_keyboard = 2132018370;

        public static final int txt_account_invalid = 2132018373;

        public static final int txt_audio_deny_des = 2132018381;

        public static final int txt_audio_deny_title = 2132018382;

        public static final int txt_audio_permission = 2132018383;

        public static final int txt_audio_title = 2132018384;

        public static final int txt_camera = 2132018393;

        public static final int txt_camera_deny_title = 2132018394;

        public static final int txt_camera_des = 2132018395;

        public static final int txt_camera_permission = 2132018396;

        public static final int txt_camera_title = 2132018397;

        public static final int txt_cancel = 2132018398;

        public static final int txt_dual_band = 2132018414;

        public static final int txt_http_loading = 2132018443;

        public static final int txt_loaction = 2132018455;

        public static final int txt_location_deny_title = 2132018456;

        public static final int txt_location_des = 2132018457;

        public static final int txt_location_permission = 2132018458;

        public static final int txt_location_title = 2132018459;

        public static final int txt_permission_set = 2132018497;

        public static final int txt_single_frequency = 2132018542;

        public static final int txt_storage = 2132018546;

        public static final int txt_storage_deny_title = 2132018547;

        public static final int txt_storage_des = 2132018548;

        public static final int txt_storage_permission = 2132018549;

        public static final int txt_storage_title = 2132018550;

        public static final int txt_tip_permission = 2132018556;

        public static final int unknown_error = 2132018585;

        private string() {
        }
    }

    public static final class style {

        public static final int OverflowMenuStyle = 2132083093;

        public static final int Theme_AndroidAppAtomicCBB_AppBarOverlay = 2132083323;

        public static final int Theme_AndroidAppAtomicCBB_PopupOverlay = 2132083324;

        public static final int alertDialogContent = 2132083946;

        public static final int alertDialogTips = 2132083947;

        public static final int alertDialogTitle = 2132083948;

        public static final int alertPermission = 2132083949;

        public static final int dailogContentPadding = 2132083973;

        public static final int dailogWindow = 2132083974;

        public static final int dialogButton = 2132083979;

        public static final int dialogButtonSplit = 2132083980;

        public static final int dialogLastContentPadding = 2132083981;

        public static final int loadDialog = 2132083995;

        public static final int loadDialogContent = 2132083996;

        private style() {
        }
    }

    public static final class xml {

        public static final int keyboard_full = 2132213762;

        public static final int keyboard_symbol = 2132213763;

        private xml() {
        }
    }
}
