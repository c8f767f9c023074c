package com.huawei.cit.suspend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class PxBaseUnfoldableSuspendView extends PxBaseSuspendView
{
    /**
     * whether it is unfold
     */
    protected boolean isUnfold = false;

    /**
     * animation duration
     */
    private long animDuration = 300;

    /**
     * translate scale
     */
    protected float translateX;

    /**
     * fold view width
     */
    protected int foldWidth;

    /**
     * unfold view width
     */
    protected int unfoldWidth;

    public PxBaseUnfoldableSuspendView(@NonNull Context context)
    {
        this(context, null, 0);
    }

    public PxBaseUnfoldableSuspendView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public PxBaseUnfoldableSuspendView(@NonNull Context context, @Nullable AttributeSet attrs,
        int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * get fold view
     *
     * @return fold view
     */
    public abstract View getFoldView();

    /**
     * get unfold view
     *
     * @return unfold view
     */
    public abstract View getUnfoldView();

    /**
     * whether the float window is unfold
     *
     * @return whether it is unfold
     */
    public boolean isUnfold()
    {
        return isUnfold;
    }

    /**
     * fold
     *
     * @param unfoldView unfold view
     * @param foldView   fold view
     */
    public void fold(View unfoldView, View foldView)
    {
        // isUnfold stays true and the window keeps its wide size until the slide finishes in
        // onFoldAnimEnd.
        FoldAnimationListener listener = new FoldAnimationListener(foldView, unfoldView);
        startFoldAnim(unfoldView, foldView, listener);
    }

    /**
     * internal use. Animation Listener
     *
     * @param unfoldView unfold view
     * @param foldView   fold view
     */
    public void onFoldAnimEnd(View unfoldView, View foldView)
    {
        // set unfold hide
        unfoldView.setVisibility(View.GONE);
        isUnfold = false;

        // update suspend zone width
        suspendZone.setWidth(foldWidth);

        // Refresh Fold Status View
        updateWindowLayout();

        // Display fold View
        foldView.postDelayed(new ShowViewRunnable(foldView), 200);
    }

    /**
     * set animation duration
     *
     * @param animDuration duration
     */
    public void setAnimDuration(long animDuration)
    {
        this.animDuration = animDuration;
    }

    /**
     * fold start animaiton
     */
    public void startFoldAnim(View unfoldView, View foldView,
        Animation.AnimationListener animationListener)
    {
        // The listener is attached to the translate animation, not the set, so its end callback is
        // what triggers onFoldAnimEnd.
        AnimationSet as = new AnimationSet(true);
        // Slides the unfold view right by translateX of its own width, from 0 to, for example,
        // 0.75.
        Animation transAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, translateX, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f);
        transAnim.setDuration(animDuration);
        as.addAnimation(transAnim);
        transAnim.setAnimationListener(animationListener);
        unfoldView.startAnimation(as);
    }

    /**
     * start unfold animation
     *
     * @param unfoldView unfold view
     * @param foldView   fold view
     */
    public void startUnfoldAnim(View unfoldView, View foldView)
    {
        // set unfoldView visibility
        unfoldView.setVisibility(View.VISIBLE);

        // play animation
        AnimationSet as = new AnimationSet(true);
        TranslateAnimation transAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, translateX,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f);
        transAnim.setDuration(animDuration);
        as.addAnimation(transAnim);
        transAnim.setAnimationListener(new HideViewListener(foldView));
        unfoldView.startAnimation(as);
    }

    /**
     * unfold
     *
     * @param unfoldView unfold view
     * @param foldView   fold view
     */
    public void unfold(View unfoldView, View foldView)
    {
        // The window is widened before the animation starts, so the unfold view has room while it
        // slides in from translateX back to 0.
        isUnfold = true;
        // update suspend zone width
        suspendZone.setWidth(unfoldWidth);

        // Refresh Unfold Status View
        updateWindowLayout();

        // play unfold animation
        startUnfoldAnim(unfoldView, foldView);
    }

    /**
     * fold
     */
    public void fold()
    {
        // Does nothing if a subclass has no fold or unfold view yet.
        if(getFoldView() == null || getUnfoldView() == null)
        {
            return;
        }
        fold(getUnfoldView(), getFoldView());
    }

    /**
     * unfold
     */
    public void unfold()
    {
        if(getFoldView() == null || getUnfoldView() == null)
        {
            return;
        }
        unfold(getUnfoldView(), getFoldView());
    }

    /**
     * internal use. hide listener
     */
    public static class HideViewListener implements Animation.AnimationListener
    {
        private View view;

        public HideViewListener(View view)
        {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation)
        {
            // Hides the fold view as soon as the unfold slide starts, so only the unfold view
            // shows during the animation.
            view.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation)
        {
        }

        @Override
        public void onAnimationEnd(Animation animation)
        {
        }
    }

    /**
     * internal use. show runnable
     */
    public static class ShowViewRunnable implements Runnable
    {
        private View view;

        public ShowViewRunnable(View view)
        {
            this.view = view;
        }

        @Override
        public void run()
        {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * animation Listener
     */
    public class FoldAnimationListener implements Animation.AnimationListener
    {

        private View foldView;

        private View unfoldView;

        public FoldAnimationListener(View foldView, View unfoldView)
        {
            this.foldView = foldView;
            this.unfoldView = unfoldView;
        }

        @Override
        public void onAnimationStart(Animation animation)
        {
        }

        @Override
        public void onAnimationEnd(Animation animation)
        {
            onFoldAnimEnd(unfoldView, foldView);
        }

        @Override
        public void onAnimationRepeat(Animation animation)
        {
        }
    }

}
