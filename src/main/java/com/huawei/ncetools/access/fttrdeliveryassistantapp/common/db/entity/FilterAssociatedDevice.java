/*
 * Reads the associated-device JSON array of a product and reports each entry to a callback as a
 * containing, excludes or full relation. The static entry point builds a new instance, gives it
 * the product and callback, and runs the parser once, so no state carries over between calls. A
 * null associatedDevice gives one full callback, and an array of n objects gives n callbacks in
 * array order.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.EmptyUtils;
import com.huawei.appatomiccbb.utils.GsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 过滤设备关联
 *
 */
public class FilterAssociatedDevice {
    private AssociatedDeviceCallBack associatedDeviceCallBack;
    private FileProductBean fileProductBean;

    /**
     * Each call uses its own new instance, so concurrent calls do not share the two fields.
     */
    public static void filterAssociated(FileProductBean fileProductBean,
        AssociatedDeviceCallBack groupCallBack) {
        FilterAssociatedDevice filterAssociatedDevice = new FilterAssociatedDevice();
        filterAssociatedDevice.setFileProductBean(fileProductBean);
        filterAssociatedDevice.setAssociatedDeviceCallBack(groupCallBack);
        filterAssociatedDevice.parser();
    }

    private void parser() {
        // A null product or callback ends the call with no callback fired at all.
        if (fileProductBean == null || associatedDeviceCallBack == null) {
            return;
        }
        // Null text means no relations: one fullDeviceCallBack, and the JSON parse is skipped.
        if (fileProductBean.associatedDevice == null) {
            associatedDeviceCallBack.fullDeviceCallBack();
            return;
        }
        JSONArray infoList;
        try {
            // Only this constructor throws JSONException here, so malformed or empty text goes to
            // the catch before any callback fires.
            infoList = new JSONArray(fileProductBean.associatedDevice);
            for (int i = 0; i < infoList.length(); i++) {
                JSONObject json = infoList.optJSONObject(i);
                AssociatedDeviceBean associatedDeviceBean = GsonUtil.
                    fromJson(json.toString(), AssociatedDeviceBean.class);
                // A null bean passes a null type, and setDataCallBack then reports it as full.
                setDataCallBack(associatedDeviceBean == null ? null : associatedDeviceBean.getType(),
                    associatedDeviceCallBack, associatedDeviceBean);
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged, and the caller gets no callback.
            SysLogger.get().error("setItemVisibleAndDefault JSONException");
        }
    }

    /**
     * 按关联类型回调设备关联关系
     *
     * @param jsonType 关联类型
     */
    private void setDataCallBack(String jsonType,
        AssociatedDeviceCallBack groupCallBack, AssociatedDeviceBean associatedDeviceBean) {
        // A null or empty bean is reported as full, before the type is looked at.
        if (EmptyUtils.isEmpty(associatedDeviceBean)) {
            groupCallBack.fullDeviceCallBack();
            return;
        }
        // Null is mapped to "" because a switch on a null String throws NullPointerException;
        // matching is exact and case-sensitive, so "containing" goes to containingDeviceCallBack
        // and "Containing" goes to default.
        switch (jsonType == null ? "" : jsonType) {
            case "containing":
                groupCallBack.containingDeviceCallBack(associatedDeviceBean);
                break;
            case "excludes":
                groupCallBack.excludesDeviceCallBack(associatedDeviceBean);
                break;
            default:
                groupCallBack.fullDeviceCallBack();
                break;
        }
    }

    public void setAssociatedDeviceCallBack(AssociatedDeviceCallBack associatedDeviceCallBack) {
        this.associatedDeviceCallBack = associatedDeviceCallBack;
    }

    public void setFileProductBean(FileProductBean fileProductBean) {
        this.fileProductBean = fileProductBean;
    }
}
