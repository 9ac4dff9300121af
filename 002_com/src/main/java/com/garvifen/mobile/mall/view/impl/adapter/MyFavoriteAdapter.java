package com.garvifen.mobile.mall.view.impl.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.mobile.mall.model.MallAttontionItemDataModel;
import com.garvifen.mobile.mall.view.impl.activity.MyFavoriteActivity;
import com.garvifen.mobile.view.AmountFormatter;
import com.garvifen.ui.listview.adapter.BaseAdapter;

import java.util.List;

/**
 * The rows of the favourite goods: name, points, and a button that cancels the favourite.
 */
public class MyFavoriteAdapter extends BaseAdapter<MyFavoriteAdapter.ItemHolder, MallAttontionItemDataModel> {

    private final MyFavoriteActivity context;

    public MyFavoriteAdapter(MyFavoriteActivity context) {
        this.context = context;
    }

    /** Replaces the rows (none for a page without results). */
    public void setData(List<MallAttontionItemDataModel> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** Appends a further page's rows. */
    public void addData(List<MallAttontionItemDataModel> data) {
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
        MallAttontionItemDataModel item = getItem(position);
        final String productId = item.getProductId();
        holder.title.setText(item.getNameMobile());
        holder.detail.setText(context.getString(R.string.mall_points_value, AmountFormatter.getFormatter().format(item.getPointsSpend())));
        holder.action.setText(R.string.mall_favorite_cancel);
        holder.action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.cancelMyFavorite(productId);
            }
        });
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
