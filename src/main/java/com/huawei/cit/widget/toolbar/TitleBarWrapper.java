/*
 * Wraps an appcompat Toolbar whose layout holds title, subtitle, right icon and select-container
 * views, and drives those custom views in place of the toolbar's own title. The constructor clears
 * the built-in title and looks up each child once. Later setters change text, colors, sizes, icons
 * and listeners on those cached views. The nested listener interface is what the popup menu calls
 * with the tapped item.
 */
package com.huawei.cit.widget.toolbar;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.huawei.cit.widget.R;

public class TitleBarWrapper {

    private Toolbar toolbar;
    private TextView titleView;
    private TextView subTitleView;
    private ImageView rightImageView;
    private LinearLayout linearLayout;

    public TitleBarWrapper(Toolbar toolbar) {
        this.toolbar = toolbar;
        // Blanks the built-in title so it does not show next to the custom title view.
        toolbar.setTitle("");
        titleView = findViewFromToolbarById(R.id.title);
        subTitleView = findViewFromToolbarById(R.id.subTitle);
        rightImageView = findViewFromToolbarById(R.id.right_icon);
        linearLayout = findViewFromToolbarById(R.id.select_container);
    }

    @SuppressWarnings("unchecked")
    private <T> T findViewFromToolbarById(int id) {
        return (T) toolbar.findViewById(id);
    }

    public void addView(View child, ViewGroup.LayoutParams params) {
        toolbar.addView(child, params);
    }

    public void addViewToLeftOfRightView(View child, ViewGroup.LayoutParams params) {
        // The container is shown only when something is added to it.
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.addView(child, params);
    }


    public ImageView getRightImageView() {
        return rightImageView;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setNavigationIconAndListener(int resId, View.OnClickListener onClickListener) {
        toolbar.setNavigationIcon(resId);
        toolbar.setNavigationOnClickListener(onClickListener);
    }

    public void setRightImageViewIconAndListener(int resId, View.OnClickListener onClickListener) {
        rightImageView.setImageResource(resId);
        rightImageView.setVisibility(View.VISIBLE);
        rightImageView.setOnClickListener(onClickListener);
    }

    public void setTitleColor(int colorResId, int subTitleColorResID) {
        Resources r = titleView.getContext().getResources();
        // The arguments are color resource ids that are resolved here, not color values.
        titleView.setTextColor(r.getColor(colorResId));
        subTitleView.setTextColor(r.getColor(subTitleColorResID));
    }

    public void setTitleSize(int size, int subTitleSize) {
        // TextView.setTextSize treats these sizes as scaled pixels.
        titleView.setTextSize(size);
        subTitleView.setTextSize(subTitleSize);
    }

    public void setTitle(String title, String subTille) {
        titleView.setText(title);
        // A null or empty subtitle hides the subtitle view completely.
        if (TextUtils.isEmpty(subTille)) {
            subTitleView.setVisibility(View.GONE);
        } else {
            subTitleView.setText(subTille);
            subTitleView.setVisibility(View.VISIBLE);
        }
    }

    public void setTitle(int titleResId, int subTitleResId) {
        Context context = toolbar.getContext();
        // A resource id of 0 means no text and becomes null. For example, a subtitle id of 0 hides
        // the subtitle, and a title id of 0 leaves the title empty.
        setTitle(titleResId == 0 ? null : context.getString(titleResId), subTitleResId == 0 ? null : context.getString(subTitleResId));
    }

    public interface MenuItemClickListener {
        void onMenuItemClick(CITMenuItem item);
    }


}
