/*
 * Runs tasks one at a time on a single background HandlerThread, then posts each task's callback
 * to the main thread. getInstance creates the shared instance lazily. clear stops the thread,
 * drops pending work and resets the shared instance, so the next getInstance starts a new thread.
 */
package com.huawei.safebrowser.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class BrowserAsyncTaskQueue {

    private HandlerThread mThread;
    private Handler mHandler;
    private Handler mMainHandler ;

    private static BrowserAsyncTaskQueue instance;

    private BrowserAsyncTaskQueue(){
        mThread = new HandlerThread("BrowserAsyncTaskQueue");
        mThread.start();
        mHandler = new Handler(mThread.getLooper());
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    public static BrowserAsyncTaskQueue getAsncInstance() {
        // Never creates an instance, so it returns null before getInstance is called and after
        // clear.
        return instance;
    }

    public static BrowserAsyncTaskQueue getInstance() {
        if (null == instance) {
            instance = new BrowserAsyncTaskQueue();
        }
        return instance;
    }

    public void clear(){
        if(mHandler != null){
            mHandler.getLooper().quit();
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null ;
        }

        if (mMainHandler!= null) {
            mMainHandler.removeCallbacksAndMessages(null);
            mMainHandler = null ;
        }

        if(null != mThread){
            mThread.quit() ;
            mThread = null ;
        }
        if (instance != null) {
            instance = null ;
        }
    }

    public void post(final Runnable task,final Runnable callback){
        if(mHandler==null){
            return ;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                task.run();
                // Read into a local so that a clear during the task makes the callback be skipped
                // rather than dereference null. The callback is posted only if task.run returns
                // normally.
                Handler mainHandler = mMainHandler;
                if (mainHandler != null) {
                    mainHandler.post(callback);
                }
            }
        });
    }
}
