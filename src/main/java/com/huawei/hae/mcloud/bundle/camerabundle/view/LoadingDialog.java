/*
 * Shows a loading dialog as an AlertDialog with the loadingDialogStyle theme and the
 * dialog_loading layout, which touches outside the dialog do not dismiss.
 */
package com.huawei.hae.mcloud.bundle.camerabundle.view;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.huawei.hae.mcloud.bundle.camerabundle.R;

public class LoadingDialog extends AlertDialog {
    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.loadingDialogStyle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
