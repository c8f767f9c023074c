/*
 * Shows a page as a phone's WebView would, printing it to the shell, and posts its form back.
 * `fetch` and `submit` both go through `load`. For `file:` addresses, `load` reads the app's
 * assets or a URL stream. For other addresses it makes an HTTP request carrying the WebView cookie
 * store's cookies, posting a form body when there is one. `show` then records the address and body
 * as the current page and prints its status, its text without tags or scripts, and its named
 * fields. `submit` works on the current page's first form and then scans the answer page's script
 * blocks for calls. A page must be fetched first: before that `html` is empty, so `submit` finds
 * no form and throws.
 */
package com.huawei.partner360phone.shell;

import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What a WebView would show for its URL, for the start command: Robolectric's WebView loads no
 * page, so this fetches the page itself, shows its text and form, submits the form and hands back
 * the script calls of the answer (the page calling an interface the app added).
 */
class WebPage {
    /**
     * Matches the first form lazily across lines; group 1 holds the form tag's attributes (action,
     * method) and group 2 the markup between the tags.
     */
    private static final Pattern FORM = Pattern.compile("<form([^>]*)>(.*?)</form>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
    /**
     * Only the attribute text of an input tag is captured, so it matches `<input ...>` and `<input
     * .../>` alike.
     */
    private static final Pattern INPUT = Pattern.compile("<input([^>]*)>", Pattern.CASE_INSENSITIVE);
    /**
     * Used twice: to blank out scripts from the printed text, and to find the script bodies whose
     * calls `submit` returns.
     */
    private static final Pattern SCRIPT = Pattern.compile("<script[^>]*>(.*?)</script>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
    /**
     * Matches `word.word(...)` whose arguments are quoted strings (which may hold parentheses) or
     * characters other than parentheses and quotes. So `app.post('x(1)', "y")` matches whole,
     * while a call with a nested call such as `a.b(c(d))` does not match at all.
     */
    private static final Pattern CALL = Pattern.compile("\\w+\\.\\w+\\((?:\"[^\"]*\"|'[^']*'|[^()\"'])*\\)");

    /**
     * Address of the current page, as `load` finally reached it; a form's action is resolved
     * against it.
     */
    private String url;
    /**
     * Body of the current page; empty until a load, so a `submit` before any `fetch` fails at the
     * form check.
     */
    private String html = "";

    void fetch(String address) throws Exception {
        if (address == null) {
            throw new IllegalStateException("the WebView has loaded no URL");
        }
        load(address, null);
    }

    /** Posts the page's form with its fields plus the given k=v pairs; returns the answer's script calls. */
    List<String> submit(String pairs) throws Exception {
        Matcher f = FORM.matcher(html);
        if (!f.find()) {
            throw new IllegalStateException("the page has no form; use page first");
        }
        Map<String, String> fields = new LinkedHashMap<>();
        Matcher in = INPUT.matcher(f.group(2));
        while (in.find()) {
            String name = attr(in.group(1), "name");
            if (name != null) {
                // An input without a quoted value attribute is sent with an empty value.
                fields.put(name, attr(in.group(1), "value") == null ? "" : attr(in.group(1), "value"));
            }
        }
        // Pairs are split on whitespace, so a value cannot hold a space. A given pair overrides a
        // field of the same name or adds a new one; a word with no `=`, or one starting with `=`,
        // is ignored, which also makes an empty string harmless.
        for (String pair : pairs.trim().split("\\s+")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            // Builds an urlencoded body in the form's input order (LinkedHashMap keeps a key's
            // first place when a later pair overrides it). For example, name=a b and code=1 give
            // `name=a+b&code=1`.
            body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        String action = attr(f.group(1), "action");
        // A missing action resolves an empty reference against the current page's URL.
        String target = URI.create(url).resolve(action == null ? "" : action).toString();
        // Only an explicit get method sends the fields in the query; an absent or other method
        // posts them.
        boolean get = "get".equalsIgnoreCase(attr(f.group(1), "method"));
        // GET appends the body with `?`, or with `&` when the target already has a query. This
        // load replaces `url` and `html`, so the scan below reads the answer page, not the form
        // page.
        load(get ? target + (target.contains("?") ? "&" : "?") + body : target, get ? null : body.toString());
        List<String> calls = new ArrayList<>();
        Matcher s = SCRIPT.matcher(html);
        while (s.find()) {
            Matcher c = CALL.matcher(s.group(1));
            while (c.find()) {
                calls.add(c.group());
            }
        }
        return calls;
    }

    private void load(String address, String post) throws Exception {
        if (address.startsWith("file:")) {
            // The app's own pages: its assets (file:///android_asset/...) or a file on the phone.
            String asset = "file:///android_asset/";
            try (InputStream in = address.startsWith(asset)
                    ? RuntimeEnvironment.getApplication().getAssets().open(Uri.decode(address.substring(asset.length()).replaceAll("[?#].*", "")))
                    : new URL(address).openStream()) {
                show(address, 200, in);
            }
            return;
        }
        HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
        // Sends the cookies the app stored for this address, so the server sees the same session a
        // WebView of the app would.
        String cookie = android.webkit.CookieManager.getInstance().getCookie(address);
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        c.setConnectTimeout(5000);
        c.setReadTimeout(10000);
        if (post != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The body must be written before `getResponseCode`, which is what sends the request
            // and reads the answer.
            c.getOutputStream().write(post.getBytes(StandardCharsets.UTF_8));
        }
        int code = c.getResponseCode();
        // From 400 up, `getInputStream` throws, so the error body is shown instead; `show` copes
        // with a null error stream. `getURL` gives the address after any followed redirects, and
        // that becomes the page's `url`.
        show(c.getURL().toString(), code, code >= 400 ? c.getErrorStream() : c.getInputStream());
    }

    private void show(String address, int code, InputStream body) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (body != null) {
            body.transferTo(out);
        }
        // Every load, an error page included, replaces the current page.
        url = address;
        html = out.toString(StandardCharsets.UTF_8);
        System.out.println("page " + url + " (" + code + ")");
        // Scripts are blanked before tags are stripped, so script code does not show up as page
        // text; runs of whitespace collapse to one space.
        String text = SCRIPT.matcher(html).replaceAll(" ").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
        System.out.println("  " + text);
        // Lists named inputs of the whole page, not just its form; a missing type prints as null.
        Matcher in = INPUT.matcher(html);
        while (in.find()) {
            if (attr(in.group(1), "name") != null) {
                System.out.println("  field " + attr(in.group(1), "name") + " (" + attr(in.group(1), "type") + ")");
            }
        }
    }

    private static String attr(String tag, String name) {
        // The `\b` keeps `name` from matching inside `username`. Only double- or single-quoted
        // values are found; an unquoted attribute yields null, as does a missing one.
        Matcher m = Pattern.compile("\\b" + name + "\\s*=\\s*(\"([^\"]*)\"|'([^']*)')", Pattern.CASE_INSENSITIVE).matcher(tag);
        return m.find() ? (m.group(2) != null ? m.group(2) : m.group(3)) : null;
    }
}
