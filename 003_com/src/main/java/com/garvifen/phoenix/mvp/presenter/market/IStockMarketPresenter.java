/*
 * Presenter contract for a StockDetailView. init receives the market, stock id, code and name
 * before the loading calls. The other operations cover loading data and day-K data by timestamp,
 * switching between time-trend and day, week or month K views, and reporting the view type as an
 * int. It also covers sharing, attention, buying and selling by stock id, deletion, scroll
 * handling, a status message and view-mode switching.
 */
package com.garvifen.phoenix.mvp.presenter.market;

import com.garvifen.phoenix.mvp.presenter.MVPPresenter;
import com.garvifen.phoenix.mvp.view.stock.StockDetailView;

public abstract interface IStockMarketPresenter extends MVPPresenter<StockDetailView> {
    public abstract void init(String market, int stockId, String stockCode, String stockName);

    public abstract void loadData();

    public abstract void loadDayKData(long timestamp, int date);

    public abstract void selectTimeTrend();

    public abstract void selectTimeTrend5();

    public abstract void selectDayK();

    public abstract void selectWeekK();

    public abstract void selectMonthK();

    public abstract int getViewType();

    public abstract void shareStock();

    public abstract void toAddAttention();

    public abstract void toBuy(int stockId);

    public abstract void toSell(int stockId);

    public abstract void updateOptional();

    public abstract void confirmDelete();

    public abstract void toAboutMore();

    public abstract void processScroll(float scrollX, float scrollY);

    public abstract String getStatusClickMessage();

    public abstract void switchStockViewMode();
}
