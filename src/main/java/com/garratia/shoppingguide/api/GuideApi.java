package com.garratia.shoppingguide.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.dataoke.shoppingguide.app797400.R;
import com.garratia.shoppingguide.cache.prefs.UserPrefs;
import com.garratia.shoppingguide.model.NormGoodsBean;
import com.garratia.shoppingguide.model.db.Goods_Search_Hot_New;
import com.garratia.shoppingguide.model.db.Today_Classify;
import com.garratia.shoppingguide.page.index.home.bean.HomePickGoods;
import com.garratia.shoppingguide.page.index.home.bean.ResponseGetCouponTimes;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * 接口: the app's one client of its server. Every call runs on a background thread and hands its
 * answer (or failure message) back on the main thread. The base URL is the "api_base_url" setting
 * (preferences "settings"), by default the resource string R.string.api_base_url.
 * Server answers are {"status":0,"data":...}; a non-zero status arrives as onFailure(msg).
 */
public final class GuideApi {

    /** Receives one answer on the main thread. */
    public interface Callback<T> {
        void onSuccess(T data);

        void onFailure(String message);
    }

    /** Goods asked for per page. */
    public static final int PAGE_SIZE = 20;

    private static final String SETTINGS = "settings";
    private static final String KEY_BASE_URL = "api_base_url";
    private static final Gson GSON = new Gson();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "guide-api");
        t.setDaemon(true);
        return t;
    });

    private GuideApi() {
    }

    /** Search hint and float ad of the home page. */
    public static class HomeExtras {
        private String search_hint;
        private String float_image;
        private String float_link;

        public String getSearch_hint() { return search_hint; }
        public String getFloat_image() { return float_image; }
        public String getFloat_link() { return float_link; }
    }

    /** The newest app version and where its package downloads from. */
    public static class AppVersion {
        private int version_code;
        private String version_name;
        private String url;

        public int getVersion_code() { return version_code; }
        public String getVersion_name() { return version_name; }
        public String getUrl() { return url; }
    }

    /** Points the client at another server (stored in the "settings" preferences); null restores the default. */
    public static void setBaseUrl(Context context, String url) {
        context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).edit().putString(KEY_BASE_URL, url).commit();
    }

    /** The base URL in use, always ending with "/". */
    public static String getBaseUrl(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
        String url = prefs.getString(KEY_BASE_URL, null);
        if (url == null || url.isEmpty()) url = context.getString(R.string.api_base_url);
        return url.endsWith("/") ? url : url + "/";
    }

    /** The categories in home-tab order. */
    public static void categories(Context context, Callback<List<Today_Classify>> callback) {
        get(context, "categories", "", listOf(Today_Classify.class), callback);
    }

    /**
     * One page (from 1) of goods, PAGE_SIZE per page: cid <= 0 means any category, maxPrice <= 0 no
     * price cap, keyword null/empty no search (else every word must be in the title); all = false
     * keeps only goods with a coupon. saving is the coupon total of all matches.
     */
    public static void goods(Context context, int cid, double maxPrice, String keyword, boolean all, int page,
                             Callback<HomePickGoods> callback) {
        String query = query("cid", cid > 0 ? String.valueOf(cid) : null,
                "max_price", maxPrice > 0 ? String.valueOf(maxPrice) : null,
                "keyword", keyword, "all", all ? "1" : null,
                "page", String.valueOf(page), "size", String.valueOf(PAGE_SIZE));
        get(context, "goods", query, HomePickGoods.class, callback);
    }

    /** Hot words and goods titles starting with the prefix (at most 10). */
    public static void suggestions(Context context, String prefix, Callback<List<String>> callback) {
        get(context, "suggest", query("prefix", prefix), listOf(String.class), callback);
    }

    /** The hot search words. */
    public static void hotWords(Context context, Callback<List<Goods_Search_Hot_New>> callback) {
        get(context, "hotwords", "", listOf(Goods_Search_Hot_New.class), callback);
    }

    /** The home search hint and float ad (image URL and link). */
    public static void homeExtras(Context context, Callback<HomeExtras> callback) {
        get(context, "home", "", HomeExtras.class, callback);
    }

    /** The newest app version (code, name, package URL; download it with {@link #download}). */
    public static void version(Context context, Callback<AppVersion> callback) {
        get(context, "version", "", AppVersion.class, callback);
    }

    /**
     * The links the personal page opens, by key: orders, cart, feedback, service, about, help,
     * share_link, and the share text as share_text.
     */
    public static void links(Context context, Callback<Map<String, String>> callback) {
        get(context, "links", "", new TypeToken<Map<String, String>>() { }.getType(), callback);
    }

    /** Signs in (any non-empty name); on success stores name and token with UserPrefs and answers the token. */
    public static void login(Context context, final String name, Callback<String> callback) {
        final Context app = context.getApplicationContext();
        request(context, true, "login", query("name", name), root -> {
            String token = root.getAsJsonObject("data").get("token").getAsString();
            UserPrefs.save(app, name, token);
            return token;
        }, callback);
    }

    /** The user's favorites, newest first; one whose coupon_end (seconds) has passed is invalid. */
    public static void favorites(Context context, String token, Callback<List<NormGoodsBean>> callback) {
        request(context, false, "favorites", query("token", token), favoritesParser(), callback);
    }

    /** Deletes the given goods ids from the user's favorites; answers the favorites left. */
    public static void deleteFavorites(Context context, String token, List<String> ids,
                                       Callback<List<NormGoodsBean>> callback) {
        request(context, true, "favorites/delete", query("token", token, "ids", String.join(",", ids)),
                favoritesParser(), callback);
    }

    /** The user's coupon savings; data.total_saving holds {time, coupon_num} entries. */
    public static void savings(Context context, String token, Callback<ResponseGetCouponTimes> callback) {
        request(context, false, "savings", query("token", token),
                root -> GSON.fromJson(root, ResponseGetCouponTimes.class), callback);
    }

    /** Downloads url (absolute, or relative to the base URL) into target; answers target. */
    public static void download(Context context, String url, final File target, Callback<File> callback) {
        final String full = url.startsWith("http") ? url : getBaseUrl(context) + url;
        EXECUTOR.execute(() -> {
            try {
                if (target.getParentFile() != null) target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    fetch(full, null, out);
                }
                deliver(callback, target, null);
            } catch (Exception e) {
                deliver(callback, null, String.valueOf(e));
            }
        });
    }

    private static Function<JsonObject, List<NormGoodsBean>> favoritesParser() {
        return root -> GSON.fromJson(root.getAsJsonObject("data").get("list"), listOf(NormGoodsBean.class));
    }

    private static Type listOf(Class<?> type) {
        return TypeToken.getParameterized(List.class, type).getType();
    }

    private static <T> void get(Context context, String path, String query, Type dataType, Callback<T> callback) {
        request(context, false, path, query, root -> GSON.fromJson(root.get("data"), dataType), callback);
    }

    private static <T> void request(Context context, final boolean post, String path, final String query,
                                    final Function<JsonObject, T> parser, final Callback<T> callback) {
        final String url = getBaseUrl(context) + path + (post || query.isEmpty() ? "" : "?" + query);
        EXECUTOR.execute(() -> {
            try {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                fetch(url, post ? query : null, body);
                JsonObject root = JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject();
                int status = root.has("status") ? root.get("status").getAsInt() : -1;
                JsonElement msg = root.get("msg");
                if (status == 0) deliver(callback, parser.apply(root), null);
                else deliver(callback, null, msg != null ? msg.getAsString() : "status " + status);
            } catch (Exception e) {
                deliver(callback, null, String.valueOf(e));
            }
        });
    }

    /** GETs url (or POSTs the form body when it is not null) and copies the answer into out. */
    private static void fetch(String url, String postBody, OutputStream out) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(15000);
        try {
            if (postBody != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                try (OutputStream request = conn.getOutputStream()) {
                    request.write(postBody.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (conn.getResponseCode() >= 400) throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
            try (InputStream in = conn.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
        } finally {
            conn.disconnect();
        }
    }

    /** key, value, key, value...; null values are left out. */
    private static String query(String... keyValues) {
        StringBuilder sb = new StringBuilder();
        try {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                if (keyValues[i + 1] == null) continue;
                if (sb.length() > 0) sb.append('&');
                sb.append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    private static <T> void deliver(final Callback<T> callback, final T data, final String error) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) callback.onSuccess(data);
            else callback.onFailure(error);
        });
    }
}
