/*
 * Builds and drives the logged-in user's account center screen, showing a login and register
 * prompt instead when nobody is signed in. onCreateView inflates the layout, caches every sub-view
 * and sets this fragment as the one click listener. Each resume and each pull-to-refresh re-checks
 * the login state and asks UserCenterService for an account summary, and bindSummary writes that
 * summary into the banner and entry rows. The withdraw button takes an asynchronous path: a
 * bank-info request, then handleBankInfo, which either starts the BankFlowHelper withdraw flow or
 * asks for the payment agreement first. Most rows simply start another activity and log a
 * statistics event.
 */
package com.garvifen.mobile.center.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvifen.data.datamodel.DMuserBank;
import com.garvifen.event.request.UpaymentAgreementRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.act.impl.AmountCalendar_;
import com.garvifen.mobile.act.impl.AssetsCalendarActivity_;
import com.garvifen.mobile.act.impl.FundingRecordNew_;
import com.garvifen.mobile.act.impl.Login_;
import com.garvifen.mobile.act.impl.Main;
import com.garvifen.mobile.act.impl.RedPackageListActivity_;
import com.garvifen.mobile.act.impl.Register_;
import com.garvifen.mobile.act.impl.Settings_;
import com.garvifen.mobile.act.impl.WebInfo;
import com.garvifen.mobile.act.impl.WebInfo_;
import com.garvifen.mobile.bank.BankFlowHelper;
import com.garvifen.mobile.bank.BankFlowType;
import com.garvifen.mobile.center.activity.AccountTotalDetailActivity_;
import com.garvifen.mobile.center.activity.MyInvestRecord_;
import com.garvifen.mobile.center.service.UserCenterService;
import com.garvifen.mobile.center.viewmodel.VMRuserAccountSummery;
import com.garvifen.mobile.common.WebPageType;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.frag.impl.LiLiCaiFrag;
import com.garvifen.mobile.inscurrent.activity.MyCurrentFinancingActivity_;
import com.garvifen.mobile.insurance.activity.MyInsuranceActivity_;
import com.garvifen.mobile.manager.ChannelDataManager;
import com.garvifen.mobile.mall.activity.MyMallActivity;
import com.garvifen.mobile.mall.activity.UserAddressListActivity_;
import com.garvifen.mobile.util.ActivityHelper;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.ImageUrlHelper;
import com.garvifen.mobile.util.StatisticsUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class UserCenterNewFragment extends BaseFrag implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ScrollView> {

    /**
     * Containers for the three amount blocks; each holds children with the same ids desc and
     * amount, so initAmountViews looks them up inside each container rather than in rootView.
     */
    private View currentAmountView;
    private View regularAmountView;
    private View frozenAmountView;

    /**
     * banner title
     */
    private TextView bannerTitle;
    /**
     * Second and third banner captions, filled once from string resources in initEntryTexts.
     */
    private TextView bannerTitle2;
    private TextView bannerTitle3;


    /**
     * Banner figures written by bindSummary; initBannerViews gives them the shared number typeface
     * from ClientInfo.
     */
    private TextView bannerAmount;
    private TextView bannerInterest;
    private TextView bannerYesterdayInterest;

    /**
     * Captions of the three amount blocks; set once and never touched by bindSummary.
     */
    private TextView currentDesc;
    private TextView regularDesc;
    private TextView frozenDesc;

    private TextView currentAmount;
    private TextView regularAmount;
    private TextView frozenAmount;

    /**
     * Row captions, each found under its own row container via the shared id content.
     */
    private TextView currentContent;
    private TextView regularContent;
    private TextView projectContent;
    private TextView redPackageContent;
    private TextView pointContent;
    private TextView investContent;
    private TextView newsContent;
    private TextView calendarContent;
    private TextView bankcardContent;
    private TextView addressContent;
    private TextView settingContent;
    private TextView interestContent;
    private TextView insuranceContent;

    /**
     * Right-hand row values. Most are rewritten on every summary, but calendarValue and newsValue
     * get fixed text in initEntryTexts only; project, bankcard, address and setting rows have no
     * value view at all.
     */
    private TextView currentValue;
    private TextView regularValue;
    private TextView redPackageValue;
    private TextView pointValue;
    private TextView investValue;
    private TextView newsValue;
    private TextView calendarValue;
    private TextView interestValue;
    private TextView insuranceValue;

    private TextView availableAmount;


    /**
     * Row containers that act as click targets; onClick tells them apart by their layout ids.
     */
    private View bannerView;
    private View currentView;
    private View regularView;
    private View projectView;
    private View redPackageView;
    private View pointView;
    private View investView;
    private View newsView;
    private View calendarView;
    private View bankcardView;
    private View addressView;
    private View rechargeView;
    private View withdrawView;
    private View settingView;
    private View interestView;
    private View insuranceView;
    private ImageView availableAmountTip;

    /**
     * Tap areas inside the banner that open AccountTotalDetailActivity_ on tabs 0, 1 and 2
     * respectively.
     */
    private View leftView;
    private View rightView;
    private View topView;

    /**
     * Row icons, each found through the shared id icon and given a fixed drawable in
     * initEntryIconImages.
     */
    private ImageView currentIcon;
    private ImageView regularIcon;
    private ImageView projectIcon;
    private ImageView redPackageIcon;
    private ImageView pointIcon;
    private ImageView investIcon;
    private ImageView newsIcon;
    private ImageView calendarIcon;
    private ImageView bankcardIcon;
    private ImageView addressIcon;
    private ImageView interestIcon;
    private ImageView insuranceIcon;
    private ImageView settingIcon;

    /**
     * Inflated layout root; every later findViewById starts here, so it must be set before
     * initViews runs.
     */
    private View rootView;
    private UserCenterService centerService;
    /**
     * Holds the whole account content; refreshLoginState shows it only while a user is logged in.
     */
    PullToRefreshScrollView scrollView;
    /**
     * Controls on the logged-out panel; they are looked up and wired in refreshLoginState, not in
     * initViews.
     */
    Button loginButton;
    TextView registerText;
    Button switchServerButton;
    View loginLayout;

    VMRuserAccountSummery accountSummary;
    /**
     * The most recently shown notify dialog; each showNotifyDialog call replaces it.
     */
    Dialog notifyDialog;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's own layout params from the XML are not
        // applied against the container.
        rootView = inflater.inflate(R.layout.frag_user_center_new, null, false);
        centerService = new UserCenterService();
        // initViews must run before setClickListeners, which dereferences the views it caches.
        initViews();
        setClickListeners();
        return rootView;
    }

    @Override
    public void setOnResume(boolean isVisibleToUser) {
        super.setOnResume(isVisibleToUser);
        refreshLoginState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any bank flow state left from an earlier withdraw or binding before the screen is
        // refreshed.
        BankFlowHelper.getInstance(getActivity()).reset();
        refreshLoginState();

    }

    /**
     * Asynchronous; the callback gets this fragment, so the result comes back to bindSummary
     * rather than being returned here.
     */
    private void loadAccountSummary() {
        centerService.requestAccountSummary(getActivity(), new AccountSummaryCallback(this));
    }


    /**
     * Picks the title badge from the summary's point level, with blue as the default for a null
     * summary, a null level or any unmatched value. Matching is exact: "2" gives white, while " 2
     * " passes the blank check, matches none of the three cases and stays blue. The host activity
     * must be Main, or the cast fails.
     */
    private void updateLevelIcon(VMRuserAccountSummery vMRuserAccountSummery) {
        int res = R.drawable.ic_level_blue;
        if (vMRuserAccountSummery != null && vMRuserAccountSummery.getPointLevel() != null) {
            String level = vMRuserAccountSummery.getPointLevel().getValue();
            // A null, empty or whitespace-only level leaves the default drawable in place.
            if (level == null || TextUtils.isEmpty(level) || TextUtils.isEmpty(level.trim())) {

            } else if ("1".equals(level)) {
                res = R.drawable.ic_level_blue;
            } else if ("2".equals(level)) {
                res = R.drawable.ic_level_white;
            } else if ("3".equals(level)) {
                res = R.drawable.ic_level_red;
            }
        }

        ((Main) getActivity()).setCenterTitleImg(res);
    }

    /**
     * Package-visible and final so the summary callback built in loadAccountSummary can push its
     * result here. Every figure is shown as the string the summary gives, with no formatting. The
     * host must be Main for the title dot call.
     */
    final void bindSummary(VMRuserAccountSummery summary) {
        bannerAmount.setText(summary.getAmount());
        bannerInterest.setText(summary.getInterest());
        bannerYesterdayInterest.setText(summary.getYesterdayInterest());

        // The regular row shows the regular amount and the current row shows insCurrentAmount; the
        // two look-alike getters are easy to swap by mistake.
        regularValue.setText(summary.getRegularAmount());
        redPackageValue.setText(summary.getCouponCount());
        interestValue.setText(summary.getRateCouponCount());
        pointValue.setText(summary.getPoint());
        investValue.setText(summary.getInvitedFriendsCount());
        insuranceValue.setText(summary.getInsAmount());
        currentValue.setText(summary.getInsCurrentAmount());

        // A non-empty site message turns on the dot next to the user center title in Main, and an
        // empty or null one hides it again, so each refresh sets the dot afresh.
        if (!TextUtils.isEmpty(summary.getWebSiteMsg())) {
            ((Main) getActivity()).setUserCenterTitlePointVisbility(true);
        } else {
            ((Main) getActivity()).setUserCenterTitlePointVisbility(false);
        }
    }

    /**
     * Switches between the account content and the login panel according to loginAlready(). Only
     * the logged-in branch requests data, so a logged-out user causes no summary request.
     */
    private void refreshLoginState() {
        // Looked up again on every call rather than cached in initViews.
        loginLayout = rootView.findViewById(R.id.wtCenterLogin);
        if (loginAlready()) {
            scrollView.setVisibility(View.VISIBLE);
            loadAccountSummary();
            loginLayout.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            // Logged-out branch: the login and register controls are wired here on each call,
            // because setClickListeners does not cover them; the server switch button is always
            // hidden.
            switchServerButton = (Button) rootView.findViewById(R.id.switchserver);
            loginButton = (Button) rootView.findViewById(R.id.login);
            registerText = (TextView) rootView.findViewById(R.id.register);
            loginButton.setOnClickListener(this);
            registerText.setOnClickListener(this);
            switchServerButton.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the top-level containers first, because the init helpers below search inside them.
     * Ids such as regalur_view and intrest_view must match the layout spelling exactly.
     */
    private void initViews() {
        bannerView = rootView.findViewById(R.id.banner);
        scrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.base_pull_to_refresh_scrollview);
        regularAmountView = rootView.findViewById(R.id.regular_amount);
        frozenAmountView = rootView.findViewById(R.id.frozen_amount);
        currentAmountView = rootView.findViewById(R.id.current_amount);
        availableAmountTip = (ImageView) rootView.findViewById(R.id.available_amount_tip);
        regularView = rootView.findViewById(R.id.regalur_view);
        currentView = rootView.findViewById(R.id.current_view);
        projectView = rootView.findViewById(R.id.project_view);
        interestView = rootView.findViewById(R.id.intrest_view);
        redPackageView = rootView.findViewById(R.id.red_package_view);
        pointView = rootView.findViewById(R.id.jifen_view);
        investView = rootView.findViewById(R.id.invest_view);
        newsView = rootView.findViewById(R.id.news_view);
        calendarView = rootView.findViewById(R.id.calendar_view);
        bankcardView = rootView.findViewById(R.id.bankcard_view);
        addressView = rootView.findViewById(R.id.address_view);
        settingView = rootView.findViewById(R.id.setting_view);

        availableAmount = (TextView) rootView.findViewById(R.id.tv_available_amount);
        rechargeView = rootView.findViewById(R.id.btn_recharge);
        withdrawView = rootView.findViewById(R.id.btn_withdraw);
        insuranceView = rootView.findViewById(R.id.insurance_view);

        // Order matters: initEntryTexts writes into views found by the banner, amount and entry
        // lookups before it.
        initBannerViews();
        initAmountViews();
        initEntryViews();
        initEntryTexts();
    }

    /**
     * Banner captions and values live under bannerView with the generic ids content, value,
     * content2 and so on, so these lookups must be scoped to bannerView.
     */
    private void initBannerViews() {
        bannerTitle = (TextView) bannerView.findViewById(R.id.content);
        bannerTitle2 = (TextView) bannerView.findViewById(R.id.content2);
        bannerTitle3 = (TextView) bannerView.findViewById(R.id.content3);
        bannerAmount = (TextView) bannerView.findViewById(R.id.value);
        bannerInterest = (TextView) bannerView.findViewById(R.id.value2);
        bannerYesterdayInterest = (TextView) bannerView.findViewById(R.id.value3);
        final Typeface typeface = ClientInfo.getInstance().getNumberTypeface();
        bannerAmount.setTypeface(typeface);
        bannerInterest.setTypeface(typeface);
        bannerYesterdayInterest.setTypeface(typeface);
        leftView = bannerView.findViewById(R.id.left_view);
        rightView = bannerView.findViewById(R.id.right_view);
        topView = bannerView.findViewById(R.id.top_view);
    }

    /**
     * Each block reuses the ids desc and amount, so a rootView lookup would always return the
     * first block's children.
     */
    private void initAmountViews() {
        currentDesc = (TextView) currentAmountView.findViewById(R.id.desc);
        currentAmount = (TextView) currentAmountView.findViewById(R.id.amount);

        regularDesc = (TextView) regularAmountView.findViewById(R.id.desc);
        regularAmount = (TextView) regularAmountView.findViewById(R.id.amount);

        frozenDesc = (TextView) frozenAmountView.findViewById(R.id.desc);
        frozenAmount = (TextView) frozenAmountView.findViewById(R.id.amount);
    }

    /**
     * Every row shares the ids content, value and icon. Only rows whose layout has a value child
     * get one looked up here; a missing child would give null and fail later when its text is set.
     */
    private void initEntryViews() {
        currentContent = (TextView) currentView.findViewById(R.id.content);
        currentValue = (TextView) currentView.findViewById(R.id.value);

        regularContent = (TextView) regularView.findViewById(R.id.content);
        regularValue = (TextView) regularView.findViewById(R.id.value);

        projectContent = (TextView) projectView.findViewById(R.id.content);

        redPackageContent = (TextView) redPackageView.findViewById(R.id.content);
        redPackageValue = (TextView) redPackageView.findViewById(R.id.value);

        pointContent = (TextView) pointView.findViewById(R.id.content);
        pointValue = (TextView) pointView.findViewById(R.id.value);

        investContent = (TextView) investView.findViewById(R.id.content);
        investValue = (TextView) investView.findViewById(R.id.value);

        newsContent = (TextView) newsView.findViewById(R.id.content);
        newsValue = (TextView) newsView.findViewById(R.id.value);

        calendarContent = (TextView) calendarView.findViewById(R.id.content);
        calendarValue = (TextView) calendarView.findViewById(R.id.value);

        bankcardContent = (TextView) bankcardView.findViewById(R.id.content);

        addressContent = (TextView) addressView.findViewById(R.id.content);
        settingContent = (TextView) settingView.findViewById(R.id.content);

        insuranceContent = (TextView) insuranceView.findViewById(R.id.content);
        insuranceValue = (TextView) insuranceView.findViewById(R.id.value);

        interestValue = (TextView) interestView.findViewById(R.id.value);
        interestContent = (TextView) interestView.findViewById(R.id.content);

        initEntryImages();
    }

    /**
     * Icons use the same shared-id scheme as the row texts, one ImageView per row container.
     */
    private void initEntryImages() {
        currentIcon = (ImageView) currentView.findViewById(R.id.icon);
        regularIcon = (ImageView) regularView.findViewById(R.id.icon);
        projectIcon = (ImageView) projectView.findViewById(R.id.icon);
        redPackageIcon = (ImageView) redPackageView.findViewById(R.id.icon);
        pointIcon = (ImageView) pointView.findViewById(R.id.icon);
        investIcon = (ImageView) investView.findViewById(R.id.icon);
        newsIcon = (ImageView) newsView.findViewById(R.id.icon);
        calendarIcon = (ImageView) calendarView.findViewById(R.id.icon);
        bankcardIcon = (ImageView) bankcardView.findViewById(R.id.icon);
        addressIcon = (ImageView) addressView.findViewById(R.id.icon);
        settingIcon = (ImageView) settingView.findViewById(R.id.icon);
        insuranceIcon = (ImageView) insuranceView.findViewById(R.id.icon);
        interestIcon = (ImageView) interestView.findViewById(R.id.icon);
    }

    /**
     * All static captions come from string resources except calendarValue, which is a hard-coded
     * literal. The news row gets the account calendar caption and a calendar subtitle, matching
     * the AssetsCalendarActivity_ it opens.
     */
    private void initEntryTexts() {
        bannerTitle.setText(getString(R.string.user_center_banner_title));
        bannerTitle2.setText(getString(R.string.user_center_banner_title_2));
        bannerTitle3.setText(getString(R.string.user_center_banner_title_3));
        currentDesc.setText(getString(R.string.user_center_current));
        regularDesc.setText(getString(R.string.user_center_regalur));
        frozenDesc.setText(getString(R.string.user_center_frozen));
        currentContent.setText(getString(R.string.user_center_click_current));
        regularContent.setText(getString(R.string.dingqi_licai));
        projectContent.setText(getString(R.string.user_center_click_project));
        redPackageContent.setText(getString(R.string.user_center_click_redpackage));
        pointContent.setText(getString(R.string.user_center_click_jifen));
        investContent.setText(getString(R.string.user_center_click_invest));
        newsContent.setText(getString(R.string.user_center_click_account_calander));
        calendarContent.setText(getString(R.string.user_center_click_calendar));
        calendarValue.setText("可查看交易及资金明细");
        bankcardContent.setText(getString(R.string.user_center_click_bankcard));
        addressContent.setText(getString(R.string.user_center_click_address));
        settingContent.setText(getString(R.string.user_center_click_setting));
        newsValue.setText(getString(R.string.user_center_calendar));
        insuranceContent.setText(getString(R.string.user_center_insurance));
        interestContent.setText(getString(R.string.user_center_intrest));

        initEntryIconImages();
    }

    /**
     * Fixed artwork for each row; none of it depends on the account summary.
     */
    private void initEntryIconImages() {
        currentIcon.setImageResource(R.drawable.ic_user_center_bxhq);
        regularIcon.setImageResource(R.drawable.ic_user_center_regalur);
        projectIcon.setImageResource(R.drawable.ic_user_center_project);
        redPackageIcon.setImageResource(R.drawable.ic_user_center_red_package);
        pointIcon.setImageResource(R.drawable.ic_user_center_jifen);
        investIcon.setImageResource(R.drawable.ic_user_center_invest);
        newsIcon.setImageResource(R.drawable.ic_user_center_amount_calendar);
        calendarIcon.setImageResource(R.drawable.ic_user_center_calendar);
        bankcardIcon.setImageResource(R.drawable.ic_user_center_bankcard);
        addressIcon.setImageResource(R.drawable.ic_user_center_address_new);
        settingIcon.setImageResource(R.drawable.ic_settings_normal);
        insuranceIcon.setImageResource(R.drawable.ic_user_center_insurance);
        interestIcon.setImageResource(R.drawable.ic_center_intrest);
    }

    /**
     * The fragment is the one listener for every tap target, and onClick routes by view id.
     * Pull-to-refresh is wired here too, and it triggers onRefresh.
     */
    private void setClickListeners() {
        leftView.setOnClickListener(this);
        rightView.setOnClickListener(this);
        topView.setOnClickListener(this);
        currentView.setOnClickListener(this);
        regularView.setOnClickListener(this);
        projectView.setOnClickListener(this);
        redPackageView.setOnClickListener(this);
        pointView.setOnClickListener(this);
        investView.setOnClickListener(this);
        newsView.setOnClickListener(this);
        calendarView.setOnClickListener(this);
        bankcardView.setOnClickListener(this);
        addressView.setOnClickListener(this);
        scrollView.setOnRefreshListener(this);
        rechargeView.setOnClickListener(this);
        withdrawView.setOnClickListener(this);
        settingView.setOnClickListener(this);
        insuranceView.setOnClickListener(this);
        interestView.setOnClickListener(this);
        availableAmountTip.setOnClickListener(this);
    }

    /**
     * Opens the current-financing screen and logs its click event after starting the activity.
     */
    private void openCurrentFinancing() {

        Intent intent = new Intent(getActivity(), MyCurrentFinancingActivity_.class);
        startActivity(intent);
        StatisticsUtil.onEvent(getContext(), "user_center_hqlc_click");

    }

    private void onRegularClick() {
        openInvestRecord();
    }

    /**
     * Starts the invest record screen with a slide-in-from-right enter animation and no exit
     * animation.
     */
    private void openInvestRecord() {
        Intent intnet = new Intent(getActivity(), MyInvestRecord_.class);
        startActivity(intnet);
        getActivity().overridePendingTransition(R.anim.in_from_right, 0);
    }

    /**
     * BaseFrag's onClick runs first for every tap, then the id decides the action. Rows that open
     * detail screens pass their tab or mode as an extra: the banner areas send index 0, 1 or 2,
     * and the red package and interest rows share one list activity with INTENT_KEY 0 or 1.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.regalur_view:
                onRegularClick();
                statisticsEvent(getActivity(), "user_center_my_dq_btn");
                break;
            case R.id.current_view:
                openCurrentFinancing();
                break;
            case R.id.insurance_view:
                statisticsEvent(getActivity(), "user_center_my_bx_btn");
                Intent insuranceIntent = new Intent(getActivity(), MyInsuranceActivity_.class);
                startActivity(insuranceIntent);
                StatisticsUtil.onEvent(getContext(), "user_center_my_bx_btn");
                break;
            case R.id.top_view:
                statisticsEvent(getActivity(), "user_center_asset_overview_btn");
                openAccountDetail(2);
                break;
            case R.id.login:
                // Login and register both pass the personal-center flag as "from", so those
                // screens know the request started here.
                Intent intent = new Intent(getActivity(), Login_.class);
                intent.putExtra("from", Base.FLAG_LOGIN_REQUEST_PERSONAL_CENTER);
                startActivity(intent);
                statisticsEvent(getActivity(), "page_from_userCenter_to_logIn");
                break;
            case R.id.switchserver:
                switchServer();
                break;
            case R.id.register:
                Intent i = new Intent(getActivity(), Register_.class);
                i.putExtra("from", Base.FLAG_LOGIN_REQUEST_PERSONAL_CENTER);
                startActivity(i);
                break;
            case R.id.available_amount_tip:
                showAvailableTip(getString(R.string.user_center_available_tips));
                break;
            case R.id.btn_recharge:
                statisticsEvent(getActivity(), "btn_recharge");
                // A null second argument starts recharge without extra data.
                ActivityHelper.startRecharge(getActivity(), null);
                break;
            case R.id.btn_withdraw:
                // Withdraw needs bank info from the server first, so it goes through an
                // asynchronous request instead of starting directly.
                withdraw();
                break;
            case R.id.project_view:
                Intent fundingRecord = new Intent(getActivity(), FundingRecordNew_.class);
                startActivity(fundingRecord);
                getActivity().overridePendingTransition(R.anim.in_from_right, 0);
                statisticsEvent(getActivity(), "account_myzc");
                break;
            case R.id.red_package_view:
                Intent showHB = new Intent(getActivity(), RedPackageListActivity_.class);
                showHB.putExtra("INTENT_KEY", 0);
                startActivity(showHB);
                getActivity().overridePendingTransition(R.anim.in_from_right, 0);
                statisticsEvent(getActivity(), "red_packet_list");
                break;
            case R.id.intrest_view:
                Intent showJX = new Intent(getActivity(), RedPackageListActivity_.class);
                showJX.putExtra("INTENT_KEY", 1);
                startActivity(showJX);
                getActivity().overridePendingTransition(R.anim.in_from_right, 0);
                break;

            case R.id.jifen_view:
                openPoints();
                break;
            case R.id.invest_view:
                openInvite();
                break;
            case R.id.news_view:
                Intent fundingRecord2 = new Intent(getActivity(), AssetsCalendarActivity_.class);
                startActivity(fundingRecord2);
                getActivity().overridePendingTransition(R.anim.in_from_right, 0);
                statisticsEvent(getActivity(), "account_repayment_calendar");
                break;
            case R.id.calendar_view:
                statisticsEvent(getActivity(), "user_center_transaction_btn");
                Intent myCalendar = new Intent(getActivity(), AmountCalendar_.class);
                startActivity(myCalendar);
                break;
            case R.id.bankcard_view:
                statisticsEvent(getActivity(), "account_my_bankcard");
                ActivityHelper.startBankCard(getActivity());
                break;
            case R.id.address_view:
                openAddressList();
                break;
            case R.id.setting_view:
                statisticsEvent(getActivity(), "user_center_settings_btn");
                openSettings();
                break;
            case R.id.left_view:
                openAccountDetail(0);
                break;
            case R.id.right_view:
                openAccountDetail(1);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the tip icon's absolute screen position into xy, where xy[0] is x and xy[1] is y, so
     * the tip bubble opens next to the icon whatever the scroll offset.
     */
    private void showAvailableTip(String text) {
        int[] xy = new int[2];
        availableAmountTip.getLocationOnScreen(xy);
        showContetTipView(xy[0], xy[1], text);
    }

    private void openSettings() {
        Intent intent = new Intent(getActivity(), Settings_.class);
        startActivity(intent);
    }

    /**
     * index picks the tab AccountTotalDetailActivity_ opens on: 0 for the left banner area, 1 for
     * the right and 2 for the top.
     */
    private void openAccountDetail(int index) {
        Intent intent = new Intent(getActivity(), AccountTotalDetailActivity_.class);
        intent.putExtra("index", index);
        startActivity(intent);
    }

    /**
     * The loading dialog is shown before the request, and the bank callback continues through this
     * fragment once the user's bank info arrives.
     */
    private void withdraw() {
        statisticsEvent(getActivity(), "btn_withdraw");
        showLoadingDlg(R.string.loading);
        ChannelDataManager.getInstance().requestUserBank(new WithdrawBankCallback(this));
    }

    /**
     * The request carries the current user through ext(user()), and its callback also receives
     * this fragment.
     */
    private void requestUpaymentAgreement() {
        ChannelDataManager.getInstance().request(new UpaymentAgreementRequest(getActivity()).ext(user()), new UpaymentAgreementCallback(this));
    }

    /**
     * Package-visible so a callback can start binding the payment account for withdraw. The flow
     * type is set before start, and the flow starts with an empty bundle.
     */
    final void bindUpayWithdraw() {
        statisticsEvent(getActivity(), "page_from_withdraw_to_escrow");
        BankFlowHelper.getInstance(getActivity()).setFlowType(BankFlowType.TYPE_BIND_UPAY_WITHDRAW);
        BankFlowHelper.getInstance(getActivity()).start(new Bundle());
    }

    /**
     * Builds a full-size cancelable dialog from dlg_user_center_notify with the given title and
     * text, and hands the done button a listener that holds this fragment. The -1 layout params
     * are MATCH_PARENT for width and height.
     */
    final void showNotifyDialog(String title, String infomation) {

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.dlg_user_center_notify, null);

        TextView done = (TextView) v.findViewById(R.id.done);
        TextView titleText = (TextView) v.findViewById(R.id.title);
        TextView inforText = (TextView) v.findViewById(R.id.success_info);

        titleText.setText(title);
        inforText.setText(infomation);

        done.setOnClickListener(new NotifyDialogDoneListener(this));

        notifyDialog = new Dialog(getActivity(), R.style.Dialog);
        notifyDialog.setCancelable(true);
        notifyDialog.setContentView(v, new LinearLayout.LayoutParams(-1, -1));
        notifyDialog.show();

    }

    /**
     * Same sequence as bindUpayWithdraw, but with the bank-card binding flow type and a different
     * statistics event.
     */
    final void bindWithdrawCard() {
        statisticsEvent(getActivity(), "page_from_withdraw_to_bankCard");
        BankFlowHelper.getInstance(getActivity()).setFlowType(BankFlowType.TYPE_BIND_WITHDRAW);
        BankFlowHelper.getInstance(getActivity()).start(new Bundle());
    }

    /**
     * bankInfo must be non-null. A non-empty account starts the withdraw flow tagged
     * "from"="withdraw". An empty or null account asks for the payment agreement instead and shows
     * the loading dialog while that request is pending. Package-visible, so WithdrawBankCallback
     * can continue the withdraw with the bank info it gets.
     */
    final void handleBankInfo(DMuserBank bankInfo) {
        // Filled only on the withdraw branch; the agreement branch does not use it.
        Bundle data = new Bundle();

        if (!TextUtils.isEmpty(bankInfo.getAccount())) {
            BankFlowHelper.getInstance(getActivity()).setFlowType(BankFlowType.TYPE_WITHDRAW);

            data.putString("from", "withdraw");
            BankFlowHelper.getInstance(getActivity()).start(data);

        } else {
            // The loading dialog is shown right after the request is issued, so it stays up while
            // the agreement response is pending.
            requestUpaymentAgreement();
            showLoadingDlg(R.string.loading);
        }
    }

    /**
     * The invite intent is built up front and handed to UserCenterService together with the
     * current user, which decides when to use it.
     */
    private void openInvite() {
        centerService.inviteFriends(getActivity(), user(), buildInviteIntent());
        statisticsEvent(getActivity(), "myaccount_click_invite");
    }

    /**
     * Points WebInfo_ at the invite-friends page. The extra keys, including "is_upay_opend" and
     * "webview_inofo_url", are spelled as the receiver reads them.
     */
    private Intent buildInviteIntent() {
        String url = ImageUrlHelper.getInviteFriendsUrl();
        Intent intent = new Intent(getActivity(), WebInfo_.class);
        intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_INVITE_FRIENDS.getValue());
        intent.putExtra("is_upay_opend", true);
        intent.putExtra("webview_inofo_url", url);
        return intent;
    }

    /**
     * Stores tab index 0 under LiLiCaiFrag.CHANNEL_TAB_INDEX in the app prefs, then moves Main to
     * page 1; the host activity must be Main.
     */
    private void switchToLiLiCai() {
        App.getInstance().prefs.putInt(LiLiCaiFrag.CHANNEL_TAB_INDEX, 0);
        ((Main) getActivity()).setCurrentPage(1);
    }

    /**
     * The points row logs its own event and then opens the mall screen.
     */
    private void openPoints() {
        statisticsEvent(getActivity(), "userCenter_myPoints_btn");
        openMall();
    }

    private void openMall() {
        startActivity(new Intent(getActivity(), MyMallActivity.class));
    }

    /**
     * Logs the address management event before starting the address list.
     */
    private void openAddressList() {
        statisticsEvent(getActivity(), "userCenter_addrManage_btn");
        startActivity(new Intent(getActivity(), UserAddressListActivity_.class));
    }

    /**
     * Package-visible; reached from onClick when the switchserver button is tapped, and that
     * button is hidden on the login panel.
     */
    void switchServer() {
        ActivityHelper.showServerSwitch(getActivity());
    }

    /**
     * A pull-to-refresh only re-requests the summary. It does not re-check the login state the way
     * resume does.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
        loadAccountSummary();
    }
}
