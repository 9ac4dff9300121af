/*
 * Shows the user's fund assets as a ring chart and three rows (held amount, buy-confirming amount,
 * cash asset), each with an amount, a share and an icon, plus daily and total income. onCreateView
 * inflates the layout and finds the views once. onResume and the pull-to-refresh gesture both call
 * loadData, which asks FundAssetManager for the asset info. On success, updateAssetInfo fills the
 * rows and the chart; on failure, showPlaceholder shows dashes and a single full ring.
 * configureChart resets the center text, so it has to run before any center text is set.
 */
package com.garvifen.mobile.center.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.base.viewmodel.IViewModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.center.activity.AccountDetailActivity;
import com.garvifen.mobile.center.datamodel.DMfundProfit;
import com.garvifen.mobile.center.request2.FundAssetManager;
import com.garvifen.mobile.center.viewmodel.VMfundAssertInfo;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.util.LoanCalcUtil;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;

public class FundAccountFragment extends BaseFrag implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    private View rootView;
    private PullToRefreshScrollView refreshScrollView;
    private PieChart pieChart;

    /**
     * Each of these three row views has its own title, content, amount and dot children, so those
     * children are found inside each row rather than in rootView.
     */
    private View holdView;
    private View buyView;
    private View cashView;

    private TextView incomeDate;
    private TextView incomeAmount;
    private TextView totalAmount;

    private TextView holdTitle;
    private TextView holdContent;
    private TextView holdAmount;

    private TextView buyTitle;
    private TextView buyContent;
    private TextView buyAmount;

    private TextView cashTitle;
    private TextView cashContent;
    private TextView cashAmount;

    private ImageView holdDot;
    private ImageView buyDot;
    private ImageView cashDot;

    /**
     * lastLoadTime starts at 0, so the first loadData always passes the 500 ms check; currentTime
     * only holds the timestamp of the latest call.
     */
    private long lastLoadTime;
    private long currentTime;

    private FundAssetManager assetInfoModel;

    /**
     * Slice colors in the same order as the array built in updateAssetInfo: cash, held, then
     * buy-confirming.
     */
    final int[] chartColors = new int[]{
            Color.parseColor("#ffac44"),
            Color.parseColor("#a8bdcf"),
            Color.parseColor("#5ecbea")
    };

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fg_fund_account, null);
        // initViews must run before the view is returned, because onResume calls loadData, which
        // writes to these views.
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume. If the resume comes within 500 ms of the previous request,
        // loadData sends nothing.
        loadData();
    }

    private void initViews() {
        // The manager is created here along with the views, so loadData depends on initViews
        // having run.
        assetInfoModel = new FundAssetManager();
        pieChart = (PieChart) rootView.findViewById(R.id.account_chart);
        holdView = rootView.findViewById(R.id.hold_view);
        buyView = rootView.findViewById(R.id.buy_view);
        cashView = rootView.findViewById(R.id.cash_view);
        incomeDate = (TextView) rootView.findViewById(R.id.income_date);
        incomeAmount = (TextView) rootView.findViewById(R.id.income_amount);
        totalAmount = (TextView) rootView.findViewById(R.id.total_amount);
        refreshScrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.base_pull_to_refresh_scrollview);
        refreshScrollView.setOnRefreshListener(this);
        // Row children can only be looked up after the three row containers above are found.
        initItemViews();
    }

    private void initItemViews() {
        holdTitle = (TextView) holdView.findViewById(R.id.title);
        holdContent = (TextView) holdView.findViewById(R.id.content);
        holdAmount = (TextView) holdView.findViewById(R.id.amount);

        buyTitle = (TextView) buyView.findViewById(R.id.title);
        buyContent = (TextView) buyView.findViewById(R.id.content);
        buyAmount = (TextView) buyView.findViewById(R.id.amount);

        cashTitle = (TextView) cashView.findViewById(R.id.title);
        cashContent = (TextView) cashView.findViewById(R.id.content);
        cashAmount = (TextView) cashView.findViewById(R.id.amount);

        holdDot = (ImageView) holdView.findViewById(R.id.dot);
        buyDot = (ImageView) buyView.findViewById(R.id.dot);
        cashDot = (ImageView) cashView.findViewById(R.id.dot);

        bindItemLabels();
    }

    /**
     * Titles and icons are fixed here; only the content and amount texts change with loaded data.
     */
    private void bindItemLabels() {
        cashTitle.setText("现金宝");
        holdTitle.setText("基金、策略产品");
        buyTitle.setText("买入待确认");

        cashDot.setImageResource(R.drawable.ic_account_fund_cash);
        holdDot.setImageResource(R.drawable.ic_account_fund);
        buyDot.setImageResource(R.drawable.ic_account_blue);
    }

    /**
     * Skips the request when the previous one was sent less than 500 ms ago. Example: a resume at
     * t=1000 and a pull at t=1300 send only one request. lastLoadTime is stamped after the request
     * is dispatched, not when the response arrives, so the window counts from dispatch.
     */
    public void loadData() {
        currentTime = System.currentTimeMillis();
        if (currentTime - lastLoadTime >= 500) {// 防止多次刷新
            // Both callbacks below clear the dialog and the refresh spinner.
            showLoadingDlg(R.string.loading);
            assetInfoModel.loadAssetInfo(new ViewModelResponseListener() {

                @Override
                public void onSuccess(IViewModel model, boolean isFromCache) {
                    onAssetInfoLoaded((VMfundAssertInfo) model, isFromCache);
                }

                public void onAssetInfoLoaded(VMfundAssertInfo model, boolean isFromCache) {
                    super.onSuccess(model, isFromCache);
                    hideLoadingDialog();
                    refreshScrollView.onRefreshComplete();
                    updateAssetInfo(model);
                    // Only an AccountDetailActivity host is told to adjust its title bar.
                    if (getActivity() != null && getActivity() instanceof AccountDetailActivity) {
                        ((AccountDetailActivity) getActivity()).scrollTitleBarRtight();
                    }
                }

                @Override
                public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                    hideLoadingDialog();
                    refreshScrollView.onRefreshComplete();
                    // A toast appears only for a business error with a non-empty message; other
                    // failures show just the placeholder.
                    if (model.isBusinessError() && !TextUtils.isEmpty(model.getError().getMessage())) {
                        toast(model.getError().getMessage());
                    }
                    showPlaceholder();
                    return super.onFailure(model);
                }
            });
            lastLoadTime = System.currentTimeMillis();
        }

    }

    /**
     * Fallback after a failed load: one full ring in a single fixed color (count 0) and dashes in
     * every share text. The amount texts keep whatever they showed before.
     */
    private void showPlaceholder() {
        configureChart();
        setRandomPieData(pieChart, 0, 100);
        holdContent.setText("--");
        buyContent.setText("--");
        cashContent.setText("--");

        pieChart.setCenterText("基金总资产(元)\n--");
    }

    /**
     * Amounts are shown as the model gives them. Each share text is shown only when its numeric
     * amount is positive, so a zero or negative amount shows "--".
     */
    private void updateAssetInfo(VMfundAssertInfo model) {
        holdAmount.setText(model.getHoldAmount());
        buyAmount.setText(model.getBuyConfirming());
        cashAmount.setText(model.getCashAssetString());

        if (model.getHoldAmountDouble() > 0) {
            holdContent.setText(model.getHoldAmountPercent());
        } else {
            holdContent.setText("--");
        }

        if (model.getBuyConfirmingDouble() > 0) {
            buyContent.setText(model.getBuyConfirmingPercent());
        } else {
            buyContent.setText("--");
        }

        if (model.getCashAsset() > 0) {
            cashContent.setText(model.getCashAssetPercent());
        } else {
            cashContent.setText("--");
        }

        incomeAmount.setText(model.getDayIncome());
        totalAmount.setText(model.getTotalIncome());

        // configureChart sets the center text to 0.00, so it must run before the setCenterText
        // calls below or it would overwrite them.
        configureChart();
        if (model.getTotalAsset() > 0) {
            pieChart.setCenterText("基金总资产(元)\n" + Formatter.formatAmount(model.getTotalAsset()));
            // Order must match chartColors: cash, held, buy-confirming. Pie slices are drawn in
            // proportion to their entry values, so values of 50, 30 and 20 fill half, three tenths
            // and a fifth of the ring.
            double[] numbers = {
                    LoanCalcUtil.percentOf(model.getCashAsset(), model.getTotalAsset()),
                    LoanCalcUtil.percentOf(model.getHoldAmountDouble(), model.getTotalAsset()),
                    LoanCalcUtil.percentOf(model.getBuyConfirmingDouble(), model.getTotalAsset())
            };
            setChartData(numbers);

        } else {
            // A zero or negative total shows 0.00 and one full placeholder ring.
            pieChart.setCenterText("基金总资产(元)\n0.00");
            setRandomPieData(pieChart, 0, 100);
        }

    }

    /**
     * True when any profit entry parses to a positive amount; false for a null model or a null or
     * empty list. Every entry is checked, even after a positive one is found. Each amount goes
     * through Double.parseDouble, which throws on null or non-numeric text.
     */
    private boolean hasPositiveProfit(VMfundAssertInfo model) {
        boolean hasProfit = false;
        if (model == null || model.getProfitList() == null || model.getProfitList().size() == 0) {
            return hasProfit;
        }
        for (DMfundProfit asset : model.getProfitList()) {
            hasProfit = Double.parseDouble(asset.getProfitAmount()) > 0 ? true : hasProfit;
        }
        return hasProfit;
    }

    /**
     * Styles the ring: percent values, a transparent hole at 64 percent radius, a start angle of
     * -90 degrees, no rotation and no slice text. Each call also starts a 1000 ms Y animation, so
     * every load replays it.
     */
    private void configureChart() {
        pieChart.setUsePercentValues(true);
        pieChart.setDescription("");
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(0x00000000);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setHoleRadius(64f);
        pieChart.setTransparentCircleRadius(64f);
        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(-90);
        pieChart.setRotationEnabled(false);
        pieChart.setCenterText("基金总资产(元)\n0.00");
        pieChart.animateY(1000, Easing.EasingOption.EaseInOutQuad);
        pieChart.setDrawSliceText(false);
        pieChart.setDrawMarkerViews(false);

    }

    /**
     * Adds one entry per value, with x index i. An empty array yields a single entry of 100 in one
     * color, which fills the whole ring. Values are not drawn, so the x labels are empty strings.
     */
    private void setChartData(double[] datas) {
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        if (datas.length > 0) {
            for (int i = 0; i < datas.length; i++) {
                yVals1.add(new Entry((float) datas[i], i));
            }
        } else {
            yVals1.add(new Entry(100, 0));
        }

        ArrayList<String> xVals = new ArrayList<String>();

        for (int i = 0; i < datas.length; i++) {
            xVals.add("");
        }

        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(5f);
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<Integer>();
        if (datas.length > 0) {
            // All three palette colors are set; the three-value array from updateAssetInfo gets
            // one color each.
            for (int color : chartColors) {
                colors.add(color);
            }
        } else {
            colors.add(Color.parseColor("#5ecbea"));
        }

        dataSet.setColors(colors);
        dataSet.setDrawValues(false);

        PieData data = new PieData(xVals, dataSet);
        data.setDrawValues(false);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        pieChart.setData(data);

        // undo all highlights
        pieChart.highlightValues(null);

        pieChart.invalidate();
    }

    /**
     * Both calls in this class pass count 0, which gives a single entry of 100 in one fixed color,
     * a full empty ring. For count > 0 it adds count+1 entries, each between range/5 and
     * range*1.2; for range 100 that is 20 to 120.
     */
    private void setRandomPieData(PieChart mChart, int count, float range) {

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        if (count > 0) {
            for (int i = 0; i < count + 1; i++) {
                yVals1.add(new Entry((float) (Math.random() * range) + range / 5, i));
            }
        } else {
            yVals1.add(new Entry(100, 0));
        }

        ArrayList<String> xVals = new ArrayList<String>();

        for (int i = 0; i < count + 1; i++) {
            xVals.add("");
        }

        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<Integer>();

        if (count > 0) {
            for (int c : ColorTemplate.REGALUR_TWO_ACCOUNT_COLORS) {
                colors.add(c);
            }
        } else {
            colors.add(Color.parseColor("#ccdfe5"));
        }

        dataSet.setColors(colors);

        PieData data = new PieData(xVals, dataSet);
        data.setDrawValues(false);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);

        mChart.highlightValues(null);

        mChart.invalidate();

    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        loadData();
    }
}
