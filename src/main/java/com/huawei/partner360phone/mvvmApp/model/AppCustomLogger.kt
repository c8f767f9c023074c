package com.huawei.partner360phone.mvvmApp.model

import android.util.Log
import com.huawei.cbg.phoenix.modules.IPhxLog
import com.huawei.hh.hhxlog.HHLogger
import com.huawei.it.wmcore.log.IWmLog

/**
 * The mini-program runtime's and Phoenix's log, written to the app's file log (HHLogger) at the
 * same levels; a throwable's stack trace follows its message.
 */
class AppCustomLogger : IWmLog, IPhxLog {
    override fun v(tag: String, msg: String?) = HHLogger.v(tag, msg)

    override fun v(tag: String, msg: String?, tr: Throwable?) = HHLogger.v(tag, withTrace(msg, tr))

    override fun d(tag: String, msg: String?) = HHLogger.d(tag, msg)

    override fun e(tag: String, msg: String?) = HHLogger.e(tag, msg)

    override fun i(tag: String, msg: String?) = HHLogger.i(tag, msg)

    override fun w(tag: String, msg: String?) = HHLogger.w(tag, msg)

    override fun d(tag: String, msg: String?, tr: Throwable?) = HHLogger.d(tag, withTrace(msg, tr))

    override fun e(tag: String, msg: String?, tr: Throwable?) = HHLogger.e(tag, withTrace(msg, tr))

    override fun i(tag: String, msg: String?, tr: Throwable?) = HHLogger.i(tag, withTrace(msg, tr))

    override fun w(tag: String, msg: String?, tr: Throwable?) = HHLogger.w(tag, withTrace(msg, tr))

    private fun withTrace(msg: String?, tr: Throwable?): String =
        if (tr == null) msg ?: "" else "${msg ?: ""}\n${Log.getStackTraceString(tr)}"
}
