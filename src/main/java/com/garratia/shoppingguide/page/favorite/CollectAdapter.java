/*
 * Splits a favorites list into valid and invalid goods by coupon end time and shows them as one
 * list, with valid rows first. The per-row checkboxes and both check-all actions share one set of
 * checked goods ids, and the presenter reads that set back through getCheckedIds to delete.
 * setGoods fills both lists and drops every check, and setEditing decides whether checkboxes show
 * at all.
 */
package com.garratia.shoppingguide.page.favorite;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dataoke.shoppingguide.app797400.R;
import com.garratia.shoppingguide.model.NormGoodsBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 收藏列表适配器: the valid favorites, then the invalid ones (marked); checkboxes in edit mode.
 */
public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.Holder> {

    private final List<NormGoodsBean> valid = new ArrayList<>();
    private final List<NormGoodsBean> invalid = new ArrayList<>();
    /**
     * Holds ids, not positions, so a check survives rebinding and recycling; goods sharing an id
     * share one check.
     */
    private final Set<String> checked = new HashSet<>();
    private boolean editing;

    /** A favorite whose coupon ended at or before now (epoch seconds) is invalid; clears the checks. */
    public void setGoods(List<NormGoodsBean> goods, long now) {
        valid.clear();
        invalid.clear();
        // Clearing here keeps ids of goods no longer listed out of getCheckedIds.
        checked.clear();
        // Strictly greater means a coupon ending exactly at now is invalid, and coupon_end 0 is
        // invalid for any positive now.
        for (NormGoodsBean g : goods) {
            (g.getCoupon_end() > now ? valid : invalid).add(g);
        }
        notifyDataSetChanged();
    }

    public int getValidCount() {
        return valid.size();
    }

    public int getInvalidCount() {
        return invalid.size();
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
        notifyDataSetChanged();
    }

    /** Checks or unchecks every item of the valid or the invalid list. */
    public void checkAll(boolean invalidList, boolean check) {
        for (NormGoodsBean g : invalidList ? invalid : valid) {
            // Only this list's ids change, so checks made in the other list stay as they were.
            if (check) checked.add(g.getId());
            else checked.remove(g.getId());
        }
        notifyDataSetChanged();
    }

    public List<String> getCheckedIds() {
        // A copy, so later checks don't change the caller's list; its order follows the HashSet,
        // not the screen.
        return new ArrayList<>(checked);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Positions below valid.size() map to valid, and the rest map to invalid shifted by
        // valid.size(); with 3 valid and 2 invalid, position 4 shows invalid.get(1).
        boolean isInvalid = position >= valid.size();
        final NormGoodsBean goods = isInvalid ? invalid.get(position - valid.size()) : valid.get(position);
        holder.cbx.setVisibility(editing ? View.VISIBLE : View.GONE);
        holder.cbx.setChecked(checked.contains(goods.getId()));
        // A new listener per bind captures this row's goods, so a recycled holder never toggles
        // the previous item's id; no notify is needed because the box already shows its new state.
        holder.cbx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((CheckBox) v).isChecked()) checked.add(goods.getId());
                else checked.remove(goods.getId());
            }
        });
        holder.title.setText(goods.getTitle());
        holder.price.setText("¥" + goods.getPrice());
        holder.invalid.setVisibility(isInvalid ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return valid.size() + invalid.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CheckBox cbx;
        final TextView title;
        final TextView price;
        final TextView invalid;

        Holder(View itemView) {
            super(itemView);
            cbx = (CheckBox) itemView.findViewById(R.id.cbx_collect);
            title = (TextView) itemView.findViewById(R.id.tv_collect_title);
            price = (TextView) itemView.findViewById(R.id.tv_collect_price);
            invalid = (TextView) itemView.findViewById(R.id.tv_collect_invalid);
        }
    }
}
