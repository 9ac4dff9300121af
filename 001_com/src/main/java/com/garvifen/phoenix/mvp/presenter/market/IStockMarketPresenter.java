/*
 * Declares the stock market screen presenter: init takes market, type, code and exType before
 * loadData; day K data loads by horizontal and vertical position; selectors switch between time
 * trend, five-day trend and day, week and month K views; the rest cover buying, selling,
 * attention, sharing, scrolling and view mode.
 */
package com.garvifen.phoenix.mvp.presenter.market;

import com.garvifen.phoenix.mvp.view.market.StockMarketView;
import com.garvifen.phoenix.mvp.presenter.MVPPresenter;

public interface IStockMarketPresenter extends MVPPresenter<StockMarketView> {
    void init(String market, int type, String code, String exType);

    void loadData();

    void loadDayKData(long currentHorizontalPos, int currentVerticalPos);

    void selectTimeTrend5();

    void selectTimeTrend();

    void selectDayK();

    void selectWeekK();

    void selectMonthK();

    void toAboutMore();

    void confirmDelete();

    void toAddAttention();

    void toBuy(int qty);

    void toSell(int qty);

    int getViewType();

    void switchStockViewMode();

    void shareStock();

    void processScroll(float x, float y);

    void updateOptional();

    String getStatusClickMessage();
}
