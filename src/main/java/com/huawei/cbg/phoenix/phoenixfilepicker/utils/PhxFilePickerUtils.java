/*
 * Helpers for the file picker that turn raw file data into display values and lookup results:
 * media duration text, size strings, modification dates, extensions, categories and icons, plus
 * the app download folders to scan. Extension lookup feeds category lookup, which feeds the media
 * check that getDuration runs before opening a MediaPlayer, so one lowercased extension drives all
 * three. The category and icon tables come from PhxFilePickerConstants. Every method is static,
 * and the class keeps no state beyond its constant tables.
 */
package com.huawei.cbg.phoenix.phoenixfilepicker.utils;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.phoenixfilepicker.PhxFilePickerConstants;
import com.huawei.cbg.phoenix.phoenixfilepicker.R;
import com.huawei.cbg.phoenix.phoenixfilepicker.bean.PhxPickFile;
import com.huawei.cbg.phoenix.util.PxResourceUtil;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 文件选择器工具类
 *
 */
public final class PhxFilePickerUtils {

    private static final String TAG = "PhxFilePickerUtils";

    /**
     * These formats pick the shortest form that fits: seconds only under a minute, minutes and
     * seconds under an hour, and hours, minutes and seconds beyond that.
     */
    private static final String FORMAT_DURATION_SECONDS = "00:%02d";
    private static final String FORMAT_DURATION_MINUTES = "%02d:%02d";
    private static final String FORMAT_DURATION_HOURS = "%02d:%02d:%02d";

    /**
     * 默认时长字符串
     */
    public static final String DURATION_DEFAULT_STR = "00:00";

    /**
     * Milliseconds per second, because durations arrive in milliseconds from MediaPlayer.
     */
    private static final int SECOND_CARRY = 1000;
    private static final int MINUTE_CARRY = 60;
    private static final int HOUR_CARRY = MINUTE_CARRY * 60;

    /**
     * 文件大小单位：字节、千字节、兆、吉、太
     */
    private static final String[] FILE_SIZE_UNIT = {"B", "KB", "M", "G", "T"};

    /**
     * 进位系数
     */
    private static final double CARRY = 1024;
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * 根据时长获取时长文本内容
     *
     * @param duration 时长
     * @return 时长文本
     */
    public static String getDurationText(int duration) {
        // Negative input is clamped to zero, and integer division drops the leftover milliseconds,
        // so anything under 1000 ms yields the default text. Example: 3725000 ms gives 3725 s,
        // which is hours 1, minutes 2, seconds 5, and the hour branch returns "01:02:05".
        // Likewise, 61000 ms gives "01:01".
        int totalSeconds = Math.max(duration, 0) / SECOND_CARRY;
        if (totalSeconds <= 0) {
            return DURATION_DEFAULT_STR;
        }
        int hours = totalSeconds / HOUR_CARRY;
        int minutes = (totalSeconds % HOUR_CARRY) / MINUTE_CARRY;
        int seconds = totalSeconds % MINUTE_CARRY;
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
        if (totalSeconds < MINUTE_CARRY) {
            return String.format(Locale.ENGLISH, FORMAT_DURATION_SECONDS, seconds);
        } else if (totalSeconds < HOUR_CARRY) {
            return String.format(Locale.ENGLISH, FORMAT_DURATION_MINUTES, minutes, seconds);
        } else {
            return String.format(Locale.ENGLISH, FORMAT_DURATION_HOURS, hours, minutes, seconds);
        }
    }

    /**
     * 返回文件类型后缀名
     *
     * @param file 文件
     * @return 后缀
     */
    public static String getExtension(File file) {
        // A null file yields the empty extension rather than an exception.
        return file != null ? getExtension(file.getName()) : "";
    }

    /**
     * 返回文件类型后缀名
     *
     * @param name 文件名
     * @return 后缀
     */
    public static String getExtension(String name) {
        String ext = "";
        if (name != null) {
            // The text after the last dot is taken only when splitting yields at least two parts.
            // Examples: "a.tar.gz" gives "gz", "README" gives "", ".bashrc" gives "bashrc", and
            // "file." gives "" because split drops the trailing empty part.
            String[] parts = name.split("\\.");
            if (parts.length >= 2) {
                ext = parts[parts.length - 1];
            }
        }
        return ext.toLowerCase(Locale.ENGLISH);
    }

    /**
     * 获取文件类型
     *
     * @param file 文件
     * @return 文件类型
     */
    public static String getFileCategory(File file) {
        return getFileCategory(getExtension(file));
    }

    /**
     * 根据后缀名查找分类名称
     *
     * @param extension 后缀
     * @return 分类，查找不到时返回默认分类
     */
    public static String getFileCategory(String extension) {
        String defaultResult = "";
        // Lowercasing here lets callers pass extensions in any case. An extension missing from the
        // map, including the empty one, maps to the empty category.
        String lowerEx = extension != null ? extension.toLowerCase(Locale.ENGLISH) : "";
        return PhxFilePickerConstants.getExtensionCategoryMap().containsKey(lowerEx)
                ? PhxFilePickerConstants.getExtensionCategoryMap().get(lowerEx)
                : defaultResult;
    }

    /**
     * 是否是媒体文件
     *
     * @param file 文件
     * @return true为媒体文件
     */
    public static boolean isMediaFile(File file) {
        return isMediaFile(getFileCategory(file));
    }

    /**
     * 是否是媒体文件
     *
     * @param category 文件分类
     * @return true为媒体文件
     */
    public static boolean isMediaFile(String category) {
        // Only the "video" and "audio" categories count, so images are not treated as media here.
        return "video".equals(category) || "audio".equals(category);
    }

    /**
     * 获取文件的图标
     *
     * @param file 文件
     * @return 文件图标
     */
    public static int getFileIcon(PhxPickFile file) {
        return getFileIcon(file.getExtension());
    }

    /**
     * 根据后缀名查找图标
     *
     * @param extension 后缀名
     * @return 图标资源，查找不到时返回默认资源
     */
    public static int getFileIcon(String extension) {
        // Unlike the category lookup, this one does not lowercase the extension, so the key is
        // matched exactly as given. A missing key and a null map entry both fall back to the
        // unknown-file drawable.
        int id = R.drawable.phx_file_ic_unknown;
        if (PhxFilePickerConstants.getExtensionlconMap().containsKey(extension)) {
            Integer drawableInteger = PhxFilePickerConstants.getExtensionlconMap().get(extension);
            id = drawableInteger != null ? drawableInteger : id;
        }
        return id;
    }

    /**
     * 获取媒体文件时长
     *
     * @param file 媒体文件
     * @return 时长文本
     */
    public static String getDurationText(File file) {
        // Any IOException from reading the media leaves the duration at 0, which formats as the
        // default "00:00".
        int duration = 0;
        try {
            duration = getDuration(file);
        } catch (IOException ioException) {
            // 获取失败统一返回0
        }
        return getDurationText(duration);
    }

    private PhxFilePickerUtils() {
        throw new IllegalStateException("Utility class");
    }

    private static final String[] PATH_WECHAT_FILES = {
        "/tencent/MicroMsg/Download/",
        "/tencent/MicroMsg/Weixin/"
    };

    private static final String[] PATH_QQ_FILES = {
        "/tencent/QQfile_recv",
        "/tencent/QQ_Images",
        "/Pictures/QQ/"
    };

    /**
     * Paths are joined by plain concatenation, so each entry's leading slash supplies the
     * separator after parentPath.
     */
    private static void addFiles(String parentPath, String[] files, List<File> fileList) {
        for (String tmpPath : files) {
            fileList.add(new File(parentPath + tmpPath));
        }
    }

    /**
     * 获取所有的app路径
     *
     * @param sdCardPath sdCard根目录
     * @param appSourceList app来源
     * @return 项目列表
     */
    public static List<File> getAppDirs(String sdCardPath, List<String> appSourceList) {
        List<File> fileList = new ArrayList<>();
        // An empty source list selects both folder groups. Otherwise only the groups whose source
        // name is in the list are added, with the first group added before the second. A null list
        // throws NullPointerException.
        boolean hasWechat = appSourceList.isEmpty() || appSourceList.contains("wechat");
        boolean hasQq = appSourceList.isEmpty() || appSourceList.contains("qq");
        if (hasWechat) {
            addFiles(sdCardPath, PATH_WECHAT_FILES, fileList);
        }
        if (hasQq) {
            addFiles(sdCardPath, PATH_QQ_FILES, fileList);
        }
        return fileList;
    }

    /**
     * 获取媒体文件时长(毫秒)
     *
     * @param file 文件
     * @return 时长毫秒数
     * @throws IOException
     *             获取音视频时长异常
     */
    public static int getDuration(File file) throws IOException {
        int duration = 0;
        // A file that is null, missing or not media skips the player and returns 0.
        if (file != null && file.exists() && isMediaFile(file)) {
            MediaPlayer mp = new MediaPlayer();
            try {
                // Android 10及以上通过Uri设置数据源
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Uri uri = PxResourceUtil.getUriByPath(
                            PhX.getApplicationContext(), file.getPath());
                    if (uri == null) {
                        return duration;
                    }
                    mp.setDataSource(PhX.getApplicationContext(), uri);
                } else {
                    mp.setDataSource(file.getPath());
                }
                // An IOException from setDataSource or prepare propagates to the caller. An
                // IllegalStateException from prepare or getDuration is only logged and leaves the
                // result at 0.
                try {
                    mp.prepare();
                    duration = mp.getDuration();
                } catch (IllegalStateException e) {
                    PhX.log().e(TAG, e.getMessage());
                }
            } finally {
                // Releasing in finally frees the player on every exit path, including exceptions
                // and the early return.
                mp.release();
            }
        }
        return duration;
    }

    /**
     * 将数值转换成字符串，参数单位为字节
     *
     * @param size 文件大小，单位为字节
     * @return 带单位的字符串
     */
    public static String getFileSizeStr(long size) {
        // The loop divides by 1024 until the value drops below 1024 or the unit reaches "T", so
        // larger sizes stay expressed in terabytes. The value is then rounded half-up to two
        // decimals and printed with Double's toString. Example: 1536 gives 1.5 and "1.5KB", while
        // 500 gives "500.0B".
        double value = size;
        int index;
        for (index = 0; value >= CARRY && index < FILE_SIZE_UNIT.length - 1; index++) {
            value /= CARRY;
        }
        if (index >= FILE_SIZE_UNIT.length) {
            index = FILE_SIZE_UNIT.length - 1;
        }
        BigDecimal bigDecimal = BigDecimal.valueOf(value);
        value = bigDecimal.setScale(2, RoundingMode.HALF_UP).doubleValue();
        return value + FILE_SIZE_UNIT[index];
    }

    /**
     * 获取格式化后的文件修改时间
     *
     * @param file
     *            文件
     * @return 修改时间
     */
    public static String getLastModifiedText(File file) {
        // The date is formatted with the default locale. When its first four characters equal the
        // current year, the "yyyy-" prefix is cut and only "MM-dd" is returned; otherwise the full
        // date is kept.
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
        String currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        String lastModifiedTime = format.format(file.lastModified());

        if (currentYear.equals(lastModifiedTime.substring(0, 4))) {
            return lastModifiedTime.substring(5);
        }
        return lastModifiedTime;
    }

    /**
     * 根据文件分类获取相应文件后缀名
     *
     * @param fileType 文件类型
     * @return 文件后缀名列表
     */
    public static String[] getSuffixFromCategory(String fileType) {
        // Switching on a null String throws NullPointerException. An unknown category returns an
        // empty array rather than null.
        switch (fileType) {
            case "video":
                return PhxFilePickerConstants.getExtensionsVideo();
            case "image":
                return PhxFilePickerConstants.getExtensionsImage();
            case "audio":
                return PhxFilePickerConstants.getExtensionsAudio();
            case "zip":
                return PhxFilePickerConstants.getExtensionsZip();
            case "docs":
                return PhxFilePickerConstants.getExtensionsDocs();
            case "apk":
                return PhxFilePickerConstants.getExtensionsApk();
            default:
                return new String[0];
        }
    }

    /**
     * 校验all files权限
     *
     * @return 是否拥有所有文件访问权限
     */
    public static boolean isExternalStorageManager() {
        // This returns true without asking when the app targets, or runs on, a release below
        // Android 11, where all-files access is not a separate permission. The short-circuit also
        // keeps Environment.isExternalStorageManager, added in API 30, from being called on older
        // devices.
        return PhX.getApplicationContext().getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.R
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                || Environment.isExternalStorageManager();
    }
}
