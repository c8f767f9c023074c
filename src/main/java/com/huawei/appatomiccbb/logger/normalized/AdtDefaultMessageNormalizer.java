package com.huawei.appatomiccbb.logger.normalized;

import android.text.TextUtils;

import com.huawei.appatomiccbb.logger.level.LogLevelEnum;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * ADT consistence
 *
 */
public class AdtDefaultMessageNormalizer implements MessageNormalizer {
    @Override
    public String normalized(long time, int level, String tag, String msg) {
        return String.format("%s %s [%s] %s", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SSS",
                Locale.ENGLISH).format(new Date(time)), LogLevelEnum.getLevelNameByValue(level), tag,
                buildMessageWithCaller(msg));
    }

    private String buildMessageWithCaller(String outStr) {
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();

        StackTraceElement callerElement = null;
        for (StackTraceElement element : stackTrace) {
            if (element.getClassName().startsWith("com.huawei.") && !element.getClassName()
                    .startsWith(("com.huawei.appatomiccbb.logger"))) {
                callerElement = element;
                break;
            }
        }

        StringBuffer sb = new StringBuffer();
        if (callerElement != null) {
            String fullName = callerElement.getClassName();
            int index = fullName.lastIndexOf('.') + 1;
            sb.append('[');
            if (fullName.length() > index) {
                sb.append(fullName.substring(index));
                sb.append("->");
            }
            sb.append(callerElement.getMethodName());
            sb.append(':');
            sb.append(callerElement.getLineNumber());
            sb.append("]:");
        }

        if (!TextUtils.isEmpty(outStr)) {
            // remove the enter element
            outStr = outStr.replaceAll("\t|\r|\n|\b|\f|\\u000B|\\u007F", "");
        }
        sb.append(outStr);
        return sb.toString();
    }
}
