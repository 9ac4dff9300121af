/*
 * Shows a cash-account screen. On every resume or pull-down it fetches the account detail, then
 * switches between a new-user layout and an old-user layout that fills in earnings and balance
 * figures, and draws one of two rate series in a chart. The response handler and the chart toggles
 * both read the shared mData. The selected state of the two tip buttons decides which series is
 * drawn, so a refresh keeps the series the user picked. Taps route to buy, redeem, deposit,
 * instruction and tip screens, and each also records a statistics event; deposit first checks
 * login and whether a fund account is open.
 */
package com.garvifen.mobile.fund.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.chart.model.ChartEntry;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.widget.GarvifenTextView;
import com.garvifen.mobile.fund.datamodel.DMFundCashDetail;
import com.garvifen.mobile.fund.datamodel.DMFundCashRate;
import com.garvifen.mobile.fund.datamodel.DMFundSuccessJump;
import com.garvifen.mobile.fund.datamodel.DMRCashDetail;
import com.garvifen.mobile.fund.datamodel.DMRfundAccountInfo;
import com.garvifen.mobile.fund.datamodel.DMfundAccountInfo;
import com.garvifen.mobile.fund.view.CashChart;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.ui.widget.GarvifenDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the pull-to-refresh listener and as the click listener for the views set up
 * in initView, and dispatches all of those taps in onClick.
 */
public class FundCashActivity extends Base implements PullToRefreshBase.OnRefreshListener2 {
    /**
     * Layout shown instead of mLyOld when the response marks the user as new; tapping it opens the
     * detail page, the same as txt_doc.
     */
    private View      mLyNew;
    // 以下部分控件仅属于老用户
    private View      mLyOld;
    /**
     * Tapping it opens the cash income screen.
     */
    private View      mBanner;
    // 左边tip
    private TextView  mBtn7Day;
    // 右边tip
    private TextView  mBtn10Thousand;

    /**
     * Opens the explanation dialog built in showTip.
     */
    private ImageView mImgTip;

    private TextView  mTxtDoc;
    private TextView  mTxtValueTop;
    private TextView  mTxtLabelTop;
    /**
     * Shows the available buy amount, or "--" when the response omits it.
     */
    private TextView  mTxtAmount;
    /**
     * Its enabled state is set in several places in handleData, and the last of them follows the
     * withdraw flag.
     */
    private TextView  mTxtRedeem;
    /**
     * Deposit entry; it is enabled from the deposit flag, and a tap is gated on login.
     */
    private TextView  mTxtSendIn;

    private TextView  mTxtLabelRight;

    private TextView  mTxtLabelLeft;
    private TextView  mTxtBuyFund;

    private GarvifenTextView mTxtValueLeft;
    private GarvifenTextView mTxtValueRight;

    private CashChart         mCashChart;
    private PullToRefreshScrollView mScrollView;

    /**
     * Detail-page URL from the last successful response; while it is empty, taps on ly_new or
     * txt_doc only record an event.
     */
    private String            mH5DetailUrl;

    /**
     * Last response payload, null until the first request succeeds; the chart toggles check it
     * before redrawing.
     */
    DMFundCashDetail          mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fund_cash);
        // Starts with the new-user title bar; handleData swaps in the old-user bar once a response
        // says the user is not new.
        resetActionBar(true);
        initView();
        setEnableDetectRightGesture(false);
        // The seven-day series is the default chart, and handleData reads this selection to choose
        // which list to draw.
        mBtn7Day.setSelected(true);
        mBtn10Thousand.setSelected(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the figures every time the screen returns
        // to the foreground, for example after coming back from the buy or redeem screens opened
        // below.
        request();
    }

    private void initView() {
        mLyNew = findViewById(R.id.ly_new);
        mLyOld = findViewById(R.id.ly_old);
        mBanner = findViewById(R.id.banner);

        mBtn7Day = (TextView) findViewById(R.id.txt_chart_tip1);
        mBtn10Thousand = (TextView) findViewById(R.id.txt_chart_tip2);
        mTxtDoc = (TextView) findViewById(R.id.txt_doc);
        mImgTip = (ImageView) findViewById(R.id.img_tip);

        mTxtValueTop = (TextView) findViewById(R.id.value);
        mTxtLabelTop = (TextView) findViewById(R.id.content);

        mTxtAmount = (TextView) findViewById(R.id.txt_amount);
        mTxtRedeem = (TextView) findViewById(R.id.txt_redeem);
        mTxtSendIn = (TextView) findViewById(R.id.txt_send_in);

        mTxtLabelLeft = (TextView) findViewById(R.id.content3);
        mTxtLabelRight = (TextView) findViewById(R.id.content2);

        mTxtBuyFund = (TextView) findViewById(R.id.txt_buy_fund);

        mTxtValueLeft = (GarvifenTextView) findViewById(R.id.value3);
        mTxtValueRight = (GarvifenTextView) findViewById(R.id.value2);

        findViewById(R.id.img_top_right).setVisibility(View.VISIBLE);

        mCashChart = (CashChart) findViewById(R.id.cash_chart);
        mScrollView = (PullToRefreshScrollView) findViewById(R.id.scroll_view);
        // Only pull-down is enabled, so the pull-up callback has nothing to handle.
        mScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mScrollView.setOnRefreshListener(this);
        
        mTxtBuyFund.setOnClickListener(this);
        mTxtRedeem.setOnClickListener(this);
        mTxtSendIn.setOnClickListener(this);

        mTxtDoc.setOnClickListener(this);
        mImgTip.setOnClickListener(this);

        mLyNew.setOnClickListener(this);
        mLyOld.setOnClickListener(this);
        mBanner.setOnClickListener(this);
        mBtn7Day.setOnClickListener(this);
        mBtn10Thousand.setOnClickListener(this);

        // These labels are fixed; only the matching value views change with each response.
        mTxtLabelTop.setText("昨日收益(元)");
        mTxtLabelLeft.setText("累计收益(元)");
        mTxtLabelRight.setText("总金额(元)");
    }

    private void resetActionBar(boolean isNewUser) {

        TitleBarConfig titlebar = TitleBarConfig.create().setTitleRes(R.string.fund_cash).setShowDivider(false).setBackgroundColor(R.color.ui_base_color_white)
                .setBackIcon(R.drawable.ic_back_white_selector);
        // Old users also get a divider and a right-side text entry.
        if (!isNewUser) {
            titlebar.setShowDivider(true).setRightText("交易明细");
        }
        resetActionbar(titlebar).configActionBar(R.color.ui_base_color_orange).setShowActionbarShadow(false);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        request();
    }

    /**
     * Both callbacks hide the loading dialog and end the pull-to-refresh animation, so a failure
     * doesn't leave either running. Only success reaches handleData, so after an error the screen
     * keeps its previous values.
     */
    private void request() {
        showLoadingDialog(0);
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), "/fund/account/cashDetail");
        param.ext(user());
        param.setHostType(ApiRequest.HostType.h5);
        param.setMethod(0);
        param.setDataModelClass(DMRCashDetail.class);
        param.build();

        FundManager.getInstance().sendRequest(param, new AopResponseListener<DMRCashDetail>() {

            @Override
            public void onSuccess(DMRCashDetail response, boolean errorDetected) {
                super.onSuccess(response, errorDetected);
                hideLoadingDialog();
                mScrollView.onRefreshComplete();
                handleData(response);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorResponse) {
                hideLoadingDialog();
                mScrollView.onRefreshComplete();
                return super.onFailure(errorResponse);
            }
        });
    }

    /**
     * A null payload changes nothing on screen. Each figure is shown with two decimals, or as "--"
     * when the response leaves it null.
     */
    private void handleData(DMRCashDetail response) {
        mData = response.getData();

        if (mData != null) {
            mH5DetailUrl = response.getData().getH5DetailUrl();
            if (mData.isNewUser()) {
                mLyNew.setVisibility(View.VISIBLE);
                mLyOld.setVisibility(View.GONE);
                // New users start with redeem disabled, but the withdraw flag below sets the final
                // state.
                mTxtRedeem.setEnabled(false);
            } else {
                // Switches the title bar to the old-user style; nothing in this screen switches it
                // back.
                resetActionBar(false);
                mTxtRedeem.setEnabled(true);
                mLyNew.setVisibility(View.GONE);
                mLyOld.setVisibility(View.VISIBLE);

                if (mData.getYesterdayIncoming() != null) {
                    mTxtValueTop.setText(Formatter.formatAmountTwoDecimalsPlain(mData.getYesterdayIncoming()));
                } else {
                    mTxtValueTop.setText("--");
                }
                if (mData.getTotalIncome() != null) {
                    mTxtValueLeft.setText(Formatter.formatAmountTwoDecimalsPlain(mData.getTotalIncome()));
                }else {
                    mTxtValueLeft.setText("--");
                }
                if (mData.getTotalAmount() != null) {
                    mTxtValueRight.setText(Formatter.formatAmountTwoDecimalsPlain(mData.getTotalAmount()));
                }else {
                    mTxtValueRight.setText("--");
                }
                if (mData.getAvailableBuyAmount() != null) {
                    mTxtAmount.setText(Formatter.formatAmountTwoDecimalsPlain(mData.getAvailableBuyAmount()));

                }else {
                    mTxtAmount.setText("--");
                }

                //总金额为０的时候不能赎回
                if (mData.getTotalAmount() != null && mData.getTotalAmount() <= 0.00d) {
                    mTxtRedeem.setEnabled(false);
                }else {
                    mTxtRedeem.setEnabled(true);
                }
            }
            // This runs after both branches, so the redeem button ends up enabled exactly when
            // isWithdrawOk is true, whatever was set above.
            mTxtRedeem.setEnabled(mData.isWithdrawOk());

            mTxtSendIn.setEnabled(mData.isDepositOk());
            
            // Draws whichever series is currently selected, so a refresh does not reset the user's
            // choice.
            if (mBtn10Thousand.isSelected()) {
                bindLineChartData(convertToLineChartData(mData.getEarningPer10000List()));
            } else {
                bindLineChartData(convertToLineChartData(mData.getRateOff7days()));
            }
        }
    }

    /**
     * Builds one chart entry per rate item, in list order. A null or empty list yields an empty
     * list rather than null, and that empty list still goes to the chart.
     */
    private List<ChartEntry> convertToLineChartData(List<DMFundCashRate> dmList) {
        List<ChartEntry> lineData = new ArrayList<>();
        if (dmList != null && dmList.size() > 0) {
            for (DMFundCashRate dm : dmList) {
                ChartEntry entry = new ChartEntry();
                // Each date must be non-null and at least five characters long, because the label
                // keeps the text from index 5 onward.
                entry.setLabel(dm.getDate().substring(5));
                entry.setValue(dm.getRate());
                lineData.add(entry);
            }
        }
        return lineData;
    }

    private void bindLineChartData(List<ChartEntry> lineData) {
        // The chart is made visible on every bind, even when the series is empty.
        mCashChart.setVisibility(View.VISIBLE);
        mCashChart.setData(lineData);
    }

    /**
     * Left empty because the scroll view allows pulling from the start only.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            // The new-user area and the doc text share one action: open the detail page if the
            // response supplied a URL, and record the event either way.
            case R.id.ly_new:
            case R.id.txt_doc:
                if (!TextUtils.isEmpty(mH5DetailUrl)) {
                    PageRouter.routePage(this, mH5DetailUrl, false);
                }
                StatisticsManager.recordEvent(this, "xjb_product_instruction");
                break;
            case R.id.banner:
                AppNavigator.openFundCashIncome(this);
                StatisticsManager.recordEvent(this, "xjb_product_asset");
                break;
            case R.id.img_tip:
                showTip();
                StatisticsManager.recordEvent(this, "xjb_product_explain_mark");
                break;

            case R.id.txt_chart_tip1:
                // Taps on the already-selected button are ignored. Otherwise the selection swaps
                // and the chart is redrawn, but only once a response has arrived; before that only
                // the selection changes, and the next handleData draws the matching series.
                if (!mBtn7Day.isSelected()) {
                    mBtn7Day.setSelected(true);
                    mBtn10Thousand.setSelected(false);
                    if(mData != null)
                    bindLineChartData(convertToLineChartData(mData.getRateOff7days()));
                }
                break;
            case R.id.txt_chart_tip2:
                // Mirror of the seven-day case, drawing the per-ten-thousand earnings list
                // instead.
                if (!mBtn10Thousand.isSelected()) {
                    mBtn7Day.setSelected(false);
                    mBtn10Thousand.setSelected(true);
                    if(mData != null)
                    bindLineChartData(convertToLineChartData(mData.getEarningPer10000List()));
                }
                break;
            case R.id.txt_buy_fund:
                AppNavigator.openFundIntelligent(this);
                StatisticsManager.recordEvent(this, "xjb_product_buy");
                break;
            case R.id.txt_redeem:
                AppNavigator.openFundCashRedeem(this);
                StatisticsManager.recordEvent(this, "xjb_product_out");
                break;
            case R.id.txt_send_in:
                // With a token, the fund account is checked before deposit opens. Without one,
                // login opens with an intent back to this screen and request code 1024.
                if (ClientInfo.getInstance().hasToken()) {
                    requestOpenFund();
                } else {
                    AppNavigator.startLoginForTarget(this, new Intent(this, FundCashActivity.class), 1024);
                }
                StatisticsManager.recordEvent(this, "xjb_product_in");
                break;
            case R.id.amount:
                AppNavigator.openAmountCalendar(this, 6);
                StatisticsManager.recordEvent(this, "xjb_product_details");
                break;
        }
    }
    /**
     * On failure the error message is shown as a toast. On success the data is passed on even if
     * it is null, and checkFundAccountStatus then does nothing.
     */
    private void requestOpenFund() {
        showLoadingDialog(0);
        FundManager.getInstance().getFundAccountInfo(new AopResponseListener<DMRfundAccountInfo>() {
            @Override
            public void onSuccess(DMRfundAccountInfo response, boolean errorDetected) {
                hideLoadingDialog();
                super.onSuccess(response, errorDetected);

                DMfundAccountInfo fundAccountInfo = response.getData();
                checkFundAccountStatus(fundAccountInfo);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorResponse) {
                hideLoadingDialog();
                toast(errorResponse.getError().getMessage());

                return super.onFailure(errorResponse);
            }
        });
    }
    /**
     * Opens the buy screen when an account is already open, and the open-account flow otherwise.
     */
    private void checkFundAccountStatus(DMfundAccountInfo fundAccountInfo) {
        if (fundAccountInfo != null) {
            if (fundAccountInfo.isOpenAccount()) {
                AppNavigator.openFundCashBuy(FundCashActivity.this);
            } else {
                gotoOpenAccount(fundAccountInfo);
            }
        }
    }

    /**
     * Passes the account info to the open-account flow together with a jump model whose only value
     * set here is its source, 262.
     */
    private void gotoOpenAccount(DMfundAccountInfo fundAccount) {
        DMFundSuccessJump successJumpModel = new DMFundSuccessJump();
        successJumpModel.setFrom(262);
        AppNavigator.openFundOpenAccount(FundCashActivity.this, fundAccount, successJumpModel);
    }
    
    /**
     * Single-button dialog that back or an outside touch cannot dismiss, so only the OK button
     * closes it. The cancel callback stays empty because the negative button is hidden.
     */
    private void showTip() {
        GarvifenDialog garvifenDialog = new GarvifenDialog.DialogBuilder(this)
                .setSubTitleText("卖出基金回到现金宝的资金，可在1-2个工作日后进行提现。现金宝内所有资金均可用于基金购买（策略产品除外）。").setHideNegativeButton(true).setPositiveText("确定").create();
        garvifenDialog.setCancelable(false);
        garvifenDialog.setButtonClickListener(new GarvifenDialog.ButtonClickListener() {
            @Override
            public void onOKButtonClick(GarvifenDialog garvifenDialog) {
                garvifenDialog.dismiss();
            }

            @Override
            public void onCancelButtonClick(GarvifenDialog garvifenDialog) {
            }
        });

        garvifenDialog.show();
    }

}
