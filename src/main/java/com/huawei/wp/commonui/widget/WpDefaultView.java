/*
 * Shows an empty-state page: an image with a tip text and an optional reload text, picked by an
 * integer viewType. Constructors with attributes read ViewType and ReloadVisibility first.
 * initView then inflates the layout, applies the type through refreshView and finally applies
 * reloadVisibility. The other setters change one child directly; a later setViewType replaces the
 * image, tip and reload visibility they set.
 */
package com.huawei.wp.commonui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.cbg.wp.ui.R;

/**
 * A WpDefaultView contains a group of layouts,
 * which can display different tips and reload texts.
 */
public class WpDefaultView extends ConstraintLayout {

    /**
     * Starts at 1, which refreshView treats as the no-permission default; constructors with
     * attributes replace it.
     */
    public int viewType = 1;

    public ImageView tipImage;

    public TextView tipText;

    public TextView reloadText;

    /**
     * Applied after refreshView, so at creation it wins over the visibility the type picks; the
     * one-argument constructor keeps GONE.
     */
    public int reloadVisibility = GONE;

    public WpDefaultView(Context context) {
        super(context);
        initView(context);
    }

    public WpDefaultView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);
        initView(context);
    }

    public WpDefaultView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);
        initView(context);
    }

    public final void readAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WpDefaultView);

        // Without a ViewType attribute the type is -1, which shows the no-permission page.
        // ReloadVisibility defaults to VISIBLE only for type 3 and takes a View visibility
        // constant, such as 0 for VISIBLE or 8 for GONE.
        viewType = typedArray.getInt(R.styleable.WpDefaultView_ViewType, -1);
        reloadVisibility = typedArray.getInt(R.styleable.WpDefaultView_ReloadVisibility, viewType == 3 ? VISIBLE : GONE);

        typedArray.recycle();
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_wp_default_view, this, true);
        tipImage = findViewById(R.id.iv_default_page_image);
        tipText = findViewById(R.id.tv_default_page_tip);
        reloadText = findViewById(R.id.tv_default_page_reload);

        // Runs after the three findViewById calls, since refreshView writes to all three children.
        refreshView();

        // Set after refreshView so the attribute overrides the per-type choice; type 2 with
        // ReloadVisibility VISIBLE still shows the reload text.
        reloadText.setVisibility(reloadVisibility);
    }

    public final void refreshView() {
        // Types 2 to 6 each pick an image and a tip, and only type 3, the load-failed page, shows
        // the reload text; any other value shows the no-permission page.
        switch (viewType) {
            case 2:
                tipImage.setBackgroundResource(R.mipmap.wp_default_no_search_result);
                tipText.setText(R.string.wp_default_search_no_result);

                reloadText.setVisibility(GONE);
                break;

            case 3:
                tipImage.setBackgroundResource(R.mipmap.wp_default_load_failed);
                tipText.setText(R.string.wp_default_load_failed);

                reloadText.setVisibility(VISIBLE);
                break;

            case 4:
                tipImage.setBackgroundResource(R.mipmap.wp_default_no_data);
                tipText.setText(R.string.wp_default_no_data);

                reloadText.setVisibility(GONE);
                break;

            case 5:
                tipImage.setBackgroundResource(R.mipmap.wp_default_no_data);
                tipText.setText(R.string.wp_default_no_collection);

                reloadText.setVisibility(GONE);
                break;

            case 6:
                tipImage.setBackgroundResource(R.mipmap.wp_default_no_search_result);
                tipText.setText(R.string.wp_default_search_no_people);

                reloadText.setVisibility(GONE);
                break;

            default:
                tipImage.setBackgroundResource(R.mipmap.wp_default_no_permission);
                tipText.setText(R.string.wp_default_no_permission);

                reloadText.setVisibility(GONE);
                break;
        }
    }

    /**
     * Set onReload text click listener.
     *
     * @param onClickListener A callback to be invoked with the OnClickListener object.
     */
    public void setOnReloadClickListener(@Nullable OnClickListener onClickListener) {
        reloadText.setOnClickListener(onClickListener);
    }

    /**
     * Set reload text.
     *
     * @param reloadText The reload text.
     */
    public void setReloadText(@StringRes int reloadText) {
        this.reloadText.setText(reloadText);
    }

    /**
     * Overload for text not held in resources.
     */
    public final void setReloadText(CharSequence reloadText) {
        this.reloadText.setText(reloadText);
    }

    /**
     * Set reload text visibility.
     *
     * @param visibility Visibility value.
     */
    public void setReloadVisibility(int visibility) {
        reloadText.setVisibility(visibility);
    }

    /**
     * Set tip image.
     *
     * @param tipImage Drawable res id.
     */
    public void setTipImg(@DrawableRes int tipImage) {
        this.tipImage.setBackgroundResource(tipImage);
    }

    /**
     * Set tip text.
     *
     * @param tipText The tip text.
     */
    public void setTipText(@StringRes int tipText) {
        this.tipText.setText(tipText);
    }

    public final void setTipText(CharSequence tipText) {
        this.tipText.setText(tipText);
    }

    /**
     * Set view type.
     *
     * @param viewType View type.
     */
    public void setViewType(int viewType) {
        // Applies the type at once, replacing the image, tip and reload visibility set earlier
        // through the other setters.
        this.viewType = viewType;

        refreshView();
    }
}
