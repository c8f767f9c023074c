package com.huawei.cit.suspend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.cbg.phoenix.cit.widget.SuspendLayoutHelper;

/**
 * Base for views shown as a floating window. Layout updates need a WindowManager set first, and
 * they read the current suspendZone.
 */
public abstract class PxBaseSuspendView extends FrameLayout
{

    protected PxSuspendManager suspendManager;

    /**
     * Starts as a fresh zone. setSuspendZone replaces it, and later width changes and layout
     * params use the replacement.
     */
    protected PxSuspendZone suspendZone = new PxSuspendZone();

    /**
     * window manager, used to set view layout of float window
     */
    protected WindowManager windowManager;

    private IOnZoneOccupiedListener onZoneOccupiedListener;

    public PxBaseSuspendView(@NonNull Context context)
    {
        super(context);
    }

    public PxBaseSuspendView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public PxBaseSuspendView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public PxBaseSuspendView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
        int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public IOnZoneOccupiedListener getOnZoneOccupiedListener()
    {
        return onZoneOccupiedListener;
    }

    public PxSuspendZone getSuspendZone()
    {
        return suspendZone;
    }

    /**
     * provide a empty method to hide anim. the subclasses can override it to do something
     *
     * @param callback call back
     */
    public void hideAnim(AnimCallback callback)
    {
        if(callback != null)
        {
            callback.onAnimFinished();
        }
    }

    public void setOnZoneOccupiedListener(IOnZoneOccupiedListener onZoneOccupiedListener)
    {
        this.onZoneOccupiedListener = onZoneOccupiedListener;
    }

    public void setSuspendManager(PxSuspendManager suspendManager)
    {
        this.suspendManager = suspendManager;
    }

    public void setSuspendZone(PxSuspendZone suspendZone)
    {
        this.suspendZone = suspendZone;
    }

    public void setWindowManager(WindowManager windowManager)
    {
        this.windowManager = windowManager;
    }

    /**
     * provide a empty method to show anim. the subclasses can override it to do something
     *
     * @param callback call back
     */
    public void showAnim(AnimCallback callback)
    {
        if(callback != null)
        {
            callback.onAnimFinished();
        }
    }

    /**
     * method checks if suspend zone is preemptible, modifications layout parameters and updates controls
     */
    public void updateWindowLayout()
    {
        // Does nothing until setWindowManager has been called, so it is safe to call before the
        // view is shown.
        if(windowManager == null)
        {
            return;
        }
        // The zone check runs first, so the layout params below are built from the zone after the
        // check.
        if(suspendManager != null)
        {
            // check suspend zone whether it is preemptible or not
            suspendManager.checkSuspendZone(windowManager, suspendZone, onZoneOccupiedListener);
        }
        WindowManager.LayoutParams lp = SuspendLayoutHelper.getLayoutParams(windowManager, suspendZone);
        // update layout params
        windowManager.updateViewLayout(this, lp);
    }

    /**
     * Playing callback for animations
     */
    public interface AnimCallback
    {
        /**
         * Do something in the end of animation
         */
        void onAnimFinished();
    }

}
