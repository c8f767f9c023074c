/*
 * Gives a heuristic root verdict by running several independent probes and reporting rooted as
 * soon as one passes. The probes inspect the build tags and known su and Superuser file locations.
 * They also test whether busybox or which can be run, and whether a marker file can be written and
 * read back under the data directory. The shell probes share executeCommand, which collects the
 * process's standard output lines. It returns null when the command cannot start or its output
 * cannot be read.
 */
package com.huawei.it.wmcore.utils;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 检查是否root的工具，非完全检查，需要多个方案结合进行检查
 */
public class WmCheckRootUtil {
    private static final String FILE_CONTENT = "test_ok";

    /**
     * Only an exact read-back of the marker counts, because write errors are ignored and a failed
     * read returns null.
     */
    private static boolean checkAccessRootData() {
        synchronized (WmCheckRootUtil.class) {
            try {
                File file = new File(Environment.getDataDirectory().getCanonicalPath(), "su_test");
                tryWriteFile(file, FILE_CONTENT);
                String content = tryReadFile(file);
                return FILE_CONTENT.equals(content);
            } catch (IOException e) {
                return false;
            }
        }
    }

    private static boolean checkBusybox() {
        // Any command that starts counts, even with no output, since only a null result means it
        // failed to run or be read.
        return executeCommand("busybox df") != null;
    }

    private static boolean checkDeviceDebuggable() {
        String tags = Build.TAGS;
        // Matches builds whose tags include test-keys; an empty or missing tag string counts as
        // not debuggable.
        return !TextUtils.isEmpty(tags) && tags.contains("test-keys");
    }

    private static boolean checkRootPathSU() {
        String[] paths = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
        for (String s : paths) {
            if (new File(s + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    private static boolean checkRootWhichSU() {
        // which starts on devices without su as well, so only a printed path counts.
        List<String> lines = executeCommand("/system/xbin/which su");
        // An empty list means which ran but printed no su path.
        return lines != null && !lines.isEmpty();
    }

    private static boolean checkSuperuserApk() {
        return new File("/system/app/Superuser.apk").exists();
    }

    /**
     * Static synchronized, so it shares the class lock with checkAccessRootData and only one probe
     * command runs at a time.
     */
    private static synchronized List<String> executeCommand(String command) {
        Process p = null;
        try {
            p = Runtime.getRuntime().exec(command);
        } catch (IOException e) {
            return null;
        }
        if (p == null) {
            return null;
        }
        List<String> lines = new ArrayList<>();
        try {
            try (BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = input.readLine()) != null) {
                    lines.add(line);
                }
            }
        } catch (IOException e) {
            lines = null;
        } finally {
            // The process is destroyed whether or not reading its output succeeded.
            p.destroy();
        }
        return lines;
    }

    /**
     * 是否root
     *
     * @return true已root
     */
    public static boolean isDeviceRooted() {
        // The probes run in this order and stop at the first true, so the process and file-write
        // probes run only when the cheaper file and tag checks find nothing.
        return checkDeviceDebuggable()
                || checkSuperuserApk()
                || checkRootPathSU()
                || checkBusybox()
                || checkRootWhichSU()
                || checkAccessRootData();
    }

    private static String tryReadFile(File path) {
        try (FileInputStream fis = new FileInputStream(path);
             ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[1024];
            int length = 0;
            // Copies in 1024-byte chunks until read returns -1 at end of file.
            while ((length = fis.read(buffer)) > 0) {
                baos.write(buffer, 0, length);
            }
            return new String(baos.toByteArray(), StandardCharsets.UTF_8);
        } catch (RuntimeException | IOException e) {
            return null;
        }
    }

    /**
     * Failures are ignored here; the caller sees them as a read-back that does not match.
     */
    private static void tryWriteFile(File path, String content) {
        try (FileOutputStream fos = new FileOutputStream(path)) {
            fos.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return;
        }
    }

}
