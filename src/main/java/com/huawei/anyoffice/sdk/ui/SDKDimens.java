package com.huawei.anyoffice.sdk.ui;

import android.content.Context;

import com.huawei.anyoffice.sdk.log.Log;

/**
 * 专属于统一的dimens.xml，若无资源文件夹，请采用此方式自定义
 */
public class SDKDimens {

    /**
     * The single shared instance is created lazily and assigned only in getInstance. Because
     * getInstance is synchronized on the class, concurrent first calls still produce one instance.
     */
    private static SDKDimens myDimens = null;

    private String tag = "SDKDimens";

    /**
     * login activity dialog message text size
     */
    private int anyoffice_dialog_messsage_text_size = 16;

    /**
     * login activity dialog title text size
     */
    private int anyoffice_dialog_title_text_size = 20;

    /**
     * file list icon area width
     */
    private int anyoffice_head_icon_area_width = 50;

    /**
     * autologin flag height size
     */
    private int anyoffice_login_autologinflag_height_size = 15;

    /**
     * autologin flag width size
     */
    private int anyoffice_login_autologinflag_width_size = 15;

    /**
     * login body margin leftorright
     */
    private int anyoffice_login_body_margin_leftorright = 35;

    /**
     * login body sapce between login field
     */
    private int anyoffice_login_body_sapcebetweenbar_size = 10;

    /**
     * login body text size
     */
    private int anyoffice_login_body_textsize = 15;

    /**
     * login button height size
     */
    private int anyoffice_login_button_height_size = 40;

    /**
     * login button text size
     */
    private int anyoffice_login_button_textsize = 18;

    /**
     * login button width size
     */
    private int anyoffice_login_button_wedth_size = 40;

    /**
     * login clear input height size
     */
    private int anyoffice_login_clear_input_height_size = 20;

    /**
     * login clear input margin right size
     */
    private int anyoffice_login_clear_input_margin_right_size = 8;

    /**
     * login clear input width size
     */
    private int anyoffice_login_clear_input_width_size = 20;

    /**
     * login diagnose autorepair wifi height size
     */
    private int anyoffice_login_diagnose_autorepairwifi_height_size = 51;

    /**
     * login diagnose loglevel height size
     */
    private int anyoffice_login_diagnose_loglevel_height_size = 51;

    /**
     * login diagnose submit log height size
     */
    private int anyoffice_login_diagnose_submitlog_height_size = 40;

    /**
     * login loginsettings height size
     */
    private int anyoffice_login_loginsetting_height_size = 28;

    /**
     * login loginsettings width size
     */
    private int anyoffice_login_loginsetting_width_size = 28;

    /**
     * login setting body padding size
     */
    private int anyoffice_login_setting_body_padding_size = 16;

    /**
     * login setting body sapce between field
     */
    private int anyoffice_login_setting_body_sapcebetweenbar_size = 10;

    /**
     * login setting diagnosebar height size
     */
    private int anyoffice_login_setting_diagnosebar_height_size = 50;

    /**
     * login setting diagnosebar navright height size
     */
    private int anyoffice_login_setting_diagnosebar_navright_height_size = 20;

    /**
     * login setting diagnosebar navright width size
     */
    private int anyoffice_login_setting_diagnosebar_navright_width_size = 20;

    /**
     * login setting input box height size
     */
    private int anyoffice_login_setting_inputbox_height_size = 42;

    /**
     * login setting toptoolbar back height size
     */
    private int anyoffice_login_setting_toptoolbar_back_height_size = 26;

    /**
     * login setting toptoolbar back width size
     */
    private int anyoffice_login_setting_toptoolbar_back_width_size = 26;

    /**
     * login setting toptoolbar height size
     */
    private int anyoffice_login_setting_toptoolbar_height_size = 44;

    /**
     * login username password height size
     */
    private int anyoffice_login_usernamepassword_height_size = 40;

    /**
     * login version text size
     */
    private int anyoffice_login_version_textsize = 14;

    /**
     * login logo height size
     */
    private int anyoffice_loginlogo_height_size = 70;

    /**
     * login logo margin bottom size
     */
    private int anyoffice_loginlogo_margin_bottom_size = 15;

    /**
     * login logo width size
     */
    private int anyoffice_loginlogo_width_size = 70;

    /**
     * 获取单例，首次获取时按屏幕密度初始化尺寸
     */
    public synchronized static SDKDimens getInstance(Context context) {
        // Only the first call's context is used. Later calls ignore their argument and return the
        // cached instance, even if the display density has changed since. A null context on the
        // first call fails inside initDimen.
        if (myDimens == null) {
            // The instance is stored before initDimen runs. If initDimen throws, the
            // default-valued instance stays cached, and later calls return it without trying
            // initialization again.
            myDimens = new SDKDimens();
            myDimens.initDimen(context);
        }
        return myDimens;
    }

    /**
     * init dimens size
     */
    private void initDimen(Context context) {
        // Android reports density as a scale factor relative to a 160 dpi baseline, for example
        // 1.5 on an hdpi screen.
        float density = context.getResources().getDisplayMetrics().density;

        Log.i(tag, "density is " + density);

        // Float.equals compares exact bit patterns, so a branch is taken only for a density of
        // exactly 0.75, 1.0, 1.5 or 2.0. These four values are exact in binary floating point, so
        // they can match. A device reporting 3.0 or 2.625 falls through to the final else.
        if (Float.valueOf(density).equals(0.75f)) {
            //ldpi
            initLdpi();
        } else if (Float.valueOf(density).equals(1.0f)) {
            //标清						1.0f
            //mdpi
            initMdpi();
        } else if (Float.valueOf(density).equals(1.5f)) {
            //高清						1.5f
            //hdpi
            initHdpi();
        } else if (Float.valueOf(density).equals(2.0f)) {
            //超清						2.0f
            //xhdpi
            initXhdpi();
        } else {
            // Any other density keeps the declared field values. Only this log line shows that no
            // bucket matched.
            Log.i(tag, "not initdpi");
        }
    }

    /**
     * hdpi 尺寸初始化，目前使用默认值
     */
    private void initHdpi() {
        // Only logs. No field is written here or anywhere else in the class, so every getter
        // returns its declared default whatever the density.
        Log.i(tag, "initHdpi");
    }

    /**
     * ldpi 尺寸初始化，目前使用默认值
     */
    private void initLdpi() {
        // Like initHdpi, this only logs, so ldpi screens get the declared defaults.
        Log.i(tag, "initLdpi");
    }

    /**
     * mdpi 尺寸初始化，目前使用默认值
     */
    private void initMdpi() {
        // Like initHdpi, this only logs, so mdpi screens get the declared defaults.
        Log.i(tag, "initMdpi");
    }

    /**
     * xhdpi 尺寸初始化，目前使用默认值
     */
    private void initXhdpi() {
        // Like initHdpi, this only logs, so xhdpi screens get the declared defaults.
        Log.i(tag, "initXhdpi");
    }

    /**
     * get login activity dialog message text size
     *
     * @return dialog message text size
     */
    public int getAnyofficeDialogMesssageTextSize() {
        // Returns the stored int as is. This class does no unit conversion or density scaling, so
        // any conversion to pixels is up to the caller.
        return anyoffice_dialog_messsage_text_size;
    }

    /**
     * get login activity dialog title text size
     *
     * @return dialog title text size
     */
    public int getAnyofficeDialogTitleTextSize() {
        return anyoffice_dialog_title_text_size;
    }

    /**
     * get file list icon area width
     *
     * @return file list icon area width
     */
    public int getAnyofficeHeadIconAreaWidth() {
        return anyoffice_head_icon_area_width;
    }

    /**
     * get autologin flag height size
     *
     * @return autologin flag height size
     */
    public int getAnyofficeLoginAutologinflagHeightSize() {
        return anyoffice_login_autologinflag_height_size;
    }

    /**
     * get autologin flag width size
     *
     * @return autologin flag width size
     */
    public int getAnyofficeLoginAutologinflagWidthSize() {
        return anyoffice_login_autologinflag_width_size;
    }

    /**
     * get login body margin leftorright
     *
     * @return body margin leftorright
     */
    public int getAnyofficeLoginBodyMarginLeftorright() {
        return anyoffice_login_body_margin_leftorright;
    }

    /**
     * get login body sapce between login field
     *
     * @return sapce between login field
     */
    public int getAnyofficeLoginBodySapcebetweenbarSize() {
        return anyoffice_login_body_sapcebetweenbar_size;
    }

    /**
     * get login body text size
     *
     * @return login body text size
     */
    public int getAnyofficeLoginBodyTextsize() {
        return anyoffice_login_body_textsize;
    }

    /**
     * get login button height size
     *
     * @return login button height size
     */
    public int getAnyofficeLoginButtonHeightSize() {
        return anyoffice_login_button_height_size;
    }

    /**
     * get login button text size
     *
     * @return login button text size
     */
    public int getAnyofficeLoginButtonTextsize() {
        return anyoffice_login_button_textsize;
    }

    /**
     * get login button width size
     *
     * @return login button width size
     */
    public int getAnyofficeLoginButtonWedthSize() {
        return anyoffice_login_button_wedth_size;
    }

    /**
     * get login clear input height size
     *
     * @return login clear input height size
     */
    public int getAnyofficeLoginClearInputHeightSize() {
        return anyoffice_login_clear_input_height_size;
    }

    /**
     * get login clear input margin right size
     *
     * @return login clear input margin right size
     */
    public int getAnyofficeLoginClearInputMarginRightSize() {
        return anyoffice_login_clear_input_margin_right_size;
    }

    /**
     * get login clear input width size
     *
     * @return login clear input width size
     */
    public int getAnyofficeLoginClearInputWidthSize() {
        return anyoffice_login_clear_input_width_size;
    }

    /**
     * get login diagnose autorepair wifi height size
     *
     * @return login diagnose autorepair wifi height size
     */
    public int getAnyofficeLoginDiagnoseAutorepairwifiHeightSize() {
        return anyoffice_login_diagnose_autorepairwifi_height_size;
    }

    /**
     * get login diagnose loglevel height size
     *
     * @return login diagnose loglevel height size
     */
    public int getAnyofficeLoginDiagnoseLoglevelHeightSize() {
        return anyoffice_login_diagnose_loglevel_height_size;
    }

    /**
     * get login diagnose submit log height size
     *
     * @return login diagnose submit log height size
     */
    public int getAnyofficeLoginDiagnoseSubmitlogHeightSize() {
        return anyoffice_login_diagnose_submitlog_height_size;
    }

    /**
     * get login loginsetting height size
     *
     * @return login loginsetting height size
     */
    public int getAnyofficeLoginLoginsettingHeightSize() {
        return anyoffice_login_loginsetting_height_size;
    }

    /**
     * get login loginsetting width size
     *
     * @return login loginsetting width size
     */
    public int getAnyofficeLoginLoginsettingWidthSize() {
        return anyoffice_login_loginsetting_width_size;
    }

    /**
     * get login setting body padding size
     *
     * @return login setting body padding size
     */
    public int getAnyofficeLoginSettingBodyPaddingSize() {
        return anyoffice_login_setting_body_padding_size;
    }

    /**
     * get login setting body sapce between field
     *
     * @return body sapce between field
     */
    public int getAnyofficeLoginSettingBodySapcebetweenbarSize() {
        return anyoffice_login_setting_body_sapcebetweenbar_size;
    }

    /**
     * get login setting diagnosebar height size
     *
     * @return login setting diagnosebar height size
     */
    public int getAnyofficeLoginSettingDiagnosebarHeightSize() {
        return anyoffice_login_setting_diagnosebar_height_size;
    }

    /**
     * get login setting diagnosebar navright height size
     *
     * @return login setting diagnosebar navright height size
     */
    public int getAnyofficeLoginSettingDiagnosebarNavrightHeightSize() {
        return anyoffice_login_setting_diagnosebar_navright_height_size;
    }

    /**
     * get login setting diagnosebar navright width size
     *
     * @return login setting diagnosebar navright width size
     */
    public int getAnyofficeLoginSettingDiagnosebarNavrightWidthSize() {
        return anyoffice_login_setting_diagnosebar_navright_width_size;
    }

    /**
     * get login setting input box height size
     *
     * @return login setting input box height size
     */
    public int getAnyofficeLoginSettingInputboxHeightSize() {
        return anyoffice_login_setting_inputbox_height_size;
    }

    /**
     * get login setting toptoolbar back height size
     *
     * @return login setting toptoolbar back height size
     */
    public int getAnyofficeLoginSettingToptoolbarBackHeightSize() {
        return anyoffice_login_setting_toptoolbar_back_height_size;
    }

    /**
     * get login setting toptoolbar back width size
     *
     * @return login setting toptoolbar back width size
     */
    public int getAnyofficeLoginSettingToptoolbarBackWidthSize() {
        return anyoffice_login_setting_toptoolbar_back_width_size;
    }

    /**
     * get login setting toptoolbar height size
     *
     * @return login setting toptoolbar height size
     */
    public int getAnyofficeLoginSettingToptoolbarHeightSize() {
        return anyoffice_login_setting_toptoolbar_height_size;
    }

    /**
     * get login username password height size
     *
     * @return login username password height size
     */
    public int getAnyofficeLoginUsernamepasswordHeightSize() {
        return anyoffice_login_usernamepassword_height_size;
    }

    /**
     * get login version text size
     *
     * @return login version text size
     */
    public int getAnyofficeLoginVersionTextsize() {
        return anyoffice_login_version_textsize;
    }

    /**
     * get login logo height size
     *
     * @return login logo height size
     */
    public int getAnyofficeLoginlogoHeightSize() {
        return anyoffice_loginlogo_height_size;
    }

    /**
     * get login logo margin bottom size
     *
     * @return login logo margin bottom size
     */
    public int getAnyofficeLoginlogoMarginBottomSize() {
        return anyoffice_loginlogo_margin_bottom_size;
    }

    /**
     * get login logo width size
     *
     * @return login logo width size
     */
    public int getAnyofficeLoginlogoWidthSize() {
        return anyoffice_loginlogo_width_size;
    }
}
