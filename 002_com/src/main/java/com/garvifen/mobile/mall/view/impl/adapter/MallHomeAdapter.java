package com.garvifen.mobile.mall.view.impl.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.mobile.mall.datamodel.MallHomeRawDataModel;
import com.garvifen.mobile.mall.model.MallHomeRawItemDataModel;
import com.garvifen.mobile.mall.view.impl.activity.MallShopHomeActivity;
import com.garvifen.mobile.view.AmountFormatter;
import com.garvifen.ui.listview.adapter.BaseAdapter;

import java.util.List;

/**
 * The rows of the mall home: each row's name and its items with their points.
 */
public class MallHomeAdapter extends BaseAdapter<MallHomeAdapter.ItemHolder, MallHomeRawDataModel> {

    private final MallShopHomeActivity context;

    public MallHomeAdapter(MallShopHomeActivity context) {
        this.context = context;
    }

    /** Replaces the rows (none for a page without results). */
    public void setData(List<MallHomeRawDataModel> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** Appends a further page's rows. */
    public void addData(List<MallHomeRawDataModel> data) {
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
        MallHomeRawDataModel item = getItem(position);
        holder.title.setText(item.getName());
        StringBuilder goods = new StringBuilder();
        if (item.getItems() != null) {
            for (MallHomeRawItemDataModel each : item.getItems()) {
                goods.append(goods.length() > 0 ? "\n" : "").append(each.getPcName()).append("  ")
                        .append(context.getString(R.string.mall_points_value, AmountFormatter.getFormatter().format(each.getPriceCost())));
            }
        }
        holder.detail.setText(goods);
        holder.action.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(context.getMallHomeViewClickListener());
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
