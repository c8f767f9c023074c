package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the mini-program package server that wm_config/wmpackage.properties names. It
 * serves the packages in its data folder: each sub-folder {@code <appId>-<versionCode>-<versionName>}
 * is one version of one app (its plugin.json at the top), zipped when downloaded; a folder
 * {@code common-js-<versionCode>} is a version of the common JS. A file {@code force} in a version
 * folder makes that update forced. Replies are {@code {status:"1", errorCode:0, errorMessage, result}}.
 * Usage: {@code java server.WmPackageServer [port] [data dir]} (defaults 8362,
 * stubs/server/wm-apps).
 */
public class WmPackageServer {
    private static final Gson GSON = new Gson();

    private static final Pattern VERSION_DIR = Pattern.compile("(.+)-(\\d+)-([^-]+)");

    private static final Pattern COMMON_JS_DIR = Pattern.compile("common-js-(\\d+)");

    private final Path dataDir;

    private final HttpServer server;

    public WmPackageServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/wm/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8362;
        Path dir = Path.of(args.length > 1 ? args[1] : "stubs/server/wm-apps");
        new WmPackageServer(port, dir).start();
        System.out.println("WmPackageServer on 127.0.0.1:" + port + " serving " + dir.toAbsolutePath());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** One version folder of an app or of the common JS. */
    private static final class Version {
        String appId;
        int code;
        String name;
        Path dir;
    }

    private List<Version> versions(Pattern pattern) throws IOException {
        List<Version> list = new ArrayList<>();
        if (!Files.isDirectory(dataDir)) {
            return list;
        }
        try (Stream<Path> dirs = Files.list(dataDir)) {
            for (Path dir : (Iterable<Path>) dirs::iterator) {
                Matcher m = pattern.matcher(dir.getFileName().toString());
                if (Files.isDirectory(dir) && m.matches()) {
                    Version v = new Version();
                    v.dir = dir;
                    if (pattern == VERSION_DIR) {
                        v.appId = m.group(1);
                        v.code = Integer.parseInt(m.group(2));
                        v.name = m.group(3);
                    } else {
                        v.code = Integer.parseInt(m.group(1));
                    }
                    list.add(v);
                }
            }
        }
        return list;
    }

    private Version latest(String appId) throws IOException {
        Version best = null;
        for (Version v : versions(VERSION_DIR)) {
            if (v.appId.equals(appId) && (best == null || v.code > best.code)) {
                best = v;
            }
        }
        return best;
    }

    private String base(HttpExchange ex) {
        return "http://127.0.0.1:" + getPort() + "/wm/download/";
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String[] seg = path.substring("/wm/".length()).split("/");
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            switch (seg[0]) {
                case "check_upgrade":
                    reply(ex, checkUpgrade(ex, JsonParser.parseString(body).getAsJsonArray()));
                    break;
                case "detail":
                    Version v = latest(URLDecoder.decode(seg[1], StandardCharsets.UTF_8));
                    if (v == null) {
                        error(ex, 404, 6602404, "no such app");
                    } else {
                        reply(ex, detail(ex, v));
                    }
                    break;
                case "list":
                    JsonArray list = new JsonArray();
                    for (Version each : versions(VERSION_DIR)) {
                        if (latest(each.appId).dir.equals(each.dir)) {
                            list.add(detail(ex, each));
                        }
                    }
                    reply(ex, list);
                    break;
                case "preview":
                    reply(ex, preview(ex, seg));
                    break;
                case "common_js_check":
                    reply(ex, commonJsCheck(ex));
                    break;
                case "download":
                    download(ex, URLDecoder.decode(seg[1], StandardCharsets.UTF_8));
                    break;
                default:
                    error(ex, 404, 6602404, "unknown path " + path);
            }
        } catch (RuntimeException e) {
            error(ex, 400, 6602400, String.valueOf(e.getMessage()));
        }
    }

    /** Status per app: 0 no such app, 1 up to date, 2 newer version, 3 newer version, forced. */
    private JsonArray checkUpgrade(HttpExchange ex, JsonArray requests) throws IOException {
        JsonArray out = new JsonArray();
        for (JsonElement e : requests) {
            JsonObject req = e.getAsJsonObject();
            String appId = req.get("appId").getAsString();
            int ver = req.has("ver") ? req.get("ver").getAsInt() : 0;
            JsonObject r = new JsonObject();
            r.addProperty("appId", appId);
            Version v = latest(appId);
            if (v == null) {
                r.addProperty("status", "0");
                r.addProperty("tipZh", "app " + appId + " is not available");
                r.addProperty("tipEn", "app " + appId + " is not available");
            } else {
                r.addProperty("versionCode", v.code);
                r.addProperty("versionName", v.name);
                if (v.code <= ver) {
                    r.addProperty("status", "1");
                } else {
                    r.addProperty("status", Files.exists(v.dir.resolve("force")) ? "3" : "2");
                    r.addProperty("downUrl", base(ex) + v.dir.getFileName());
                }
            }
            out.add(r);
        }
        return out;
    }

    private JsonObject detail(HttpExchange ex, Version v) throws IOException {
        JsonObject plugin = JsonParser.parseString(Files.readString(v.dir.resolve("plugin.json"))).getAsJsonObject();
        JsonObject d = new JsonObject();
        for (String key : new String[] {"nameZh", "nameEn", "infoZh", "infoEn", "icon", "serFrom"}) {
            if (plugin.has(key)) {
                d.add(key, plugin.get(key));
            }
        }
        d.addProperty("appId", v.appId);
        d.addProperty("versionCode", v.code);
        d.addProperty("versionName", v.name);
        d.addProperty("downUrl", base(ex) + v.dir.getFileName());
        d.addProperty("size", zip(v.dir).length);
        d.addProperty("lastUpdateDate", Files.getLastModifiedTime(v.dir).toString());
        return d;
    }

    /** Path: preview/<device>/<appId>/<version>: tipType 1 when that version is here, else -2. */
    private JsonObject preview(HttpExchange ex, String[] seg) throws IOException {
        String appId = seg.length > 2 ? URLDecoder.decode(seg[2], StandardCharsets.UTF_8) : "";
        String version = seg.length > 3 ? URLDecoder.decode(seg[3], StandardCharsets.UTF_8) : "";
        JsonObject r = new JsonObject();
        r.addProperty("appId", appId);
        r.addProperty("tipType", -2);
        for (Version v : versions(VERSION_DIR)) {
            if (v.appId.equals(appId) && (String.valueOf(v.code).equals(version) || v.name.equals(version))) {
                r.addProperty("tipType", 1);
                r.addProperty("downUrl", base(ex) + v.dir.getFileName());
            }
        }
        return r;
    }

    /** Header com2Ver is the client's common JS version: status 1 when none here is newer. */
    private JsonObject commonJsCheck(HttpExchange ex) throws IOException {
        String header = ex.getRequestHeaders().getFirst("com2Ver");
        int have = header == null ? 0 : Integer.parseInt(header.trim());
        Version best = null;
        for (Version v : versions(COMMON_JS_DIR)) {
            if (best == null || v.code > best.code) {
                best = v;
            }
        }
        JsonObject r = new JsonObject();
        if (best == null || best.code <= have) {
            r.addProperty("status", "1");
        } else {
            r.addProperty("status", "2");
            r.addProperty("downUrl", base(ex) + best.dir.getFileName());
        }
        return r;
    }

    private void download(HttpExchange ex, String name) throws IOException {
        Path dir = dataDir.resolve(name).normalize();
        if (!dir.startsWith(dataDir.normalize()) || !Files.isDirectory(dir)) {
            error(ex, 404, 6602404, "no such package");
            return;
        }
        byte[] bytes = zip(dir);
        ex.getResponseHeaders().set("Content-Type", "application/zip");
        ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + name + ".zip\"");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static byte[] zip(Path dir) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes); Stream<Path> files = Files.walk(dir)) {
            for (Path f : (Iterable<Path>) files.sorted()::iterator) {
                if (Files.isRegularFile(f) && !f.getFileName().toString().equals("force")) {
                    zip.putNextEntry(new ZipEntry(dir.relativize(f).toString().replace(File.separatorChar, '/')));
                    zip.write(Files.readAllBytes(f));
                    zip.closeEntry();
                }
            }
        }
        return bytes.toByteArray();
    }

    private static void reply(HttpExchange ex, JsonElement result) throws IOException {
        JsonObject r = new JsonObject();
        r.addProperty("status", "1");
        r.addProperty("errorCode", 0);
        r.addProperty("errorMessage", "");
        r.add("result", result);
        send(ex, 200, GSON.toJson(r));
    }

    private static void error(HttpExchange ex, int http, int code, String message) throws IOException {
        JsonObject r = new JsonObject();
        r.addProperty("status", "0");
        r.addProperty("errorCode", code);
        r.addProperty("errorMessage", message);
        send(ex, http, GSON.toJson(r));
    }

    private static void send(HttpExchange ex, int http, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(http, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
