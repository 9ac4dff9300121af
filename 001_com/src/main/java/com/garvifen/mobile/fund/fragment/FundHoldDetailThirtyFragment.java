/*
 * Shows the 30-day earnings trend from the host FundHoldDetailActivity, either as a line chart or
 * as a list, switched by two icons. updateUI loads the trend items, configures the chart, writes
 * the latest value and date into the header, and builds the list adapter. Plotted values are
 * raised by a cached offset, (max − min) × multiplier, and the offset is subtracted again when a
 * point is selected. The autoDraw flag is true from onActivityCreated until the end of updateUI;
 * while it is true, onValueSelected leaves the header alone, and afterwards a selected point
 * updates the header and the marked circle.
 */
package com.garvifen.mobile.fund.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.common.paging.CommonAdapter;
import com.garvifen.common.paging.ViewHolder;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.chart.LineChartHelper;
import com.garvifen.mobile.chart.config.ChartConfig;
import com.garvifen.mobile.chart.model.ChartEntry;
import com.garvifen.mobile.chart.preset.BarChartPresets;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.fund.activity.FundHoldDetailActivity;
import com.garvifen.mobile.fund.datamodel.DMFundHoldeDetailTrendItem;
import com.garvifen.mobile.fund.datamodel.DMRFundHoldDetail;
import com.garvifen.mobile.view.EmptyMarkerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class FundHoldDetailThirtyFragment extends BaseFrag implements OnChartGestureListener, OnChartValueSelectedListener{


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_fund_thirty_interest, container, false);
    }

    View hasDataView;
    View noDataView;
    ListView listView;
    View graphContent;
    ImageView graphicsIcon;
    ImageView listIcon;
    TextView todayInterestValue;
    TextView dateText;
    LineChart lineChart;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        hasDataView = view.findViewById(R.id.hasDataContent);
        noDataView = view.findViewById(R.id.noDataContent);
        graphicsIcon = (ImageView)view.findViewById(R.id.graphicsIcon);
        listIcon = (ImageView)view.findViewById(R.id.listIcon);
        listView =(ListView)view.findViewById(R.id.shouyiList);
        listView.setDivider(null);
        graphContent = view.findViewById(R.id.graphContent);
        todayInterestValue = (TextView) view.findViewById(R.id.todayInterestValue);
        dateText = (TextView) view.findViewById(R.id.date);
        lineChart = (LineChart)view.findViewById(R.id.line_chart);
        // This fragment receives gesture-end events, to clear highlights, and value selections, to
        // update the header.
        lineChart.setOnChartGestureListener(this);
        lineChart.setOnChartValueSelectedListener(this);

        graphicsIcon.setOnClickListener(this);
        listIcon.setOnClickListener(this);

        // The graph icon starts out as the selected mode.
        graphicsIcon.setSelected(true);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Setting autoDraw before updateUI keeps onValueSelected from touching the header while
        // the chart is set up; updateUI clears the flag when it finishes.
        autoDraw = true;
        updateUI();
    }


    public boolean isAutoDraw() {
        return autoDraw;
    }

    public void setAutoDraw(boolean autoDraw) {
        this.autoDraw = autoDraw;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each branch sets both views and both icons, so only one mode is visible and marked
        // selected at a time.
        switch (v.getId()){
            case R.id.listIcon:
                listView.setVisibility(View.VISIBLE);
                graphContent.setVisibility(View.GONE);
                graphicsIcon.setSelected(false);
                listIcon.setSelected(true);
                break;
            case R.id.graphicsIcon:
                listView.setVisibility(View.GONE);
                graphContent.setVisibility(View.VISIBLE);
                graphicsIcon.setSelected(true);
                listIcon.setSelected(false);
                break;
        }
    }



    private void configureChart() {

        // The argument is 0 for at most 3 entries and (n−3)/2 otherwise, using integer division.
        // For example, 30 entries give 13 and 6 entries give 1. buildEntries rebuilds the list on
        // every call, but the cached offset keeps the values the same.
        ChartConfig config = BarChartPresets.createPercentWithLabels(buildEntries().size()<=3?0:(buildEntries().size()-3)/2);
        config.setDrawAxisLine(false);
        config.setDrawCircles(true);
        config.setScrollable(true);
        config.setGridColor(Color.parseColor("#999999"));
        config.setTouchEnabled(true);

        config.setDrawCircleHole(true);
        config.setCircleColor(buildEntries().size()-1);
        config.setColorHex("#46a4ff");
        config.setFillColor(Color.parseColor("#edf1fb"));

        config.setMarkerView(new EmptyMarkerView(App.getInstance(), R.layout.dot_marker_view));

        LineChartHelper.of(lineChart, config).update(0, buildEntries(), 1);

        // Because minValue is never above zero, the axis minimum is min/7 ≤ 0. For example, a
        // minimum of −14 gives −2, and all non-negative data gives 0.
        lineChart.getAxisLeft().setAxisMinValue((float) (getMinValue()/7));
        lineChart.getAxisLeft().setAxisLineColor(Color.WHITE);
        lineChart.getAxisLeft().setDrawLabels(false);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getXAxis().setAxisLineColor(Color.parseColor("#999999"));
        lineChart.getData().setHighlightEnabled(true);
        // Highlighting is enabled and then cleared, so no point starts out selected.
        lineChart.highlightValues(null);
    }

    private List<ChartEntry> buildEntries() {

        List<ChartEntry> entries = new ArrayList<>();

        // trendItems is non-null here only because configureChart is called from updateUI after
        // the null and empty check.
        for (DMFundHoldeDetailTrendItem entry : trendItems) {

            ChartEntry chartEntry = new ChartEntry();
            chartEntry.setLabel(shortenDate(entry.getDate()));
            // For example, earnings of −1 and 2 give min −1, max 2 and offset (2−(−1))×3 = 9, so
            // the plotted values are 8 and 11.
            chartEntry.setValue(entry.getEarnginValue()+getOffset());

            entries.add(chartEntry);
        }
        return entries;
    }

    Double offset;
    int multiplier=3;
    // computed once and cached for the lifetime of the fragment
    private double getOffset(){
        if(offset==null) {
            offset = 0.0;
            offset = (getMaxValue() - getMinValue()) * multiplier;
        }
        return offset;
    }

    Double maxValue;
    /**
     * maxValue starts at 0.0, so the result is never negative; if every earning is negative, it
     * returns 0. The result is computed from whichever trendItems are present on the first call.
     */
    private double getMaxValue(){
        if(maxValue==null) {
            maxValue = 0.0;
            if (trendItems != null) {
                for (DMFundHoldeDetailTrendItem entry : trendItems) {
                    if (entry.getEarnginValue() > maxValue) {
                        maxValue = entry.getEarnginValue();
                    }
                }
            }
        }
        return maxValue;
    }

    Double minValue;
    /**
     * minValue starts at 0.0, so the result is never positive; if every earning is positive, it
     * returns 0.
     */
    private double getMinValue(){
        if(minValue==null) {
            minValue = 0.0;
            if (trendItems != null) {
                for (DMFundHoldeDetailTrendItem entry : trendItems) {
                    if (entry.getEarnginValue() < minValue) {
                        minValue = entry.getEarnginValue();
                    }
                }
            }
        }
        return minValue;
    }

    /**
     * Any date starting with "20" loses its first five characters, so "2016-05-03" becomes
     * "05-03"; other strings are returned as they are. A null date would throw.
     */
    private String shortenDate(String date) {
        String year = "20";
        if (date.startsWith(year)) {
            return date.substring("2016-".length(), date.length());
        }
        return date;
    }

    @Override
    public void onValueSelected(Entry entry, int i, Highlight highlight) {
        Log.d("mp","onValueSelected(),vvalue: "+entry.getyVal()+",xIndex: "+entry.getXIndex()+",autoDraw: "+autoDraw);
        if(!autoDraw) {
            // The offset is subtracted to recover the real earning; a plotted 11 with offset 9
            // formats 2.0.
            todayInterestValue.setText(Formatter.formatTwoDecimalsString(""+(entry.getyVal()-getOffset())));
            // The x index maps straight into trendItems because buildEntries keeps the list order.
            dateText.setText("(" + trendItems.get(entry.getXIndex()).getDate() + ")");
            ((LineDataSet) lineChart.getLineData().getDataSets().get(0)).setCircleIndexNeedDraw(entry.getXIndex());
            lineChart.invalidate();
        }
    }

    @Override
    public void onNothingSelected() {

    }

    CommonAdapter<DMFundHoldeDetailTrendItem> adapter;

    @Override
    public void onChartGestureStart(MotionEvent motionEvent, ChartTouchListener.ChartGesture chartGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent motionEvent, ChartTouchListener.ChartGesture chartGesture) {

        // Any gesture except a single tap clears the highlight, so a drag or zoom leaves no
        // selected point, while a tap keeps its selection.
        if(chartGesture!=ChartTouchListener.ChartGesture.SINGLE_TAP) {

            lineChart.highlightValues(null);
        }
    }

    @Override
    public void onChartLongPressed(MotionEvent motionEvent) {


    }

    @Override
    public void onChartDoubleTapped(MotionEvent motionEvent) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent motionEvent) {

    }

    @Override
    public void onChartFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {

    }

    @Override
    public void onChartScale(MotionEvent motionEvent, float v, float v1) {

    }

    @Override
    public void onChartTranslate(MotionEvent motionEvent, float v, float v1) {

    }

    /**
     * Set by updateUI; it stays null until a non-null model is read.
     */
    List<DMFundHoldeDetailTrendItem> trendItems;
    boolean autoDraw = true;


    @Override
    public void updateUI() {

        if (getActivity() != null) {
            DMRFundHoldDetail dmrFundHoldDetail = ((FundHoldDetailActivity) getActivity()).getDmrFundHoldDetail();

            if (dmrFundHoldDetail != null && dmrFundHoldDetail.getData() != null) {

                trendItems = dmrFundHoldDetail.getData().getTrendOf30days();
                if(trendItems!=null && trendItems.size()>0) {

                    configureChart();

                    // The header shows the raw, unshifted earning of the last item, which is the
                    // most recent entry in list order.
                    String todayValueText =  Formatter.formatTwoDecimalsString(" "+trendItems.get(trendItems.size()-1).getEarnginValue());

                    todayInterestValue.setText(todayValueText);
                    dateText.setText("(" + trendItems.get(trendItems.size()-1).getDate() + ")");

                    hasDataView.setVisibility(View.VISIBLE);
                    noDataView.setVisibility(View.GONE);

                    adapter = new CommonAdapter<DMFundHoldeDetailTrendItem>(getActivity(), trendItems, R.layout.item_fund_holddetail_30) {
                        @Override
                        public void convert(ViewHolder holder, DMFundHoldeDetailTrendItem item, int position) {
                            bind(holder, item, position);
                        }

                        public void bind(final ViewHolder holder, final DMFundHoldeDetailTrendItem item, int position) {

                            holder.setText(R.id.date, item.getDate());
                            // List rows show the text from getEarning, not the numeric
                            // getEarnginValue used by the chart.
                            holder.setText(R.id.amount, item.getEarning());
                        }
                    };

                    listView.setAdapter(adapter);
                }
                else{
                    hasDataView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                }

            }
        }

        // The flag is cleared unconditionally, even when there is no activity or no data, so later
        // selections always update the header.
        autoDraw = false;
    }

}
