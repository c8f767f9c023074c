package com.huawei.atomicwidget.mediaview.video;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import com.huawei.appatomiccbb.logger.SysLogger;

import java.util.Collection;

/**
 * Flashlight Utils.
 */
public final class CameraFlashlightUtils {
    /**
     * Static, so the flag is shared by every camera. It is set by openFlashlight and
     * cleared by closeFlashlight.
     */
    private static boolean flashOn;

    private static boolean isFlashAvailable(Context context, Camera camera) {
        return camera != null &&
            context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * Set the flash state.
     *
     * @param camera Camera
     * @param isOpen Enabled or not
     */
    private static void setFlash(Camera camera, boolean isOpen) {
        Camera.Parameters parameters = camera.getParameters();
        String flashMode = null;
        if (isOpen) {
            // Torch is preferred because it keeps the light on. FLASH_MODE_ON is used only when
            // the device does not list torch.
            flashMode =
                firstSupportedMode(
                    parameters.getSupportedFlashModes(),
                    Camera.Parameters.FLASH_MODE_TORCH,
                    Camera.Parameters.FLASH_MODE_ON);
        } else {
            flashMode =
                firstSupportedMode(
                    parameters.getSupportedFlashModes(), Camera.Parameters.FLASH_MODE_OFF);
        }
        // When no wanted mode is supported, or the list is null, the current flash mode is kept.
        // The parameters are still written back.
        if (flashMode != null) {
            parameters.setFlashMode(flashMode);
        }
        camera.setParameters(parameters);
    }

    /**
     * Returns the first desired mode, in argument order, that appears in supportedModes. Returns
     * null when supportedModes is null or nothing matches.
     */
    private static String firstSupportedMode(Collection<String> supportedModes, String... desiredModes) {
        String result = null;
        if (supportedModes != null) {
            for (String desiredMode : desiredModes) {
                if (supportedModes.contains(desiredMode)) {
                    result = desiredMode;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Close the flashlight.
     *
     * @param camera Camera
     * @return True if the flash is on
     */
    public static boolean closeFlashlight(Camera camera) {
        // Only switches the flash off if openFlashlight succeeded earlier. Otherwise nothing is
        // sent to the camera.
        if (flashOn) {
            setFlash(camera, false);
            flashOn = false;
        }
        return flashOn;
    }

    /**
     * Open the flashlight.
     *
     * @param camera Camera
     * @param context Context
     * @return True if the operation is successful
     */
    public static boolean openFlashlight(Camera camera, Context context) {
        if (isFlashAvailable(context, camera)) {
            // The flag is set before setFlash, so it stays true even if setting the camera
            // parameters throws.
            flashOn = true;
            setFlash(camera, true);
            return true;
        } else {
            SysLogger.get().error("Camera can not use flash light");
            return false;
        }
    }
}
