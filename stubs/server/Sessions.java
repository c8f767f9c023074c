package server;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/**
 * The sign-in stand-in's session file, shared with {@link PortalServer}: which account a token
 * or an mtoken belongs to.
 */
class Sessions {
    private final Path file;

    Sessions(String dir) throws IOException {
        Files.createDirectories(Path.of(dir));
        file = Path.of(dir, "sessions.properties");
    }

    synchronized void add(String token, String mtoken, String user) throws IOException {
        Properties p = load();
        p.setProperty("token." + token, user);
        p.setProperty("mtoken." + mtoken, user);
        try (Writer w = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
            p.store(w, "sign-in stand-in sessions");
        }
    }

    synchronized void remove(String kind, String value) throws IOException {
        Properties p = load();
        if (p.remove(kind + "." + value) != null) {
            try (Writer w = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                p.store(w, "sign-in stand-in sessions");
            }
        }
    }

    /** The account of a token ({@code kind} "token") or mtoken ({@code kind} "mtoken"), or null. */
    synchronized String user(String kind, String value) throws IOException {
        return value == null ? null : load().getProperty(kind + "." + value);
    }

    /** The account whose token appears anywhere in the given text (a Cookie or auth header). */
    synchronized String userIn(String text) throws IOException {
        if (text == null) {
            return null;
        }
        for (String name : load().stringPropertyNames()) {
            if (name.startsWith("token.") && text.contains(name.substring(6))) {
                return load().getProperty(name);
            }
        }
        return null;
    }

    private Properties load() throws IOException {
        Properties p = new Properties();
        if (Files.exists(file)) {
            try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                p.load(r);
            }
        }
        return p;
    }
}
