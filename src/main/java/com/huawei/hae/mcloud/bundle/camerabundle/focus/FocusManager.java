/*
 * Runs tap-to-focus. showFocusView places the focus square at the touch point and starts its
 * shrink timer. It then sets focus and metering areas around the tap and starts autofocus. When
 * autofocus reports back, or hideFocusView is called, the square is cleared by setting the touch
 * point to Integer.MIN_VALUE, which FocusView treats as "draw nothing". isFocusViewShow records
 * whether the square is up, so hideFocusView only redraws when needed.
 */
package com.huawei.hae.mcloud.bundle.camerabundle.focus;

import android.graphics.Rect;
import android.hardware.Camera;
import android.view.MotionEvent;

import com.huawei.cbg.phoenix.PhX;

import java.util.ArrayList;
import java.util.List;

public class FocusManager {
    private FocusView focusView;
    private FocusViewTimer timer;
    /**
     * Starts true, so the first hideFocusView call clears and redraws the view even before any
     * tap.
     */
    private boolean isFocusViewShow = true;
    private static final String TAG = "phx:camera:FocusManager";

    public FocusManager(FocusView focusView) {
        this.focusView = focusView;
        this.timer = new FocusViewTimer(focusView);
    }

    /**
     * Convert touch position x,y to {@link Camera.Area} position -1000,-1000 to 1000,1000.
     */
    private Rect calculateTapArea(float x, float y, float focusAreaSize, int width, int height) {
        //取衡量后的一半的尺寸
        int halfWidth = (int) focusAreaSize / 2;

        // Maps the tap onto the -1000..1000 camera range, e.g. x=540 on width=1080 gives 0, x=0
        // gives -1000 and x=width gives 1000. With focusAreaSize 300, halfWidth is 150, so a
        // centre tap yields (-150,-150,150,150).
        int centerX = (int) ((x) / width * 2000) - 1000;

        int centerY = (int) ((y) / height * 2000) - 1000;

        Rect rect = new Rect();
        //聚焦宽高设置

        rect.left = Math.max(centerX - halfWidth, -1000);
        rect.top = Math.max(centerY - halfWidth, -1000);
        rect.right = Math.min(centerX + halfWidth, 1000);
        rect.bottom = Math.min(centerY + halfWidth, 1000);
        return rect;
    }

    /***
     * 手动聚焦
     */
    private void handleFocus(MotionEvent event, Camera camera, float focusAreaSize, int width, int height) {
        //首先要先取消相机的自动聚焦
        camera.cancelAutoFocus();
        Camera.Parameters parameters = camera.getParameters();
        // 获取触摸屏幕的坐标
        //以相机的中心作为0,0 屏幕右下角坐标设置1000,1000
        Rect focusRect = calculateTapArea(event.getX(), event.getY(), focusAreaSize, width, height);

        // Weight 1000 is the top of the allowed 1..1000 range; with a single area, the weight only
        // has to be valid.
        Camera.Area area = new Camera.Area(focusRect, 1000);

        // Focus areas only matter in a focusing mode, so the mode is switched to FOCUS_MODE_AUTO
        // together with the areas; devices without focus-area support keep their current mode.
        if (parameters.getMaxNumFocusAreas() > 0) {
            PhX.log().w(TAG, "focus rect left:" + focusRect.left + "focus rect top:" + focusRect.top +
                    "focus rect right:" + focusRect.right + "focus rect bottom:" + focusRect.bottom);
            List<Camera.Area> focusAreas = new ArrayList<>();
            focusAreas.add(area);

            //设置聚焦区域
            parameters.setFocusAreas(focusAreas);
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);

        } else {
            PhX.log().i(TAG, "focus areas not supported");
        }
        if (parameters.getMaxNumMeteringAreas() > 0) {
            List<Camera.Area> meteringAreas = new ArrayList<>();
            meteringAreas.add(area);
            //设置测光区域
            parameters.setMeteringAreas(meteringAreas);

        }

        // The new areas are applied before autoFocus, so the scan uses them.
        camera.setParameters(parameters);
        //开始自动对焦
        camera.autoFocus(new Camera.AutoFocusCallback() {
            // isOk is ignored: the square is cleared whether focusing succeeded or failed.
            @Override
            public void onAutoFocus(boolean isOk, Camera camera) {
                //释放聚焦
                focusView.setTouchPoint(Integer.MIN_VALUE, Integer.MIN_VALUE);
                focusView.invalidate();
                isFocusViewShow = false;
            }
        });
    }

    public void hideFocusView() {
        if (isFocusViewShow) {
            //释放聚焦
            focusView.setTouchPoint(Integer.MIN_VALUE, Integer.MIN_VALUE);
            focusView.invalidate();
            isFocusViewShow = false;
        }
    }

    /**
     * 点击手动聚焦调用方法
     */
    public void showFocusView(MotionEvent event, Camera camera, float focusAreaSize, int width, int height) {
        // touch 聚焦
        if (camera != null && camera.getParameters() != null && camera.getParameters().getMaxNumFocusAreas() > 0) {
            // Reached only when a camera is present and supports focus areas; otherwise the tap is
            // ignored and no square appears.
            isFocusViewShow = true;
            //展示出来再说
            focusView.setTouchPoint((int) event.getX(), (int) event.getY());
            timer.startTimer();
            handleFocus(event, camera, focusAreaSize, width, height);
        }
    }

}
