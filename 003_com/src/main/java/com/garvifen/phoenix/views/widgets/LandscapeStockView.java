/*
 * Landscape stock detail panel with a five-tab selector for two trend charts and three candlestick
 * periods, plus quote text fields and an indicator list. A tab change hides every chart, shows the
 * progress layout and asks LandscapeCallback for that tab's data. The data setters then reveal a
 * chart only if their tab still matches selectedTab, so late data for an old tab is dropped. Chart
 * taps and history requests are forwarded to the same callback. The view fields must be bound
 * before init(), and setCallback must run before any tab change or chart request.
 */
package com.garvifen.phoenix.views.widgets;

import android.content.Context;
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
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.model.SelectableItem;
import com.garvifen.phoenix.prefs.Analytics;
import com.garvifen.phoenix.views.adapters.MarketIndexAdapter;

import java.util.ArrayList;
import java.util.List;

public class LandscapeStockView extends LinearLayout implements CandlestickChartsView.HistoryRequestListener, TimeTrendBaseView.Callback2, SingleClickListener {
    RadioGroup timeRadioGroup;
    RadioButton timeTrendRadio;
    RadioButton timeTrend5Radio;
    RadioButton dayKRadio;
    RadioButton weekKRadio;
    RadioButton monthKRadio;

    TextView symbolView;
    TextView priceView;
    TextView volumeView;
    TextView turnoverView;
    TextView openView;
    TextView closeView;
    TextView highView;
    TextView lowView;

    RelativeLayout timeTrendLayout;
    TimeTrendView timeTrendView;
    FiveTimeTrendView fiveTimeTrendView;
    TextView indexLabel;

    LinearLayout candlestickLayout;
    CandlestickChartsView candlestickChart;

    ListView indicatorList;

    LinearLayout progressLayout;

    private MarketIndexAdapter indicatorAdapter;
    private ArrayList<SelectableItem> indicators;
    /**
     * Order matters: indices 0 to 2 form one exclusive group and 3 to 7 another in
     * selectIndicator, and each index is also passed to the chart through
     * candlestickChart.setIndex.
     */
    private IndicatorType[] indicatorTypes = new IndicatorType[]{
            IndicatorType.MA,
            IndicatorType.BOLL,
            IndicatorType.EMA,
            IndicatorType.VOLUME,
            IndicatorType.MACD,
            IndicatorType.WR,
            IndicatorType.OBV,
            IndicatorType.RSI
    };


    /**
     * Tab index 0 to 4 in radio-button order; the data setters and onRequestHistory read it to
     * decide which chart incoming data belongs to.
     */
    private int selectedTab;

    public LandscapeStockView(Context context) {
        this(context, null);
    }

    public LandscapeStockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LandscapeStockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Preselects index 0 (MA) and index 3 (VOLUME), one per exclusive group, so the array needs at
     * least four entries.
     */
    private ArrayList<SelectableItem> createIndicators(IndicatorType[] indicatorTypes) {
        ArrayList<SelectableItem> list = new ArrayList<>();
        for (int i = 0; i < indicatorTypes.length; i++) {
            list.add(new SelectableItem(indicatorTypes[i].value()));
        }
        list.get(0).setSelected(true);
        list.get(3).setSelected(true);
        return list;
    }

    /**
     * The callback is asked for data only while the view is VISIBLE, and selectedTab is written
     * after the callback returns. Data delivered synchronously inside the callback is therefore
     * compared with the previous tab.
     */
    final void onTabChecked(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.land_rb_timeTread:
                resetViews();
                if (getVisibility() == View.VISIBLE) {
                    callback.onTimeTrendSelect();
                }
                this.selectedTab = 0;
                break;
            case R.id.land_rb_timeTread5:
                resetViews();
                if (getVisibility() == View.VISIBLE) {
                    callback.onTimeTrend5Select();
                }
                this.selectedTab = 1;
                break;
            case R.id.land_rb_kDay:
                resetViews();
                if (getVisibility() == View.VISIBLE) {
                    callback.onDayKSelect();
                }
                this.selectedTab = 2;
                break;
            case R.id.land_rb_kWeek:
                resetViews();
                if (getVisibility() == View.VISIBLE) {
                    callback.onWeekKSelect();
                }
                this.selectedTab = 3;
                break;
            case R.id.land_rb_kMonth:
                resetViews();
                if (getVisibility() == View.VISIBLE) {
                    callback.onMonthKSelect();
                }
                this.selectedTab = 4;
                break;
        }
    }

    /**
     * Leaves only the progress layout showing until a data setter whose tab matches reveals the
     * right chart.
     */
    private
    void resetViews() {
        timeTrendLayout.setVisibility(GONE);
        timeTrendView.setVisibility(GONE);
        fiveTimeTrendView.setVisibility(GONE);
        candlestickLayout.setVisibility(GONE);
        progressLayout.setVisibility(VISIBLE);
    }

    /**
     * Adds the checked-change listener only now, so tabs checked before init do not trigger
     * loading.
     */
    public void init() {
        this.timeRadioGroup.setOnCheckedChangeListener(this::onTabChecked);
        timeTrendView.setOrientation(LinearLayout.VERTICAL);
        timeTrendView.setOnTapListener(this);
        fiveTimeTrendView.setOrientation(LinearLayout.VERTICAL);
        fiveTimeTrendView.setOnTapListener(this);
        candlestickChart.setOrientation(LinearLayout.VERTICAL);
        candlestickChart.setOnTapListener(this);
        candlestickChart.setCallback(this);
        indicators = createIndicators(indicatorTypes);
        indicatorAdapter = new MarketIndexAdapter(getContext(), indicators);
        indicatorList.setAdapter(indicatorAdapter);
    }

    public interface LandscapeCallback extends SingleClickListener {

        void onTimeTrendSelect();

        void onTimeTrend5Select();

        void onDayKSelect();

        void onWeekKSelect();

        void onMonthKSelect();

        void loadData(long start, int index);

        void switchPortMode();

    }

    private LandscapeCallback callback;

    public void setCallback(LandscapeCallback callback) {
        this.callback = callback;
    }

    /**
     * Setting selectedTab first keeps it right even if the button is already checked. In that case
     * RadioGroup fires no change event, so no reset or reload happens.
     */
    public void selectTab(final int selectedTab) {
        this.selectedTab = selectedTab;

        switch (this.selectedTab) {
            case 0:
                timeTrendRadio.setChecked(true);
                break;
            case 1:
                timeTrend5Radio.setChecked(true);
                break;
            case 2:
                dayKRadio.setChecked(true);
                break;
            case 3:
                weekKRadio.setChecked(true);
                break;
            case 4:
                monthKRadio.setChecked(true);
                break;
        }
    }

    /**
     * Consumes every touch that reaches the panel itself, so the touch never passes to the view
     * behind it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Candlestick tabs 2, 3 and 4 map to chart periods 0, 1 and 2; for example, the week tab 3
     * becomes 3 - 2 = 1.
     */
    public void setCandlestickData(ArrayList<KChart> candlestickDatas, int tab) {
        if (selectedTab == tab) {
            candlestickLayout.setVisibility(VISIBLE);
            candlestickChart.setData(candlestickDatas, tab - 2);
            progressLayout.setVisibility(GONE);
        }
    }

    @Override
    public void onRequestHistory(long start) {
        // The current tab is sent as the index, so the host can tell which candlestick period the
        // older data is for.
        callback.loadData(start, selectedTab);
    }

    public void setTimeTrendData(List<TimeTrend> timeTrendDatas, float prevClosePrice) {
        if (selectedTab == 0) {
            timeTrendLayout.setVisibility(VISIBLE);
            timeTrendView.setVisibility(VISIBLE);
            timeTrendView.setTimeTrends(timeTrendDatas, prevClosePrice);
            progressLayout.setVisibility(GONE);
        }
    }

    public void setTimeTrendNData(List<List<TimeTrend>> timeTrendDatas, float prevClosePrice) {
        if (selectedTab == 1) {
            timeTrendLayout.setVisibility(VISIBLE);
            fiveTimeTrendView.setVisibility(VISIBLE);
            fiveTimeTrendView.setData(timeTrendDatas, prevClosePrice);
            progressLayout.setVisibility(GONE);
        }
    }

    /**
     * Appends to the chart's existing data without checking the tab or touching the progress
     * layout, unlike setCandlestickData, which replaces the data.
     */
    public void setKChartData(ArrayList<KChart> candlestickDatas) {
        candlestickChart.addData(candlestickDatas);

    }

    /**
     * The label is only ever made visible here; passing false leaves it as it was while still
     * updating both trend charts.
     */
    public void setIndex(boolean showIndex) {
        if (showIndex) {
            indexLabel.setVisibility(VISIBLE);
        }
        timeTrendView.setIndex(showIndex);
        fiveTimeTrendView.setIndex(showIndex);
    }

    /**
     * Only the five-trend chart gets live points, whichever tab is showing.
     */
    public void setNewPoint(TimeTrend timeTrend) {
        fiveTimeTrendView.setNewPoint(timeTrend);
    }

    public void onSwitchPort() {
        callback.switchPortMode();
    }

    public void setPriceColor(int color) {
        priceView.setTextColor(color);
    }

    public void setPrice(Spannable sb) {
        priceView.setText(sb);
    }

    public void setSymbol(String symbol) {
        symbolView.setText(symbol);
    }

    public void setVolume(String volume) {
        volumeView.setText(volume);
    }

    public void setTun(String tun) {
        turnoverView.setText(tun);
    }

    public void setOpen(String open) {
        openView.setText(open);
    }

    public void setClose(String close) {
        closeView.setText(close);
    }

    public void setHigh(String high) {
        highView.setText(high);
    }

    public void setLow(String low) {
        lowView.setText(low);
    }

    /**
     * Example: index 1 updates only items 0 to 2, selecting 1 and clearing 0 and 2, while index 5
     * updates only items 3 to 7. Each group therefore keeps exactly one selection and the other
     * group is left alone.
     */
    public void selectIndicator(int index) {
        int size;
        int start = 0;
        if (index < 3) {
            size = 3;
        } else {
            start = 3;
            size = indicators.size();
        }
        for (int i = start; i < size; i++) {
            if (i == index) {
                indicators.get(i).setSelected(true);
            } else {
                indicators.get(i).setSelected(false);
            }
        }

        // Logs the chosen indicator's key, redraws the list, then switches the chart to the
        // matching IndicatorType.
        Analytics.onEvent(getContext(), "stock_detail_landscape_target_click", indicators.get(index).getKey());
        indicatorAdapter.notifyDataSetChanged();
        candlestickChart.setIndex(indicatorTypes[index]);
    }

    @Override
    public void onSingleClick() {
        // Taps from any of the three charts arrive here through setOnTapListener and are passed on
        // to the host callback.
        callback.onSingleClick();
    }

}
