package com.huawei.cbg.phoenix.filepicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.huawei.cbg.phoenix.phoenixfilepicker.R;

/**
 * Short notice of the file picker (for example that too many files are chosen): a toast-like
 * dialog showing {@link #content}.
 */
public final class PhxLoadingDialog extends Dialog {
    public String content;

    public PhxLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhxToastUtilBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.phx_toast_util, null,
            false);
        binding.setMessage(content);
        setContentView(binding.getRoot());
    }
}
