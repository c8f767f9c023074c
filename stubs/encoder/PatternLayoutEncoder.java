// Stand-in for encoder.PatternLayoutEncoder of the forked logback-android (the classic
// PatternLayoutEncoder): formats a log event by a pattern of %d{...}, %thread, %level (with
// padding), %logger{n}, %msg and %n. Q = setPattern, x = setContext.
package encoder;

import logging.LoggerContext;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternLayoutEncoder {
    private static final Pattern CONVERSION =
            Pattern.compile("%(-?\\d+)?(d|date|thread|t|level|le|p|logger|lo|c|msg|m|message|n)(\\{([^}]*)\\})?");
    private String pattern = "%msg%n";

    public void Q(String pattern) {
        this.pattern = pattern;
    }

    public void x(LoggerContext context) {
    }

    public void start() {
    }

    public String encode(long time, String level, String loggerName, String thread, String msg, Throwable t) {
        StringBuffer out = new StringBuffer();
        Matcher m = CONVERSION.matcher(pattern);
        while (m.find()) {
            String value;
            switch (m.group(2)) {
                case "d":
                case "date":
                    value = new SimpleDateFormat(m.group(4) == null ? "yyyy-MM-dd HH:mm:ss,SSS" : m.group(4),
                            Locale.ROOT).format(new Date(time));
                    break;
                case "thread":
                case "t":
                    value = thread;
                    break;
                case "level":
                case "le":
                case "p":
                    value = level;
                    break;
                case "logger":
                case "lo":
                case "c":
                    value = loggerName;
                    break;
                case "n":
                    value = "\n";
                    break;
                default:
                    value = msg;
                    break;
            }
            if (m.group(1) != null) {
                int width = Integer.parseInt(m.group(1));
                value = String.format(Locale.ROOT, "%" + width + "s", value);
            }
            m.appendReplacement(out, Matcher.quoteReplacement(value));
        }
        m.appendTail(out);
        if (t != null) {
            StringWriter trace = new StringWriter();
            t.printStackTrace(new PrintWriter(trace));
            out.append(trace);
        }
        return out.toString();
    }
}
