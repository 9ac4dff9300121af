/*
 * Drives one stock's detail screen. It reads the symbol, market type and name from launch extras,
 * builds its own title bar, and hands work to an injected presenter, which pushes formatted
 * strings, colours and chart data back through the view methods. Many setters write to a portrait
 * widget and also copy the value into a landscape view; that view is built in onViewsReady and
 * attached over the content when the window gains focus. It stays hidden until the presenter
 * switches view mode. Chart tab choice flows both ways: radio buttons call the presenter and set
 * the landscape tab, and the presenter's select callbacks check the radio buttons. Market type 3
 * is passed to the charts as index mode and keeps the bottom tab hidden when returning to
 * portrait.
 */
package com.garvifen.phoenix.views.activities.market;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvifen.common.util.DimensionUtil;
import com.garvifen.common.util.EditTextUtils;
import com.garvifen.common.util.ScreenUtil;
import com.garvifen.domain.model.KChart;
import com.garvifen.domain.model.Stock;
import com.garvifen.domain.model.TimeTrend;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.market.StockMarketModule;
import com.garvifen.phoenix.mvp.view.market.StockMarketView;
import com.garvifen.phoenix.mvp.presenter.market.IStockMarketPresenter;
import com.garvifen.phoenix.utils.AnalyticsTracker;
import com.garvifen.phoenix.utils.DialogUtils;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.adapters.MarketIndexAdapter;
import com.garvifen.phoenix.views.widgets.CandlestickChartsView;
import com.garvifen.phoenix.views.widgets.FiveTimeTrendView;
import com.garvifen.phoenix.views.widgets.LandscapeStockView;
import com.garvifen.phoenix.views.widgets.LandscapeStockView_;
import com.garvifen.phoenix.views.widgets.TimeTrendBaseView;
import com.garvifen.phoenix.views.widgets.TimeTrendView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

/**
 * Acts as the presenter's view, as the landscape view's callback and as the refresh callback of
 * the time-trend chart, so all three route their events into the same presenter.
 */
@EActivity(R.layout.stock_activity_stockmarket)
@OptionsMenu(R.menu.stock_menu_stockmarket_detail)
@ModuleName(StockMarketModule.class)
public class StockMarketActivity extends BaseActivity<IStockMarketPresenter> implements StockMarketView, LandscapeStockView.LandscapeStockCallback, TimeTrendBaseView.RefreshCallback {

    /**
     * Ticker shown in parentheses in the title and handed to the landscape view and to
     * presenter.init.
     */
    @Extra
    String symbol;
    /**
     * Compared with 3 in onViewsReady and animate2Portical; any other value takes the non-index
     * path.
     */
    @Extra
    int marketType;
    /**
     * May be null or empty; getToolbarView then falls back to a default string resource.
     */
    @Extra
    String stockName;

    @ViewById
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Not injected, because it lives in the title layout that getToolbarView inflates itself;
     * timeText and floatValueText below are found the same way.
     */
    TextView nameText;
    @ViewById
    TextView priceText;
    @ViewById
    TextView statusText;
    @ViewById
    TextView changePriceText;
    @ViewById
    TextView changeRateText;

    @ViewById
    LinearLayout hourTradeLayout;
    @ViewById
    TextView tradeStatusText;
    @ViewById
    TextView tradePriceText;
    @ViewById
    TextView tradeChangeText;
    @ViewById
    TextView tradeChangeRateText;
    @ViewById
    TextView tradeTimeText;

    @ViewById
    RadioGroup timeTypeGroup;
    @ViewById
    RadioButton timeTrendButton;
    @ViewById
    RadioButton timeTrend5Button;
    @ViewById
    RadioButton dayKButton;
    @ViewById
    RadioButton weekKButton;
    @ViewById
    RadioButton monthKButton;

    @ViewById
    TextView highText;
    @ViewById
    TextView openText;
    @ViewById
    TextView peText;
    @ViewById
    TextView lowText;
    @ViewById
    TextView preCloseText;
    @ViewById
    TextView marketValueText;

    @ViewById
    TextView volumeText;
    @ViewById
    TextView tunText;
    @ViewById
    TextView epsText;
    @ViewById
    TextView high52Text;
    @ViewById
    TextView low52Text;
    @ViewById
    TextView totalSharesText;

    @ViewById
    TimeTrendView timeTrendView;
    @ViewById
    FiveTimeTrendView fiveTimeTrendView;
    @ViewById
    CandlestickChartsView candlestickChartsView;

    @ViewById
    LinearLayout bottomTab;

    @ViewById
    LinearLayout aboutLayout;
    @ViewById
    TextView aboutText;

    @ViewById
    NestedScrollView scrollView;

    @ViewById
    RecyclerView indicesList;

    @ViewById
    Button attentionButton;

    @ViewById
    LinearLayout volumeLayout;
    @ViewById
    LinearLayout perLayout;
    @ViewById
    LinearLayout shareLayout;
    @ViewById
    TextView adView;
    @ViewById
    LinearLayout loadingLayout;

    TextView timeText;
    TextView floatValueText;

    private MarketIndexAdapter indexAdapter;

    /**
     * Created in code rather than from the layout, so it can be added over the whole window later
     * by loadModuleAsync.
     */
    LandscapeStockView landscapeStockView;

    /**
     * Reset to 0 each time setIndices receives a new list.
     */
    int selectedIndex;
    /**
     * Carries message 1, which setIndices queues and hideIndices removes; the activity is passed
     * in at construction.
     */
    Handler handler = new IndicesHandler(this);

    @Override
    @SuppressLint("InflateParams")
    protected View getToolbarView() {
        // Inflated without a parent, so the root's layout attributes are not applied; the lint
        // warning for that is suppressed above.
        View view = getLayoutInflater().inflate(R.layout.stock_view_stock_market_title, null);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        timeText = (TextView) view.findViewById(R.id.tv_time);
        floatValueText = (TextView) view.findViewById(R.id.tv_floatValue);

        // Names longer than 12 characters keep their first 11 plus a dot, e.g. a 15-character name
        // becomes 12 characters; a 12-character name is kept whole, and null or empty uses the
        // default string.
        String displayName = TextUtils.isEmpty(stockName) ? getString(R.string.stock_number_value_default) : (stockName.length() > 12 ? (stockName.substring(0, 11) + ".") : stockName);
        // Produces text in the form "Name(ABC)" from the trimmed name and the symbol.
        nameText.setText(displayName + "(" + symbol + ")");
        return view;
    }

    @Override
    protected void onViewsReady() {
        AnalyticsTracker.trackEvent(this, "page_stock_detail");
        timeTypeGroup.setOnCheckedChangeListener(this::onTimeTypeChanged);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // Pull-to-refresh only asks the presenter to reload; the spinner is stopped through
        // setRefreshing when the presenter calls it.
        swipeRefreshLayout.setOnRefreshListener(StockMarketActivity.this::reloadData);
        indicesList.setLayoutManager(new LinearLayoutManager(this));
        // Row changes do not resize the list, so layout passes can skip measuring it again.
        indicesList.setHasFixedSize(true);

        // Needs symbol, and later the index flag, before loadModuleAsync attaches it.
        landscapeStockView = LandscapeStockView_.build(activity);
        landscapeStockView.setCallback(this);
        landscapeStockView.setSymbol(symbol);

        // The activity receives taps from all three portrait charts through the same listener.
        timeTrendView.setOnTapListener(this);
        fiveTimeTrendView.setOnTapListener(this);
        candlestickChartsView.setOnTapListener(this);

        // Only the new and old vertical offsets reach the presenter; the bottom-tab and title
        // animations below are the view side it can trigger.
        scrollView.setOnScrollChangeListener(StockMarketActivity.this::onScrollChanged);

        indexAdapter = new MarketIndexAdapter(activity);
        indexAdapter.setOnItemClickListener(StockMarketActivity.this::onIndexTapeClick);

        indicesList.setAdapter(indexAdapter);
        // Returning true means the list's own touch handling, including its scrolling, never runs,
        // so the outer scroll view moves the page instead.
        indicesList.setOnTouchListener(StockMarketActivity::consumeTouch);
        indicesList.setNestedScrollingEnabled(false);

        // Market type 3 switches every chart view, portrait and landscape, into index mode.
        timeTrendView.setIndex(marketType == 3);
        fiveTimeTrendView.setIndex(marketType == 3);
        landscapeStockView.setIndex(marketType == 3);

        timeTrendView.setCallback(this);
        landscapeStockView.setCallback(this);
    }

    /**
     * Maps the checked button to a presenter selection and to landscape tab 0 to 4 in the same
     * order, so both orientations show the same chart. setChecked on an already-checked button
     * does not fire this listener, so the select callbacks below only come back here when the
     * choice really changes.
     */
    private void onTimeTypeChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_timeTread:
                presenter.selectTimeTrend();
                landscapeStockView.selectTab(0);
                AnalyticsTracker.trackEvent(activity, "stock_detail_1d_click");
                break;
            case R.id.rb_timeTread5:
                presenter.selectTimeTrend5();
                landscapeStockView.selectTab(1);
                AnalyticsTracker.trackEvent(activity, "stock_detail_5d_click");
                break;
            case R.id.rb_dayK:
                presenter.selectDayK();
                landscapeStockView.selectTab(2);
                AnalyticsTracker.trackEvent(activity, "stock_detail_daily_K_click");
                break;
            case R.id.rb_weekK:
                presenter.selectWeekK();
                landscapeStockView.selectTab(3);
                AnalyticsTracker.trackEvent(activity, "stock_detail_weekly_K_click");
                break;
            case R.id.rb_monthK:
                presenter.selectMonthK();
                landscapeStockView.selectTab(4);
                AnalyticsTracker.trackEvent(activity, "stock_detail_monthly_K_click");
                break;
        }
    }

    /**
     * Target of the swipe-to-refresh listener.
     */
    final void reloadData() {
        presenter.loadData();
    }

    /**
     * Horizontal offsets are ignored; the page only scrolls vertically.
     */
    final void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        presenter.processScroll(scrollY, oldScrollY);
    }

    /**
     * A tap on an index row only records an analytics event; position and tag are not used.
     */
    private void onIndexTapeClick(View view, int position, Object tag) {
        AnalyticsTracker.trackEvent(activity, "stock_detail_index_tape_click");
    }

    /**
     * Always true; see the touch listener set in onViewsReady.
     */
    private static boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }

    @Override
    protected void onPresenterInjectFinish() {
        // Runs after injection, when the extras are already filled; the fourth argument is fixed
        // as "US" here.
        presenter.init(symbol, marketType, stockName, "US");
    }

    @Override
    protected void onWindowFocused() {
        // The landscape view is attached here, not in onViewsReady.
        loadModuleAsync();
    }

    /**
     * 预先把横屏布局添加进去，先隐藏并旋转90度
     */
    private void loadModuleAsync() {
        // Width and height are swapped because the view is rotated: its height is the portrait
        // screen width. For example, a 1080-pixel-wide screen gives contentHeight 1080, and a
        // height call returning 1857 plus a 63-pixel status bar gives contentWidth 1920.
        int contentHeight = ScreenUtil.getScreenWidth(activity);
        int contentWidth = ScreenUtil.getScreenHeight(activity, false) + ScreenUtil.getStatusBarHeight(activity);
        landscapeStockView.setVisibility(View.INVISIBLE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(contentWidth, contentHeight);
        addContentView(landscapeStockView, params);
        // Pivot, translation and rotation all depend on contentHeight, so changing the view size
        // means changing all three together.
        landscapeStockView.setPivotY(contentHeight);
        landscapeStockView.setTranslationY(-contentHeight);
        landscapeStockView.setRotation(90);
    }

    @Override
    public void onBackPressed() {
        // While the landscape view is showing, back leaves it through the presenter instead of
        // closing the activity.
        if (landscapeStockView.getVisibility() == View.VISIBLE) {
            presenter.switchStockViewMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OptionsItem(R.id.action_share)
    public void onShareClick() {
        presenter.shareStock();
    }

    /**
     * Calls toBuy with 1, while the plain buy button passes 0.
     */
    @Click(R.id.tv_simulation_sell)
    public void onSimBuyClick() {
        presenter.toBuy(1);
    }

    @Click(R.id.tv_buy)
    public void onBuyClick() {
        presenter.toBuy(0);
    }

    @Click(R.id.tv_sell)
    public void onSellClick() {
        presenter.toSell(0);
    }

    @Click(R.id.bt_attention)
    public void onAddAttentionClick() {
        presenter.toAddAttention();
    }

    @Click(R.id.ll_volume)
    public void onVolumeClick() {
        // Shows a fixed explanatory message for the volume row in a dialog.
        DialogUtils.showMessage(activity, "\u6210\u4ea4\u91cf\u4e3a\u90e8\u5206\u6210\u4ea4\u6570\u636e\uff0c\u4ec5\u4f9b\u53c2\u8003\u3002");
    }

    @Click(R.id.ll_turnover)
    public void onTunClick() {
        // Same pattern as the volume row, with a fixed message for the turnover row.
        DialogUtils.showMessage(activity, "\u6362\u624b\u7387\u57fa\u4e8e\u90e8\u5206\u6210\u4ea4\u6570\u636e\u8ba1\u7b97\u5f97\u51fa\uff0c\u4ec5\u4f9b\u53c2\u8003\u3002");
    }

    @Click(R.id.tv_status)
    public void onStatusClick() {
        // The message text comes from the presenter, so it can reflect the current quote status.
        DialogUtils.showMessage(activity, presenter.getStatusClickMessage());
        AnalyticsTracker.trackEvent(activity, "stock_detail_real_time_click");
    }

    @Click(R.id.tv_more)
    public void onAboutMoreClick() {
        presenter.toAboutMore();
    }

    // === View Meths ===

    @Override
    public void setPrice(String price) {
        // One styled spannable is built and given to both the portrait text and the landscape
        // view, so both show the same formatting.
        Spannable spannable = EditTextUtils.toSpannable(price, new TextAppearanceSpan(activity, R.style.stock_market_price_text));
        priceText.setText(spannable);
        landscapeStockView.setPrice(spannable);
    }

    @Override
    public String getPrice() {
        // Returns the text as displayed, so the presenter can read back the last value it set.
        return priceText.getText().toString();
    }

    @Override
    public void setStatus(String status) {
        statusText.setText(status);
    }

    @Override
    public void setStatusBackground(@DrawableRes int resId) {
        statusText.setBackgroundResource(resId);
    }

    @Override
    public void setPriceColor(int color) {
        // The colour is mirrored into the landscape view; the change price and change rate setters
        // below are portrait only.
        priceText.setTextColor(color);
        landscapeStockView.setPriceColor(color);
    }

    @Override
    public void setChangePrice(String changePrice) {
        changePriceText.setText(changePrice);
    }

    @Override
    public void setChangePriceColor(int color) {
        changePriceText.setTextColor(color);
    }

    @Override
    public void setChangeRate(String changeRate) {
        changeRateText.setText(changeRate);
    }

    @Override
    public void setChangeRateColor(int color) {
        changeRateText.setTextColor(color);
    }

    @Override
    public void setHigh(String high) {
        highText.setText(high);
        landscapeStockView.setHigh(high);
    }

    @Override
    public void setOpen(String open) {
        openText.setText(open);
        landscapeStockView.setOpen(open);
    }

    @Override
    public void setPer(String per) {
        // Portrait only; the landscape view has no P/E field here.
        peText.setText(per);
    }

    @Override
    public void setLow(String low) {
        lowText.setText(low);
        landscapeStockView.setLow(low);
    }

    @Override
    public void setPreClose(String preClose) {
        preCloseText.setText(preClose);
        // The previous close is passed to the landscape view's setClose.
        landscapeStockView.setClose(preClose);
    }

    @Override
    public void setMarketValue(String marketValue) {
        // Portrait only, like the EPS, 52-week and total-share setters below.
        marketValueText.setText(marketValue);
    }

    @Override
    public void setVolume(String volume) {
        volumeText.setText(volume);
        // Volume and turnover are the statistics, besides price, high, low, open and close, that
        // are mirrored to landscape.
        landscapeStockView.setVolume(volume);
    }

    @Override
    public void setTun(String tun) {
        tunText.setText(tun);
        landscapeStockView.setTun(tun);
    }

    @Override
    public void setEps(String eps) {
        epsText.setText(eps);
    }

    @Override
    public void set52High(String high52) {
        high52Text.setText(high52);
    }

    @Override
    public void set52Low(String low52) {
        low52Text.setText(low52);
    }

    @Override
    public void setTotalShares(String totalShares) {
        totalSharesText.setText(totalShares);
    }

    @Override
    public void setTimeTrend(List<TimeTrend> datas, float preClose) {
        // Posting runs the update on the main thread after the view's current work, so this can be
        // called from a background thread; the list is captured by the lambda.
        timeTrendView.post((() -> updateTimeTrend(datas, preClose)));
    }

    private void updateTimeTrend(List datas, float preClose) {
        // The same list and previous close feed both portrait and landscape charts.
        timeTrendView.setTrendData(datas, preClose);
        landscapeStockView.setTimeTrendData(datas, preClose);
    }

    @Override
    public void setTimeTrend5(List<List<TimeTrend>> datas, float preClose) {
        // Posted for the same reason as setTimeTrend; the data is one inner list per day.
        fiveTimeTrendView.post((() -> updateTimeTrend5(datas, preClose)));
    }

    private void updateTimeTrend5(List datas, float preClose) {
        fiveTimeTrendView.setMultiDayTrendData(datas, preClose);
        landscapeStockView.setFiveTimeTrendData(datas, preClose);
    }

    @Override
    public void setCandlestick(ArrayList<KChart> datas) {
        candlestickChartsView.post((() -> updateCandlestick(datas)));
    }

    private void updateCandlestick(ArrayList datas) {
        // The portrait chart gets the view type shifted down by 2, while the landscape view gets
        // it unshifted; e.g. 4 becomes 2 for the portrait chart.
        candlestickChartsView.setData(datas, presenter.getViewType() - 2);
        landscapeStockView.setKChartDataForTab(datas, presenter.getViewType());
    }

    @Override
    public void loadKData(ArrayList<KChart> datas) {
        // Only the landscape view is updated, and the call is not posted, so it runs on the
        // calling thread.
        landscapeStockView.setKChartData(datas);

    }

    @Override
    public void setTime(String time) {
        // timeText sits in the title bar inflated by getToolbarView.
        timeText.setText(time);
    }

    @Override
    public String getTime() {
        return timeText.getText().toString();
    }

    @Override
    public void showTrendTimeView() {
        timeTrendView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTrendTimeView() {
        timeTrendView.setVisibility(View.GONE);
    }

    @Override
    public void showTrendTimeNView() {
        fiveTimeTrendView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTrendTimeNView() {
        fiveTimeTrendView.setVisibility(View.GONE);
    }

    @Override
    public void showCandlestickView() {
        candlestickChartsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCandlestickView() {
        candlestickChartsView.setVisibility(View.GONE);
    }

    @Override
    public void bottomAnimateShow() {
        bottomTab.clearAnimation();
        // Translation 0 slides the tab back to its laid-out place over 350 ms; the hide variant
        // moves it down by its own height, out of sight.
        ObjectAnimator.ofFloat(bottomTab, "translationY", 0f).setDuration(350).start();
        bottomTab.requestLayout();
    }

    @Override
    public void bottomAnimateHide() {
        bottomTab.clearAnimation();
        // Uses the tab's measured height, so the tab must already be laid out for the slide to
        // hide it fully.
        ObjectAnimator.ofFloat(bottomTab, "translationY", bottomTab.getHeight()).setDuration(350).start();
        bottomTab.requestLayout();
    }

    @Override
    public void floatValueAnimateShow() {
        floatValueText.clearAnimation();
        timeText.clearAnimation();
        // The time label moves up 15dp while the float value slides to 0; the hide variant
        // reverses this, pushing the float value down 12dp.
        timeText.animate().translationY(-DimensionUtil.dip2px(activity, 15)).setDuration(350).start();
        floatValueText.animate().translationY(0).setDuration(350).start();
    }

    @Override
    public void floatValueAnimateHide() {
        floatValueText.clearAnimation();
        timeText.clearAnimation();
        timeText.animate().translationY(0f).setDuration(350).start();
        floatValueText.animate().translationY(DimensionUtil.dip2px(activity, 12)).setDuration(350).start();
    }

    @Override
    public void setFloatValueText(String value) {
        floatValueText.setText(value);
    }

    @Override
    public void setFloatValueTextColor(int color) {
        floatValueText.setTextColor(color);
    }

    @Override
    public void landscapeAnimator() {
        // Only makes the landscape view visible; animate2Landscape also refreshes its data and the
        // bottom tab.
        landscapeStockView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setNewTimeTrend(TimeTrend data) {
        // A single new point is appended to the portrait and landscape time-trend charts, without
        // reloading the whole list.
        timeTrendView.setNewPoint(data);
        landscapeStockView.setNewPoint(data);
    }

    @Override
    public void setIndices(List<Stock.Index> indices) {
        // Resets the rotation position and removes any pending message 1 before sending a new one,
        // so at most one is queued after each call.
        indexAdapter.setData(indices);
        selectedIndex = 0;
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
        handler.sendEmptyMessage(1);
    }

    @Override
    public void showHourTrade() {
        hourTradeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideHourTrade() {
        hourTradeLayout.setVisibility(View.GONE);
    }

    @Override
    public void setTradeStatus(String tradeStatus) {
        tradeStatusText.setText(tradeStatus);
    }

    @Override
    public void setTradePrice(String tradePrice) {
        tradePriceText.setText(tradePrice);
    }

    @Override
    public void setTradeChange(String tradeChange) {
        tradeChangeText.setText(tradeChange);
    }

    @Override
    public void setTradeChangeRate(String tradeChangeRate) {
        tradeChangeRateText.setText(tradeChangeRate);
    }

    @Override
    public void setTradeTime(String tradeTime) {
        tradeTimeText.setText(tradeTime);
    }

    @Override
    public void setTradePriceColor(int color) {
        tradePriceText.setTextColor(color);
    }

    @Override
    public void setTradeChangeColor(int color) {
        tradeChangeText.setTextColor(color);
    }

    @Override
    public void setTradeChangeRateColor(int color) {
        tradeChangeRateText.setTextColor(color);
    }

    @Override
    public void showIndices() {
        indicesList.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideIndices() {
        indicesList.setVisibility(View.GONE);
        // Hiding the list also removes any pending message 1.
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
    }

    @Override
    public void showAbout() {
        aboutLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAbout() {
        aboutLayout.setVisibility(View.GONE);
    }

    @Override
    public void setAbout(String about) {
        aboutText.setText(about);
    }

    @Override
    public void setAttentionText(String text) {
        attentionButton.setText(text);
    }

    @Override
    public void hideBottomTab() {
        bottomTab.setVisibility(View.GONE);
    }

    @Override
    public void hideVolume() {
        volumeLayout.setVisibility(View.GONE);
    }

    @Override
    public void hidePer() {
        perLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideShare() {
        shareLayout.setVisibility(View.GONE);
    }

    @Override
    public void showAD() {
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showDeleteConfirmDialog(String text) {
        // Both dialog-callback arguments are ignored; confirming only calls
        // presenter.confirmDelete.
        DialogUtils.showConfirm(activity, text, (dialogInterface, i) -> presenter.confirmDelete());
    }

    @Override
    public void setName(String name) {
        nameText.setText(name);
    }

    @Override
    public void hideStatusBar(boolean hide) {
        // Sets or clears only the fullscreen bit, keeping the other window flags.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (hide) {
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        getWindow().setAttributes(params);
        // Runs in both branches, so the no-limits layout flag is always cleared.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    public void animate2Landscape() {
        landscapeStockView.setVisibility(View.VISIBLE);
        landscapeStockView.requestLayout();
        // Copies the portrait chart's current data and previous close into the landscape view on
        // entering, so it matches the portrait screen.
        landscapeStockView.setTimeTrendData(timeTrendView.getData(), timeTrendView.getPreClose());
        // INVISIBLE keeps the tab's layout space, so the portrait layout is unchanged when it
        // returns.
        bottomTab.setVisibility(View.INVISIBLE);
    }

    @Override
    public void animate2Portical() {
        landscapeStockView.setVisibility(View.GONE);
        // For market type 3 the bottom tab stays hidden after leaving landscape.
        if (3 != marketType) {
            bottomTab.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void switchPortMode() {
        // Landscape view callback; it toggles mode the same way as back or a single tap.
        presenter.switchStockViewMode();
    }

    @Override
    public void onTimeTrendSelect() {
        // Checking the button fires onTimeTypeChanged when the choice changes; the select
        // callbacks below work the same way.
        timeTrendButton.setChecked(true);
    }

    @Override
    public void onTimeTrend5Select() {
        timeTrend5Button.setChecked(true);
    }

    @Override
    public void onDayKSelect() {
        dayKButton.setChecked(true);
    }

    @Override
    public void onWeekKSelect() {
        weekKButton.setChecked(true);
    }

    @Override
    public void onMonthKSelect() {
        monthKButton.setChecked(true);
    }

    @Override
    public void loadData(long date, int period) {
        // Landscape callback asking for more K-line data for a date and period; the result comes
        // back through loadKData.
        presenter.loadDayKData(date, period);
    }

    @Override
    public void onSingleClick() {
        // A single tap on a chart toggles between portrait and landscape.
        presenter.switchStockViewMode();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Lets the presenter start or stop the pull-to-refresh spinner.
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void refresh() {
        // Refresh from the time-trend chart reselects the one-day trend in the presenter.
        presenter.selectTimeTrend();
    }

}
