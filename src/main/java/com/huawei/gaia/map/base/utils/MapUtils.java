/*
 * Collects static helpers for a map module: unit conversion, checks for optional classes on the
 * classpath, process and location-provider checks, masking of values for display, mapping a
 * provider to a location type, and UTF-8 file and stream I/O. Each public read and write entry
 * point rejects null or empty input, then chooses between an Okio path and a plain java.io path by
 * testing whether the Okio class can be loaded. The I/O helpers catch and log their exceptions and
 * report failure as null or false instead of throwing. Process detection reads the kernel's
 * cmdline entry and falls back to the activity manager when that yields nothing.
 */
package com.huawei.gaia.map.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.huawei.gaia.map.base.model.GaiaLocation;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.List;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * Map Utils
 *
 */
public class MapUtils {
    /**
     * Looked up on every read and write call to choose the Okio path when the class loads, and the
     * java.io path otherwise.
     */
    private static final String okioClassName = "okio.Okio";

    /**
     * Private so the class is only used through its static methods.
     */
    private MapUtils() {
    }

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel; for
        // example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Same rounding as dp2px, but uses scaledDensity, so the user's font-size setting affects
        // the result.
        return (int) (spValue * fontScale + 0.5f);
    }

    public static boolean isSupportMap() {
        String mapClassName = "com.huawei.gaia.map.base.GaiaMap";
        return isSupportClass(mapClassName);
    }

    public static boolean isSupportLark() {
        String larkClassName = "com.huawei.hae.mcloud.bundle.base.Lark";
        return isSupportClass(larkClassName);
    }

    public static boolean isSupportPhoenix() {
        String phoenixName = "com.huawei.cbg.phoenix.PhX";
        return isSupportClass(phoenixName);
    }

    /**
     * Class.forName loads and initializes the named class, so its static initializers run on the
     * first successful check; a null name or an unloadable class yields false.
     */
    public static boolean isSupportClass(String name) {
        if (name == null) {
            return false;
        }
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            /* ignore */
        }
        return false;
    }

    /**
     * Android names an app's default process after its package, so only that process matches; a
     * null process name also fails the equals test and is logged.
     */
    public static boolean isMainProcess(Context context) {
        String packageName = context.getPackageName();
        String processName = getProcessName(context);
        boolean isMainProcess = !TextUtils.isEmpty(packageName) && packageName.equals(processName);
        if (!isMainProcess) {
            Logger.i("GaiaMap-Base", "multi processor:" + processName);
        }
        return isMainProcess;
    }

    /**
     * check is location service on or off
     *
     * @return service status
     */
    public static boolean isLocationEnabled(Context context) {
        // Network is checked first; GPS is queried only when the network provider is off.
        return isNetworkLocationEnabled(context) || isGpsLocationEnabled(context);
    }

    /**
     * check is network location service on or off
     *
     * @return service status
     */
    public static boolean isNetworkLocationEnabled(Context context) {
        // A missing LocationManager counts as disabled rather than throwing.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * check is GPS location service on or off
     *
     * @return service status
     */
    public static boolean isGpsLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * The settings screen's result comes back to the activity's onActivityResult under the given
     * requestCode.
     */
    public static void openGps(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Keeps the integer part and the last fractional digit, for example 12.345 becomes "12******5"
     * and -3.7 becomes "-3******7", since the cast truncates toward zero.
     */
    public static String toConceal(double data) {
        int intData = (int) (data);
        return intData + "******" + lastDigits(data, 1);
    }

    /**
     * Takes the text after the last dot of String.valueOf and returns at most its last count
     * characters; for 12.345 with count 1 the fraction "345" is cut to "5". Without a dot, the
     * whole string is used.
     */
    private static String lastDigits(double doubleValue, int count) {
        String str = String.valueOf(doubleValue);
        int point = str.lastIndexOf(".");
        if (point != -1) {
            str = str.substring(point + 1);
        }

        return count < str.length() ? str.substring(str.length() - count) : str;
    }

    public static CharSequence toConceal(CharSequence str, int startCount, int endCount) {
        // Integer.MIN_VALUE as minLength makes the length gate always pass, so only startCount and
        // endCount decide what stays visible.
        return toConceal(str, startCount, endCount, Integer.MIN_VALUE);
    }

    /**
     * Empty or null input is returned unchanged; otherwise six asterisks are always emitted, with
     * the prefix and suffix kept only while the text is longer than minLength.
     */
    public static CharSequence toConceal(CharSequence str, int startCount, int endCount, int minLength) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        StringBuilder strBuilder = new StringBuilder();
        String baseStr = str.toString();
        int strLength = baseStr.length();

        // The prefix is kept only when startCount is positive and shorter than the text; for
        // "13812345678" with 3 and 4 the result is "138******5678".
        if (startCount > 0 && startCount < strLength && strLength > minLength) {
            strBuilder.append(baseStr, 0, startCount);
        }
        strBuilder.append("******");
        // An endCount of zero appends an empty suffix, and an endCount not below the length drops
        // the suffix; for "abc" with 1 and 5 the result is "a******".
        if (endCount < strLength && strLength > minLength) {
            strBuilder.append(baseStr.substring(strLength - endCount));
        }
        return strBuilder.toString();
    }

    public static int getLocationType(Location location) {
        // A null location maps to the "other" type; otherwise only the provider name decides the
        // type.
        return location == null ? GaiaLocation.LOCATION_TYPE_OTHER : getLocationType(location.getProvider());
    }

    /**
     * @return 1 for gps, 2 for network, otherwise 0
     */
    public static int getLocationType(String type) {
        // The constant is the receiver of equals, so a null provider string falls through to the
        // "other" type.
        if (LocationManager.GPS_PROVIDER.equals(type)) {
            return GaiaLocation.LOCATION_TYPE_GPS;
        } else if (LocationManager.NETWORK_PROVIDER.equals(type)) {
            return GaiaLocation.LOCATION_TYPE_NETWORK;
        }
        return GaiaLocation.LOCATION_TYPE_OTHER;
    }

    /**
     * Ensure file is exits.
     *
     * @param file the file.
     * @return if it is exist.
     */
    private static boolean ensureFileExists(File file) throws IOException {
        // When the parent directory is missing, only the directories are made and that result is
        // returned; the callers then open a FileOutputStream or Okio sink, which creates the file
        // itself.
        if (!file.exists()) {
            if (!file.getParentFile().exists()) {
                return file.getParentFile().mkdirs();
            }
            return file.createNewFile();
        }
        return true;
    }

    /**
     * Read string from a file.
     * Warning: you should not call this method on the UI thread.
     * the default charset is UTF-8.
     *
     * @param file the file which will be read.
     * @return if success, return the string read from file, otherwise null.
     */
    public static String read(File file) {
        // Directories, missing files and null all return null before any stream is opened.
        if (file == null || !file.isFile() || !file.exists()) {
            return null;
        }

        // The branch is chosen on every call, and both paths decode the whole content as UTF-8.
        if (isSupportClass(okioClassName)) {
            return readFileOkio(file);
        } else {
            return readFileStream(file);
        }
    }

    /**
     * write string to a file.
     * Warning: you should not call this method on the UI thread.
     * the default charset is UTF-8.
     *
     * @param file the file which the string will be written to.
     * @return if success, return true, otherwise false.
     */
    public static boolean write(File file, String content) {
        // An empty string counts as failure, so an existing file is never truncated to zero length
        // here.
        if (file == null || TextUtils.isEmpty(content)) {
            return false;
        }

        if (isSupportClass(okioClassName)) {
            return writeStringOkio(file, content);
        } else {
            return writeStringToFile(file, content);
        }
    }

    /**
     * copy data from stream to file. warning: you should not call this method on the UI thread.
     *
     * @param file   the file which the stream will be copied to.
     * @param stream the stream which will be copyed.
     * @return if success, return true, otherwise false.
     */
    public static boolean write(File file, InputStream stream) {
        if (file == null || stream == null) {
            return false;
        }

        // Both paths read the stream to its end and close it.
        if (isSupportClass(okioClassName)) {
            return writeStreamOkio(file, stream);
        } else {
            return copyStreamToFile(file, stream);
        }
    }

    /**
     * read data from stream. warning: you should not call this method on the UI thread.
     * the default charset is UTF-8.
     *
     * @param stream the stream which will be read.
     * @return if success, return the string read from stream, otherwise null.
     */
    public static String read(InputStream stream) {
        if (stream == null) {
            return null;
        }

        // Either path closes the caller's stream once the content has been read.
        if (isSupportClass(okioClassName)) {
            return readStreamOkio(stream);
        } else {
            return readStreamBuffered(stream);
        }
    }

    private static String readFileOkio(File file) {
        String content = null;
        BufferedSource source = null;

        try {
            source = Okio.buffer(Okio.source(file));
            // readString consumes the source to its end, so the whole file is held in memory as
            // one string.
            content = source.readString(Charset.forName("UTF-8"));
        } catch (Exception e) {
            Logger.w("GaiaMap-Base", e);
        } finally {
            try {
                if (source != null) {
                    source.close();
                }
            } catch (IOException e) {
                Logger.w("GaiaMap-Base", e);
            }
        }

        return content;
    }

    private static String readFileStream(File file) {
        String content = null;
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(file);
            // readStreamBuffered closes this stream through its own wrapper; the close here is a
            // second close on the same stream.
            content = readStreamBuffered(stream);
        } catch (FileNotFoundException e) {
            Logger.w("GaiaMap-Base", e);
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                Logger.w("GaiaMap-Base", e);
            }
        }
        return content;
    }

    private static String readStreamBuffered(InputStream stream) {
        String result = null;
        BufferedInputStream bufferedStream = null;

        try {
            // All chunks are collected as bytes and decoded to UTF-8 once at the end.
            // Closing the wrapper also closes the caller's stream.
            ByteArrayOutputStream builder = new ByteArrayOutputStream();

            bufferedStream = new BufferedInputStream(stream);
            byte[] buffer = new byte[1024];
            int length = -1;

            // read returns -1 only at end of stream; each pass copies exactly length bytes, so a
            // final partial chunk is not padded.
            while ((length = bufferedStream.read(buffer)) != -1) {
                builder.write(buffer, 0, length);
            }

            result = new String(builder.toByteArray(), Charset.forName("UTF-8"));
        } catch (Exception e) {
            Logger.w("GaiaMap-Base", e);
        } finally {
            try {
                if (bufferedStream != null) {
                    bufferedStream.close();
                }
            } catch (IOException e) {
                Logger.w("GaiaMap-Base", e);
            }
        }
        return result;
    }

    private static String readStreamOkio(InputStream stream) {
        String content = null;
        BufferedSource source = null;

        try {
            source = Okio.buffer(Okio.source(stream));
            // Closing the Okio source in the finally block also closes the wrapped InputStream.
            content = source.readString(Charset.forName("UTF-8"));
        } catch (Exception e) {
            Logger.w("GaiaMap-Base", e);
        } finally {
            try {
                if (source != null) {
                    source.close();
                }
            } catch (IOException e) {
                Logger.w("GaiaMap-Base", e);
            }
        }

        return content;
    }

    private static boolean writeStringOkio(File file, String value) {
        BufferedSink sink = null;

        try {
            if (!ensureFileExists(file)) {
                return false;
            }

            // The sink opens the file without append, so any earlier content is replaced.
            sink = Okio.buffer(Okio.sink(file));
            sink.writeString(value, Charset.forName("UTF-8"));
            // The flush pushes buffered bytes before returning true; the close in finally would
            // flush too, but an error from it is only logged and cannot change the result.
            sink.flush();
            return true;
        } catch (Exception e) {
            Logger.w("GaiaMap-Base", e);
            return false;
        } finally {
            try {
                if (sink != null) {
                    sink.close();
                }
            } catch (IOException e) {
                Logger.w("GaiaMap-Base", e);
            }
        }
    }

    private static boolean writeStringToFile(File file, String value) {
        BufferedOutputStream outputStream = null;
        try {
            if (!ensureFileExists(file)) {
                return false;
            }

            // A plain FileOutputStream overwrites the file, matching the Okio path.
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            outputStream.write(value.getBytes(Charset.forName("UTF-8")));
            outputStream.flush();

            return true;
        } catch (Exception e) {
            Logger.w("GaiaMap-Base", e);
            return false;
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                Logger.w("GaiaMap-Base", e);
            }
        }
    }

    private static boolean writeStreamOkio(File file, InputStream stream) {
        BufferedSource source = null;
        BufferedSink sink = null;

        try {
            if (!ensureFileExists(file)) {
                return false;
            }

            // The sink is opened before the source, so an error opening the file leaves the
            // caller's stream unwrapped; the finally block closes only what was opened.
            sink = Okio.buffer(Okio.sink(file));
            source = Okio.buffer(Okio.source(stream));
            // writeAll drains the source until it is exhausted, with no size limit.
            sink.writeAll(source);
            sink.flush();
            return true;
        } catch (Exception e) {
            Logger.w("GaiaMap-Base", e);
            return false;
        } finally {
            try {
                // Source and sink are closed in separate try blocks, so a failure closing one
                // still lets the other close.
                if (source != null) {
                    source.close();
                }
            } catch (IOException e) {
                Logger.w("GaiaMap-Base", e);
            }

            try {
                if (sink != null) {
                    sink.close();
                }
            } catch (IOException e) {
                Logger.w("GaiaMap-Base", e);
            }
        }
    }

    private static boolean copyStreamToFile(File file, InputStream stream) {
        BufferedInputStream inputStream = null;
        BufferedOutputStream outputStream = null;

        try {
            if (!ensureFileExists(file)) {
                return false;
            }

            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            inputStream = new BufferedInputStream(stream);
            byte[] buffer = new byte[1024];
            int length = -1;

            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
                // Flushing after every chunk of up to 1024 bytes writes data through to the file
                // as it arrives, at the cost of one write per chunk.
                outputStream.flush();
            }

            return true;
        } catch (Exception e) {
            Logger.w("GaiaMap-Base", e);
            return false;
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                Logger.w("GaiaMap-Base", e);
            }

            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                Logger.w("GaiaMap-Base", e);
            }
        }
    }

    private static String getProcessName(Context context) {
        String processName = null;

        BufferedReader reader = null;
        try {
            // cmdline holds the process name followed by NUL bytes; with no newline, readLine
            // returns the whole entry.
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            reader = new BufferedReader(new FileReader(file));
            // String.trim removes characters up to U+0020, which includes the trailing NUL bytes;
            // an empty file makes readLine return null, and the resulting exception is caught so
            // the fallback below runs.
            processName = reader.readLine().trim();
        } catch (Exception e) {
            Logger.w("GaiaMap-Base", e);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                Logger.w("GaiaMap-Base", e);
            }
        }

        // Falls back to the activity manager only when the cmdline read gave nothing usable.
        if (TextUtils.isEmpty(processName)) {
            int mypid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = mActivityManager.getRunningAppProcesses();

            if (processes != null && !processes.isEmpty()) {
                // The first running process whose pid equals this one supplies the name; if none
                // matches, null is returned.
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == mypid) {
                        processName = info.processName;
                        break;
                    }
                }
            }
        }

        return processName;
    }

}
