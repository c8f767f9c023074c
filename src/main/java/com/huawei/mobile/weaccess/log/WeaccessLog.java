/*
 * Wraps one SLF4J logger behind static methods that take a tag, and once init runs, directs
 * Logback output to rolling files. init picks a directory, falling back to external storage when
 * none is given. configureLogbackDirectly then resets the Logback context and attaches a
 * size-and-time rolling file appender to the root logger at the stored level. setWeAccessLogLevel
 * only records the level before init, and after init it also changes the root logger. anonymityLog
 * and securityLog return masked copies of strings.
 */
package com.huawei.mobile.weaccess.log;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import ch.qos.logback.core.rolling.RollingFileAppender;
import ch.qos.logback.core.rolling.TimeBasedRollingPolicy;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.spi.ILoggingEvent;

import ch.qos.logback.classic.Level;
import ch.qos.logback.core.rolling.SizeAndTimeBasedFNATP;
import ch.qos.logback.core.util.FileSize;

import ch.qos.logback.classic.encoder.PatternLayoutEncoder;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MarkerFactory;

public class WeaccessLog
{
  private static final Logger logger = LoggerFactory.getLogger("WeaccessLog");
  
  /**
   * Root level that init applies. It defaults to INFO and is updated by setWeAccessLogLevel even
   * before init runs.
   */
  private static Level level = Level.INFO;
  
  /**
   * Keeps setWeAccessLogLevel from changing the root logger before init has configured it.
   */
  private static boolean logInited = false;
  
  private WeaccessLog()
  {
  }
  
  /**
   * 日志内容匿名化
   * @param logString 待匿名化String
   * @return 已匿名化的String
   */
  public static String anonymityLog(String logString)
  {
    if (TextUtils.isEmpty(logString))
    {
      // Null and empty input both give an empty string.
      return "";
    }
    else
    {
      String rs = "***";
      // 对于小于等于4个字符的串进行全匿名化
      try
      {
        // Longer strings keep all but the first two and last two characters, so "abcdefg" becomes
        // "**cde**".
        if (logString.length() > 4)
        {
          rs = "**" + logString.substring(2, logString.length() - 2) + "**";
        }
        else
        {
          // Only letters and digits are masked, so "ab-1" becomes "**-*".
          rs = logString.replaceAll("[a-zA-Z0-9]", "*");
        }
      } catch (Exception e)
      {
        // If anything throws, rs stays "***".
        logger.warn("anonymityLog", e);
      }
      return rs;
    }
  }

  
  private static void configureLogbackDirectly(String logPath)
  {
    // The cast needs Logback as the SLF4J binding; with any other binding it throws
    // ClassCastException.
    LoggerContext loggerContext = (LoggerContext) LoggerFactory.getILoggerFactory();

    // reset the default context (which may already have been initialized)
    // since we want to reconfigure it
    loggerContext.reset();

    // setup FileAppender
    RollingFileAppender<ILoggingEvent> fileAppender = new RollingFileAppender<ILoggingEvent>();
    fileAppender.setAppend(true);
    fileAppender.setContext(loggerContext);

    // setup TimeBasedRollingPolicy
    TimeBasedRollingPolicy<ILoggingEvent> rollingPolicy = new TimeBasedRollingPolicy<ILoggingEvent>();
    // %d{yyyyMMdd} rolls to a new file each day, and %i numbers the files within one day as size
    // limits are hit.
    rollingPolicy.setFileNamePattern(logPath + "/" + File.separator + "_%d{yyyyMMdd}_%i.log");
    // Keeps at most seven rollover periods; with the daily pattern that is seven days of files.
    rollingPolicy.setMaxHistory(7);

    // 关联rollingPolicy和fileAppender
    rollingPolicy.setParent(fileAppender);
    rollingPolicy.setContext(loggerContext);

    // setup SizeAndTimeBasedFNATP
    SizeAndTimeBasedFNATP<ILoggingEvent> fnat = new SizeAndTimeBasedFNATP<ILoggingEvent>();
    // 2097152 bytes is 2 MiB; a file of that size makes %i advance to the next file.
    fnat.setMaxFileSize(new FileSize(2097152L));
    fnat.setContext(loggerContext);
    fnat.setTimeBasedRollingPolicy(rollingPolicy);

    // 时间滚动策略中设置文件滚动策略
    rollingPolicy.setTimeBasedFileNamingAndTriggeringPolicy(fnat);

    rollingPolicy.start();
    fnat.start();

    // 关联fileAppender和policy
    fileAppender.setRollingPolicy(rollingPolicy);

    // 设置日志style
    PatternLayoutEncoder encoder = new PatternLayoutEncoder();
    encoder.setPattern("%d{yyyy-MM-dd HH:mm:ss.SSS} [%thread] %-5level %logger{36} - %msg%n");
    encoder.setContext(loggerContext);
    encoder.start();
    fileAppender.setEncoder(encoder);
    fileAppender.start();

    // 处理日志级别
    ch.qos.logback.classic.Logger root = (ch.qos.logback.classic.Logger) LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME);
    root.setLevel(level);
    root.addAppender(fileAppender);
  }
  
  public static void init(String pathStr)
  {
    if (TextUtils.isEmpty(pathStr))
    {
      // With this fallback, logs go to the external storage root plus "/WeAccess".
      pathStr = Environment.getExternalStorageDirectory().getAbsolutePath();
    }
    // Calling init again resets the context and builds a new appender, which drops the earlier
    // one.
    configureLogbackDirectly(pathStr + File.separator + "WeAccess");
    logInited = true;
  }
  
  public static String securityLog(String logString)
  {
    try
    {
      // Masks three word characters on each side of an @, but only when at least one more word
      // character comes before and after them. For example, "abcdef@ghijkl" becomes
      // "abc***@***jkl".
      logString = logString.replaceAll("(\\w+)(\\w{3})(@)(\\w{3})(\\w+)", "$1***$3***$5");
      // Replaces the last character of each run of two or more CJK ideographs (U+4E00 to U+9FA5)
      // with *. A single ideograph is left as it is.
      logString = logString.replaceAll("([\\u4e00-\\u9fa5]+)([\\u4e00-\\u9fa5])", "$1*");
    }
    catch (Exception ex)
    {
      // Null input throws inside the try, is logged to logcat and is returned as null.
      Log.e("WeaccessLog", ex.getMessage() + "---------------" + Log.getStackTraceString(ex));
    }
    return logString;
  }
  
  public static void setWeAccessLogLevel(Level l)
  {
    if (logInited)
    {
      ch.qos.logback.classic.Logger root = (ch.qos.logback.classic.Logger) LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME);
      root.setLevel(l);
    }
    level = l;
  }
  
  /**
   * The tag becomes an SLF4J marker, not a logger name, so every message shares the WeaccessLog
   * logger.
   */
  public static void debug(String tag, String msg)
  {
    logger.debug(MarkerFactory.getMarker(tag), msg);
  }
  
  public static void debug(String tag, String msg, Throwable t)
  {
    logger.debug(MarkerFactory.getMarker(tag), msg, t);
  }
  
  public static void error(String tag, String msg)
  {
    logger.error(MarkerFactory.getMarker(tag), msg);
  }
  
  public static void error(String tag, String msg, Throwable t)
  {
    logger.error(MarkerFactory.getMarker(tag), msg, t);
  }
  
  public static void info(String tag, String msg)
  {
    logger.info(MarkerFactory.getMarker(tag), msg);
  }
  
  public static void info(String tag, String msg, Throwable t)
  {
    logger.info(MarkerFactory.getMarker(tag), msg, t);
  }
  
  public static void warn(String tag, String msg)
  {
    logger.warn(MarkerFactory.getMarker(tag), msg);
  }
  
  public static void warn(String tag, String msg, Throwable t)
  {
    logger.warn(MarkerFactory.getMarker(tag), msg, t);
  }
  
}
