package com.garratia.shoppingguide.cache.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garratia.shoppingguide.model.NormGoodsBean;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * 本地存储: the phone's own SQLite store: the search history and the browsed goods (footprint).
 * Both lists are latest first without repeats: adding an entry again moves it to the top.
 */
public class GuideDb extends SQLiteOpenHelper {

    private static final String HISTORY = "search_history";
    private static final String FOOTPRINT = "footprint";
    private static final String[] GOODS_COLUMNS = {
            "goods_id", "title", "price", "original_price", "coupon_value", "coupon_end", "cid", "link"};

    private GuideDb(Context context) {
        super(context.getApplicationContext(), "guide.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + HISTORY
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, keyword TEXT NOT NULL UNIQUE)");
        db.execSQL("CREATE TABLE " + FOOTPRINT + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " goods_id TEXT NOT NULL UNIQUE, title TEXT, price REAL, original_price REAL,"
                + " coupon_value REAL, coupon_end INTEGER, cid INTEGER, link TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + HISTORY);
        db.execSQL("DROP TABLE IF EXISTS " + FOOTPRINT);
        onCreate(db);
    }

    /** Puts a keyword (trimmed; empty ones are ignored) at the top of the search history. */
    public static void addKeyword(Context context, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) return;
        ContentValues values = new ContentValues();
        values.put("keyword", keyword.trim());
        moveToTop(context, HISTORY, "keyword", values);
    }

    /** The search history, latest first. */
    public static List<String> listKeywords(Context context) {
        return list(context, HISTORY, new String[]{"keyword"}, c -> c.getString(0));
    }

    /** Empties the search history. */
    public static void clearKeywords(Context context) {
        GuideDb helper = new GuideDb(context);
        try {
            helper.getWritableDatabase().delete(HISTORY, null, null);
        } finally {
            helper.close();
        }
    }

    /** Puts a browsed goods (by id) at the top of the footprint. */
    public static void addBrowsed(Context context, NormGoodsBean goods) {
        if (goods == null || goods.getId() == null) return;
        ContentValues values = new ContentValues();
        values.put("goods_id", goods.getId());
        values.put("title", goods.getTitle());
        values.put("price", goods.getPrice());
        values.put("original_price", goods.getOriginal_price());
        values.put("coupon_value", goods.getCoupon_value());
        values.put("coupon_end", goods.getCoupon_end());
        values.put("cid", goods.getCid());
        values.put("link", goods.getLink());
        moveToTop(context, FOOTPRINT, "goods_id", values);
    }

    /** The browsed goods, latest first. */
    public static List<NormGoodsBean> listBrowsed(Context context) {
        return list(context, FOOTPRINT, GOODS_COLUMNS, c -> {
            NormGoodsBean goods = new NormGoodsBean();
            goods.setId(c.getString(0));
            goods.setTitle(c.getString(1));
            goods.setPrice(c.getDouble(2));
            goods.setOriginal_price(c.getDouble(3));
            goods.setCoupon_value(c.getDouble(4));
            goods.setCoupon_end(c.getLong(5));
            goods.setCid(c.getInt(6));
            goods.setLink(c.getString(7));
            return goods;
        });
    }

    /** All rows of a table, newest first, each turned into an item by row. */
    private static <T> List<T> list(Context context, String table, String[] columns, Function<Cursor, T> row) {
        List<T> items = new ArrayList<>();
        GuideDb helper = new GuideDb(context);
        try (Cursor c = helper.getReadableDatabase().query(table, columns, null, null, null, null, "_id DESC")) {
            while (c.moveToNext()) items.add(row.apply(c));
        } finally {
            helper.close();
        }
        return items;
    }

    /** Deletes the row with the same key, then inserts the values as the newest row. */
    private static void moveToTop(Context context, String table, String key, ContentValues values) {
        GuideDb helper = new GuideDb(context);
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();
            try {
                db.delete(table, key + " = ?", new String[]{values.getAsString(key)});
                db.insertOrThrow(table, null, values);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            helper.close();
        }
    }
}
