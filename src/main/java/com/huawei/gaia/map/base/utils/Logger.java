package com.huawei.gaia.map.base.utils;

import android.util.Log;

/**
 * 日志
 */
public class Logger {
    private Logger() {}

    /**
     * Defaults to android.util.Log. setLogger swaps it for every static call.
     */
    private static ILogger logger = new AndroidLogger();

    /**
     * setLogger
     *
     * @param logger  {@link ILogger}
     */
    public static void setLogger(ILogger logger) {
        // A null logger is ignored, so the previous one stays in place.
        if (logger != null) {
            Logger.logger = logger;
        }
    }

    /**
     * d
     *
     * @param tag  {@link String}
     * @param message  {@link String}
     * @param throwable  {@link Throwable}
     */
    public static void d(String tag, String message, Throwable throwable) {
        logger.d(tag, message, throwable);
    }

    /**
     * e
     *
     * @param tag  {@link String}
     * @param message  {@link String}
     * @param throwable  {@link Throwable}
     */
    public static void e(String tag, String message, Throwable throwable) {
        logger.e(tag, message, throwable);
    }

    /**
     * i
     *
     * @param tag  {@link String}
     * @param message  {@link String}
     * @param throwable  {@link Throwable}
     */
    public static void i(String tag, String message, Throwable throwable) {
        logger.i(tag, message, throwable);
    }

    /**
     * w
     *
     * @param tag  {@link String}
     * @param message  {@link String}
     * @param throwable  {@link Throwable}
     */
    public static void w(String tag, String message, Throwable throwable) {
        logger.w(tag, message, throwable);
    }

    /**
     * d
     *
     * @param tag  {@link String}
     * @param message  {@link String}
     */
    public static void d(String tag, String message) {
        // The overloads without a Throwable pass null. A custom ILogger must accept a null
        // throwable here, and a null message in the Throwable-only forms below.
        logger.d(tag, message, null);
    }

    /**
     * e
     *
     * @param tag  {@link String}
     * @param message  {@link String}
     */
    public static void e(String tag, String message) {
        logger.e(tag, message, null);
    }

    /**
     * i
     *
     * @param tag  {@link String}
     * @param message  {@link String}
     */
    public static void i(String tag, String message) {
        logger.i(tag, message, null);
    }

    /**
     * w
     *
     * @param tag  {@link String}
     * @param message  {@link String}
     */
    public static void w(String tag, String message) {
        logger.w(tag, message, null);
    }

    /**
     * d
     *
     * @param tag  {@link String}
     * @param throwable  {@link Throwable}
     */
    public static void d(String tag, Throwable throwable) {
        // The message is null, so only the tag and the Throwable reach the logger.
        logger.d(tag, null, throwable);
    }

    /**
     * e
     *
     * @param tag  {@link String}
     * @param throwable  {@link Throwable}
     */
    public static void e(String tag, Throwable throwable) {
        logger.e(tag, null, throwable);
    }

    /**
     * i
     *
     * @param tag  {@link String}
     * @param throwable  {@link Throwable}
     */
    public static void i(String tag, Throwable throwable) {
        logger.i(tag, null, throwable);
    }

    /**
     * w
     *
     * @param tag  {@link String}
     * @param throwable  {@link Throwable}
     */
    public static void w(String tag, Throwable throwable) {
        logger.w(tag, null, throwable);
    }

    /**
     * AndroidLogger
     */
    public static class AndroidLogger implements ILogger {
        @Override
        public void d(String tag, String message, Throwable throwable) {
            // A null throwable picks the Log overload without one, which keeps the output to the
            // message alone.
            if (throwable == null) {
                Log.d(tag, message);
            } else {
                Log.d(tag, message, throwable);
            }
        }

        @Override
        public void e(String tag, String message, Throwable throwable) {
            if (throwable == null) {
                Log.e(tag, message);
            } else {
                Log.e(tag, message, throwable);
            }
        }

        @Override
        public void i(String tag, String message, Throwable throwable) {
            if (throwable == null) {
                Log.i(tag, message);
            } else {
                Log.i(tag, message, throwable);
            }
        }

        @Override
        public void w(String tag, String message, Throwable throwable) {
            if (throwable == null) {
                Log.w(tag, message);
            } else {
                Log.w(tag, message, throwable);
            }
        }
    }
}
