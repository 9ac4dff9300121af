/*
 * Drives a stock detail screen, pushing quote fields, one of five charts and watch-list state into
 * the attached view. init stores the identifiers and calls loadData, which fetches the quote,
 * reloads whichever chart is selected and then calls subscribeStock. onReceiveStockMarket later
 * refreshes the quote fields for a matching symbol. currentViewType is shared state: every chart
 * request sets it first, and each response is drawn only if it still matches, so a slow reply
 * cannot replace a newer chart. Type 3 hides several views and uses a reduced set of quote fields.
 */
package com.garvifen.phoenix.mvp.presenter.market.impl;

import android.content.Intent;
import android.text.TextUtils;

import injection.annotation.Inject;

import com.garvifen.common.utils.DateFormatUtils;
import com.garvifen.common.utils.DisplayUtils;
import com.garvifen.common.utils.LoginUtils;
import com.garvifen.common.utils.NumberFormatUtils;
import com.garvifen.common.utils.NumberParseUtils;
import com.garvifen.common.utils.TimeTextUtils;
import com.garvifen.common.utils.ToastUtils;
import com.garvifen.domain.interactor.stock.OptionalDbInteractor;
import com.garvifen.domain.interactor.stock.StockMarketInteractor;
import com.garvifen.domain.model.Stock;
import com.garvifen.domain.model.TimeTrend;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.mvp.model.OptionalStockManager;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.market.IStockMarketPresenter;
import com.garvifen.phoenix.mvp.view.market.IStockMarketView;
import com.garvifen.phoenix.utils.StatisticsUtils;
import com.garvifen.phoenix.utils.StockColorUtils;

import java.util.ArrayList;

public class StockMarketPresenterImpl extends BasePresenter<IStockMarketView>
		implements IStockMarketPresenter {
	/**
	 * Compared against 1 and 3 throughout: 3 hides volume, PER, share and the bottom tab, and
	 * drops several fields; 1 always shows "--" for PER.
	 */
	private int type;
	private String symbol;
	private String name;
	private String market;
	@Inject
	StockMarketInteractor mInteractor;
	@Inject
	OptionalDbInteractor mOptionalDbInteractor;
	/**
	 * 0 is the 1-day trend, 1 the 5-day trend, and 2, 3 and 4 are the day, week and month
	 * candlesticks, as set by the select methods. It starts at 0, so the first loadData shows the
	 * 1-day trend.
	 */
	private int currentViewType;//当前的图表类型
	/**
	 * True while the floating price bar is shown, so processScroll animates only on a change of
	 * state rather than on every scroll event.
	 */
	private boolean flag;
	private boolean isAttention = false;//是否关注
	/**
	 * Filled from the view's price text after each price update, so it holds the "$" prefix when
	 * one was set. shareStock passes it on together with changePer.
	 */
	private String currentPrice;
	private String changePer;
	private boolean isPortical;//是否为横屏

	@Inject
	public StockMarketPresenterImpl() {
	}

	@Override
	public void init(String symbol, int type, String name, String market) {
		this.symbol = symbol;
		this.name = name;
		this.market = market;
		this.type = type;
		// Applied once here and never reversed, so a presenter is meant to be initialised with one
		// type.
		if (3 == type) {
			mView.hideBottomTab();
			mView.hideVolume();
			mView.hidePer();
			mView.hideShare();
			mView.showAD();
			mView.setStatus("延");
			mView.setStatusBackground(R.drawable.stock_bg_circle_yellow);
		}

		// The watch state comes from the in-memory manager, not from a remote call.
		isAttention = OptionalStockManager.getInstance().contains(symbol);
		mView.setAttentionText(isAttention ? getString(R.string.stock_stock_unwatch) : getString(R.string.stock_stock_watch));
		loadData();
	}

	@Override
	public int getViewType() {
		return currentViewType;
	}

	@Override
	public void loadData() {
		mView.showProgress();
		// Done once per loadData; pushed quotes reach the view through onReceiveStockMarket
		// instead.
		subscribe(
				mInteractor
						.getStock(
								symbol,
								type),
				stock -> {
					String tmpName = stock.getName();
					if (tmpName == null) {
						tmpName = "";
					}
					// A 15-character name becomes its first 11 characters plus ".", 12 characters
					// in all; names of 12 or fewer are kept whole.
					if (tmpName.length() > 12) {
						tmpName = tmpName.substring(0, 11) + ".";
					}

					mView.setName(String
							.format("%s(%s)",
									tmpName,
									stock.getSymbol()));

					setPriceText(stock);

					mView.setHigh(NumberFormatUtils
							.formatDecimal(stock
									.getHigh()));
					mView.setLow(NumberFormatUtils
							.formatDecimal(stock
									.getLow()));

					mView.setOpen(NumberFormatUtils
							.formatDecimal(stock
									.getOpen()));
					mView.setPreClose(NumberFormatUtils
							.formatDecimal(stock
									.getPreClose()));
					mView.set52High(NumberFormatUtils
							.formatDecimal(stock
									.getHigh52()));
					mView.set52Low(NumberFormatUtils
							.formatDecimal(stock
									.getLow52()));
					// These fields are left untouched for type 3, whose views init already hid.
					if (3 != type) {
						mView.setMarketValue(NumberFormatUtils.formatAmount((double) stock.getMarketValue()));
						mView.setTun(NumberFormatUtils.formatDecimal(stock.getTun()) + "%");
						mView.setEps(NumberFormatUtils
								.formatDecimal(stock
										.getEps()));
						// A PER of 0 is shown as "--" rather than "0", as is any PER for type 1.
						if (0 == stock
								.getPer() ||
								1 == type) {
							mView.setPer("--");
						} else {
							mView.setPer(NumberFormatUtils.formatDecimal(stock.getPer()));
						}
						mView.setVolume(NumberFormatUtils
								.formatAmount((double) stock.getVolume()));
						mView.setTotalShares(NumberFormatUtils
								.formatAmount((double) stock.getShares()));
					}
					setHourTrade(stock);
					String time = stock.getTradeStatus() + " " + DateFormatUtils.format("MM-dd HH:mm:ss", stock.getQuoteDate()) + " " + stock.getTimeZone();
					mView.setTime(time);

					setIndices(stock);
				});

		// Re-requests the currently selected chart, so a refresh keeps the user's chart choice
		// instead of returning to the 1-day trend.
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
			default:
				break;
		}

		subscribeStock(symbol);

	}

	/**
	 * Only acts for types other than 3; for type 3 the indices and about sections are neither
	 * shown nor hidden here.
	 */
	private void setIndices(Stock stock) {
		if (3 != type) {
			if (stock.getIndices() == null || stock.getIndices().size() == 0) {
				mView.hideIndices();
			} else {
				mView.showIndices();
				mView.setIndices(stock.getIndices());
			}

			if (!TextUtils.isEmpty(stock.getIntro())) {
				mView.setAbout(stock.getIntro());
				mView.showAbout();
			} else {
				mView.hideAbout();
			}
		}
	}

	private void setHourTrade(Stock stock) {
		// Written as !(x > 0) so that a zero, negative or NaN latest price hides the section.
		if (stock.getHourTrade() == null || !(stock.getHourTrade().getLatestPrice() > 0)) {
			mView.hideHourTrade();
		} else {
			mView.showHourTrade();
			mView.setTradeStatus(stock.getHourTradeStatus());
			int color = StockColorUtils.getChangeColor(mView.context(), stock.getHourTrade().getChange());
			mView.setTradePrice(NumberFormatUtils.formatDecimal(stock.getHourTrade().getLatestPrice()));
			String hourChange = NumberFormatUtils.formatDecimal(stock.getHourTrade().getChange());
			String hourChangeRate = NumberFormatUtils.formatDecimal(stock.getHourTrade().getChangeRate()) + "%";
			// Only a strictly positive change gets a "+", and both strings get it together;
			// negative values keep their own minus sign from formatting.
			if (stock.getHourTrade().getChange() > 0) {
				hourChange = "+" + hourChange;
				hourChangeRate = "+" + hourChangeRate;
			}
			mView.setTradeChange(hourChange);
			mView.setTradeChangeRate(hourChangeRate);
			mView.setTradePriceColor(color);
			mView.setTradeChangeColor(color);
			mView.setTradeChangeRateColor(color);
			mView.setTradeTime(DateFormatUtils.format("HH:mm", stock.getHourTrade().getTime()) + stock.getTimeZone());
		}
	}

	/**
	 * 设置股价、涨跌额、涨跌幅
	 * 现价、涨跌额、涨跌幅颜色一致，跟随涨跌
	 */
	private void setPriceText(Stock stock) {
		// Shared by loadData and onReceiveStockMarket, so both paths format price, change and
		// colour the same way.
		float priceValue = stock.getLatestPrice();
		String priceText = null;

		// A price of 0 or below shows as "--"; toOrder later refuses to trade while the view's
		// price text equals "--".
		if (priceValue <= 0) {
			priceText = "--";
		} else {
			priceText = NumberFormatUtils.formatDecimal(priceValue);
		}

		// For example, 12.5 with type 1 becomes "$" plus the formatted 12.5, while type 3 or a
		// non-positive price is shown without "$".
		if (3 != type && !(priceValue <= 0)) {
			mView.setPrice("$" + priceText);
		} else {
			mView.setPrice(priceText);
		}

		String changePrice = stock.getChange();
		String changePer = stock.getChangeRate();

		// A literal "--" from the quote is passed through unchanged; any other text is parsed and
		// reformatted, and the rate gets a "%" suffix.
		if (!changePrice.equals("--")) {
			changePrice = NumberFormatUtils.formatDecimal(NumberParseUtils.parseFloat(changePrice));
		}

		if (!changePer.equals("--")) {
			changePer = NumberFormatUtils.formatDecimal(NumberParseUtils.parseFloat(changePer)) + "%";
		}

		// The sign check parses the raw change, not the reformatted text.
		if (NumberParseUtils.parseFloat(stock.getChange()) > 0) {
			changePrice = "+" + changePrice;
			changePer = "+" + changePer;
		}
		// Read back from the view after setPrice, so the stored value matches exactly what is
		// displayed.
		this.currentPrice = mView.getPrice();
		// The local changePer shadows the field, so the field needs the explicit this.
		this.changePer = changePer;
		// One colour, taken from the sign of the change, is applied to price, change, rate and the
		// floating bar so they always agree.
		int color = StockColorUtils.getChangeColor(mView.context(),
				NumberParseUtils.parseFloat(stock.getChange()));
		mView.setChangePrice(changePrice);
		mView.setChangeRate(changePer);
		mView.setFloatValueText(String.format("%s  %s  %s", priceText,
				changePrice, changePer));

		mView.setPriceColor(color);
		mView.setChangePriceColor(color);
		mView.setChangeRateColor(color);
		mView.setFloatValueTextColor(color);
	}

	@Override
	public void selectTimeTrend() {
		// Set before the request so that a reply to an earlier chart fails its own check in the
		// callback and is dropped.
		currentViewType = 0;
		hideStockView();
		subscribe(
				mInteractor
						.getTimeTrend(symbol,
								type),
				bean -> {
					// Skipped if the user switched charts while this request was in flight.
					if (currentViewType == 0) {
						mView.hideLoading();
						mView.showTrendTimeView();
						mView.setTimeTrend(bean.getItems(), bean.getPreClose());
					}
				});
	}

	/**
	 * Clears every chart container and shows loading; the matching response callback hides loading
	 * only if its chart is still selected.
	 */
	private void hideStockView() {
		if (mView != null) {
			mView.hideTrendTimeView();
			mView.hideTrendTimeNView();
			mView.hideCandlestickView();
			mView.showLoading();
		}

	}

	@Override
	public void selectTimeTrend5() {
		currentViewType = 1;
		hideStockView();
		subscribe(
				mInteractor
						.getTimeTrend5(symbol,
								type),
				bean -> {
					if (currentViewType == 1) {
						mView.hideLoading();
						mView.showTrendTimeNView();
						mView.setTimeTrend5(bean.getItems(),
								bean.getPrice());
					}
				});

	}

	@Override
	public void selectDayK() {
		// Captured before the request so the logged time covers the full round trip; it is logged
		// even when the response is discarded.
		long start = System.currentTimeMillis();
		currentViewType = 2;
		hideStockView();
		// Requests 300 day candles ending at today's date in yyyyMMdd form; the week and month
		// methods use the same end date and count.
		subscribeList(mInteractor
						.getDayK(symbol,
								type,
								DateFormatUtils.format("yyyyMMdd",
										System
												.currentTimeMillis()),
								300),
				list -> {
					if (currentViewType == 2) {
						mView.hideLoading();
						mView.showCandlestickView();
						mView.setCandlestick((ArrayList) list);
					}
					logger.debug("time=" + (System.currentTimeMillis() - start) + "ms");
				});
	}

	@Override
	public void loadDayKData(long endTime, int currentViewType) {
		mView.hideTrendTimeView();
		mView.hideTrendTimeNView();
		mView.showCandlestickView();
		switch (currentViewType) {
			case 2:
				// Candles ending at the given time go to loadKData rather than setCandlestick, and
				// the callback does not check the selected chart.
				subscribeList(mInteractor.getDayK(symbol, type, DateFormatUtils.format("yyyyMMdd", endTime), 300),
						list -> mView.loadKData((ArrayList) list));
				break;
			case 3:
				subscribeList(mInteractor.getWeekK(symbol, type, DateFormatUtils.format("yyyyMMdd", endTime), 300),
						list -> mView.loadKData((ArrayList) list));
				break;
			case 4:
				subscribeList(mInteractor.getMonthK(symbol, type, DateFormatUtils.format("yyyyMMdd", endTime), 300),
						list -> mView.loadKData((ArrayList) list));
				break;
		}
	}

	@Override
	public void selectWeekK() {
		currentViewType = 3;
		hideStockView();
		subscribeList(mInteractor
						.getWeekK(symbol,
								type,
								DateFormatUtils.format("yyyyMMdd",
										System
												.currentTimeMillis()),
								300),
				list -> {
					if (currentViewType == 3) {
						mView.hideLoading();
						mView.showCandlestickView();
						mView.setCandlestick((ArrayList) list);
					}
				});

	}

	@Override
	public void selectMonthK() {
		currentViewType = 4;
		hideStockView();
		subscribeList(mInteractor
						.getMonthK(symbol,
								type,
								DateFormatUtils.format("yyyyMMdd",
										System
												.currentTimeMillis()),
								300),
				list -> {
					if (currentViewType == 4) {
						mView.hideLoading();
						mView.showCandlestickView();
						mView.setCandlestick((ArrayList) list);
					}
				});
	}

	@Override
	public void toBuy(int buyType) {
		// Direction 0 is used for buying and 1 for selling.
		toOrder(buyType, 0);
		StatisticsUtils.onEvent(mView.context(), "stock_detail_buy_click");
	}

	@Override
	public void toSell(int sellType) {
		toOrder(sellType, 1);
		StatisticsUtils.onEvent(mView.context(), "stock_detail_sell_click");
	}

	private void toOrder(int buyOrder, int direction) {
		// Relies on setPriceText writing exactly "--" when no positive price is known.
		if ("--".equals(mView.getPrice())) {
			ToastUtils.show("股票价格获取失败,请稍后重试");
		} else {
			mNavigator.toTrade(mView.context(),
					buyOrder, symbol, name, direction, mView.getPrice(), direction);
		}
	}

	@Override
	public void toAddAttention() {
		// Already watched: only a confirmation dialog is shown here, and removal happens in
		// confirmDelete once the user confirms.
		if (isAttention) {
			mView.showDeleteConfirmDialog(String.format(
					"确认删除%s %s?", name, symbol));
			StatisticsUtils.onEventWithLabel(mView.context(),
					"stock_detail_add_to_watchlist_click", symbol);

		} else {
			// Logged in, the symbol is added remotely first and locally only on success; a failure
			// shows the server's error and changes nothing locally.
			if (LoginUtils.isLoggedIn()) {
				subscribe(
						mInteractor
								.addWatch(
										symbol,
										type, market),
						bean -> {
							if (bean
									.isSuccess()) {
								addOptional(true);
							}
							else {
								ToastUtils.show(bean
										.getError()
										.getMessage());
							}
						});
			} else {
				// Logged out, the symbol is added only locally and flagged as a local addition.
				addOptional(false);
			}
			StatisticsUtils.onEventWithLabel(mView.context(),
					"stock_detail_remove_from_watchlist_click", symbol);
		}
	}

	private void addOptional(boolean isRemoteSuccess) {
		// Nothing here changes when the manager's add returns false, including the toast, the
		// watch state and the database.
		if (OptionalStockManager.getInstance().add(symbol, name, market,
				type)) {
			ToastUtils.showRes(R.string.stock_optional_watch_success);
			isAttention = true;
			mView.setAttentionText(getString(R.string.stock_stock_unwatch));
			// The boolean passed to save tells whether the remote add succeeded; a local-only add
			// is also marked with markLocalAdd.
			if (!isRemoteSuccess) {
				mOptionalDbInteractor
						.save(symbol,
								name, market,
								type, false);
				mOptionalDbInteractor
						.markLocalAdd(symbol);
			} else {
				mOptionalDbInteractor
						.save(symbol,
								name, market,
								type, true);
			}
		}
	}

	@Override
	public void processScroll(float verticalOffset, float dy) {
		// Worked example: with verticalOffset 400px past the 110dp threshold and dy 10, offset is
		// 390, so the bar is shown if not already visible.
		float offset = verticalOffset - dy;
		if (mView != null) {
			if (verticalOffset > DisplayUtils.dpToPx(mView.context(), 110)) {
				if (offset > 0 && !flag) {
					flag = true;
					mView.floatValueAnimateShow();
				}
			} else {
				// Below the threshold the bar is hidden only when offset is negative and the bar
				// is currently shown.
				if (offset < 0 && flag) {
					flag = false;
					mView.floatValueAnimateHide();
				}
			}
		}
	}

	@Override
	public void shareStock() {
		mNavigator.toShareStock(mView.context(), name, symbol, type,
				currentPrice, changePer);
		StatisticsUtils.onEvent(mView.context(), "stock_detail_share_click");
	}

	@Override
	public void onReceiveStockMarket(Stock stock) {
		// Quotes for other symbols, or any quote before init has set symbol, are ignored.
		if (symbol != null && symbol.equals(stock.getSymbol())) {
			setPriceText(stock);

			// Builds one new point for the 1-day trend from the pushed time, price, average price
			// and per-minute volume.
			TimeTrend newTimeTrend = new TimeTrend(stock.getCurrTime(),
					stock.getLatestPrice(), stock.getAvgPrice(),
					stock.getTradeVolPerMin());

			mView.setNewTimeTrend(newTimeTrend);

			// Unlike loadData, these fields are set for every type, and PER has no zero check
			// here.
			mView.setMarketValue(NumberFormatUtils
					.formatAmount((double) stock.getMarketValue()));
			mView.setTun(NumberFormatUtils.formatDecimal(stock.getTun()) + "%");
			mView.setHigh(NumberFormatUtils.formatDecimal(stock
					.getHigh()));
			if (type != 1) {
				mView.setPer(NumberFormatUtils.formatDecimal(stock.getPer()));
			}
			mView.setLow(NumberFormatUtils.formatDecimal(stock.getLow()));
			mView.set52High(NumberFormatUtils
					.formatDecimal(stock.getHigh52()));
			mView.set52Low(NumberFormatUtils
					.formatDecimal(stock.getLow52()));
			mView.setOpen(NumberFormatUtils
					.formatDecimal(stock.getOpen()));
			mView.setPreClose(NumberFormatUtils
					.formatDecimal(stock.getPreClose()));
			mView.setVolume(NumberFormatUtils
					.formatAmount((double) stock.getVolume()));
			// Only the time inside the existing time text is replaced, keeping the trade status
			// and time zone that loadData wrote.
			mView.setTime(TimeTextUtils.replaceTime(mView.getTime(),
					DateFormatUtils.format("MM-dd HH:mm:ss",
							stock.getCurrTime())));
		}
	}

	@Override
	public void updateOptional() {
		// Sends a broadcast with a type extra of 0; the null check lets it run safely when the
		// view is already gone.
		if (mView != null) {
			Intent intent = new Intent();
			intent.setAction("optioanl_aciton");
			intent.putExtra("type", 0);
			mView.context().sendBroadcast(intent);
		}
	}

	@Override
	public void onDestroy() {
		// Runs before super.onDestroy, while the view and its context can still be reached.
		updateOptional();
		super.onDestroy();
	}

	/**
	 * 确认删除后执行删除操作
	 */
	@Override
	public void confirmDelete() {
		// Logged in, the remote removal must succeed before local removal; logged out, removal is
		// local only.
		if (LoginUtils.isLoggedIn()) {
			subscribe(
					mInteractor.removeWatch(symbol),
					bean -> {
						if (bean.isSuccess()) {
							removeOptional(true);
						} else {
							ToastUtils.show(bean.getError()
									.getMessage());
						}
					});
		} else {
			removeOptional(false);
		}
	}

	/**
	 * The database row and the manager entry are removed in both cases; a local-only removal is
	 * also marked with markLocalDelete.
	 */
	private void removeOptional(boolean isRemoteSuccess) {
		ToastUtils.showRes(R.string.stock_optional_unwatch_success);
		isAttention = false;
		mView.setAttentionText(getString(R.string.stock_stock_watch));
		mOptionalDbInteractor.delete(symbol);
		OptionalStockManager.getInstance().remove(symbol);
		if (!isRemoteSuccess) {
			mOptionalDbInteractor.markLocalDelete(symbol);
		}
	}

	@Override
	public String getStatusClickMessage() {
		// The status message differs for type 3 and for all other types.
		if (3 == type) {
			return "星河财富为您提供美股大盘指数行情延时15分钟数据,仅供参考";
		} else {
			return "星河财富为您提供美股行情实时数据,帮助您第一时间掌握美股价格实时变化";
		}
	}

	@Override
	public void toAboutMore() {
		mNavigator.toStockAbout(mView.context(), symbol, name);
		StatisticsUtils.onEvent(mView.context(), "stock_detail_about_more_click");
	}

	@Override
	public void switchStockViewMode() {
		if (mView != null) {
			// Each call flips the mode; the same flag is passed to hideStatusBar, so the status
			// bar follows the mode.
			isPortical = !isPortical;
			mView.hideStatusBar(isPortical);
			if (isPortical) {
				// Only switching to landscape logs an event, named after the selected chart; a
				// currentViewType outside 0 to 4 leaves event null and nothing is logged.
				mView.animate2Landscape();
				String event = null;
				switch (currentViewType) {
					case 0:
						event = "stock_detail_1d_chart_click";
						break;
					case 1:
						event = "stock_detail_5d_chart_click";
						break;
					case 2:
						event = "stock_detail_daily_K_chart_click";
						break;
					case 3:
						event = "stock_detail_weekly_K_chart_click";
						break;
					case 4:
						event = "stock_detail_monthly_K_chart_click";
						break;
				}
				if (event != null) {
					StatisticsUtils.onEvent(mView.context(), event);
				}
			} else {
				mView.animate2Portical();

			}
		}
	}
}
