/*
 * Size arithmetic and file actions for the picker UI: parsing size strings such as "1.5KB" into
 * bytes, summing and formatting them back, checking them against limits, measuring tab label
 * widths, opening a file in another app, returning the selection to the caller and starting an
 * upload. Size strings pass through fileSize(String) into bytes, are summed by the list overloads
 * and the limit checks, and are turned back into text by calculateSize. Every member is static,
 * and the only shared data are the constant MIME table and the 1024 carry.
 */
package com.huawei.cbg.phoenix.phoenixfilepicker.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PxMetaData;
import com.huawei.cbg.phoenix.callback.ProgressResultsCallback;
import com.huawei.cbg.phoenix.filetransfer.PhxUrlParseUtils;
import com.huawei.cbg.phoenix.phoenixfilepicker.PhxFilePickerConstants;
import com.huawei.cbg.phoenix.phoenixfilepicker.R;
import com.huawei.cbg.phoenix.phoenixfilepicker.bean.PhxPickFile;
import com.huawei.cbg.phoenix.util.PxResourceUtil;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 文件选择相关工具类
 *
 */
public class PhxFileUtil {
    public static final int DELAY = 50;

    private static final String TAG = "phx:filepicker:" + PhxFileUtil.class.getSimpleName();

    /**
     * Rows of extension and MIME type, searched in order so that the first matching extension
     * wins. An empty type marks an extension that openFile reports as unsupported.
     */
    private static final String[][] MIME_TYPE = {
            {"m4a", "audio/mp4a-latm"},
            {"aac", ""},
            {"flac", ""},
            {"gsm", ""},
            {"mp3", "audio/x-mpeg"},
            {"mid", "audio/midi"},
            {"xmf", ""},
            {"mxmf", ""},
            {"rtttl", ""},
            {"rtx", ""},
            {"ota", ""},
            {"imy", ""},
            {"mkv", "video/*"},
            {"wav", "audio/x-wav"},
            {"ogg", "audio/ogg"},
            {"jpg", "image/jpeg"},
            {"png", "image/png"},
            {"jpeg", "image/jpeg"},
            {"bmp", "image/bmp"},
            {"webp", "image/webp"},
            {"heic", ""},
            {"heif", ""},
            {"zip", "application/x-zip-compressed"},
            {"rar", "application/x-rar-compressed"},
            {"3gp", "video/3gpp"},
            {"mp4", "video/mp4"},
            {"ts", "video/*"},
            {"webm", "video/*"},
            {"mkv", "video/*"},
            {"flv", "video/*"},
            {"txt", "text/plain"},
            {"doc", "application/msword"},
            {"docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {"pdf", "application/pdf"},
            {"xls", "application/vnd.ms-excel"},
            {"xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
            {"htm", "text/html"},
            {"html", "text/html"},
            {"log", "text/plain"},
            {"xml", "text/plain"},
            {"ppt", "application/vnd.ms-powerpoint"},
            {"pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
            {"json", ""},
            {"apk", "application/vnd.android.package-archive"},
            {"", "*/*"}
    };

    private static final int CARRY = 1024;

    private PhxFileUtil() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * 将字节大小转换为M大小
     *
     * @param  mSize
     *           字节大小
     * @return double型的M大小值
     */
    public static double calculateMSize(double mSize) {
        // Divides by 1024 squared, so 1048576 bytes gives 1.0.
        return mSize / Math.pow(CARRY, 2);
    }

    /**
     * 根据传过来的值计算文件大小
     *
     * @param fileSize
     *            文件大小，单位字节
     * @return 格式化后的文件大小（字符串型）
     */
    public static String calculateSize(double fileSize) {
        // Picks the largest unit whose threshold the value is below, then rounds to two decimals.
        // Example: 1536 gives 1.5 and "1.5KB", and 1048576 gives "1.0M". Values at or above 1024
        // to the fifth power fall through to "0B".
        String size;
        if (fileSize < CARRY) {
            size = formatFileSize(fileSize) + "B";
        } else if (fileSize < Math.pow(CARRY, 2)) {
            size = formatFileSize(fileSize / CARRY) + "KB";
        } else if (fileSize < Math.pow(CARRY, 3)) {
            size = formatFileSize(fileSize / Math.pow(CARRY, 2)) + "M";
        } else if (fileSize < Math.pow(CARRY, 4)) {
            size = formatFileSize(fileSize / Math.pow(CARRY, 3)) + "G";
        } else if (fileSize < Math.pow(CARRY, 5)) {
            size = formatFileSize(fileSize / Math.pow(CARRY, 4)) + "T";
        } else {
            size = "0B";
        }
        return size;
    }

    /**
     * 完成点击发送返回<br>
     *
     * @param host        activity
     * @param selectedIds 选择的文件ID集
     */
    public static void close(Activity host, String selectedIds) {
        // The selection travels back as one string under the "PHX_SELECT_FILE" extra. setResult
        // must come before finish for the caller to receive RESULT_OK with this intent.
        Intent intent = new Intent();
        intent.putExtra("PHX_SELECT_FILE", selectedIds);
        host.setResult(Activity.RESULT_OK, intent);
        host.finish();
    }

    /**
     * 把文件大小的double类型转化为四舍五入后数值数字的Double类型
     *
     * @param size
     *            文件大小
     * @return 四舍五入后的文件大小
     */
    private static double formatFileSize(double size) {
        BigDecimal bigDecimal = BigDecimal.valueOf(size);
        // Rounds half-up to two decimals; for example, 1.234 becomes 1.23 and 1.235 becomes 1.24.
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 根据后缀名获取相对应的MIMEType类型
     *
     * @param fileName  后缀名
     * @return 相对应的MIMEType类型
     */
    private static String getMIMEType(String fileName) {
        // Compares the extension exactly, without lowercasing, and returns null when no row
        // matches.
        for (int i = 0, length = MIME_TYPE.length; i < length; i++) {
            if (MIME_TYPE[i][0].equals(fileName)) {
                return MIME_TYPE[i][1];
            }
        }
        return null;
    }

    /**
     * 得到文件名的字符串长度
     *
     * @param text 文字字符
     * @param textSize
     *            文字大小
     * @return 文字长度
     */
    private static int getTextWidth(String text, int textSize) {
        // Sums each character's width rounded up to a whole pixel, so the total can exceed the
        // unrounded width of the same string. Null or empty text measures 0.
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        int expectWidth = 0;
        if (text != null && text.length() > 0) {
            int len = text.length();
            float[] widths = new float[len];
            paint.getTextWidths(text, widths);
            for (int index = 0; index < len; index++) {
                expectWidth += (int) Math.ceil(widths[index]);
            }
        }
        return expectWidth;
    }

    /**
     * 判断文字宽度是否与默认标签文字宽度相同
     *
     * @param str          字符串
     * @param textSize     文字大小
     */
    public static boolean isDefaultTab(String str, int textSize) {
        // Compares against the measured width of a fixed reference label at the same text size,
        // and only an exact pixel match counts.
        return getTextWidth(str, textSize) == getTextWidth(
                "\u56fe\u7247\u6587\u6863\u538b\u7f29\u5305\u5176\u4ed6", textSize);
    }

    /**
     * 判断路径是否安全，true即为安全的路径
     *
     * @param path 文件路径
     * @return 是否安全
     */
    public static boolean isSecure(String path) {
        // Returns false for null and for any path containing "..", "./", ".\.\" or "%00"; every
        // other path returns true.
        if (path == null) {
            return false;
        }
        // 返回true说明路径安全
        return !(path.contains("..")) && !(path.contains("./"))
                && !(path.contains(".\\.\\")) && !(path.contains("%00"));
    }

    /**
     * 判断文件大小是否大于某一上限值
     *
     * @param size
     *            文件大小
     * @param max
     *            上限值
     * @return true 文件大小大于该值
     */
    public static boolean limitSize(String size, double max) {
        boolean isUpLoad = false;
        try {
            // Both sides are divided by the same factor, so this is in effect a byte comparison.
            // Any exception, such as an unparseable number, yields false.
            isUpLoad = calculateMSize(max) < calculateMSize(fileSize(size)); // 限制的大小小于当前文件的大小
        } catch (Exception e) {
            isUpLoad = false;
        }
        return isUpLoad;
    }

    /**
     * 将单个文件进行转换byte单位
     *
     * @param fileStringSize
     *            文件字符串型的大小
     * @return Double型的文件大小
     */
    public static double fileSize(String fileStringSize) {
        // Uppercases the text, then reads the number before the unit suffix. "KB" must be tested
        // before "B" because it also ends in "B". Example: "1.5 kb" becomes "1.5 KB" and gives 1.5
        // × 1024 = 1536. Text with no known suffix returns 0, and an unparseable number throws
        // NumberFormatException.
        if (TextUtils.isEmpty(fileStringSize)) {
            return 0;
        }
        double filesize = 0;
        String uFileSize = fileStringSize.toUpperCase(Locale.getDefault());
        if (uFileSize.endsWith("KB")) { // 判断字符串的单位后缀,默认以大写为主
            filesize = Double.parseDouble(uFileSize.split("KB")[0].trim());
            filesize *= CARRY;
        } else if (uFileSize.endsWith("M")) {
            filesize = Double.parseDouble(uFileSize.split("M")[0].trim());
            filesize *= Math.pow(CARRY, 2);
        } else if (uFileSize.endsWith("G")) {
            filesize = Double.parseDouble(uFileSize.split("G")[0].trim());
            filesize *= Math.pow(CARRY, 3);
        } else if (uFileSize.endsWith("T")) {
            filesize = Double.parseDouble(uFileSize.split("T")[0].trim());
            filesize *= Math.pow(CARRY, 4);
        } else if (uFileSize.endsWith("B")) {
            filesize = Double.parseDouble(uFileSize.split("B")[0].trim());
        }
        return filesize;
    }

    /**
     * 将list中的值进行转换求和数值
     *
     * @param fileStringSizes
     *            文件集
     * @return 格式化后的大小字符串
     */
    public static String fileSize(List<PhxPickFile> fileStringSizes) {
        // A null or empty list gives "0B". Unlike the two-list overload, a size that fails to
        // parse throws NumberFormatException to the caller here.
        if (fileStringSizes == null || fileStringSizes.size() == 0) {
            return "0B";
        }
        double sum = 0;
        for (PhxPickFile pickFile : fileStringSizes) {
            sum += fileSize(pickFile.getSize());
        }

        return calculateSize(sum);
    }

    /**
     * 将list中的值进行转换求和数值
     *
     * @param selectedFiles
     *            已选文件集
     * @param allFileStringSizes
     *            其他文件字符串型的大小集
     * @return 格式化后的大小字符串
     */
    public static String fileSize(List<PhxPickFile> selectedFiles, List<String> allFileStringSizes) {
        try {
            double sum = 0;
            if (selectedFiles != null && selectedFiles.size() != 0) {
                for (PhxPickFile pickFile : selectedFiles) { // 循环的算出所有选择文件的总大小
                    // A null entry ends the whole sum and returns "0B" instead of being skipped.
                    if (pickFile == null) {
                        return "0B";
                    }
                    sum += fileSize(pickFile.getSize());
                }
            }
            if (allFileStringSizes != null && !allFileStringSizes.isEmpty()) {
                for (String tmpSize : allFileStringSizes) {
                    // Empty strings among the other sizes are skipped, and any parse failure
                    // anywhere returns "0B".
                    if (TextUtils.isEmpty(tmpSize)) {
                        continue;
                    }
                    sum += fileSize(tmpSize);
                }
            }
            return calculateSize(sum);
        } catch (NumberFormatException e) {
            return "0B";
        }
    }

    /**
     * 打开file对应的文件
     *
     * @param activity     当前activity
     * @param file         文件
     * @param typeName     文件类型
     */
    public static void openFile(Context activity, File file, String typeName) {
        // A missing file, an empty type name or a type with no usable MIME entry each show a toast
        // instead of opening the file.
        if (file == null || !file.exists()) {
            Toast.makeText(activity, PhxFileUiUtil.getString(activity, R.string.phx_file_not_exists), Toast
                .LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(typeName)) {
            String type = getMIMEType(typeName);
            if (TextUtils.isEmpty(type)) {
                Toast.makeText(activity, PhxFileUiUtil.getString(activity, R.string.phx_file_no_support), Toast
                    .LENGTH_SHORT).show();
            } else {
                open(activity, file, type);
            }
        } else {
            Toast.makeText(activity, PhxFileUiUtil.getString(activity, R.string.phx_file_empty_type),
                Toast.LENGTH_SHORT).show();
        }
    }

    private static void open(Context activity, File file, String mimeType) {
        try {
            Intent intent = new Intent();
            Uri uri;
            // Android 10 and above use a Uri resolved from the path. Older versions use a
            // FileProvider whose authority is the package name plus ".phx.file.picker.provider";
            // this must match a provider declared in the manifest, or getUriForFile throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                uri = PxResourceUtil.getUriByPath(PhX.getApplicationContext(), file.getPath());
            } else {
                String authority = activity.getPackageName() + ".phx.file.picker.provider";
                uri = FileProvider.getUriForFile(activity, authority, file);
            }
            intent.setDataAndType(uri, mimeType);
            // The read grant lets the receiving app open the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(Intent.ACTION_VIEW);
            activity.startActivity(intent);
        } catch (Exception e) {
            PhX.log().e(TAG, e.getMessage());
            Toast.makeText(activity, PhxFileUiUtil.getString(activity, R.string.phx_file_download_software),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 文件限制的上限值
     *
     * @param size
     *            文件大小
     * @return 是否超出单个限制的最大值
     */
    public static boolean overMax(String size) {
        boolean isUpLoad;
        try {
            // fileSize returns bytes, so the threshold is compared in bytes, and a parse failure
            // yields false.
            isUpLoad = fileSize(size) >= 2.097152E08; // 当前文件的大小不小于单个文件上限
        } catch (Exception e) {
            isUpLoad = false;
        }
        return isUpLoad;
    }

    /**
     * 处理总文件大小是否超过规定大小
     *
     * @param selectedFiles 选中文件集
     * @param max          规定大小
     * @return             是否超过规定大小
     */
    public static boolean overSize(List<PhxPickFile> selectedFiles, double max) {
        boolean isUpLoad = false;
        try {
            // A null or empty list, or a list containing a null entry, returns false. Otherwise
            // the byte sum must be strictly greater than max.
            if (selectedFiles == null || selectedFiles.size() == 0) {
                return isUpLoad;
            }
            double sum = 0;
            for (PhxPickFile pickFile : selectedFiles) {
                if (pickFile == null) {
                    return isUpLoad;
                }
                sum += fileSize(pickFile.getSize());
            }
            isUpLoad = calculateMSize(sum) > calculateMSize(max); // 限制的大小小于当前所选的所有文件的大小
        } catch (NumberFormatException e) {
            isUpLoad = false;
        }
        return isUpLoad;
    }

    /**
     * 判读字符是否超长
     *
     * @param str          字符串
     * @param textSize     文字大小
     */
    public static boolean textOverLength(String str, int textSize) {
        // True only when the text measures wider than a fixed reference label at the same text
        // size.
        return getTextWidth(str, textSize) > getTextWidth(
                "\u56fe\u7247\u89c6\u9891\u6587\u6863\u538b\u7f29\u5305\u5176\u4ed6",
                textSize);
    }

    /**
     * 获取token和权限后走上传流程
     *
     * @param params     上传时服务端所需参数，包括内部存储的文件路径参数
     * @param url        获取token地址
     * @param appTag     上传所用的文档库参数(docLib)
     * @param progressResultsCallback 接口回调，处理进度监听等
     * @return 上传请求的标识
     */
    public static String upload(Map<String, String> params, String url, String appTag, ProgressResultsCallback<String>
        progressResultsCallback) {
        String upLoadUrl;
        Map<String, String> valueMap = new HashMap<>();
        // An empty url falls back to the PRO token URL while PxMetaData.isProRunning() is true,
        // and to the SIT one otherwise.
        if (TextUtils.isEmpty(url)) {
            if (PxMetaData.isProRunning()) {
                upLoadUrl = PhxFilePickerConstants.SOA_TOKEN_URL_PRO;
            } else {
                upLoadUrl = PhxFilePickerConstants.SOA_TOKEN_URL_SIT;
            }
        } else {
            upLoadUrl = url;
        }
        if (!TextUtils.isEmpty(appTag)) {
            valueMap.put("docLib", appTag);
        }
        // The chosen URL is rebuilt with the "edm" scheme and the optional docLib parameter. The
        // upload parameters pass unchanged to the transfer module, whose request identifier is
        // returned.
        String url2upLoad = new PhxUrlParseUtils.Builder().setUrl(upLoadUrl).setScheme("edm")
                .setParams(valueMap).build();
        return PhX.fileTransfer().uploadFiles(url2upLoad, params, progressResultsCallback);
    }
}
