/*
 * Installs a drag listener on the root view of each resumed activity, once init has registered
 * this class's lifecycle callbacks with the application. Each drag event reads the shared bIsOpen
 * flag, so setFlag takes effect on the next event without registering anything again. While the
 * flag is on, drags are refused and leaving the view cancels the drag; while it is off, every drag
 * event is accepted. uninit removes the callbacks through the Application saved by init. The
 * integer white list is only stored, extended and returned here.
 */
package com.huawei.anyoffice.sdk.service.hook;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Hook服务类
 */
public class HookService
{
    /**
     * Created lazily by getInstance, so every caller shares one flag, list and callback object.
     */
    private static HookService serviceInstance;
    
    /**
     * getWhiteList returns this same object and setWhiteList swaps in the caller's list, so
     * changes made through either reference are shared state.
     */
    private ArrayList<Integer> whiteList = new ArrayList<>();
    
    /**
     * Stays null until init succeeds, which is why uninit returns false before that.
     */
    private Application mApp;
    
    /* 防DragDrop功能：在ACTIVITY的onResume时给DecorView设置拖拽监听，
     * 开关打开时拒绝拖拽，并在拖拽离开时取消拖拽
     * */
    private Application.ActivityLifecycleCallbacks hookDropListiner = new Application.ActivityLifecycleCallbacks() {
        
               @Override
               public void onActivityStopped(Activity activity)
               {
               }
               
               @Override
               public void onActivityStarted(Activity activity)
               {
               }
               
               @Override
               public void onActivitySaveInstanceState(Activity activity, Bundle outState)
               {
               }
               
               @Override
               public void onActivityResumed(Activity activity)
               {
                   final Activity act = activity;
                   // The decor view is the window root, so the listener covers the whole activity;
                   // setOnDragListener replaces any earlier listener, so a second resume does not
                   // stack listeners.
                   View contentView = act.getWindow().getDecorView();
                   contentView.setOnDragListener(new View.OnDragListener() {
                       
                       @Override
                       public boolean onDrag(View v, DragEvent event)
                       {
                             // Read when each event arrives rather than captured at resume, so
                             // flag changes reach activities that are already showing.
                             if(bIsOpen)
                            {
                                int action = event.getAction();
                                if(DragEvent.ACTION_DRAG_EXITED == action)
                                {
                                    // cancelDragAndDrop needs API 24 or later.
                                    v.cancelDragAndDrop();
                                }
                                // Returning false to ACTION_DRAG_STARTED tells the framework this
                                // view takes no further events for that drag.
                                return false;
                            }
                             else
                             {
                                 return true;
                             }
                          
                       }
                   });
               }
               
               @Override
               public void onActivityPaused(Activity activity)
               {
               }
               
               @Override
               public void onActivityDestroyed(Activity activity)
               {
               }
               
               @Override
               public void onActivityCreated(Activity activity, Bundle savedInstanceState)
               {
               }
           };
    
    private boolean bIsOpen = false;
    
    /**
     * Synchronized so that two threads racing on the first call still create only one instance.
     */
    public static synchronized HookService getInstance()
    {
        if(null == serviceInstance)
        {
            serviceInstance = new HookService();
        }
        return serviceInstance;
    }
    
    public void addToWhiteList(int anOps)
    {
        // The int is boxed and compared by value, so adding 5 twice leaves a single entry.
        if(!whiteList.contains(anOps))
        {
            whiteList.add(anOps);
        }
    }
    
    public boolean getFlag()
    {
        return this.bIsOpen;
    }
    
    public ArrayList<Integer> getWhiteList()
    {
        return whiteList;
    }
    
    public boolean init(Context ctx)
    {
        if(null == ctx)
        {
            return false;
        }
        // The application context is cast to Application to reach
        // registerActivityLifecycleCallbacks.
        mApp = (Application)ctx.getApplicationContext();
        
        mApp.registerActivityLifecycleCallbacks(hookDropListiner);
        return true;
    }
    
    public void setFlag(boolean flag)
    {
        this.bIsOpen = flag;
    }
    
    public void setWhiteList(ArrayList<Integer> list)
    {
        this.whiteList = list;
    }
    
    public boolean uninit()
    {
        if(null == mApp)
        {
            return false;
        }
        mApp.unregisterActivityLifecycleCallbacks(hookDropListiner);
        return true;
    }
}
