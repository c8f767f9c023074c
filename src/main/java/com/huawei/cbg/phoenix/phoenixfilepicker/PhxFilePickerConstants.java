/*
 * Gathers the picker's shared constants: bundle keys, category names, tab definitions, app folder
 * paths and limits. The static initializer runs once at class load: it makes sure the SoaConfig
 * singleton exists and copies its two URLs, fills an extension-to-category map and an
 * extension-to-icon map, and prefixes each excluded path with the external storage root. Puts run
 * in source order, so a later loop wins for a shared key: "mkv" is in both the video and audio
 * lists, so it maps to the audio category but, because video icons are put last, to the video
 * icon. Getters return the internal arrays and maps themselves, so changes made through them are
 * seen by every caller.
 */
package com.huawei.cbg.phoenix.phoenixfilepicker;

import android.os.Environment;

import com.huawei.cbg.phoenix.filepicker.SoaConfig;
import com.huawei.cbg.phoenix.phoenixfilepicker.bean.PhxTabNameAndType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件选择器常量
 */
public final class PhxFilePickerConstants {

    /**
     * 默认延时时间（毫秒）
     */
    public static final int DELAY_MILLIS = 1000;

    /**
     * 默认显示数量二十条
     */
    public static final int PAGE_SIZE = 20;

    public static final String KEY_SELECT_FILE_COUNT = "PHX_SELECT_FILE_COUNT";

    public static final String KEY_SELECT_FILE_SINGLE_SIZE = "PHX_SELECT_FILE_SINGLE_SIZE";

    public static final String KEY_SELECT_FILE_SIZE = "PHX_SELECT_FILE_SIZE";

    public static final String KEY_PRIVACY_MODE = "PHX_PRIVACY_MODE";

    public static final String KEY_PICKER_STYLE = "PHX_PICKER_STYLE";

    public static final String KEY_FILE_TYPE = "KRY_FILE_TYPE";

    public static final String KEY_CUSTOM_FILE_SUFFIX = "PHX_CUSTOM_FILE_SUFFIX";

    public static final String KEY_CATEGORY_TYPE = "KEY_CATEGORY_TYPE";

    /**
     * 最大可选择文件数量
     */
    public static final int VALUE_SELECT_FILE_COUNT = 6;

    /**
     * 操作码
     */
    public static final int OPERATE_TYPE_UPLOAD = 0;

    /**
     * Together with OPERATE_TYPE_UPLOAD, a value stored under the OPERATE_TYPE key.
     */
    public static final int OPERATE_TYPE_CONFIRM = 1;

    public static final String OPERATE_TYPE = "operate_type";

    public static final String FILE_TYPE = "file_type";

    public static final String FREQUENTLY_FILE_TYPE = "frequently_file_type";

    public static final String IMAGE_PATH = "IMAGE_PATH";

    public static final String FILE_INCREMENT = "+";

    public static final String FILE_REDUCE = "-";

    public static final String TAB_NAME = "tab_name";

    public static final String TAB_TYPE = "tab_type";

    public static final String VALUE_SELECTED_FILE = "VALUE_SELECTED_FILE";

    public static final String PHX_SELECT_FILE = "PHX_SELECT_FILE";

    public static final String VALUE_SELECTED_FILE_PATH = "VALUE_SELECTED_FILE_PATH";

    public static final String FILE_TYPES_ALL = "file_types";

    public static final int ITEM_CLICK_CODE = 100;

    public static final int ITEM_CHECK_CODE = 101;

    public static final int ITEM_DELETE_CODE = 102;


    /**
     * 文件选择后缀种类
     */
    public static final String CATEGORY_IMAGE = "image";

    public static final String CATEGORY_VIDEO = "video";

    public static final String CATEGORY_AUDIO = "audio";

    public static final String CATEGORY_DOCS = "docs";

    public static final String CATEGORY_APK = "apk";

    public static final String CATEGORY_ZIP = "zip";

    /**
     * No extension list maps to CATEGORY_RAR, so the extension-to-category map never yields "rar";
     * the name appears only in ZIP_TYPE.
     */
    public static final String CATEGORY_RAR = "rar";

    public static final String CATEGORY_WECHAT = "wechat";

    public static final String CATEGORY_QQ = "qq";

    /**
     * When this category is selected, buildSelection uses PickRequest.customSuffixes in place of a
     * fixed suffix list.
     */
    public static final String CATEGORY_CUSTOM = "custom";

    /**
     * Folder paths relative to the external storage root, each starting with "/"; some end with
     * "/" and some do not.
     */
    public static final String PATH_TENCENT_QQ_FILE_RECV = "/tencent/QQfile_recv";

    public static final String PATH_TENCENT_QQ_IMAGES = "/tencent/QQ_Images";

    public static final String PATH_TENCENT_QQ_PICTURE = "/Pictures/QQ/";

    public static final String PATH_TENCENT_MICRO_MSG_DOWNLOAD = "/tencent/MicroMsg/Download/";

    public static final String PATH_TENCENT_MICRO_MSG_WEXIN = "/tencent/MicroMsg/Weixin/";

    public static final int TYPE_FILE = 1;

    /**
     * With TYPE_APP the scan task keeps only files under app directories; TYPE_FILE is
     * PickRequest's default.
     */
    public static final int TYPE_APP = 2;

    /**
     * Filled once in the static initializer with the storage root plus each entry of
     * EXCLUDE_PATH_ARRAY; the list stays mutable.
     */
    protected static final List<String> EXCLUDE_PATHS = new ArrayList<>();

    /**
     * Category lists per tab, written as literals equal to the CATEGORY_ constants, so changing a
     * category value means changing these too.
     */
    private static final String[] PICTURE_TYPE = {"image"};

    private static final String[] VIDEO_TYPE = {"video"};

    private static final String[] DOC_TYPE = {"docs"};

    private static final String[] ZIP_TYPE = {"zip", "rar"};

    private static final String[] CUSTOM_TYPE = {"custom"};

    private static final String[] OTHER_TYPE_AND_VIDEO = {"apk", "video", "audio"};

    /**
     * Same as OTHER_TYPE_AND_VIDEO without "video".
     */
    private static final String[] OTHER_TYPE_NO_VIDEO = {"apk", "audio"};

    /**
     * The all tab of the app view combines both app categories.
     */
    private static final String[] ALL_TYPE = {"wechat", "qq"};

    private static final String[] WECHAT_TYPE = {"wechat"};

    private static final String[] QQ_TYPE = {"qq"};

    /**
     * Four file tabs: pictures, documents, zip with rar, and apk with video and audio.
     * Arrays.asList gives a fixed-size list, so adding or removing tabs at run time throws.
     */
    public static final List<PhxTabNameAndType> FILE_DATA = Arrays.asList(new PhxTabNameAndType("phx_picture",
                    PhxFilePickerConstants.PICTURE_TYPE), new PhxTabNameAndType("phx_doc", PhxFilePickerConstants.DOC_TYPE),
            new PhxTabNameAndType("phx_zip", PhxFilePickerConstants.ZIP_TYPE),
            new PhxTabNameAndType("phx_other", PhxFilePickerConstants.OTHER_TYPE_AND_VIDEO));

    /**
     * Three app tabs: one combining both app categories and one for each of them alone.
     */
    public static final List<PhxTabNameAndType> APP_FILE_DATA = Arrays.asList(new PhxTabNameAndType("phx_all",
                    PhxFilePickerConstants.ALL_TYPE), new PhxTabNameAndType("phx_wechat", PhxFilePickerConstants.WECHAT_TYPE),
            new PhxTabNameAndType("phx_qq", PhxFilePickerConstants.QQ_TYPE));

    /**
     * Keys are lower-case extensions without the dot; HashMap lookups are case-sensitive, so "JPG"
     * finds nothing.
     */
    private static final Map<String, String> EXTENSION_CATEGORY_MAP = new HashMap<>();

    /**
     * Values are drawable resource IDs; an extension in no icon list, such as "rar", gets null
     * from get.
     */
    private static final Map<String, Integer> EXTENSION_ICON_MAP = new HashMap<>();

    private static final String[] EXTENSIONS_IMAGE = new String[]{"jpg", "png", "jpeg", "bmp", "webp", "heic",
            "heif"};

    private static final String[] EXTENSIONS_VIDEO = new String[]{"3gp", "mp4", "ts", "webm", "mkv", "flv"};

    /**
     * Assigned in the static initializer from SoaConfig.
     */
    public static final String SOA_TOKEN_URL_SIT;

    public static final String SOA_TOKEN_URL_PRO;

    /**
     * Contains "mkv", which EXTENSIONS_VIDEO also lists.
     */
    private static final String[] EXTENSIONS_AUDIO = new String[]{
            "m4a",
            "aac",
            "flac",
            "gsm",
            "mp3",
            "mid",
            "xmf",
            "mxmf",
            "rtttl",
            "rtx",
            "ota",
            "imy",
            "mkv",
            "wav",
            "ogg"};

    /**
     * Every entry maps to CATEGORY_DOCS, including the code, dmg, ipa and vsd types, which still
     * get their own icons through the narrower lists below.
     */
    private static final String[] EXTENSIONS_DOCS = new String[]{"txt",
            "doc",
            "docx",
            "pdf",
            "xls",
            "xlsx",
            "htm",
            "html",
            "xml",
            "ppt",
            "pptx",
            "json",
            "dmg",
            "ipa",
            "vsd"};

    private static final String[] EXTENSIONS_APK = new String[]{"apk"};

    /**
     * The lists from here to EXTENSIONS_WORD only feed the icon map, grouping document extensions
     * by icon.
     */
    private static final String[] EXTENSIONS_CODE = new String[]{"htm", "html", "xml", "json"};

    private static final String[] EXTENSIONS_DMG = new String[]{"dmg"};

    private static final String[] EXTENSIONS_EXCEL = new String[]{"xls", "xlsx"};

    private static final String[] EXTENSIONS_IPA = new String[]{"ipa"};

    private static final String[] EXTENSIONS_PDF = new String[]{"pdf"};

    private static final String[] EXTENSIONS_PPT = new String[]{"ppt", "pptx"};

    private static final String[] EXTENSIONS_TXT = new String[]{"txt"};

    private static final String[] EXTENSIONS_VISIO = new String[]{"vsd"};

    private static final String[] EXTENSIONS_WORD = new String[]{"doc", "docx"};

    /**
     * Feeds both maps; "rar" is in neither.
     */
    private static final String[] EXTENSIONS_ZIP = new String[]{"zip"};

    /**
     * Relative to the external storage root and joined to it at class load.
     */
    private static final String[] EXCLUDE_PATH_ARRAY = new String[]{
            "/Android",
            "/ANRSnap",
            "/backup",
            "/backups",
            "/ExampleVendor",
            "/sina/weibo/storage/photoalbum_emotion",
            "/tencent/MobileQQ",
            "/cmb.pb",
            "/alipay/com.eg.android.AlipayGphone"
    };

    private PhxFilePickerConstants() {
    }

    static {
        // Creates the SoaConfig singleton under its class lock if none exists, so the URLs below
        // can be read; the static initializer itself runs once per class loader.
        synchronized (SoaConfig.class) {
            if (SoaConfig.instance == null) {
                (SoaConfig.instance = new SoaConfig()).init();
            }
        }
        SOA_TOKEN_URL_SIT = SoaConfig.instance.sitUrl;
        SOA_TOKEN_URL_PRO = SoaConfig.getInstance().proUrl;

        // Category puts run image, video, audio, docs, apk, then zip.
        for (int i = 0; i < EXTENSIONS_IMAGE.length; i++) {
            EXTENSION_CATEGORY_MAP.put(EXTENSIONS_IMAGE[i], CATEGORY_IMAGE);
        }

        for (String extension : EXTENSIONS_VIDEO) {
            EXTENSION_CATEGORY_MAP.put(extension, CATEGORY_VIDEO);
        }

        for (String extension : EXTENSIONS_AUDIO) {
            EXTENSION_CATEGORY_MAP.put(extension, CATEGORY_AUDIO);
        }

        for (String extension : EXTENSIONS_DOCS) {
            EXTENSION_CATEGORY_MAP.put(extension, CATEGORY_DOCS);
        }

        for (String extension : EXTENSIONS_APK) {
            EXTENSION_CATEGORY_MAP.put(extension, CATEGORY_APK);
        }

        for (String extension : EXTENSIONS_ZIP) {
            EXTENSION_CATEGORY_MAP.put(extension, CATEGORY_ZIP);
        }

        // Icon order differs from category order: the music icon for audio is put before the video
        // icon.
        for (String extension : EXTENSIONS_APK) {
            EXTENSION_ICON_MAP.put(extension, R.drawable.phx_file_ic_apk);
        }

        for (String extension : EXTENSIONS_CODE) {
            EXTENSION_ICON_MAP.put(extension, R.drawable.phx_file_ic_code);
        }

        for (String extension : EXTENSIONS_DMG) {
            EXTENSION_ICON_MAP.put(extension, R.drawable.phx_file_ic_dmg);
        }

        for (String extension : EXTENSIONS_EXCEL) {
            EXTENSION_ICON_MAP.put(extension, R.drawable.phx_file_ic_excel);
        }

        for (String extension : EXTENSIONS_IPA) {
            EXTENSION_ICON_MAP.put(extension, R.drawable.phx_file_ic_ipa);
        }

        for (String extension : EXTENSIONS_AUDIO) {
            EXTENSION_ICON_MAP.put(extension, R.drawable.phx_file_ic_music);
        }

        for (String extension : EXTENSIONS_PDF) {
            EXTENSION_ICON_MAP.put(extension, R.drawable.phx_file_ic_pdf);
        }

        for (String extension : EXTENSIONS_IMAGE) {
            EXTENSION_ICON_MAP.put(extension, R.drawable.phx_file_ic_photo);
        }

        for (String extension : EXTENSIONS_PPT) {
            EXTENSION_ICON_MAP.put(extension, R.drawable.phx_file_ic_ppt);
        }

        for (String extension : EXTENSIONS_TXT) {
            EXTENSION_ICON_MAP.put(extension, R.drawable.phx_file_ic_txt);
        }

        for (String extension : EXTENSIONS_VIDEO) {
            EXTENSION_ICON_MAP.put(extension, R.drawable.phx_file_ic_video);
        }

        for (String extension : EXTENSIONS_VISIO) {
            EXTENSION_ICON_MAP.put(extension, R.drawable.phx_file_ic_visio);
        }

        for (String extension : EXTENSIONS_WORD) {
            EXTENSION_ICON_MAP.put(extension, R.drawable.phx_file_ic_word);
        }

        for (String extension : EXTENSIONS_ZIP) {
            EXTENSION_ICON_MAP.put(extension, R.drawable.phx_file_ic_zip);
        }

        // The root is read once at class load, and the excluded paths built from it stay fixed
        // after that.
        String root = Environment.getExternalStorageDirectory().getPath();
        for (String path : EXCLUDE_PATH_ARRAY) {
            EXCLUDE_PATHS.add(root + path);
        }
    }

    /**
     * Returns the shared array itself, so writing to it changes what every caller sees.
     */
    public static String[] getPictureType() {
        return PICTURE_TYPE;
    }

    public static String[] getVideoType() {
        return VIDEO_TYPE;
    }

    public static String[] getDocType() {
        return DOC_TYPE;
    }

    public static String[] getZipType() {
        return ZIP_TYPE;
    }

    public static String[] getCustomType() {
        return CUSTOM_TYPE;
    }

    public static String[] getOtherTypeAndVideo() {
        return OTHER_TYPE_AND_VIDEO;
    }

    public static String[] getOtherTypeNoVideo() {
        return OTHER_TYPE_NO_VIDEO;
    }

    public static String[] getAllType() {
        return ALL_TYPE;
    }

    public static String[] getWechatType() {
        return WECHAT_TYPE;
    }

    public static String[] getQqType() {
        return QQ_TYPE;
    }

    /**
     * The live map is returned; a put through it alters lookups for all callers.
     */
    public static Map<String, String> getExtensionCategoryMap() {
        return EXTENSION_CATEGORY_MAP;
    }

    /**
     * Returns the icon map itself, with the same shared-state rule.
     */
    public static Map<String, Integer> getExtensionlconMap() {
        return EXTENSION_ICON_MAP;
    }

    /**
     * Returns the internal array, like the other getters.
     */
    public static String[] getExtensionsImage() {
        return EXTENSIONS_IMAGE;
    }

    public static String[] getExtensionsVideo() {
        return EXTENSIONS_VIDEO;
    }

    public static String[] getExtensionsAudio() {
        return EXTENSIONS_AUDIO;
    }

    public static String[] getExtensionsDocs() {
        return EXTENSIONS_DOCS;
    }

    public static String[] getExtensionsApk() {
        return EXTENSIONS_APK;
    }

    public static String[] getExtensionsZip() {
        return EXTENSIONS_ZIP;
    }
}
