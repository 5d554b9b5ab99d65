/*
 * Shows a list of goods in a RecyclerView: setGoods replaces or extends the backing list and
 * redraws everything. Each bound row shows title, price and coupon, and a tap hands that row's
 * goods to the listener given at construction.
 */
package com.garratia.shoppingguide.page.index.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app797400.R;
import com.garratia.shoppingguide.model.NormGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表适配器: title, price and coupon of each goods; a tap goes to the listener.
 */
public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.Holder> {

    public interface OnGoodsClickListener {
        void onGoodsClick(NormGoodsBean goods);
    }

    private final List<NormGoodsBean> goodsList = new ArrayList<>();
    private final OnGoodsClickListener listener;

    public GoodsAdapter(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the backing list itself, so changes made through it are not announced to the
     * RecyclerView until the next setGoods.
     */
    public List<NormGoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoods(List<NormGoodsBean> goods, boolean append) {
        if (!append) {
            goodsList.clear();
        }
        goodsList.addAll(goods);
        // Redraws every row, whether the goods were appended or replaced.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final NormGoodsBean goods = goodsList.get(position);
        holder.title.setText(goods.getTitle());
        holder.price.setText("¥" + goods.getPrice());
        // The text is cleared when there is no coupon, so a recycled row keeps no old value; a
        // coupon_value of 5 shows 券 ¥5.
        holder.coupon.setText(goods.getCoupon_value() > 0 ? "券 ¥" + goods.getCoupon_value() : "");
        // The listener is set again on each bind so that it captures the goods now at this
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGoodsClick(goods);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView price;
        final TextView coupon;

        Holder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            coupon = (TextView) itemView.findViewById(R.id.tv_goods_coupon);
        }
    }
}
