/*
 * Shows one goods list under a title. open packs title, cid, keyword and the all flag into intent
 * extras. onCreate reads them back and places a GoodsListFragment built from them in the frame.
 */
package com.garratia.shoppingguide.page.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app797400.R;
import com.garratia.shoppingguide.page.index.home.GoodsListFragment;

/**
 * 搜索结果: the goods of a keyword or a category under a title.
 */
public class SearchResultActivity extends AppCompatActivity {

    /** cid <= 0 any category; keyword null for none; all: goods without coupons too. */
    public static void open(Context context, String title, int cid, String keyword, boolean all) {
        // These extra names must match the ones onCreate reads; there, a missing cid falls back to
        // 0 and a missing all flag to false.
        context.startActivity(new Intent(context, SearchResultActivity.class).putExtra("title", title)
                .putExtra("cid", cid).putExtra("keyword", keyword).putExtra("all", all));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_search_result_title)).setText(intent.getStringExtra("title"));
        // Only on a fresh start: after a recreation the fragment manager restores the fragment
        // already added, so adding it again would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame_search_result,
                    GoodsListFragment.newInstance("search", intent.getIntExtra("cid", 0), 0,
                            intent.getStringExtra("keyword"), intent.getBooleanExtra("all", false))).commit();
        }
    }
}
