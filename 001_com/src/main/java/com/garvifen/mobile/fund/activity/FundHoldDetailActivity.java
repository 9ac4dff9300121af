/*
 * Displays a single fund holding for the fund code passed in the launching intent, and lets the
 * user redeem, buy more, change dividends or open related screens. onResume and pull-to-refresh
 * both call request(), which loads the holding detail from the shared FundManager instance. On
 * success, updateView() fills the rows and buttons from the response and reloads the fragment for
 * the selected tab; on failure the content is swapped for an empty view. Click handling is
 * centralised in onClick, which branches on whether the loaded holding is a strategy fund. The
 * latest response in dmrFundHoldDetail is the state shared by the view code, the click handlers
 * and the dividend popup.
 */
package com.garvifen.mobile.fund.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.fund.datamodel.DMFundHoldDetailData;
import com.garvifen.mobile.fund.datamodel.DMRFundHoldDetail;
import com.garvifen.mobile.fund.datamodel.DMfundCenterFundInfo;
import com.garvifen.mobile.fund.datamodel.DMfundHoldDetailTip;
import com.garvifen.mobile.fund.fragment.FundHoldDetailInvestFragment;
import com.garvifen.mobile.fund.fragment.FundHoldDetailThirtyFragment;
import com.garvifen.mobile.fund.manager.FundManager;
import com.garvifen.mobile.fund.navigation.FundNavigator;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.PopupUtils;
import com.garvifen.mobile.view.PopupRelativeLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * Registers itself as the pull-to-refresh listener, so the pull gesture goes through onRefresh and
 * re-runs the same request as onResume.
 */
public class FundHoldDetailActivity extends Base implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    /**
     * Intent extra keys read in onCreate: the fund code as a String and the money-fund flag as a
     * boolean.
     */
    public static final String KEY_FUND_CODE = "code";
    public static final String kEY_FUND_ISMONEY = "isMoney";

    /**
     * Message "what" codes posted to mSwitchFragmentHandler; each one maps to one of the two tab
     * fragments in handleMessage.
     */
    private static final int LOAD_THIRTY_FRAGMENT = 0;
    private static final int LOAD_TRADE_FRAGMENT = 1;
    /**
     * Delay in milliseconds before a tab switch actually swaps the fragment.
     */
    private static final int LOAD_FRAGMENT_DELAYED = 300;

    /**
     * Values held in currentTab; updateView and the tab header clicks compare against them.
     */
    public static final int TAB_THIRTY = 0;
    public static final int TAB_INVEST_RECORD = 1;
    /**
     * Dividend states compared with getDividendState() in handleFenhong: 1 lets the user change
     * the dividend method, 2 means a change is in progress, 0 means it cannot be changed.
     */
    public static final int FENHONG_STATUS_UPDATE_ABLE = 1;
    public static final int FENHONG_STATUS_UPDATE_NOW = 2;
    public static final int FENHONG_STATUS_UPDATE_UNABLE = 0;

    PullToRefreshScrollView refreshScrollView;
    View contentView;
    View emptyView;
    TextView fundTitleView;
    TextView fundTypeView;
    TextView fundCodeView;
    TextView totalEarningView;
    TextView sellView;
    TextView zhuijiaView;
    /**
     * Both tab fragments are created once in onCreate and reused for every replace, so a fragment
     * keeps its instance across tab switches and refreshes.
     */
    FundHoldDetailThirtyFragment thiryFragment;
    FundHoldDetailInvestFragment tradeFragment;
    FundManager manager;
    TextView thirtyTxtView;
    View thirtyUnderLine;
    TextView investRecordTxtView;
    View investRecordUnderLine;
    View thirtyTitleContent;
    View tradeRecTitleContent;
    RelativeLayout moreViewContent;
    TextView pledge;
    TextView currentFenHongType;
    View bottomBtns;
    TextView estimatingView;
    PopupWindow popFenhongUpdate;
    PopupWindow popFenhongNow;
    View line;
    private View line1;
    /**
     * Fund code from the intent; it is sent with every request and passed to most navigation
     * targets.
     */
    String code;
    /**
     * Starts as the intent flag but is overwritten from each response in updateView, so after the
     * first load it follows the server's value.
     */
    boolean isMoney;

    /**
     * Delays tab fragment swaps; see loadFragmentDelayed.
     */
    Handler mSwitchFragmentHandler;

    /**
     * Index of the selected tab, starting on the thirty-day tab; updateView reloads the fragment
     * for this tab after each response.
     */
    int currentTab = 0;
    View header;
    ImageView info;

    View fundNameView;

    /**
     * Returns the latest response; before the first successful load it is the empty instance from
     * the field initialiser, whose data is null.
     */
    public DMRFundHoldDetail getDmrFundHoldDetail() {
        return dmrFundHoldDetail;
    }

    /**
     * Starts non-null so the null checks elsewhere only need to test getData(); onSuccess replaces
     * it with each response.
     */
    DMRFundHoldDetail dmrFundHoldDetail = new DMRFundHoldDetail();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fund_hold_detail);
        // A missing extra gives false, so the rows are labelled as a non-money fund until the
        // first response sets isMoney.
        isMoney = getIntent().getBooleanExtra(kEY_FUND_ISMONEY, false);
        code = getIntent().getStringExtra(KEY_FUND_CODE);
        initView();
        manager = new FundManager();
        thiryFragment = new FundHoldDetailThirtyFragment();
        tradeFragment = new FundHoldDetailInvestFragment();
        // The handler is created here in onCreate, before the user can tap a tab header and reach
        // loadFragmentDelayed.
        initHandler();
    }

    private void initHandler() {
        // A Handler built without a Looper binds to the looper of the creating thread, here the
        // main thread, so handleMessage can touch fragments and views.
        mSwitchFragmentHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case LOAD_THIRTY_FRAGMENT:
                        loadFragment(thiryFragment, false);
                        break;
                    case LOAD_TRADE_FRAGMENT:
                        loadFragment(tradeFragment, false);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including when a screen opened from here closes,
        // so the holding figures are reloaded each time with a blocking loading dialog.
        showLoadingDialog(0);
        request();
    }

    private void initView() {
        TitleBarConfig config = TitleBarConfig.create();
        config.setBackIcon(R.drawable.ic_back_white_selector);
        config.setTitleRes(R.string.fund_hold_detail_title);
        config.setBackgroundColor(R.color.white);
        config.setShowDivider(false);
        // Sets up the title bar: white background, back icon, title text, no divider and no
        // shadow.
        resetActionbar(config).configActionBar(R.color.common_dark_orange)
                .setShowActionbarShadow(false);

        contentView = findViewById(R.id.contentView);

        refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.refreshView);
        refreshScrollView.setOnRefreshListener(this);
        mStrategyView = findViewById(R.id.strategy_view);
        mStrategyCurrentView = (LinearLayout) mStrategyView.findViewById(R.id.fund_item_ly);
        mStrategyTitleView = mStrategyView.findViewById(R.id.fund_title_ly);
        mStrategyOtherFundView = (LinearLayout) mStrategyView.findViewById(R.id.other_fund_ly);
        mStrategyImg = (ImageView) mStrategyView.findViewById(R.id.other_fund_img);
        mStrategyTopView = findViewById(R.id.strategy_top_view);
        mStrategyOtherTitleView = mStrategyView.findViewById(R.id.other_fund_title_ly);
        emptyView = findViewById(R.id.empty_view);
        bottomBtns = findViewById(R.id.bottomContent);

        // Tapping the strategy header opens the strategy's records for the intent code.
        mStrategyTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FundNavigator.openStrategyRecords(FundHoldDetailActivity.this, code);
            }
        });

        // Each tap flips the arrow icon and isShowOtherFund. The other-fund list changes
        // visibility only when the loaded data has at least one other fund, so with no such funds
        // only the arrow changes.
        mStrategyOtherTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击操作
                if (!isShowOtherFund) {
                    mStrategyImg.setImageResource(R.drawable.stock_change_up);
                    isShowOtherFund = true;
                } else {
                    mStrategyImg.setImageResource(R.drawable.stock_change_down);
                    isShowOtherFund = false;
                }

                if (null != dmrFundHoldDetail && null != dmrFundHoldDetail.getData() && null != dmrFundHoldDetail.getData().getOtherFund() && dmrFundHoldDetail.getData().getOtherFund().size() > 0) {
                    if (mStrategyOtherFundView.getVisibility() == View.GONE) {
                        mStrategyOtherFundView.setVisibility(View.VISIBLE);

                    } else {
                        mStrategyOtherFundView.setVisibility(View.GONE);
                    }
                }

            }
        });

        header = findViewById(R.id.header);
        fundNameView = findViewById(R.id.fund_name_li);
        // The fund name row and the other views given this listener below go through onClick,
        // which branches on the view id.
        fundNameView.setOnClickListener(this);

        fundBenefitView = findViewById(R.id.fund_benefit_info_view);
        fundBenefitTextview = (TextView) fundBenefitView.findViewById(R.id.fund_benefit_info);
        benefit_user_des = (TextView) fundBenefitView.findViewById(R.id.benefit_user_des);
        fundTitleView = (TextView) findViewById(R.id.fund_title);
        fundTypeView = (TextView) findViewById(R.id.fund_type);
        fundCodeView = (TextView) findViewById(R.id.fund_code);
        totalEarningView = (TextView) findViewById(R.id.total_earning_value);
        totalEarningView.setTypeface(ClientInfo.getInstance().getLightTypeface());
        info = (ImageView) findViewById(R.id.info);
        info.setOnClickListener(this);
        sellView = (TextView) findViewById(R.id.sell);
        zhuijiaView = (TextView) findViewById(R.id.zhuijia);
        moreViewContent = (RelativeLayout) findViewById(R.id.moreContent);
        currentFenHongType = (TextView) findViewById(R.id.currentFenhongType);
        pledge = (TextView) findViewById(R.id.pledge);
        line = findViewById(R.id.line);
        line1 = findViewById(R.id.line1);
        sellView.setOnClickListener(this);
        zhuijiaView.setOnClickListener(this);
        moreViewContent.setOnClickListener(this);
        pledge.setOnClickListener(this);
        // Labels the first row before any data arrives; its values are filled later in updateView.
        setHoldDetailView(R.id.first_line, R.string.fund_zuixin_shouyi, null, null, R.color.white);
        // The estimating marker is inside the first row, so it is looked up through that row.
        estimatingView = (TextView) findViewById(R.id.first_line).findViewById(R.id.eminating);

        thirtyTitleContent = findViewById(R.id.thirtyMiddelContent);
        tradeRecTitleContent = findViewById(R.id.tradeMiddleContent);
        thirtyTxtView = (TextView) findViewById(R.id.label_thirty);
        thirtyUnderLine = findViewById(R.id.tabLine_thirry);
        investRecordTxtView = (TextView) findViewById(R.id.label_invest_record);
        investRecordUnderLine = findViewById(R.id.tabLine_invest_record);

        // Tab header clicks update the header styling and currentTab, then schedule the fragment
        // swap.
        thirtyTitleContent.setOnClickListener(this);
        tradeRecTitleContent.setOnClickListener(this);

    }

    /**
     * Fills one labelled row found by viewId: background colour, left label from a string
     * resource, optional middle note and right value. A non-empty middleText is shown as "
     * (text)"; an empty or null one hides the middle view.
     */
    private void setHoldDetailView(int viewId, int leftTextId, String middleText, String rightText, int bgColor) {
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(viewId);
        relativeLayout.setBackgroundColor(getResources().getColor(bgColor));
        TextView left = (TextView) relativeLayout.findViewById(R.id.left);
        TextView middle = (TextView) relativeLayout.findViewById(R.id.middle);
        TextView right = (TextView) relativeLayout.findViewById(R.id.right);
        if (TextUtils.isEmpty(middleText)) {
            middle.setVisibility(View.GONE);
        } else {
            middle.setVisibility(View.VISIBLE);
            middle.setText(" (" + middleText + ")");
        }
        left.setText(leftTextId);
        // An empty or null rightText leaves whatever the right view showed before, so a
        // relabelling call with null keeps the last value, and an empty server field keeps the
        // previous value.
        if (!TextUtils.isEmpty(rightText)) {
            right.setText(rightText);
        }
        right.setTypeface(ClientInfo.getInstance().getLightTypeface());

    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        request();
    }

    /**
     * Loads the holding detail for the intent code. Both callbacks hide the loading dialog and
     * finish the pull-to-refresh; success shows the content and bottom buttons and calls
     * updateView, failure shows only the empty view.
     */
    private void request() {
        com.garvifen.mobile.manager.FundManager.getInstance().loadFundHoldDetail(new AopResponseListener<DMRFundHoldDetail>() {
            @Override
            public void onSuccess(DMRFundHoldDetail rspModel, boolean errorDetected) {
                super.onSuccess(rspModel, errorDetected);
                // The response is stored before updateView runs, because updateView and the click
                // handlers read the field rather than a parameter.
                dmrFundHoldDetail = rspModel;
                contentView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                refreshScrollView.setVisibility(View.VISIBLE);
                bottomBtns.setVisibility(View.VISIBLE);
                updateView();
                hideLoadingDialog();
                refreshScrollView.onRefreshComplete();
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel rspModel) {
                hideLoadingDialog();
                refreshScrollView.onRefreshComplete();
                // The stored response is not cleared here, so clicks still act on the last
                // successful data while the empty view is shown.
                emptyView.setVisibility(View.VISIBLE);
                refreshScrollView.setVisibility(View.GONE);
                bottomBtns.setVisibility(View.GONE);
                return super.onFailure(rspModel);
            }
        }.setUniformHandleServerDefinedError(true), code);

    }

    /**
     * Views of the strategy section; they are shown only for strategy funds and filled by
     * bindStrategyFundData.
     */
    private View mStrategyView; // 策略
    private View mStrategyTopView;
    private LinearLayout mStrategyCurrentView; // 策略下的子项的view
    private View mStrategyTitleView; // 标头布局Title，方便响应点击事件
    private View mStrategyOtherTitleView; // 标头布局Title，方便响应点击事件
    private ImageView mStrategyImg; // 箭头
    private LinearLayout mStrategyOtherFundView; // 其他基金布局
    /**
     * Tracks the arrow direction of the other-fund header, toggled on each tap.
     */
    private boolean isShowOtherFund = false; // 是否展示其他基金

    private TextView benefit_user_des;
    private TextView fundBenefitTextview;
    private View fundBenefitView;

    /**
     * Fills the screen from dmrFundHoldDetail in two passes: first it sets row labels and
     * visibility by fund kind, then it sets values, buttons, the tab fragment and the benefit
     * banner. Nothing happens while the response has no data.
     */
    private void updateView() {
        if (dmrFundHoldDetail.getData() != null) {
            DMFundHoldDetailData fundDetailData = dmrFundHoldDetail.getData();
            // For strategy funds the second row becomes the hold amount and rows four and five,
            // plus the type and code labels, are hidden; row three is decided in the second pass.
            if (dmrFundHoldDetail.getData().getStrategyFund()) {
                setHoldDetailView(R.id.second_line, R.string.fund_hold_detail_hold_amount, null, null, R.color.fund_hold_detail_item_bg_gray);
                findViewById(R.id.fourth_line).setVisibility(View.GONE);
                findViewById(R.id.fifth_line).setVisibility(View.GONE);

                fundTypeView.setVisibility(View.GONE);
                fundCodeView.setVisibility(View.GONE);
            } else {
                // For other funds rows three to five are shown and labelled. The second-row label
                // uses isMoney before it is refreshed from the data, and the second pass relabels
                // that row with the new value.
                findViewById(R.id.third_line).setVisibility(View.VISIBLE);
                findViewById(R.id.fourth_line).setVisibility(View.VISIBLE);
                findViewById(R.id.fifth_line).setVisibility(View.VISIBLE);
                if (isMoney) {
                    setHoldDetailView(R.id.second_line, R.string.fund_severn_day_rate_hold_detail, null, null, R.color.fund_hold_detail_item_bg_gray);
                } else {
                    setHoldDetailView(R.id.second_line, R.string.fund_newest_equity, null, null, R.color.fund_hold_detail_item_bg_gray);
                }
                setHoldDetailView(R.id.third_line, R.string.fund_hold_detail_hold_amount, null, null, R.color.white);
                setHoldDetailView(R.id.fourth_line, R.string.fund_hold_detail_buy_daiqueren_amount, null, null, R.color.fund_hold_detail_item_bg_gray);
                setHoldDetailView(R.id.fifth_line, R.string.fund_hold_detail_queren_amount, null, null, R.color.white);

                fundTypeView.setText(fundDetailData.getCategory());
                fundCodeView.setText(fundDetailData.getCode());

                fundTypeView.setVisibility(View.VISIBLE);
                fundCodeView.setVisibility(View.VISIBLE);
            }


            fundTitleView.setText(fundDetailData.getName());
            totalEarningView.setText(fundDetailData.getTotalEarning());
            // Example: the intent says false and the response says true. The first pass labels row
            // two as newest equity, this line sets isMoney true, and the second pass relabels row
            // two as the seven-day rate with its value.
            isMoney = dmrFundHoldDetail.getData().getIsMoney();


            // Second pass: the strategy section replaces the dividend entry and its divider, and
            // the rows get their values.
            if (fundDetailData.getStrategyFund()) {
                mStrategyView.setVisibility(View.VISIBLE);
                mStrategyTopView.setVisibility(View.VISIBLE);
                moreViewContent.setVisibility(View.GONE);
                line.setVisibility(View.GONE);

                StringBuilder builderStrategy = new StringBuilder();
                // An empty day earning shows "--" instead of leaving the previous value, because
                // setHoldDetailView would skip an empty right text.
                if (!TextUtils.isEmpty(fundDetailData.getDayEarning())) {
                    builderStrategy.append(fundDetailData.getDayEarning());
                } else {
                    builderStrategy.append("--");
                }

                setHoldDetailView(R.id.first_line, R.string.fund_zuixin_shouyi, fundDetailData.getDate(), builderStrategy.toString(), R.color.white);
                setHoldDetailView(R.id.second_line, R.string.fund_hold_detail_hold_amount, null, fundDetailData.getAmount(), R.color.fund_hold_detail_item_bg_gray);

                String buyConfirming = fundDetailData.getBuyConfirming();

                // Row three shows the buy amount awaiting confirmation only when the server asks
                // for it; otherwise the row is hidden.
                if (fundDetailData.isShouldShowBuyConfirming()) {
                    findViewById(R.id.third_line).setVisibility(View.VISIBLE);
                    setHoldDetailView(R.id.third_line, R.string.fund_hold_detail_buy_daiqueren_amount, null, buyConfirming, R.color.white);
                } else {
                    findViewById(R.id.third_line).setVisibility(View.GONE);
                }

                // Rebuilds the held and other fund lists of the strategy section.
                bindStrategyFundData(fundDetailData);
            } else {
                mStrategyView.setVisibility(View.GONE);
                mStrategyTopView.setVisibility(View.GONE);
                moreViewContent.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                // Unlike the strategy branch, an empty day earning here keeps the previous right
                // text.
                setHoldDetailView(R.id.first_line, R.string.fund_zuixin_shouyi, fundDetailData.getDate(), fundDetailData.getDayEarning(), R.color.white);
                if (isMoney) {
                    setHoldDetailView(R.id.second_line, R.string.fund_severn_day_rate_hold_detail, null, fundDetailData.getRateOf7days(), R.color.fund_hold_detail_item_bg_gray);
                } else {
                    // Builds "netValue(±change%)" with "--" for missing parts: a net value of
                    // "1.2345" with a null daily increase gives "1.2345(--)", and both missing
                    // gives "--(--)".
                    StringBuilder builderNet = new StringBuilder();
                    if (!TextUtils.isEmpty(fundDetailData.getNetValue())) {
                        builderNet.append(fundDetailData.getNetValue());
                    } else {
                        builderNet.append("--");
                    }
                    builderNet.append("(");
                    if (fundDetailData.getDailyIncrease() != null) {
                        // A plus sign is added only for values above zero; zero and negative
                        // values get no sign from this code.
                        if (fundDetailData.getDailyIncrease() > 0.00f) {
                            builderNet.append("+");
                        }
                        builderNet.append(Formatter.formatAmountTwoDecimalsPlain(fundDetailData.getDailyIncrease()));
                        builderNet.append("%");
                    } else {
                        builderNet.append("--");
                    }
                    builderNet.append(")");
                    setHoldDetailView(R.id.second_line, R.string.fund_newest_equity, null, builderNet.toString(), R.color.fund_hold_detail_item_bg_gray);
                }

                setHoldDetailView(R.id.third_line, R.string.fund_hold_detail_hold_amount, null, fundDetailData.getAmount(), R.color.white);
                setHoldDetailView(R.id.fourth_line, R.string.fund_hold_detail_buy_daiqueren_amount, null, fundDetailData.getBuyConfirming(), R.color.fund_hold_detail_item_bg_gray);
                setHoldDetailView(R.id.fifth_line, R.string.fund_hold_detail_queren_amount, null, fundDetailData.getConfirmedShares(), R.color.white);

                // When row four is hidden, row five switches to the gray background so the rows
                // still alternate in colour.
                if (fundDetailData.isShouldShowBuyConfirming()) {
                    findViewById(R.id.fourth_line).setVisibility(View.VISIBLE);
                    findViewById(R.id.fifth_line).setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                } else {
                    findViewById(R.id.fourth_line).setVisibility(View.GONE);
                    findViewById(R.id.fifth_line).setBackgroundColor(ContextCompat.getColor(this, R.color.fund_hold_detail_item_bg_gray));
                }
            }
            if (fundDetailData != null && fundDetailData.getIsEstimating()) {
                estimatingView.setVisibility(View.VISIBLE);
            } else {
                estimatingView.setVisibility(View.GONE);
            }

            // Redeem and buy-more buttons are enabled or disabled from the response flags and stay
            // clickable targets in onClick.
            if (fundDetailData.getIsWithdrawOk()) {
                sellView.setEnabled(true);
            } else {
                sellView.setEnabled(false);
            }

            if (fundDetailData.getIsPurchaseOk()) {
                zhuijiaView.setEnabled(true);
            } else {
                zhuijiaView.setEnabled(false);
            }

            // The divider is shown only when the pledge entry is visible and the fund is not a
            // strategy fund; this overrides the divider visibility set earlier in this method.
            if (fundDetailData.getIsValuagrwOk()) {
                pledge.setVisibility(View.VISIBLE);
                if (!fundDetailData.getStrategyFund()) {
                    line.setVisibility(View.VISIBLE);
                } else {
                    line.setVisibility(View.GONE);
                }
            } else {
                pledge.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
            // Reloads the selected tab's fragment right away, without the handler delay, so it
            // reflects the new response.
            if (currentTab == TAB_THIRTY) {
                loadFragment(thiryFragment, false);
            } else if (TAB_INVEST_RECORD == currentTab) {
                loadFragment(tradeFragment, false);
            }

            // Benefit banner: made visible with a click listener, then its text is chosen by tip
            // status; some statuses hide it again.
            if (dmrFundHoldDetail.getData().getSupportFuLi()) {
                fundBenefitView.setVisibility(View.VISIBLE);
                fundBenefitView.setOnClickListener(this);
                DMfundHoldDetailTip holdDetailTips = dmrFundHoldDetail.getData().getFuLiTips();
                String benefitDes = "";
                // If the tips or their status are null, the banner stays visible with empty text.
                if (holdDetailTips != null && holdDetailTips.getStatus() != null) {

                    switch (holdDetailTips.getStatus()) {
                        // Status 3 shows the unused count only when buying is allowed; otherwise
                        // the banner is hidden and its listener cleared. The empty text is still
                        // set below.
                        case 3:
                            if (dmrFundHoldDetail.getData().getIsPurchaseOk()) {
                                benefitDes = getString(R.string.fund_hold_detail_benefit_des_3, holdDetailTips.getUnUsedNumber());
                                benefit_user_des.setText(getString(R.string.fund_hold_detail_benefit_des_use_3));
                            } else {
                                fundBenefitView.setVisibility(View.GONE);
                                fundBenefitView.setOnClickListener(null);
                            }
                            break;
                        case 4:
                            benefitDes = getString(R.string.fund_hold_detail_benefit_des_2);
                            benefit_user_des.setText(getString(R.string.fund_hold_detail_benefit_des_use_2));
                            break;
                        // Statuses 1 and 2 show the same used-count text.
                        case 1:
                            benefitDes = getString(R.string.fund_hold_detail_benefit_des_1, holdDetailTips.getUsedNumber());
                            benefit_user_des.setText(getString(R.string.fund_hold_detail_benefit_des_use_1));
                            break;
                        case 2:
                            benefitDes = getString(R.string.fund_hold_detail_benefit_des_1, holdDetailTips.getUsedNumber());
                            benefit_user_des.setText(getString(R.string.fund_hold_detail_benefit_des_use_1));

                            break;
                        // Unknown statuses hide the banner, but the next response with benefit
                        // support makes it visible again at the top of this block.
                        default:
                            fundBenefitView.setVisibility(View.GONE);
                            break;
                    }
                }

                fundBenefitTextview.setText(benefitDes);
            } else {
                fundBenefitView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Fills the strategy section with one inflated row per held fund (name and share) and one per
     * other fund (name). Each list's container is cleared before it is refilled; a null list
     * leaves its existing rows, and an empty name or share keeps the layout's default text.
     */
    private void bindStrategyFundData(DMFundHoldDetailData fundDetailData) { // 数据绑定
        if (null != fundDetailData) {
            if (null != fundDetailData.getHoldFund()) {
                mStrategyCurrentView.removeAllViews();
                for (DMfundCenterFundInfo fundCenterFundModel : fundDetailData.getHoldFund()) {
                    // Inflated without a parent, so the row's root layout parameters from XML are
                    // not applied before addView.
                    View currentView = getLayoutInflater().inflate(R.layout.wt_fund_center_strategy_current_item, null);
                    TextView nameTxt = (TextView) currentView.findViewById(R.id.fund_name_txt);
                    TextView countTxt = (TextView) currentView.findViewById(R.id.fund_count_txt);
                    if (!TextUtils.isEmpty(fundCenterFundModel.getName())) {
                        nameTxt.setText(fundCenterFundModel.getName());
                    }
                    if (!TextUtils.isEmpty(fundCenterFundModel.getShare())) {
                        countTxt.setText(fundCenterFundModel.getShare());
                    }
                    mStrategyCurrentView.addView(currentView);
                }

            }

            if (null != fundDetailData.getOtherFund()) {
                mStrategyOtherFundView.removeAllViews();
                for (DMfundCenterFundInfo fundCenterFundModel : fundDetailData.getOtherFund()) {
                    View currentView = getLayoutInflater().inflate(R.layout.wt_fund_hold_detail_strategy_other_item, null);
                    TextView nameTxt = (TextView) currentView.findViewById(R.id.fund_name_txt);

                    if (!TextUtils.isEmpty(fundCenterFundModel.getName())) {
                        nameTxt.setText(fundCenterFundModel.getName());
                    }
                    mStrategyOtherFundView.addView(currentView);
                }

            }
        }
    }

    /**
     * Puts the given tab fragment into the record container, replacing the current one, with the
     * class name as tag. Both tab header clicks and updateView pass false, so nothing is added to
     * the back stack.
     */
    public void loadFragment(BaseFrag mFragment, boolean isBackground) {
        try {
            // Skipped while the activity is finishing, so a delayed swap that fires after finish()
            // does not start a transaction.
            if (isFinishing()) {
                return;
            }
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.zoushi_record, mFragment, mFragment.getClass().getName());
            // Auto-draw is flagged before updateUI, so the selections of the redraw leave the
            // thirty-day header alone.
            if (mFragment instanceof FundHoldDetailThirtyFragment) {
                ((FundHoldDetailThirtyFragment) mFragment).setAutoDraw(true);
            }
            // Called before the transaction is committed; commits run asynchronously, so on the
            // first load the fragment is not yet attached by this transaction when updateUI runs.
            mFragment.updateUI();
            if (isBackground) {
                transaction.addToBackStack(mFragment.getClass().getName());
            }
            // commitAllowingStateLoss does not throw when state has already been saved, for
            // example when a delayed swap fires after the activity is stopped.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any pending message of the same code, then posts it after LOAD_FRAGMENT_DELAYED, so
     * repeated taps on one tab give one swap. Different codes are not cancelled: thirty at 0 ms
     * then trade at 100 ms loads thirty at 300 ms and trade at 400 ms, leaving trade shown.
     */
    private void loadFragmentDelayed(int what) {
        if (mSwitchFragmentHandler.hasMessages(what)) {
            mSwitchFragmentHandler.removeMessages(what);
        }
        mSwitchFragmentHandler.sendEmptyMessageDelayed(what, LOAD_FRAGMENT_DELAYED);
    }

    /** Whether the loaded holding is a strategy fund; false while there is no data yet. */
    private boolean isStrategyFund() {
        return null != dmrFundHoldDetail && null != dmrFundHoldDetail.getData() && dmrFundHoldDetail.getData().getStrategyFund();
    }

    @Override
    public void onClick(View v) {
        // Base handles the click first; the switch below only acts on ids from this screen.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.info:
                if (isStrategyFund()) {
                    // The tip text depends on the fund kind; before data loads, isStrategyFund is
                    // false and the regular tip is shown.
                    PopupUtils.showTextPopup(this, info, getString(R.string.fund_hold_detail_strategy_tip));
                } else {
                    PopupUtils.showTextPopup(this, info, getString(R.string.fund_hold_detail_tip));
                }
                break;
            case R.id.sell:

                // Redeem, buy-more and fund-detail navigation each choose a strategy target or a
                // regular target by isStrategyFund.
                if (isStrategyFund()) {
                    FundNavigator.openStrategyRedeem(this, code);
                } else {
                    AppNavigator.openFundRedeem(this, code);
                }
                break;
            case R.id.zhuijia:
                if (isStrategyFund()) {
                    FundNavigator.openPreBuySkipRisk(this, code);
                } else {
                    AppNavigator.openFundPreBuy(this, code);
                }

                break;

            case R.id.pledge:
                toFundRegular();
                break;
            case R.id.moreContent:
                handleFenhong();

                break;
            case R.id.fund_name_li:
                if (isStrategyFund()) {
                    FundNavigator.openStrategyDetail(this, code);
                } else {
                    AppNavigator.openFundDetail(FundHoldDetailActivity.this, code);
                }
                break;
            // Mirrors the banner's status cases: status 3 opens pre-buy, 4 opens the card page,
            // any other status or missing tips open the benefit detail with the fund name. Nothing
            // happens without data or an intent code.
            case R.id.fund_benefit_info_view:
                if (null != dmrFundHoldDetail &&
                        null != dmrFundHoldDetail.getData() &&
                        !TextUtils.isEmpty(code)) {
                    DMfundHoldDetailTip detailTip = dmrFundHoldDetail.getData().getFuLiTips();
                    if (detailTip != null && detailTip.getStatus() != null) {
                        if (detailTip.getStatus() == 3) {
                            AppNavigator.openFundPreBuy(this, code);
                        } else if (detailTip.getStatus() == 4) {
                            FundNavigator.openFundCardWeb(this);

                        } else {
                            FundNavigator.openWelfareDetail(this, code, dmrFundHoldDetail.getData().getName());
                        }
                    } else {
                        FundNavigator.openWelfareDetail(this, code, dmrFundHoldDetail.getData().getName());
                    }
                }
                break;
            // Switches header colour and underline at once, while the fragment swap is delayed
            // through the handler.
            case R.id.thirtyMiddelContent:
                thirtyTxtView.setTextColor(ContextCompat.getColor(this, R.color.ui_base_color_orange));
                thirtyUnderLine.setVisibility(View.VISIBLE);
                investRecordTxtView.setTextColor(getResources().getColor(R.color.invest_record_header_title));
                investRecordUnderLine.setVisibility(View.INVISIBLE);
                currentTab = TAB_THIRTY;
                loadFragmentDelayed(LOAD_THIRTY_FRAGMENT);
                break;

            case R.id.tradeMiddleContent:
                investRecordTxtView.setTextColor(ContextCompat.getColor(this, R.color.ui_base_color_orange));
                investRecordUnderLine.setVisibility(View.VISIBLE);
                thirtyTxtView.setTextColor(getResources().getColor(R.color.invest_record_header_title));
                thirtyUnderLine.setVisibility(View.INVISIBLE);
                currentTab = TAB_INVEST_RECORD;
                loadFragmentDelayed(LOAD_TRADE_FRAGMENT);
                break;
        }
    }

    /**
     * Opens the pre-buy screen with "ADD" for the code in the response, not the intent code; the
     * strategy variant skips the risk check. Does nothing without data or with an empty code.
     */
    private void toFundRegular() {
        if (dmrFundHoldDetail != null && dmrFundHoldDetail.getData() != null &&
                !TextUtils.isEmpty(dmrFundHoldDetail.getData().getCode())) {
            if (dmrFundHoldDetail.getData().getStrategyFund()) {
                FundNavigator.openPreBuyNoRiskCheck(this, dmrFundHoldDetail.getData().getCode(), "ADD");
            } else {
                FundNavigator.openPreBuy(this, dmrFundHoldDetail.getData().getCode(), "ADD");
            }
        }

    }

    /**
     * Builds and shows the dividend popup anchored under the more entry. The transfer row appears
     * only when transfer is allowed; the dividend row's text and colour follow the dividend state.
     * Returns early when no data is loaded.
     */
    private void handleFenhong() { // 处理分红逻辑， 显示分红弹层
        if (dmrFundHoldDetail.getData() == null) {
            return;
        }
        // Captured once for the popup's text and colours; the row click below reads the state
        // again from the current response.
        final int fenHongStatus = dmrFundHoldDetail.getData().getDividendState();

        LayoutInflater inflater = LayoutInflater.from(this);
        final PopupRelativeLayout popupRelativeLayout =
                (PopupRelativeLayout) inflater.inflate(R.layout.fund_holddetial_fenhong_layout, null, false);
        TextView titleTxt = (TextView) popupRelativeLayout.findViewById(R.id.fenghonTitle);
        TextView fenhongStatus = (TextView) popupRelativeLayout.findViewById(R.id.fenghongStatus);
        TextView transStatus = (TextView) popupRelativeLayout.findViewById(R.id.transStatus);
        TextView transTitle = (TextView) popupRelativeLayout.findViewById(R.id.transTitle);
        View middleGapView = popupRelativeLayout.findViewById(R.id.fenhong_view);
        View fundTransView = popupRelativeLayout.findViewById(R.id.fund_trans_view);

        // Visibility and listener of the transfer row; tapping it closes the popup and opens the
        // transfer list for the intent code.
        if (dmrFundHoldDetail.getData().getIsTransferOk()) {
            fundTransView.setVisibility(View.VISIBLE);
        } else {
            fundTransView.setVisibility(View.GONE);
        }

        fundTransView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupRelativeLayout.dismiss();
                FundNavigator.openTransformList(FundHoldDetailActivity.this, code);
            }
        });

        // Closes the popup, then reads the state at click time: 1 opens dividend modification, 0
        // and 2 show a one-button notice, and any other value does nothing further.
        middleGapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupRelativeLayout.dismiss();
                if (dmrFundHoldDetail.getData().getDividendState() == FENHONG_STATUS_UPDATE_ABLE) {
                    AppNavigator.openFundModifyDividend(FundHoldDetailActivity.this, code);
                } else if (dmrFundHoldDetail.getData().getDividendState() == FENHONG_STATUS_UPDATE_UNABLE) {
                    showNormalSingleBtnDlg(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideNormalDialog();
                            switch (v.getId()) {
                                case R.id.ok:
                                    hideNormalDialog();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }, getString(R.string.fenhong_cannot_modify));
                } else if (dmrFundHoldDetail.getData().getDividendState() == FENHONG_STATUS_UPDATE_NOW) {
                    showNormalSingleBtnDlg(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideNormalDialog();
                            switch (v.getId()) {
                                case R.id.ok:
                                    hideNormalDialog();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }, getString(R.string.fenhong_updating_now));
                }

            }
        });

        // State 2 shows the modifying text; every other state shows the dividend type as "( type
        // )", or "( -- )" when it is empty or null.
        if (FENHONG_STATUS_UPDATE_NOW == fenHongStatus) {
            fenhongStatus.setText(getString(R.string.fund_fenhong_modifying));
        } else {
            if (!TextUtils.isEmpty(dmrFundHoldDetail.getData().getDividendType()) && dmrFundHoldDetail.getData().getDividendType() != null) {
                fenhongStatus.setText("( " + dmrFundHoldDetail.getData().getDividendType() + " )");
            } else {
                fenhongStatus.setText("( -- )");
            }
        }
        // The transfer row repeats the dividend row's status text.
        transStatus.setText(fenhongStatus.getText());
        // Gray for states 0 and 2, black for 1; other states keep the layout's colours.
        if (FENHONG_STATUS_UPDATE_NOW == fenHongStatus || FENHONG_STATUS_UPDATE_UNABLE == fenHongStatus) {
            titleTxt.setTextColor(ContextCompat.getColor(this, R.color.fund_hold_detail_fenhong_gray));
            fenhongStatus.setTextColor(ContextCompat.getColor(this, R.color.fund_hold_detail_fenhong_gray));
        } else if (FENHONG_STATUS_UPDATE_ABLE == fenHongStatus) {
            titleTxt.setTextColor(ContextCompat.getColor(this, R.color.fund_hold_detail_fenhong_black));
            fenhongStatus.setTextColor(ContextCompat.getColor(this, R.color.fund_hold_detail_fenhong_black));
        }

        transTitle.setTextColor(ContextCompat.getColor(this, R.color.fund_hold_detail_fenhong_black));


        // The popup builder gets half the anchor's width, a white colour and the animation style,
        // then PopupUtils shows it against moreViewContent.
        PopupRelativeLayout.PopupLayoutBuilder builder = popupRelativeLayout.new PopupLayoutBuilder(this);
        builder.setShareLabelRes(moreViewContent.getWidth() / 2)
                .isZero(ContextCompat.getColor(this, R.color.white))
                .setArrowIcon(3)
                .setRightTextRes(-20)
                .setBackgroundColor(R.style.popwin_anim_style);

        PopupUtils.showLayoutPopup(popupRelativeLayout, builder, moreViewContent, null);
    }


    @Override
    public void setDataTransferIntentFilter(IntentFilter filter) {
        super.setDataTransferIntentFilter(filter);
        filter.addAction("ACTION_MODIFY_DIVIDEND_METHOD_SUCCESS");
    }

    @Override
    public void onReceive(String action, int resultCode, Bundle results) {
        super.onReceive(action, resultCode, results);
        AppLog.debug(TAG,
                "onReceive action = " + action + " activity hashCode = " + hashCode() + " activityName ="
                        + getClass().getSimpleName());

        // A successful dividend-method change closes this screen, so the user returns to the
        // screen that opened it.
        if ("ACTION_MODIFY_DIVIDEND_METHOD_SUCCESS".equals(action)) {
            finish();
        }
    }
}
