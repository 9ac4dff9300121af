/*
 * Shows the current-account asset screen: three amounts in a banner, a seven-day interest line
 * chart, and buy and sell entry points. onCreateView inflates the layout, finds the views and
 * binds the listeners. Every onResume and every pull-to-refresh calls loadData, which asks
 * FundManager for the current asset info through an asynchronous callback. On success the response
 * is saved in assertInfo, which the sell button reads, and is drawn by showData. On failure only
 * the chart is cleared. Both paths stop the pull-to-refresh spinner.
 */
package com.garvifen.mobile.center.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.datamodel.DMRcurrentAssertInfo;
import com.garvifen.mobile.center.request2.CurrentAccountManager;
import com.garvifen.mobile.chart.LineChartHelper;
import com.garvifen.mobile.chart.config.ChartConfig;
import com.garvifen.mobile.chart.model.ChartEntry;
import com.garvifen.mobile.chart.preset.BarChartPresets;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.inscurrent.manager.InsCurrentDataManager;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.view.DetailMarkerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

public class AccountCurrentFragment extends BaseFrag implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    private View rootView;
    private View bannerView;

    private TextView incomeLineTitle;
    private TextView incomeDetailView;
    private LineChart incomeChart;
    private PullToRefreshScrollView refreshScrollView;

    private TextView amountView;
    private TextView yesterdayAmountView;
    private TextView totalAmountView;

    /**
     * Used only in showData, to turn the seven-day interest data into chart entries.
     */
    private CurrentAccountManager chartConverter;

    private TextView buyInView;
    private TextView sellOutView;

    /**
     * The latest successful response, which may be null. It is replaced on each successful load.
     */
    private DMRcurrentAssertInfo assertInfo;

    private InsCurrentDataManager insCurrentHelper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters are not resolved against
        // container. The fragment framework attaches the returned view.
        rootView = inflater.inflate(R.layout.frag_account_current, null);
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, not just the first, so the figures refresh each time the screen
        // returns to the foreground.
        loadData();
    }

    private void initViews() {
        chartConverter = new CurrentAccountManager();
        insCurrentHelper = new InsCurrentDataManager();
        refreshScrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.base_pull_to_refresh_scrollview);
        // The summary amount views sit inside the banner, so initSummaryViews looks them up from
        // bannerView rather than rootView.
        bannerView = rootView.findViewById(R.id.banner);

        incomeLineTitle = (TextView) rootView.findViewById(R.id.income_line_title);
        incomeChart = (LineChart) rootView.findViewById(R.id.income_line_cahrt);
        incomeDetailView = (TextView) rootView.findViewById(R.id.income_detail);

        buyInView = (TextView) rootView.findViewById(R.id.buyin);
        sellOutView = (TextView) rootView.findViewById(R.id.sellout);

        // Must run after the lookups above. It leads to bindListeners, which sets listeners on
        // refreshScrollView, incomeDetailView, incomeChart, buyInView and sellOutView, and these
        // must already be non-null.
        initSummaryViews();
    }

    private void initSummaryViews() {
        amountView = (TextView) bannerView.findViewById(R.id.amount);
        yesterdayAmountView = (TextView) bannerView.findViewById(R.id.amount_yestoday);
        totalAmountView = (TextView) bannerView.findViewById(R.id.amount_total);
        bindListeners();
    }

    private void bindListeners() {
        refreshScrollView.setOnRefreshListener(this);

        incomeDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsManager.recordEvent(getActivity(),"asset_detail_hqzc_boost_earning_click");
                AppNavigator.openFinancingListByType(getActivity(),"FENG_YY", "");
            }
        });

        incomeChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight highlight) {
                // The callback can arrive after the fragment is detached, when getActivity returns
                // null, so the event is then skipped.
                if(getActivity() != null) {
                    StatisticsManager.recordEvent(getActivity(),"asset_detail_hqzc_trending_tip_click");
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        buyInView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBuyClick();
            }
        });

        sellOutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation happens only when a loaded response has data with a non-empty product
                // id. Otherwise the tap does nothing.
                if (assertInfo != null)
                    if (assertInfo.getData() != null)
                        if (!TextUtils.isEmpty(assertInfo.getData().getProductId()))
                            AppNavigator.openInsProductList(getActivity(), "key_sell");
            }
        });
    }

    private void onBuyClick() {
        AppNavigator.openInsProductList(getActivity(), "key_buy");
    }

    public void loadData() {
        FundManager.getInstance().loadCurrentAssetInfo(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel dataModel, boolean errorDetected) {
                // The result is cast to DMRcurrentAssertInfo, so a response of any other type
                // throws ClassCastException here.
                onDataLoaded((DMRcurrentAssertInfo) dataModel, errorDetected);
            }

            public void onDataLoaded(DMRcurrentAssertInfo obj, boolean errorDetected) {
                super.onSuccess(obj, errorDetected);
                // Stops the spinner whether the load came from a pull or from onResume.
                refreshScrollView.onRefreshComplete();
                // Saved before drawing, so the sell button checks the same response that is shown,
                // even when it is null.
                assertInfo = obj;
                showData(obj);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel responseError) {
                refreshScrollView.onRefreshComplete();
                // The banner amounts keep their earlier text; only the chart is emptied.
                clearChart();
                return super.onFailure(responseError);
            }
        });
    }

    private void showData(DMRcurrentAssertInfo obj) {
        // With no response or no data, the previous amounts stay in place. Each amount getter must
        // return non-null, because doubleValue is called on its result.
        if (obj != null && obj.getData() != null) {
            final String formatedAmount = Formatter.formatAmountTwoDecimalsPlain(obj.getData().getTotalInvestAmount().doubleValue());
            final String formatedAmountYesterday = Formatter.formatAmountTwoDecimalsPlain(obj.getData().getInterestYesterday().doubleValue());
            final String formatedTotalAmount = Formatter.formatAmountTwoDecimalsPlain(obj.getData().getInterestSumTotal().doubleValue());

            totalAmountView.setText(formatedTotalAmount);
            amountView.setText(formatedAmount);
            yesterdayAmountView.setText(formatedAmountYesterday);
        }

        // A new config is built on each call. The tap marker view is attached only while an
        // activity is available.
        ChartConfig createBar = BarChartPresets.createBar();
        if(getActivity() != null) {
            createBar.setMarkerView(new DetailMarkerView(getActivity(), R.layout.custom_marker_view));
        }

        LineChartHelper lineHelper = LineChartHelper.of(incomeChart, createBar);
        // Without seven-day data, update is not called, so no new entries reach the chart.
        if (obj != null && obj.getData() != null && obj.getData().getSevenDayInterestDatas() != null) {
            List<ChartEntry> convertSevenDayDate = chartConverter.convertSevenDayInterests(obj.getData().getSevenDayInterestDatas());
            // The entry count is passed as the third argument. For example, seven converted points
            // give 7.
            lineHelper.update(0, convertSevenDayDate, convertSevenDayDate.size());
        }
    }

    private void resetViews() {
        showEmptyAmounts();
        clearChart();
    }

    private void showEmptyAmounts() {
        // "--" is the placeholder shown when no amount is available.
        amountView.setText("--");
        yesterdayAmountView.setText("--");
        totalAmountView.setText("--");
    }

    // Redraws the chart empty with the default seven-point range
    private void clearChart() {
        // Unlike showData, this config gets no marker view, and update receives -1 and null
        // instead of 0 and real entries.
        LineChartHelper lineHelper = LineChartHelper.of(incomeChart, BarChartPresets.createBar());
        lineHelper.update(-1, null, 7);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // A pull runs the same load as onResume. The spinner is stopped in loadData's success and
        // failure callbacks.
        loadData();
    }
}
