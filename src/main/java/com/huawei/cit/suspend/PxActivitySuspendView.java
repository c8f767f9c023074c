package com.huawei.cit.suspend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.huawei.cit.widget.R;

/**
 * Floating view with a small fold image and a wider unfold image. Tapping the fold image unfolds
 * the view, and tapping the unfold image goes to the listener set through setOnClickListener.
 */
public class PxActivitySuspendView extends PxBaseUnfoldableSuspendView implements View.OnClickListener
{

    private ImageView ivFold;

    /**
     * unfold image view
     */
    private ImageView ivUnfold;

    /**
     * listener
     */
    private View.OnClickListener onClickListener;

    public PxActivitySuspendView(Context context)
    {
        this(context, null);
    }

    public PxActivitySuspendView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    /**
     * constructor
     *
     * @param context  the context
     * @param attrs    attrs
     * @param defStyle defStyle
     */
    public PxActivitySuspendView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // The layout must be inflated before measuring, since the widths are read from the
        // inflated images.
        setContentView(context);
        measureViews();
        // Set startView visibility
        ivUnfold.setVisibility(GONE);
        ivFold.setOnClickListener(this);
        ivUnfold.setOnClickListener(this);
    }

    /**
     * measure views
     */
    private void measureViews()
    {
        // Unbounded measure gives the natural widths before the view is attached to a window.
        measure(MeasureSpec.makeMeasureSpec(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED));
        // get unfold and fold width when view hasn't been visible
        unfoldWidth = ivUnfold.getMeasuredWidth();
        foldWidth = ivFold.getMeasuredWidth();
        // The scale between unfoldWidth and foldWidth
        translateX = (float)(unfoldWidth - foldWidth) / unfoldWidth;
    }

    /**
     * set conent view
     *
     * @param context context
     */
    private void setContentView(Context context)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        View parent = inflater.inflate(R.layout.px_view_suspend_activi, this);
        ivUnfold = parent.findViewById(R.id.iv_unfold);
        ivFold = parent.findViewById(R.id.iv_fold);
    }

    @Override
    public View getFoldView()
    {
        return ivFold;
    }

    @Override
    public View getUnfoldView()
    {
        return ivUnfold;
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if(R.id.iv_fold == id)
        {
            unfold(ivUnfold, ivFold);
        }
        else if(R.id.iv_unfold == id)
        {
            if(onClickListener != null)
            {
                onClickListener.onClick(v);
            }
        }
    }

    /**
     * set fold image res
     *
     * @param resId res id
     */
    public void setFoldImageRes(int resId)
    {
        ivFold.setImageResource(resId);
        remeasureImage(ivFold);
    }

    /**
     * measure one image again and update the widths and the scale
     *
     * @param image the image whose content changed
     */
    private void remeasureImage(ImageView image)
    {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        ViewGroup.LayoutParams lp = image.getLayoutParams();
        image.measure(ViewGroup.getChildMeasureSpec(unspecified, 0, lp.width),
            ViewGroup.getChildMeasureSpec(unspecified, 0, lp.height));
        unfoldWidth = ivUnfold.getMeasuredWidth();
        foldWidth = ivFold.getMeasuredWidth();
        translateX = (float)(unfoldWidth - foldWidth) / unfoldWidth;
    }

    /**
     * The listener is stored rather than set on this view, so it fires only for taps on the unfold
     * image, not for taps anywhere on the view.
     */
    @Override
    public void setOnClickListener(OnClickListener listener)
    {
        this.onClickListener = listener;
    }

    /**
     * set unfold image res
     *
     * @param resId res Id
     */
    public void setUnfoldImageRes(int resId)
    {
        ivUnfold.setImageResource(resId);
        remeasureImage(ivUnfold);
    }

}
