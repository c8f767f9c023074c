/*
 * Compound view that inflates the filter_title layout into itself, hides the flag image, and
 * forwards taps on the inner title row to one OnTitleClickListener.
 */
package com.huawei.wp.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.huawei.cbg.wp.ui.R;

public class FilterTitle extends LinearLayout {
    public Context context;
    public LinearLayout filterTitleLayout;
    public ImageView flagImage;
    public OnTitleClickListener onTitleClickListener;

    public FilterTitle(Context context) {
        this(context,null);
    }

    public FilterTitle(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FilterTitle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.filter_title, this, true);
        filterTitleLayout = findViewById(R.id.filter_title);
        MarqueeTextView orgTe = findViewById(R.id.tv_org);
        MarqueeTextView brandTv = findViewById(R.id.tv_brand);
        MarqueeTextView prodTv = findViewById(R.id.tv_prod);
        flagImage = findViewById(R.id.iv_filter_flag);
        // The setOnClickListener call below makes the row clickable again, so taps still reach
        // onTitleClicked.
        filterTitleLayout.setClickable(false);
        flagImage.setVisibility(View.GONE);

        filterTitleLayout.setOnClickListener(view -> {
            onTitleClicked(view);
        });

    }

    private void onTitleClicked(View view) {
        // With no listener set, a tap does nothing.
        if (onTitleClickListener != null) {
            onTitleClickListener.onClick();
        }
    }

    /**
     * Takes the custom listener type, so it overloads rather than replaces View's
     * setOnClickListener; a View.OnClickListener set on this layout does not receive taps on the
     * title row.
     */
    public void setOnClickListener(OnTitleClickListener listener) {
        this.onTitleClickListener = listener;
    }

    public interface OnTitleClickListener {
         void onClick();
    }

}
