/*
 * Declares three capture entry points, each taking an option map and a callback for the outcome
 * and returning a String.
 */
package com.huawei.hae.mcloud.bundle.camerabundle.iface;

import java.util.Map;

public interface ICamera {

    String startSystemVideo(Map<String,Object> map,ICameraCallBack iCameraCallBack);

    String takePhoto( Map<String,Object> map,ICameraCallBack iCameraCallBack);

    String takePictureFromCamera( Map<String,Object> map,ICameraCallBack iCameraCallBack);

}
