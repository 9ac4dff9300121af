/*
 * Shows a stock's landscape quote screen: price fields, five chart tabs (time trend, time trend 5,
 * and day, week and month K) and a clickable indicator list. Picking a tab hides every chart,
 * shows the loading layout and asks the callback for data. The host then pushes data through the
 * set*Data methods, which reveal a chart only when it matches the tab stored in selectedTab.
 * selectedTab also tags history requests from the candlestick chart, and indicator clicks update
 * both the list's selection and the chart's indicator. A subclass binds the fields and runs
 * initViews once the layout is inflated.
 */
package com.garvifen.phoenix.views.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.domain.model.KChart;
import com.garvifen.domain.model.TimeTrend;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.model.IndexItem;
import com.garvifen.phoenix.utils.AnalyticsTracker;
import com.garvifen.phoenix.views.adapters.IndicatorListAdapter;
import com.garvifen.phoenix.views.adapters.StockIndexAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.stock_view_landscape_stock)
public class LandscapeStockView extends LinearLayout implements CandlestickChartsView.OnHistoryRequiredListener,
        TimeTrendBaseView.RefreshCallback, OnTapListener {

    @ViewById(R.id.land_tv_symbol)
    TextView symbolText;
    @ViewById(R.id.land_tv_price)
    TextView priceText;
    @ViewById(R.id.land_tv_high)
    TextView highText;
    @ViewById(R.id.land_tv_open)
    TextView openText;
    @ViewById(R.id.land_tv_tun)
    TextView tunText;
    @ViewById(R.id.land_tv_low)
    TextView lowText;
    @ViewById(R.id.land_tv_close)
    TextView closeText;
    @ViewById(R.id.land_tv_volume)
    TextView volumeText;
    @ViewById(R.id.land_rg_tab)
    RadioGroup tabGroup;
    @ViewById(R.id.land_rl_timeTrend)
    RelativeLayout timeTrendContainer;
    @ViewById(R.id.land_rb_timeTread)
    RadioButton timeTrendRadio;
    @ViewById(R.id.land_rb_timeTread5)
    RadioButton timeTrend5Radio;
    @ViewById(R.id.land_rb_kDay)
    RadioButton kDayRadio;
    @ViewById(R.id.land_rb_kWeek)
    RadioButton kWeekRadio;
    @ViewById(R.id.land_rb_kMonth)
    RadioButton kMonthRadio;
    @ViewById(R.id.land_timeTrendView)
    TimeTrendView timeTrendView;
    @ViewById(R.id.land_tv_ad)
    TextView adText;
    @ViewById(R.id.land_timeTrendNView)
    FiveTimeTrendView fiveTimeTrendView;
    @ViewById(R.id.land_ll_candlestick)
    LinearLayout candlestickContainer;
    @ViewById(R.id.land_candlestickView)
    CandlestickChartsView candlestickView;
    @ViewById(R.id.land_recycler_index)
    ListView indexListView;
    @ViewById
    LinearLayout loadingLayout;

    /**
     * Receives tab choices, data requests, taps and the switch back to portrait. Only refresh
     * checks it for null, so set it before any tab change, tap or history request.
     */
    private LandscapeStockCallback callback;
    /**
     * Holds the active tab: 0 time trend, 1 time trend 5, 2 day K, 3 week K, 4 month K. Both
     * onTabChecked and selectTab write it.
     */
    private int selectedTab;
    private IndicatorListAdapter indexAdapter;
    private ArrayList<IndexItem> indexItems;

    /**
     * Order matters here. List positions map straight to these entries in onIndexItemClick, and
     * positions 0–2 and 3–7 form the two selection groups.
     */
    private IndicatorType[] indexTypes = new IndicatorType[]{
            IndicatorType.MA,
            IndicatorType.BOLL,
            IndicatorType.EMA,
            IndicatorType.VOLUME,
            IndicatorType.MACD,
            IndicatorType.WR,
            IndicatorType.OBV,
            IndicatorType.RSI
    };

    public LandscapeStockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LandscapeStockView(Context context) {
        this(context, null);
    }

    public LandscapeStockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Receives taps from the three chart views, which register this view as their tap listener in
     * initViews.
     */
    @Override
    public void onSingleClick() {
        callback.onSingleClick();
    }

    public void setNewPoint(TimeTrend point) {
        fiveTimeTrendView.setNewPoint(point);
    }

    @Override
    public void refresh() {
        if (callback != null) {
            callback.refresh();
        }
    }

    /**
     * Implemented by the host screen. The five select methods fire only while this view is
     * visible. loadData receives the end time from the candlestick chart together with
     * selectedTab.
     */
    public interface LandscapeStockCallback extends OnTapListener {
        void onTimeTrendSelect();

        void onTimeTrend5Select();

        void onDayKSelect();

        void onWeekKSelect();

        void onMonthKSelect();

        void loadData(long time, int type);

        void refresh();

        void switchPortMode();
    }

    public void setCallback(LandscapeStockCallback callback) {
        this.callback = callback;
    }

    @AfterViews
    public void initViews() {
        // Because the listener sits on the group, both user taps and selectTab's setChecked calls
        // go through onTabChecked.
        tabGroup.setOnCheckedChangeListener(this::onTabChecked);

        timeTrendView.setOrientation(LinearLayout.VERTICAL);
        timeTrendView.setOnTapListener(this);
        fiveTimeTrendView.setOrientation(LinearLayout.VERTICAL);
        fiveTimeTrendView.setOnTapListener(this);
        candlestickView.setOrientation(LinearLayout.VERTICAL);
        candlestickView.setOnTapListener(this);
        candlestickView.setCallback(this);

        // The list model is kept in indexItems so onIndexItemClick can change selection flags and
        // refresh the adapter.
        indexItems = createIndexItems(indexTypes);
        indexAdapter = new IndicatorListAdapter(getContext(), indexItems);
        indexListView.setAdapter(indexAdapter);
    }

    /**
     * Every case first hides all charts and shows loading, so no chart reappears until data for
     * the new tab arrives. While this view is not visible the callback is skipped, but selectedTab
     * is still updated.
     */
    private void onTabChecked(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.land_rb_timeTread:
                hideChartViews();
                if (this.getVisibility() == View.VISIBLE) {
                    callback.onTimeTrendSelect();
                }
                this.selectedTab = 0;
                break;

            case R.id.land_rb_timeTread5:
                hideChartViews();
                if (this.getVisibility() == View.VISIBLE) {
                    callback.onTimeTrend5Select();
                }
                this.selectedTab = 1;
                break;

            case R.id.land_rb_kDay:
                hideChartViews();
                if (this.getVisibility() == View.VISIBLE) {
                    callback.onDayKSelect();
                }
                this.selectedTab = 2;
                break;

            case R.id.land_rb_kWeek:
                hideChartViews();
                if (this.getVisibility() == View.VISIBLE) {
                    callback.onWeekKSelect();
                }
                this.selectedTab = 3;
                break;

            case R.id.land_rb_kMonth:
                hideChartViews();
                if (this.getVisibility() == View.VISIBLE) {
                    callback.onMonthKSelect();
                }
                this.selectedTab = 4;
                break;
        }
    }

    private void hideChartViews() {
        timeTrendContainer.setVisibility(View.GONE);
        timeTrendView.setVisibility(View.GONE);
        fiveTimeTrendView.setVisibility(View.GONE);
        candlestickContainer.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Checking a radio button fires onTabChecked only when that button was not already checked, so
     * choosing the current tab again changes nothing on screen. Values outside 0–4 only set
     * selectedTab.
     */
    public void selectTab(int tab) {
        this.selectedTab = tab;
        switch (selectedTab) {
            case 0:
                timeTrendRadio.setChecked(true);
                break;
            case 1:
                timeTrend5Radio.setChecked(true);
                break;
            case 2:
                kDayRadio.setChecked(true);
                break;
            case 3:
                kWeekRadio.setChecked(true);
                break;
            case 4:
                kMonthRadio.setChecked(true);
                break;
        }
    }

    /**
     * A false value leaves adText as it was. The flag is passed on to both time-trend charts
     * either way.
     */
    public void setIndex(boolean isIndex) {
        if (isIndex) {
            adText.setVisibility(View.VISIBLE);
        }
        timeTrendView.setIndex(isIndex);
        fiveTimeTrendView.setIndex(isIndex);
    }

    @ItemClick(R.id.land_recycler_index)
    public void onIndexItemClick(int position) {
        // The first three indicators and the rest form two separate selection groups
        int startIndex, endIndex;
        // For example, position 5 gives startIndex 3 and endIndex 8. Item 5 is selected, items 3,
        // 4, 6 and 7 are cleared, and items 0–2 keep their state.
        if (position < 3) {
            startIndex = 0;
            endIndex = 3;
        } else {
            startIndex = 3;
            endIndex = indexItems.size();
        }
        for (int index = startIndex; index < endIndex; index++) {
            if (index == position) {
                indexItems.get(index).setSelected(true);
            } else {
                indexItems.get(index).setSelected(false);
            }
        }

        AnalyticsTracker.trackEvent(getContext(), "stock_detail_landscape_target_click", indexItems.get(position).getName());

        indexAdapter.notifyDataSetChanged();
        // The chart receives the clicked type whichever group it belongs to.
        candlestickView.setIndex(indexTypes[position]);
    }

    private void setupIndexList(RecyclerView recyclerView, IndicatorType[] indexTypes) {
        StockIndexAdapter adapter = new StockIndexAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        adapter.setItems(createIndexItems(indexTypes));
    }

    /**
     * Needs at least four types, because it preselects index 0 and index 3, one default for each
     * selection group.
     */
    private ArrayList<IndexItem> createIndexItems(IndicatorType[] indexTypes) {
        ArrayList<IndexItem> indexItems = new ArrayList<>();
        for (int i = 0; i < indexTypes.length; i++) {
            indexItems.add(new IndexItem(indexTypes[i].getName()));
        }
        indexItems.get(0).setSelected(true);
        indexItems.get(3).setSelected(true);
        return indexItems;
    }

    @Click(R.id.land_bt_symbol)
    public void onSwitchPortClick() {
        callback.switchPortMode();
    }

    /**
     * Unlike setKChartDataForTab, this passes data to the chart without checking selectedTab or
     * changing any visibility.
     */
    public void setKChartData(ArrayList<KChart> items) {
        candlestickView.setData(items);
    }

    public void setSymbol(String symbol) {
        symbolText.setText(symbol);
    }

    public void setPrice(Spannable price) {
        priceText.setText(price);
    }

    public void setPriceColor(int color) {
        priceText.setTextColor(color);
    }

    public void setHigh(String high) {
        highText.setText(high);
    }

    public void setLow(String low) {
        lowText.setText(low);
    }

    public void setOpen(String open) {
        openText.setText(open);
    }

    public void setClose(String close) {
        closeText.setText(close);
    }

    public void setTun(String tun) {
        tunText.setText(tun);
    }

    public void setVolume(String volume) {
        volumeText.setText(volume);
    }

    /**
     * Data for a tab that is no longer selected is dropped, and the loading layout stays visible
     * until the matching call arrives.
     */
    public void setTimeTrendData(List<TimeTrend> items, float baseValue) {
        if (selectedTab == 0) {
            timeTrendContainer.setVisibility(View.VISIBLE);
            timeTrendView.setVisibility(View.VISIBLE);
            timeTrendView.setTrendData(items, baseValue);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    public void setFiveTimeTrendData(List<List<TimeTrend>> items, float baseValue) {
        if (selectedTab == 1) {
            timeTrendContainer.setVisibility(View.VISIBLE);
            fiveTimeTrendView.setVisibility(View.VISIBLE);
            fiveTimeTrendView.setTrendData(items, baseValue);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Subtracting 2 maps tabs 2, 3 and 4 to 0, 1 and 2 for the chart. For example, a week K result
     * arrives with tab 3 and is passed on as 1.
     */
    public void setKChartDataForTab(ArrayList<KChart> items, int tab) {
        if (selectedTab == tab) {
            candlestickContainer.setVisibility(View.VISIBLE);
            candlestickView.setData(items, tab - 2);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    public void resetChart() {}

    @Override
    public void onHistoryRequired(long end) {
        callback.loadData(end, selectedTab);
    }

    /**
     * Returning true consumes every touch that reaches this view, so it is not passed up to the
     * parent views.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
