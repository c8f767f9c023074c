/*
 * Shows a drop-down popup with four flash choices (auto, on, off and torch), applies the tapped
 * one to the given Camera, and swaps the caller's flash icon to match. The constructor inflates
 * the layout, sizes the window from dimension resources and wires each row's click to turnLight.
 * showPopupWindow then toggles the popup open under an anchor view or closed. The Camera and the
 * icon ImageView are shared with the caller, not created here.
 */
package com.huawei.hae.mcloud.bundle.camerabundle.flash;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.huawei.cbg.phoenix.util.PxResourceUtil;
import com.huawei.hae.mcloud.bundle.camerabundle.R;

/**
 * 使用PopupWindow显示flash
 */
public class FlashPopupWindow extends PopupWindow {

    private View conentView;
    private Camera camera;
    private ImageView flashView;

    public FlashPopupWindow(Activity context, Camera camera, ImageView flashView) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_flash, null);

        setContentView(conentView);

        setWidth((int) PxResourceUtil.getDimension(context,R.dimen.flash_pop_width));
        setHeight((int) PxResourceUtil.getDimension(context,R.dimen.flash_pop_height));
        this.setOutsideTouchable(false);

        this.setFocusable(true);
        this.setTouchable(true);

        this.camera = camera;

        this.flashView = flashView;

        // initView looks rows up in conentView, so it must run after the layout is inflated.
        initView();
    }

    private void initView() {

        // 自动闪光灯
        RelativeLayout itemAuto = conentView.findViewById(R.id.flash_auto);
        itemAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                turnLight("auto");
            }
        });

        // 始终开灯
        RelativeLayout itemOn = conentView.findViewById(R.id.flash_on);
        itemOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                turnLight("on");
            }
        });

        // 始终关灯
        RelativeLayout itemOff = conentView.findViewById(R.id.flash_off);
        itemOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                turnLight("off");
            }
        });

        // 持续闪光
        RelativeLayout itemAlwayON = conentView.findViewById(R.id.flash_alway_on);
        itemAlwayON.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                turnLight("torch");
            }
        });

    }

    /**
     * 闪光灯开关
     */
    private void turnLight(String flashMode) {
        // Closes the popup and gives up when there is no camera, the mode is empty, or the device
        // lists no flash modes; a null list means the camera has no flash.
        if (this.camera == null || this.camera.getParameters() == null
                || TextUtils.isEmpty(flashMode) || this.camera.getParameters().getSupportedFlashModes() == null) {
            dismiss();

            return;
        }
        // This Parameters copy is edited and only takes effect once it is passed back through
        // setParameters below.
        Camera.Parameters parameters = this.camera.getParameters();
        // When the mode is already active, the method returns without dismissing, so the popup
        // stays open.
        if (flashMode.equals(this.camera.getParameters().getFlashMode())) {
            return;
        }
        // 查看是否支持该模式
        boolean isSupportFlashMode = this.camera.getParameters().getSupportedFlashModes().contains(flashMode);
        // An unsupported mode also returns early and leaves the popup open with the icon
        // unchanged.
        if (!isSupportFlashMode) {
            return;
        }
        parameters.setFlashMode(flashMode);
        this.camera.setParameters(parameters);
        // The icon follows the mode read back from parameters; any string other than the four
        // known modes falls back to the auto icon.
        switch (parameters.getFlashMode()) {
            case Camera.Parameters.FLASH_MODE_AUTO:
                flashView.setBackgroundResource(R.drawable.flash_auto);
                break;
            case Camera.Parameters.FLASH_MODE_ON:
                flashView.setBackgroundResource(R.drawable.flash_on);
                break;
            case Camera.Parameters.FLASH_MODE_OFF:
                flashView.setBackgroundResource(R.drawable.flash_off);
                break;
            case Camera.Parameters.FLASH_MODE_TORCH:
                flashView.setBackgroundResource(R.drawable.flash_always_on);
                break;
            default:
                flashView.setBackgroundResource(R.drawable.flash_auto);
        }
        dismiss();
    }

    /**
     * Acts as a toggle: if the popup is hidden, it opens below parent, moved down by
     * flash_icon_margin pixels; if it is showing, it closes.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            int marginTop = (int) PxResourceUtil.getDimension(parent.getContext(), R.dimen.flash_icon_margin);
            showAsDropDown(parent, 0, marginTop);
        } else {
            this.dismiss();
        }
    }


}
