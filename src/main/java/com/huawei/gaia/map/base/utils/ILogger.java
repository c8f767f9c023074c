package com.huawei.gaia.map.base.utils;

/**
 * ILogger
 */
public interface ILogger {
    /**
     * d
     *
     * @param tag  {@link String}
     * @param message  {@link String}
     * @param throwable  {@link Throwable}
     */
    void d(String tag, String message, Throwable throwable);

    /**
     * e
     *
     * @param tag  {@link String}
     * @param message  {@link String}
     * @param throwable  {@link Throwable}
     */
    void e(String tag, String message, Throwable throwable);

    /**
     * i
     *
     * @param tag  {@link String}
     * @param message  {@link String}
     * @param throwable  {@link Throwable}
     */
    void i(String tag, String message, Throwable throwable);

    /**
     * w
     *
     * @param tag  {@link String}
     * @param message  {@link String}
     * @param throwable  {@link Throwable}
     */
    void w(String tag, String message, Throwable throwable);
}
