package com.huawei.cit.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity of the CIT widgets' screens.
 */
public class PxBaseActivity extends AppCompatActivity {
}
