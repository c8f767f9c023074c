/*
 * Base screen for previewing media full-screen and ticking items for selection. onCreate takes the
 * start position and source flag from the intent. It loads the item list either from the intent or
 * from a shared cache, then binds it to a pager adapter; the size limit and allowed file types
 * come from the intent on a fresh start or from saved state. Subclasses call setSelectedStatus
 * when the page changes and setImageChecked when the check control is used. Both consult the limit
 * and file types and the shared picker's selection, and subclasses supply onImageSingleTap for
 * taps on a photo.
 */
package com.huawei.cit.widget.imagepicker.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cit.widget.imagepicker.MediaListCache;
import com.huawei.cbg.phoenix.cit.widget.imagepicker.PickerUtils;
import com.huawei.cbg.phoenix.util.PhxIntentUtils;
import com.huawei.cbg.phoenix.util.PhxToastUtils;
import com.huawei.cit.widget.imagepicker.ImagePicker;
import com.huawei.cit.widget.imagepicker.R;
import com.huawei.cit.widget.imagepicker.adapter.ImagePageAdapter;
import com.huawei.cit.widget.imagepicker.bean.MediaItem;
import com.huawei.cit.widget.imagepicker.view.SuperCheckBox;
import com.huawei.cit.widget.imagepicker.view.ViewPagerFixed;

import java.util.ArrayList;

public abstract class ImagePreviewBaseActivity extends ImageBaseActivity {

    protected ImagePageAdapter mAdapter;
    /**
     * True when the list came from the intent extra rather than the folder cache; it also decides
     * whether setSelectedStatus updates markers in the picker's selected list.
     */
    protected boolean isFromItems = false;
    protected ImagePicker imagePicker;

    protected ArrayList<MediaItem> mMediaItems; //数据源
    protected ArrayList<MediaItem> selectedImages; //已选中的数据源

    protected TextView mTitleCount; //顶部标题显示:  0/15
    protected ViewPagerFixed mViewPager;
    protected SuperCheckBox mCbCheck; //是否选中当前图片的CheckBox
    protected View topBar;
    protected View decorView; //当前Activity最外层的View
    /**
     * Index into mMediaItems; setSelectedStatus moves it as pages change, and setImageChecked acts
     * on it.
     */
    protected int mCurrentPosition = 0; //跳转进入ImagePreviewActivity时的序号，第几个图片
    protected View checkView;
    /**
     * Defaults to 0 when the intent lacks the extra; how 0 is treated is left to
     * PickerUtils.isWithinLimit.
     */
    private long limitSize;
    private ArrayList<String> availableFileTypes;

    /**
     * Checks the list and the upper bound only, e.g. with 3 items position 2 passes and position 3
     * fails.
     */
    public boolean isSafePosition(int position) {
        return mMediaItems != null && !mMediaItems.isEmpty() && position < mMediaItems.size();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        decorView = getWindow().getDecorView();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phx_activity_image_preview);

        // Start position and source flag are always read from the intent, even when the activity
        // is recreated with saved state.
        mCurrentPosition = PhxIntentUtils.getIntExtra(getIntent(), "selected_image_position", 0);
        isFromItems = PhxIntentUtils.getBooleanExtra(getIntent(), "extra_from_items", false);

        // A fresh start reads limit and types from the intent; a recreated activity reads the
        // values written by onSaveInstanceState.
        if (savedInstanceState == null) {
            if (getIntent() != null) {
                limitSize = getIntent().getLongExtra("extra_limit_size", 0);
                availableFileTypes = getIntent().getStringArrayListExtra("extra_available_file_types");
            }
        } else {
            limitSize = savedInstanceState.getLong("extra_limit_size");
            availableFileTypes = savedInstanceState.getStringArrayList("extra_available_file_types");
        }

        if (isFromItems) {
            // Unchecked cast; the result may be null, which is handled only after the adapter is
            // built.
            mMediaItems = (ArrayList<MediaItem>) PhxIntentUtils.getSerializableExtra(getIntent(), "extra_image_items");
        } else { //从图片选择进入
            mMediaItems = (ArrayList<MediaItem>) MediaListCache.getInstance().get("dh_current_image_folder_items");
        }
        imagePicker = ImagePicker.getInstance();
        selectedImages = imagePicker.getSelectedImages();

        //初始化控件
        topBar = findViewById(R.id.top_bar);
        findViewById(R.id.btn_ok).setVisibility(View.GONE);
        mTitleCount = findViewById(R.id.tv_dir);
        mViewPager = findViewById(R.id.viewpager);
        // The adapter gets the list reference as loaded, possibly null; the empty list substituted
        // below is not passed to it.
        mAdapter = new ImagePageAdapter(this, mMediaItems);
        mAdapter.setPhotoViewClickListener(new ImagePageAdapter.PhotoViewClickListener() {
            @Override
            public void onPhotoTapListener(View view, float v, float v1) {
                onImageSingleTap();
            }
        });

        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(mCurrentPosition, false);
        if (mMediaItems == null) {
            mMediaItems = new ArrayList<>();
        }
        // Title is one-based, e.g. position 2 of 10 items shows the arguments 3 and 10.
        mTitleCount.setText(getString(R.string.ip_preview_image_count, mCurrentPosition + 1, mMediaItems.size()));
        checkView = findViewById(R.id.check_view);
        mCbCheck = findViewById(R.id.cb_check);
    }

    public abstract void onImageSingleTap();

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Picker selection state is restored alongside the limit and file types so both survive
        // recreation together.
        ImagePicker.getInstance().restoreInstanceState(savedInstanceState);
        limitSize = savedInstanceState.getLong("extra_limit_size");
        availableFileTypes = savedInstanceState.getStringArrayList("extra_available_file_types");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ImagePicker.getInstance().saveInstanceState(outState);
        outState.putLong("extra_limit_size", limitSize);
        outState.putStringArrayList("extra_available_file_types", availableFileTypes);
    }

    /*选中当前图片 */
    public void setImageChecked(Context context) {
        // Out-of-range positions are ignored without a message.
        if (!isSafePosition(mCurrentPosition)) {
            return;
        }
        MediaItem media = mMediaItems.get(mCurrentPosition);
        String tips;
        // The size check runs before the extension check, so an oversized file of an unsupported
        // type shows only the size message.
        if (!PickerUtils.isWithinLimit(limitSize, media.getSize())) {
            tips = PhX.getApplicationContext().getString(R.string.phx_image_picker_file_limit_msg,
                    PickerUtils.formatFileSize((double) limitSize));
        } else if (!PickerUtils.isExtensionAllowed(availableFileTypes, media.getPath())) {
            tips = PhX.getApplicationContext().getString(R.string.phx_image_picker_un_support_file);
        } else {
            // The box is toggled first, then validated. With a limit of 9 and 9 already selected,
            // a new tick shows a toast and is reverted without touching the picker; unticking
            // always reaches addSelectedImageItem with false.
            mCbCheck.setChecked(!mCbCheck.isChecked());
            int selectLimit = imagePicker.getSelectLimit();
            if (mCbCheck.isChecked() && selectedImages.size() >= selectLimit) {
                PhxToastUtils.show(getString(R.string.ip_select_limit, selectLimit));
                mCbCheck.setChecked(false);
            } else {
                imagePicker.addSelectedImageItem(mCurrentPosition, media, mCbCheck.isChecked());
            }
            return;
        }
        // Reached only from the two rejection branches above.
        PhxToastUtils.show(tips);
    }

    /*更新当前位置图片的选中状态 */
    public void setSelectedStatus(int currentPosition) {
        if (!isSafePosition(currentPosition)) {
            return;
        }
        mCurrentPosition = currentPosition;
        MediaItem media = mMediaItems.get(currentPosition);
        // The box is disabled when either check fails, so ineligible items cannot be ticked from
        // this page.
        mCbCheck.setEnabled(PickerUtils
                .isWithinLimit(limitSize, media.getSize()) &&
                PickerUtils.isExtensionAllowed(availableFileTypes, media.getPath()));
        // The tick state comes from the picker's selection, while the selected flag set below only
        // marks the current page.
        boolean isSelected = imagePicker.isSelect(media);
        mCbCheck.setChecked(isSelected);
        //更新title
        mTitleCount.setText(getString(R.string.ip_preview_image_count, (mCurrentPosition + 1), mMediaItems.size()));
        //在原始数据源中只标记当前位置的图片
        for (MediaItem item : mMediaItems) {
            item.setSelected(false);
        }
        MediaItem item = mMediaItems.get(currentPosition);
        item.setSelected(true);
        //在已选列表中同样只标记当前图片
        if (!isFromItems) {
            for (MediaItem item2 : imagePicker.getSelectedImages()) {
                item2.setSelected(false);
            }
            // Uses equals to find the current item in the selected list; if it is not selected,
            // index is -1 and nothing is marked.
            int index = imagePicker.getSelectedImages().indexOf(item);
            if (index != -1) imagePicker.getSelectedImages().get(index).setSelected(true);
        }
    }
}
