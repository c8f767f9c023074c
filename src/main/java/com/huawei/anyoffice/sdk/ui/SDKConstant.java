/*
 * Declares the integer identifiers the UI layer uses to pick its texts, grouped in one nested
 * holder class. The values fall into bands: 1 to 21 for settings, dialog buttons and login labels,
 * 100 to 123 for dialog and toast messages, 200 to 222 for web page and certificate texts, and 300
 * to 350 for documents, gesture passwords, downloads, logout, archives and Touch ID. No two
 * constants here share a value, so a new one must take a number not yet used.
 */
package com.huawei.anyoffice.sdk.ui;

/**
 * 该类为ui常量类,放置跟ui相关的常量
 */
public class SDKConstant {
    /**
     * Every member is a static final int set to a literal, so each is a compile-time constant that
     * Java copies into the code that uses it. Changing a value therefore has no effect on already
     * compiled callers until they are rebuilt.
     */
    public static class Id {
        //文件过大限制
        public static final int DOC_SIZE_INFO = 300;
        //文件为空
        public static final int DOC_NULL_INFO = 301;
        //附件不支持
        public static final int DOC_SUPPLY_INFO = 302;
        //附件打开失败
        public static final int DOC_OPEN_FAILED = 303;
        //附件加载文字
        public static final int DOC_LOADING_TEXT = 304;
        //附件加载提示
        public static final int DOC_LOADING_HINT = 305;

        //web加载内容
        public static final int WEBAPP_LOADING_INFO = 200;
        //查看证书
        public static final int WEBAPP_VIEW_CERTIFICATE = 201;
        //继续
        public static final int WEBAPP_SSL_CONTINUE = 202;
        //安全警告
        public static final int WEBAPP_SSL_WARNINGS_HEADER = 203;
        //安全警告
        public static final int WEBAPP_SECURITY_WARNING = 204;
        //未知错误
        public static final int WEBAPP_SSL_UNKNOWN = 205;
        //无效证书
        public static final int WEBAPP_SSL_INVALID = 206;
        //无效证书日期
        public static final int WEBAPP_SSL_DATE_INVALID = 207;
        //证书
        public static final int WEBAPP_SSL_CERTIFICATE = 208;
        //未生效证书
        public static final int WEBAPP_SSL_NOT_YET_VALID = 209;
        //证书过期
        public static final int WEBAPP_SSL_EXPIRED = 210;
        //主机名不匹配
        public static final int WEBAPP_SSL_MISMATCH = 211;
        //不受信任的证书颁发机构
        public static final int WEBAPP_SSL_UNTRUSTED = 212;
        //过期
        public static final int WEBAPP_EXPIRES_ON = 213;
        //生效日期
        public static final int WEBAPP_ISSUED_ON = 214;
        //有效期
        public static final int WEBAPP_VALIDITY_PERIOD = 215;
        //签发者
        public static final int WEBAPP_ISSUED_BY = 216;
        //单位
        public static final int WEBAPP_ORG_UNIT = 217;
        //组织
        public static final int WEBAPP_ORG_NAME = 218;
        //通用名
        public static final int WEBAPP_COMMON_NAME = 219;
        //颁发给
        public static final int WEBAPP_ISSUED_TO = 220;
        //返回
        public static final int WEBAPP_SSL_GO_BACK = 221;
        // webPage 的选取文件消息提示
        public static final int WEBAPP_FILECHOOSER = 222;
        //提示标题
        public static final int NOTICE_TITLE_PROMPT = 2;

        //设置格式错误
        public static final int SETTING_FORMAT_ERROR = 1;
        /**
         * Takes 21, the top of the low band, even though it sits beside the settings and dialog
         * entries. The next free number in that band is 22.
         */
        public static final int WEBVIEW_HEAD_FILE_NAME = 21;

        //退出确认对话框 yes按键内容（确定）
        public static final int DIALOG_YES = 17;
        //退出确认对话框 no按键内容（取消）
        public static final int DIALOG_NO = 18;
        //确定
        public static final int DIALOG_CONFIRM = 19;
        //取消对话
        public static final int DIALOG_CANCEL = 20;

        //登录文字
        public static final int LOGIN_USERNAME = 3;
        /**
         * The login labels run on from LOGIN_USERNAME without gaps: LOGIN_PASSWORD is 4 and
         * LOGIN_SETTINGS_INTRANET_HOLDER is 13.
         */
        public static final int LOGIN_PASSWORD = 4;
        public static final int LOGIN_AUTO = 5;
        public static final int LOGIN_LOGIN = 6;
        public static final int LOGIN_SETTINGS = 7;
        public static final int LOGIN_SETTINGS_SAVE = 8;
        public static final int LOGIN_SETTINGS_ADDRESS = 9;
        public static final int LOGIN_SETTINGS_INTERNET = 10;
        public static final int LOGIN_SETTINGS_INTERNET_HOLDER = 11;
        public static final int LOGIN_SETTINGS_INTRANET = 12;
        public static final int LOGIN_SETTINGS_INTRANET_HOLDER = 13;

        /**
         * The diagnose entries continue the login run as 14, 15 and 16. The dialog button values
         * 17 to 20 and WEBVIEW_HEAD_FILE_NAME at 21 then follow, so numbers 3 to 21 are all taken.
         */
        public static final int LOGIN_SETTINGS_DIAGNOSE = 14;
        public static final int LOGIN_SETTINGS_DIAGNOSE_LOGLEVEL = 15;
        public static final int LOGIN_SETTINGS_DIAGNOSE_SUBMITLOG = 16;

        //手势密码文字信息
        public static final int GESTURE_TRY_TIMES_LIMIT = 308;
        /**
         * Values in the gesture group are not in declaration order. This entry takes 340, far
         * outside the 308 to 323 run, and 312 is skipped, so look up a number by value rather than
         * by its position in the file.
         */
        public static final int GESTURE_INPUT_ERROR = 309;
        public static final int GESTURE_INPUT_ERROR_WITHOUT_TIMECOUNT = 340;
        public static final int GESTURE_SET_AGAIN = 310;
        public static final int GESTURE_SET_AGAIN_ERROR = 311;
        public static final int GESTURE_SET_PASSWOR_SUCCESS = 313;
        public static final int GESTURE_PLEASE_INPUT_UNLOCK = 314;
        public static final int GESTURE_PLEASE_SET_PASSWORD = 315;
        public static final int GESTURE_PLEASE_INPUT_LOGINPASSWORD = 316;
        public static final int GESTURE_FORGET_PASSWORD = 317;
        public static final int GESTURE_WAITING_FOR_VERIFY = 318;
        public static final int GESTURE_CLICK_FORGET_TO_RELOGIN = 319;
        public static final int GESTURE_PASSWORD_NOT_BE_EMPTY = 320;
        public static final int GESTURE_PASSWORD_NETWORK_ERROR = 321;
        public static final int GESTURE_PASSWORD_ACCOUNT_LOCK = 322;
        public static final int GESTURE_PAINT_LOCK_PICTURE = 323;

        /**
         * Uses 325 and leaves 324 unassigned. The download entries that follow are declared 328,
         * 326, 327, out of numeric order.
         */
        public static final int GESTURE_PLEASE_SELECT_LIMTTFOURTH = 325;
        //下载失败
        public static final int DOWNLOAD_FAILED = 328;
        //请选择打开方式
        public static final int DOWNLOAD_FILE = 326;
        //下载完成
        public static final int DOWNLOAD_OPEN = 327;
        //退出失败
        public static final int LOGOUT_FAILED = 329;
        //退出成功
        public static final int LOGOUT_SUCCESS = 330;
        //用户密码失效
        public static final int PASSWORD_OVERDUE = 331;
        //密码即将过期
        public static final int PASSWORD_WILL_OVERDUE = 332;
        //请重新设置手势密码
        public static final int GESTURE_RESTE_PASSWORD = 333;

        //rar文件的打开
        public static final int ANYOFFICE_SDK_RAROPEN = 334;
        //请输入压缩包密码
        public static final int ANYOFFICE_COMPRESSPROCESSOR_PASSWORD = 335;
        //压缩包密码错误
        public static final int ANYOFFICE_COMPRESSPROCESSOR_PASSWORDERROR = 336;
        //您需要登录后才能打开此文件
        public static final int ANYOFFICE_SECEDITTEXT_LOGIN = 337;
        //账号及密码已失效
        public static final int ANYOFFICE_SECEDITTEXT_NOTLOGIN = 338;
        //提示
        public static final int ANYOFFICE_SECEDITTEXT_TITLE = 339;
        //安全打开失败，用户未登陆，请登陆后再重新打开
        public static final int ANYOFFICE_RELOGINTEXT_TITLE = 348;

        //不存在https连接
        public static final int SDK_NOT_SUPPORT_HTTPS = 342;

        //TOUCH相关对话框、提示
        //您可以使用TOUCHID解锁您的AnyOffice
        public static final int SDK_TOUCH_USETOUCH = 343;
        //再试一次
        public static final int SDK_TOUCH_TRYONEMORE = 344;
        //Touch ID 尝试次数超限
        public static final int SDK_TOUCH_TRYLIMIT = 345;
        //Touch ID 已经被锁定，使用此设备上访问密码进行解锁
        public static final int SDK_TOUCH_TOUCHLOCKED = 346;
        //请录入Touch ID
        public static final int SDK_TOUCH_TOUCHID = 347;

        //解压缩功能
        public static final int ANYOFFICE_SDK_UNCOMPRESS = 350;
        //不支持加密压缩包
        public static final int SDK_NOT_SUPPORT_ENCRYPT_ZIP = 349;

        // dialog
        public static final int MSG_INSTALL_LATER = 107;
        /**
         * The dialog messages use 107, 108, 115 to 117 and 120 to 123. These numbers interleave
         * with the toast messages 109, 110 and 114 declared below, so dialog and toast texts share
         * a single number range.
         */
        public static final int MSG_INSTALL_NOW = 108;
        public static final int MSG_NEED_UPDATE_RECOMMEND_APP = 115;
        public static final int MSG_UPDATE_NOW = 116;
        public static final int MSG_UPDATE_LATER = 117;
        public static final int MSG_APP_STORE_START_UPDATE = 120;
        public static final int MSG_APP_STORE_UPDATE_START_FAILED = 121;
        public static final int MSG_APP_STORE_UPDATE_RATE = 122;
        public static final int MSG_APP_STORE_UPDATE_FAILED = 123;

        // toast
        public static final int MSG_APP_STORE_NOT_INSTALLED = 109;
        /**
         * Together with MSG_APP_STORE_NOT_INSTALLED at 109, these fill 110 and 114 of the shared
         * message range.
         */
        public static final int MSG_OPENFILE_FAILED = 110;
        public static final int MSG_OVERSTEP_LOGINWRONGTIMES = 114;
        // dialog
        public static final int MSG_LOGIN_SETTINGS_ADDRESS = 100;
        /**
         * Starts the message range at 100 and 101. Both values sit below the first toast value,
         * 102.
         */
        public static final int MSG_LOGIN_SETTINGS_QUIT = 101;

        // toast
        public static final int MSG_LOGIN_USERNAMEPASSWORD = 102;
        /**
         * Continues consecutively from MSG_LOGIN_USERNAMEPASSWORD at 102 up to 106. The last entry
         * in this group jumps to 113, which leaves 111 and 112 unassigned in this class.
         */
        public static final int MSG_LOGIN_USERNAME_MAXLEN = 103;
        public static final int MSG_LOGIN_PASSWORD_MAXLEN = 104;
        public static final int MSG_LOGIN_LOGGING = 105;
        public static final int MSG_DOC_OFFICE_TYPE = 106;
        public static final int MSG_LOGIN_SETTING_ADDRESS_ALL_EMPTY = 113;
    }
}
