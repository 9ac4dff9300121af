/*
 * Shows one fund's details, identified by the code in the launching intent, and lets the user buy,
 * share or open related pages. The @AfterViews init binds the two chart panels and preselects six
 * months, and each onResume calls request, which asks the presenter for the detail. The presenter
 * answers through showContent or showContentError. showContent fills the page through updateUI and
 * updataBanner, and updataBanner then asks for either the net-value trend or one of the money-fund
 * trends. Those results come back through showFundTrend or showFundTrendError, which show one of
 * the two chart panels and bind its chart. Shared state is the fields code, from, response and
 * isSevenDay, plus the visibility of the seven-day underline, which records the active money tab.
 */
package com.garvifen.mobile.fund.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvifen.event.ApiRequest;
import com.garvifen.framework.appbar.ToolbarAttachable;
import com.garvifen.framework.appbar.ToolbarHelper;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.framework.toast.ToastCompat;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.act.impl.Main;
import com.garvifen.mobile.act.impl.WebInfo;
import com.garvifen.mobile.act.impl.WebInfo_;
import com.garvifen.mobile.chart.config.ChartConfig;
import com.garvifen.mobile.chart.model.ChartData;
import com.garvifen.mobile.chart.model.ChartEntry;
import com.garvifen.mobile.chart.preset.BarChartPresets;
import com.garvifen.mobile.chart.LineChartHelper;
import com.garvifen.mobile.chart.LineChartHelper2;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.common.WebPageType;
import com.garvifen.mobile.fund.contract.FundDetailContract;
import com.garvifen.mobile.fund.datamodel.DMfundTrend;
import com.garvifen.mobile.fund.datamodel.DMfundTrendLine;
import com.garvifen.mobile.fund.navigation.FundNavigator;
import com.garvifen.mobile.fund.order.FundIndexType;
import com.garvifen.mobile.fund.order.FundPeriodType;
import com.garvifen.mobile.fund.presenter.FundDetailPresenter;
import com.garvifen.mobile.fund.viewmodel.VMfundDetail;
import com.garvifen.mobile.sns.model.ShareType;
import com.garvifen.mobile.sns.model.SnsInfo;
import com.garvifen.mobile.sns.model.SnsMessageType;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.NetworkState;
import com.garvifen.mobile.view.DetailMarkerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * <H1>基金详情</H1>
 */
@EActivity(R.layout.act_fund_detail)
public class FundDetailActivity extends FundBaseActivity<FundDetailPresenter> implements View.OnClickListener, FundDetailContract.FundDetailView {
    /**
     * Checked in clickedLeft and onKeyDown; when from equals this value, leaving the page first
     * opens the main screen on its money tab.
     */
    public static final String FROM_UPDATE_BACK_TO_PRE = "fenhong"; // 返回时先回到主界面的来源标示
    /**
     * When from equals this value, fund_tip stays hidden even if the fund reports an activity.
     */
    public static final String FROM_FUND_GIFT = "FULI";//基金发放基金福利
    private static final String TAG = "FundDetailActivity";
    /**
     * Read in parseIntentData at start-up and again in onNewIntent; the value is the fund code
     * used in every request and web link.
     */
    public static String KEY_INTENT_DATA = "key_intent_data"; // fundCode
    /**
     * Read from the launching intent and also from any intent returned to onActivityResult, so a
     * returned result can replace the source.
     */
    public static String KEY_INTENT_FROM = "key_intent_from";
    @ViewById
    ScrollView refreshView;
    @ViewById
    TextView rightTitle;//基金评级
    @ViewById
    TextView rightContent;
    @ViewById
    TextView leftTitle, leftContent, leftDes, middleTitle, middleContent, level;
    @ViewById
    TextView rateTitle;// 申购/认购费
    /**
     * rateContentOld shows the struck-through list rate, and only when the list rate differs from
     * the buy rate.
     */
    @ViewById
    TextView rateContent, rateContentOld;
    @ViewById
    ImageView rateContentImg;
    @ViewById
    TextView beginMoney;// 起投金额
    @ViewById
    TextView tradeStatus;// 交易状态
    @ViewById
    TextView leaderName;// 基金经理人
    @ViewById
    RatingBar rating;    // 基金星级
    @ViewById
    TextView investMix;
    @ViewById
    TextView companyDes;// 基金公司
    @ViewById
    TextView fundName, fundNo, fundType;
    @ViewById
    TextView fund_stage_rate_txt;
    /**
     * Buy button; updateUI sets its text and enabled state from the fund status, and the hide/show
     * animations slide it out and back.
     */
    @ViewById
    TextView renGou;
    /**
     * Rating entry; it gets a click listener only when the detail has a total point, and the
     * listener is cleared again otherwise.
     */
    @ViewById
    View right_view;
    @ViewById
    View rightArrowView;
    @ViewById
    RelativeLayout investMixLayout, leaderLayout, companyLayout, rateLayout, fundQuestionLayout, fundNoticeLayout;
    @ViewById
    RelativeLayout fund_detail_parent;
    /**
     * regular is the regular-investment button; none_view and normal_view swap depending on
     * whether a rating exists.
     */
    @ViewById
    TextView regular, none_view;
    @ViewById
    View normal_view;
    @ViewById
    View fund_tip;
    @ViewById
    LinearLayout trendArea;
    /**
     * Net-value chart panel; showFundTrend keeps exactly one of this and moneyTrendView visible
     * after each result.
     */
    @ViewById
    View netValueView;
    @ViewById
    View moneyTrendView;
    /**
     * Both period groups, and their buttons, are looked up by the same ids inside different
     * included panels, so each must be searched in its own panel.
     */
    private RadioGroup timeGroup;
    private RadioGroup moneyTimeGroup;
    private TextView thisFundIncrease;//当前基金
    private TextView allFundIncrease;//全部基金
    private TextView hushen300Increase;//沪深300
    private ImageView leftDot;
    private ImageView middleDot;
    private ImageView rightDot;
    private TextView leftDotTitle;
    private TextView middleDotTitle;
    private TextView rightDotTitle;
    private View dotView;
    private TextView sevenDayTitle;//七日年化收益率走势
    private TextView wanTrendTitle;//万份收益走势
    private TextView monthUpDown;//涨跌幅
    private RelativeLayout valueAndDividendLayout;
    /**
     * The visibility of sevenDayLine is the only record of the active money tab, and
     * requestMoneyTrend reads it.
     */
    private View sevenDayLine;
    private View wanTrendLine;
    private RadioButton oneMonth;
    private RadioButton moneyOneMonth;
    private RadioButton sixMonth;
    private RadioButton moneySixMonth;
    private RadioButton oneYear;
    private RadioButton moneyOneYear;
    private RadioButton setUp;
    private RadioButton moneySetUp;
    private ToolbarHelper appbar;
    private LineChart lineChart;
    private LineChart money_line_cahrt;
    /**
     * Set only in createPresenter; request and the three trend loaders dereference it.
     */
    private FundDetailPresenter presenter;
    private LayoutInflater inflater;
    /**
     * Last detail shown; it is assigned after updateUI runs, and the click handlers check it for
     * null because it stays null until the first detail arrives.
     */
    private VMfundDetail response;
    /**
     * Set true when the hide animation starts and cleared when the show animation ends, so each
     * method does nothing while the panel is already in its target state.
     */
    private boolean isHide = false;
    /**
     * Source tag of the launch; compared with FROM_UPDATE_BACK_TO_PRE and FROM_FUND_GIFT.
     */
    private String from;
    /**
     * Starts empty but may become null if the extra is missing; request uses TextUtils.isEmpty,
     * which treats both the same and shows a toast instead of loading.
     */
    private String code = "";
    /**
     * Set by showFundTrend from the returned index type before bindMoneyTrendData reads it to
     * choose the marker text and the axis unit.
     */
    private boolean isSevenDay = true;

    /**
     * code is overwritten even when the extra is absent, while from changes only if its extra is
     * present, so a null intent leaves both fields at their defaults.
     */
    private void parseIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            code = intent.getStringExtra(KEY_INTENT_DATA);
            if (intent.hasExtra(KEY_INTENT_FROM)) {
                from = intent.getStringExtra(KEY_INTENT_FROM);
            }
        }
    }

    /**
     * Keeps its own reference to the presenter, because request and the trend loaders call the
     * concrete FundDetailPresenter methods.
     */
    @Override
    protected BasePresenter2 createPresenter() {
        presenter = new FundDetailPresenter();
        return presenter;
    }

    /**
     * Any returned intent overwrites from, and getStringExtra yields null when the key is absent;
     * request and result codes are not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            from = data.getStringExtra(KEY_INTENT_FROM);
        }
    }

    /**
     * Runs once the injected views are bound. The appbar is built before setAppbar receives it,
     * and the intent is parsed before anything reads code. No data is requested here, because
     * loading happens in onResume.
     */
    @AfterViews
    void init() {
        createAppBar();
        setAppbar(appbar);
        parseIntentData();
        inflater = LayoutInflater.from(this);
        initEvents();
        initNetValueTrendView();
        initMoneyTrendView();
    }

    /**
     * The appbar built in init must already exist here, because the navigation icon listener is
     * attached to it and routes to clickedLeft.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        appbar.setNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedLeft();
            }
        });
    }

    /**
     * The share icon on the right routes to clickedRight; the helper is stored in appbar for
     * onPostCreate as well as being returned.
     */
    private ToolbarAttachable createAppBar() {
        appbar = new ToolbarHelper.ToolbarConfig(this).setTitleCentered(false)
            .setBackgroundColor(getResources().getColor(R.color.common_bg_white))
            .setNavigationIcon(R.drawable.ic_back_white_selector)
            .setTitleColor(getResources().getColor(R.color.common_dark_orange))
            .setTitleRes(R.string.title_nav_fund_detail)
            .setRightImageRes(R.drawable.ic_white_share)
            .setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickedRight();
                }
            })
            .build();
        return appbar;
    }

    /**
     * Only the fund code is replaced, and from keeps its value from the earlier launch. The new
     * fund's detail is requested immediately.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        code = intent.getStringExtra(KEY_INTENT_DATA);
        request();
    }

    /**
     * Binds the money-fund panel and wires its two tabs and its period group. The six-month button
     * is checked before the listener is attached, so this preselection does not fire a request.
     */
    private void initMoneyTrendView() {
        sevenDayTitle = (TextView) moneyTrendView.findViewById(R.id.sevenDayTitle);
        sevenDayLine = moneyTrendView.findViewById(R.id.sevenDayLine);
        wanTrendTitle = (TextView) moneyTrendView.findViewById(R.id.wanTrendTitle);
        wanTrendLine = moneyTrendView.findViewById(R.id.wanTrendLine);
        monthUpDown = (TextView) moneyTrendView.findViewById(R.id.monthUpDown);
        moneyTimeGroup = (RadioGroup) moneyTrendView.findViewById(R.id.timeGroup);
        money_line_cahrt = (LineChart) moneyTrendView.findViewById(R.id.line_cahrt);
        moneyOneMonth = (RadioButton) moneyTrendView.findViewById(R.id.one);
        moneySixMonth = (RadioButton) moneyTrendView.findViewById(R.id.six);
        moneyOneYear = (RadioButton) moneyTrendView.findViewById(R.id.year);
        moneySetUp = (RadioButton) moneyTrendView.findViewById(R.id.setup);

        moneySixMonth.setChecked(true);
        // The underline is switched before setChecked on purpose. If six months was not already
        // checked, setChecked fires the group listener, and requestMoneyTrend then reads the
        // underline to decide which trend to reload.
        sevenDayTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sevenDayTitle.setTextColor(getResources().getColor(R.color.insurance_theme_color));
                sevenDayLine.setVisibility(View.VISIBLE);
                wanTrendLine.setVisibility(View.INVISIBLE);
                wanTrendTitle.setTextColor(getResources().getColor(R.color.home_login_label3));
                requestFundSevenDaysTrend(FundPeriodType.TYPE_6MONTH.getKey());
                moneySixMonth.setChecked(true);
            }
        });
        // Mirror of the seven-day tab: it marks per-10000 as active through the underline, then
        // loads its six-month trend.
        wanTrendTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sevenDayTitle.setTextColor(getResources().getColor(R.color.home_login_label3));
                sevenDayLine.setVisibility(View.INVISIBLE);
                wanTrendLine.setVisibility(View.VISIBLE);
                wanTrendTitle.setTextColor(getResources().getColor(R.color.insurance_theme_color));
                requestFundPer10000Trend(FundPeriodType.TYPE_6MONTH.getKey());
                moneySixMonth.setChecked(true);
            }
        });
        moneyTimeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Falls back to one year for an id matching none of the four buttons. The setup
                // button maps to the TYPE_3MONTH key, and the same mapping is used in
                // checkedPeriod and the net-value listener.
                String period = FundPeriodType.TYPE_1YEAR.getKey();
                if (checkedId == moneyOneMonth.getId()) {
                    period = FundPeriodType.TYPE_1MONTH.getKey();
                } else if (checkedId == moneySixMonth.getId()) {
                    period = FundPeriodType.TYPE_6MONTH.getKey();
                } else if (checkedId == moneyOneYear.getId()) {
                    period = FundPeriodType.TYPE_1YEAR.getKey();
                } else if (checkedId == moneySetUp.getId()) {
                    period = FundPeriodType.TYPE_3MONTH.getKey();
                }
                requestMoneyTrend(period);
            }
        });
    }

    /**
     * The visible underline is the only record of which money tab is active. It decides whether
     * the period loads the seven-day or the per-10000 trend.
     */
    private void requestMoneyTrend(String period) {
        if (sevenDayLine.getVisibility() == View.VISIBLE) {
            requestFundSevenDaysTrend(period);
        } else {
            requestFundPer10000Trend(period);
        }
    }

    /**
     * Binds the net-value panel, its three legend rows and its period group. As in the money
     * panel, six months is checked before the listener exists, so no request is sent yet.
     */
    private void initNetValueTrendView() {
        valueAndDividendLayout = (RelativeLayout) netValueView.findViewById(R.id.valueAndDividendLayout);
        thisFundIncrease = (TextView) netValueView.findViewById(R.id.thisFundIncrease);
        allFundIncrease = (TextView) netValueView.findViewById(R.id.allFundIncrease);
        hushen300Increase = (TextView) netValueView.findViewById(R.id.hushen300Increase);
        leftDot = (ImageView) netValueView.findViewById(R.id.dot_left);
        middleDot = (ImageView) netValueView.findViewById(R.id.dot_middle);
        rightDot = (ImageView) netValueView.findViewById(R.id.dot_right);
        dotView = netValueView.findViewById(R.id.dot_view);
        leftDotTitle = (TextView) netValueView.findViewById(R.id.dot_left_title);
        middleDotTitle = (TextView) netValueView.findViewById(R.id.dot_middle_title);
        rightDotTitle = (TextView) netValueView.findViewById(R.id.dot_right_title);
        lineChart = (LineChart) netValueView.findViewById(R.id.line_cahrt);
        timeGroup = (RadioGroup) netValueView.findViewById(R.id.timeGroup);
        oneMonth = (RadioButton) netValueView.findViewById(R.id.one);
        sixMonth = (RadioButton) netValueView.findViewById(R.id.six);
        oneYear = (RadioButton) netValueView.findViewById(R.id.year);
        setUp = (RadioButton) netValueView.findViewById(R.id.setup);

        sixMonth.setChecked(true);
        // Unlike the money group, an unmatched id here sends no request at all.
        timeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == oneMonth.getId()) {
                    requestFundNetValueTrend(FundPeriodType.TYPE_1MONTH.getKey());
                } else if (checkedId == sixMonth.getId()) {
                    requestFundNetValueTrend(FundPeriodType.TYPE_6MONTH.getKey());
                } else if (checkedId == oneYear.getId()) {
                    requestFundNetValueTrend(FundPeriodType.TYPE_1YEAR.getKey());
                } else if (checkedId == setUp.getId()) {
                    requestFundNetValueTrend(FundPeriodType.TYPE_3MONTH.getKey());
                }
            }
        });
    }

    /**
     * Does nothing when the network is unavailable. Before the detail loads, the share text stays
     * empty. The shared link is the mobile web domain plus the fund path and code.
     */
    private void clickedRight() {
        if (NetworkState.isNetworkAvailable(this)) {
            String message = "";
            if (response != null) {
                // Money funds share their seven-day rate with a percent sign appended; other funds
                // share their net value. Both also share the month increase.
                if (response.isIsMoney()) {//货币基金分享文案
                    message = getString(R.string.fund_detail_share_money_content, response.getName(), response.getRateOf7daysForView() + "%", response.getMonthIncreaseForShare());
                } else {//非货币基金分享文案
                    message = getString(R.string.fund_detail_share_content, response.getName(), response.getNetValueForView(), response.getMonthIncreaseForShare());
                }
            }
            final SnsInfo info = new SnsInfo(ShareType.FUNDDETAIL);
            info.setTitle(getString(R.string.fund_detail_share_title)).setDefaultThumbnailResId(R.drawable.share_logo).setDescription(message)
                .setType(SnsMessageType.TEXT_IMAGE_URL)
                .setWebPageUrl(ApiRequest.getBaseMobileH5Domain(FundDetailActivity.this) + "re/fund/detail/" + code);

            FundNavigator.shareSnsInfo(FundDetailActivity.this, info);
        }
    }

    /**
     * finish always runs; back first reopens the main screen only when the page was opened from
     * the dividend-update source.
     */
    private void clickedLeft() {
        if (!TextUtils.isEmpty(from) && from.equals(FROM_UPDATE_BACK_TO_PRE)) {
            back();
        }
        finish();
    }

    /**
     * Only the back key with the matching source opens the main screen and finishes here; every
     * other key, and back from any other source, goes only to the default handling in super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (!TextUtils.isEmpty(from) && from.equals(FROM_UPDATE_BACK_TO_PRE)) {
                back();
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens the main screen on its money tab, with a flag marking the fund channel as the source.
     */
    private void back() {
        Intent i = new Intent();
        Bundle b = new Bundle();
        b.putInt(Main.TAB_SELECTED_INDEX, Main.PAGE_INDEX_MONEY);
        b.putInt("from", Base.FLAG_TO_FUND_CHANNEL);
        i.putExtras(b);
        AppNavigator.openMainWithIntent(FundDetailActivity.this, i);
    }

    /**
     * The rating entry right_view is not registered here, because updateUI attaches or clears its
     * listener depending on whether a rating exists.
     */
    private void initEvents() {
        renGou.setOnClickListener(this);
        rateLayout.setOnClickListener(this);
        leaderLayout.setOnClickListener(this);
        companyLayout.setOnClickListener(this);
        investMixLayout.setOnClickListener(this);
        fundNoticeLayout.setOnClickListener(this);
        fundQuestionLayout.setOnClickListener(this);
        regular.setOnClickListener(this);
        fund_tip.setOnClickListener(this);
        fund_stage_rate_txt.setOnClickListener(this);
    }

    /**
     * Dispatches on view id. The fee, manager and company pages open the web screen with the H5
     * base URL plus a path and the fund code, together with a page type code for that screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                clickedLeft();
                break;
            case R.id.right:
                clickedRight();
                break;
            case R.id.regular:
                toFundRegular();
                break;
            case R.id.right_view:
                toFundGrade();
                break;
            case R.id.renGou:
                // Uses the code from the loaded detail rather than the intent code, so nothing
                // opens before the first detail arrives.
                if (response != null) {
                    AppNavigator.openFundPreBuy(this, response.getCode());
                }
                break;
            case R.id.fund_tip:
                FundNavigator.openFundCardWeb(this);
                break;
            // Uses the intent code directly, so this entry works even before the detail loads.
            case R.id.fund_stage_rate_txt:
                FundNavigator.openStageAmount(this, code);
                break;
            case R.id.rateLayout://费率结构
                Intent intent = new Intent(FundDetailActivity.this, WebInfo_.class);
                intent.putExtra("webview_inofo_url", H5Urls.getInstance().getBaseUrl() + "re/fund/rate/" + code);
                intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_FUND_BUY_FEE_DES.getCode());
                startActivity(intent);
                break;
            case R.id.leaderLayout://经理人
                Intent intent1 = new Intent(FundDetailActivity.this, WebInfo_.class);
                intent1.putExtra("webview_inofo_url", H5Urls.getInstance().getBaseUrl() + "re/fund/manager/" + code);
                intent1.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_FUND_DETAIL_MANAGER.getCode());
                startActivity(intent1);
                break;
            case R.id.companyLayout://基金公司
                Intent intent2 = new Intent(FundDetailActivity.this, WebInfo_.class);
                intent2.putExtra("webview_inofo_url", H5Urls.getInstance().getBaseUrl() + "re/fund/company/" + code);
                intent2.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_FUND_DETAIL_COMPANY.getCode());
                startActivity(intent2);
                break;
            case R.id.investMixLayout://投资组合
                if (response != null) {
                    AppNavigator.openFundPortfolio(FundDetailActivity.this, response.getCode());
                }
                break;
            case R.id.fundNoticeLayout://基金公告
                if (response != null) {
                    AppNavigator.openFundNotice(FundDetailActivity.this, response.getCode());
                }
                break;
            case R.id.fundQuestionLayout: //常见问题
                // The questions page takes no fund code, so it is the same for every fund.
                Intent intent5 = new Intent(FundDetailActivity.this, WebInfo_.class);
                intent5.putExtra("webview_inofo_url", H5Urls.getInstance().getBaseUrl() + "re/fund/frequently-questions");
                intent5.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_FUND_DETAIL_QUASTIONS.getCode());
                startActivity(intent5);
                break;
        }
    }

    /**
     * Requires both a loaded detail and a non-empty code in it.
     */
    private void toFundGrade() {
        if (response != null && !TextUtils.isEmpty(response.getCode())) {
            FundNavigator.openGrade(this, response.getCode());
        }
    }

    /**
     * Opens the plan setting screen in its ADD mode for the loaded fund.
     */
    private void toFundRegular() {
        if (response != null) {
            FundNavigator.openPledgeSetting(this, response.getCode(), "ADD");
        }
    }

    /**
     * Slides the buy button down by its own full height over 300 ms. RELATIVE_TO_SELF with 1.0
     * means one times the view's height. The button is set GONE only at the end, and isHide is set
     * at the start so a second call during the slide is ignored.
     */
    private void hideRenGouBtns() {
        if (!isHide) {
            TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
            translateAnimation.setDuration(300);

            translateAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    isHide = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    renGou.setVisibility(View.GONE);
                }
            });
            renGou.startAnimation(translateAnimation);
        }
    }

    /**
     * Reverse slide: the button becomes VISIBLE at the start so that it shows while it moves up,
     * and isHide is cleared only when the slide ends.
     */
    private void showRenGouBtns() {
        if (isHide) {
            TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            translateAnimation.setDuration(300);

            translateAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    renGou.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isHide = false;
                }
            });
            renGou.startAnimation(translateAnimation);
        }
    }

    /**
     * Every resume forces the buy button visible and reloads the detail, so returning from buying
     * or other screens shows fresh data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        renGou.setVisibility(View.VISIBLE);
        request();
    }

    /**
     * An empty or null code shows a failure toast and never reaches the presenter.
     */
    private void request() {
        if (!TextUtils.isEmpty(code)) {
            presenter.loadDetail(code);
        } else {
            ToastCompat.makeText(this, "获取基金详情数据失败");
        }
    }

    /**
     * updateUI works from the parameter, and the field is replaced only afterwards.
     */
    @Override
    public void showContent(VMfundDetail response) {
        fund_detail_parent.setVisibility(View.VISIBLE);
        updateUI(response);
        this.response = response;
    }

    /**
     * Hides the whole content area and leaves the buy button disabled with the paused label.
     */
    @Override
    public void showContentError(String message) {
        fund_detail_parent.setVisibility(View.GONE);
        renGou.setEnabled(false);
        renGou.setText("暂停买入");
    }

    /**
     * Fills the page from one detail; a null detail only disables buying. Every visibility is set
     * explicitly in each branch, because this runs again on each resume with the same views.
     */
    private void updateUI(final VMfundDetail response) {
        if (response == null) {
            renGou.setEnabled(false);
            renGou.setText("暂停买入");
        } else {
            updataBanner(response);
            //交易状态
            tradeStatus.setText(response.getTradeStatus());
            beginMoney.setText(response.getBeginMoneyForView());

            // Status "1" shows the subscription-fee label and any other non-empty status shows the
            // purchase-fee label; an empty status leaves the label as it was.
            if (!TextUtils.isEmpty(response.getStatus())) {
                if (response.getStatus().equals("1")) {
                    //基金状态,设置承购费还是申购费
                    rateTitle.setText("认购费率");
                } else {
                    //设置承购费还是申购费
                    rateTitle.setText("申购费率");
                }
            }
            //默认不展示原始费率
            rateContentOld.setVisibility(View.GONE);
            // Starts from the plain state each time, because an earlier load may have shown the
            // discount views.
            rateContentImg.setVisibility(View.GONE);
            rateContent.setTextColor(Color.parseColor("#999999"));
            //免费文案展示为橙色。
            if (response.getListBuyRate() == 0 && response.getBuyRate() == 0) {
                rateContent.setText("免费");
                rateContent.setTextColor(Color.parseColor("#ff6633"));
            } else if (response.getListBuyRate() == response.getBuyRate()) {
                rateContent.setText(response.getRateContentForView());
            } else {
                //优惠展示
                rateContentOld.setVisibility(View.VISIBLE);
                rateContentImg.setVisibility(View.VISIBLE);
                rateContentOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线设置方法
                rateContentOld.setText(Formatter.getHalfUpFormat().format(response.getListBuyRate()) + "%");
                rateContent.setText(response.getRateContentForView());
            }

            leaderName.setText(response.getManager());
            companyDes.setText(response.getCompany());
            investMix.setText("查看历史净值、分红");
            // The listener captures this call's detail, so the history page always opens for the
            // fund last bound.
            rightArrowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppNavigator.openFundHistNetValue(FundDetailActivity.this, response.getCode());
                }
            });
            // Status "-1" or an empty status disables buying; any other status enables it.
            if (!TextUtils.isEmpty(response.getStatus())) {
                String tempStatus = response.getStatus();
                if ("-1".equals(tempStatus)) {
                    renGou.setEnabled(false);
                    renGou.setText("暂停买入");
                    regular.setVisibility(View.GONE);
                } else {
                    renGou.setText("买入");
                    renGou.setEnabled(true);
                }
            } else {
                renGou.setEnabled(false);
                renGou.setText("暂停买入");
                regular.setVisibility(View.GONE);
            }
            // This check runs last, so isPlanOk alone decides regular's final visibility. It
            // overrides the hides applied above and in updataBanner.
            if (response.isPlanOk()) {//基金是否能定投
                regular.setVisibility(View.VISIBLE);
            } else {
                regular.setVisibility(View.GONE);
            }
            //不是从福利派发过来且有活动时展示
            if (!FROM_FUND_GIFT.equals(from) && response.getActivityType() != 0) {
                fund_tip.setVisibility(View.VISIBLE);
            } else {
                fund_tip.setVisibility(View.GONE);
            }
            // A rated fund makes the rating entry clickable and shows the first ranking string if
            // one exists; an unrated fund shows the none view and clears the click listener.
            if (response.getTotalPoint() != null) {//评级
                rightTitle.setText(getString(R.string.fund_detail_right_title));
                right_view.setOnClickListener(this);
                none_view.setVisibility(View.GONE);
                normal_view.setVisibility(View.VISIBLE);
                String[] rankings = response.getRanking();
                if (rankings != null && rankings.length > 0) {
                    rightContent.setVisibility(View.VISIBLE);
                    rightContent.setText(response.getRanking()[0]);
                } else {
                    rightContent.setVisibility(View.GONE);
                }
            } else {
                rightTitle.setText(getString(R.string.fund_detail_right_title_none));
                none_view.setVisibility(View.VISIBLE);
                normal_view.setVisibility(View.GONE);
                right_view.setOnClickListener(null);
            }
            // The star level is cast to float for the RatingBar.
            rating.setRating((float) response.getStarLevel());
        }
    }

    /**
     * Fills the header block and then requests the trend that matches the fund kind, using the
     * period already checked in that panel.
     */
    private void updataBanner(VMfundDetail response) {
        if (response != null) {
            // Also triggers the trend request for the currently checked period and tab, which on
            // first load is six months, matching the buttons preselected in the init methods.
            fund_detail_parent.setVisibility(View.VISIBLE);
            //新发基金购买界面基金名称增加标签
            if ("1".equals(response.getStatus())) {
                fundName.setText("新发基金" + "-" + response.getName());
                //新发基金不展示定投和阶段性费率
                regular.setVisibility(View.GONE);
                fund_stage_rate_txt.setVisibility(View.GONE);
            } else {
                //非新发基金展示阶段性费率
                fund_stage_rate_txt.setVisibility(View.VISIBLE);
                fundName.setText(response.getName());
            }
            fundNo.setText(response.getCode());
            fundType.setText(response.getCategoryForView());
            // Money funds show per-10000 earnings and the seven-day rate; a new money fund shows
            // "--" in both in gray.
            if (response.isIsMoney()) {
                //万份收益
                leftTitle.setText("万份收益(元)");
                //货币基金展示收益率和七日年化收益率
                //新发货币基金万份收益，七日年化
                if ("1".equals(response.getStatus())) {
                    leftContent.setText("--");
                    //七日年化展示为--
                    middleContent.setText("--");
                    middleContent.setTextColor(Color.parseColor("#666666"));
                } else {
                    //七日年化
                    middleContent.setText(response.getRateOf7daysForView());

                    //万份收益
                    leftContent.setText(response.getEarningsPerForView());
                    middleContent.setTextColor(response.getMiddleContentColorForMoney());
                }
                //日期
                leftDes.setText(Formatter.formatYmdDate(new Date(response.getNetValueDate())));
                //七日年化
                middleTitle.setText("近七日年化(％)");
                // After the labels, requestMoneyTrend reloads whichever money tab the underline
                // marks as active, for the checked period.
                level.setText(response.getRiskForView());
                level.setTextColor(Color.parseColor("#666666"));
                //七日年化趋势
                requestMoneyTrend(checkedPeriod(moneyTimeGroup, moneyOneMonth, moneyOneYear, moneySetUp));
            } else {
                //非货币基金展示单位净值，日增长率
                leftTitle.setText("最新净值(元)");
                //单位净值
                leftContent.setText(response.getNetValueForView());
                //日期
                leftDes.setText(Formatter.formatYmdDate(new Date(response.getNetValueDate())));
                //日增长率
                middleTitle.setText("日涨跌(%)");
                //风险等级
                level.setText(response.getRiskForView());
                // Non-money funds request the net-value trend for the period checked in the
                // net-value group; the middle value is filled after the request is sent.
                level.setTextColor(Color.parseColor("#666666"));
                //显示单位净值趋势图表
                requestFundNetValueTrend(checkedPeriod(timeGroup, oneMonth, oneYear, setUp));
                // A new fund has no daily change yet, so "--" is shown in gray.
                if ("1".equals(response.getStatus())) {
                    middleContent.setText("--");
                    middleContent.setTextColor(Color.parseColor("#666666"));
                } else {
                    middleContent.setTextColor(response.getMiddleContentColor());
                    middleContent.setText(response.getDailyIncreaseForView());
                }
            }
        }
    }

    /** The period of the group's checked button; six months when it is the six-month one (or none). */
    private String checkedPeriod(RadioGroup group, RadioButton one, RadioButton year, RadioButton setup) {
        // getCheckedRadioButtonId returns -1 when nothing is checked, which matches no button and
        // so falls through to six months.
        int id = group.getCheckedRadioButtonId();
        if (id == one.getId()) {
            return FundPeriodType.TYPE_1MONTH.getKey();
        } else if (id == year.getId()) {
            return FundPeriodType.TYPE_1YEAR.getKey();
        } else if (id == setup.getId()) {
            return FundPeriodType.TYPE_3MONTH.getKey();
        }
        return FundPeriodType.TYPE_6MONTH.getKey();
    }

    /**
     * Net-value trend for the current code and the given period key.
     */
    private void requestFundNetValueTrend(String key) {
        presenter.loadTrend(code, key, FundIndexType.TYPE_NETVALUE.getKey());
    }

    /**
     * Dispatches on the index type echoed back with the result. Net value uses the multi-line
     * conversion; the two money types use the single-line one and first record the tab in
     * isSevenDay, which the bind step reads. An unknown type changes nothing.
     */
    @Override
    public void showFundTrend(DMfundTrend response, String fundIndexType) {
        if (FundIndexType.TYPE_NETVALUE.getKey().equals(fundIndexType)) {
            //单位净值
            netValueView.setVisibility(View.VISIBLE);
            moneyTrendView.setVisibility(View.GONE);
            bindNetValueTrendData(response, convertToMuntilLineChartData(response));
        } else if (FundIndexType.TYPE_SEVENDAYS.getKey().equals(fundIndexType)) {
            //七日年化
            isSevenDay = true;
            moneyTrendView.setVisibility(View.VISIBLE);
            netValueView.setVisibility(View.GONE);
            bindMoneyTrendData(response, convertToLineChartData(response));
        } else if (FundIndexType.TYPE_PER10000.getKey().equals(fundIndexType)) {
            //万份收益
            isSevenDay = false;
            moneyTrendView.setVisibility(View.VISIBLE);
            netValueView.setVisibility(View.GONE);
            bindMoneyTrendData(response, convertToLineChartData(response));
        }
    }

    /**
     * A non-empty message is toasted, and then the panel matching the index type shows its empty
     * state; both money types share one error view.
     */
    @Override
    public void showFundTrendError(String message, String fundIndexType) {
        if (!TextUtils.isEmpty(message)) {
            ToastCompat.makeText(this, message);
        }
        if (FundIndexType.TYPE_NETVALUE.getKey().equals(fundIndexType)) {
            bindNetValueErrorData();
        } else if (FundIndexType.TYPE_SEVENDAYS.getKey().equals(fundIndexType)) {
            bindMoneyTrendErrorData();
        } else if (FundIndexType.TYPE_PER10000.getKey().equals(fundIndexType)) {
            bindMoneyTrendErrorData();
        }
    }

    /**
     * 七日年化趋势
     */
    private void requestFundSevenDaysTrend(String key) {
        // Loads the seven-day trend for the current code.
        presenter.loadTrend(code, key, FundIndexType.TYPE_SEVENDAYS.getKey());
    }

    /**
     * 万份收益走势
     */
    private void requestFundPer10000Trend(String key) {
        // Loads the per-10000 trend for the current code.
        presenter.loadTrend(code, key, FundIndexType.TYPE_PER10000.getKey());
    }

    /**
     * Uses only the first line, and pairs each point with the date at the same index. For example,
     * points [1.2, 1.3] with dates [d0, d1] give two entries labelled with the short forms of d0
     * and d1. Any missing part yields an empty list.
     */
    private List<ChartEntry> convertToLineChartData(DMfundTrend response) {
        List<ChartEntry> entries = new ArrayList<>(); // 走势图，日期，数据
        if (response != null && response.getDates() != null && response.getLines() != null && response.getLines().size() > 0 && response.getLines().get(0).getPoints() != null) {
            for (int index = 0; index < response.getLines().get(0).getPoints().size(); index++) {
                ChartEntry entry = new ChartEntry();
                entry.setLabel(Formatter.formatShortYmdDate(new Date(response.getDates().get(index))));
                entry.setValue(response.getLines().get(0).getPoints().get(index));
                entries.add(entry);
            }
        }
        return entries;
    }

    /**
     * Builds shared labels from all dates plus one series per line. A null date becomes an empty
     * label so the labels stay aligned by index. Null points are dropped, so a series can be
     * shorter than the labels. Labels and series are set only when their source lists exist.
     */
    private ChartData convertToMuntilLineChartData(DMfundTrend response) {
        final ChartData data = new ChartData();

        final List<String> labels = new ArrayList<>();
        if (response != null && response.getDates() != null) {
            for (Long d : response.getDates()) {
                if (d != null) {
                    labels.add(Formatter.formatShortYmdDate(new Date(d)));
                } else {
                    labels.add("");
                }
            }
            data.setLabels(labels);
        }

        final List<List<ChartEntry>> series = new ArrayList<>();
        if (response != null && response.getLines() != null) {
            for (DMfundTrendLine line : response.getLines()) {
                final List<ChartEntry> ds = new ArrayList<>();
                for (Double v : line.getPoints()) {
                    if (v != null) {
                        final ChartEntry e = new ChartEntry();
                        e.setValue(v);
                        ds.add(e);
                    }
                }
                series.add(ds);
            }
            data.setSeries(series);
        }
        return data;
    }

    /**
     * Rounds half-up to three decimals, then formats and parses again. For example, 1.23456
     * becomes 1.235, and 2.5 becomes "2.500" and then 2.5. Locale.US keeps the dot separator, so
     * parseDouble can read the formatted text in any device locale.
     */
    public static double totalMoney(double d) {
        BigDecimal b = BigDecimal.valueOf(d);
        b = b.setScale(3, BigDecimal.ROUND_HALF_UP);
        DecimalFormat df = new DecimalFormat("0.000", new DecimalFormatSymbols(Locale.US));
        d = Double.parseDouble(df.format(b.doubleValue()));
        return d;
    }

    private void bindMoneyTrendData(DMfundTrend response, List<ChartEntry> data) {
        // After any gesture other than a single tap, the highlight is cleared, so the marker stays
        // visible only after a tap.
        money_line_cahrt.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent motionEvent, ChartTouchListener.ChartGesture chartGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent motionEvent, ChartTouchListener.ChartGesture chartGesture) {
                if (chartGesture != ChartTouchListener.ChartGesture.SINGLE_TAP) {
                    money_line_cahrt.highlightValues(null);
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
        });
        // A missing detail, an empty line list or no converted entries shows the empty chart
        // instead.
        if (response == null || response.getLines() == null || response.getLines().size() <= 0 || data.size() <= 0) {
            bindMoneyTrendErrorData();
            return;
        }
        // The label text is added only when the first line has a name. A positive increase gets an
        // explicit "+". A null increase shows "--".
        StringBuilder updown = new StringBuilder();
        if (response.getLines() != null && response.getLines().size() > 0) {
            if (!TextUtils.isEmpty(response.getLines().get(0).getName())) {
                updown.append("涨跌幅(%)");
            }
            if (response.getLines().get(0).getIncrease() != null) {
                if (response.getLines().get(0).getIncrease() > 0) {
                    updown.append("+");
                } else if (response.getLines().get(0).getIncrease() < 0) {
                }
                updown.append(Formatter.formatHalfUp(response.getLines().get(0).getIncrease()));
            } else {
                updown.append("--");
            }
        }
        monthUpDown.setVisibility(View.VISIBLE);
        monthUpDown.setText(updown.toString());
        // Integer division: 30 entries give (30-3)/2 = 13, and one entry gives -1, so sizes of 3
        // or fewer are forced to 0.
        int offset = (data.size() - 3) / 2;
        if (data.size() <= 3) {
            offset = 0;
        }
        moneyTimeGroup.setVisibility(View.VISIBLE);
        ChartConfig config = BarChartPresets.createPercentWithLabels(offset);
        // With a single point there is no line to draw, so touch is enabled and the point is drawn
        // as a hollow circle.
        if (data.size() == 1) {
            config.setTouchEnabled(true);
            config.setDrawCircleHole(true);
        }
        final DetailMarkerView markerView;
        markerView = new DetailMarkerView(this, R.layout.blue_custom_marker_view);
        // Seven-day values use a percent unit; per-10000 values have no unit and y-axis labels
        // with four decimals. The marker text is chosen the same way.
        if (isSevenDay) {
            markerView.setDefaultStringFormat(R.string.fund_detail_seven_day_chart_content);
            config.setUnit("%");
        } else {
            config.setUnit(null);
            config.setValueFormatter(new YAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, YAxis yAxis) {
                    return Formatter.getFourDecimalFormat().format(value);
                }
            });
            markerView.setDefaultStringFormat(R.string.fund_detail_per_10000_chart_content);
        }
        markerView.setShowDate(true);
        config.setMarkerView(markerView);
        config.setOffsetLeft(4f);
        config.setOffsetTop(0f);
        final LineChartHelper helper = LineChartHelper.of(money_line_cahrt, config);
        helper.update(0, data, 0);
    }

    /**
     * Shows the "no data" text in the money chart and hides the period group and the change label
     * with it.
     */
    private void bindMoneyTrendErrorData() {
        final ChartConfig config = BarChartPresets.createPercent(0);
        config.setEmptyText("暂无数据");
        final LineChartHelper helper = LineChartHelper.of(money_line_cahrt, config);
        helper.update(-1, null, 7);
        moneyTimeGroup.setVisibility(View.GONE);
        monthUpDown.setVisibility(View.GONE);
    }

    /**
     * Shows the chart if any series has at least one point. For example, series sizes [0, 5, 0]
     * still draw, while no series or only empty ones show the empty state.
     */
    private void bindNetValueTrendData(DMfundTrend response, ChartData chartData) {
        leftDot.setImageResource(R.drawable.pink_new_dot);
        middleDot.setImageResource(R.drawable.ic_fund_detail_yellow);
        rightDot.setImageResource(R.drawable.ic_account_dark_blue);
        boolean isNoData = false;
        if (chartData == null || chartData.getSeries() == null || chartData.getSeries().size() == 0) {
            isNoData = true;
        } else {
            // 任一条线有数据即可展示
            isNoData = true;
            for (List<ChartEntry> list : chartData.getSeries()) {
                if (list.size() > 0) {
                    isNoData = false;
                }
            }
        }

        if (isNoData ||
            response == null || response.getLines() == null || response.getLines().size() <= 0) {
            bindNetValueErrorData();
            return;
        }
        timeGroup.setVisibility(View.VISIBLE);
        rightArrowView.setVisibility(View.VISIBLE);
        dotView.setVisibility(View.VISIBLE);
        // The offset comes from the number of date labels, with the same clamp as the money chart:
        // 3 or fewer labels give 0.
        int offset = (chartData.getLabels().size() - 3) / 2;
        if (chartData.getLabels().size() <= 3) {
            offset = 0;
        }

        ChartConfig config = BarChartPresets.createPercent(offset);
        if (response.getLines().size() > 0) {
            if (!TextUtils.isEmpty(response.getLines().get(0).getName())) {
                leftDotTitle.setText(response.getLines().get(0).getName() + ":");
            }
            if (response.getLines().get(0).getIncrease() != null) {
                if (response.getLines().get(0).getIncrease() > 0) {
                    thisFundIncrease.setText("+" + Formatter.formatHalfUp(response.getLines().get(0).getIncrease()) + "%");
                } else {
                    thisFundIncrease.setText(Formatter.formatHalfUp(response.getLines().get(0).getIncrease()) + "%");
                }
            } else {
                thisFundIncrease.setText("--");
                thisFundIncrease.setTextColor(Color.parseColor("#666666"));
            }
        }
        if (response.getLines().size() > 1) {
            if (!TextUtils.isEmpty(response.getLines().get(1).getName())) {
                middleDotTitle.setText(response.getLines().get(1).getName() + ":");
            }
            if (response.getLines().get(1).getIncrease() != null) {
                if (response.getLines().get(1).getIncrease() > 0) {
                    allFundIncrease.setText("+" + Formatter.formatHalfUp(response.getLines().get(1).getIncrease()) + "%");
                } else {
                    allFundIncrease.setText(Formatter.formatHalfUp(response.getLines().get(1).getIncrease()) + "%");
                }
            } else {
                allFundIncrease.setText("--");
                allFundIncrease.setTextColor(Color.parseColor("#666666"));
            }
        }
        if (response.getLines().size() > 2) {
            if (!TextUtils.isEmpty(response.getLines().get(2).getName())) {
                rightDotTitle.setText(response.getLines().get(2).getName() + ":");
            }
            if (response.getLines().get(2).getIncrease() != null) {
                if (response.getLines().get(2).getIncrease() > 0) {
                    hushen300Increase.setText("+" + Formatter.formatHalfUp(response.getLines().get(2).getIncrease()) + "%");
                } else {
                    hushen300Increase.setText(Formatter.formatHalfUp(response.getLines().get(2).getIncrease()) + "%");
                }
            } else {
                hushen300Increase.setText("--");
                hushen300Increase.setTextColor(Color.parseColor("#666666"));
            }
        }
        // The net-value panel draws all of its series through the multi-line helper, unlike the
        // single-line money chart.
        LineChartHelper2 helper = LineChartHelper2.create(lineChart, config);
        config.setOffsetLeft(4f);
        config.setOffsetTop(0f);
        helper.update(0, chartData, 1);

    }

    /**
     * Shows the "no data" text and hides the legend dots, the history arrow and the period group.
     */
    private void bindNetValueErrorData() {
        ChartConfig config = BarChartPresets.createPercent(0);
        config.setEmptyText("暂无数据");
        LineChartHelper2 helper = LineChartHelper2.create(lineChart, config);
        helper.update(-1, null, 7);
        dotView.setVisibility(View.GONE);
        rightArrowView.setVisibility(View.GONE);
        timeGroup.setVisibility(View.GONE);
    }
}
