/*
 * Enumerates the picker's media filters with integer codes 1 to 3. getMultimediaType turns a code
 * back into a constant and falls back to SELECT_TYPE_ALL for any unknown code, such as 0 or 7.
 */
package com.huawei.atomicwidget.mediaview.selectphoto;

/**
 * Multimedia file type
 */
public enum MultimediaType {
    /**
     * all
     */
    SELECT_TYPE_ALL(1),

    /**
     * Images
     */
    SELECT_TYPE_IMAGE(2),

    /**
     * video
     */
    SELECT_TYPE_VIDEO(3);

    private int type;

    MultimediaType(int type) {
        this.type = type;
    }

    public static MultimediaType getMultimediaType(int type) {
        MultimediaType[] multimediaTypeArray = MultimediaType.values();
        for (MultimediaType multimediaType : multimediaTypeArray) {
            if (type == multimediaType.getType()) {
                return multimediaType;
            }
        }
        return MultimediaType.SELECT_TYPE_ALL;
    }

    public int getType() {
        return type;
    }
}
