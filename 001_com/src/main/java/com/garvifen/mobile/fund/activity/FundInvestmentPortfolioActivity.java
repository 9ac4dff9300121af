/*
 * Shows a fund's portfolio in one RecyclerView. onCreate configures the title bar and list, reads
 * the fund code, asks InvestCombineManager to load it and shows a loading dialog. The manager
 * reports back through the IFundInvestCombineView methods, each of which hides the dialog and sets
 * a new ShareholdingRvAdapter. The rows come as a flat list of Stock objects: a blank header, a
 * stock title, stocks or a no-data row, a bond title, then bonds or a no-data row. The pie chart's
 * values, colours and legend come from the asset list.
 */
package com.garvifen.mobile.fund.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.fund.adapter.FlexibleDividerDecoration;
import com.garvifen.mobile.fund.adapter.HorizontalDividerItemDecoration;
import com.garvifen.mobile.fund.adapter.ShareholdingRvAdapter;
import com.garvifen.mobile.fund.datamodel.DMRinvestCombine;
import com.garvifen.mobile.fund.manager.InvestCombineManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppLog;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 投资组合
 */
public class FundInvestmentPortfolioActivity extends Base implements IFundInvestCombineView {

    /**
     * Intent extra key for the fund code.
     */
    public static final String PARAM_FUND_CODE = "fundCode";
    Toolbar toolbar;
    RecyclerView rvShareholding;

    // 饼状图的颜色
    private static final int[] COLOORS = {
            Color.parseColor("#87cbff"), Color.parseColor("#80a2ee"), Color.parseColor("#6a68d4"), Color.parseColor
            ("#c987ee")
    };
    /**
     * Minimum size of the legend array. Each asset takes one slot, and the array grows when
     * there are more than 4 assets; colors repeat after the 4th positive rate.
     */
    private static final int LEGEND_LEN = 4;

    /**
     * Created with this activity as its view, so load results return through showInvestCombine or
     * showNoDataOrError.
     */
    InvestCombineManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fund_investment_portfolio);

        resetActionbar(new TitleBarConfig()
                .setBackIcon(R.drawable.ic_back_white_selector)
                .setTitleRes(R.string.fund_investment_portfolio)
                .setBackgroundColor(R.color.white))
                .configActionBar(R.color.common_dark_orange)
                .setShowActionbarShadow(false);
        initLeftViewForSwipingFinish();

        findViews();
        initRvShareholding();

        // Read as is; a missing extra gives null, which goes straight to loadInvestCombine.
        String fundCode = getIntent().getStringExtra(PARAM_FUND_CODE);

        manager = new InvestCombineManager(this);
        manager.loadInvestCombine(fundCode);
        showLoadingDialog(R.string.loading);
    }

    private void findViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        rvShareholding = (RecyclerView) findViewById(R.id.rv_shareholding);
    }

    private void initRvShareholding() {
        RecyclerView.LayoutManager rvLayoutManager = new LinearLayoutManager(this);
        rvShareholding.setLayoutManager(rvLayoutManager);
        // The divider at position 0 sits under the blank header row and is made transparent; all
        // others use the divider colour.
        HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .setColorResId(R.color.common_divider_line)
                .setSizeResId(R.dimen.dist_0_5)
                .colorProvider(new FlexibleDividerDecoration.ColorProvider() {
                    @Override
                    public int dividerColor(int position, RecyclerView parent) {
                        // 第一个Item的分割线颜色设置成透明色
                        return position == 0 ? getResources().getColor(R.color.transparent) : getResources()
                                .getColor(R.color.common_divider_line);
                    }
                }).create();
        rvShareholding.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void showInvestCombine(DMRinvestCombine dMRinvestCombine) {
        // getData() is dereferenced throughout without a null check, so the manager must supply it
        // here.
        hideLoadingDialog();

        DecimalFormat df = new DecimalFormat("0.00");

        AppLog.debug("FJR", "into show");

        // 创建RvAdapter的数据实体
        List<DMRinvestCombine.DMinvestCombine.Stock> list = new ArrayList<>();

        // 创建mHeadStock对象控制HEADER（空白占位）的视图显示
        DMRinvestCombine.DMinvestCombine.Stock mHeadStock = new DMRinvestCombine.DMinvestCombine.Stock();
        // Rows are added in display order, so the list index equals the adapter position.
        mHeadStock.setIsHeader(true);
        list.add(mHeadStock);

        // 创建mTopStockTitle对象控制"重仓持股"TITLE的视图显示
        DMRinvestCombine.DMinvestCombine.Stock mTopStockTitle = new DMRinvestCombine.DMinvestCombine.Stock();
        mTopStockTitle.setIsTitle(true);
        mTopStockTitle.setTitle("重仓持股");
        mTopStockTitle.setInstructions("");
        list.add(mTopStockTitle);

        // 重仓股数据为空的时候本地赋值
        List<DMRinvestCombine.DMinvestCombine.Stock> topStocks = dMRinvestCombine.getData().getTopStocks();
        // A null or empty list still gets one no-data row so the section keeps a body under its
        // title.
        if (topStocks == null || topStocks.size() == 0) {
            DMRinvestCombine.DMinvestCombine.Stock stock = new DMRinvestCombine.DMinvestCombine.Stock();
            stock.setNoData(true);
            list.add(stock);
        } else {
            for (DMRinvestCombine.DMinvestCombine.Stock item : topStocks) {
                list.add(item);
            }
        }

        // 创建mTopBondTitle对象控制"重仓债券"TITLE的视图显示
        DMRinvestCombine.DMinvestCombine.Stock mTopBondTitle = new DMRinvestCombine.DMinvestCombine.Stock();
        mTopBondTitle.setIsTitle(true);
        mTopBondTitle.setTitle("重仓债券");
        list.add(mTopBondTitle);

        // 重仓债券数据为空的时候本地赋值
        List<DMRinvestCombine.DMinvestCombine.Stock> topBonds = dMRinvestCombine.getData().getTopBonds();
        if (topBonds == null || topBonds.size() == 0) {
            DMRinvestCombine.DMinvestCombine.Stock stock = new DMRinvestCombine.DMinvestCombine.Stock();
            stock.setNoData(true);
            list.add(stock);
        } else {
            for (DMRinvestCombine.DMinvestCombine.Stock item : dMRinvestCombine.getData().getTopBonds()) {
                list.add(item);
            }
        }

        // 获取更新时间
        String updateTime = dMRinvestCombine.getData().getUpdateTime();
        // 获取资产规模
        String assetScale = null;
        // Formatted to two decimals, e.g. 1234.5 becomes "1234.50"; a missing total leaves the
        // subtitle null.
        if (dMRinvestCombine.getData().getAssetTotal() != null) {
            assetScale = df.format(dMRinvestCombine.getData().getAssetTotal());
        }
        // 获取资产配置数据
        List<DMRinvestCombine.DMinvestCombine.Asset> assets = dMRinvestCombine.getData().getAssets();

        ShareholdingRvAdapter adapter = new ShareholdingRvAdapter(this, list);

        adapter.setUpdateTime(updateTime);             // 设置更新时间
        adapter.setCenterSubtitle(assetScale);            // 设置资金规模

        String[] titles;                  // 饼状图的图例数据
        List<Float> values = new ArrayList<>();  // 饼状图的数据
        List<Integer> colors;             // 饼状图的颜色

        int size = assets == null ? 0 : assets.size();
        // The array has at least four slots: two assets leave slots 2 and 3 null, while six assets
        // make it six long.
        titles = new String[Math.max(LEGEND_LEN, size)];

        // 遍历数据
        for (int i = 0; i < size; i++) {
            String name = assets.get(i).getName();
            float rate = assets.get(i).getRate();
            // Legend text is name, space, rate to two decimals and a percent sign, e.g. name "A"
            // with rate 12.5 gives "A 12.50%".
            titles[i] = name + " " + df.format(rate) + "%";
            // Rates of zero or below get a legend entry but no slice. Rates [30, 0, 70] give three
            // legend texts but values [30, 70], so legend and slice indexes can differ.
            if (rate > 0) {
                values.add(rate);
            }
        }

        // From here size counts positive rates, not assets.
        size = values.size();
        colors = new ArrayList<>();
        // Colors line up with values, not with assets, so the i-th positive rate takes COLOORS[i],
        // wrapping around when there are more positive rates than colors.
        for (int i = 0; i < size; i++) {
            // The i-th positive rate takes COLOORS[i], wrapping after four; a fifth positive rate
            // takes COLOORS[0] again.
            colors.add(COLOORS[i % COLOORS.length]);
        }

        // With no positive rate the chart still draws one slice of 100 in a fixed light colour.
        if (size == 0) {
            values.add(100f);
            colors.add(ColorTemplate.rgb("#cddfea"));
        }

        // assets may be null when the response had none; titles always holds at least four
        // entries.
        adapter.setAssets(assets);          // 图例数据
        adapter.setLegendTexts(titles);          // 图例的文字
        adapter.setValues(values);          // 饼状图的数据
        adapter.setColors(colors);          // 饼状图的颜色

        rvShareholding.setAdapter(adapter);


    }

    @Override
    public void showNoDataOrError() {

        hideLoadingDialog();

        // 创建RvAdapter的数据实体
        List<DMRinvestCombine.DMinvestCombine.Stock> list = new ArrayList<>();

        // 创建mHeadStock对象控制HEADER（空白占位）的视图显示
        DMRinvestCombine.DMinvestCombine.Stock mHeadStock = new DMRinvestCombine.DMinvestCombine.Stock();
        mHeadStock.setIsHeader(true);
        list.add(mHeadStock);

        // 创建mTopStockTitle对象控制"重仓持股"TITLE的视图显示
        DMRinvestCombine.DMinvestCombine.Stock mTopStockTitle = new DMRinvestCombine.DMinvestCombine.Stock();
        mTopStockTitle.setIsTitle(true);
        mTopStockTitle.setTitle("重仓持股");
        mTopStockTitle.setInstructions("");
        list.add(mTopStockTitle);

        DMRinvestCombine.DMinvestCombine.Stock stock = new DMRinvestCombine.DMinvestCombine.Stock();
        stock.setNoData(true);
        list.add(stock);

        // 创建mTopBondTitle对象控制"重仓债券"TITLE的视图显示
        DMRinvestCombine.DMinvestCombine.Stock mTopBondTitle = new DMRinvestCombine.DMinvestCombine.Stock();
        mTopBondTitle.setIsTitle(true);
        mTopBondTitle.setTitle("重仓债券");
        list.add(mTopBondTitle);

        DMRinvestCombine.DMinvestCombine.Stock stockNoData = new DMRinvestCombine.DMinvestCombine.Stock();
        stockNoData.setNoData(true);
        list.add(stockNoData);

        ShareholdingRvAdapter shareholdingRvAdapter = new ShareholdingRvAdapter(this, list);

        shareholdingRvAdapter.setUpdateTime("");                    // 更新时间
        shareholdingRvAdapter.setCenterSubtitle("暂无记录");          // 资金规模

        List<Float> values = new ArrayList<>();     // 饼状图的数据
        values.add(100f);
        List<Integer> colors = new ArrayList<>();   // 饼状图的颜色
        colors.add(ColorTemplate.rgb("#cddfea"));

        shareholdingRvAdapter.setValues(values);            // 饼状图的数据
        shareholdingRvAdapter.setColors(colors);            // 饼状图的颜色

        rvShareholding.setAdapter(shareholdingRvAdapter);

    }

}
