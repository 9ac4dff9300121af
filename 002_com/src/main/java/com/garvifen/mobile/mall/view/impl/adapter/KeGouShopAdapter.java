package com.garvifen.mobile.mall.view.impl.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.mobile.mall.model.MallBuyItemDataModel;
import com.garvifen.mobile.view.AmountFormatter;
import com.garvifen.ui.listview.adapter.BaseAdapter;

import java.util.List;

/**
 * The rows of the goods the user's points can buy: name and points needed.
 */
public class KeGouShopAdapter extends BaseAdapter<KeGouShopAdapter.ItemHolder, MallBuyItemDataModel> {

    private final android.content.Context context;

    public KeGouShopAdapter(android.content.Context context) {
        this.context = context;
    }

    /** Replaces the rows (none for a page without results). */
    public void setData(List<MallBuyItemDataModel> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** Appends a further page's rows. */
    public void addData(List<MallBuyItemDataModel> data) {
        if (data != null) {
            addItems(data);
        }
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(inflateView(parent, R.layout.mall_list_item));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MallBuyItemDataModel item = getItem(position);
        holder.title.setText(item.getName());
        holder.detail.setText(context.getString(R.string.mall_points_value, AmountFormatter.getFormatter().format(item.getPointsNeeded())));
        holder.action.setVisibility(View.GONE);
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView detail;
        final TextView action;

        ItemHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.mall_item_title);
            detail = (TextView) view.findViewById(R.id.mall_item_detail);
            action = (TextView) view.findViewById(R.id.mall_item_action);
        }
    }
}
