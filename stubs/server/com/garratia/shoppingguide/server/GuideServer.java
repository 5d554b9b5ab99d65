/*
 * Stand-in for the app's server, which can't be had. A small HTTP server on 127.0.0.1 that answers
 * the app's requests from its data file (guide-data.json beside this class, read from the class
 * path). Each answer is worked out from the request; favorites changes live in memory only.
 * "retired_goods" are off sale (listed nowhere) but may still sit in a user's favorites.
 * Answers: {"status":0,"data":...}, errors {"status":n,"msg":"..."}; /savings answers the
 * ResponseGetCouponTimes envelope itself. Links in the data that start with "page/" or "files/"
 * are served by this server and handed out as absolute URLs.
 * Run alone: java -cp <test-classes>:<gson jar> com.garratia.shoppingguide.server.GuideServer [port]
 */
package com.garratia.shoppingguide.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class GuideServer {

    private static final String TOKEN_PREFIX = "tk_";

    private static final Gson GSON = new Gson();
    private final JsonObject data;
    /** Goods on sale, in data order. */
    private final List<JsonObject> catalogue = new ArrayList<>();
    /** All goods (on sale and retired) by id. */
    private final Map<String, JsonObject> byId = new HashMap<>();
    /** Each user's favorite goods ids (by name), newest first; changed by add and delete. */
    private final Map<String, List<String>> favorites = new HashMap<>();
    private final HttpServer http;

    private GuideServer(int port) throws IOException {
        try (InputStream in = GuideServer.class.getResourceAsStream("guide-data.json")) {
            if (in == null) throw new IOException("guide-data.json not on the class path");
            data = JsonParser.parseReader(new InputStreamReader(in, UTF_8)).getAsJsonObject();
        }
        for (String list : new String[]{"goods", "retired_goods"}) {
            for (JsonElement e : data.getAsJsonArray(list)) {
                JsonObject g = e.getAsJsonObject();
                if (!g.has("link")) g.addProperty("link", "page/item/" + g.get("id").getAsString());
                byId.put(g.get("id").getAsString(), g);
                if (list.equals("goods")) catalogue.add(g);
            }
        }
        for (JsonElement u : data.getAsJsonArray("users")) {
            List<String> ids = new ArrayList<>();
            u.getAsJsonObject().getAsJsonArray("favorites").forEach(id -> ids.add(id.getAsString()));
            favorites.put(u.getAsJsonObject().get("name").getAsString(), ids);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port). */
    public static GuideServer start(int port) {
        try {
            return new GuideServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        GuideServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("GuideServer on " + server.base());
    }

    private String base() {
        return "http://127.0.0.1:" + port() + "/";
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            JsonElement file = data.getAsJsonObject("files").get(path.replaceFirst("^/files/", ""));
            if (path.startsWith("/files/") && file != null) {
                String type = path.endsWith(".png") ? "image/png" : "application/vnd.android.package-archive";
                send(ex, 200, type, Base64.getDecoder().decode(file.getAsString()));
                return;
            }
            if (path.startsWith("/page/")) { // a plain page for each link the data hands out
                String title = path.substring(6).replaceAll("[^A-Za-z0-9/_-]", "");
                send(ex, 200, "text/html; charset=utf-8", ("<html><h1>" + title + "</h1></html>").getBytes(UTF_8));
                return;
            }
            Map<String, String> q = params(ex);
            JsonObject answer = switch (path) {
                case "/categories" -> ok(data.get("categories"));
                case "/goods" -> goods(q);
                case "/suggest" -> suggest(q.getOrDefault("prefix", ""));
                case "/hotwords" -> ok(data.get("hot_words"));
                case "/home" -> ok(resolve(data.getAsJsonObject("home")));
                case "/links" -> ok(resolve(data.getAsJsonObject("links")));
                case "/version" -> version();
                case "/login" -> login(q.getOrDefault("name", "").trim());
                case "/favorites", "/favorites/add", "/favorites/delete" -> favorites(path, q);
                case "/savings" -> savings(q);
                default -> null;
            };
            if (answer == null) {
                sendJson(ex, 404, error(404, "no such endpoint: " + path));
                return;
            }
            sendJson(ex, 200, answer);
        } catch (RuntimeException e) {
            sendJson(ex, 500, error(500, e.toString()));
        }
    }

    /** Goods filtered by cid, max_price, keyword (all words in the title) and all=1 (also goods without coupon). */
    private JsonObject goods(Map<String, String> q) {
        int cid = (int) num(q, "cid", 0);
        double maxPrice = num(q, "max_price", 0);
        String[] words = q.getOrDefault("keyword", "").trim().toLowerCase().split("\\s+");
        boolean all = "1".equals(q.get("all"));
        int page = Math.max(1, (int) num(q, "page", 1));
        int size = Math.min(100, Math.max(1, (int) num(q, "size", 10)));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject g : catalogue) {
            if (cid > 0 && g.get("cid").getAsInt() != cid) continue;
            if (maxPrice > 0 && g.get("price").getAsDouble() > maxPrice) continue;
            if (!all && g.get("coupon_value").getAsDouble() <= 0) continue;
            String title = g.get("title").getAsString().toLowerCase();
            boolean match = true;
            for (String w : words) match &= title.contains(w);
            if (match) hits.add(g);
        }
        JsonArray list = new JsonArray();
        double saving = 0;
        for (int i = 0; i < hits.size(); i++) {
            saving += hits.get(i).get("coupon_value").getAsDouble();
            if (i >= (page - 1) * size && i < page * size) list.add(resolve(hits.get(i)));
        }
        return ok(obj("list", list, "total", hits.size(), "page", page, "size", size, "saving", Math.round(saving)));
    }

    /** Hot words and goods titles starting with the prefix (at most 10). */
    private JsonObject suggest(String prefix) {
        String p = prefix.trim().toLowerCase();
        JsonArray list = new JsonArray();
        List<String> names = new ArrayList<>();
        data.getAsJsonArray("hot_words").forEach(e -> names.add(e.getAsJsonObject().get("name").getAsString()));
        catalogue.forEach(g -> names.add(g.get("title").getAsString()));
        names.stream().filter(n -> !p.isEmpty() && n.toLowerCase().startsWith(p)).distinct().limit(10).forEach(list::add);
        return ok(list);
    }

    private JsonObject version() {
        JsonObject v = data.getAsJsonObject("version");
        return ok(obj("version_code", v.get("version_code"), "version_name", v.get("version_name"),
                "url", base() + "files/" + v.get("file").getAsString()));
    }

    private JsonObject login(String name) {
        if (name.isEmpty()) return error(1, "name is empty");
        return ok(obj("name", name,
                "token", TOKEN_PREFIX + Base64.getUrlEncoder().withoutPadding().encodeToString(name.getBytes(UTF_8))));
    }

    /** The user a token stands for, or null. */
    private static String user(Map<String, String> q) {
        String token = q.getOrDefault("token", "");
        if (!token.startsWith(TOKEN_PREFIX)) return null;
        try {
            String name = new String(Base64.getUrlDecoder().decode(token.substring(TOKEN_PREFIX.length())), UTF_8);
            return name.trim().isEmpty() ? null : name;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private JsonObject favorites(String path, Map<String, String> q) {
        String user = user(q);
        if (user == null) return error(2, "not signed in");
        List<String> mine = favorites.computeIfAbsent(user, k -> new ArrayList<>());
        if (path.endsWith("/add")) {
            String id = q.getOrDefault("id", "");
            if (!catalogue.contains(byId.get(id))) return error(3, "no such goods: " + id);
            mine.remove(id);
            mine.add(0, id);
        } else if (path.endsWith("/delete")) {
            mine.removeAll(List.of(q.getOrDefault("ids", "").split(",")));
        }
        long now = System.currentTimeMillis() / 1000;
        JsonArray list = new JsonArray();
        int valid = 0;
        for (String id : mine) {
            list.add(resolve(byId.get(id)));
            if (byId.get(id).get("coupon_end").getAsLong() > now) valid++;
        }
        return ok(obj("list", list, "valid", valid, "invalid", list.size() - valid));
    }

    /** The user's coupon savings as the ResponseGetCouponTimes envelope. */
    private JsonObject savings(Map<String, String> q) {
        String user = user(q);
        if (user == null) return error(2, "not signed in");
        JsonArray entries = new JsonArray();
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("name").getAsString().equals(user)) {
                entries = u.getAsJsonObject().getAsJsonArray("savings");
            }
        }
        return obj("status", 0, "page", 1, "total", entries.size(), "size", entries.size(),
                "data", obj("total_saving", entries), "cac_id", user, "server_time", System.currentTimeMillis() / 1000);
    }

    /** A copy whose "page/..." and "files/..." values are absolute URLs on this server. */
    private JsonObject resolve(JsonObject o) {
        JsonObject copy = o.deepCopy();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()
                    && (v.getAsString().startsWith("page/") || v.getAsString().startsWith("files/"))) {
                copy.addProperty(e.getKey(), base() + v.getAsString());
            }
        }
        return copy;
    }

    /** A JSON object from key, value pairs. */
    private static JsonObject obj(Object... keyValues) {
        JsonObject out = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) out.add((String) keyValues[i], GSON.toJsonTree(keyValues[i + 1]));
        return out;
    }

    private static JsonObject ok(JsonElement payload) {
        return obj("status", 0, "data", payload);
    }

    private static JsonObject error(int status, String msg) {
        return obj("status", status, "msg", msg);
    }

    private static double num(Map<String, String> q, String key, double fallback) {
        try {
            return Double.parseDouble(q.get(key));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** Query string parameters, plus a form-encoded body on POST. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), UTF_8);
            q.put(key, eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), UTF_8));
        }
        return q;
    }

    private void sendJson(HttpExchange ex, int code, JsonObject body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
