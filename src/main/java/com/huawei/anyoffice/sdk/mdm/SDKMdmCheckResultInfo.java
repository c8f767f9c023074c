/*
 * Holds one compliance check result: an id, a policy bit mask and a user-facing description. The
 * description is chosen from built-in tables by id and the default locale when the object is
 * built. getViolationPolicy tests single bits of the mask, and refreshDescription sets the text
 * for the location check (id 11) from a detail type. The list kept by SDKMdm creates these
 * objects, updates them and hands them to its listener.
 */
package com.huawei.anyoffice.sdk.mdm;

import com.huawei.anyoffice.sdk.log.Log;

import java.util.Locale;

/**
 * SDKMdmCheckResultInfo
 */
public class SDKMdmCheckResultInfo {

    /**
     * CONTROL_POLICY_WARN
     */
    public static final int CONTROL_POLICY_WARN = 1;

    /**
     * CONTROL_POLICY_FORBID_LOGIN
     */
    public static final int CONTROL_POLICY_FORBID_LOGIN = 2;

    /**
     * CONTROL_POLICY_FORBID_WIFI
     */
    public static final int CONTROL_POLICY_FORBID_WIFI = 3;

    /**
     * CONTROL_POLICY_LOCK_SCREEN
     */
    public static final int CONTROL_POLICY_LOCK_SCREEN = 7;

    /**
     * CONTROL_POLICY_CLAENALLDATA
     */
    public static final int CONTROL_POLICY_CLAENALLDATA = 8;

    /**
     * Rows are indexed by check id 0 to 9. Columns are 0 English, 1 Simplified Chinese, 2
     * Traditional Chinese and 3 Turkish, and every row must keep that order for the locale lookup
     * to pick the right text.
     */
    private static final String[][] DESCRIPTION_TABLE = {
            {
                    "Your device has obtained root privileges and may carry risks.",
                    "您的设备已获得Root权限，存在安全风险",
                    "您的設備已獲得Root權限，存在安全風險",
                    "Cihazınız root yetkilerine sahiptir ve risk taşıyor olabilir."
            },

            {
                    "You have installed the blacklisted apps.",
                    "您的设备存在不合规的应用",
                    "您的設備存在不合規的應用",
                    "Kara listeye alınan uygulamaları yüklediniz."
            },

            {
                    "You do not install the necessary apps, please download in the app store",
                    "您没有安装必备应用，请到应用商店中下载",
                    "您沒有安裝必備應用，請到應用商店中下載",
                    "Gerekli uygulamaları yüklenmemiş, lütfen uygulama mağazasında indirin."
            },

            {
                    "The SIM card is changed.",
                    "您的设备SIM卡电话号码有更改",
                    "您的設備SIM卡電話號碼有更改",
                    "SIM kart değiştirildi."
            },

            {
                    "The OS version is lower than required",
                    "该设备的系统版本号过低",
                    "該設備的系統版本號過低",
                    "OS sürümü gerekli olandan daha düşük."
            },

            {
                    "The currently connected Wi-Fi network does not meet the requirements.",
                    "当前连接的Wi-Fi不符合要求",
                    "當前連接的Wi-Fi不符合要求",
                    "Wi-Fi ağı gereksinimleri karşılamıyor."
            },

            {
                    "The application has not activated the device manager",
                    "已取消激活应用的设备管理员身份",
                    "已取消激活應用的設備管理員身份",
                    "Uygulama cihaz yöneticisini etkinleştirmedi."
            },

            {
                    "The USB debugging function is still enabled. Please choose \"System Settings -> Developer Options\" to disable it.",
                    "当前设备未关闭USB调试功能，请在“系统设置-->开发人员选项”页面关闭USB调试功能。",
                    "當前設備未關閉USB調試功能，請在“系統設置-->開發人員選項”頁面關閉USB調試功能。",
                    "USB hata ayıklama işlevi hala etkin durumdadır. Devre dışı bırakmak için lütfen \"Sistem Ayarları -> Geliştirici Seçenekleri \" seçeneğini seçin."
            },

            {
                    "The screen lock password does not meet requirements. Please choose \"System Settings -> Security\" to set another password.",
                    "当前设备锁屏密码不符合要求，请在“系统设置-->安全”页面根据引导设置一个符合要求的密码。",
                    "當前設備鎖屏密碼不符合要求，請在“系統設置-->安全”頁面根據引導設置壹個符合要求的密碼。",
                    "Ekran kilidi şifresi gereksinimleri karşılamıyor. Başka bir şifre belirlemek için lütfen \"Sistem Ayarları -> Güvenlik \" seçeneğini seçin."
            },

            {
                    "The phone encryption function is disabled or does not exist. Please choose \"System Settings -> Security\" to check and enable it.",
                    "当前设备未开启或不具备手机加密功能，请在“系统设置-->安全”页面检查并启用该功能。",
                    "當前設備未開啟或不具備手機加密功能，請在“系統設置-->安全”頁面檢查並啟用該功能。",
                    "Telefon şifreleme işlevi devre dışı bırakılmıştır veya mevcut değildir. Bunu kontrol etmek ve etkinleştirmek için \"Sistem Ayarları -> Güvenlik \" seçeneğini seçin."
            }
    };

    /**
     * Used only for id 11, which lies past the end of DESCRIPTION_TABLE. Rows are indexed by the
     * detail type given to refreshDescription (0 or 1), and columns follow the same language
     * order.
     */
    private static final String[][] DESCRIPTION_TABLE_LOCATION =
            {
                    {
                            "Device not in the specified area.",
                            "设备位置不在规定的区域",
                            "設備位置不在規定的區域",
                            "Aygıt belirtilen alanda değil."
                    },

                    {
                            "Failed to obtain location information.",
                            "获取位置信息失败",
                            "獲取位置信息失敗",
                            "Konum bilgisi alınamadı."
                    },

            };

    /**
     * Check id, which is also the row index into DESCRIPTION_TABLE.
     */
    private int id;

    /**
     * Bit mask read by getViolationPolicy; bit n set means the control policy with index n
     * applies.
     */
    private int policy;

    /**
     * Stays null for ids outside the main table until refreshDescription sets it for id 11.
     */
    private String description = null;

    /**
     * Constructor.
     * @param id policys id
     * @param policy policys policy
     */
    public SDKMdmCheckResultInfo(int id, int policy) {
        this.id = id;
        // The locale is read only while the object is built, so a later locale change does not
        // alter the text set here.
        this.policy = policy;

        // Ids outside 0 to 9 get no description; for example, id 11 (location) stays null until
        // refreshDescription fills it.
        if (id >= DESCRIPTION_TABLE.length || id < 0) {
            description = null;
        } else {
            // The description language follows the default locale.
            if (Locale.getDefault().getLanguage().contains("zh")) {
                // Any language containing "zh" selects Chinese, and the country then picks
                // Traditional (column 2) for MO, TW or HK, else Simplified (column 1). For
                // example, zh_TW gives column 2, zh_CN column 1, tr_TR column 3, and en_US or
                // fr_FR column 0.
                if (Locale.getDefault().getCountry().contains("MO")
                        || Locale.getDefault().getCountry().contains("TW")
                        || Locale.getDefault().getCountry().contains("HK")) {
                    description = DESCRIPTION_TABLE[id][2];
                } else {
                    description = DESCRIPTION_TABLE[id][1];
                }
            } else if (Locale.getDefault().getLanguage().contains("tr")) {
                description = DESCRIPTION_TABLE[id][3];
            } else {
                description = DESCRIPTION_TABLE[id][0];
            }
        }
    }

    /**
     * get description
     * @return description
     */
    public String getDescription() {
        return description;
    }

    /**
     * get mdm id
     * @return mdm id
     */
    public int getID() {
        return id;
    }

    /**
     * get violation policy
     * @param controlPolicyIndex control policy index
     * @return result
     */
    public boolean getViolationPolicy(int controlPolicyIndex) {
        // Builds a mask with only bit controlPolicyIndex set and tests it against policy. For
        // example, policy 10 (binary 1010) with index 3 (CONTROL_POLICY_FORBID_WIFI) gives mask 8
        // and true, while index 2 gives mask 4 and false.
        int check = 1;
        check = check << controlPolicyIndex;
        if ((check & policy) != 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * refresh description
     * @param type mdm type
     */
    public void refreshDescription(int type) {
        // Only the location check uses detail types; for any other id the call changes nothing.
        if (this.id == 11) { // check location
            // A type outside the location table is logged and leaves the description as it was,
            // which for id 11 is still null.
            if (type >= DESCRIPTION_TABLE_LOCATION.length || type < 0) {
                Log.e("SDK", "sdk mdm refresh desc failed type is " + type + " lenth is " + DESCRIPTION_TABLE_LOCATION.length);
                return;
            }

            // Applies the constructor's language and country rule to the location table, reading
            // the default locale again at this call.
            if (Locale.getDefault().getLanguage().contains("zh")) {
                if (Locale.getDefault().getCountry().contains("MO")
                        || Locale.getDefault().getCountry().contains("TW")
                        || Locale.getDefault().getCountry().contains("HK")) {
                    description = DESCRIPTION_TABLE_LOCATION[type][2];
                } else {
                    description = DESCRIPTION_TABLE_LOCATION[type][1];
                }
            } else if (Locale.getDefault().getLanguage().contains("tr")) {
                description = DESCRIPTION_TABLE_LOCATION[type][3];
            } else {
                description = DESCRIPTION_TABLE_LOCATION[type][0];
            }
        }
    }
}
