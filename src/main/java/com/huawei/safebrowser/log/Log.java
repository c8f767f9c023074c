/*
 * Forwards logging calls by reflection to a class named at runtime through init. Each of d, e, i
 * and w looks up a public static method of the same name that takes (String, String) or (String,
 * String, Throwable), and calls it with a null receiver. Until init succeeds, every call is
 * dropped silently. securityLog works on its own and masks parts of a string.
 */
package com.huawei.safebrowser.log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Log {

    private static Class logClass;

    public static void d(String tag, String msg) {
        invoke("d", tag, msg);
    }

    public static void e(String tag, String msg) {
        invoke("e", tag, msg);
    }

    public static void i(String tag, String msg) {
        invoke("i", tag, msg);
    }

    private static void invoke(String mName, String tag, String msg) {
        Class clz = logClass;
        if (clz == null) {
            return ;
        }
        try {
            // The method is looked up again on every call. If the method is missing, access fails,
            // or the target throws, the error is printed to standard error and the message is
            // lost.
            Method m = clz.getMethod(mName, new Class[]{java.lang.String.class, java.lang.String.class});
            m.invoke(null, new Object[]{tag, msg});
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public static void w(String tag, String msg) {
        invoke("w", tag, msg);
    }

    public static void d(String tag, String msg, Throwable e) {
        invoke("d", tag, msg, e);
    }

    public static void e(String tag, String msg, Throwable e) {
        invoke("e", tag, msg, e);
    }

    public static void i(String tag, String msg, Throwable e) {
        invoke("i", tag, msg, e);
    }

    public static void w(String tag, String msg, Throwable e) {
        invoke("w", tag, msg, e);
    }

    private static void invoke(String mName, String tag, String msg, Throwable e) {
        Class clz = logClass;
        if (clz == null) {
            return ;
        }
        try {
            Method m = clz.getMethod(mName, new Class[]{java.lang.String.class, java.lang.String.class, java.lang.Throwable.class});
            m.invoke(null, new Object[]{tag, msg, e});
        } catch (NoSuchMethodException e1) {
            e1.printStackTrace();
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        } catch (InvocationTargetException e1) {
            e1.printStackTrace();
        }
    }

    public static void init(String logName) {
        try {
            // If the class can't be found, logClass keeps its earlier value, which is null before
            // any successful init.
            logClass = Class.forName(logName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 替换字符串为*号
     */
    public static String securityLog(String logString) {
        //  域名
        final String partRegex = "[^//]*?\\.(com|cn|net|org|biz|info|cc|tv)";
        //email
        final String partRegex2 = "(\\w+)(\\w{3})(@)(\\w{3})(\\w+)";
        //手机号码
        final String partRegex3 = "(\\d{3,})(\\d{3})";
        //姓名,后一个
        final String partRegex4 = "([\\u4e00-\\u9fa5]+)([\\u4e00-\\u9fa5])";

        String result = logString;
        try {
            result = result.replaceAll(partRegex, "***");
            result = result.replaceAll(partRegex2, "$1***$3***$5");
            result = result.replaceAll(partRegex3, "$1***");
            result = result.replaceAll(partRegex4, "$1*");

        } catch (Exception e) {
        }
        return result;
    }
}
