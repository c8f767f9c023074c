package com.huawei.it.wmbridge;

public final class R {
  private R() {
  }

  public static final class color {
    public static final int wm_button_pressed_color = 0x7f06067c;

    public static final int wm_cancel_button_font_color = 0x7f06067d;

    public static final int wm_confirm_button_font_color = 0x7f06067e;

    public static final int wm_dialog_background_color = 0x7f06067f;

    public static final int wm_normal_color = 0x7f060680;

    private color() {
    }
  }

  public static final class dimen {
    public static final int wm_mini_loading_size = 0x7f07075c;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int wm_button_background = 0x7f080767;

    public static final int wm_dialog_background = 0x7f080769;

    public static final int wm_h5_arrow_back = 0x7f08076c;

    public static final int wm_input_background = 0x7f08076d;

    private drawable() {
    }
  }

  public static final class id {
    public static final int avl_loading = 0x7f0b0096;

    public static final int loading = 0x7f0b046b;

    public static final int title = 0x7f0b074d;

    public static final int webView = 0x7f0b08be;

    public static final int wm_dialog_modal = 0x7f0b08e0;

    public static final int wm_dialog_modal_description = 0x7f0b08e1;

    public static final int wm_dialog_modal_input = 0x7f0b08e2;

    public static final int wm_dialog_modal_left_btn = 0x7f0b08e3;

    public static final int wm_dialog_modal_right_btn = 0x7f0b08e4;

    public static final int wm_dialog_modal_title = 0x7f0b08e5;

    public static final int wm_h5_back_button = 0x7f0b08e6;

    public static final int wm_h5_bar = 0x7f0b08e7;

    public static final int wm_h5_title = 0x7f0b08e8;

    private id() {
    }
  }

  public static final class layout {
    public static final int wm_activity_h5 = 0x7f0e022c;

    public static final int wm_dialog_mini_loading = 0x7f0e0232;

    public static final int wm_dialog_modal = 0x7f0e0233;

    private layout() {
    }
  }

  public static final class string {
    public static final int wm_bridge_cancel = 0x7f1405c6;

    public static final int wm_bridge_confirm = 0x7f1405c7;

    public static final int wm_bridge_continue = 0x7f1405c8;

    public static final int wm_bridge_open_browser_risk_reminder = 0x7f1405c9;

    public static final int wm_bridgebase_agree = 0x7f1405ca;

    public static final int wm_bridgebase_allow = 0x7f1405cb;

    public static final int wm_bridgebase_ban = 0x7f1405cc;

    public static final int wm_bridgebase_use = 0x7f1405cd;

    public static final int wm_chooseMedia_photo = 0x7f1405cf;

    public static final int wm_chooseMedia_recordVideo = 0x7f1405d0;

    public static final int wm_chooseMedia_takePhoto = 0x7f1405d1;

    public static final int wm_filePicker_audio = 0x7f1405d4;

    public static final int wm_filePicker_file = 0x7f1405d5;

    public static final int wm_filePicker_media = 0x7f1405d6;

    public static final int wm_permission_bluetooth = 0x7f1405e2;

    public static final int wm_permission_camera = 0x7f1405e3;

    public static final int wm_permission_fuzzy_location = 0x7f1405e4;

    public static final int wm_permission_location = 0x7f1405e5;

    public static final int wm_permission_microphone = 0x7f1405e6;

    public static final int wm_permission_scan = 0x7f1405e7;

    public static final int wm_permission_video = 0x7f1405e8;

    private string() {
    }
  }

  public static final class style {
    public static final int wm_loading_dialog = 0x7f150559;

    private style() {
    }
  }
}
