/*
 * Shows a row of entry tiles, each an image loaded from a URL plus a name, and opens the tile's
 * link when tapped. Binding reads the entry at the position from the inherited items list, fills
 * the holder built in onCreateViewHolder and attaches a click handler that captures that entry.
 * Links containing the simulated trading path are gated on login: a logged-in user goes straight
 * to the URL, otherwise a login screen is started with the trading screen handed along behind it.
 * All other links open directly.
 */
package com.garvifen.phoenix.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvifen.common.util.AccountUtils;
import com.garvifen.domain.model.StockListBean;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.impl.Login_;
import com.garvifen.phoenix.navigation.Navigator;
import com.garvifen.phoenix.views.activities.trade.SimStockTradeActivity_;

public class HeaderEnterAdapter extends BaseAdapter<RecyclerView.ViewHolder, StockListBean.EnterBean> {
    /**
     * Context used by the click handler for every navigation call; held for the adapter's
     * lifetime.
     */
    private Context context;

    public HeaderEnterAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent with attachToRoot false keeps the parent's layout params
        // for the row while leaving it to RecyclerView to add the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stock_list_item_header_enter, parent, false);
        return new EnterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final StockListBean.EnterBean bean = items.get(position);
        EnterViewHolder viewHolder = (EnterViewHolder) holder;
        viewHolder.imageView.setImageURI(Uri.parse(bean.getImgurl()));
        viewHolder.nameView.setText(bean.getName());
        viewHolder.itemView.setBackgroundResource(R.drawable.stock_bg_listitem_selector);
        // The lambda captures this bind's entry, so a recycled holder gets a new listener pointing
        // at its new entry instead of the old one.
        viewHolder.itemView.setOnClickListener(v -> openEnterItem(bean, v));
    }

    private void openEnterItem(StockListBean.EnterBean bean, View v) {
        // Plain substring match, so any URL containing the path takes this branch whatever its
        // host or query; getOpenurl must not be null, since contains is called on it.
        if (bean.getOpenurl().contains("/appfsk/stocksimulatetrading")) {
            if (AccountUtils.isLoggedIn()) {
                new Navigator().openUrl(context, bean.getOpenurl());
            } else {
                // Log in first, then continue to the simulated trading screen
                Intent intent = new Intent(context, SimStockTradeActivity_.class);
                Intent i1 = new Intent(context, Login_.class);
                // The login intent and the trading intent are passed together, with the login
                // screen as the one to start and the trading screen as the target that follows.
                new Navigator().startWithLogin(context, i1, intent, 1024);
            }
        } else {
            new Navigator().openUrl(context, bean.getOpenurl());
        }
    }

    /**
     * Holds the name and image views looked up once at creation, so binding does no view searches.
     */
    private class EnterViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        SimpleDraweeView imageView;

        public EnterViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.name);
            this.imageView = (SimpleDraweeView) itemView.findViewById(R.id.image);

        }
    }
}
