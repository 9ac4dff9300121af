/*
 * Lists the stocks of one category, one row per StockMoreListBean, showing name, symbol, market
 * label, price and change. The category string set through setMarket decides which analytics label
 * a row tap records before AppRouter opens the stock's page. Row taps reach onQuestionClick
 * through QuestionClickListener, which captures the symbol, name and stock type at bind time.
 */
package com.garvifen.phoenix.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.domain.model.StockMoreListBean;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.router.AppRouter;
import com.garvifen.phoenix.mvp.model.StockDisplayUtils;
import com.garvifen.phoenix.prefs.Analytics;
import com.garvifen.phoenix.views.activities.StockMoreActivity_;

public class MoreStockAdapter extends BaseListAdapter<RecyclerView.ViewHolder, StockMoreListBean> {
  private Context context;
  private String market;

  public MoreStockAdapter(Context context) {
    this.context = context;
  }

  /**
   * Starts the more-stocks activity with no extras.
   */
  void onMoreClick(View v) {
    StockMoreActivity_.intent(context).start();
  }

  /**
   * For the first three cases the market string calls equalsIgnoreCase itself, so setMarket must
   * have been called with a non-null value before any tap. A value matching none of the six cases
   * records no event but still opens the stock.
   */
  final void onQuestionClick(String symbol, String name, int type, View v) {
    if (market.equalsIgnoreCase("china"))
      Analytics.trackEvent(context, "open_account_done_question_click", "China_concepts_stock");
    else if (market.equalsIgnoreCase("star"))
      Analytics.trackEvent(context, "open_account_done_question_click", "featured_stock");
    else if (market.equalsIgnoreCase("hot"))
      Analytics.trackEvent(context, "open_account_done_question_click", "top_dividend_stock");
    else if ("cetf".equalsIgnoreCase(market))
      Analytics.trackEvent(context, "open_account_done_question_click", "China_ETF");
    else if ("aetf".equalsIgnoreCase(market))
      Analytics.trackEvent(context, "open_account_done_question_click", "US_market_index_ETF");
    else if ("metf".equalsIgnoreCase(market))
      Analytics.trackEvent(context, "open_account_done_question_click", "commodity_ETF");

    AppRouter appRouter = new AppRouter();
    appRouter.openStockMarket(context, symbol, name, type);
  }


  public void setMarket(String type) {
    market = type;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflateItem(parent, R.layout.stock_list_item_us_stock);
    return new MoreStockHolder(view);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Lets the base class tag the row with its item before the row's own views are filled.
    super.onBindViewHolder(holder, position);

    MoreStockHolder moreHolder = (MoreStockHolder) holder;
    holder.itemView.setOnClickListener(MoreClickListener.create(this));

    StockMoreListBean bean = items.get(position);

    String symbol = bean.s;
    String nc = bean.nc;
    Float cr = bean.cr;
    Float rang = bean.ulr;
    int type = bean.sty;

    // A null or empty name shows as blank text.
    moreHolder.nameView.setText(TextUtils.isEmpty(nc) ? "" : nc);
    moreHolder.symbolView.setText(symbol);
    moreHolder.countryView.setText(context.getResources().getString(R.string.stock_us_market));
    // Price formatting depends on the stock type, and the change color is chosen from the ulr
    // value.
    StockDisplayUtils.setPrice(context, moreHolder.priceView, cr, type);
    StockDisplayUtils.setChangeColor(context, moreHolder.rangeView, rang);

    // This listener is the one in place once binding finishes, so a row tap goes to
    // onQuestionClick with this row's symbol, name and type.
    moreHolder.itemView.setOnClickListener(QuestionClickListener.create(this, symbol, nc, type));

    // Reapplied on every bind so that a recycled row keeps the pressed-state background.
    moreHolder.itemView.setBackgroundResource(R.drawable.stock_bg_listitem_selector);
  }

  private class MoreStockHolder extends RecyclerView.ViewHolder {
    public TextView countryView;
    public TextView nameView;
    public TextView symbolView;
    public TextView rangeView;
    public TextView priceView;

    public MoreStockHolder(View itemView) {
      super(itemView);
      countryView = (TextView) itemView.findViewById(R.id.country);
      nameView = (TextView) itemView.findViewById(R.id.name_cn);
      symbolView = (TextView) itemView.findViewById(R.id.symbol);
      rangeView = (TextView) itemView.findViewById(R.id.range_per);
      priceView = (TextView) itemView.findViewById(R.id.latest_price);
    }
  }

}
