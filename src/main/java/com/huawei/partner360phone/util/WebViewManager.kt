/*
 * Keeps up to two pre-built MyWebView instances so a screen can reuse one instead of building it
 * on demand. prepare schedules the creation on the calling thread's idle queue, and obtain either
 * pops a cached view or builds a new one. Every view is built on a MutableContextWrapper, so
 * obtain can point a view at the caller's context after it has been created. The stack is shared
 * state for both methods, and obtain casts each view's context to that wrapper.
 */
package com.huawei.partner360phone.util

import android.content.Context
import android.content.MutableContextWrapper
import android.os.Looper
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360phone.widget.MyWebView
import java.util.Stack

/**
 * webview管理
 */
object WebViewManager {

    /**
     * Checked only by prepare; obtain pops whatever is cached.
     */
    private const val CACHED_WEBVIEW_MAX_NUM = 2

    /**
     * 缓存一定的WebView，减少WebView的初始化时间
     */
    private val mCachedWebViewStack: Stack<MyWebView> = Stack<MyWebView>()

    private fun create(context: Context): MyWebView {
        return MyWebView(context)
    }

    /**
     * With an empty stack this builds a fresh view; otherwise it pops the most recently prepared
     * one and resets its history and timers.
     */
    fun obtain(context: Context): MyWebView {
        return if (mCachedWebViewStack.isEmpty()) {
            // WebView 使用 MutableContextWrapper 创建，创建后将其上下文设置为当前传入的上下文
            (create(MutableContextWrapper(context))).also {
                (it.context as MutableContextWrapper).baseContext = context
                PhX.log().i("WebViewManager", "obtain new webView")
            }
        } else {//如果mCachedWebViewStack不为空，则直接从mCachedWebViewStack中弹出一个WebView对象返回
            // A popped view may have been built with another context, so its base context is
            // swapped before reuse.
            mCachedWebViewStack.pop()?.also {
                // 从缓存中取出的 WebView 需要将上下文替换为当前传入的上下文
                (it.context as MutableContextWrapper).baseContext = context
                //清除历史记录
                it.clearHistory()
                // 恢复 WebView 的状态
                it.resumeTimers()
                PhX.log().i("WebViewManager", "obtain prepare webView")
            } as MyWebView

        }
    }

    /**
     * 预先创建 WebView 放入缓存，对于多进程的应用请将此方法的调用放到指定进程的 MainActivity 的 onCreate 方法中，防止其它进程出现不必要的 WebView
     */
    fun prepare(context: Context) {
        // The size is read when prepare is called, not when the idle handler later pushes.
        if (mCachedWebViewStack.size < CACHED_WEBVIEW_MAX_NUM) {
            //添加 IdleHandler，在主线程空闲时创建 WebView，不影响主线的其他操作
            Looper.myQueue().addIdleHandler {

                PhX.log().i("WebViewManager", "prepare webView")

                //使用context获取一个WebView实例，并将其添加到mCachedWebViewStack中，返回false，表示执行一次后移除 IdleHandler
                mCachedWebViewStack.push(
                    create(
                        MutableContextWrapper(
                            context
                        )
                    )
                )
                false

            }

        }
    }
}
