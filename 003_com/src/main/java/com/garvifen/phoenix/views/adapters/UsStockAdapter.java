/*
 * Flattens groups of stocks into one scrolling list, where each StocksBean contributes a title row
 * followed by one row per entry in its getSl() list. getItemCount, getItemViewType and
 * onBindViewHolder all walk the groups in the same order, subtracting each group's row count until
 * the position falls inside one, so the three must stay in step. Title rows open the group's full
 * list through UsTitleClickListener and onMoreClick. Stock rows open the stock through
 * UsStockClickListener and onStockClick, and both paths record an analytics event for the known
 * categories.
 */
package com.garvifen.phoenix.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.domain.model.StockListBean;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.router.AppRouter;
import com.garvifen.phoenix.mvp.model.StockDisplayUtils;
import com.garvifen.phoenix.prefs.Analytics;
import com.garvifen.phoenix.views.activities.StockMoreActivity_;

public class UsStockAdapter extends BaseListAdapter<RecyclerView.ViewHolder, StockListBean.StocksBean> {
  private Context context;

  public UsStockAdapter(Context context) {
    this.context = context;
  }

  /**
   * getMtc() is used directly, so it must be non-null. Categories other than china, star and hot
   * record no event but still open the list, labelled with getMt().
   */
  void onMoreClick(StockListBean.StocksBean bean, View view) {
    String stockType = bean.getMtc();
    if (stockType.equalsIgnoreCase("china"))
      Analytics.trackEvent(context, "stock_market_China_concepts_stocks_more_click");
    else if (stockType.equalsIgnoreCase("star"))
      Analytics.trackEvent(context, "stock_market_featured_stocks_more_click");
    else if (stockType.equalsIgnoreCase("hot")) {
      Analytics.trackEvent(context, "stock_market_top_dividend_stocks_more_click");
    }

    StockMoreActivity_.intent(context).label(stockType).name(bean.getMt()).start();
  }

  @Override
  public int getItemCount() {
    int count = 0;
    for (StockListBean.StocksBean bean : items) {
      // The plus one is the group's title row; for groups of 2 and 3 stocks the count is 3 + 4 =
      // 7.
      count += bean.getSl().size() + 1;
    }
    return count;
  }

  // every group takes one title row followed by its stock rows
  @Override
  public int getItemViewType(int position) {
    // With groups of 2 and 3 stocks, position 4 skips the first group's 3 rows and becomes 1 in
    // the second group. That is not 0 and is below 4, so it is a stock row; a position of 0 after
    // subtraction is a title.
    for (StockListBean.StocksBean bean : items) {
      if (position == 0) {
        return 0;
      }
      int size = bean.getSl().size() + 1;
      if (position < size) {
        return 1;
      } else {
        position -= size;
      }
    }
    // Reached only for positions past the last group.
    return -1;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);
    for (StockListBean.StocksBean bean : items) {
      if (position == 0) {
        holder.itemView.setOnClickListener(UsTitleClickListener.create(this, bean));
        bindTitle((UsTitleHolder) holder, bean);
        break;
      }

      int size = bean.getSl().size() + 1;
      // Subtracting 1 skips the title row to index the group's stock list, so in the example above
      // position 1 binds stock 0 of the second group.
      if (position < size) {
        holder.itemView.setBackgroundResource(R.drawable.stock_bg_listitem_selector);
        bindStock((UsStockHolder) holder, bean, position - 1);
        break;
      } else {
        position -= size;
      }

    }
  }

  private void bindStock(UsStockHolder holder, StockListBean.StocksBean stockBeens, int position) {
    StockListBean.StocksBean.SlBean bean = stockBeens.getSl().get(position);
    String nameCn = bean.getNc();
    String symbol = bean.getS();
    Float change = bean.getCr();
    Float rang = bean.getUlr();
    int stockType = bean.getSty();
    String stockTypeClazz = bean.getMtc();
    // The name sent to analytics is the symbol, read with getS() just like symbol above.
    String name = bean.getS();

    StockDisplayUtils.setPrice(context, holder.priceView, change, stockType);
    StockDisplayUtils.setChangeColor(context, holder.rangeView, rang);
    holder.countryView.setText(context.getResources().getString(R.string.stock_us_market));
    holder.nameView.setText(nameCn);
    holder.symbolView.setText(symbol);

    holder.itemView.setOnClickListener(UsStockClickListener.create(this, stockTypeClazz, name, bean));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Type 0 gets the title layout, and every other type, including -1, gets the stock row layout.
    return viewType == 0 ? new UsTitleHolder(inflateItem(parent, R.layout.stock_list_title_us_stock))
        : new UsStockHolder(inflateItem(parent, R.layout.stock_list_item_us_stock));
  }

  private void bindTitle(UsTitleHolder holder, StockListBean.StocksBean bean) {
    holder.titleView.setText(bean.getMt());
  }

  /**
   * stockTypeClazz is used directly, so it must be non-null. Unknown categories skip analytics but
   * still open the stock using the bean's symbol, name and type.
   */
  final void onStockClick(String stockTypeClazz, String name, StockListBean.StocksBean.SlBean bean, View v) {
    if (stockTypeClazz.equalsIgnoreCase("china"))
      Analytics.trackEvent(context, "stock_market_China_concepts_stock_click", name);
    else if (stockTypeClazz.equalsIgnoreCase("star"))
      Analytics.trackEvent(context, "stock_market_featured_stock_click", name);
    else if (stockTypeClazz.equalsIgnoreCase("hot"))
      Analytics.trackEvent(context, "stock_market_top_dividend_stock_click", name);

    AppRouter appRouter = new AppRouter();
    appRouter.openStockMarket(context, bean.getS(), bean.getNc(), bean.getSty());
  }

  private class UsTitleHolder extends RecyclerView.ViewHolder {
    TextView titleView;

    public UsTitleHolder(View itemView) {
      super(itemView);
      titleView = (TextView) itemView.findViewById(R.id.title);
    }
  }

  private class UsStockHolder extends RecyclerView.ViewHolder {
    TextView symbolView;
    TextView countryView;
    TextView nameView;
    TextView priceView;
    TextView rangeView;

    public UsStockHolder(View itemView) {
      super(itemView);
      countryView = (TextView) itemView.findViewById(R.id.country);
      nameView = (TextView) itemView.findViewById(R.id.name_cn);
      symbolView = (TextView) itemView.findViewById(R.id.symbol);
      rangeView = (TextView) itemView.findViewById(R.id.range_per);
      priceView = (TextView) itemView.findViewById(R.id.latest_price);
    }
  }
}
