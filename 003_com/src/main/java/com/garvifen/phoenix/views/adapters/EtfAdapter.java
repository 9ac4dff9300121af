/*
 * Lists ETF quotes as rows with name, symbol, latest price, percent change and a fixed market
 * label, and opens the stock when a row is tapped. Each bind creates an EtfItemClickListener
 * carrying the row's symbol and bean. The click comes back to onEtfClick, which logs an analytics
 * event labeled with the symbol. It then routes using the bean's own symbol, name and sty value.
 */
package com.garvifen.phoenix.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.domain.model.StockListBean;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.router.AppRouter;
import com.garvifen.phoenix.mvp.model.StockDisplayUtils;
import com.garvifen.phoenix.prefs.Analytics;

public class EtfAdapter extends BaseListAdapter<RecyclerView.ViewHolder, StockListBean.EtfBean.SlBean> {

    private Context context;

    public EtfAdapter(Context context) {
        this.context = context;
    }

    /**
     * The first argument is used only as the analytics label; routing reads symbol, name and sty
     * from the bean.
     */
    final void onEtfClick(String s, StockListBean.EtfBean.SlBean bean, View v) {
        Analytics.onEvent(context,"stock_market_ETF_click", s);
        new AppRouter().openStockMarket(context, bean.getS() ,bean.getNc(), bean.getSty());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        final StockListBean.EtfBean.SlBean bean = (StockListBean.EtfBean.SlBean) items.get(position);
        EtfViewHolder etfViewHolder = (EtfViewHolder) viewHolder;
        String name = bean.getNc();
        String symbol = bean.getS();
        Float latestPrice = bean.getCr();
        Float rangePer = bean.getUlr();
        int sty = bean.getSty();
        String market = bean.getMtc();
        String symbolForClick = bean.getS();
        // StockDisplayUtils fills both number views; the price call also receives sty along with
        // the value.
        StockDisplayUtils.setPrice(context, etfViewHolder.latestPriceView, latestPrice, sty);
        StockDisplayUtils.setChangeColor(context, etfViewHolder.rangePerView, rangePer);
        // The country text is the same string resource on every row, not a value taken from the
        // bean.
        etfViewHolder.countryView.setText(context.getResources().getString(R.string.stock_us_market));
        etfViewHolder.nameView.setText(name);
        etfViewHolder.symbolView.setText(symbol);

        // The listener and background are reset on every bind, so a recycled row does not keep the
        // previous bean's click target.
        etfViewHolder.itemView.setOnClickListener(EtfItemClickListener.create(this, symbolForClick, bean));
        etfViewHolder.itemView.setBackgroundResource(R.drawable.stock_bg_listitem_selector);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.stock_list_item_us_stock, parent, false);
        return new EtfViewHolder(view);
    }

    /**
     * View lookups run once per created holder, so a bind only sets text and listeners.
     */
    private class EtfViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView symbolView;
        private TextView latestPriceView;
        private TextView rangePerView;
        private TextView countryView;

        public EtfViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name_cn);
            symbolView = (TextView) itemView.findViewById(R.id.symbol);
            latestPriceView = (TextView) itemView.findViewById(R.id.latest_price);
            rangePerView = (TextView) itemView.findViewById(R.id.range_per);
            countryView = (TextView) itemView.findViewById(R.id.country);
        }
    }
}
