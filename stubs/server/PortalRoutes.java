package server;

import static server.PortalServer.array;
import static server.PortalServer.object;
import static server.PortalServer.of;
import static server.PortalServer.ok;
import static server.PortalServer.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Pattern;

/**
 * The portal API stand-in's endpoints (see {@link PortalServer}), each working on the data file:
 * accounts and login state, privacy consent, tenants, white lists, then the home content,
 * resources, search, favourites, likes, ratings, messages, feedback and update check, and the
 * Gaia map service's reverse geocoding and nearby search.
 */
final class PortalRoutes {
    private static final String ENGINE = "/ext_engine/api/v1/mobile";
    private static final String TENANT = "/tenant-manage/api/v1";
    private static final String PAGE = "/(\\d+)/(\\d+)";

    /** Wrong e-mail codes a user may enter before a new code must be sent. */
    private static final int EMAIL_TRIES = 5;

    private PortalRoutes() {
    }

    /** The account record of a signed-in name; a first sign-in makes it from the data's template. */
    static JsonObject account(PortalServer s, String name) throws IOException {
        JsonObject users = object(s.data(), "users");
        if (!users.has(name)) {
            JsonObject user = s.data().getAsJsonObject("newUser").deepCopy();
            user.addProperty("userAccount", name);
            user.addProperty("userId", String.format(Locale.ROOT, "U%05d", users.size() + 1));
            user.addProperty("givenName", name);
            user.addProperty("displayNameCn", name);
            user.addProperty("displayNameEn", name);
            user.addProperty("userCN", name);
            users.add(name, user);
            s.save();
        }
        return users.getAsJsonObject(name);
    }

    /** What the user-info call tells: the account's fields, its tenants and its tenant status. */
    static String status(PortalServer s, JsonObject user) {
        String current = s.data().getAsJsonObject("privacy").get("privacyVersion").getAsString();
        JsonElement agreed = user.get("privacyAgreed");
        if (agreed == null || agreed.isJsonNull()) {
            return "1103";
        }
        if (!current.equals(agreed.getAsString())) {
            return "1104";
        }
        return user.has("emailExpired") && user.get("emailExpired").getAsBoolean() ? "1200" : "200";
    }

    static JsonObject userInfo(PortalServer s, JsonObject user) {
        JsonObject info = user.deepCopy();
        for (String internal : new String[] {"privacyAgreed", "tenantIds", "emailExpired", "emailCode", "emailTries", "visits"}) {
            info.remove(internal);
        }
        JsonArray tenants = new JsonArray();
        for (JsonElement t : array(s.data(), "tenants")) {
            if (array(user, "tenantIds").contains(t.getAsJsonObject().get("id"))) {
                tenants.add(t);
            }
        }
        info.add("tenants", tenants);
        info.addProperty("tenantStatusCode", status(s, user));
        return info;
    }

    private static String newToken() {
        byte[] b = new byte[16];
        new SecureRandom().nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    /**
     * A sign-in answer (token exchange, sign-in check) as it opens a portal session: with the session
     * cookie variableToken, whose value the app sends back as its csrf-token header.
     */
    private static PortalServer.Reply session(PortalServer.Reply r) {
        r.cookie = "variableToken=" + newToken() + "; Path=/";
        return r;
    }

    private static JsonObject body(PortalServer.Call c) {
        JsonElement e = c.body.isBlank() ? new JsonObject() : JsonParser.parseString(c.body);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** A page of a list: {total, pageNum, pageSize, list}. */
    private static JsonObject page(JsonArray all, int pageNum, int pageSize) {
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, (pageNum - 1) * pageSize); i < all.size() && list.size() < pageSize; i++) {
            list.add(all.get(i));
        }
        JsonObject p = new JsonObject();
        p.addProperty("total", all.size());
        p.addProperty("pageNum", pageNum);
        p.addProperty("pageSize", pageSize);
        p.add("list", list);
        return p;
    }

    private static JsonArray where(JsonArray all, Predicate<JsonObject> test) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            if (test.test(e.getAsJsonObject())) {
                out.add(e);
            }
        }
        return out;
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static JsonObject resource(PortalServer s, String id) {
        JsonArray found = where(array(s.data(), "resources"), r -> str(r, "uuId").equals(id));
        return found.isEmpty() ? null : found.get(0).getAsJsonObject();
    }

    /** A resource as the list screens read it: recommendations and favourites. */
    private static JsonObject summary(JsonObject r) {
        JsonObject o = new JsonObject();
        o.addProperty("resourceId", str(r, "uuId"));
        o.addProperty("favoritesId", str(r, "uuId"));
        o.addProperty("resourceType", str(r, "type"));
        o.addProperty("resourceContent", str(r, "content"));
        o.addProperty("resourcePath", str(r, "path"));
        o.addProperty("nameCn", str(r, "name"));
        o.addProperty("nameEn", str(r, "nameen"));
        o.addProperty("thumbnailCn", str(r, "icon"));
        o.add("keywordCn", r.get("keyword"));
        o.add("keywordEn", r.get("keywordEn"));
        return o;
    }

    private static JsonArray summaries(JsonArray resources) {
        JsonArray out = new JsonArray();
        resources.forEach(r -> out.add(summary(r.getAsJsonObject())));
        return out;
    }

    /** A folder with its resources and its child folders (those naming it as parentId), as the category pages read them. */
    private static JsonObject folderContent(PortalServer s, JsonObject folder) {
        JsonObject f = folder.deepCopy();
        f.add("resource", where(array(s.data(), "resources"), r -> str(r, "folderId").equals(str(f, "id"))));
        JsonArray children = new JsonArray();
        where(array(s.data(), "folders"), c -> str(c, "parentId").equals(str(f, "id")))
                .forEach(c -> children.add(folderContent(s, c.getAsJsonObject())));
        f.add("childFolderAndResourceVo", children);
        return f;
    }

    /** An app's top folders, each with its resources and child folders. */
    private static JsonObject appContent(PortalServer s, JsonElement appId) {
        JsonArray folders = new JsonArray();
        for (JsonElement e : where(array(s.data(), "folders"), f -> f.get("appId").equals(appId) && str(f, "parentId").isEmpty())) {
            folders.add(folderContent(s, e.getAsJsonObject()));
        }
        JsonObject app = new JsonObject();
        app.add("appId", appId);
        app.add("folder", folders);
        return app;
    }

    private static String langGroup(JsonObject r) {
        return str(r, "langGroup").isEmpty() ? str(r, "uuId") : str(r, "langGroup");
    }

    /** The accounts set that holds a resource's likes or favourites. */
    private static JsonArray members(PortalServer s, String table, String id) {
        return array(object(s.data(), table), id == null ? "" : id);
    }

    static void register(PortalServer s) {
        // ---- sign-in, tokens and the user ----
        s.route("GET", "/internet-logincheck/api/v1/login-check/user-info", c -> {
            JsonObject info = userInfo(s, c.user);
            return session(reply("1200".equals(info.get("tenantStatusCode").getAsString()) ? 403 : 200, info));
        });
        s.open("POST", "/auth/mobile/mtoken-auth", c -> {
            for (String word : c.body.split("[^0-9a-fA-F]+")) {
                String name = s.sessions().user("mtoken", word);
                if (name != null) {
                    String token = newToken();
                    s.sessions().add(token, word, name);
                    JsonObject user = userInfo(s, account(s, name));
                    user.addProperty("token", token);
                    user.addProperty("uid", user.get("userId").getAsString());
                    PortalServer.Reply r = ok(user);
                    r.body.getAsJsonObject().add("userinfo", user);
                    return session(r);
                }
            }
            return reply(401, new JsonPrimitive("unknown mtoken"));
        });
        s.open("POST", "/auth/mobile/logout", c -> {
            for (String word : c.body.split("[^0-9a-fA-F]+")) {
                s.sessions().remove("mtoken", word);
            }
            return ok(new JsonPrimitive("logged out"));
        });
        // the session's token comes in the body (TokenBean); a session header also serves
        s.open("POST", "/internet-logincheck/api/v1/token/exptoken/login", c -> {
            String account = c.account != null ? c.account : s.sessions().user("token", str(body(c), "token"));
            if (account == null) {
                return reply(401, new JsonPrimitive("unknown token"));
            }
            String token = newToken();
            s.sessions().add(token, newToken(), account);
            return session(ok(new JsonPrimitive(token)));
        });
        s.route("GET", "/internet-logincheck/api/v1/token/exptoken/refresh", c -> {
            String token = newToken();
            s.sessions().add(token, newToken(), c.account);
            return ok(new JsonPrimitive(token));
        });
        s.route("GET", "/internet-logincheck/api/v1/only4ssoTimeUpdate.do", c -> ok(of(System.currentTimeMillis())));

        // ---- privacy, tenants, white lists, profile ----
        s.route("GET", TENANT + "/privacy", c -> {
            JsonObject p = s.data().getAsJsonObject("privacy").deepCopy();
            p.addProperty("isCurVersion", "200".equals(status(s, c.user)) || "1200".equals(status(s, c.user)) ? "1" : "0");
            return ok(p);
        });
        PortalServer.Handler agree = c -> {
            String version = str(body(c), "privacyVersion");
            if (!version.equals(s.data().getAsJsonObject("privacy").get("privacyVersion").getAsString())) {
                return reply(400, new JsonPrimitive("not the current privacy version"));
            }
            c.user.addProperty("privacyAgreed", version);
            s.save();
            return ok(null);
        };
        s.route("POST", TENANT + "/privacy", agree);
        s.route("PUT", TENANT + "/privacy", agree);
        s.route("GET", "/ext_engine/whiteList/check-whitelist", c -> {
            JsonArray list = array(object(s.data(), "whiteLists"), c.q("whiteListType"));
            boolean in = list.contains(new JsonPrimitive(c.account)) || list.contains(new JsonPrimitive("*"));
            return reply(in ? 200 : 403, of(in));
        });
        s.route("GET", TENANT + "/tenant/apply-tenant", c ->
                ok(where(array(s.data(), "tenants"), t -> !array(c.user, "tenantIds").contains(t.get("id")))));
        s.route("POST", TENANT + "/tenant/apply", c -> {
            JsonObject a = new JsonObject();
            a.addProperty("account", c.account);
            a.addProperty("tenantStr", c.q("tenantStr"));
            array(s.data(), "tenantApplications").add(a);
            s.save();
            return ok(null);
        });
        s.route("PUT", TENANT + "/user/default-tenant/(\\d+)", c -> {
            int id = Integer.parseInt(c.path.group(1));
            if (!array(c.user, "tenantIds").contains(new JsonPrimitive(id))) {
                return reply(403, new JsonPrimitive("not a tenant of this user"));
            }
            c.user.addProperty("defaultTenantId", id);
            s.save();
            return ok(of(id));
        });
        s.route("GET", TENANT + "/user/huawei/check", c -> {
            String email = str(c.user, "email");
            boolean in = false;
            for (JsonElement d : array(s.data(), "huaweiDomains")) {
                in |= email.toLowerCase(Locale.ROOT).endsWith("@" + d.getAsString());
            }
            return ok(of(in));
        });
        s.route("GET", TENANT + "/user/myself/idata/baseInfo/query", c -> ok(userInfo(s, c.user)));
        // the profile material: province, operator (kept as the department) and city
        s.route("POST", TENANT + "/user/complete/base-info", c -> {
            JsonObject material = body(c);
            c.user.add("provinceId", material.get("provinceId"));
            c.user.addProperty("deptCn", str(material, "department"));
            c.user.addProperty("deptEn", str(material, "department"));
            c.user.addProperty("city", str(material, "city"));
            c.user.addProperty("cityEn", str(material, "cityEn"));
            s.save();
            return ok(new JsonPrimitive("ok"));
        });
        s.route("GET", TENANT + "/provinces", c -> ok(array(s.data(), "provinces")));
        s.route("GET", TENANT + "/provinces/city", c -> {
            JsonObject cities = new JsonObject();
            cities.add("data", where(array(s.data(), "cities"), city -> str(city, "provinceId").equals(c.q("provinceId"))));
            return ok(cities);
        });
        s.route("GET", TENANT + "/email-verificate-code/make", c -> {
            String code = String.format(Locale.ROOT, "%06d", new SecureRandom().nextInt(1000000));
            c.user.addProperty("emailCode", code);
            c.user.remove("emailTries");
            s.save();
            System.out.println("e-mail code for " + c.account + ": " + code);
            return ok(new JsonPrimitive("sent"));
        });
        // the code check's answer: 2000 right code (the e-mail is confirmed), 2001 wrong code,
        // 2002 too many wrong codes (a new code must be sent)
        s.route("PUT", TENANT + "/email-verificate-code/extend-permission", c -> {
            int tries = c.user.has("emailTries") ? c.user.get("emailTries").getAsInt() : 0;
            if (str(c.user, "emailCode").isEmpty() || tries >= EMAIL_TRIES) {
                return ok(new JsonPrimitive("2002"));
            }
            if (!c.body.trim().matches("\\d{1,9}")
                    || Integer.parseInt(c.body.trim()) != Integer.parseInt(str(c.user, "emailCode"))) {
                c.user.addProperty("emailTries", tries + 1);
                s.save();
                return ok(new JsonPrimitive("2001"));
            }
            c.user.remove("emailCode");
            c.user.remove("emailTries");
            c.user.addProperty("emailExpired", false);
            s.save();
            return ok(new JsonPrimitive("2000"));
        });

        // ---- start-up data ----
        s.route("GET", ENGINE + "/advertisement/getAdv", c -> ok(where(array(s.data(), "advertisements"),
                a -> !a.has("tenantId") || a.get("tenantId").equals(c.user.get("defaultTenantId")))));
        s.route("GET", ENGINE + "/update/getUpdateInfo", c -> ok(s.data().get("update")));
        s.route("GET", ENGINE + "/skinChange/getSkinInfo", c -> ok(s.data().get("skin")));
        s.route("GET", "/ext_engine/api/v1/foldablePhone/getAll", c -> ok(array(s.data(), "foldablePhones")));
        s.route("GET", ENGINE + "/updateCertificate/getAllUpdateCertificateInfo", c -> ok(array(s.data(), "certificates")));
        s.route("GET", ENGINE + "/share/mobileQueryPicture", c -> ok(where(array(s.data(), "sharePictures"),
                p -> str(p, "faceStyle").equals(c.q("faceStyle")))));
        s.route("GET", ENGINE + "/visitor/getVisitorModeRemainingTime", c -> {
            long used = c.user.has("visits") ? c.user.get("visits").getAsLong() : 0;
            return ok(of(Math.max(0, s.data().get("visitorLimit").getAsLong() - used)));
        });
        s.route("POST", ENGINE + "/visitor/addVisitorModeTime", c -> {
            long visits = (c.user.has("visits") ? c.user.get("visits").getAsLong() : 0) + 1;
            c.user.addProperty("visits", visits);
            s.save();
            return ok(of(visits));
        });
        // the right-bar entries granted to the caller (an entry without "users" is granted to all)
        s.route("GET", "/ext-portal-server/api/v1/rightBar/getRightBarSetsById", c -> ok(where(array(s.data(), "rightBar"),
                r -> !r.has("users") || r.getAsJsonArray("users").contains(new JsonPrimitive(c.account)))));
        s.route("GET", "/ext-portal-server/api/v1/feedback/catalogs", c -> ok(array(s.data(), "catalogs")));
        s.route("GET", "/ext-portal-server/api/v1/stores/mobile-and-pc", c -> ok(array(s.data(), "stores")));

        // ---- content ----
        s.route("GET", "/ext_engine/api/v1/banner", c -> ok(array(s.data(), "banners")));
        s.route("GET", ENGINE + "/app" + PAGE, c -> ok(page(where(array(s.data(), "apps"),
                a -> c.q("category") == null || str(a, "category").equals(c.q("category"))), c.page(1), c.page(2))));
        s.route("GET", ENGINE + "/app/getFolder", c -> ok(where(array(s.data(), "folders"), f -> str(f, "appId").equals(c.q("appId")))));
        s.route("GET", ENGINE + "/resource/byFolder", c -> ok(where(array(s.data(), "resources"),
                r -> str(r, "folderId").equals(c.q("folderId")))));
        s.route("GET", ENGINE + "/resource/byPersonFolder", c -> ok(where(array(s.data(), "resources"),
                r -> str(r, "appId").equals(c.q("appId")))));
        s.route("GET", ENGINE + "/category", c -> ok(where(array(s.data(), "categories"),
                g -> str(g, "parentId").equals(c.q("parentCategoryId") == null ? "0" : c.q("parentCategoryId")))));
        s.route("GET", ENGINE + "/recommendation" + PAGE, c -> ok(page(summaries(where(array(s.data(), "resources"),
                r -> r.has("recommended") && r.get("recommended").getAsBoolean())), c.page(1), c.page(2))));
        s.route("POST", ENGINE + "/app/getFolderAndResource", c -> {
            JsonArray out = new JsonArray();
            JsonParser.parseString(c.body).getAsJsonArray().forEach(id -> out.add(appContent(s, id)));
            return ok(out);
        });
        s.route("GET", ENGINE + "/hotList/getHotList", c -> ok(where(array(s.data(), "hotLists"),
                h -> str(h, "hotListType").equals(c.q("hotListType")))));
        s.route("GET", ENGINE + "/resource/search/byKeyword" + PAGE, c -> {
            String key = c.q("keyword") == null ? "" : c.q("keyword").toLowerCase(Locale.ROOT);
            String category = c.q("category");
            return ok(page(where(array(s.data(), "resources"), r -> (r.toString().toLowerCase(Locale.ROOT).contains(key))
                    && (category == null || category.isEmpty() || str(r, "category").equals(category))), c.page(1), c.page(2)));
        });
        s.route("GET", ENGINE + "/resource/info", c -> ok(resource(s, c.q("resourceId"))));
        s.route("GET", ENGINE + "/resource/property", c -> ok(resource(s, c.q("resourceId")) == null ? null
                : resource(s, c.q("resourceId")).get("property")));
        s.route("GET", ENGINE + "/resource/resourceAuthor", c -> ok(resource(s, c.q("resourceId")) == null ? null
                : resource(s, c.q("resourceId")).get("author")));
        s.route("GET", ENGINE + "/resource/getAppResourcesByResourceId", c -> {
            JsonObject r = resource(s, c.q("resourceId"));
            // The language versions of a resource: those sharing its langGroup (a resource without one stands alone).
            return ok(r == null ? new JsonArray() : where(array(s.data(), "resources"), o -> langGroup(o).equals(langGroup(r))));
        });
        s.route("POST", ENGINE + "/resource/infoByResourceIds", c -> {
            JsonArray ids = JsonParser.parseString(c.body).getAsJsonArray();
            return ok(where(array(s.data(), "resources"), r -> ids.contains(r.get("uuId"))));
        });

        // ---- favourites, likes, ratings, shares ----
        s.route("GET", ENGINE + "/favorites/getAllFavoritesResource" + PAGE, c -> ok(page(summaries(where(array(s.data(), "resources"),
                r -> members(s, "favourites", str(r, "uuId")).contains(new JsonPrimitive(c.account))
                        && (c.q("categoryId") == null || str(r, "category").equals(c.q("categoryId"))))), c.page(1), c.page(2))));
        s.route("GET", ENGINE + "/favorites/getFavoritesState", c -> {
            JsonArray m = members(s, "favourites", c.q("resourceId"));
            JsonObject state = new JsonObject();
            state.addProperty("favoritesState", m.contains(new JsonPrimitive(c.account)));
            state.addProperty("favoritesSize", m.size());
            return ok(state);
        });
        s.route("POST", ENGINE + "/favorites/addFavorites", c -> toggle(s, "favourites", c.q("resourceId"), c.account, true));
        s.route("POST", ENGINE + "/favorites/removeFavorites", c -> toggle(s, "favourites", c.q("resourceId"), c.account, false));
        s.route("POST", ENGINE + "/favorites/batchDeleteFavouriteRecords", c -> {
            int removed = 0;
            for (String id : c.qs("ids")) {
                JsonObject favourites = object(s.data(), "favourites");
                removed += favourites.has(id) && members(s, "favourites", id).remove(new JsonPrimitive(c.account)) ? 1 : 0;
            }
            if (removed == 0) {
                return reply(404, new JsonPrimitive("no such favourite"));
            }
            s.save();
            return ok(of(removed));
        });
        s.route("POST", ENGINE + "/liked/getLike", c -> ok(of(members(s, "likes", c.q("uuid")).contains(new JsonPrimitive(c.account)) ? 1 : 0)));
        s.route("POST", ENGINE + "/liked/getLikeCount", c -> ok(of(members(s, "likes", c.q("uuid")).size())));
        s.route("POST", ENGINE + "/liked/giveLike", c -> toggle(s, "likes", c.q("uuid"), c.account, true));
        s.route("POST", ENGINE + "/liked/cancelLike", c -> toggle(s, "likes", c.q("uuid"), c.account, false));
        s.route("GET", ENGINE + "/share/getShareCount", c -> ok(of(object(s.data(), "shares").has(c.q("uuid"))
                ? object(s.data(), "shares").get(c.q("uuid")).getAsInt() : 0)));
        s.route("POST", ENGINE + "/share/addShareCount", c -> {
            JsonObject shares = object(s.data(), "shares");
            int n = (shares.has(c.q("uuid")) ? shares.get(c.q("uuid")).getAsInt() : 0) + 1;
            shares.addProperty(c.q("uuid"), n);
            s.save();
            return ok(of(n));
        });
        // whether the caller has rated the resource, and how many ratings it has (RatingState)
        s.route("GET", ENGINE + "/rating/getRatingState", c -> {
            JsonArray all = members(s, "ratings", c.q("resourceId"));
            JsonObject state = new JsonObject();
            state.addProperty("ratingState", !where(all, r -> str(r, "account").equals(c.account)).isEmpty());
            state.addProperty("ratingSize", all.size());
            return ok(state);
        });
        // the rating comes as query parameters; its pictures as "imageBase64" parts of a multipart body
        s.route("POST", ENGINE + "/rating/addRating", c -> {
            String id = c.q("resourceId");
            if (id == null || resource(s, id) == null) {
                return reply(404, new JsonPrimitive("no such resource"));
            }
            JsonObject rating = new JsonObject();
            rating.addProperty("account", c.account);
            rating.addProperty("name", str(c.user, "displayNameEn"));
            rating.addProperty("ratingGrade", Integer.parseInt(c.q("ratingGrade") == null ? "0" : c.q("ratingGrade")));
            rating.addProperty("ratingContent", c.q("ratingContent") == null ? "" : c.q("ratingContent"));
            rating.addProperty("ratingWords", c.q("ratingWrods") == null ? "" : c.q("ratingWrods"));
            rating.addProperty("createdDate", LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            rating.add("imageUrls", savePictures(s, c));
            JsonArray all = members(s, "ratings", id);
            all.asList().removeIf(r -> str(r.getAsJsonObject(), "account").equals(c.account));
            all.add(rating);
            s.save();
            return ok(of(1));
        });
        s.route("GET", ENGINE + "/rating/getRatingByResourceId" + PAGE, c ->
                ok(page(members(s, "ratings", c.q("resourceId")), c.page(1), c.page(2))));
        s.route("GET", ENGINE + "/rating/deleteRating", c -> {
            boolean removed = members(s, "ratings", c.q("resourceId")).asList()
                    .removeIf(r -> str(r.getAsJsonObject(), "account").equals(c.account));
            s.save();
            return ok(of(removed ? 1 : 0));
        });

        // ---- the account page (account info, e-mail binding) ----
        PortalServer.Handler accountPage = c -> {
            if (c.user == null) {
                return PortalServer.page("<html><body><p>Not signed in.</p></body></html>");
            }
            if ("POST".equals(c.method)) {
                String email = SignInServer.form(c.body).getOrDefault("email", "").trim();
                if (email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    c.user.addProperty("email", email);
                    s.save();
                }
            }
            return PortalServer.page("<html><body><h3>Account</h3><p>" + c.account + "</p><p>E-mail: "
                    + str(c.user, "email").replace("<", "&lt;") + "</p><form method=\"post\" action=\"/account\">"
                    + "<input type=\"text\" name=\"email\" value=\"\"><input type=\"submit\" value=\"Bind\">"
                    + "</form></body></html>");
        };
        s.open("GET", "/static/(\\w+)\\.html", c -> {
            JsonObject pages = object(s.data(), "pages");
            String name = c.path.group(1);
            return pages.has(name) ? PortalServer.page("<html><body>" + pages.get(name).getAsString() + "</body></html>")
                    : reply(404, new JsonPrimitive("no such page"));
        });
        s.open("GET", "/media/([\\w.-]+)", c -> s.media(c.path.group(1)));
        // The EDM preview service the EDM preview page asks (WMEXT.previewDocumentFromEDM): the document
        // of that id from the data's edmDocuments, its file from the media folder.
        PortalServer.Handler edmPreview = c -> {
            JsonArray found = where(array(s.data(), "edmDocuments"), d -> str(d, "docId").equals(c.path.group(1)));
            if (found.isEmpty()) {
                JsonObject fail = new JsonObject();
                fail.addProperty("status", 404);
                fail.addProperty("message", "no such document: " + c.path.group(1));
                return new PortalServer.Reply(404, fail);
            }
            return s.media(str(found.get(0).getAsJsonObject(), "file"));
        };
        s.open("POST", "/edm/previewer/documents/([^/]+)", edmPreview);
        s.open("GET", "/edm/previewer/documents/([^/]+)", edmPreview);
        s.open("GET", "/uploads/([\\w.-]+)", c -> s.file(s.uploads(), c.path.group(1)));
        // a file sent to the portal (a mini-program's uploadFile, multipart): each file part kept in the
        // uploads folder under a new name ending in its own, answered with the addresses it has there
        s.open("POST", "/upload", c -> {
            JsonArray urls = new JsonArray();
            for (String[] part : parts(new String(c.bytes, StandardCharsets.ISO_8859_1))) {
                if (part[2] != null) {
                    urls.add(keep(s, c, newToken() + "-" + part[2].replaceAll("[^\\w.-]", "_"),
                            part[1].getBytes(StandardCharsets.ISO_8859_1)));
                }
            }
            return urls.isEmpty() ? reply(400, new JsonPrimitive("no file")) : ok(urls);
        });
        // The Gaia map service the place chooser asks (the manifest's "domain" meta-data points the
        // map SDK here): reverse geocoding and nearby search over the data's gaiaPlaces, in the
        // service's envelope {status, code, message, result}.
        String gaia = "/ProxyForText/uoipGatewayMap/dispatch/secured/gaiambs/EN/";
        s.open("POST", gaia + "geocoder/geocode-location/2", c -> {
            JsonObject q = body(c);
            double[] at = latLng(str(q, "location"));
            List<JsonObject> near = at == null ? List.of() : near(s, at, 50000, "");
            if (near.isEmpty()) {
                return gaia(null, at == null ? "40001" : "40004", at == null ? "bad location" : "no address here");
            }
            JsonObject place = near.get(0);
            JsonObject address = new JsonObject();
            for (String[] f : new String[][] {{"country", "country"}, {"country_code", "countryCode"}, {"province", "province"},
                    {"city", "city"}, {"district", "district"}, {"street", "street"}, {"street_number", "streetNumber"}}) {
                address.addProperty(f[0], str(place, f[1]));
            }
            JsonArray pois = new JsonArray();
            int radius = q.has("radius") ? q.get("radius").getAsInt() : 1000;
            for (JsonObject p : q.has("pois") && q.get("pois").getAsInt() == 1 ? near(s, at, radius, "") : List.<JsonObject>of()) {
                JsonObject poi = new JsonObject();
                for (String f : new String[] {"uid", "name", "addr", "tag", "latitude", "longitude"}) {
                    poi.add(f, p.get(f));
                }
                poi.addProperty("distance", String.valueOf(Math.round(meters(at, p))));
                pois.add(poi);
            }
            JsonObject result = new JsonObject();
            result.addProperty("latitude", at[0]);
            result.addProperty("longitude", at[1]);
            result.addProperty("formatted_address", String.join(" ", str(place, "province"), str(place, "city"),
                    str(place, "district"), str(place, "street"), str(place, "streetNumber")));
            result.add("address", address);
            result.add("pois", pois);
            return gaia(result, null, null);
        });
        s.open("POST", gaia + "poi-search/by-radius/2", c -> {
            JsonObject q = body(c);
            double[] at = latLng(str(q, "location"));
            if (at == null) {
                return gaia(null, "40001", "bad location");
            }
            JsonArray found = new JsonArray();
            int size = q.has("page_size") ? q.get("page_size").getAsInt() : 10;
            for (JsonObject p : near(s, at, q.has("radius") ? q.get("radius").getAsInt() : 1000, str(q, "query"))) {
                if (found.size() < size) {
                    JsonObject r = new JsonObject();
                    for (String f : new String[] {"uid", "name", "latitude", "longitude"}) {
                        r.add(f, p.get(f));
                    }
                    r.add("address", p.get("addr"));
                    r.addProperty("distance", Math.round(meters(at, p)));
                    found.add(r);
                }
            }
            return gaia(found, null, null);
        });
        s.open("GET", "/", accountPage);
        s.open("GET", "/account", accountPage);
        s.open("POST", "/account", accountPage);

        // ---- messages, feedback, logs, account ----
        s.route("GET", ENGINE + "/push/getInAppMessages" + PAGE, c -> ok(page(where(array(s.data(), "messages"),
                m -> c.q("pushType") == null || str(m, "pushType").equals(c.q("pushType"))), c.page(1), c.page(2))));
        s.route("POST", ENGINE + "/feedback/submitFeedback", c -> {
            JsonObject f = new JsonObject();
            f.addProperty("account", c.account);
            // the form's fields (type, content) and how many pictures came with it
            int pictures = 0;
            for (String[] part : parts(c.body)) {
                if ("pictures".equals(part[0])) {
                    pictures++;
                } else {
                    f.addProperty(part[0], part[1]);
                }
            }
            f.addProperty("pictures", pictures);
            f.addProperty("createTime", System.currentTimeMillis());
            array(s.data(), "feedback").add(f);
            s.save();
            return ok(of(1));
        });
        s.route("GET", ENGINE + "/feedback/getFeedbackByUserId" + PAGE, c -> ok(page(where(array(s.data(), "feedback"),
                f -> str(f, "account").equals(c.account)), c.page(1), c.page(2))));
        s.route("POST", "/ext-portal-server/api/v1/feedback/create", c -> {
            JsonObject f = body(c);
            f.addProperty("account", c.account);
            array(s.data(), "pcFeedback").add(f);
            s.save();
            return ok(new JsonPrimitive("created"));
        });
        s.route("POST", ENGINE + "/appLog/upload", c -> {
            JsonObject log = new JsonObject();
            log.addProperty("account", c.account);
            log.addProperty("bytes", c.body.length());
            array(s.data(), "logs").add(log);
            s.save();
            return ok(new JsonPrimitive("log-" + array(s.data(), "logs").size()));
        });
        s.route("POST", ENGINE + "/user-data/clear", c -> {
            for (String table : new String[] {"favourites", "likes"}) {
                for (Map.Entry<String, JsonElement> e : object(s.data(), table).entrySet()) {
                    e.getValue().getAsJsonArray().remove(new JsonPrimitive(c.account));
                }
            }
            object(s.data(), "users").remove(c.account);
            s.save();
            return ok(new JsonPrimitive("cleared"));
        });
    }

    /** The Gaia service's envelope: status "success" with the result, or "fail" with a code. */
    private static PortalServer.Reply gaia(JsonElement result, String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", code == null ? "success" : "fail");
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("result", result);
        return new PortalServer.Reply(200, o);
    }

    /** "lat,lng" in degrees, or null. */
    private static double[] latLng(String text) {
        String[] part = text.split(",");
        try {
            return part.length == 2 ? new double[] {Double.parseDouble(part[0].trim()), Double.parseDouble(part[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres from a point to a place. */
    private static double meters(double[] at, JsonObject place) {
        double lat1 = Math.toRadians(at[0]);
        double lat2 = Math.toRadians(place.get("latitude").getAsDouble());
        double dLng = Math.toRadians(place.get("longitude").getAsDouble() - at[1]);
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** The data's places within a radius whose name or address holds the query, nearest first. */
    private static List<JsonObject> near(PortalServer s, double[] at, int radius, String query) {
        String key = query.toLowerCase(Locale.ROOT);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(s.data(), "gaiaPlaces")) {
            JsonObject p = e.getAsJsonObject();
            if (meters(at, p) <= radius && (str(p, "name") + " " + str(p, "addr")).toLowerCase(Locale.ROOT).contains(key)) {
                out.add(p);
            }
        }
        out.sort(Comparator.comparingDouble(p -> meters(at, p)));
        return out;
    }

    private static PortalServer.Reply toggle(PortalServer s, String table, String id, String account, boolean add)
            throws IOException {
        if (id == null || resource(s, id) == null) {
            return reply(404, new JsonPrimitive("no such resource"));
        }
        JsonArray m = members(s, table, id);
        JsonPrimitive me = new JsonPrimitive(account);
        if (add && !m.contains(me)) {
            m.add(me);
        } else if (!add) {
            m.remove(me);
        }
        s.save();
        // 1: done (the app reads 0 as a failed like or favourite change)
        return ok(of(1));
    }

    /** Writes the pictures of a multipart body's "imageBase64" parts (content type;base64) to the uploads folder. */
    private static JsonArray savePictures(PortalServer s, PortalServer.Call c) throws IOException {
        JsonArray urls = new JsonArray();
        for (String[] part : parts(c.body)) {
            int semi = part[1].indexOf(';');
            if (!"imageBase64".equals(part[0]) || semi < 0) {
                continue;
            }
            String type = part[1].substring(0, semi).trim();
            urls.add(keep(s, c, newToken() + (type.endsWith("gif") ? ".gif" : type.endsWith("png") ? ".png" : ".jpg"),
                    Base64.getMimeDecoder().decode(part[1].substring(semi + 1).trim())));
        }
        return urls;
    }

    /** Keeps a file sent to the portal in the uploads folder under that name; its address there. */
    private static String keep(PortalServer s, PortalServer.Call c, String name, byte[] content) throws IOException {
        Files.createDirectories(s.uploads());
        Files.write(s.uploads().resolve(name), content);
        return "http://" + c.host + "/uploads/" + name;
    }

    private static final Pattern FIELD = Pattern.compile("name=\"([^\"]+)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]+)\"");

    /** A multipart body's parts in order, each its field name, its content and its file name (or null); none for another body. */
    private static List<String[]> parts(String body) {
        List<String[]> out = new ArrayList<>();
        int end = body.indexOf("\r\n");
        if (!body.startsWith("--") || end < 0) {
            return out;
        }
        for (String part : body.split(Pattern.quote(body.substring(0, end)))) {
            int head = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = FIELD.matcher(part);
            if (head >= 0 && name.find() && name.start() < head) {
                java.util.regex.Matcher file = FILE_NAME.matcher(part.substring(0, head));
                out.add(new String[] {name.group(1), part.substring(head + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0)),
                    file.find() ? file.group(1) : null});
            }
        }
        return out;
    }
}
