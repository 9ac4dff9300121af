/*
 * Screen that sums up the user's insurance assets. It shows the invested amount, yesterday's and
 * total earnings, and the current and regular amounts. It also shows an optional tip banner and
 * rows that open the current, regular and annuity pages. initView runs once the layout's views
 * exist: it sets the title bar, binds views and loads data. loadData issues one request, the
 * regular-asset request, and both the first load and pull-down refresh go through it. Success and
 * failure both end the loading dialog and the refresh spinner. showRegular writes the values and
 * decides whether the banner shows.
 */
package com.garvifen.mobile.insurance.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.common.widget.GarvifenTextView;
import com.garvifen.mobile.insurance.datamodel.DMMyInsRegular;
import com.garvifen.mobile.insurance.datamodel.DMMyInsRegularTip;
import com.garvifen.mobile.insurance.datamodel.DMRMyInsRegular;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.PageRouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.act_my_insurance_finance)
public class MyInsuranceFinanceActivity extends Base implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

    /**
     * Opened through PageRouter when the buy button is tapped.
     */
    public static final String BUY_URL = "https://m.insurer.example/re/annuity/list?eriskType=H";

    /**
     * Package-private rather than private, unlike the other view fields; it is set in bindViews.
     */
    PullToRefreshScrollView refreshView;

    private View bannerImage;
    private TextView assetLabel; // 已投金额
    private TextView assetValue;
    private TextView yesterdayEarningLabel; // 昨日收益
    private TextView yesterdayEarningValue;
    private TextView totalEarningLabel; // 累计收益
    private TextView totalEarningValue;
    private TextView bannerTip;
    private View bannerContainer;
    private TextView buyButton;

    private View currentInsuranceView; //活期金
    private View regularInsuranceView; //定期金
    private View annuityInsuranceView; //年金险
    private GarvifenTextView currentAssetText;
    private GarvifenTextView regularAssetText;


    /**
     * Runs after the layout is in place, so every findViewById in bindViews can find its view. It
     * must not run before that.
     */
    @AfterViews
    void initView() {
        TitleBarConfig config = TitleBarConfig.create();
        config.setTitleRes(R.string.string_title_insurance_finance).setShowDivider(true).setBackgroundColor(R.color.common_bg_white)
                .setBackIcon(R.drawable.ic_back_white_selector).setRightTextRes(R.string.title_nav_current_trade_list);
        resetActionbar(config).configActionBar(R.color.common_dark_orange).setShowActionbarShadow(false);
        // Views must be bound before loadData, because the callbacks write straight into these
        // fields.
        bindViews();
        loadData();
    }

    private void bindViews() {
        buyButton = (TextView) findViewById(R.id.txt_buy);
        currentInsuranceView = findViewById(R.id.ly_insurance_current);
        regularInsuranceView = findViewById(R.id.ly_insurance_regular);
        annuityInsuranceView = findViewById(R.id.ly_insurance_annuity);
        bannerContainer = findViewById(R.id.bannerContent);
        refreshView = (PullToRefreshScrollView) findViewById(R.id.refreshView);
        bannerImage = findViewById(R.id.banner);
        assetLabel = (TextView) findViewById(R.id.content);
        assetValue = (TextView) findViewById(R.id.value);
        yesterdayEarningLabel = (TextView) findViewById(R.id.content3);
        yesterdayEarningValue = (TextView) findViewById(R.id.value3);
        totalEarningLabel = (TextView) findViewById(R.id.content2);
        totalEarningValue = (TextView) findViewById(R.id.value2);
        bannerTip = (TextView) findViewById(R.id.bannerTip);

        currentAssetText = (GarvifenTextView) findViewById(R.id.txt_insurance_current);
        regularAssetText = (GarvifenTextView) findViewById(R.id.txt_insurance_regular);

        // The labels are fixed once here; only the value views change when data loads.
        assetLabel.setText(R.string.string_insurance_center_label);
        yesterdayEarningLabel.setText(R.string.user_center_banner_title_3);
        totalEarningLabel.setText(R.string.account_insurance_right_title);
        assetValue.setTypeface(ClientInfo.getInstance().getLightTypeface());
        // Only pulling from the top is enabled, so onPullDownToRefresh is the only refresh
        // callback that fires and the pull-up one is left empty.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshView.setOnRefreshListener(this);
        // These click registrations route to onClick below; setOnClickListener(this) compiles only
        // because the Base class is a View.OnClickListener.
        buyButton.setOnClickListener(this);
        currentInsuranceView.setOnClickListener(this);
        regularInsuranceView.setOnClickListener(this);
        annuityInsuranceView.setOnClickListener(this);
    }

    private void loadData() {
        loadRegular();
    }

    private void loadRegular() {
        // The dialog is shown on pull-down refresh as well, so the user sees both the dialog and
        // the pull spinner until a callback ends them.
        showLoadingDialog(0, true);
        FundManager.getInstance().getMyInsuranceRegular(new AopResponseListener() {

            @Override
            public void onSuccess(IDataModel response, boolean errorDetected) {
                // The response is cast before super.onSuccess runs, and getData may be null;
                // showRegular handles null.
                DMRMyInsRegular regular = (DMRMyInsRegular) response;
                super.onSuccess(response, errorDetected);
                hideLoadingDialog();
                // onRefreshComplete is also called after the first load, when no pull is in
                // progress.
                refreshView.onRefreshComplete();
                showRegular(regular.getData());
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel failureResponse) {
                hideLoadingDialog();
                refreshView.onRefreshComplete();
                return super.onFailure(failureResponse);
            }
        });
    }

    private void showRegular(DMMyInsRegular regular) {
        // A null payload changes nothing, so values from an earlier load stay on screen.
        if (regular != null) {
            assetValue.setText(regular.getTotalAsset());
            yesterdayEarningValue.setText(String.valueOf(regular.getYesterdayEarning()));
            totalEarningValue.setText(String.valueOf(regular.getTotalEarning()));
            currentAssetText.setText(String.valueOf(regular.getCurrentAsset()));
            regularAssetText.setText(String.valueOf(regular.getRegularAsset()));
            // The tip is final so the click listener below can read it after this method returns.
            final DMMyInsRegularTip tip = regular.getTips();
            // The banner shows only when a tip exists and its show flag is set. Otherwise it is
            // hidden, which also removes a banner left from an earlier load during refresh.
            if (tip != null && tip.isShow()) {
                bannerContainer.setVisibility(View.VISIBLE);
                bannerTip.setText(tip.getLabel());
                // A new listener replaces the old one on each load, so a tap always uses the
                // latest tip's URL.
                bannerContainer.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A tip with an empty or null URL makes the banner tappable without going
                        // anywhere.
                        if (!TextUtils.isEmpty(tip.getUrl())) {
                            PageRouter.routePage(MyInsuranceFinanceActivity.this, tip.getUrl(), false);
                        }
                    }
                });
            } else {
                bannerContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Refresh reuses the initial load path, so it shows the loading dialog again.
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, then the ids below are matched. Ids not listed are left to
        // the base handler.
        super.onClick(v);
        switch (v.getId()) {
            // Taps on the detail and banner ids lead to the same account detail page.
            case R.id.detail:
            case R.id.banner:
                AppNavigator.openAccountDetailThird(this);
                break;
            case R.id.amount:
                // Opens the amount calendar with 3; the annuity screen passes 5 to the same
                // method.
                AppNavigator.openAmountCalendar(this, 3);
                break;
            case R.id.txt_buy:
                PageRouter.routePage(this, BUY_URL, false);
                break;
            case R.id.ly_insurance_current://活期金
                AppNavigator.openMyCurrentFinancing(this);
                break;
            case R.id.ly_insurance_regular://我的保险
                AppNavigator.openMyInsurance(this);
                break;
            case R.id.ly_insurance_annuity://年金险
                AppNavigator.openMyInsuranceAnnuity(this);
                break;

            default:
                break;
        }
    }

}
