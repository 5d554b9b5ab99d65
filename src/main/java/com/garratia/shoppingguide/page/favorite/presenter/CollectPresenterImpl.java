/*
 * Drives the favorites page. init attaches the adapter and click handlers. loadData checks
 * sign-in, fetches favorites with the stored token, and fills the adapter and both counts. delete
 * sends the checked ids and then reloads. The editing flag here is mirrored into the adapter and
 * decides whether the done/manage text, the check-all rows and the checkboxes show. GuideApi
 * delivers callbacks on the main thread, so they touch views directly.
 */
package com.garratia.shoppingguide.page.favorite.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CheckBox;

import com.dataoke.shoppingguide.app797400.R;
import com.garratia.shoppingguide.api.GuideApi;
import com.garratia.shoppingguide.cache.prefs.UserPrefs;
import com.garratia.shoppingguide.model.NormGoodsBean;
import com.garratia.shoppingguide.page.favorite.CollectAdapter;
import com.garratia.shoppingguide.page.favorite.CollectView;
import com.garratia.shoppingguide.util.common.LoginChecker;

import java.util.List;

public class CollectPresenterImpl implements CollectPresenter {

    private final CollectView view;
    private final CollectAdapter adapter = new CollectAdapter();
    /**
     * Starts false; each manage tap flips it and pushes it to the adapter, which keeps its own
     * copy.
     */
    private boolean editing;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        view.getRecyclerGoodsList().setAdapter(adapter);
        // 管理: 编辑模式开关
        view.getLinearCollectManage().setOnClickListener(v -> {
            editing = !editing;
            view.getTvCollectManage().setText(editing ? R.string.collect_done : R.string.collect_manage);
            view.getLinearAllBase().setVisibility(editing ? View.VISIBLE : View.GONE);
            view.getLinearInvalidBase().setVisibility(editing ? View.VISIBLE : View.GONE);
            adapter.setEditing(editing);
        });
        view.getLinearAllCbx().setOnClickListener(v -> checkAll(view.getCheckboxCollectAll(), false));
        view.getLinearInvalidCbx().setOnClickListener(v -> checkAll(view.getCheckboxCollectInvalid(), true));
        view.getLinearCollectDelete().setOnClickListener(v -> delete());
        // 70002 is the only type that shows the loading pane; the reload after a delete passes
        // 70001 and shows none.
        view.getBtnErrorReload().setOnClickListener(v -> loadData(70002));
    }

    @Override
    public void loadData(int type) {
        Context context = view.getHostActivity();
        // Without sign-in no request is made, so the refresh spinner is stopped here because no
        // callback will stop it.
        if (!LoginChecker.isLoggedIn(context)) {
            view.getLinearNotLogin().setVisibility(View.VISIBLE);
            view.getSwipeToLoadLayout().setRefreshing(false);
            return;
        }
        view.getLinearNotLogin().setVisibility(View.GONE);
        view.getLinearErrorReload().setVisibility(View.GONE);
        if (type == 70002) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        GuideApi.favorites(context, UserPrefs.getToken(context), new GuideApi.Callback<List<NormGoodsBean>>() {
            @Override
            public void onSuccess(List<NormGoodsBean> goods) {
                loaded();
                // Seconds, to match coupon_end: at 1,700,000,000,500 ms now is 1,700,000,000, and
                // a coupon ending at that second counts as invalid.
                adapter.setGoods(goods, System.currentTimeMillis() / 1000);
                // setGoods dropped every check, so both check-all boxes are reset to match.
                view.getCheckboxCollectAll().setChecked(false);
                view.getCheckboxCollectInvalid().setChecked(false);
                view.getTvCollectAllNum().setText(String.valueOf(adapter.getValidCount()));
                view.getTvCollectInvalidNum().setText(String.valueOf(adapter.getInvalidCount()));
            }

            @Override
            public void onFailure(String message) {
                loaded();
                view.getLinearErrorReload().setVisibility(View.VISIBLE);
            }
        });
    }

    private void loaded() {
        view.getLinearLoading().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
    }

    private void checkAll(CheckBox box, boolean invalidList) {
        // The row click flips the box itself and then applies its new state; an unchecked box
        // becomes checked, and every goods in that list joins the checked ids.
        box.setChecked(!box.isChecked());
        adapter.checkAll(invalidList, box.isChecked());
    }

    // 删除勾选的收藏, 然后重新加载
    private void delete() {
        List<String> ids = adapter.getCheckedIds();
        if (ids.isEmpty()) {
            return;
        }
        Context context = view.getHostActivity();
        GuideApi.deleteFavorites(context, UserPrefs.getToken(context), ids, new GuideApi.Callback<List<NormGoodsBean>>() {
            @Override
            public void onSuccess(List<NormGoodsBean> left) {
                // The returned list is ignored; reloading refetches favorites and, through
                // setGoods, clears the checks and recounts.
                loadData(70001);
            }

            @Override
            public void onFailure(String message) {
                // Only the reload pane is shown; its button reloads with type 70002.
                view.getLinearErrorReload().setVisibility(View.VISIBLE);
            }
        });
    }
}
