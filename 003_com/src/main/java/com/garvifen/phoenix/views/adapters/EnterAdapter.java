/*
 * Shows entry tiles, each an image and a name, and routes a tap on a tile to the tile's open URL.
 * Binding attaches an EnterClickListener that calls onEnterClick with the bound bean. That method
 * checks whether the URL contains the simulated-trading path. If it does and the user is signed
 * out, it goes to login with the trade screen as the target instead of routing straight to the
 * URL.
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
import com.garvifen.domain.model.StockListBean;
import com.garvifen.model.client.SessionHelper;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.router.AppRouter;
import com.garvifen.phoenix.views.activities.trade.SimStockTradeActivity_;

public class EnterAdapter extends BaseListAdapter<RecyclerView.ViewHolder, StockListBean.EnterBean> {

    private Context context;

    public EnterAdapter(Context context) {
        this.context = context;
    }

    /**
     * Expects a non-null open URL, since contains is called on it directly. Any URL without the
     * simulated-trading path is routed directly whatever the login state.
     */
    void onEnterClick(StockListBean.EnterBean bean, View v) {
        if (bean.getOpenurl().contains("/appfsk/stocksimulatetrading")) {

            if (SessionHelper.isLoggedIn(context)) {
                new AppRouter().insertRouterUrl(context, bean.getOpenurl());
            } else {
                // The login route gets an intent for the simulated-trade screen, not the bean's
                // URL.
                Intent i = new Intent(context, SimStockTradeActivity_.class);
                new AppRouter().openLoginRouted(context, i);
            }

        } else {
            new AppRouter().insertRouterUrl(context, bean.getOpenurl());
        }
    }

    private class EnterViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        SimpleDraweeView imageView;

        public EnterViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.image);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        StockListBean.EnterBean bean = (StockListBean.EnterBean) items.get(position);
        EnterViewHolder enterViewHolder = (EnterViewHolder) viewHolder;
        enterViewHolder.imageView.setImageURI(Uri.parse(bean.getImgurl()));
        enterViewHolder.nameView.setText(bean.getName());
        enterViewHolder.itemView.setBackgroundResource(R.drawable.stock_bg_listitem_selector);
        // A new listener on every bind keeps a recycled holder's click tied to the bean it now
        // shows.
        enterViewHolder.itemView.setOnClickListener(EnterClickListener.create(this, bean));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView attaches
        // the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.stock_list_item_header_enter, parent, false);
        return new EnterViewHolder(view);
    }
}
