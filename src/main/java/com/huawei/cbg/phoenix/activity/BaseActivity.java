package com.huawei.cbg.phoenix.activity;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.permissions.IPhxPermissions;

/**
 * Base of the Phoenix screens.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Asks for the permissions not yet granted, through the permissions module, and tells the
     * result.
     */
    public static void requestPermissions(Activity activity, IPhxPermissions.PermissionResult result,
        String... permissions) {
        PhX.permissions().checkAndRequestPermissions(activity, result, permissions);
    }
}
