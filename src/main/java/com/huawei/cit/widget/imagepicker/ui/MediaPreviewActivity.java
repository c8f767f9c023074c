/*
 * Shows a full-screen, swipeable preview of media items with a "current/total" counter and a close
 * button. The list and starting index come from the launching Intent, or from ObjectCache when the
 * Intent carries no list. The ViewPager shows that list through MediaPreviewAdapter, and its page
 * listener keeps the counter in step. Saving and restoring instance state hand the ImagePicker
 * singleton's state to and from the Bundle.
 */
package com.huawei.cit.widget.imagepicker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.huawei.cbg.phoenix.cit.widget.imagepicker.ImmersiveHelper;
import com.huawei.cbg.phoenix.cit.widget.imagepicker.ObjectCache;
import com.huawei.cbg.phoenix.util.PhxIntentUtils;
import com.huawei.cit.widget.imagepicker.ImagePicker;
import com.huawei.cit.widget.imagepicker.R;
import com.huawei.cit.widget.imagepicker.adapter.MediaPreviewAdapter;
import com.huawei.cit.widget.imagepicker.bean.MediaItem;
import com.huawei.cit.widget.imagepicker.view.ViewPagerFixed;

import java.util.ArrayList;
import java.util.Locale;

public class MediaPreviewActivity extends ImageBaseActivity {
    /**
     * Items shown by the pager; null when neither the Intent nor the cache supplies them.
     */
    protected ArrayList<MediaItem> mMediaItems;

    /**
     * Index the pager opens on; swipes change only the counter text, not this field.
     */
    protected int mCurrentPosition = 0;

    protected ViewPagerFixed mViewPager;

    protected MediaPreviewAdapter mAdapter;

    private TextView viewpagerNumb;

    protected View decorView;

    /**
     * 创建成功后，初始化布局
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        decorView = getWindow().getDecorView();
        // Hides system bars on the decor view before the layout is set, so the preview fills the
        // screen.
        ImmersiveHelper.getInstance().hideSystemBars(this, decorView);

        // The status bar view from the base activity is hidden too, when one exists.
        if (statusBarUtils.getStatusBarView() != null) {
            statusBarUtils.getStatusBarView().setVisibility(View.GONE);
        }
        setContentView(R.layout.phx_activity_media_preview);

        Intent intent = getIntent();
        mCurrentPosition = PhxIntentUtils.getIntExtra(intent, "selected_image_position", 0);
        // Intent extras win; the cache below is read only when this list is absent.
        mMediaItems = (ArrayList<MediaItem>) PhxIntentUtils.getSerializableExtra(intent, "extra_image_items");

        // 没有通过Intent传入时，从缓存中读取
        if (mMediaItems == null) {
            Object cachedPosition = ObjectCache.getInstance().get("selected_image_position");
            if (cachedPosition != null) {
                // The cached position replaces the Intent one only in this fallback branch, and
                // only if it was cached.
                mCurrentPosition = (Integer) cachedPosition;
            }
            mMediaItems = (ArrayList<MediaItem>) ObjectCache.getInstance().get("extra_image_items");
        }

        ImageView imgClose = findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        viewpagerNumb = findViewById(R.id.viewpager_numb);
        // The counter is one-based, so index 0 of 5 items reads "1/5". A null list shows "1/0".
        // Locale.ENGLISH keeps the digits ASCII.
        viewpagerNumb.setText(String.format(Locale.ENGLISH, "%d/%d", mCurrentPosition + 1, mMediaItems == null ? 0 : mMediaItems.size()));
        // In full-screen mode the counter and close button are hidden, leaving back navigation as
        // the way out.
        if (PhxIntentUtils.getBooleanExtra(intent, "full_screen", Boolean.FALSE)) {
            viewpagerNumb.setVisibility(View.GONE);
            imgClose.setVisibility(View.GONE);
        }
        mViewPager = findViewById(R.id.viewPager);
        mAdapter = new MediaPreviewAdapter(this, mMediaItems);
        mViewPager.setAdapter(mAdapter);
        // Passing false jumps straight to the start page without a smooth-scroll animation.
        mViewPager.setCurrentItem(mCurrentPosition, false);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Guards the counter update when no list was supplied.
                if (mMediaItems != null) {
                    viewpagerNumb.setText((position + 1) + "/" + mMediaItems.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 根据{@link Bundle}恢复状态。
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restores picker-wide state held by the ImagePicker singleton, so it survives the
        // activity being recreated.
        ImagePicker.getInstance().restoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Writes the same singleton state that onRestoreInstanceState reads back.
        ImagePicker.getInstance().saveInstanceState(outState);
    }
}
