/*
 * Shows the detail of one holding passed in through the intent: onCreate reads the extra, sets up
 * the title bar, then initViews finds the views, gives every detail row its title with an empty
 * value, and bindData fills in the profit figures and rows from the first experience item and the
 * first invest item. getStatusText both returns the status label and changes the viewDetail link,
 * so viewDetailView must be found before bindData runs. Clicks on the title area and the invest
 * button arrive in onClick, and pull-to-refresh rebinds the data already held.
 */
package com.garvifen.mobile.expgold.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.expgold.datamodel.DMExperienceInvestListItem;
import com.garvifen.mobile.expgold.datamodel.DMExperienceListItem;
import com.garvifen.mobile.expgold.datamodel.DMExperienceProfit;
import com.garvifen.mobile.expgold.datamodel.DMRExpGoldMyCenter;
import com.garvifen.mobile.expgold.status.ExpGoldStatus;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppNavigator;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.Calendar;

public class ExpGoldHoldDetailActivity extends Base implements PullToRefreshBase.OnRefreshListener {

    /**
     * Intent extra key under which callers pass the serialized DMRExpGoldMyCenter read in
     * onCreate.
     */
    public static final String KEY_EXP_GOLD = "key_exp_gold";
    TextView sumProfitView;
    TextView paidProfitView;
    TextView unpaidProfitView;
    TextView expLoanTitleView;
    View titleContentView;
    TextView viewDetailView;
    TextView expTipView;
    TextView investNowButton;
    /**
     * Null when the extra is missing; bindData then does nothing and every row keeps its empty
     * value.
     */
    DMRExpGoldMyCenter holdData;
    /**
     * Picks the loan list type opened by the invest button; stays true unless bindData finds data
     * and copies isNewUser from it.
     */
    boolean newUser = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_expgold_hold_detail);
        holdData = (DMRExpGoldMyCenter) getIntent().getSerializableExtra(KEY_EXP_GOLD);

        initActionBar();
        initViews();
    }

    private void initActionBar() {
        TitleBarConfig config = TitleBarConfig.create();
        config.title(R.string.tiyanjin_detail)
                .showRightButton(false)
                .backIcon(R.drawable.ic_back_white_selector)
                .titleColor(R.color.common_bg_white);
        resetActionbar(config).configActionBar(R.color.common_dark_orange).setShowActionbarShadow(false);
    }

    private void initViews() {
        sumProfitView = (TextView) this.findViewById(R.id.shouyi1);
        paidProfitView = (TextView) this.findViewById(R.id.shouyi2);
        unpaidProfitView = (TextView) this.findViewById(R.id.shouyi3);
        expLoanTitleView = (TextView) this.findViewById(R.id.expLoanTitle);
        titleContentView = this.findViewById(R.id.titleContent);
        titleContentView.setOnClickListener(this);
        expTipView = (TextView) this.findViewById(R.id.expTip);
        investNowButton = (TextView) this.findViewById(R.id.investNow);
        investNowButton.setOnClickListener(this);
        // Titles are set first so any row the data does not cover still shows its label.
        bindRows();
        // Looked up inside the status row because every row reuses the same child ids; this must
        // happen before bindData, since getStatusText writes to this view.
        viewDetailView = (TextView) ((RelativeLayout) this.findViewById(R.id.status)).findViewById(R.id.viewDetail);
        bindData();
    }

    private void bindRows() {
        setRow(R.id.getDate, getString(R.string.get_date), "");
        setRow(R.id.getValue, getString(R.string.get_amount), "");
        setRow(R.id.getSource, getString(R.string.get_source), "");
        setRow(R.id.investAmount, getString(R.string.invest_amount), "");
        setRow(R.id.buyDate, getString(R.string.exo_buy_date), "");
        setRow(R.id.jixiDate, getString(R.string.jixi_date), "");
        setRow(R.id.daoqiDate, getString(R.string.daoqi_date), "");
        setRow(R.id.repayMethod, getString(R.string.repay_method), "");
        setRow(R.id.status, getString(R.string.exp_status), "");
    }

    /**
     * Each id names an included row layout with children title and value; searching inside that
     * row keeps rows with identical child ids apart.
     */
    private void setRow(int id, String title, String value) {
        TextView titleView = (TextView) this.findViewById(id).findViewById(R.id.title);
        TextView valueView = (TextView) this.findViewById(id).findViewById(R.id.value);
        titleView.setText(title);
        valueView.setText(value);
    }

    private void bindData() {
        // The profit block and each list are checked separately, so partial data fills only the
        // rows it covers.
        if (holdData != null && holdData.getData() != null) {
            DMExperienceProfit profit = holdData.getData().getExperienceProfit();
            if (profit != null) {
                sumProfitView.setText(profit.getSumProfit());
                paidProfitView.setText(profit.getPaidProfit());
                unpaidProfitView.setText(profit.getUnpaidProfit());
            }
            // Only the first experience result is shown; a missing or empty list leaves the three
            // obtain rows blank.
            if (holdData.getData().getExperienceList() != null
                    && holdData.getData().getExperienceList().getResults() != null
                    && holdData.getData().getExperienceList().getResults().size() > 0) {
                DMExperienceListItem expList = holdData.getData().getExperienceList().getResults().get(0);
                if (expList != null) {
                    setRow(R.id.getDate, getString(R.string.get_date), expList.getCreateTime());
                    setRow(R.id.getValue, getString(R.string.get_amount), expList.getAmount() + getString(R.string.yuan_label));
                    setRow(R.id.getSource, getString(R.string.get_source), expList.getObtainSource().getDes());
                }
            }
            if (holdData.getData().getInvestList() != null
                    && holdData.getData().getInvestList().getResults() != null
                    && holdData.getData().getInvestList().getResults().size() > 0) {
                // Only the first invest result is shown; getEndMonth and getEndDay later read this
                // same item's end time as a long.
                DMExperienceInvestListItem invest = holdData.getData().getInvestList().getResults().get(0);
                if (invest != null) {
                    setRow(R.id.investAmount, getString(R.string.invest_amount), invest.getAmount() + getString(R.string.yuan_label));
                    setRow(R.id.buyDate, getString(R.string.exo_buy_date), invest.getCreateTime());
                    setRow(R.id.jixiDate, getString(R.string.jixi_date), invest.getInterestBeginTime());
                    setRow(R.id.daoqiDate, getString(R.string.daoqi_date), invest.getInterestEndTime());
                    setRow(R.id.repayMethod, getString(R.string.repay_method), invest.getRepaymethod().getDes());
                    setRow(R.id.status, getString(R.string.exp_status), getStatusText(invest.getInvestStatus().getKey()));
                    // The invest button and tip are shown together only when this check passes and
                    // the data reports no regular invest; in every other case both are hidden.
                    if (MyExpGoldCenterActivity.expGoldShouyiZhongOrDaiLingqu(holdData)) {
                        if (holdData.getData().isHasRegularInvest()) {
                            investNowButton.setVisibility(View.GONE);
                            expTipView.setVisibility(View.GONE);
                        } else {
                            investNowButton.setVisibility(View.VISIBLE);
                            expTipView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        investNowButton.setVisibility(View.GONE);
                        expTipView.setVisibility(View.GONE);
                    }
                    expLoanTitleView.setText(invest.getTitle() + getString(R.string.invest_detail_title));
                }
            }
            newUser = holdData.getData().isNewUser();
        }
    }

    /**
     * Returns the label of the ExpGoldStatus named by status, or null for a null or empty key; a
     * key matching no constant makes valueOf throw IllegalArgumentException. It also sets the
     * viewDetail link: an underlined trade-detail link for INTEREST_PAID, an expiry text for
     * INTEREST_UNPAID_OUT_INVEST_PERIOD, hidden for any other key, and untouched for an empty key.
     */
    private String getStatusText(String status) {
        final String text;
        if (TextUtils.isEmpty(status)) {
            text = null;
        } else {
            text = ExpGoldStatus.valueOf(status).getKey();
            if ("INTEREST_PAID".equals(status)) {
                viewDetailView.setVisibility(View.VISIBLE);
                viewDetailView.setText(Html.fromHtml("(<u> " + getString(R.string.view_trade_detail) + "</u>)"));
                viewDetailView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppNavigator.openAmountCalendarChild(ExpGoldHoldDetailActivity.this, 0, 3);
                    }
                });
            } else if ("INTEREST_UNPAID_OUT_INVEST_PERIOD".equals(status)) {
                viewDetailView.setVisibility(View.VISIBLE);
                viewDetailView.setText(getString(R.string.exp_gold_expired, getEndMonth(), getEndDay()));
            } else {
                viewDetailView.setVisibility(View.GONE);
            }
        }
        return text;
    }

    /**
     * Adds profitValidDays, with its fraction dropped by the int cast, to the first invest item's
     * end time in the default time zone and returns the 1-based month padded to two digits;
     * Calendar.add rolls over months, so an end on 28 Jan plus 5 days gives 2 Feb and returns
     * "02".
     */
    private String getEndMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(holdData.getData().getInvestList().getResults().get(0).getInterestEndTimeLong());
        calendar.add(Calendar.DAY_OF_MONTH, (int) holdData.getData().getProfitValidDays().doubleValue());
        int month = calendar.get(Calendar.MONTH) + 1;
        return month < 10 ? "0" + month : "" + month;
    }

    /**
     * Computes the same date as getEndMonth and returns its day of month padded to two digits, so
     * 2 Feb gives "02" and 15 Mar gives "15".
     */
    private String getEndDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(holdData.getData().getInvestList().getResults().get(0).getInterestEndTimeLong());
        calendar.add(Calendar.DAY_OF_MONTH, (int) holdData.getData().getProfitValidDays().doubleValue());
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return day < 10 ? "0" + day : "" + day;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.titleContent:
                // The loan page opens only when a first invest item exists, while the statistics
                // event below is logged either way.
                if (holdData != null && holdData.getData() != null
                        && holdData.getData().getInvestList() != null
                        && holdData.getData().getInvestList().getResults() != null
                        && !holdData.getData().getInvestList().getResults().isEmpty()) {
                    AppNavigator.openWebPageWithTitle(ExpGoldHoldDetailActivity.this,
                            holdData.getData().getInvestList().getResults().get(0).getTitle(),
                            holdData.getData().getInvestList().getResults().get(0).getLoanId());
                }
                statisticsEvent(ExpGoldHoldDetailActivity.this, "my_tyj_detail_view_transaction_click");
                break;
            case R.id.investNow:
                //去投资
                if (newUser) {
                    // New users get the FOR_NEW_USER list, everyone else FENG_YY.
                    AppNavigator.openLoanListByType(ExpGoldHoldDetailActivity.this, "FOR_NEW_USER");
                } else {
                    AppNavigator.openLoanListByType(ExpGoldHoldDetailActivity.this, "FENG_YY");
                }
                statisticsEvent(ExpGoldHoldDetailActivity.this, "my_tyj_detail_invest_click");
                break;
        }
    }

    @Override
    public void onRefresh(final PullToRefreshBase refreshView) {
        // Rebinds from the holdData already held; the refresh indicator is closed 2000 ms later by
        // a runnable posted through sumProfitView.
        bindData();
        sumProfitView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshView.onRefreshComplete();
            }
        }, 2000);

    }
}
