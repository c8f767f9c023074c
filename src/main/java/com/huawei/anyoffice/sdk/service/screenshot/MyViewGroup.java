/*
 * A FrameLayout that passes every touch to ScreenShotService.onTouch. While the service's
 * screenshot flag is false, it turns down and up events into ACTION_CANCEL so children never act
 * on them, and it adds a weight to mCount for each lifted pointer. Once mCount reaches
 * getMonitorMultiPointer, or a cancel event arrives, it sets the flag. After that, events pass
 * unchanged and mCount is reset. setMonitorScreenTouchService must be called before the first
 * touch.
 */
package com.huawei.anyoffice.sdk.service.screenshot;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MyViewGroup extends FrameLayout {
	
	// ScreenShotService实例
	private ScreenShotService mMonitorScreenTouchService = null;
	
	// 抬起触点的加权计数
	private int mCount = 0;

	public MyViewGroup(Context context)
	{
		super(context);
	}

	private boolean isActionUP(MotionEvent evt)
	{
		// Masking strips the pointer index bits, so a lift of any pointer counts as an up.
		int actionMasked = evt.getAction() & MotionEvent.ACTION_MASK;
		return (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_POINTER_UP);
	}
	
	@Override
    public void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
	    super.attachViewToParent(child, index, params);
	}

	@Override
    public void detachViewFromParent(View child) {
	    super.detachViewFromParent(child);
	}

	/**
     * touch事件发生的时候监听事件，判断是否为截屏动作
     */
    @Override   
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        
        mMonitorScreenTouchService.onTouch(ev);//for multi screenShot sensor.
        
        // Once the flag is set, events reach children unchanged, and the next blocked sequence
        // starts counting from zero.
        if(mMonitorScreenTouchService.getScreenShotFlag())
        {
            mCount = 0;
        }
        else
        {
            if(ev.getAction() == MotionEvent.ACTION_CANCEL)
            {
                mMonitorScreenTouchService.setScreenShotFlag(true);
            }
            // The switch uses the raw action, index bits included, so pointer-up codes other than
            // the listed ones fall to default and add nothing.
            switch(ev.getAction())//change down and up events to ACTION_CANCEL; other events pass unchanged.
            {
            case MotionEvent.ACTION_DOWN:
                ev.setAction(MotionEvent.ACTION_CANCEL);
                break;
            case MotionEvent.ACTION_UP:
            	mCount++;
                ev.setAction(MotionEvent.ACTION_CANCEL);
                break;             
            case MotionEvent.ACTION_POINTER_DOWN:
                ev.setAction(MotionEvent.ACTION_CANCEL);
                break;              
            case MotionEvent.ACTION_POINTER_UP:
            	mCount++;
                ev.setAction(MotionEvent.ACTION_CANCEL);
                break;
            case MotionEvent.ACTION_POINTER_2_DOWN:
                ev.setAction(MotionEvent.ACTION_CANCEL);
                break;
            case MotionEvent.ACTION_POINTER_2_UP:
            	// Example with a threshold of 3: the second finger lifts as ACTION_POINTER_2_UP,
            	// adding 2, then the first lifts as ACTION_UP, adding 1, so mCount is 3 and the
            	// flag is set.
            	mCount += 2;
                ev.setAction(MotionEvent.ACTION_CANCEL);
                break;
            case MotionEvent.ACTION_POINTER_3_DOWN:
                ev.setAction(MotionEvent.ACTION_CANCEL);
                break;
            case MotionEvent.ACTION_POINTER_3_UP:
            	mCount += 3;
                ev.setAction(MotionEvent.ACTION_CANCEL);
                break;
                
            default:           	
                break;
            }  
            
            // Checked after every event, including the unchanged ones that fall to default.
            if(mCount >= mMonitorScreenTouchService.getMonitorMultiPointer())
            {
            	mMonitorScreenTouchService.setScreenShotFlag(true);
            }
        }

         // Children receive the rewritten event, so a blocked down or up arrives as a cancel.
         return super.dispatchTouchEvent(ev);
    }
    
	@Override
    public boolean onTouchEvent(MotionEvent event)
	{
	    mMonitorScreenTouchService.onTouch(event);
	    
		// Returning true consumes the rest of any gesture that reaches this view directly.
		return true;
	}

	
	public void setMonitorScreenTouchService(ScreenShotService monitorScreenTouchService) 
	{
		mMonitorScreenTouchService = monitorScreenTouchService;
	}

}
