/*
 * A composite toolbar that inflates a fixed layout with a back area, a title, a subtitle row and a
 * right-hand menu icon. The constructor reads styled attributes for icons, text and sizes, applies
 * them through the public setters, and resizes the icon views from the requested dimensions.
 * Clicks on each pair of container and icon views go to one of three optional listeners, and a
 * click with no listener set is ignored. The setters for optional parts only ever make views
 * visible and skip zero resource IDs or empty text, so they never hide or clear anything already
 * shown.
 */
package com.huawei.cbg.wp.ui.actionbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.cbg.wp.ui.R;
import com.huawei.cbg.wp.ui.util.DensityUtil;

/**
 * The child views are public fields, so callers can reach them directly. Each one is null until
 * the constructor's findViewById calls have run.
 */
public class CbgActionBar extends LinearLayout implements View.OnClickListener {
    public RelativeLayout actionBarLayout;
    public RelativeLayout leftLayout;
    public ImageButton backButton;
    public TextView titleView;
    public LinearLayout subtitleLayout;
    public TextView subtitleView;
    public ImageView subtitleIconView;
    public LinearLayout filterLayout;
    public ImageView rightIconView;

    /**
     * These stay null until assigned directly or through the setters, and onClick checks each one
     * for null before calling it.
     */
    public OnBackClickListener onBackClickListener;
    public OnSubtitleClickListener onSubtitleClickListener;
    public OnMenuClickListener onMenuClickListener;


    public CbgActionBar(Context context) {
        this(context, null);
    }

    public CbgActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CbgActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated children become children of this LinearLayout and
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.cbg_layout_actionbar, this, true);
        actionBarLayout = findViewById(R.id.actionbar_layout);
        leftLayout = findViewById(R.id.actionbar_left_ll);
        backButton = findViewById(R.id.actionbar_btn_back);
        titleView = findViewById(R.id.actionbar_title_tv);
        subtitleLayout = findViewById(R.id.actionbar_subtitle_ll);
        subtitleView = findViewById(R.id.actionbar_subtitle_tv);
        subtitleIconView = findViewById(R.id.actionbar_subtitle_iv);
        filterLayout = findViewById(R.id.actionbar_filter_layout);
        rightIconView = findViewById(R.id.actionbar_right_iv);
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CbgActionBar);
        if (styledAttributes != null) {
            // 0 means no icon was given, and setNavIcon ignores 0, so the back button keeps
            // whatever visibility the layout gave it.
            int resourceId = styledAttributes.getResourceId(R.styleable.CbgActionBar_navIcon, 0);
            int iconDefWidth = context.getResources().getDimensionPixelSize(R.dimen.cbg_dp_24);
            // Width and height fall back to the 24dp dimension independently, so setting only one
            // of them keeps the other at 24dp.
            int navIconWidth = styledAttributes.getDimensionPixelSize(R.styleable.CbgActionBar_navIconWidth, iconDefWidth);
            int navIconHeight = styledAttributes.getDimensionPixelSize(R.styleable.CbgActionBar_navIconHeight, iconDefWidth);
            setNavIcon(resourceId);
            if (backButton != null) {
                // The existing params object is changed in place. This happens in the constructor,
                // before the first measure, so no relayout is requested.
                ViewGroup.LayoutParams params = backButton.getLayoutParams();
                params.height = navIconHeight;
                params.width = navIconWidth;
            }
            String title = styledAttributes.getString(R.styleable.CbgActionBar_title);
            String subTitle = styledAttributes.getString(R.styleable.CbgActionBar_subtitle);
            float defaultTitleSize = context.getResources().getDimension(R.dimen.cbg_title);
            float defaultSubtitleSize = context.getResources().getDimension(R.dimen.cbg_caption_1);
            float titleSize = styledAttributes.getDimension(R.styleable.CbgActionBar_titleSize, defaultTitleSize);
            float subTitleSize = styledAttributes.getDimension(R.styleable.CbgActionBar_subtitleSize, defaultSubtitleSize);
            int subtitleIcon = styledAttributes.getResourceId(R.styleable.CbgActionBar_subtitleIcon, 0);
            int subTitleIconDefWidth = context.getResources().getDimensionPixelSize(R.dimen.cbg_dp_12);
            int subTitleIconWidth = styledAttributes.getDimensionPixelSize(R.styleable.CbgActionBar_subtitleIconWidth, subTitleIconDefWidth);
            int subTitleIconHeight = styledAttributes.getDimensionPixelSize(R.styleable.CbgActionBar_subtitleIconHeight, subTitleIconDefWidth);
            setTitle(title);
            // setTextSize(float) reads its argument as sp, while getDimension returns pixels, so
            // the size goes through DensityUtil.pxToSp first.
            setTitleSize(DensityUtil.pxToSp(context, titleSize));
            setSubtitle(subTitle);
            setSubtitleSize(DensityUtil.pxToSp(context, subTitleSize));
            setSubtitleIcon(subtitleIcon);
            if (subtitleIconView != null) {
                ViewGroup.LayoutParams params = subtitleIconView.getLayoutParams();
                params.height = subTitleIconHeight;
                params.width = subTitleIconWidth;

            }
            int menuIcon = styledAttributes.getResourceId(R.styleable.CbgActionBar_menuIcon, 0);
            int menuIconDefWidth = context.getResources().getDimensionPixelSize(R.dimen.cbg_dp_24);
            int menuIconWidth = styledAttributes.getDimensionPixelSize(R.styleable.CbgActionBar_menuIconWidth, menuIconDefWidth);
            int menuIconHeight = styledAttributes.getDimensionPixelSize(R.styleable.CbgActionBar_menuIconHeight, menuIconDefWidth);
            setMenuIcon(menuIcon);
            if (rightIconView != null) {
                ViewGroup.LayoutParams params = rightIconView.getLayoutParams();
                params.height = menuIconHeight;
                params.width = menuIconWidth;
            }
            // The array is recycled only after every attribute has been read. It must not be read
            // after this call.
            styledAttributes.recycle();
        }
        // Unlike the code above, these calls dereference the views without null checks, so the
        // inflated layout must contain each of these IDs.
        leftLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        subtitleLayout.setOnClickListener(this);
        subtitleIconView.setOnClickListener(this);
        filterLayout.setOnClickListener(this);
        rightIconView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Each listener is reached from two views, a container and the icon inside it, so a tap on
        // either one gives the same callback with the tapped view passed in.
        int viewid = v.getId();
        if (viewid == R.id.actionbar_left_ll || viewid == R.id.actionbar_btn_back) {
            if (onBackClickListener != null) {
                onBackClickListener.onBackClick(v);
            }
        } else if (viewid == R.id.actionbar_subtitle_ll || viewid == R.id.actionbar_subtitle_iv) {
            if (onSubtitleClickListener != null) {
                onSubtitleClickListener.OnSubtitleClick(v);
            }
        } else if (viewid == R.id.actionbar_filter_layout || viewid == R.id.actionbar_right_iv) {
            if (onMenuClickListener != null) {
                onMenuClickListener.OnMenuClick(v);
            }
        }
    }

    public void setActionBarBackground(int resId) {
        if (actionBarLayout != null) {
            actionBarLayout.setBackgroundResource(resId);
        }

    }

    /**
     * A resId of 0 is ignored. Otherwise both the filter container and the icon become visible,
     * and the drawable is set as the background, so it stretches to the icon's layout size.
     */
    public void setMenuIcon(int resId) {
        if (rightIconView != null && resId != 0) {
            if (filterLayout != null) {
                filterLayout.setVisibility(VISIBLE);
            }
            rightIconView.setVisibility(VISIBLE);
            rightIconView.setBackgroundResource(resId);
        }
    }

    /**
     * Works like setMenuIcon. A resId of 0 leaves the back area unchanged, and any other value
     * shows the container and the button.
     */
    public void setNavIcon(int iconResId) {
        if (backButton != null && iconResId != 0) {
            if (leftLayout != null) {
                leftLayout.setVisibility(VISIBLE);
            }
            backButton.setVisibility(VISIBLE);
            backButton.setBackgroundResource(iconResId);
        }
    }

    public void setOnBackClickListener(OnBackClickListener backClickListener) {
        onBackClickListener = backClickListener;
    }

    public void setOnMenuClickListener(OnMenuClickListener menuClickListener) {
        onMenuClickListener = menuClickListener;
    }

    public void setOnSubtitleClickListener(OnSubtitleClickListener subtitleClickListener) {
        onSubtitleClickListener = subtitleClickListener;
    }

    /**
     * Null or empty text is ignored, so this method can neither clear nor hide a subtitle that is
     * already shown.
     */
    public void setSubtitle(String subtitle) {
        if (subtitleView != null && !TextUtils.isEmpty(subtitle)) {
            if (subtitleLayout != null) {
                subtitleLayout.setVisibility(VISIBLE);
            }
            subtitleView.setVisibility(VISIBLE);
            subtitleView.setText(subtitle);
        }
    }

    /**
     * A resId of 0 is ignored. Any other value shows the subtitle row even when the subtitle text
     * is empty.
     */
    public void setSubtitleIcon(int subtitleIconResId) {
        if (subtitleIconView != null && subtitleIconResId != 0) {
            if (subtitleLayout != null) {
                subtitleLayout.setVisibility(VISIBLE);
            }
            subtitleIconView.setVisibility(VISIBLE);
            subtitleIconView.setBackgroundResource(subtitleIconResId);
        }
    }

    /**
     * The value is taken in sp, the same unit the constructor produces with pxToSp.
     */
    public void setSubtitleSize(float subtitleSize) {
        if (subtitleView != null) {
            subtitleView.setTextSize(subtitleSize);
        }
    }

    /**
     * Null or empty text leaves the previous title in place, so this method cannot blank the
     * title.
     */
    public void setTitle(String title) {
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public void setTitleSize(float titleSize) {
        if (titleView != null) {
            titleView.setTextSize(titleSize);
        }
    }

    /** Told when the back area is tapped. */
    public interface OnBackClickListener {
        void onBackClick(View view);
    }

    /** Told when the subtitle area is tapped. */
    public interface OnSubtitleClickListener {
        void OnSubtitleClick(View view);
    }

    /** Told when the menu area is tapped. */
    public interface OnMenuClickListener {
        void OnMenuClick(View view);
    }
}
