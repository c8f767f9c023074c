// Stand-in for rolling.TimeBasedRollingPolicy of the forked logback-android: names the log file
// by a pattern of %d{date format} and %i (index in the day), rolls by day and, with its
// SizeAndTimeBasedFNATP, by size, and removes files of days older than the kept history.
// P = setFileNamePattern, j = setMaxHistory, Q = setParent, x = setContext,
// S = setTimeBasedFileNamingAndTriggeringPolicy.
package rolling;

import ch.qos.logback.core.rolling.SizeAndTimeBasedFNATP;
import logging.LoggerContext;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeBasedRollingPolicy {
    private static final Pattern DATE = Pattern.compile("%d\\{([^}]*)\\}");
    private String fileNamePattern;
    private int maxHistory;
    private SizeAndTimeBasedFNATP triggering;
    private String day;
    private int index;

    public void P(String pattern) {
        fileNamePattern = pattern;
    }

    public void j(int days) {
        maxHistory = days;
    }

    public void Q(FileAppender parent) {
    }

    public void x(LoggerContext context) {
    }

    public void S(SizeAndTimeBasedFNATP policy) {
        triggering = policy;
    }

    public void start() {
        day = null;
    }

    /**
     * The file to write the next event to, rolled over by day and size.
     */
    public synchronized File activeFile() {
        String today = format(System.currentTimeMillis());
        if (!today.equals(day)) {
            day = today;
            index = 0;
            removeOldDays();
        }
        File file = fileFor(today, index);
        while (triggering != null && triggering.isTriggeringEvent(file.length())) {
            file = fileFor(today, ++index);
        }
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        return file;
    }

    private String format(long time) {
        Matcher m = DATE.matcher(fileNamePattern);
        return m.find() ? new SimpleDateFormat(m.group(1), Locale.ROOT).format(new Date(time)) : "";
    }

    private File fileFor(String date, int i) {
        return new File(DATE.matcher(fileNamePattern).replaceFirst(Matcher.quoteReplacement(date))
                .replace("%i", String.valueOf(i)));
    }

    private void removeOldDays() {
        if (maxHistory <= 0) {
            return;
        }
        File dir = fileFor(day, 0).getParentFile();
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        long oldest = System.currentTimeMillis() - maxHistory * 24L * 3600 * 1000;
        for (File f : files) {
            if (f.isFile() && f.getName().endsWith(".log") && f.lastModified() < oldest) {
                f.delete();
            }
        }
    }
}
