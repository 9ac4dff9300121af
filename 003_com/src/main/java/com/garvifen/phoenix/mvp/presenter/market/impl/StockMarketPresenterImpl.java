/*
 * Drives a single stock's detail screen. init stores the symbol, name, market and type, adjusts
 * the view for type 3 and sets the watch button, then loadData requests the quote, the selected
 * chart and pushed quotes. Quote fields are formatted and written to StockDetailView, and
 * setPriceText caches the shown price and change rate for sharing. Each chart selector records
 * currentViewType before its request and drops responses that arrive after another chart was
 * chosen. Watchlist changes go to QuoteApi when logged in, then to OptionalStockManager and
 * OptionalApi. init must run before the other calls, since they all read symbol and type.
 */
package com.garvifen.phoenix.mvp.presenter.market.impl;

import android.content.Intent;
import android.text.TextUtils;

import com.garvifen.common.util.DateUtils;
import com.garvifen.common.util.NumberFormatUtils;
import com.garvifen.common.util.NumberParser;
import com.garvifen.common.util.TimeTextJoiner;
import com.garvifen.common.util.ToastUtils;
import com.garvifen.common.util.DensityUtils;
import com.garvifen.domain.api.market.OptionalApi;
import com.garvifen.domain.api.market.QuoteApi;
import com.garvifen.domain.model.Stock;
import com.garvifen.domain.model.TimeTrend;
import com.garvifen.model.client.SessionHelper;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.prefs.Analytics;
import com.garvifen.phoenix.prefs.StockColors;
import com.garvifen.phoenix.mvp.model.OptionalStockManager;
import com.garvifen.phoenix.mvp.view.stock.StockDetailView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.market.IStockMarketPresenter;

import java.util.ArrayList;

import javax.inject.Inject;

public class StockMarketPresenterImpl extends BasePresenter<StockDetailView> implements IStockMarketPresenter {

    /**
     * Remote source for the quote, the time-trend and K-line series, and adding or removing the
     * symbol on the server watchlist.
     */
    @Inject
    QuoteApi mInteractor;

    /**
     * Stores the watchlist records that addOptional and removeOptional update after the in-memory
     * manager changes.
     */
    @Inject
    OptionalApi mOptionalDbInteractor;

    /**
     * currentPrice and changePer are refreshed by every setPriceText call and read only by
     * shareStock, so sharing uses the last displayed values.
     */
    private String symbol, market, name, currentPrice, changePer;
    /**
     * Type 3 hides bottom tab, volume, PER and share, shows a delayed status and skips the extra
     * fundamentals; type 1 shows PER as "--" on the first load.
     */
    private int type;
    /**
     * Chart selector: 0 one-day trend, 1 five-day trend, 2 getKCharts, 3 getKChartsHistory, 4
     * getKChartsRealtime. It starts at 0, so the first loadData shows the one-day trend.
     */
    private int currentViewType;
    /**
     * flag is true while the floating price bar is shown; isPortical is true after switching to
     * landscape; isAttention is whether the symbol is in the watchlist and picks the
     * toAddAttention branch.
     */
    private boolean flag, isPortical, isAttention;

    @Override
    public void init(String symbol, int type, String name, String market) {
        this.symbol = symbol;
        this.name = name;
        this.market = market;
        this.type = type;
        // The status message for type 3 describes data delayed by 15 minutes, which matches the
        // delayed badge set here.
        if (3 == this.type) {
            mView.hideBottomTab();
            mView.hideVolume();
            mView.hidePer();
            mView.hideShare();
            mView.showAD();
            mView.setStatus("延");
            mView.setStatusBackground(R.drawable.stock_bg_circle_yellow);
        }
        // The button reads "unwatch" when the symbol is already in the local watchlist and "watch"
        // otherwise.
        isAttention = OptionalStockManager.getInstance().containsSymbol(symbol);
        mView.setAttentionText(isAttention ? getString(R.string.stock_stock_unwatch) : getString(R.string.stock_stock_watch));
        loadData();
    }

    @Override
    public void loadData() {
        // loadData can be called again to refresh the screen, so it returns early when no view is
        // attached.
        if (mView == null)
            return;
        mView.showProgress();
        //获取基本信息
        subscribe(mInteractor.getStock(symbol, type), stock -> {
            String name = stock.getName();
            if (name == null)
                name = "";
            // Names longer than 12 characters keep 11 characters plus a dot. A 13-character name
            // becomes 12 characters, while a 12-character name is kept whole.
            if (name.length() > 12) {
                name = name.substring(0, 11) + ".";
            }
            mView.setName(String.format("%s(%s)", name, stock.getSymbol()));
            setPriceText(stock);
            mView.setHigh(NumberFormatUtils.formatTwoDecimals(stock.getHigh()));
            mView.setLow(NumberFormatUtils.formatTwoDecimals(stock.getLow()));
            mView.setOpen(NumberFormatUtils.formatTwoDecimals(stock.getOpen()));
            mView.setPreClose(NumberFormatUtils.formatTwoDecimals(stock.getPreClose()));
            mView.set52High(NumberFormatUtils.formatTwoDecimals(stock.getHigh52()));
            mView.set52Low(NumberFormatUtils.formatTwoDecimals(stock.getLow52()));
            if (3 != type) {
                mView.setMarketValue(NumberFormatUtils.formatWithUnits(stock.getMarketValue()));
                mView.setTun(NumberFormatUtils.formatTwoDecimals(stock.getTun()) + "%");
                mView.setEps(NumberFormatUtils.formatTwoDecimals(stock.getEps()));
                // PER shows "--" when it is exactly 0 or the type is 1; otherwise it is formatted
                // to two decimals.
                mView.setPer(0.0F == stock.getPer() || 1 == type ? "--" : NumberFormatUtils.formatTwoDecimals(stock.getPer()));
                mView.setVolume(NumberFormatUtils.formatWithUnits(stock.getVolume()));
                mView.setTotalShares(NumberFormatUtils.formatWithUnits(stock.getShares()));
            }
            setHourTrade(stock);
            // Joins trade status, quote date reformatted to "MM-dd HH:mm:ss" and time zone,
            // separated by single spaces.
            String timeText = stock.getTradeStatus() + " " + DateUtils.reformatDate("MM-dd HH:mm:ss", stock.getQuoteDate()) + " " + stock.getTimeZone();
            mView.setTime(timeText);
        });

        // Re-requests whichever chart is selected, so a refresh keeps the user's chart. Values
        // outside 0 to 4 request no chart.
        switch (currentViewType) {
            case 0:
                selectTimeTrend();
                break;
            case 1:
                selectTimeTrend5();
                break;
            case 2:
                selectDayK();
                break;
            case 3:
                selectWeekK();
                break;
            case 4:
                selectMonthK();
                break;
        }
        // onReceiveStockMarket only applies pushed quotes whose symbol equals this presenter's
        // symbol.
        subscribeStock(this.symbol);
    }

    @Override
    public void loadDayKData(long date, int viewType) {
        mView.hideTrendTimeView();
        mView.hideTrendTimeNView();
        mView.showCandlestickView();
        switch (viewType) {
            case 2:
                subscribeList(mInteractor.getKCharts(symbol, type, DateUtils.format("yyyyMMdd", date), 300), list -> {
                    ((StockDetailView)mView).loadKData((ArrayList) list);
                });
                break;
            case 3:
                subscribeList(mInteractor.getKChartsHistory(symbol, type, DateUtils.format("yyyyMMdd", date), 300), list -> {
                    ((StockDetailView)mView).loadKData((ArrayList) list);
                });
                break;
            case 4:
                subscribeList(mInteractor.getKChartsRealtime(symbol, type, DateUtils.format("yyyyMMdd", date), 300), list -> {
                    ((StockDetailView)mView).loadKData((ArrayList) list);
                });
                break;
            default:
                break;
        }

    }

    @Override
    public String getStatusClickMessage() {
        // Type 3 gets the delayed-data notice; every other type gets the real-time notice.
        if (3 == type) {
            return "示例科技为您提供美股大盘指数行情延时15分钟数据,仅供参考";
        } else {
            return "示例科技为您提供美股行情实时数据,帮助您第一时间掌握美股价格实时变化";
        }
    }

    @Override
    public int getViewType() {
        return currentViewType;
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy, because updateOptional sends nothing once mView is null.
        updateOptional();
        super.onDestroy();
    }


    @Override
    public void onReceiveStockMarket(Stock stock) {
        if (this.symbol != null && this.symbol.equals(stock.getSymbol())) {
            setPriceText(stock);
            TimeTrend timeTrend = new TimeTrend(stock.getCurrTime(), stock.getLatestPrice(), stock.getAvgPrice(), stock.getTradeVolPerMin());
            mView.setNewTimeTrend(timeTrend);
            mView.setMarketValue(NumberFormatUtils.formatWithUnits(stock.getMarketValue()));
            mView.setTun(NumberFormatUtils.formatTwoDecimals(stock.getTun()) + "%");
            mView.setHigh(NumberFormatUtils.formatTwoDecimals(stock.getHigh()));
            if (type != 1)
                mView.setPer(NumberFormatUtils.formatTwoDecimals(stock.getPer()));
            mView.setLow(NumberFormatUtils.formatTwoDecimals(stock.getLow()));
            mView.set52High(NumberFormatUtils.formatTwoDecimals(stock.getHigh52()));
            mView.set52Low(NumberFormatUtils.formatTwoDecimals(stock.getLow52()));
            mView.setOpen(NumberFormatUtils.formatTwoDecimals(stock.getOpen()));
            mView.setPreClose(NumberFormatUtils.formatTwoDecimals(stock.getPreClose()));
            mView.setVolume(NumberFormatUtils.formatWithUnits(stock.getVolume()));
            mView.setTime(TimeTextJoiner.join(mView.getTime(), DateUtils.format("MM-dd HH:mm:ss", stock.getCurrTime())));
        }
    }

    @Override
    public void processScroll(float newY, float oldY) {
        // Positive speed means the scroll offset grew since the last event.
        float speed = newY - oldY;
        if (mView != null) {
            // The threshold is 110dp converted to pixels. For example, old 300 and new 320 beyond
            // the threshold shows the bar once, and flag stops repeated animations until the user
            // scrolls back above the threshold while moving up.
            if (newY > DensityUtils.dpToPx(mView.context(), 110.0F)) {
                if (speed > 0 && !flag) {
                    flag = true;
                    mView.floatValueAnimateShow();
                }
            }else {
                if (speed < 0 && flag) {
                    flag = false;
                    mView.floatValueAnimateHide();
                }
            }
        }
    }

    @Override
    public void selectDayK() {
        long startTime = System.currentTimeMillis();
        currentViewType = 2;
        hideStockView();
        subscribeList(mInteractor.getKCharts(symbol, type, DateUtils.format("yyyyMMdd", System.currentTimeMillis()), 300), list -> {
            // The check is needed because a slower day-K response must not replace a chart the
            // user selected later.
            if (currentViewType == 2) {
                mView.hideLoading();
                mView.showCandlestickView();
                ((StockDetailView)mView).setCandlestick((ArrayList) list);
            }
            long endTime = System.currentTimeMillis();
            logger.log("time=" + (endTime - startTime) + "ms");
        });
    }

    @Override
    public void selectMonthK() {
        currentViewType = 4;
        // hideStockView clears all chart views and shows loading before the request, so only the
        // matching callback reveals a chart.
        hideStockView();
        subscribeList(mInteractor.getKChartsRealtime(symbol, type, DateUtils.format("yyyyMMdd", System.currentTimeMillis()), 300), list -> {
            if (currentViewType == 4) {
                mView.hideLoading();
                mView.showCandlestickView();
                ((StockDetailView)mView).setCandlestick((ArrayList) list);
            }
        });
    }

    @Override
    public void selectTimeTrend() {
        currentViewType = 0;
        hideStockView();
        subscribe(mInteractor.getTimeTrend(symbol, type), bean -> {
            if (currentViewType == 0) {
                mView.hideLoading();
                mView.showTrendTimeView();
                ((StockDetailView)mView).setTimeTrend(bean.getItems(), bean.getPreClose());
            }
        });
    }

    @Override
    public void selectTimeTrend5() {
        currentViewType = 1;
        hideStockView();
        subscribe(mInteractor.getTimeTrend5(symbol, type), bean -> {
            if (currentViewType == 1) {
                mView.hideLoading();
                mView.showTrendTimeNView();
                ((StockDetailView)mView).setTimeTrend5(bean.getItems(), bean.getPrice());
            }
        });
    }

    @Override
    public void selectWeekK() {
        currentViewType = 3;
        hideStockView();
        subscribeList(mInteractor.getKChartsHistory(symbol, type, DateUtils.format("yyyyMMdd", System.currentTimeMillis()), 300), list -> {
            if (currentViewType == 3) {
                mView.hideLoading();
                mView.showCandlestickView();
                ((StockDetailView)mView).setCandlestick((ArrayList) list);
            }
        });
    }

    @Override
    public void shareStock() {
        // Shares the name from init with the cached price, which includes the "$" prefix when one
        // was shown, and the signed change rate.
        mNavigator.shareStockDetail(mView.context(), name, symbol, type, currentPrice, changePer);
        Analytics.trackEvent(mView.context(), "stock_detail_share_click");
    }

    @Override
    public void switchStockViewMode() {
        if (mView != null) {
            // The view is given the new value, so the status bar is hidden whenever isPortical is
            // true.
            isPortical = !isPortical;
            mView.hideStatusBar(isPortical);
            if(isPortical) {
                mView.animate2Landscape();
                String viewName = null;
                // An analytics event is logged only when entering landscape, and only for chart
                // types 0 to 4.
                switch (currentViewType) {
                    case 0:
                        viewName = "stock_detail_1d_chart_click";
                        break;
                    case 1:
                        viewName = "stock_detail_5d_chart_click";
                        break;
                    case 2:
                        viewName = "stock_detail_daily_K_chart_click";
                        break;
                    case 3:
                        viewName = "stock_detail_weekly_K_chart_click";
                        break;
                    case 4:
                        viewName = "stock_detail_monthly_K_chart_click";
                        break;
                }
                if (viewName != null) {
                    Analytics.trackEvent(mView.context(), viewName);
                }
            }
            else {
                mView.animate2Portical();
            }
        }
    }

    @Override
    public void toAboutMore() {
        mNavigator.openCompanyInfo(mView.context(), symbol, name);
        Analytics.trackEvent(mView.context(), "stock_detail_about_more_click");
    }

    @Override
    public void toAddAttention() {
        // A watched symbol is not removed here: the dialog asks first, and confirmDelete does the
        // removal.
        if(isAttention) {
            mView.showDeleteConfirmDialog(String.format("确认删除%s %s?", name, symbol));
            Analytics.trackEvent(mView.context(), "stock_detail_add_to_watchlist_click", symbol);
        }
        else {
            if (SessionHelper.isLoggedIn(mView.context())) {
                // For logged-in users, the local watchlist changes only after the server reports
                // success; on failure, the server error message is shown and nothing changes.
                subscribe(mInteractor.addWatch(symbol, type, market), bean -> {
                    if (bean.isSuccess()) {
                        addOptional(true);
                    } else {
                        ToastUtils.show(bean.getError().getMessage());
                    }
                });
            } else {
                // Guests skip the server and update only the local watchlist.
                addOptional(false);
            }
            Analytics.trackEvent(mView.context(), "stock_detail_remove_from_watchlist_click", symbol);
        }
    }

    @Override
    public void toBuy(int orderType) {
        // Order side 0 is buy and 1 is sell, as toSell shows.
        toOrder(orderType, 0);
        Analytics.trackEvent(mView.context(), "stock_detail_buy_click");
    }

    @Override
    public void toSell(int orderType) {
        toOrder(orderType, 1);
        Analytics.trackEvent(mView.context(), "stock_detail_sell_click");
    }

    @Override
    public void confirmDelete() {
        // Same split as adding: logged-in users need server success before local removal, while
        // guests remove locally at once.
        if (SessionHelper.isLoggedIn(mView.context())) {
            subscribe(mInteractor.removeWatch(symbol), bean -> {
                if (bean.isSuccess()) {
                    removeOptional(true);
                } else {
                    ToastUtils.show(bean.getError().getMessage());
                }
            });
        } else {
            removeOptional(false);
        }

    }


    @Override
    public void updateOptional() {
        if (mView != null) {
            Intent intent = new Intent();
            intent.setAction("optioanl_aciton");
            intent.putExtra("type", 0);
            mView.context().sendBroadcast(intent);
        }
    }

    /**
     * 显示加载并隐藏分时和K线图表控件
     */
    private void hideStockView() {
        if (mView != null) {
            mView.hideTrendTimeView();
            mView.hideTrendTimeNView();
            mView.hideCandlestickView();
            mView.showLoading();
        }
    }

    private void toOrder(int orderType, int orderSide) {
    	// setPriceText writes "--" when the latest price is zero or less, so no order screen opens
    	// without a price.
    	if("--".equals(mView.getPrice())){
    		ToastUtils.show("股票价格获取失败,请稍后重试");
    		return;
    	}
       mNavigator.openOrder(mView.context(), orderType, symbol, name, orderSide, mView.getPrice(), orderSide);
    }

    /**
     * 添加关注
     */
    private void addOptional(boolean isLogin) {
        // State, button text and storage change only when the manager reports the add succeeded;
        // otherwise nothing changes. The boolean passed to addOptionalDetail follows the login
        // state, and guests also get restoreLocalOptional.
        if(OptionalStockManager.getInstance().addOptional(symbol, name, market, type)) {
            ToastUtils.show(R.string.stock_optional_watch_success);
            isAttention = true;
            mView.setAttentionText(getString(R.string.stock_stock_unwatch));
            if (!isLogin) {
                mOptionalDbInteractor.addOptionalDetail(symbol, name, market, type, false);
                mOptionalDbInteractor.restoreLocalOptional(symbol);
            } else {
                mOptionalDbInteractor.addOptionalDetail(symbol, name, market, type, true);
            }
        }
    }

    /**
     * 移除关注
     */
    private void removeOptional(boolean isLogin) {
        // Unlike addOptional, it does not check the manager's result: the toast, flag and button
        // text always change.
        ToastUtils.show(R.string.stock_optional_unwatch_success);
        isAttention = false;
        mView.setAttentionText(getString(R.string.stock_stock_watch));
        mOptionalDbInteractor.deleteOptional(symbol);
        OptionalStockManager.getInstance().removeOptional(symbol);
        // Guests also get deleteLocalOptional on the interactor; logged-in users keep only the
        // deleteOptional(symbol) record.
        if (!isLogin) {
            mOptionalDbInteractor.deleteLocalOptional(symbol);
        }
    }

    private void setHourTrade(Stock stock) {
        // The after-hours block is shown only when hour-trade data exists with a latest price
        // above zero; a zero price hides it like missing data.
        if(stock.getHourTrade()!= null  && stock.getHourTrade().getLatestPrice() > 0) {
            mView.showHourTrade();
            mView.setTradeStatus(stock.getHourTradeStatus());
            // One color from the after-hours change is applied to price, change and rate alike.
            int color = StockColors.getStockColor(mView.context(), stock.getHourTrade().getChange());
            mView.setTradePrice(NumberFormatUtils.formatTwoDecimals(stock.getHourTrade().getLatestPrice()));
            String change = NumberFormatUtils.formatTwoDecimals(stock.getHourTrade().getChange());
            String changeRate = NumberFormatUtils.formatTwoDecimals(stock.getHourTrade().getChangeRate()) + "%";
            // Only positive changes get a "+"; zero and negative values are shown as formatted.
            if(stock.getHourTrade().getChange() > 0) {
                change = "+" + change;
                changeRate = "+" + changeRate;
            }
            mView.setTradeChange(change);
            mView.setTradeChangeRate(changeRate);
            mView.setTradePriceColor(color);
            mView.setTradeChangeColor(color);
            mView.setTradeChangeRateColor(color);
            // The time zone is appended straight after "HH:mm" with no space.
            mView.setTradeTime(DateUtils.reformatDate("HH:mm", stock.getHourTrade().getTime()) + stock.getTimeZone());
        }
        else {
            mView.hideHourTrade();
        }
    }

    private void setIndices(Stock stock) {
        // Indices and the company intro are set only for types other than 3. An empty or null list
        // hides the indices, and an empty intro hides the about section.
        if (3 != type) {
            if(stock.getIndices() == null || stock.getIndices().size() == 0) {
                mView.hideIndices();
            }
            else {
                mView.showIndices();
                mView.setIndices(stock.getIndices());
            }
            if(!TextUtils.isEmpty(stock.getIntro())) {
                mView.setAbout(stock.getIntro());
                mView.showAbout();
            }
            else {
                mView.hideAbout();
            }
        }
    }

    private void setPriceText(Stock stock) {
        float price = stock.getLatestPrice();
        String priceText = "--";
        // A price of zero or less shows "--". Positive prices are formatted to two decimals and,
        // except for type 3, get a "$" prefix.
        if(price <= 0)
            priceText = "--";
        else
            priceText = NumberFormatUtils.formatTwoDecimals(price);
        if(3 != type && !(price <=0))
            mView.setPrice("$" + priceText);
        else
            mView.setPrice(priceText);
        String changePrice = stock.getChange();
        String changeRate = stock.getChangeRate();
        // Change and rate pass through unchanged when they are "--"; otherwise they are parsed and
        // formatted to two decimals, and the rate gets "%".
        changePrice = changePrice.equals("--") ? changePrice : NumberFormatUtils.formatTwoDecimals(NumberParser.parseFloat(changePrice));
        changeRate = changeRate.equals("--") ? changeRate : NumberFormatUtils.formatTwoDecimals(NumberParser.parseFloat(changeRate)) + "%";
        // The sign is decided from the raw change string, so the rate gets its "+" from the price
        // change, not from its own value.
        if(NumberParser.parseFloat(stock.getChange()) > 0) {
            changePrice = "+" + changePrice;
            changeRate = "+" + changeRate;
        }
        // Read back from the view so the cached price matches exactly what is displayed, including
        // any "$".
        currentPrice = mView.getPrice();
        changePer = changeRate;
        int color = StockColors.getStockColor(mView.context(), NumberParser.parseFloat(stock.getChange()));
        mView.setChangePrice(changePrice);
        mView.setChangeRate(changeRate);
        // The floating bar shows the price without the "$" prefix, followed by the signed change
        // and rate, separated by two spaces.
        mView.setFloatValueText(String.format("%s  %s  %s", priceText, changePrice, changeRate));
        mView.setPriceColor(color);
        mView.setChangePriceColor(color);
        mView.setChangeRateColor(color);
        mView.setFloatValueTextColor(color);
    }

}
