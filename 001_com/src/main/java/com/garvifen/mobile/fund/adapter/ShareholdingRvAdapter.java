/*
 * Binds a holdings RecyclerView in which every entry is a Stock whose flags choose the row kind.
 * The kinds are a header with an asset pie chart, a section title, a no-data row, or a stock row
 * with name, code and rate. Chart inputs (values, colours, legend texts, subtitle, update time and
 * assets) arrive through setters and must be set before the header is first bound. The chart is
 * styled and filled only on the first bind of a chart view; later binds refresh only the update
 * time and the legend.
 */
package com.garvifen.mobile.fund.adapter;

import android.content.Context;
import android.view.View;

import com.garvifen.mobile.R;
import com.garvifen.mobile.chart.PieChartUtil;
import com.garvifen.mobile.chart.config.PieChartPresets;
import com.garvifen.mobile.fund.datamodel.DMRinvestCombine;
import com.garvifen.mobile.home_optization.adapter.BaseRecyclerAdapter;
import com.garvifen.mobile.fund.RecyclerViewHolder;
import com.github.mikephil.charting.charts.PieChart;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 持仓
 */
public class ShareholdingRvAdapter extends BaseRecyclerAdapter<DMRinvestCombine.DMinvestCombine.Stock> {

    /**
     * View types that getItemViewType returns and getLayoutId maps to layouts.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_NO_DATA = 3;

    private String[] legendTexts;
    private List<Integer> colors;
    private List<Float> values;
    private String centerSubtitle;

    private String updateTime;

    private static final int[] LEGEND_IDS = {
            R.id.tv_type1, R.id.tv_type2, R.id.tv_type3, R.id.tv_type4
    };

    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    private static final double PERCENT_BASE = 100d;
    private List<DMRinvestCombine.DMinvestCombine.Asset> assets;

    public ShareholdingRvAdapter(Context context, List<DMRinvestCombine.DMinvestCombine.Stock> items) {
        super(context, items);
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setValues(List<Float> values) {
        this.values = values;
    }

    public void setLegendTexts(String[] legendTexts) {
        this.legendTexts = legendTexts;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setCenterSubtitle(String centerSubtitle) {
        this.centerSubtitle = centerSubtitle;
    }

    public void setAssets(List<DMRinvestCombine.DMinvestCombine.Asset> assets) {
        this.assets = assets;
    }

    @Override
    public int getItemViewType(int position) {
        // Flags are checked in the order header, title, no data, so an item with several flags set
        // takes the first match; an item with none becomes a stock row.
        return items.get(position).isHeader() ? TYPE_HEADER :
                items.get(position).isTitle() ? TYPE_TITLE :
                        items.get(position).isNoData() ? TYPE_NO_DATA : TYPE_ITEM;
    }

    @Override
    public int getLayoutId(int viewType) {
        // Any type other than the first three falls through to the stock row layout.
        return viewType == TYPE_HEADER ? R.layout.item_invest_combine_header :
                viewType == TYPE_TITLE ? R.layout.item_invest_combine_title :
                        viewType == TYPE_NO_DATA ? R.layout.item_invest_combine_no_data :
                                R.layout.item_invest_combine;
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, int position, DMRinvestCombine.DMinvestCombine.Stock item) {
        int itemType = getItemViewType(position);
        if (itemType == TYPE_HEADER) {
            PieChart pieChart = (PieChart) holder.getView(R.id.pie_chart);

            // the chart's tag marks whether it has already been set up
            boolean initialized = (pieChart.getTag() == null) ? false : (boolean) pieChart.getTag();
            // A null or empty assets list selects the empty-state header.
            if (assets != null && assets.size() != 0) {
                holder.getTextView(R.id.tv_update_time).setText("更新时间 " + updateTime);
                for (int i = 0; i < LEGEND_IDS.length; i++) {
                    // legendTexts needs at least four entries, one for each legend view.
                    holder.getTextView(LEGEND_IDS[i]).setText(legendTexts[i]);
                }
                holder.getView(R.id.ll_legend_container).setVisibility(View.VISIBLE);
                if (!initialized) {
                    PieChartUtil.applyStyle(pieChart, PieChartPresets.createSettings());
                    pieChart.setCenterText("资产规模(亿元)\n" + centerSubtitle);
                    // values and colours go to PieChartUtil as set by the caller, so both must be
                    // set before this bind.
                    PieChartUtil.setChartData(pieChart, values, colors);
                    pieChart.setTag(true);
                }
            } else {
                holder.getTextView(R.id.tv_update_time).setText("");
                // INVISIBLE rather than GONE keeps the legend's space, so the header keeps the
                // same height with and without data.
                holder.getView(R.id.ll_legend_container).setVisibility(View.INVISIBLE);

                if (!initialized) {
                    PieChartUtil.applyStyle(pieChart, PieChartPresets.createSettings());
                    // The empty state still passes values and colours to the chart, with
                    // placeholder centre text in place of the subtitle.
                    pieChart.setCenterText("资产规模(亿元)\n" + "暂无记录");
                    PieChartUtil.setChartData(pieChart, values, colors);
                    pieChart.setTag(true);
                }
            }
        } else if (itemType == TYPE_TITLE) {
            holder.getTextView(R.id.tv_stock_type).setText(item.getTitle());
            holder.getTextView(R.id.tv_instructions).setText(item.getInstructions());
        } else if (itemType == TYPE_ITEM) {
            // No-data rows need no binding, so they fall through these branches.
            holder.getTextView(R.id.tv_stock_name).setText(item.getName());
            holder.getTextView(R.id.tv_stock_code).setText("(" + item.getCode() + ")");
            // Example: a rate of 12.3 shows as "12.30%" with the "0.00" pattern.
            holder.getTextView(R.id.tv_stock_rate).setText(decimalFormat.format(item.getRate()) + "%");
        }

    }
}
