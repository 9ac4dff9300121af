/*
 * Drives the detail screen for one stock or index as the view side of an injected presenter. The
 * presenter pushes formatted strings, colors and chart data in through the setter and show/hide
 * methods. Many of these go to both the portrait widgets and a rotated landscape overlay, so the
 * two stay in step. User actions such as range tabs, pull-to-refresh, buttons, back and chart taps
 * call back into the presenter, mostly behind null checks. Order matters: onViewReady creates the
 * landscape view that nearly every method touches, onFirstFocus adds it to the window, and
 * onPresenterInjectFinish starts loading.
 */
package com.garvifen.phoenix.views.activities.market;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvifen.common.util.DensityUtils;
import com.garvifen.common.util.Registrar;
import com.garvifen.common.util.TextStyler;
import com.garvifen.domain.model.KChart;
import com.garvifen.domain.model.Stock;
import com.garvifen.domain.model.TimeTrend;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.market.StockMarketModule;
import com.garvifen.phoenix.mvp.presenter.market.IStockMarketPresenter;
import com.garvifen.phoenix.mvp.view.stock.StockDetailView;
import com.garvifen.phoenix.prefs.Analytics;
import com.garvifen.phoenix.prefs.DialogUtils;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.adapters.MarketIndicesAdapter;
import com.garvifen.phoenix.views.widgets.CandlestickChartsView;
import com.garvifen.phoenix.views.widgets.FiveTimeTrendView;
import com.garvifen.phoenix.views.widgets.LandscapeStockView;
import com.garvifen.phoenix.views.widgets.LandscapeStockView_;
import com.garvifen.phoenix.views.widgets.TimeTrendBaseView;
import com.garvifen.phoenix.views.widgets.TimeTrendView;
import com.garvifen.ui.listview.GarvifenPtrView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as the callback target for both the landscape overlay and the
 * chart widgets' taps and selections.
 */
@ModuleName(value = StockMarketModule.class) public class StockMarketActivity extends BaseActivity<IStockMarketPresenter> implements
    StockDetailView, LandscapeStockView.LandscapeCallback, TimeTrendBaseView.Callback2 {

  /**
   * Only the value 3 is tested, in onViewReady, to put all three chart views into index mode; the
   * raw value is also handed to presenter.init.
   */
  int marketType;
  /**
   * Shown in the title in parentheses, handed to the landscape view and used by presenter.init to
   * choose what to load.
   */
  String stockSymbol;
  /**
   * May be null; getAppBarCustomView then falls back to a default string resource for the title.
   */
  String stockName;
  LandscapeStockView landscapeStockView;
  TextView priceText;
  TextView statusText;
  TextView changePriceText;
  TextView changeRateText;
  LinearLayout hourTradeLayout;
  TextView tradeStatusText;
  TextView tradePriceText;
  TextView tradeChangeText;
  TextView tradeChangeRateText;
  TextView tradeTimeText;
  RadioGroup rangeGroup;
  RadioButton timeTrendRadio;
  RadioButton timeTrend5Radio;
  RadioButton dayKRadio;
  RadioButton weekKRadio;
  RadioButton monthKRadio;
  TextView openText;
  TextView highText;
  TextView lowText;
  TextView preCloseText;
  TextView marketValueText;
  TextView volumeText;
  TextView high52Text;
  TextView low52Text;
  TextView epsText;
  TextView perText;
  TextView totalSharesText;
  TextView tunText;
  TimeTrendView timeTrendView;
  TextView floatValueText;
  TextView timeText;
  TextView nameText;
  FiveTimeTrendView fiveTimeTrendView;
  CandlestickChartsView candlestickView;
  LinearLayout bottomLayout;
  LinearLayout aboutLayout;
  TextView aboutText;
  NestedScrollView scrollView;
  Button attentionButton;
  LinearLayout volumeLayout;
  LinearLayout perLayout;
  LinearLayout shareLayout;
  TextView adText;
  LinearLayout loadingLayout;
  GarvifenPtrView ptrView;
  /**
   * Created in onViewReady; setIndices replaces its items wholesale.
   */
  private MarketIndicesAdapter indexAdapter;

  /**
   * Reset to 0 each time setIndices delivers a new list.
   */
  private int indexPosition;
  /**
   * Becomes true only once onPresenterInjectFinish has called presenter.init, so a pull-to-refresh
   * before then only stops the spinner.
   */
  private boolean presenterReady = false;

  /**
   * Inflated with no parent, so the layout's root layout params are not applied here. Long names
   * are cut so the title stays short. For example, a 15-character name becomes its first 11
   * characters plus ".", 12 characters in all. A name of exactly 12 characters is kept whole. A
   * null or empty name shows the default string.
   */
  @Override @SuppressLint("InflateParams") protected View getAppBarCustomView() {
    View customView = getLayoutInflater().inflate(R.layout.stock_view_stock_market_title, null);
    nameText = (TextView) customView.findViewById(R.id.tv_name);
    timeText = (TextView) customView.findViewById(R.id.tv_time);
    floatValueText = (TextView) customView.findViewById(R.id.tv_floatValue);
    int length = stockName == null ? 0 : stockName.length();
    String shortName;
    if (length > 12) {
      shortName = stockName.substring(0, 11) + ".";
    } else {
      shortName = stockName;
    }
    String name = TextUtils.isEmpty(shortName) ? getString(R.string.stock_number_value_default) : shortName;
    nameText.setText(name + "(" + stockSymbol + ")");
    return customView;
  }

  /**
   * Wires every listener and builds the landscape view, so this must run before any method that
   * dereferences landscapeStockView, including bindModule and the data setters.
   */
  @Override protected void onViewReady() {
    Analytics.onEvent(this, "page_stock_detail");
    rangeGroup.setOnCheckedChangeListener(this::onRangeChanged);
    ptrView.setLoadListener(this::onRefresh);
    landscapeStockView = LandscapeStockView_.build(activity);
    landscapeStockView.setCallback(this);
    landscapeStockView.setSymbol(stockSymbol);
    timeTrendView.setOnTapListener(this);
    fiveTimeTrendView.setOnTapListener(this);
    candlestickView.setOnTapListener(this);
    scrollView.setOnScrollChangeListener(this::onScrollChanged);
    indexAdapter = new MarketIndicesAdapter(activity);
    indexAdapter.setItemClickListener(this::onTapeClick);
    // market type 3 marks an index
    timeTrendView.setIndex(marketType == 3);
    fiveTimeTrendView.setIndex(marketType == 3);
    landscapeStockView.setIndex(marketType == 3);
    timeTrendView.setCallback(this);
    landscapeStockView.setCallback(this);

  }

  /**
   * Only the vertical offsets are forwarded; the presenter compares the new and old values to
   * decide what to show or hide.
   */
  final void onScrollChanged(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    presenter.processScroll(scrollY, oldScrollY);
  }

  void onTapeClick(View view, int position, Object item) {
    Analytics.onEvent(activity, "stock_detail_index_tape_click");
  }

  /**
   * Maps each range tab to a presenter selection and mirrors it in the landscape view by tab
   * index: 1-day is 0, 5-day 1, daily K 2, weekly K 3 and monthly K 4. If the presenter is still
   * null the radio stays checked but nothing loads and no event is logged.
   */
  void onRangeChanged(RadioGroup radioGroup, int checkedId) {
    switch (checkedId) {
      case R.id.rb_timeTread: {
        if (presenter != null) {
          presenter.selectTimeTrend();
          landscapeStockView.selectTab(0);
          Analytics.onEvent(activity, "stock_detail_1d_click");
        }
        break;
      }
      case R.id.rb_timeTread5: {
        if (presenter != null) {
          presenter.selectTimeTrend5();
          landscapeStockView.selectTab(1);
          Analytics.onEvent(activity, "stock_detail_5d_click");
        }
        break;
      }
      case R.id.rb_dayK: {
        if (presenter != null) {
          presenter.selectDayK();
          landscapeStockView.selectTab(2);
          Analytics.onEvent(activity, "stock_detail_daily_K_click");
        }
        break;
      }
      case R.id.rb_weekK: {
        if (presenter != null) {
          presenter.selectWeekK();
          landscapeStockView.selectTab(3);
          Analytics.onEvent(activity, "stock_detail_weekly_K_click");
        }
        break;
      }
      case R.id.rb_monthK: {
        if (presenter != null) {
          presenter.selectMonthK();
          landscapeStockView.selectTab(4);
          Analytics.onEvent(activity, "stock_detail_monthly_K_click");
        }
        break;
      }
    }
  }

  /**
   * Loads only after the presenter is initialised; otherwise it ends the pull gesture at once so
   * the indicator does not spin forever.
   */
  void onRefresh(PtrFrameLayout refreshLayout) {
    if(presenter != null && presenterReady) {
      presenter.loadData();
    } else {
      ptrView.refreshComplete();
    }
  }

  /**
   * Posted by setIndices, which removes any pending copy first so at most one is queued at a time.
   */
  private static final int MSG_REFRESH_INDEX = 1;
  private Handler refreshHandler = new Handler() {
    @Override public void handleMessage(Message msg) {

    }
  };

  /**
   * The same list goes to both charts, but the portrait chart receives the view type minus 2 while
   * the landscape view receives it unchanged. For example, a view type of 3 reaches
   * candlestickView as 1.
   */
  void applyCandlestick(ArrayList<KChart> items) {
    candlestickView.setData(items, presenter.getViewType() - 2);
    landscapeStockView.setCandlestickData(items, presenter.getViewType());
  }

  /**
   * Hands the same per-day trend lists and previous close to the portrait five-day chart and the
   * landscape overlay.
   */
  void applyTimeTrend5(List<List<TimeTrend>> trends, final float preClose) {
    fiveTimeTrendView.setData(trends, preClose);
    landscapeStockView.setTimeTrendNData(trends, preClose);
  }

  /**
   * Keeps the portrait intraday chart and the landscape overlay on identical data and baseline.
   */
  final void applyTimeTrend(List<TimeTrend> trends, final float preClose) {
    timeTrendView.setTimeTrends(trends, preClose);
    landscapeStockView.setTimeTrendData(trends, preClose);
  }

  /**
   * Registered through showDeleteConfirmDialog; the dialog and button arguments are ignored and
   * the presenter performs the deletion.
   */
  void onDeleteConfirmed(DialogInterface dialog, int which) {
    presenter.confirmDelete();
  }

  /**
   * Sizes the overlay with swapped screen dimensions, then rotates it 90 degrees about a pivot at
   * its bottom edge and lifts it by its height so it lies over the portrait window. For example, a
   * 1080×1920 screen with a 72 px status bar gives a view 1992 wide and 1080 tall. The view starts
   * INVISIBLE until animate2Landscape.
   */
  private void bindModule() {
    int maxHeight = Registrar.getScreenWidth(activity);
    int maxWidth = Registrar.getScreenHeight(activity, false) + Registrar.getStatusBarHeight((Context) activity);
    // 增加横屏布局
    landscapeStockView.setVisibility(View.INVISIBLE);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(maxWidth, maxHeight);
    addContentView(landscapeStockView, params);
    landscapeStockView.setPivotY(maxHeight);
    landscapeStockView.setTranslationY(-maxHeight);
    landscapeStockView.setRotation(90);
  }

  /**
   * The overlay is added here, not in onViewReady, and relies on landscapeStockView already having
   * been built there.
   */
  @Override protected void onFirstFocus() {
    bindModule();


  }

  /**
   * The bottom bar is made INVISIBLE rather than GONE, so it keeps its space in the portrait
   * layout underneath.
   */
  @Override public void animate2Landscape() {
    landscapeStockView.setVisibility(View.VISIBLE);
    landscapeStockView.requestLayout();
    // 时间分时图和k线数据在横屏时复用
    landscapeStockView.setTimeTrendData(timeTrendView.getData(), timeTrendView.getPreClose());
    bottomLayout.setVisibility(View.INVISIBLE);
  }

  /**
   * GONE here is what onBackPressed relies on: back only finishes the screen when the overlay is
   * not VISIBLE.
   */
  @Override public void animate2Portical() {
    landscapeStockView.setVisibility(View.GONE);
    bottomLayout.setVisibility(View.VISIBLE);
  }

  /**
   * Slides the bar down by its own current height over 350 ms; bottomAnimateShow returns it to
   * translation 0.
   */
  public void bottomAnimateHide() {
    bottomLayout.clearAnimation();
    ObjectAnimator animator = ObjectAnimator.ofFloat(bottomLayout, "translationY", bottomLayout.getHeight());
    animator.setDuration(350);
    animator.start();
    bottomLayout.requestLayout();
  }

  public void bottomAnimateShow() {
    bottomLayout.clearAnimation();
    ObjectAnimator animator = ObjectAnimator.ofFloat(bottomLayout, "translationY", 0);
    animator.setDuration(350);
    animator.start();
    bottomLayout.requestLayout();

  }

  /**
   * Swaps the two title lines. The time moves back to its rest position while the floating value
   * drops 12 dp. floatValueAnimateShow reverses this, lifting the time 15 dp and bringing the
   * value to 0.
   */
  @Override public void floatValueAnimateHide() {
    floatValueText.clearAnimation();
    timeText.clearAnimation();
    timeText.animate().translationY(0).setDuration(350).start();
    floatValueText.animate().translationY(DensityUtils.dpToPx(activity, 12.0f)).setDuration(350).start();
  }

  @Override public void floatValueAnimateShow() {
    floatValueText.clearAnimation();
    timeText.clearAnimation();
    timeText.animate().translationY(-DensityUtils.dpToPx(activity, 15.0f)).setDuration(350).start();
    floatValueText.animate().translationY(0).setDuration(350).start();
  }

  /**
   * Returns the displayed text as a plain string, without the highlight spans that setPrice
   * applied.
   */
  @Override public String getPrice() {
    return priceText.getText().toString();
  }

  @Override public String getTime() {
    return timeText.getText().toString();
  }



  @Override public void hideAbout() {
    aboutLayout.setVisibility(View.GONE);

  }

  @Override public void hideBottomTab() {
    bottomLayout.setVisibility(View.GONE);
  }

  @Override public void hideCandlestickView() {

    candlestickView.setVisibility(View.GONE);

  }

  @Override public void hideHourTrade() {
    hourTradeLayout.setVisibility(View.GONE);
  }

  @Override public void hideIndices() {
  }

  @Override public void hideLoading() {
    loadingLayout.setVisibility(View.GONE);

  }

  @Override public void hidePer() {
    perLayout.setVisibility(View.GONE);

  }

  @Override public void hideShare() {
    shareLayout.setVisibility(View.GONE);

  }

  /**
   * Toggles only FLAG_FULLSCREEN through the window attributes. FLAG_LAYOUT_NO_LIMITS is cleared
   * in both directions.
   */
  @Override public void hideStatusBar(boolean fullscreen) {
    WindowManager.LayoutParams attrs = getWindow().getAttributes();
    if (fullscreen) {
      attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
    } else {
      attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }
    getWindow().setAttributes(attrs);
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
  }

  @Override public void hideTrendTimeNView() {
    fiveTimeTrendView.setVisibility(View.GONE);
  }

  @Override public void hideTrendTimeView() {
    timeTrendView.setVisibility(View.GONE);
  }

  @Override public void hideVolume() {
    volumeLayout.setVisibility(View.GONE);
  }

  public void landscapeAnimator() {
    landscapeStockView.setVisibility(View.VISIBLE);
  }

  /**
   * Mode 0 is passed here; onSimBuyClick passes 1 for the same presenter call.
   */
  public void onBuyClick() {
    if(presenter != null) {
      presenter.toBuy(0);
    }
  }

  /**
   * Called from the landscape side. Checking the radio fires the group listener, which runs
   * onRangeChanged and so loads daily K and syncs the tab. The other on...Select methods work the
   * same way.
   */
  @Override public void onDayKSelect() {

    dayKRadio.setChecked(true);
  }

  @Override public void onMonthKSelect() {

    monthKRadio.setChecked(true);
  }

  public void onAboutMoreClick() {
    if (presenter != null) {
      presenter.toAboutMore();
    }
  }

  /**
   * While the landscape overlay is showing, back asks the presenter to switch view mode instead of
   * leaving. With no presenter yet, back then does nothing.
   */
  @Override public void onBackPressed() {
    if (landscapeStockView.getVisibility() == View.VISIBLE) {
      if (presenter != null) {
        presenter.switchStockViewMode();
      }
    } else {
      super.onBackPressed();
    }
  }

  public void onSimBuyClick() {
    if(presenter != null) {
      presenter.toBuy(1);
    }
  }

  /**
   * Marks the presenter ready before init so refreshes triggered during or after init are allowed.
   * The market argument is always "US".
   */
  @Override protected void onPresenterInjectFinish() {
    presenterReady = true;
    presenter.init(stockSymbol, marketType, stockName, "US");
  }

  /**
   * Mode 0, matching the regular buy in onBuyClick.
   */
  public void onSellClick() {
    if(presenter != null) {
      presenter.toSell(0);
    }
  }

  /**
   * A single tap on any chart, registered in onViewReady, toggles between portrait and landscape
   * through the presenter.
   */
  @Override public void onSingleClick() {
    if (presenter != null) {
      presenter.switchStockViewMode();
    }
  }


  /**
   * The alert text comes from the presenter, so it reflects the current quote status.
   */
  public void onStatusClick() {
    if(presenter != null) {
      DialogUtils.showAlert(activity, presenter.getStatusClickMessage());
      Analytics.onEvent(activity, "stock_detail_real_time_click");
    }
  }

  @Override protected void onStop() {
    super.onStop();

  }

  @Override public void onTimeTrend5Select() {
    timeTrend5Radio.setChecked(true);
  }

  @Override public void onTimeTrendSelect() {
    timeTrendRadio.setChecked(true);
  }

  public void onAddAttentionClick() {
    if (presenter != null) {
      presenter.toAddAttention();
    }
  }

  /**
   * Shows a fixed notice that the turnover rate is computed from partial trade data and is for
   * reference only.
   */
  public void onTunClick() {
    DialogUtils.showAlert(activity, "换手率基于部分成交数据计算得出，仅供参考。");
  }

  /**
   * Shows a fixed notice that volume reflects partial trade data and is for reference only.
   */
  public void onVolumeClick() {
    DialogUtils.showAlert(activity, "成交量为部分成交数据，仅供参考。");
  }

  @Override public void onWeekKSelect() {

    weekKRadio.setChecked(true);
  }

  /**
   * Goes straight to the presenter's 1-day selection without checking the radio button or changing
   * the landscape tab.
   */
  public void refresh() {
    if (presenter != null) {
      presenter.selectTimeTrend();
    }
  }

  public void onShareClick() {
    if(presenter != null) {
      presenter.shareStock();
    }
  }

  @Override public void set52High(String text) {
    high52Text.setText(text);
  }

  @Override public void set52Low(String text) {
    low52Text.setText(text);
  }

  @Override public void setAbout(String text) {
    aboutText.setText(text);
  }

  @Override public void setAttentionText(String text) {
    attentionButton.setText(text);
  }

  /**
   * Deferred with post so the data is applied from the main thread's queue, after the chart's
   * pending layout.
   */
  @Override public void setCandlestick(ArrayList<KChart> charts) {
    candlestickView.post(() -> applyCandlestick(charts));
  }

  @Override public void setChangePrice(String text) {
    changePriceText.setText(text);
  }

  /**
   * The value goes to setTextColor, which takes a resolved color int; the other ...Color setters
   * do the same.
   */
  @Override public void setChangePriceColor(int resId) {
    changePriceText.setTextColor(resId);
  }

  @Override public void setChangeRate(String text) {
    changeRateText.setText(text);
  }

  @Override public void setChangeRateColor(int resId) {
    changeRateText.setTextColor(resId);
  }

  @Override public void setEps(String text) {
    epsText.setText(text);
  }

  @Override public void setFloatValueText(String text) {
    floatValueText.setText(text);
  }

  @Override public void setFloatValueTextColor(int resId) {
    floatValueText.setTextColor(resId);
  }

  @Override public void setHigh(String text) {
    highText.setText(text);
    landscapeStockView.setHigh(text);
  }

  /**
   * Resets the scroll position for the new list and requeues a single refresh message.
   */
  @Override public void setIndices(List<Stock.Index> indices) {
    indexAdapter.setItems(indices);
    indexPosition = 0;
    if (refreshHandler.hasMessages(MSG_REFRESH_INDEX)) {
      refreshHandler.removeMessages(MSG_REFRESH_INDEX);
    }
    refreshHandler.sendEmptyMessage(MSG_REFRESH_INDEX);
  }

  @Override public void setLow(String text) {
    lowText.setText(text);
    landscapeStockView.setLow(text);
  }

  @Override public void setMarketValue(String text) {
    marketValueText.setText(text);
  }

  @Override public void setName(String text) {
    nameText.setText(text);
  }

  /**
   * Appends one live point to both intraday charts rather than replacing their data.
   */
  @Override public void setNewTimeTrend(TimeTrend trend) {
    timeTrendView.setNewPoint(trend);
    landscapeStockView.setNewPoint(trend);
  }

  @Override public void setOpen(String text) {
    openText.setText(text);
    landscapeStockView.setOpen(text);
  }

  @Override public void setPer(String text) {
    perText.setText(text);
  }

  @Override public void setPreClose(String text) {
    preCloseText.setText(text);
    landscapeStockView.setClose(text);
  }

  /**
   * highlightNumbers applies the price text style to the numeric parts. The same Spannable
   * instance is shown in both views.
   */
  @Override public void setPrice(String text) {
    Spannable spannable = TextStyler.highlightNumbers(text, new TextAppearanceSpan(activity,
        R.style.stock_market_price_text));
    priceText.setText(spannable);
    landscapeStockView.setPrice(spannable);
  }

  @Override public void setPriceColor(int resId) {
    priceText.setTextColor(resId);
    landscapeStockView.setPriceColor(resId);
  }

  /**
   * The flag is ignored: every call ends the pull-to-refresh indicator.
   */
  @Override public void setRefreshing(boolean refreshing) {
    ptrView.refreshComplete();
  }

  @Override public void setStatus(String text) {
    statusText.setText(text);
  }

  /**
   * Unlike the color setters, this value is treated as a drawable resource id.
   */
  @Override public void setStatusBackground(int resId) {
    statusText.setBackgroundResource(resId);
  }

  @Override public void setTime(String text) {
    timeText.setText(text);
  }

  /**
   * Posted like setCandlestick, so the charts only receive data once queued work on the view has
   * run.
   */
  @Override public void setTimeTrend(List<TimeTrend> trends, float preClose) {
    timeTrendView.post(() -> applyTimeTrend(trends, preClose));
  }

  @Override public void setTimeTrend5(List<List<TimeTrend>> trends, float preClose) {
    fiveTimeTrendView.post(() -> applyTimeTrend5(trends, preClose));
  }

  @Override public void setTotalShares(String text) {
    totalSharesText.setText(text);
  }

  @Override public void setTradeChange(String text) {
    tradeChangeText.setText(text);
  }

  @Override public void setTradeChangeColor(int resId) {
    tradeChangeText.setTextColor(resId);
  }

  @Override public void setTradeChangeRate(String text) {
    tradeChangeRateText.setText(text);
  }

  @Override public void setTradeChangeRateColor(int resId) {
    tradeChangeRateText.setTextColor(resId);
  }

  @Override public void setTradePrice(String text) {
    tradePriceText.setText(text);
  }

  @Override public void setTradePriceColor(int resId) {
    tradePriceText.setTextColor(resId);
  }

  @Override public void setTradeStatus(String text) {
    tradeStatusText.setText(text);
  }

  @Override public void setTradeTime(String text) {
    tradeTimeText.setText(text);
  }

  @Override public void setTun(String text) {
    tunText.setText(text);
    landscapeStockView.setTun(text);
  }

  @Override public void setVolume(String text) {
    volumeText.setText(text);
    landscapeStockView.setVolume(text);

  }

  @Override public void showAD() {
    adText.setVisibility(View.VISIBLE);
  }

  @Override public void showAbout() {
    aboutLayout.setVisibility(View.VISIBLE);
  }

  @Override public void showCandlestickView() {
    candlestickView.setVisibility(View.VISIBLE);
  }

  /**
   * onDeleteConfirmed is the callback passed to the dialog, which leads to
   * presenter.confirmDelete.
   */
  @Override public void showDeleteConfirmDialog(String message) {
    DialogUtils.showConfirm(activity, message, this::onDeleteConfirmed);

  }

  @Override public void showHourTrade() {
    hourTradeLayout.setVisibility(View.VISIBLE);
  }

  @Override public void showIndices() {

  }

  @Override public void showLoading() {
    loadingLayout.setVisibility(View.VISIBLE);
  }

  @Override public void showTrendTimeNView() {
    fiveTimeTrendView.setVisibility(View.VISIBLE);
  }

  @Override public void showTrendTimeView() {
    timeTrendView.setVisibility(View.VISIBLE);
  }

  /**
   * Feeds only the landscape chart; the portrait candlestick view is left as it is.
   */
  @Override public void loadKData(ArrayList<KChart> data) {
    landscapeStockView.setKChartData(data);
  }

  /**
   * Landscape callback asking for more daily K data starting at startTime for count bars; it is
   * dropped while the presenter is null.
   */
  @Override public void loadData( long startTime, int count) {
    if(presenter != null) {
      presenter.loadDayKData(startTime, count);
    }
  }

  /**
   * Same presenter toggle as onSingleClick and back, reached from the landscape view's own
   * control.
   */
  @Override public void switchPortMode() {
    if (presenter != null) {
      presenter.switchStockViewMode();
    }
  }
}
