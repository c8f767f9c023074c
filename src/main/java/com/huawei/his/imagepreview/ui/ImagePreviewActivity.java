/*
 * Builds its layout in code: a black FrameLayout holding a HackyViewPager and a counter TextView
 * pinned top centre. The adapter creates one fragment per url, passing the privacy-mode flag from
 * the intent. A page-change listener keeps the counter in step with the pager. Orientation, start
 * index and counter visibility also come from extras, with defaults when they are missing.
 */
package com.huawei.his.imagepreview.ui;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.huawei.his.imagepreview.core.HackyViewPager;

import java.util.ArrayList;

/**
 * Pages through the images named in the intent ({@link PreviewConstants} extras), one
 * {@link ImagePreviewFragment} each, with an optional "n/total" number.
 */
public class ImagePreviewActivity extends FragmentActivity {
    private ArrayList<String> urls;
    private TextView numberView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        urls = getIntent().getStringArrayListExtra(PreviewConstants.EXTRA_IMAGE_URLS);
        // A missing list becomes an empty one, so getCount and the counter still work.
        if (urls == null) {
            urls = new ArrayList<>();
        }
        final boolean privacyMode = getIntent().getBooleanExtra(PreviewConstants.EXTRA_PRIVACY_MODE, false);
        int index = getIntent().getIntExtra(PreviewConstants.EXTRA_IMAGE_INDEX, 0);
        int orientation = getIntent().getIntExtra(PreviewConstants.EXTRA_SCREEN_ORIENTATION,
                PreviewConstants.SCREEN_ORIENTATION_SENSOR);
        // Only the portrait and landscape constants map to fixed orientations. Any other value
        // follows the sensor.
        setRequestedOrientation(orientation == PreviewConstants.SCREEN_ORIENTATION_PORTRAIT
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : orientation == PreviewConstants.SCREEN_ORIENTATION_LANDSCAPE
                        ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        HackyViewPager pager = new HackyViewPager(this);
        // The pager needs a view id to host fragments, and a generated id cannot clash with others
        // in the layout.
        pager.setId(View.generateViewId());
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // privacyMode is final so the anonymous adapter can capture it.
                return ImagePreviewFragment.newInstance(urls.get(position), privacyMode);
            }

            @Override
            public int getCount() {
                return urls.size();
            }
        });
        root.addView(pager);
        numberView = new TextView(this);
        numberView.setTextColor(Color.WHITE);
        boolean showNumber = getIntent().getBooleanExtra(PreviewConstants.EXTRA_IS_SHOW_NUMBER, false);
        numberView.setVisibility(showNumber ? View.VISIBLE : View.GONE);
        root.addView(numberView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showNumber(position);
            }
        });
        // Clamps the index into range. For example, index 9 with 4 urls starts at 3, and an empty
        // list turns -1 into 0.
        int start = Math.max(0, Math.min(index, urls.size() - 1));
        // false skips the scroll animation. Staying on page 0 fires no onPageSelected, so the
        // counter is set directly below.
        pager.setCurrentItem(start, false);
        showNumber(start);
    }

    private void showNumber(int position) {
        // Shows a 1-based position; for example, page 0 of 5 reads 1/5.
        numberView.setText((position + 1) + "/" + urls.size());
    }
}
