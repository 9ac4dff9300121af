/*
 * Stock detail screen contract covering the quote header, a separate trade block, intraday and
 * five-day trend charts, a candlestick chart, the about section, fundamentals and an index list.
 * Values arrive as ready-made strings, and colors come through separate int setters. Most sections
 * come as show/hide pairs, so the caller decides what is visible. getPrice and getTime are the
 * only methods that read values back from the screen.
 */
package com.garvifen.phoenix.mvp.view.stock;

import com.garvifen.domain.model.KChart;
import com.garvifen.domain.model.Stock;
import com.garvifen.domain.model.TimeTrend;
import com.garvifen.phoenix.mvp.view.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface StockDetailView extends BaseView {

    void setName(String name);

    void setStatus(String market);

    void setStatusBackground(int color);

    void setPrice(String price);

    void setPriceColor(int color);

    String getPrice();

    void setChangePrice(String price);
    void setChangeRate(String rate);
    void setChangePriceColor(int color);
    void setChangeRateColor(int color);

    void setTun(String tuns);
    void hideTrendTimeView();
    void showTrendTimeView();
    void hideTrendTimeNView();
    void showTrendTimeNView();
    void showHourTrade();
    void hideHourTrade();
    void setTradePrice(String price);
    void setTradeChange(String change);
    void setTradeChangeRate(String rate);
    void setTradePriceColor(int color);
    void setTradeChangeColor(int color);
    void setTradeChangeRateColor(int color);
    void setTradeStatus(String status);
    void setTradeTime(String time);

    void showCandlestickView();
    void hideCandlestickView();
    /**
     * loadKData and setCandlestick both take ArrayList rather than List, so callers must pass that
     * concrete type.
     */
    void loadKData(ArrayList<KChart> kData);

    void setCandlestick(ArrayList<KChart> candlestick);
    /**
     * Chart points come with a float previous close; the five-day variant takes a list of lists
     * with its own preclose.
     */
    void setTimeTrend(List<TimeTrend> timeTrend, float yesClosePrice);
    void setTimeTrend5(List<List<TimeTrend>> timeTrend5, float preclose);
    /**
     * Takes one TimeTrend instead of a list, so a single point can be pushed without resending the
     * series.
     */
    void setNewTimeTrend(TimeTrend line);
    void setTotalShares(String totalShares);

    void setAbout(String about);
    void showAbout();
    void hideAbout();
    void setAttentionText(String key);

    void setFloatValueText(String text);
    void setFloatValueTextColor(int color);


    String getTime();
    void setTime(String time);

    void setOpen(String open);
    void setHigh(String high);
    void setLow(String low);
    void set52High(String high);
    void set52Low(String low);

    void setPreClose(String preClose);

    void setVolume(String volume);
    void setMarketValue(String marketValue);
    void setEps(String eps);
    void setPer(String per);

    void hideBottomTab();

    void setIndices(List<Stock.Index> indices);

    void showIndices();
    void hideIndices();
    void hideVolume();
    void hidePer();
    void hideShare();

    /**
     * The orientation methods come as a pair, while hideStatusBar takes a flag instead.
     */
    void animate2Portical();
    void animate2Landscape();
    void hideStatusBar(boolean hidden);

        void floatValueAnimateShow();
    void floatValueAnimateHide();

    /**
     * These sit beside BaseView's showProgress and hideProgress, so implementers must provide both
     * pairs.
     */
    void showLoading();
    void hideLoading();

    void showDeleteConfirmDialog(String title);

    void showAD();
}
