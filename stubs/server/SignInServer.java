package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the sign-in service (the web login page the app shows in its login WebView).
 * A plain stand-in: its page asks for a name and a password, refuses an empty one, and otherwise
 * hands the app a new token and mtoken through the page's {@code webLoader.intoApp(base64 json)}
 * call. The tokens go to the session file that {@link PortalServer} reads. It also answers the
 * PhX account sign-in ({@code POST .../LoginAndGetMTokenV2}, form fields loginName and Password) the
 * same way, in JSON: "successed" with a new mtoken, or "failed" with error 11001. As the gateway
 * host it hands the service calls under {@code /ProxyForText/} (the Gaia map service) on to the
 * portal stand-in, which serves them.
 * Usage: {@code java server.SignInServer [port] [data dir] [services]} (defaults 8361,
 * target/stub-data, http://127.0.0.1:8360).
 */
public class SignInServer {
    /** Request headers the HTTP client sets itself. */
    private static final Set<String> OWN_HEADERS = Set.of("connection", "content-length", "expect", "host", "upgrade");

    private final Sessions sessions;
    private final String services;

    SignInServer(Sessions sessions, String services) {
        this.sessions = sessions;
        this.services = services;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8361;
        String dir = args.length > 1 ? args[1] : "target/stub-data";
        String services = args.length > 2 ? args[2] : "http://127.0.0.1:8360";
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", new SignInServer(new Sessions(dir), services)::handle);
        http.start();
        System.out.println("sign-in stand-in on http://127.0.0.1:" + port + "/login");
    }

    void handle(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().startsWith("/ProxyForText/")) {
            proxy(ex);
            return;
        }
        if ("POST".equals(ex.getRequestMethod()) && ex.getRequestURI().getPath().endsWith("/LoginAndGetMTokenV2")) {
            accountLogin(ex);
            return;
        }
        String page;
        if ("POST".equals(ex.getRequestMethod())) {
            Map<String, String> form = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String name = form.getOrDefault("username", "").trim();
            String password = form.getOrDefault("password", "");
            if (name.isEmpty() || password.isEmpty()) {
                page = loginPage("Enter your account and password.");
            } else {
                String token = newToken();
                String mtoken = newToken();
                sessions.add(token, mtoken, name);
                String json = "{\"mtoken\":\"" + mtoken + "\",\"token\":\"" + token
                        + "\",\"rememberAccountNameMobile\":\"" + name.replace("\"", "") + "\"}";
                String value = Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
                page = "<html><body><p>Signed in as " + escape(name) + "</p>"
                        + "<script>webLoader.intoApp(\"" + value + "\")</script></body></html>";
            }
        } else {
            page = loginPage(null);
        }
        send(ex, "text/html", page);
    }

    private static void send(HttpExchange ex, String type, String body) throws IOException {
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Passes a service call on to the services' host with the caller's headers, and its answer back. */
    private void proxy(HttpExchange ex) throws IOException {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(services + ex.getRequestURI()))
                .method(ex.getRequestMethod(), HttpRequest.BodyPublishers.ofByteArray(ex.getRequestBody().readAllBytes()));
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (!OWN_HEADERS.contains(h.getKey().toLowerCase(Locale.ROOT))) {
                h.getValue().forEach(v -> request.header(h.getKey(), v));
            }
        }
        HttpResponse<byte[]> answer;
        try {
            answer = HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofByteArray());
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        ex.getResponseHeaders().set("Content-Type", answer.headers().firstValue("Content-Type").orElse("application/json"));
        ex.sendResponseHeaders(answer.statusCode(), answer.body().length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(answer.body());
        }
    }

    /** The PhX client URL-encodes the name and password before the form encodes them again. */
    private void accountLogin(HttpExchange ex) throws IOException {
        Map<String, String> form = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String name = URLDecoder.decode(form.getOrDefault("loginName", ""), StandardCharsets.UTF_8).trim();
        String password = URLDecoder.decode(form.getOrDefault("Password", ""), StandardCharsets.UTF_8);
        String json;
        if (name.isEmpty() || password.isEmpty()) {
            json = "{\"login\":\"failed\",\"sfErrorCode\":\"1\",\"errorCode\":11001,"
                    + "\"errorMessage\":\"Enter your account and password.\"}";
        } else {
            String mtoken = newToken();
            sessions.add(newToken(), mtoken, name);
            String user = name.replace("\"", "").replace("\\", "");
            json = "{\"login\":\"successed\",\"mtoken\":\"" + mtoken + "\",\"uid\":\"" + user
                    + "\",\"userId\":\"" + user + "\",\"loginName\":\"" + user + "\"}";
        }
        send(ex, "application/json", json);
    }

    private static String loginPage(String error) {
        return "<html><body><h3>Sign in</h3>" + (error == null ? "" : "<p>" + error + "</p>")
                + "<form method=\"post\" action=\"/login\">"
                + "<input type=\"text\" name=\"username\" value=\"\">"
                + "<input type=\"password\" name=\"password\" value=\"\">"
                + "<input type=\"submit\" value=\"Sign in\"></form></body></html>";
    }

    private static String newToken() {
        byte[] b = new byte[16];
        new SecureRandom().nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    static Map<String, String> form(String body) {
        Map<String, String> out = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
