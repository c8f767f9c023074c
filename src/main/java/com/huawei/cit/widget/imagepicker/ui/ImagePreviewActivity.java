/*
 * Adds a done button, a keep-original box and bars that show or hide on a tap to the base preview
 * pager. The caller's isOrigin is read at start and returned on both exits. Done returns the
 * picker's selected images with RESULT_OK. Back, by button or system key, returns code 1005
 * without them. From onCreate until onDestroy the activity listens to the picker's selection
 * changes, to keep the done button's count current.
 */
package com.huawei.cit.widget.imagepicker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.huawei.cit.widget.imagepicker.ImagePicker;
import com.huawei.cit.widget.imagepicker.R;
import com.huawei.cit.widget.imagepicker.bean.MediaItem;

/**
 * Previews the grid's images one per page: check or uncheck each, keep the original or not, and
 * finish with the selection (result code RESULT_OK with "extra_result_items") or go back (1005
 * with "isOrigin").
 */
public class ImagePreviewActivity extends ImagePreviewBaseActivity
        implements ImagePicker.OnImageSelectedListener, View.OnClickListener {
    private boolean isOrigin;
    private CheckBox cbOrigin;
    private TextView btnOk;
    private View bottomBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isOrigin = getIntent().getBooleanExtra("isOrigin", false);
        imagePicker.addOnImageSelectedListener(this);
        btnOk = findViewById(R.id.btn_ok);
        btnOk.setVisibility(View.VISIBLE);
        btnOk.setOnClickListener(this);
        bottomBar = findViewById(R.id.bottom_bar);
        cbOrigin = findViewById(R.id.cb_origin);
        cbOrigin.setChecked(isOrigin);
        // The box is hidden when the picker does not offer the original, but isOrigin is still
        // returned on exit.
        cbOrigin.setVisibility(imagePicker.isShowOriginButton() ? View.VISIBLE : View.GONE);
        cbOrigin.setOnCheckedChangeListener((buttonView, isChecked) -> isOrigin = isChecked);
        findViewById(R.id.btn_back).setOnClickListener(this);
        mCbCheck.setOnClickListener(this);
        // Each page change syncs the check box with that image's selection. The call below does
        // the same for the opening page, which fires no page change.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelectedStatus(position);
            }
        });
        setSelectedStatus(mCurrentPosition);
        // The arguments are not used. This call only sets the done button's state before any
        // selection changes.
        onImageSelected(0, null, false);
    }

    @Override
    public void onImageSelected(int position, MediaItem item, boolean isAdd) {
        int count = imagePicker.getSelectImageCount();
        btnOk.setEnabled(count > 0);
        // With three images chosen, the button is enabled and shows ip_select_complete formatted
        // with 3. With none, it is disabled and shows ip_complete.
        btnOk.setText(count > 0 ? getString(R.string.ip_select_complete, count) : getString(R.string.ip_complete));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_ok) {
            Intent intent = new Intent();
            intent.putExtra("extra_result_items", imagePicker.getSelectedImages());
            intent.putExtra("isOrigin", isOrigin);
            setResult(RESULT_OK, intent);
            finish();
        } else if (id == R.id.btn_back) {
            // The button goes through onBackPressed, so it and the system back key return the same
            // 1005 result.
            onBackPressed();
        } else if (v == mCbCheck) {
            // The click already toggled the box; setImageChecked decides from a fresh toggle.
            mCbCheck.setChecked(!mCbCheck.isChecked());
            setImageChecked(this);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("isOrigin", isOrigin);
        setResult(1005, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        imagePicker.removeOnImageSelectedListener(this);
        super.onDestroy();
    }

    @Override
    public void onImageSingleTap() {
        // Both bars follow the top bar's current visibility, so they always show or hide together.
        int visibility = topBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        topBar.setVisibility(visibility);
        bottomBar.setVisibility(visibility);
    }
}
