// SLF4J 1.7 binding of the forked logback-android stand-in: binds LoggerFactory to
// logging.LoggerContext, as the real library's binder does for its context.
package org.slf4j.impl;

import logging.LoggerContext;
import org.slf4j.ILoggerFactory;
import org.slf4j.spi.LoggerFactoryBinder;

public class StaticLoggerBinder implements LoggerFactoryBinder {
    public static String REQUESTED_API_VERSION = "1.7.16";
    private static final StaticLoggerBinder SINGLETON = new StaticLoggerBinder();
    private final LoggerContext context = new LoggerContext();

    public static StaticLoggerBinder getSingleton() {
        return SINGLETON;
    }

    @Override
    public ILoggerFactory getLoggerFactory() {
        return context;
    }

    @Override
    public String getLoggerFactoryClassStr() {
        return LoggerContext.class.getName();
    }
}
