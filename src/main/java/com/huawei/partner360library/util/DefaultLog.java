/*
 * Builds a merged log that always writes to the console at VERBOSE, plus a file log at DEBUG for
 * debuggable builds or INFO otherwise.
 */
package com.huawei.partner360library.util;

import android.content.Context;
import android.util.Log;

import com.huawei.cbg.phoenix.log.PhxConsoleLog;
import com.huawei.cbg.phoenix.log.PhxMergeLog;
import com.huawei.cbg.phoenix.modules.IPhxLog;

public class DefaultLog extends PhxMergeLog {
    public DefaultLog(Context context) {
        super(createDefaultLog(context));
    }

    /**
     * Static because its result is needed as the argument to super(), before the instance exists.
     */
    private static IPhxLog[] createDefaultLog(Context context) {
        boolean isDebuggable = CommonUtils.isApkInDebug(context);
        IPhxLog log;
        if (isDebuggable) {
            log = FileLogUtil.getInstance(Log.DEBUG, context);
            return new IPhxLog[]{new PhxConsoleLog(Log.VERBOSE), log};
        } else {
            log = FileLogUtil.getInstance(Log.INFO, context);
            return new IPhxLog[]{new PhxConsoleLog(Log.VERBOSE), log};
        }
    }
}
