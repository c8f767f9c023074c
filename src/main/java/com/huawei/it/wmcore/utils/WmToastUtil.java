package com.huawei.it.wmcore.utils;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;
import com.huawei.it.wmcore.databinding.WmCustomSnackbarLayoutBinding;

/**
 * Toast shown as a snackbar in the runtime's own layout.
 */
public class WmToastUtil {
    /**
     * @param view     a view of the screen to show on
     * @param duration milliseconds
     */
    public static void show(View view, String text, int duration) {
        Snackbar snackbar = Snackbar.make(view, "", duration);
        ViewGroup layout = (ViewGroup) snackbar.getView();
        layout.setBackgroundColor(Color.TRANSPARENT);
        WmCustomSnackbarLayoutBinding binding = WmCustomSnackbarLayoutBinding.inflate(LayoutInflater.from(view.getContext()));
        binding.wmCustomSnackbarText.setText(text);
        layout.addView(binding.getRoot(), 0);
        snackbar.show();
    }
}
