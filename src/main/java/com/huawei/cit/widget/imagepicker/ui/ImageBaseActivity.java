package com.huawei.cit.widget.imagepicker.ui;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.huawei.cbg.phoenix.cit.widget.imagepicker.StatusBarCompat;

/**
 * Base of the picker's screens: a white status bar strip over the content, permission check and
 * toasts.
 */
public class ImageBaseActivity extends AppCompatActivity {
    protected StatusBarCompat statusBarUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusBarUtils = StatusBarCompat.from(this).setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        statusBarUtils.apply();
    }

    /**
     * @return whether the app holds the permission
     */
    public boolean checkPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void showToast(String toastText) {
        Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_SHORT).show();
    }
}
