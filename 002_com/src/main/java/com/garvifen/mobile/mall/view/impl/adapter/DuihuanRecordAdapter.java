package com.garvifen.mobile.mall.view.impl.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.mobile.mall.model.IntegralOrderItemDataModel;
import com.garvifen.ui.listview.adapter.BaseAdapter;

import java.util.List;

/**
 * The rows of the exchange orders: goods, points spent and the order's status.
 */
public class DuihuanRecordAdapter extends BaseAdapter<DuihuanRecordAdapter.ItemHolder, IntegralOrderItemDataModel> {

    private final android.content.Context context;

    public DuihuanRecordAdapter(android.content.Context context) {
        this.context = context;
    }

    /** Replaces the rows (none for a page without results). */
    public void setData(List<IntegralOrderItemDataModel> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** Appends a further page's rows. */
    public void addData(List<IntegralOrderItemDataModel> data) {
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
        IntegralOrderItemDataModel item = getItem(position);
        holder.title.setText(item.getMobileName());
        holder.detail.setText(context.getString(R.string.mall_points_value, item.getTotal_points()));
        holder.action.setText(statusText(item.getOrderStatus()));
    }

    /** Status "2" waits to be sent, "3" is sent, "4" is complete; any other is shown as it is. */
    private String statusText(String status) {
        if ("2".equals(status)) {
            return context.getString(R.string.mall_order_status_wait);
        } else if ("3".equals(status)) {
            return context.getString(R.string.mall_order_status_send);
        } else if ("4".equals(status)) {
            return context.getString(R.string.mall_order_status_complete);
        }
        return status;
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
