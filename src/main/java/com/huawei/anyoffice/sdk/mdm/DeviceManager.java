/*
 * Collects device-integrity signals: apparent root, a test-keys build, installed root-tool
 * packages, ADB enabled while USB is connected, usable camera and microphone, and real hardware.
 * Root checks combine a file probe, a shell command and a write-read test under /data, run in that
 * order and stopping at the first positive. USB state comes from a broadcast receiver that writes
 * a shared static flag, so getEnableAdb returns false until registerUsbConnected has run and a
 * broadcast has arrived. Emulator detection is delegated to RealMachineUtils.
 */
package com.huawei.anyoffice.sdk.mdm;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.provider.Settings;

import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.anyoffice.sdk.sandbox.FileSecurity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("ServiceCast")
public class DeviceManager {
    private static final String LOG_TAG = "DeviceManager";

    /**
     * Serializes whole isRoot runs across callers; the individual checks also lock on the class.
     */
    private static final Object LOCK = new Object();

    private static DeviceManager instance = null;

    /**
     * Written only by the receiver set up in registerUsbConnected, and false until its first
     * broadcast.
     */
    private static boolean connected = false;

    private static final String ACTION = "android.hardware.usb.action.USB_STATE";

    /**
     * Runs the command and returns its standard output lines. Returns null only when the process
     * cannot be started; if reading fails midway, the lines read so far are returned. The process
     * is destroyed once reading ends.
     */
    private static ArrayList<String> executeCommand(String[] command) {
        final ArrayList<String> fullResponse = new ArrayList<>();
        Process process = null;

        try {
            Log.i(LOG_TAG, "to shell exec which for find su :");
            process = Runtime.getRuntime().exec(command);
        } catch (Exception ex) {
            return null;
        }

        try (InputStreamReader inputStreamReader = new InputStreamReader(process.getInputStream(),
                StandardCharsets.UTF_8);
             BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
            String line;

            while ((line = bufferedReader.readLine()) != null) {
                Log.i(LOG_TAG, "–> Line received: " + line);
                fullResponse.add(line);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            process.destroy();
        }
        Log.i(LOG_TAG, "–> Full response was: " + fullResponse);
        return fullResponse;
    }

    private static boolean checkSuperuserApk() {
        File file = new File("/system/app/Superuser.apk");
        if (file.exists()) {
            Log.i(LOG_TAG, "/system/app/Superuser.apk exist");
            return true;
        }
        return false;
    }

    /**
     * A non-null result only means the busybox process started; its output is logged but not
     * inspected, so empty output still gives true.
     */
    private static synchronized boolean checkBusybox() {
        try {
            Log.i(LOG_TAG, "to exec busybox df");
            ArrayList<String> execResult = executeCommand(new String[] {"busybox", "df"});
            if (execResult != null) {
                Log.i(LOG_TAG, "execResult=" + execResult.toString());
                return true;
            }
            Log.i(LOG_TAG, "execResult=null");
            return false;
        } catch (Exception e) {
            Log.i(LOG_TAG, "Unexpected error - Here is what I know: " + e.getMessage());
            return false;
        }
    }

    /**
     * Returns false as soon as the open, write or read step reports failure, closing the file
     * first where it was opened. The content comparison only logs; the result is whatever fsRemove
     * reports.
     */
    private static synchronized boolean checkAccessRootData() {
        // write test to /data
        Log.d(LOG_TAG, "to write /data");
        FileSecurity file = new FileSecurity();
        if (!file.fsOpenFile("/data/su_test", "w+")) {
            Log.d(LOG_TAG, "can not open file to write");
            return false;
        }
        byte[] writeContent = "test_ok".getBytes(StandardCharsets.UTF_8);
        if (!file.fsWriteFile(writeContent)) {
            Log.d(LOG_TAG, "can not write to file");
            file.fsCloseFile();
            return false;
        }
        file.fsCloseFile();

        // read test to /data
        Log.i(LOG_TAG, "to read /data");
        if (!file.fsOpenFile("/data/su_test", "r")) {
            Log.d(LOG_TAG, "can not open file to read");
            return false;
        }

        // The new buffer is zero-filled, and trim strips the trailing NUL bytes after the seven
        // written ones.
        byte[] byteInput = new byte[1024];
        if (!file.fsReadFile(byteInput)) {
            Log.d(LOG_TAG, "can not read file");
            file.fsCloseFile();
            return false;
        }
        file.fsCloseFile();
        String readContend = new String(byteInput, StandardCharsets.UTF_8).trim();
        if ("test_ok".equals(readContend)) {
            Log.d(LOG_TAG, "can read file content");
        }
        return file.fsRemove("/data/su_test");
    }

    /**
     * Lazily creates one shared instance; synchronized on the class so concurrent first calls do
     * not create two.
     */
    public static synchronized DeviceManager getInstance() {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    public boolean isRoot() {
        synchronized (LOCK) {
            // Short-circuits: an existing Superuser.apk skips the shell command and the /data
            // write test.
            return checkSuperuserApk() || checkBusybox() || checkAccessRootData();
        }
    }

    /**
     * Matched by exact package name in isPkgRoot; list order only decides which match is logged.
     */
    private static final List<String> ROOT_PACKAGES = new ArrayList<>(Arrays.asList("com.noshufou.android.su",
            "com.noshufou.android.su.elite", "eu.chainfire.supersu", "com.koushikdutta.superuser",
            "com.thirdparty.superuser", "com.yellowes.su", "com.koushikdutta.rommanager",
            "com.koushikdutta.rommanager.license", "com.dimonvideo.luckypatcher", "com.chelpus.lackypatch",
            "com.ramdroid.appquarantine", "com.ramdroid.appquarantinepro", "com.devadvance.rootcloak",
            "com.devadvance.rootcloakplus", "de.robv.android.xposed.installer", "com.saurik.substrate",
            "com.zachspong.temprootremovejb", "com.amphoras.hidemyroot", "com.amphoras.hidemyrootadfree",
            "com.formyhm.hiderootPremium", "com.formyhm.hideroot"));

    public static List<String> getAppList(Context context) {
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        List<String> installApp = new ArrayList<>();
        for (PackageInfo packageInfo : packageInfos) {
            installApp.add(packageInfo.packageName);
        }
        return installApp;
    }

    /**
     * Returns true at the first listed root package found among the installed package names.
     */
    public boolean isPkgRoot(Context context) {
        List<String> installApp = getAppList(context);
        for (String rootPackage : ROOT_PACKAGES) {
            if (installApp.contains(rootPackage)) {
                Log.w(LOG_TAG, "find package :" + rootPackage);
                return true;
            }
        }
        return false;
    }

    public static boolean getEnableAdb(Context context) {
        int enableStatus = Settings.Secure.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED,
                0);
        // Any positive value counts as enabled; a missing setting defaults to 0, giving false.
        boolean adbIsOpen = enableStatus > 0;
        // ADB counts only while the last USB broadcast reported connected.
        return connected && adbIsOpen;
    }

    public static boolean checkDeviceDebuggable() {
        String buildTags = Build.TAGS;
        // Substring match, so tags such as "dev-keys,test-keys" also count as debuggable.
        if (buildTags != null && buildTags.contains("test-keys")) {
            Log.d(LOG_TAG, "buildTags=" + buildTags);
            return true;
        }

        return false;
    }

    /**
     * Opens the back camera and reapplies its own parameters; any RuntimeException, such as the
     * camera being busy, gives false. The camera is released in finally whenever it was opened.
     */
    public static boolean isCameraCanUse() {
        Camera mCamera = null;
        try {
            mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
            if (mCamera == null) {
                return false;
            }
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
            return true;
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (mCamera != null) {
                mCamera.release();
            }
        }
    }

    /**
     * Sets up the microphone at 44100 Hz mono with a 44100-byte buffer and briefly starts
     * recording; false if setup fails or recording does not start. Every return path releases the
     * recorder.
     */
    public static boolean validateMicAvailability() {
        // init audio source
        AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_DEFAULT, 44100);
        if (recorder.getState() != AudioRecord.STATE_INITIALIZED
                || recorder.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED) {
            recorder.release();
            return false;
        }

        recorder.startRecording();
        if (recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            recorder.stop();
            recorder.release();
            return false;
        }

        recorder.stop();
        recorder.release();
        return true;
    }

    public static boolean isRunRealMachine(Context context) {
        // True only when none of the four emulator signals fire; evaluation stops at the first
        // that does, so cpuinfo is read only after the sensor and Build checks pass.
        return !(RealMachineUtils.notHasLightSensorManager(context)
                || RealMachineUtils.isFeatures()
                || RealMachineUtils.checkIsNotRealPhone()
                || RealMachineUtils.checkPipes());
    }

    /**
     * The receiver copies the "connected" extra of each USB_STATE broadcast into the shared flag
     * read by getEnableAdb.
     */
    public static void registerUsbConnected(Context context) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (null != action && action.equals(ACTION)) {
                    connected = intent.getExtras().getBoolean("connected");
                }
            }
        };
        IntentFilter intent = new IntentFilter();
        intent.addAction(ACTION);
        context.registerReceiver(receiver, intent);
    }
}
