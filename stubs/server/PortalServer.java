package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the portal API the app calls ({@code ApiService}: /internet-logincheck,
 * /tenant-manage, /ext_engine, /ext-portal-server, /auth/mobile). It answers from its own data
 * file (a working copy of {@code stubs/server/portal-data.json} in the data dir) and writes back
 * what the calls change: accounts, privacy consent, default tenant, tenant applications,
 * favourites, likes, ratings, feedback, share counts, visitor time, uploaded files. The caller is
 * the account of the token that {@link SignInServer} handed out.
 * Usage: {@code java server.PortalServer [port] [data dir]} (defaults 8360, target/stub-data).
 */
public class PortalServer {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().serializeNulls().create();

    /** Answers go out as a server writes them: compact, on one line. */
    private static final Gson COMPACT = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Sessions sessions;
    private final Path dataFile;
    private final Path media;
    private final JsonObject data;
    private final List<Route> routes = new ArrayList<>();

    /** One endpoint. */
    interface Handler {
        Reply handle(Call call) throws IOException;
    }

    /** A request: its caller's account record (or null), path groups, query and body (as text and as bytes). */
    static final class Call {
        String account;
        JsonObject user;
        Matcher path;
        Map<String, String> query;
        String rawQuery;
        String body;
        byte[] bytes;
        String method;
        String host;

        String q(String name) {
            return query.get(name);
        }

        /** Every value a query parameter has (a list comes as the name once per item). */
        List<String> qs(String name) {
            List<String> out = new ArrayList<>();
            for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
                if (pair.startsWith(name + "=")) {
                    out.add(java.net.URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8));
                }
            }
            return out;
        }

        int page(int group) {
            return Integer.parseInt(path.group(group));
        }
    }

    /** An HTTP status with a JSON body (and the cookie it sets, if any). */
    static final class Reply {
        final int status;
        final JsonElement body;
        String html;
        byte[] file;
        String type;
        String cookie;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    /** An HTML page. */
    static Reply page(String html) {
        Reply r = new Reply(200, JsonNull.INSTANCE);
        r.html = html;
        return r;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.open = open;
            this.handler = handler;
        }
    }

    PortalServer(String dir, Path seed) throws IOException {
        sessions = new Sessions(dir);
        dataFile = Path.of(dir, "portal.json");
        media = seed.toAbsolutePath().getParent().resolve("media");
        if (!Files.exists(dataFile)) {
            Files.copy(seed, dataFile, StandardCopyOption.REPLACE_EXISTING);
        }
        data = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
        PortalRoutes.register(this);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8360;
        String dir = args.length > 1 ? args[1] : "target/stub-data";
        Path seed = Path.of(args.length > 2 ? args[2] : "stubs/server/portal-data.json");
        PortalServer portal = new PortalServer(dir, seed);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", portal::handle);
        http.start();
        System.out.println("portal API stand-in on http://127.0.0.1:" + port + "/ (data " + portal.dataFile + ")");
    }

    /** Adds an endpoint that needs a signed-in caller. */
    void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, false, handler));
    }

    /** Adds an endpoint open without a session. */
    void open(String method, String path, Handler handler) {
        routes.add(new Route(method, path, true, handler));
    }

    /** A file of the media folder beside the seed (pictures, videos the data names), or 404. */
    Reply media(String name) throws IOException {
        return file(media, name);
    }

    /** The folder beside the data file that keeps the pictures sent with comments and the files uploaded. */
    Path uploads() {
        return dataFile.toAbsolutePath().getParent().resolve("uploads");
    }

    /** A file of a folder, or 404. */
    Reply file(Path dir, String name) throws IOException {
        Path f = dir.resolve(name).normalize();
        if (!f.startsWith(dir) || !Files.isRegularFile(f)) {
            return reply(404, new JsonPrimitive("no such file"));
        }
        Reply r = new Reply(200, JsonNull.INSTANCE);
        r.file = Files.readAllBytes(f);
        r.type = Files.probeContentType(f) != null ? Files.probeContentType(f) : "application/octet-stream";
        return r;
    }

    JsonObject data() {
        return data;
    }

    Sessions sessions() {
        return sessions;
    }

    synchronized void save() throws IOException {
        try (Writer w = Files.newBufferedWriter(dataFile, StandardCharsets.UTF_8)) {
            GSON.toJson(data, w);
        }
    }

    /** {"code":200,"msg":"success","data":...}. */
    static Reply ok(JsonElement value) {
        return reply(200, value);
    }

    static Reply reply(int status, JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("code", status);
        o.addProperty("msg", status == 200 ? "success" : "failed");
        o.add("data", value == null ? JsonNull.INSTANCE : value);
        return new Reply(status, o);
    }

    static JsonPrimitive of(Object v) {
        return v instanceof Number ? new JsonPrimitive((Number) v)
                : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v));
    }

    synchronized void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = reply(500, new JsonPrimitive(String.valueOf(e)));
        }
        byte[] out = reply.file != null ? reply.file
                : (reply.html != null ? reply.html : COMPACT.toJson(reply.body)).getBytes(StandardCharsets.UTF_8);
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.status);
        if (reply.cookie != null) {
            ex.getResponseHeaders().add("Set-Cookie", reply.cookie);
        }
        ex.getResponseHeaders().set("Content-Type", reply.file != null ? reply.type : reply.html != null
                ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Reply dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        for (Route r : routes) {
            Matcher m = r.path.matcher(path);
            if (!r.method.equals(ex.getRequestMethod()) || !m.matches()) {
                continue;
            }
            Call call = new Call();
            call.path = m;
            call.rawQuery = ex.getRequestURI().getRawQuery();
            call.method = r.method;
            call.query = SignInServer.form(ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery());
            call.bytes = ex.getRequestBody().readAllBytes();
            call.body = new String(call.bytes, StandardCharsets.UTF_8);
            call.host = ex.getRequestHeaders().getFirst("Host");
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                for (String value : h.getValue()) {
                    call.account = call.account != null ? call.account : sessions.userIn(value);
                }
            }
            call.user = call.account == null ? null : PortalRoutes.account(this, call.account);
            if (call.user == null && !r.open) {
                return reply(401, new JsonPrimitive("not signed in"));
            }
            return r.handler.handle(call);
        }
        return reply(404, new JsonPrimitive("no such endpoint: " + ex.getRequestMethod() + " " + path));
    }

    static JsonArray array(JsonObject o, String name) {
        if (!o.has(name) || !o.get(name).isJsonArray()) {
            o.add(name, new JsonArray());
        }
        return o.getAsJsonArray(name);
    }

    static JsonObject object(JsonObject o, String name) {
        if (!o.has(name) || !o.get(name).isJsonObject()) {
            o.add(name, new JsonObject());
        }
        return o.getAsJsonObject(name);
    }
}
