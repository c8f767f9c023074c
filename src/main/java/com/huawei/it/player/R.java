package com.huawei.it.player;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int welive_bottom_in = 0x7f01003b;
        public static final int welive_bottom_out = 0x7f01003c;
        public static final int welive_left_in = 0x7f01003d;
        public static final int welive_left_out = 0x7f01003e;
        public static final int welive_top_in = 0x7f01003f;
        public static final int welive_top_out = 0x7f010040;

        private anim() {
        }
    }

    public static final class color {
        public static final int transparent_40 = 0x7f06065a;

        private color() {
        }
    }

    public static final class drawable {
        public static final int common_beat_audio_fill_1 = 0x7f08019e;
        public static final int common_beat_audio_fill_10 = 0x7f08019f;
        public static final int common_beat_audio_fill_11 = 0x7f0801a0;
        public static final int common_beat_audio_fill_12 = 0x7f0801a1;
        public static final int common_beat_audio_fill_13 = 0x7f0801a2;
        public static final int common_beat_audio_fill_14 = 0x7f0801a3;
        public static final int common_beat_audio_fill_15 = 0x7f0801a4;
        public static final int common_beat_audio_fill_16 = 0x7f0801a5;
        public static final int common_beat_audio_fill_17 = 0x7f0801a6;
        public static final int common_beat_audio_fill_18 = 0x7f0801a7;
        public static final int common_beat_audio_fill_19 = 0x7f0801a8;
        public static final int common_beat_audio_fill_2 = 0x7f0801a9;
        public static final int common_beat_audio_fill_20 = 0x7f0801aa;
        public static final int common_beat_audio_fill_21 = 0x7f0801ab;
        public static final int common_beat_audio_fill_22 = 0x7f0801ac;
        public static final int common_beat_audio_fill_23 = 0x7f0801ad;
        public static final int common_beat_audio_fill_24 = 0x7f0801ae;
        public static final int common_beat_audio_fill_25 = 0x7f0801af;
        public static final int common_beat_audio_fill_26 = 0x7f0801b0;
        public static final int common_beat_audio_fill_27 = 0x7f0801b1;
        public static final int common_beat_audio_fill_28 = 0x7f0801b2;
        public static final int common_beat_audio_fill_29 = 0x7f0801b3;
        public static final int common_beat_audio_fill_3 = 0x7f0801b4;
        public static final int common_beat_audio_fill_30 = 0x7f0801b5;
        public static final int common_beat_audio_fill_31 = 0x7f0801b6;
        public static final int common_beat_audio_fill_32 = 0x7f0801b7;
        public static final int common_beat_audio_fill_33 = 0x7f0801b8;
        public static final int common_beat_audio_fill_34 = 0x7f0801b9;
        public static final int common_beat_audio_fill_4 = 0x7f0801ba;
        public static final int common_beat_audio_fill_5 = 0x7f0801bb;
        public static final int common_beat_audio_fill_6 = 0x7f0801bc;
        public static final int common_beat_audio_fill_7 = 0x7f0801bd;
        public static final int common_beat_audio_fill_8 = 0x7f0801be;
        public static final int common_beat_audio_fill_9 = 0x7f0801bf;
        public static final int player_arrow_left_line = 0x7f08067d;
        public static final int player_audio_default_bg = 0x7f08067e;
        public static final int player_audio_from_tag = 0x7f08067f;
        public static final int player_bg_bottom = 0x7f080680;
        public static final int player_bg_list = 0x7f080681;
        public static final int player_bg_list_land = 0x7f080682;
        public static final int player_bg_top = 0x7f080683;
        public static final int player_icon_background = 0x7f080685;
        public static final int player_icon_close = 0x7f080686;
        public static final int player_icon_dot_gray = 0x7f080687;
        public static final int player_icon_landscape_line = 0x7f080688;
        public static final int player_icon_small_window = 0x7f080689;
        public static final int player_list_play_mask_animation = 0x7f08068a;
        public static final int player_loop_list = 0x7f08068b;
        public static final int player_loop_random = 0x7f08068c;
        public static final int player_loop_single = 0x7f08068d;
        public static final int player_media_select = 0x7f08068e;
        public static final int player_pause_fill = 0x7f08068f;
        public static final int player_play_fill = 0x7f080690;
        public static final int player_play_list_icon = 0x7f080691;
        public static final int player_play_list_reac = 0x7f080692;
        public static final int player_play_next_icon = 0x7f080693;
        public static final int player_previous_icon = 0x7f080694;
        public static final int player_seekbar_drawable = 0x7f080695;
        public static final int player_selector_audio_background = 0x7f080696;
        public static final int player_selector_video_background = 0x7f080697;
        public static final int player_start_pause_icon = 0x7f080698;
        public static final int player_start_play_icon = 0x7f080699;
        public static final int player_support_pause_combination = 0x7f08069a;
        public static final int player_support_play_combination = 0x7f08069b;
        public static final int player_timed_close_default = 0x7f08069c;

        private drawable() {
        }
    }

    public static final class id {
        public static final int dialog_parent = 0x7f0b01ab;
        public static final int frame_video_content = 0x7f0b02c3;
        public static final int iv_audio_bg = 0x7f0b0376;
        public static final int iv_back = 0x7f0b0378;
        public static final int iv_close = 0x7f0b0382;
        public static final int iv_land_media_list = 0x7f0b03a8;
        public static final int iv_list_icon = 0x7f0b03aa;
        public static final int iv_loop_mode = 0x7f0b03ad;
        public static final int iv_media_cover = 0x7f0b03b1;
        public static final int iv_media_list = 0x7f0b03b2;
        public static final int iv_play = 0x7f0b03c1;
        public static final int iv_play_next = 0x7f0b03c2;
        public static final int iv_play_previous = 0x7f0b03c3;
        public static final int iv_switch_land = 0x7f0b03db;
        public static final int iv_timed_close = 0x7f0b03df;
        public static final int iv_touch_bar = 0x7f0b03e0;
        public static final int ll_ctrl = 0x7f0b0422;
        public static final int ll_from_tag = 0x7f0b042e;
        public static final int ll_land_bottom_view = 0x7f0b0431;
        public static final int ll_list_parent = 0x7f0b0434;
        public static final int ll_top_view = 0x7f0b045f;
        public static final int recycler_view = 0x7f0b05b2;
        public static final int rl_bottom_view = 0x7f0b05f0;
        public static final int rl_ctrl_parent = 0x7f0b05f4;
        public static final int seek_bar = 0x7f0b0693;
        public static final int seek_bar_land = 0x7f0b0694;
        public static final int tv_author = 0x7f0b078c;
        public static final int tv_current_time = 0x7f0b07ab;
        public static final int tv_duration_time = 0x7f0b07b6;
        public static final int tv_from_tag = 0x7f0b07d1;
        public static final int tv_land_current_time = 0x7f0b07dd;
        public static final int tv_land_duration_time = 0x7f0b07de;
        public static final int tv_land_speed = 0x7f0b07df;
        public static final int tv_list_title = 0x7f0b07e5;
        public static final int tv_speed = 0x7f0b0847;
        public static final int tv_title = 0x7f0b0857;
        public static final int view_blank = 0x7f0b089a;

        private id() {
        }
    }

    public static final class layout {
        public static final int player_dialog_media_list = 0x7f0e01e5;
        public static final int player_dialog_media_list_land = 0x7f0e01e6;
        public static final int player_list_item_layout = 0x7f0e01e7;
        public static final int view_audio_component_layout = 0x7f0e021a;
        public static final int view_video_component_layout = 0x7f0e0226;

        private layout() {
        }
    }
}
