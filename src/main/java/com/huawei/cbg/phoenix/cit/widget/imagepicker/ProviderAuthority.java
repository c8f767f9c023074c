package com.huawei.cbg.phoenix.cit.widget.imagepicker;

import android.content.Context;

/**
 * Builds the authority of the image picker's file provider from the package name.
 */
public class ProviderAuthority {
    private final static String PHX_IMAGE_PICKER_PROVIDER = ".phx.image.picker.provider";

    /**
     * The authority is the package name plus a fixed suffix. It must equal the authority declared
     * for the file provider in this app's manifest.
     */
    public static String getProviderAuthority(Context context) {
        return context.getPackageName() + PHX_IMAGE_PICKER_PROVIDER;
    }
}
