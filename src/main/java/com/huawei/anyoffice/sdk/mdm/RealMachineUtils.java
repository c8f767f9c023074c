/*
 * Detects emulators from four independent signals: a missing light sensor, Build properties
 * typical of emulator images, an Intel or AMD CPU in /proc/cpuinfo, and known pipe files on disk.
 * Each method returns true when its signal suggests an emulator, and
 * DeviceManager.isRunRealMachine combines them.
 */
package com.huawei.anyoffice.sdk.mdm;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

/**
 * 检测是否为模拟器相关工具类
 *
 */

public class RealMachineUtils {

    /**
     * Device paths checked only for existence.
     */
    static private String known_pipes[] = { "/dev/socket/qemud", "/dev/qemu_pipe" };

    /**
     * 判断是否存在光传感器： 模拟器不存在光传感器
     * 
     * @param context 应用上下文
     * @return flag
     */
    public static Boolean notHasLightSensorManager(Context context) {
        SensorManager sensor = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // A device with no default light sensor is treated as an emulator.
        Sensor sensor8 = sensor.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (sensor8 == null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 检查CPU信息不是真机： intel和amd cpu的特征标志
     * 
     * @return flag
     */
    public static boolean checkIsNotRealPhone() {
        String cpuInfo = readCpuInfo();
        // Substring test on lowercased text: "model name : Intel(R) Atom" becomes "model name :
        // intel(r) atom" and matches; empty text from a failed read gives false.
        return cpuInfo.contains("intel") || cpuInfo.contains("amd");
    }

    /**
     * 检测CpuInfo
     * 
     * @return cpuInfo
     */
    public static String readCpuInfo() {
        // On IOException the caller gets this empty text rather than null.
        String result = "";
        try {
            String[] args = { "/system/bin/cat", "/proc/cpuinfo" };
            ProcessBuilder cmd = new ProcessBuilder(args);

            Process process = cmd.start();
            StringBuffer sb = new StringBuffer();
            String readLine = "";
            try (BufferedReader responseReader = new BufferedReader(new InputStreamReader(process.getInputStream(), "utf-8"))) {
                while ((readLine = responseReader.readLine()) != null) {
                    // Lines are joined with no separator, so a line's last word runs into the next
                    // line's first.
                    sb.append(readLine);
                }
            }
            result = sb.toString().toLowerCase(Locale.ROOT);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * 检测你的Build信息,模拟器的特征
     *
     * @return flag
     */
    public static boolean isFeatures() {
        // Only the fingerprint's vbox and test-keys checks ignore case; the other prefix and
        // substring tests are case-sensitive, so a fingerprint starting "generic/" matches but
        // "Generic/" does not.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.toLowerCase(Locale.ROOT).contains("vbox")
                || Build.FINGERPRINT.toLowerCase(Locale.ROOT).contains("test-keys")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    /**
     * 检测模拟器的管道
     * 
     * @return flag
     */
    public static boolean checkPipes() {
        // Returns true at the first path that exists.
        for (int i = 0; i < known_pipes.length; i++) {
            String pipe = known_pipes[i];
            File qemu_socket = new File(pipe);
            if (qemu_socket.exists()) {
                return true;
            }
        }
        return false;
    }
}
