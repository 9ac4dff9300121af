/*
 * Shows the user's experience-gold account: total, paid and unpaid profit, the available amount,
 * and one of several cards picked from the server's center data. Each onResume starts two parallel
 * requests, one for the center data and one for the experience-gold list; pull-to-refresh repeats
 * only the center request. A successful center response is stored in centerData and drawn by
 * renderMyCenter. That method uses the status of the first experience record and of the first
 * invest record to choose which containers are visible. Click handlers read the cached responses,
 * and the isRefreshing flag is shared between a pull and its callbacks so the loading dialog stays
 * hidden during a pull.
 */
package com.garvifen.mobile.expgold.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.widget.GarvifenTextView;
import com.garvifen.mobile.expgold.datamodel.DMExperienceInvestListItem;
import com.garvifen.mobile.expgold.datamodel.DMExperienceList;
import com.garvifen.mobile.expgold.datamodel.DMExperienceListItem;
import com.garvifen.mobile.expgold.datamodel.DMExperienceProfit;
import com.garvifen.mobile.expgold.datamodel.DMMyExpGoldData;
import com.garvifen.mobile.expgold.datamodel.DMRExpGoldList;
import com.garvifen.mobile.expgold.datamodel.DMRExpGoldMyCenter;
import com.garvifen.mobile.expgold.status.ExpGoldStatus;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.StatisticsManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class MyExpGoldCenterActivity extends Base implements
        PullToRefreshBase.OnRefreshListener {

    TextView mainPercentView;
    TextView rateLabelView;
    TextView rateAddView;
    TextView extraRateView;
    TextView rateTitleView;
    TextView durationTitleView;
    TextView qitouView;
    TextView durationView;
    TextView statusOpenView;
    TextView statusSoldAllView;

    PullToRefreshScrollView refreshView;

    /**
     * Last successful center response; null until the first success. It is not cleared on failure,
     * so a failed reload leaves the previous values on screen.
     */
    DMRExpGoldMyCenter centerData;
    /**
     * Last experience-gold list response; it is never rendered, and only its first item is read,
     * by the logo click.
     */
    DMRExpGoldList expGoldListData;
    View bannerView;
    View expGoldStatusContainer;
    View holdExpLoanContainer;
    View investButton;
    View recommendLoanContainer;
    View newUserTipView;
    /**
     * Written by renderMyCenter and again by renderExperienceItem, both with the same available
     * amount.
     */
    GarvifenTextView availableAmountView;
    TextView expValueView;
    TextView statusView;
    TextView dateView;
    TextView sourceView;
    ImageView expGoldLogoView;
    TextView totalProfitView;
    TextView paidProfitView;
    TextView unpaidProfitView;
    TextView sumProfitValue;
    TextView paidProfitValue;
    TextView unpaidProfitValue;

    /**
     * Views of the held-investment card, filled by renderInvestItem from the first invest record.
     */
    TextView titleView;
    TextView timeView;
    TextView rateView;
    TextView statusFlagView;
    TextView currentDaysView;
    TextView daysValueView;
    TextView amountView;
    View bottomContentView;
    /**
     * True from a pull until the center request's callback runs; it keeps loadMyCenter from
     * opening the dialog on top of the pull indicator.
     */
    boolean isRefreshing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews, because every findViewById there would
        // otherwise return null. Loading is left to onResume so the data is fetched again each
        // time the screen comes back.
        setContentView(R.layout.act_my_exp_gold_center);
        configureActionBar();
        bindViews();
    }

    /**
     * Sets up the white title bar with a back icon and a right-hand text, then the orange action
     * bar without a shadow.
     */
    private void configureActionBar() {
        TitleBarConfig config = TitleBarConfig.create();
        config.setTitleRes(R.string.user_center_click_exp_gold)
                .setShowDivider(true)
                .setBackIcon(R.drawable.ic_back_white_selector)
                .setRightTextRes(R.string.shuoming)
                .setBackgroundColor(R.color.common_bg_white);
        resetActionbar(config).configActionBar(R.color.common_dark_orange).setShowActionbarShadow(false);
    }

    private void bindViews() {
        refreshView = (PullToRefreshScrollView) findViewById(R.id.refresh);
        refreshView.setOnRefreshListener(this);
        bannerView = findViewById(R.id.banner);
        bannerView.setOnClickListener(this);
        // The ids do not follow label order: content3 and value3 carry paid profit, while content2
        // and value2 carry unpaid profit.
        totalProfitView = (TextView) findViewById(R.id.content);
        paidProfitView = (TextView) findViewById(R.id.content3);
        unpaidProfitView = (TextView) findViewById(R.id.content2);
        totalProfitView.setText(getString(R.string.total_profit_yuan));
        paidProfitView.setText(getString(R.string.paid_profit_yuan));
        unpaidProfitView.setText(getString(R.string.daishou_shouyi));
        sumProfitValue = (TextView) findViewById(R.id.value);
        paidProfitValue = (TextView) findViewById(R.id.value3);
        unpaidProfitValue = (TextView) findViewById(R.id.value2);
        sumProfitValue.setTypeface(ClientInfo.getInstance().getLightTypeface());
        paidProfitValue.setTypeface(ClientInfo.getInstance().getLightTypeface());
        unpaidProfitValue.setTypeface(ClientInfo.getInstance().getLightTypeface());
        rateTitleView = (TextView) findViewById(R.id.rate_title);
        durationTitleView = (TextView) findViewById(R.id.qixian_title);
        rateTitleView.setText(getString(R.string.label_annual_rate_exp));
        durationTitleView.setText(getString(R.string.label_touzi_qixian));
        expGoldStatusContainer = findViewById(R.id.expGoldStatusContent);
        holdExpLoanContainer = findViewById(R.id.holdExpLoanContent);
        // Hides the bottom-left part of the held-loan card on this screen.
        holdExpLoanContainer.findViewById(R.id.btmleftContent).setVisibility(View.GONE);
        recommendLoanContainer = findViewById(R.id.recmmondLoanContent);
        investButton = findViewById(R.id.investBtn);
        newUserTipView = (TextView) findViewById(R.id.forNewUserTip);
        // Tapping the held-investment card opens its detail screen (see onClick).
        holdExpLoanContainer.setOnClickListener(this);
        availableAmountView = (GarvifenTextView) findViewById(R.id.expGoldValue);
        expValueView = (TextView) findViewById(R.id.expValue);
        statusView = (TextView) findViewById(R.id.status);
        dateView = (TextView) findViewById(R.id.date);
        sourceView = (TextView) findViewById(R.id.laiyuan);
        expGoldLogoView = (ImageView) findViewById(R.id.expGold_logo);

        titleView = (TextView) findViewById(R.id.title);
        timeView = (TextView) findViewById(R.id.time);
        rateView = (TextView) findViewById(R.id.rate);
        statusFlagView = (TextView) findViewById(R.id.status_flag);
        currentDaysView = (TextView) findViewById(R.id.qixian_current);
        daysValueView = (TextView) findViewById(R.id.qixian_value);
        amountView = (TextView) findViewById(R.id.amount);
        rateView.setTypeface(ClientInfo.getInstance().getLightTypeface());
        currentDaysView.setTypeface(ClientInfo.getInstance().getLightTypeface());
        amountView.setTypeface(ClientInfo.getInstance().getLightTypeface());
        bottomContentView = findViewById(R.id.bottom_content);
        mainPercentView = (TextView) findViewById(R.id.mainPercent);
        rateLabelView = (TextView) findViewById(R.id.rate_label);
        rateAddView = (TextView) findViewById(R.id.rate_add);
        extraRateView = (TextView) findViewById(R.id.extra_rate);
        qitouView = (TextView) findViewById(R.id.qitou);
        durationView = (TextView) findViewById(R.id.qixian);
        statusOpenView = (TextView) findViewById(R.id.statusOpen);
        statusSoldAllView = (TextView) findViewById(R.id.statusSoldAll);
        expGoldLogoView.setOnClickListener(this);
        // Removes the bottom gap view from this layout.
        findViewById(R.id.bottomGap).setVisibility(View.GONE);
        investButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each branch records its own statistics event after navigating.
        switch (v.getId()) {
            case R.id.banner:
                AppNavigator.openAccountTotalDetail(this, 0);
                StatisticsManager.recordEvent(this, "tyj_detail_invest_click");
                break;
            case R.id.expGold_logo:
                // The logo opens a web page built from the first list item's title and id. If the
                // list request has not returned yet, or returned no items, only the event is
                // recorded.
                if (expGoldListData != null && expGoldListData.getData() != null && !expGoldListData.getData().isEmpty() && expGoldListData.getData().get(0) != null)
                    AppNavigator.openWebPageWithTitle(this, expGoldListData.getData().get(0).getTitle(), expGoldListData.getData().get(0).getId());
                StatisticsManager.recordEvent(this, "my_tyj_invest_tyj_click");
                break;
            case R.id.holdExpLoanContent:
                Intent intent = new Intent(this, ExpGoldHoldDetailActivity.class);
                // centerData is passed as it stands and can still be null if the center request
                // has not succeeded yet.
                intent.putExtra("key_exp_gold", centerData);
                startActivity(intent);
                StatisticsManager.recordEvent(this, "my_tyj_view_details_click");
                break;
            case R.id.investBtn:
                // New users go to the FOR_NEW_USER list and others to FENG_YY. Before center data
                // arrives, the button falls back to FOR_NEW_USER.
                if (centerData != null && centerData.getData() != null) {
                    if (centerData.getData().isNewUser())
                        AppNavigator.openLoanListByType(this, "FOR_NEW_USER");
                    else
                        AppNavigator.openLoanListByType(this, "FENG_YY");
                } else {
                    AppNavigator.openLoanListByType(this, "FOR_NEW_USER");
                }
                StatisticsManager.recordEvent(this, "my_tyj_invest_dqlc_click");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests are started together and their callbacks can arrive in either order.
        // Rendering depends only on the center response, so the order does not matter.
        loadMyCenter();
        loadExpGoldList();

    }

    /**
     * The success and failure callbacks both end the pull indicator, hide the dialog and clear
     * isRefreshing. Without that, a failed pull would leave the spinner running and suppress the
     * dialog on the next resume.
     */
    private void loadMyCenter() {
        // Pull-to-refresh shows its own indicator, so the dialog is only for the initial load
        if (!isRefreshing) {
            showLoadingDialog(0);
        }
        FundManager.getInstance().getExpGoldMyCenter(new AopResponseListener<DMRExpGoldMyCenter>() {
            public void onSuccess(DMRExpGoldMyCenter dataModel, boolean errorDetected) {
                super.onSuccess(dataModel, errorDetected);
                centerData = dataModel;
                // centerData must be assigned before renderMyCenter, which reads the field rather
                // than taking a parameter.
                renderMyCenter();
                refreshView.onRefreshComplete();
                hideLoadingDialog();
                isRefreshing = false;
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel dataModel) {
                refreshView.onRefreshComplete();

                hideLoadingDialog();
                isRefreshing = false;
                return super.onFailure(dataModel);
            }
        });
    }

    void loadExpGoldList() {
        // Without a login token the list is requested with an empty user id.
        String userId = "";
        if (ClientInfo.getInstance().hasToken()) {
            userId = ClientInfo.getInstance().loadUserLogin().user.id;
        }
        FundManager.getInstance().getExpGoldList(new AopResponseListener<DMRExpGoldList>() {
            @Override
            public void onSuccess(DMRExpGoldList dataModel, boolean errorDetected) {
                super.onSuccess(dataModel, errorDetected);
                // The response is only cached here; nothing on screen changes until the logo is
                // tapped.
                expGoldListData = dataModel;
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel dataModel) {
                return super.onFailure(dataModel);
            }
        }, userId);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // The flag must be set before loadMyCenter so the dialog check inside it sees the pull.
        isRefreshing = true;
        loadMyCenter();
    }


    private void renderMyCenter() {
        // When the response or its data is null, nothing is redrawn and the views keep their
        // previous state.
        if (centerData != null && centerData.getData() != null) {
            DMMyExpGoldData dmMyExpGoldData = centerData.getData();
            DMExperienceProfit dmExperienceProfit = dmMyExpGoldData.getExperienceProfit();
            if (dmExperienceProfit != null) {
                sumProfitValue.setText(dmExperienceProfit.getSumProfit());
                paidProfitValue.setText(dmExperienceProfit.getPaidProfit());
                unpaidProfitValue.setText(dmExperienceProfit.getUnpaidProfit());
            }
            availableAmountView.setText(dmMyExpGoldData.getAvailableAmount());
            // Exactly one of four layouts is chosen. No experience record shows only the new-user
            // tip; a used record shows the held-investment card; an expired record shows the
            // status card without the logo; any other status shows the status card with the logo.
            if (!hasExperience()) {
                newUserTipView.setVisibility(View.VISIBLE);
                expGoldStatusContainer.setVisibility(View.GONE);
                expGoldLogoView.setVisibility(View.GONE);
                holdExpLoanContainer.setVisibility(View.GONE);
                recommendLoanContainer.setVisibility(View.GONE);
            } else {
                if (isExperienceUsed()) {
                    // The first investment is still waiting for interest, inside or outside its
                    // period, so the recommendation is offered only to users without a regular
                    // investment.
                    if (expGoldShouyiZhongOrDaiLingqu(centerData)) {
                        holdExpLoanContainer.setVisibility(View.VISIBLE);
                        renderInvestItem();
                        if (dmMyExpGoldData.isHasRegularInvest()) {
                            recommendLoanContainer.setVisibility(View.GONE);
                        } else {
                            recommendLoanContainer.setVisibility(View.VISIBLE);
                        }
                        newUserTipView.setVisibility(View.GONE);
                        expGoldLogoView.setVisibility(View.GONE);
                        expGoldStatusContainer.setVisibility(View.GONE);
                    } else {
                        holdExpLoanContainer.setVisibility(View.VISIBLE);
                        renderInvestItem();
                        recommendLoanContainer.setVisibility(View.GONE);
                        newUserTipView.setVisibility(View.GONE);
                        expGoldLogoView.setVisibility(View.GONE);
                        expGoldStatusContainer.setVisibility(View.GONE);
                    }
                } else if (isExperienceExpired()) {
                    expGoldStatusContainer.setVisibility(View.VISIBLE);
                    renderExperienceItem(centerData.getData());
                    expGoldLogoView.setVisibility(View.GONE);
                    recommendLoanContainer.setVisibility(View.GONE);
                    holdExpLoanContainer.setVisibility(View.GONE);
                    newUserTipView.setVisibility(View.GONE);
                } else {
                    expGoldStatusContainer.setVisibility(View.VISIBLE);
                    renderExperienceItem(centerData.getData());
                    expGoldLogoView.setVisibility(View.VISIBLE);
                    recommendLoanContainer.setVisibility(View.GONE);
                    newUserTipView.setVisibility(View.GONE);
                    holdExpLoanContainer.setVisibility(View.GONE);
                }

            }

        }
    }

    private boolean hasExperience() {
        DMExperienceList dmExperienceList = centerData.getData().getExperienceList();
        // Any non-zero totalSize counts, including a negative one; in that case the used and
        // expired checks both fail and the fourth layout is chosen.
        if (dmExperienceList != null && dmExperienceList.getTotalSize() != 0) {
            return true;
        }
        return false;
    }

    private boolean isExperienceUsed() {
        DMExperienceList dmExperienceList = centerData.getData().getExperienceList();
        if (dmExperienceList != null && dmExperienceList.getTotalSize() > 0) {
            // Reads results.get(0), so a positive totalSize requires results to hold at least one
            // item.
            DMExperienceListItem dmExperienceListItem = dmExperienceList.getResults().get(0);
            if (DMExperienceListItem.USED.equals(dmExperienceListItem.getExperienceGoldStatus().getKey())) {
                return true;
            }
        }
        return false;
    }

    private boolean isExperienceExpired() {
        DMExperienceList dmExperienceList = centerData.getData().getExperienceList();
        if (dmExperienceList != null && dmExperienceList.getTotalSize() > 0) {
            DMExperienceListItem dmExperienceListItem = dmExperienceList.getResults().get(0);
            if (DMExperienceListItem.EXPIRED.equals(dmExperienceListItem.getExperienceGoldStatus().getKey())) {
                return true;
            }
        }
        return false;
    }

    /** True when the first invest record still has unpaid interest, inside or outside its invest period. */
    public static boolean expGoldShouyiZhongOrDaiLingqu(DMRExpGoldMyCenter dmExpGoldMyCenter) {
        boolean status = false;
        // Each link of the chain is checked, so an incomplete response yields false instead of
        // throwing.
        if (dmExpGoldMyCenter != null && dmExpGoldMyCenter.getData() != null && dmExpGoldMyCenter.getData().getInvestList() != null && dmExpGoldMyCenter.getData().getInvestList().getResults() != null
                && dmExpGoldMyCenter.getData().getInvestList().getResults().size() > 0 && dmExpGoldMyCenter.getData().getInvestList().getResults().get(0) != null) {
            DMExperienceInvestListItem investListItem = dmExpGoldMyCenter.getData().getInvestList().getResults().get(0);
            String key = investListItem.getInvestStatus().getKey();
            if ("INTEREST_UNPAID_IN_INVEST_PERIOD".equals(key)
                    || "INTEREST_UNPAID_OUT_INVEST_PERIOD".equals(key)) {
                status = true;
            }
        }
        return status;
    }

    private void renderExperienceItem(DMMyExpGoldData data) {
        // Nothing is written unless the list has results, so the status card keeps earlier text
        // when the list is empty.
        if (hasExperienceResults(data.getExperienceList())) {
            expValueView.setText(data.getAvailableAmount());
            availableAmountView.setText(data.getAvailableAmount());
            DMExperienceListItem expItem = data.getExperienceList().getResults().get(0);
            statusView.setText(expItem.getExperienceGoldStatus().getDes());
            // Shows the validity period as the start and end values joined by the separator in the
            // literal.
            dateView.setText(expItem.getValidFrom() + " 至 " + expItem.getValidTo());
            sourceView.setText(expItem.getObtainSource().getDes());
        }

    }

    private void renderInvestItem() {
        // All three conditions guard the get(0) below; with no invest results the card keeps
        // whatever it showed before.
        if (centerData.getData().getInvestList() != null && centerData.getData().getInvestList().getResults() != null && centerData.getData().getInvestList().getResults().size() != 0) {
            DMExperienceInvestListItem item = centerData.getData().getInvestList().getResults().get(0);
            titleView.setText(item.getTitle());
            timeView.setText(getString(R.string.invest_date_, item.getCreateTime()));
            rateView.setText(Formatter.getOptionalTwoDecimalFormat().format(item.getRate()));
            // The server key must name an ExpGoldStatus constant, because valueOf throws
            // IllegalArgumentException for any other string. The text shown is that constant's
            // getKey().
            statusFlagView.setText(ExpGoldStatus.valueOf(item.getInvestStatus().getKey()).getKey());

            // Finished states, expired or paid interest, are drawn in black; every other status is
            // highlighted in orange.
            if (item.getInvestStatus().getKey().equals("INTEREST_EXPIRED")
                    || item.getInvestStatus().getKey().equals("INTEREST_PAID")) {
                statusFlagView.setTextColor(getResources().getColor(R.color.main_black));
            } else {
                statusFlagView.setTextColor(getResources().getColor(R.color.common_dark_orange));
            }

            currentDaysView.setText(item.getDays());
            currentDaysView.setText(item.getDays());
            // The days value is followed by a fixed unit label.
            daysValueView.setText("天");
            amountView.setText(item.getAmount());
        }
    }


    private boolean hasExperienceResults(DMExperienceList list) {
        // Null-safe emptiness check used before reading the first experience record.
        if (list != null && list.getResults() != null && list.getResults().size() != 0) {
            return true;
        }
        return false;
    }

    @Override
    protected void clickAmount() {
        statisticsEvent(this, "my_tyj_explanation_click");
        AppNavigator.openInstructions(this);
    }


}
