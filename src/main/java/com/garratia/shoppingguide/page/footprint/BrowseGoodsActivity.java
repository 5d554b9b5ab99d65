/*
 * Shows the locally stored footprint. onCreate reads every browsed goods from GuideDb once, latest
 * first, and hands the goods to a GoodsAdapter whose click opens the goods' link with an
 * ACTION_VIEW intent. An empty message shows when nothing was browsed. The list is not re-read
 * while the activity stays open.
 */
package com.garratia.shoppingguide.page.footprint;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app797400.R;
import com.garratia.shoppingguide.cache.db.GuideDb;
import com.garratia.shoppingguide.model.NormGoodsBean;
import com.garratia.shoppingguide.page.index.home.GoodsAdapter;

import java.util.List;

/**
 * 浏览足迹: the browsed goods, latest first; a tap opens the goods' link.
 */
public class BrowseGoodsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_goods);
        // A synchronous database read on the main thread, done once per creation.
        List<NormGoodsBean> goods = GuideDb.listBrowsed(this);
        GoodsAdapter adapter = new GoodsAdapter(new GoodsAdapter.OnGoodsClickListener() {
            @Override
            public void onGoodsClick(NormGoodsBean item) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLink())));
            }
        });
        adapter.setGoods(goods, false);
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler_browse_goods);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        // Only the empty message toggles; the recycler stays in place with no rows.
        findViewById(R.id.tv_browse_empty).setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
