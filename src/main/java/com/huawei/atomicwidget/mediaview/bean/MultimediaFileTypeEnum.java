/*
 * Maps fixed multimedia category keys, each identical to its constant's name, to string resource
 * ids for display labels. Both lookups scan values() in order and fall back to OTHER when the
 * input is empty or matches no key, so callers always get a usable result.
 */
package com.huawei.atomicwidget.mediaview.bean;

import com.huawei.appatomiccbb.utils.EmptyUtils;
import com.huawei.atomicwidget.R;

/**
 * The type of the multimedia file
 */
public enum MultimediaFileTypeEnum {
    /**
     * Machine room exterior
     */
    EQUIPMENT_ROOM_EXTERIOR_VIEW("EQUIPMENT_ROOM_EXTERIOR_VIEW", R.string.txt_machine_room_outside),

    /**
     * Base station nameplate
     */
    NAMEPLATE("NAMEPLATE", R.string.txt_site_nameplate),

    /**
     * Internal video cover
     */
    INTERNAL_VIDEO_COVER("INTERNAL_VIDEO_COVER", R.string.txt_video_cover),

    /**
     * Equipment room internal video
     */
    EQUIPMENT_ROOM_INTERNAL_VIDEO("EQUIPMENT_ROOM_INTERNAL_VIDEO", R.string.txt_inner_cabinet),

    /**
     * PDU device
     */
    PDU("PDU", R.string.txt_pdu_device),

    /**
     * OLT
     */
    OLT("OLT", R.string.txt_cabinet_line),

    /**
     * Cabinet Panorama
     */
    CABINET_FULL_VIEW("CABINET_FULL_VIEW", R.string.txt_cabinet_full),

    /**
     * other
     */
    OTHER("OTHER", R.string.txt_other);

    private final String key;

    private final int zhValueRes;

    MultimediaFileTypeEnum(String name, int resID) {
        this.key = name;
        this.zhValueRes = resID;
    }

    /**
     * Returns the label resource id for a key. For example, "PDU" gives R.string.txt_pdu_device,
     * while "pdu" gives OTHER's resource because the comparison is case-sensitive.
     */
    public static int getZhValueByKey(String key) {
        if (EmptyUtils.isEmpty(key)) {
            return OTHER.zhValueRes;
        }
        for (MultimediaFileTypeEnum mfte : MultimediaFileTypeEnum.values()) {
            if (mfte.key.equals(key)) {
                return mfte.zhValueRes;
            }
        }
        return OTHER.zhValueRes;
    }

    /**
     * Normalises a string to a known key: a matching key comes back unchanged, and anything else
     * becomes "OTHER".
     */
    public static String getKeyByValue(String value) {
        if (EmptyUtils.isEmpty(value)) {
            return OTHER.key;
        }
        for (MultimediaFileTypeEnum mfte : MultimediaFileTypeEnum.values()) {
            if (value.equals(mfte.key)) {
                return mfte.key;
            }
        }
        return OTHER.key;
    }

    public String getKey() {
        return key;
    }

    public int getZhValueRes() {
        return zhValueRes;
    }
}
