/*
 * Shows the account center: a monthly arc of repayment days, a circle panel for new or existing
 * investors, balance and interest figures, message and coupon badges, and entry points to
 * recharge, withdraw, invite friends and record screens, with login and register buttons when
 * logged out. Data moves by posting request objects on the default EventBus and handling the
 * matching response events on the main thread. The account response is mapped to a
 * UserAccountState that picks which circle texts to fill. Recharge and withdraw chain two
 * requests: the bank card reply stores info, then the upay agreement reply, read with info,
 * isWithdraw and isOrignalUpayLogic, picks the CardFlowManager flow to start. Invite friends sends
 * the same agreement request with isInviteFriends set. init finds the views, and runs either from
 * onCreateView or from setOnResume depending on App.isSpecialPhone.
 */
package com.garvifen.mobile.frag.impl;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.garvifen.event.ServerUrl;
import com.garvifen.event.response.UpaymentAgreementResponse;
import com.garvifen.event.response.UserAccountResponse;
import com.garvifen.event.response.UserBankCardInfoResponse;
import com.garvifen.event.request.UpaymentAgreementRequest;
import com.garvifen.event.request.UserAccountRequest;
import com.garvifen.event.request.UserBankCardInfoRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.act.impl.AssetsCalendarActivity_;
import com.garvifen.mobile.act.impl.Login_;
import com.garvifen.mobile.act.impl.Main;
import com.garvifen.mobile.act.impl.Main_;
import com.garvifen.mobile.act.impl.RedPackageListActivity_;
import com.garvifen.mobile.act.impl.Register_;
import com.garvifen.mobile.act.impl.WebInfo;
import com.garvifen.mobile.act.impl.WebInfo_;
import com.garvifen.mobile.act.impl.WebsiteNotification_;
import com.garvifen.mobile.bank.CardFlowFactory.FlowType;
import com.garvifen.mobile.bank.CardFlowManager;
import com.garvifen.mobile.center.UserAccountState;
import com.garvifen.mobile.center.activity.AccountTotalDetailActivity;
import com.garvifen.mobile.center.activity.MyInvestRecord_;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.SecurePrefs;
import com.garvifen.mobile.common.ViewStyle;
import com.garvifen.mobile.common.WebPageType;
import com.garvifen.mobile.crowdfunding.view.impl.activity.FundingRecordNew;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.UrlUtil;
import com.garvifen.mobile.view.ArcProgressbar;
import com.garvifen.mobile.view.NumberTipView;
import com.garvifen.mobile.model.DetailModel;
import com.garvifen.mobile.model.FlagModel;
import com.garvifen.model.Agreement;
import com.garvifen.model.DailyRepaySummary;
import com.garvifen.model.PackageInfo;
import com.garvifen.model.UserAccount;
import com.garvifen.model.UserAccountResult;
import com.garvifen.model.UserBank;
import com.garvifen.model.UserBankInfo;
import com.garvifen.model.UserLoginExt;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The account center screen. Responses arrive through EventBus onEventMainThread handlers for UserAccountResponse
 * (account), UpaymentAgreementResponse (upay agreement) and UserBankCardInfoResponse (bank card), which EventBus calls on the main thread.
 */
public class UserCenterFrag extends BaseFrag implements View.OnClickListener {

    /**
     * Layout inflated in onCreateView; every findViewById in init and getLoginView searches it, so
     * those methods only work after onCreateView has run.
     */
    private View root;
    /**
     * Found in init and reset by setOnResume(false) and onPause on non-special phones; both places
     * null-check it because on those phones init only runs on the first setOnResume(true).
     */
    private ArcProgressbar arc_progress;
    private ImageView guideView;
    private View centerMainView;
    private View wtCenterLogin;
    /**
     * Looked up only in the logged-out branch of getLoginView, and used there as the anchor of the
     * server popup menu.
     */
    Button switchServer;

    private View invite;
    private View redPackage;
    private View news;
    private View account;
    private View loan;
    private View project;

    private TextView mounthIncome; // 月度利息收入/本月已到账回款
    private TextView waiteIncome; // 待收利息/本月未到账回款
    private TextView availableAccount; // 可用余额

    private NumberTipView packageRadios; // 优惠券个数
    private NumberTipView newsRadios;
    private TextView calander;

    private View recharge;
    private View withdraw;
    /**
     * Bank card info from the latest UserBankCardInfoResponse; the withdraw, recharge and
     * notify-dialog branches read account, signAgreement and isCapableRapidCard from it.
     */
    UserBankInfo info;

    /**
     * Time of the last accepted click; onClick drops any click within 1000 ms of it, whichever
     * button was pressed.
     */
    private long clickStartTime = 0;
    private long clickEndTime = 0;

    /**
     * Last account result bound to the screen; its serverTime is passed on when the asset overview
     * or the repayment calendar opens.
     */
    private UserAccountResult result;
    /**
     * Time of the last account response that got past the one-second check; starting at 0 lets the
     * first response always pass.
     */
    private long lastRequestTime = 0;
    private long currentRequestTime;

    /**
     * Set once the guide has been shown by this fragment instance, so later resumes do not show it
     * again even while the stored first-login flag is still true.
     */
    private boolean isShowedGuide = false;
    /**
     * Set by requestToCheckUpayment; it sends the next agreement reply to doUpayCheck and is
     * cleared there, or when a reply arrives while the fragment is not resumed.
     */
    boolean isInviteFriends = false;
    /**
     * Set by goToRecharge and goToWithDraw before the bank card request; the bank card reply,
     * doOrignalUpayLogic and the notify dialog all read it to choose between recharge and withdraw
     * branches.
     */
    boolean isWithdraw;
    /**
     * Set right before an agreement request on the bank card path; doOrignalUpayLogic reads it as
     * its first-try marker and clears it, and the invite branch also runs the original logic while
     * it is set.
     */
    private boolean isOrignalUpayLogic = false;
    /**
     * Records the guide's first click; once true it is never reset, so every later guide click
     * takes the hide branch.
     */
    private boolean isClickedOnce = false;
    //新手阶段的view
    private View newUserView;
    private TextView circleNewTitle;
    private TextView circleNewTitleDes;
    private TextView circleNewRate;
    private TextView circleNewBottom;
    private TextView circleNewBottomDes;
    private TextView rateUnit; //年化收益率单位

    //老用户阶段的view
    private View oldUserView;
    private TextView circleTitle;
    private TextView circleAmount;
    private TextView circleInfo;
    private TextView circleBottom;

    //绑卡传递的dialog
    Dialog dialog;
    //loading的dialog
    Dialog loadingDialog;

    /**
     * Builds a full-screen transparent loading dialog, shows it and stores it in loadingDialog,
     * replacing any earlier reference, so the response handlers dismiss only the newest one. A
     * textID of 0 hides the tip text; any other value is used as a string resource. The dialog is
     * cancelable, so the back key can close it before any reply comes.
     */
    private void CreateLoadingDlg(int textID) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLo = inflater.inflate(R.layout.new_dlg_loading_view, null, false);

        TextView tip = (TextView) dialogLo.findViewById(R.id.tip);
        if(textID != 0){
            tip.setVisibility(View.VISIBLE);
            tip.setText(textID);
        }
        else{
            tip.setVisibility(View.GONE);
        }
        loadingDialog = new Dialog(getActivity(), R.style.Dialog_Transparent);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(dialogLo, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingDialog.show();
    }

    /**
     * Only inflates the layout, except on phones matched by App.isSpecialPhone, where init also
     * runs at once and posts the first account request; other phones leave init to setOnResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_user_center, container, false);
        if(App.getInstance().isSpecialPhone(Build.MANUFACTURER.toLowerCase(), Build.MODEL.toLowerCase())){// 按机型决定初始化时机
            init();
        }
        return root;
    }

    @Override
    public void setOnResume(boolean isResume) {
        super.setOnResume(isResume);
        // On non-special phones each setOnResume(true) runs init in full again, finding the views,
        // setting listeners and posting a new account request; setOnResume(false) only resets the
        // arc.
        if(!App.getInstance().isSpecialPhone(Build.MANUFACTURER.toLowerCase(), Build.MODEL.toLowerCase())){// 按机型决定初始化时机
            if (isResume) {
                init();
            }
            else {
                if (arc_progress != null) {
                    arc_progress.resetProgress();
                }
            }
        }
    }

    /**
     * Finds the content views in root, fills the date label from the device clock, wires the click
     * listeners and posts the first account request. Login and register are wired here, while the
     * guide and switch server buttons are wired in getLoginView.
     */
    private void init() {
        login = (Button) root.findViewById(R.id.login);
        register = (TextView) root.findViewById(R.id.register);
        login.setOnClickListener(this);
        register.setOnClickListener(this);

        // 获取所有子控件
        arc_progress = (ArcProgressbar) root.findViewById(R.id.arc_progress);
        invite = root.findViewById(R.id.btn_invite);
        redPackage = root.findViewById(R.id.btn_red_package);
        news = root.findViewById(R.id.btn_news);
        account = root.findViewById(R.id.btn_my_account);
        loan = root.findViewById(R.id.btn_loan);
        project = root.findViewById(R.id.btn_my_project);
        mounthIncome = (TextView) root.findViewById(R.id.tv_mounth_total_income);
        waiteIncome = (TextView) root.findViewById(R.id.tv_mounth_wait_income);
        availableAccount = (TextView) root.findViewById(R.id.tv_available_amount);
        newUserView = root.findViewById(R.id.new_user_view);

        oldUserView = root.findViewById(R.id.old_user_view);
        circleTitle = (TextView) root.findViewById(R.id.tv_circle_title);
        circleAmount = (TextView) root.findViewById(R.id.tv_circle_amount);
        circleInfo = (TextView) root.findViewById(R.id.tv_circle_info);
        circleBottom = (TextView) root.findViewById(R.id.tv_circle_bottom);
        circleNewTitle = (TextView) root.findViewById(R.id.circle_new_title_des);
        circleNewTitleDes = (TextView) root.findViewById(R.id.circle_new_title_des_2);
        circleNewRate = (TextView) root.findViewById(R.id.circle_new_rate);
        circleNewBottom = (TextView) root.findViewById(R.id.circle_new_bottom_des);
        circleNewBottomDes = (TextView) root.findViewById(R.id.circle_new_bottom_des_2);
        packageRadios = (NumberTipView) root.findViewById(R.id.tv_package_radios);
        newsRadios = (NumberTipView) root.findViewById(R.id.tv_news_radios);
        calander = (TextView) root.findViewById(R.id.tv_amount_date);
        rateUnit = (TextView) root.findViewById(R.id.circle_new_rate_unit);
        rateUnit.setVisibility(View.GONE);//先隐藏，需要的时候再显示

        recharge = root.findViewById(R.id.btn_recharge);
        withdraw = root.findViewById(R.id.btn_withdraw);
        // Device time is only a placeholder until bindProgressViewData writes the server date.
        // Month + 1 is added as ints before the string join, so March (getMonth 2) gives "3/"
        // followed by Formatter.formatDayNumber of the day.
        Date d = new Date(System.currentTimeMillis());
        calander.setText(String.valueOf(d.getMonth() + 1 + "/" + Formatter.formatDayNumber(d)));

        setViewOnClickListener();

        request();
    }

    Button login;
    TextView register;

    /**
     * Picks which of three areas shows: the guide image, the main center view or the logged-out
     * panel. The guide shows only while the stored is_first_login_center flag is true (true when
     * absent) and this instance has not shown it yet; the main view stays hidden behind it until
     * the first guide click.
     */
    private void getLoginView() {
        centerMainView = root.findViewById(R.id.center_main_view);
        wtCenterLogin = root.findViewById(R.id.wtCenterLogin);
        guideView = (ImageView) root.findViewById(R.id.usercenter_guide);
        guideView.setOnClickListener(this);
        if (loginAlready()) {
            if (SecurePrefs.getInstance(getActivity()).getBoolean("is_first_login_center", true) && !isShowedGuide) {
                guideView.setVisibility(View.VISIBLE);
                centerMainView.setVisibility(View.GONE);
                isShowedGuide = true;
            } else {
                guideView.setVisibility(View.GONE);
                centerMainView.setVisibility(View.VISIBLE);
            }
            wtCenterLogin.setVisibility(View.GONE);
        } else {
            centerMainView.setVisibility(View.GONE);
            wtCenterLogin.setVisibility(View.VISIBLE);
            switchServer = (Button) root.findViewById(R.id.switchserver);
            // The switch server button is shown and wired only when App.getInstance().isDebug() returns true.
            if (App.getInstance().isDebug()) {
                switchServer.setVisibility(View.VISIBLE);
                switchServer.setOnClickListener(this);
            } else {
                switchServer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Wires the content buttons and the date label to onClick; init must have found these views
     * first.
     */
    private void setViewOnClickListener() {
        recharge.setOnClickListener(this);
        withdraw.setOnClickListener(this);
        invite.setOnClickListener(this);
        redPackage.setOnClickListener(this);
        news.setOnClickListener(this);
        account.setOnClickListener(this);
        loan.setOnClickListener(this);
        project.setOnClickListener(this);
        calander.setOnClickListener(this);
    }

    /**
     * Posts one UserAccountRequest carrying the current user; the reply comes back through
     * onEventMainThread(UserAccountResponse). init, onResume and the first guide click all call
     * it, so posts can follow each other closely.
     */
    private void request() {
        if (loginAlready()) {
            // Nothing is posted when not logged in, so no UserAccountResponse response arrives and the views keep
            // their current text.
            EventBus.getDefault().post(new UserAccountRequest(getActivity()).ext(user()));
            Log.d("http", "UserCenterFrag request(),UserAccountRequest,time: " + Formatter.formatDateMinute(System.currentTimeMillis()));
        }
    }

    /**
     * Drops any reply within 1000 ms of the last one that passed. With replies at 5000, 5600 and
     * 6100 ms, the first passes, the second is dropped and leaves lastRequestTime at 5000, and the
     * third passes after 1100 ms. A reply that passes this check resets lastRequestTime even when
     * handleError then fails; only one that also carries data replaces result and rebinds.
     */
    public void onEventMainThread(UserAccountResponse response) {

        Log.d("http", "UserCenterFrag onEventMainThread(),UserAccountResponse,time: " + Formatter.formatDateMinute(System.currentTimeMillis()));
        currentRequestTime = System.currentTimeMillis();
        if (currentRequestTime - lastRequestTime < 1000) {// 防止重复处理
            return;
        }
        lastRequestTime = System.currentTimeMillis();
        if (handleError(response) && response.result != null && response.result.data != null) {
            result = (UserAccountResult) response.result.data;
            bindContentViewData(result);
        }
    }

    /**
     * Fills the arc and circle first, then the balance, interest and badge figures; with no inner
     * data only the state lookup runs and the screen keeps earlier values.
     */
    private void bindContentViewData(UserAccountResult result) {
        bindProgressViewData(result);
        if (result.data != null) {
            bindViewDataCommon(result.data);
        }
    }

    /**
     * UserAccountState.of picks one circle layout. INVEST_LEAVE_SOME_DAYS and the two NEW_USER
     * states point the arc's dot click at the money tab, and the two income states point it at the
     * repayment calendar. Any other state binds no circle text, but the arc and the date label are
     * still rebuilt.
     */
    private void bindProgressViewData(UserAccountResult result) {
        UserAccountState state = UserAccountState.of(result);
        if (result.data != null) {
            switch (state) {
                case INVEST_LEAVE_SOME_DAYS:
                    setClickArcPointToMoney();
                    bindViewDataDays(result.data);
                    break;
                case NEW_USER_WITHOUT_PACKAGE:
                    setClickArcPointToMoney();
                    bindViewDataNoPackage(result.data);
                    break;
                case NEW_USER_WITH_PACKAGE:
                    setClickArcPointToMoney();
                    bindViewDataPackage(result.data);
                    break;
                case INVEST_INCOME_THIS_MONTH:
                    setClickArcPointToCalendar();
                    bindViewDataIncome(result.data);
                    break;
                case INVEST_INCOME_FUTURE:
                    setClickArcPointToCalendar();
                    bindViewDataIncomeFuture(result.data);
                    break;
                default:
                    break;
            }

            buildArcProgressData(result.data);
            if (result.data.serverTime != null) {
                Date d = new Date(result.data.serverTime);
                calander.setText(String.valueOf(d.getMonth() + 1 + "/" + Formatter.formatDayNumber(d)));
            }

        }
    }

    private void setClickArcPointToCalendar() {
        // The dot listener is replaced on each bind, so the latest account state decides where a
        // dot click goes; every dot click also records account_redpoint.
        arc_progress.setonProgressPointClickListener(new ArcProgressbar.OnProgressPointClickListener() {

            @Override
            public void onProgressPointClick() {
                statisticsEvent(getActivity(),"account_redpoint");
                startCalanderActivity();
            }
        });
    }

    private void setClickArcPointToMoney() {
        arc_progress.setonProgressPointClickListener(new ArcProgressbar.OnProgressPointClickListener() {

            @Override
            public void onProgressPointClick() {
                statisticsEvent(getActivity(),"account_redpoint");
                startMoneyList();
            }
        });
    }

    /**
     * 展示老客户
     */
    private void showOldUserView() {
        // The two circle layouts share one place; after either show method exactly one of them is
        // visible.
        oldUserView.setVisibility(View.VISIBLE);
        newUserView.setVisibility(View.GONE);
    }

    /**
     * 展示新客户
     */
    private void showNewUserView() {
        oldUserView.setVisibility(View.GONE);
        newUserView.setVisibility(View.VISIBLE);
    }

    /**
     * 距离领取收益多天的客户
     */
    private void bindViewDataDays(UserAccount userAccount) {

        showNewUserView();
        circleNewTitle.setText("距您最后一次");
        circleNewTitleDes.setText("获取收益已过");
        circleNewBottom.setText("休息过后摩拳擦掌");
        circleNewBottomDes.setText("再来赚钱吧！");
        rateUnit.setVisibility(View.GONE);
        // With leaveDays present the rate text becomes the count plus 天, e.g. 12 gives "12天", and
        // the method stops. Without it the call goes on to bindViewDataNoPackage, which rewrites
        // all four caption texts and may show the rate unit again.
        if (userAccount.getLeaveDays() != null) {
            circleNewRate.setText(userAccount.getLeaveDays() + "天");
            return;
        }
        bindViewDataNoPackage(userAccount);
    }

    /**
     * 绑定优惠券数据，无优惠券时按无优惠券展示
     */
    private void bindViewDataPackage(UserAccount userAccount) {

        // Shows the existing-investor circle for the coupon; a missing coupon switches to the
        // new-user layout through bindViewDataNoPackage.
        showOldUserView();
        PackageInfo coupon = userAccount.getCoupon();
        if (coupon == null) {
            bindViewDataNoPackage(userAccount);
            return;
        }
        circleBottom.setVisibility(View.VISIBLE);
        circleInfo.setVisibility(View.VISIBLE);

        // The title and the bottom text are replaced only when the coupon supplies them, so an
        // empty couponTypeDisplay or useDescription leaves the text from an earlier bind.
        if (!TextUtils.isEmpty(coupon.couponTypeDisplay)) {
            circleTitle.setText("您有" + coupon.couponTypeDisplay + "(元)");
        }
        circleAmount.setText(Formatter.formatAmountTwoDecimals(coupon.amount));
        // endTime is read as epoch milliseconds and shown through Formatter.formatDate after 有效期至.
        circleInfo.setText("有效期至" + Formatter.formatDate(new Date(coupon.endTime)));
        if (!TextUtils.isEmpty(coupon.useDescription)) {
            circleBottom.setText(coupon.useDescription);
        }
    }

    /**
     * 无优惠券
     */
    private void bindViewDataNoPackage(UserAccount userAccount) {

        showNewUserView();
        circleNewTitle.setText("产品最高约定");
        circleNewTitleDes.setText("年化收益率");
        circleNewBottom.setText("财富怎能等待，");
        circleNewBottomDes.setText("现在就来投资吧！");
        if (userAccount.getMaxInterest() != null) {

            // The value is divided by 100 with long division, so the fraction is dropped: 1250
            // shows "12" and 1299 also shows "12". The rate unit is made visible only when a value
            // exists; otherwise it keeps its earlier visibility, which init sets to GONE.
            long maxInterest = userAccount.getMaxInterest().longValue();
            circleNewRate.setText(String.valueOf(maxInterest / 100));
            rateUnit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 本月月度回款
     */
    private void bindViewDataIncome(UserAccount userAccount) {

        showOldUserView();
        circleBottom.setVisibility(View.VISIBLE);
        circleInfo.setVisibility(View.VISIBLE);
        circleTitle.setText("本月回款总额(元)");
        if (userAccount.getMonthTotalIncome() != null) {
            circleAmount.setText(Formatter.formatAmountTwoDecimals(userAccount.getMonthTotalIncome().doubleValue()));
        }
        circleInfo.setText("本月已到账回款(元)");

        // The bottom line is the arrived part of this month's repayments, total minus unpaid: a
        // total of 1500.00 with 600.00 unpaid shows "900.00". It is written only when both values
        // exist; otherwise the old text stays.
        if (userAccount.getMonthUnpayIncome() != null && userAccount.getMonthTotalIncome() != null) {
            circleBottom.setText(Formatter.formatAmountTwoDecimals(userAccount.getMonthTotalIncome().doubleValue() - userAccount.getMonthUnpayIncome().doubleValue()));
        }
    }

    /**
     * 下一次回款
     */
    private void bindViewDataIncomeFuture(UserAccount userAccount) {

        showOldUserView();
        DailyRepaySummary nextRepayment = userAccount.getNextInvestRepayment();
        // With no next repayment only the layout switch happens, and the texts from an earlier
        // bind stay. With one, its date is read as epoch milliseconds, and the info and bottom
        // lines are emptied and hidden until bindViewDataIncome or bindViewDataPackage shows them
        // again.
        if (nextRepayment != null) {
            circleTitle.setText("您将于" + Formatter.formatDate(new Date(nextRepayment.date)) + "享受回款,预计回款总额(元)");
            if (nextRepayment.getTotalIncome() != null) {
                circleAmount.setText(Formatter.formatAmountTwoDecimals(nextRepayment.getTotalIncome().doubleValue()));
            }
            circleBottom.setText("");
            circleInfo.setText("");
            circleBottom.setVisibility(View.GONE);
            circleInfo.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定页面显示数据
     */
    private void bindViewDataCommon(UserAccount userAccount) {

        // Each figure is written only when its value is present, so a missing field keeps the text
        // from an earlier reply.
        if (userAccount == null) {
            return;
        }
        if (userAccount.getAccountBalance() != null) {
            availableAccount.setText(Formatter.formatAmountTwoDecimals(userAccount.getAccountBalance().doubleValue()));
        }
        if (userAccount.getMonthPaidInterest() != null) {
            mounthIncome.setText(Formatter.formatAmountTwoDecimals(userAccount.getMonthPaidInterest().doubleValue()));
        }
        if (userAccount.getMonthUnpayInterest() != null) {
            waiteIncome.setText(Formatter.formatAmountTwoDecimals(userAccount.getMonthUnpayInterest().doubleValue()));
        }
        // The badge hides at zero or below and caps its text at 99: 5 shows "5", 99 shows "99" and
        // 150 shows "99+".
        if (userAccount.getUnreadMsgCount() != null) {
            long N = userAccount.getUnreadMsgCount();
            if (N > 0) {
                newsRadios.setVisibility(View.VISIBLE);
                if (N > 99) {
                    N = 99;
                    newsRadios.setText(String.valueOf(N) + "+");
                } else {
                    newsRadios.setText(String.valueOf(N));
                }
            } else {
                newsRadios.setVisibility(View.GONE);
            }

        }
        // Same cap as the message badge, except the text is set before the badge is made visible.
        if (userAccount.getAvailableCouponCount() != null) {
            long N = userAccount.getAvailableCouponCount();
            if (N > 0) {
                if (N > 99) {
                    N = 99;
                    packageRadios.setText(String.valueOf(N) + "+");
                } else {
                    packageRadios.setText(String.valueOf(N));
                }
                packageRadios.setVisibility(View.VISIBLE);
            } else {
                packageRadios.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the arc model for the server's current month: start and end labels, today's
     * zero-based position, one point per day and today's repayment total. On the 15th of a 30-day
     * month count is 14 and entries holds 30 points. Without serverTime nothing is rebuilt and the
     * arc keeps its earlier model.
     */
    private void buildArcProgressData(UserAccount userAccount) {
        if (userAccount.getServerTime() != null) {
            long time = userAccount.getServerTime();
            Date date = new Date(time);
            int currentDay = date.getDate();
            int currentMonth = date.getMonth() + 1;
            int currentYear = date.getYear();
            int totalDay = getDaysByYearMonth(currentYear, currentMonth);
            DetailModel progressData = new DetailModel();
            // For March with 31 days, title gets "3/01" and subtitle gets "3/31".
            progressData.title = currentMonth + "/01";
            progressData.subtitle = currentMonth + "/" + totalDay;
            progressData.count = currentDay - 1; // 时间轴从0开始
            // date and status carry the lowercased device model and manufacturer, the same strings
            // passed to App.isSpecialPhone, not a calendar date.
            progressData.date = Build.MODEL.toLowerCase();
            progressData.status = Build.MANUFACTURER.toLowerCase();
            progressData.entries = getArcprogressPoints(currentDay, totalDay, userAccount);
            progressData.amount = getTodayIncome(currentDay, userAccount);
            arc_progress.setInfo(progressData);
        }
    }

    /**
     * 当天的回款总额
     */
    private double getTodayIncome(int date, UserAccount account) {
        // Matches repayments to the given day of month only, through getTimeDate. Each match
        // overwrites N, so when two entries fall on the same day the later one in the list wins;
        // no match or a null list gives 0.
        double N = 0;
        List<DailyRepaySummary> points = account.monthInvestRepayment;
        if (points != null) {
            for (DailyRepaySummary withDay : points) {
                int d = getTimeDate(withDay.getRepayDate());
                if (d == date) {
                    if (withDay.getTotalIncome() != null) {
                        N = withDay.getTotalIncome().doubleValue();
                    }
                }
            }
        }
        return N;
    }

    private DetailModel initArcProgressData() {
        // Fixed values that do not depend on the account: 30 points with indices 0..29. Index 5
        // has marked and past true, and index 25 has marked true and past false.
        DetailModel progressData = new DetailModel();
        progressData.title = "7/1";
        progressData.subtitle = "7/31";
        progressData.count = 25;
        progressData.amount = 36780.85;
        progressData.date = Build.MODEL.toLowerCase();
        progressData.status = Build.MANUFACTURER.toLowerCase();
        List<FlagModel> points = new ArrayList<FlagModel>();
        for (int i = 0; i < 30; i++) {
            FlagModel point = new FlagModel();
            point.level = i;
            if (i == 5) {
                point.marked = true;
                point.past = true;
            } else if (i == 25) {
                point.marked = true;
                point.past = false;
            } else {
                point.marked = false;
                point.past = false;
            }
            points.add(point);
        }
        progressData.entries = points;
        return progressData;
    }

    /**
     * Makes exactly totalDay points in day order and lets setPointInfo mark each one; currentDay
     * only decides whether a marked point is past or upcoming.
     */
    private List<FlagModel> getArcprogressPoints(int currentDay, int totalDay, UserAccount account) {
        List<FlagModel> points = new ArrayList<FlagModel>();

        List<DailyRepaySummary> withDays = account.monthInvestRepayment;
        // A null repayment list is treated as empty, so every point gets marked and past false.
        if (withDays == null) {
            withDays = new ArrayList<DailyRepaySummary>();
        }
        for (int i = 0; i < totalDay; i++) {
            FlagModel point = new FlagModel();
            // level is 1-based, e.g. a 30-day month gives 1..30, while i stays 0-based for
            // setPointInfo.
            point.level = i + 1;
            setPointInfo(point, withDays, i, currentDay);
            points.add(point);
        }
        return points;
    }

    /**
     * Turns epoch milliseconds into the day of month, 1 to 31, in the device's default time zone;
     * month and year are ignored, so repayments are matched by day number alone.
     */
    private int getTimeDate(long date) {
        return (new Date(date)).getDate();
    }

    /**
     * Looks for the first repayment whose day d gives d - 1 == i and stops there. A repayment on
     * or before currentDay counts as past: with currentDay 10, one on the 8th marks index 7 as
     * marked and past, and one on the 20th marks index 19 as marked but not past. A point with no
     * matching repayment stays unmarked.
     */
    private void setPointInfo(FlagModel point, List<DailyRepaySummary> withDays, int i, int currentDay) {
        point.marked = false;
        point.past = false;
        for (DailyRepaySummary withDay : withDays) {
            int d = getTimeDate(withDay.getRepayDate());
            if (d - 1 == i) { // 进度条的第N天从0开始
                point.marked = true;
                if (getTimeDate(withDay.getRepayDate()) <= currentDay) {
                    point.past = true;
                } else {
                    point.past = false;
                }
                break;
            }
            point.marked = false;
            point.past = false;
        }
    }

    /**
     * 获得一个月有多少天
     */
    public static int getDaysByYearMonth(int year, int month) {
        // month is 1-based and turned into Calendar's 0-based MONTH. The day is set to 1 and
        // rolled back by one; roll wraps inside the month without changing the month field, so the
        // result is the last day, e.g. month 4 gives 30.
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);
        a.roll(Calendar.DATE, -1);
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }

    @Override
    public void onClick(View v) {
        // One debounce shared by every button: a click within 1000 ms of the last accepted click
        // is dropped before BaseFrag.onClick runs.
        clickEndTime = System.currentTimeMillis();
        if (clickEndTime - clickStartTime < 1000) {// 防止重复点击
            return;
        }
        clickStartTime = System.currentTimeMillis();
        super.onClick(v);
        switch (v.getId()) {
            case R.id.login:
                Intent loginIntent = new Intent(getActivity(), Login_.class);
                loginIntent.putExtra("from", Base.FLAG_LOGIN_REQUEST_PERSONAL_CENTER);
                startActivity(loginIntent);
                break;
            case R.id.register:
                Intent registerIntent = new Intent(getActivity(), Register_.class);
                registerIntent.putExtra("from", Base.FLAG_LOGIN_REQUEST_PERSONAL_CENTER);
                startActivity(registerIntent);
                break;
            case R.id.tv_amount_date:
                startCalanderActivity();
                break;
            case R.id.btn_recharge:
                goToRecharge();
                break;
            case R.id.btn_withdraw:
                goToWithDraw();
                break;

            case R.id.btn_my_account:
                statisticsEvent(getActivity(),"account_asset_overview");
                Intent intent = new Intent(getActivity(), AccountTotalDetailActivity.class);
                if (result != null && result.data != null && result.data.serverTime != null && result.data.serverTime != 0) {// 传递服务器时间
                    intent.putExtra("serverTime", result.data.serverTime);
                }
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right, 0);
                break;

            case R.id.btn_loan:
                startActivity(new Intent(getActivity(), MyInvestRecord_.class));
                statisticsEvent(getActivity(),"account_records");
                getActivity().overridePendingTransition(R.anim.in_from_right, 0);
                break;

            case R.id.btn_my_project:
                startActivity(new Intent(getActivity(), FundingRecordNew.class));
                getActivity().overridePendingTransition(R.anim.in_from_right, 0);
                statisticsEvent(getActivity(),"account_myzc");
                break;

            case R.id.btn_invite:
                // 调用邀请好友
                inviteFriends();
                statisticsEvent(getActivity(), "myaccount_click_invite");
                break;

            case R.id.btn_red_package:

                startActivity(new Intent(getActivity(), RedPackageListActivity_.class));
                getActivity().overridePendingTransition(R.anim.in_from_right, 0);
                statisticsEvent(getActivity(),"red_packet_list");

                break;

            case R.id.btn_news:

                startActivity(new Intent(getActivity(), WebsiteNotification_.class));
                getActivity().overridePendingTransition(R.anim.in_from_right, 0);
                statisticsEvent(getActivity(), "notify_list");

                break;
            // The guide has two pages. The first accepted click shows page 2, reveals the main
            // view behind it and posts an account request; the next one hides the guide and stores
            // is_first_login_center as false, so getLoginView skips the guide from then on.
            case R.id.usercenter_guide:
                if (isClickedOnce) {
                    guideView.setVisibility(View.GONE);
                    if (SecurePrefs.getInstance(getActivity()).getBoolean("is_first_login_center", true)) {
                        SecurePrefs.getInstance(getActivity()).putBoolean("is_first_login_center", false);
                    }
                } else {
                    isClickedOnce = true;
                    guideView.setImageResource(R.drawable.usercenter_page_2);
                    centerMainView.setVisibility(View.VISIBLE);
                    request();
                }
                break;
            case R.id.switchserver:
                switchserver();
                break;

            default:
                break;
        }
    }

    void switchserver() {
        // Only reachable in debug builds, because getLoginView wires the button only in its
        // isDebug branch. Each menu item maps to one ServerUrl constant.
        PopupMenu popup = new PopupMenu(getActivity(), switchServer);
        popup.getMenuInflater().inflate(R.menu.popup, popup.getMenu());

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Every choice clears the access token of a stored user and saves the user before
                // the URL is switched.
                UserLoginExt user = user();
                switch (item.getItemId()) {

                    case R.id.production:
                        clearToken(user);
                        ServerUrl.switchTo(ServerUrl.URL_PRODUCTION, getActivity());
                        break;
                    case R.id.test:
                        clearToken(user);
                        ServerUrl.switchTo(ServerUrl.URL_TEST, getActivity());
                        break;
                    case R.id.beta:
                        clearToken(user);
                        ServerUrl.switchTo(ServerUrl.URL_BETA, getActivity());
                        break;
                    case R.id.mock_server:
                        clearToken(user);
                        ServerUrl.switchTo(ServerUrl.URL_MOCK_SERVER, getActivity());
                        break;
                    case R.id.cc:
                        clearToken(user);
                        ServerUrl.switchTo(ServerUrl.URL_CC, getActivity());
                        break;
                    case R.id.test2:
                        clearToken(user);
                        ServerUrl.switchTo(ServerUrl.URL_TEST_2, getActivity());
                        break;
                    case R.id.test3:
                        clearToken(user);
                        ServerUrl.switchTo(ServerUrl.URL_TEST_3, getActivity());
                        break;

                    default:
                        break;

                }
                // Any item, including one that matches no case, ends here: Login opens and the
                // host activity finishes, so the app continues from the login screen with whatever
                // server URL is now set.
                getActivity().startActivity(new Intent(getActivity(), Login_.class));
                getActivity().finish();
                return true;
            }
        });
        popup.show();
    }

    /**
     * 充值
     */
    private void goToRecharge() {
        // isWithdraw must be set before the request, because the bank card reply reads it to pick
        // the recharge branch.
        isWithdraw = false;
        statisticsEvent(getActivity(), "btn_recharge");
        requestUserBankCardInfo();
    }

    /**
     * 提现
     */
    private void goToWithDraw() {

        // Set before the request so the bank card reply goes on to startWithDraw.
        isWithdraw = true;
        statisticsEvent(getActivity(), "btn_withdraw");
        requestUserBankCardInfo();
    }

    /**
     * 邀请好友，未登录时先去登录
     */
    private void inviteFriends() {
        // When ClientInfo.getInstance().hasToken() is false, the login opens instead of checking upay.
        if (ClientInfo.getInstance().hasToken()) {
            requestToCheckUpayment();
        } else {
            AppNavigator.startLoginForTarget(getActivity(), null, -1);
        }
    }

    private void requestUserBankCardInfo() {
        // 查询绑卡状态
        CreateLoadingDlg(R.string.loading);
        // The loading dialog opens even when not logged in; it is closed by the UserBankCardInfoResponse response.
        if (loginAlready()) {

            EventBus.getDefault().post(new UserBankCardInfoRequest(getActivity()).ext(user()));
        }
    }

    /**
     * 提现功能
     */
    private void startWithDraw() {
        // Called from the bank card reply once info is set. An account on file starts the withdraw
        // flow at once with from=withdraw; an empty account asks for the agreement instead, and
        // doOrignalUpayLogic then picks between the bind-card notice and binding upay for
        // withdraw.
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(info.account)) {
            CardFlowManager.getInstance(getActivity()).start(FlowType.TYPE_WITHDRAW);
            bundle.putString("from", "withdraw");
            CardFlowManager.getInstance(getActivity()).proceed(bundle);
        } else {
            if (loginAlready()) {
                isOrignalUpayLogic = true;
                requestUpaymentAgreement();
            }
            // Opens even when no request is posted; it replaces the loadingDialog field after the
            // bank card handler dismissed the earlier dialog.
            CreateLoadingDlg(R.string.loading);
        }
    }

    public void onEventMainThread(UpaymentAgreementResponse response) {
        // Every UpaymentAgreementResponse response closes the current loading dialog, including the one opened after the
        // bank card response.
        loadingDialog.dismiss();
        // Only a resumed fragment acts on the reply. When not resumed, clearing isInviteFriends
        // keeps a later agreement reply from being taken as an invite check, while
        // isOrignalUpayLogic keeps its value.
        if (isOnResume()) {
            if (isInviteFriends) {
                doUpayCheck(response, (Base) getActivity());
                //兼容之前的逻辑
                if (isOrignalUpayLogic){
                    doOrignalUpayLogic(response);
                }
            } else {
                doOrignalUpayLogic(response);
            }
        } else {
            isInviteFriends = false;
        }
    }

    /**
     * Only posts the request; callers set isInviteFriends or isOrignalUpayLogic first, and those
     * flags decide how the reply is handled.
     */
    private void requestUpaymentAgreement() {
        EventBus.getDefault().post(new UpaymentAgreementRequest(getActivity()).ext(user()));
    }

    private void requestToCheckUpayment() {
        // Opens the loading dialog that the agreement handler dismisses, and marks the coming
        // reply as an invite check.
        CreateLoadingDlg(R.string.loading);
        isInviteFriends = true;
        requestUpaymentAgreement();
    }

    private void doOrignalUpayLogic(UpaymentAgreementResponse response) {
        // The flag is cleared first, so a later UpaymentAgreementResponse response runs this only if something sets the
        // flag again.
        boolean firstTry = isOrignalUpayLogic;
        isOrignalUpayLogic = false;
        // When the error check fails on the first response and the user is logged in, the agreement
        // is requested once more. Otherwise the data is used only when present.
        if (!handleError(response)) {
            if (loginAlready() && firstTry) {
                // The retry posts without setting isOrignalUpayLogic, so its reply runs here with
                // firstTry false and a second failure is not retried.
                requestUpaymentAgreement();
            }
        } else {
            // On success, with data and info both present: an account on file with invest true
            // clears to_bind_upayment and, for a recharge, checks the card in haveCardRecharge;
            // with invest false it clears the flag and goes to switchToRecharge. With no account,
            // a withdraw shows the bind-card notice (code 1) when invest is true or binds upay for
            // withdraw otherwise, and a recharge goes to switchToRecharge.
            Agreement data = (Agreement) response.result.data;
            if (data != null && info != null) {
                if (!TextUtils.isEmpty(info.account)) {
                    if (data.invest) {
                        Bundle bundle = new Bundle();
                        app().prefs.putBoolean("to_bind_upayment", false);
                        if (!isWithdraw) {
                            haveCardRecharge(bundle);
                        }
                    } else {
                        app().prefs.putBoolean("to_bind_upayment", false);
                        switchToRecharge(data);
                    }
                } else {
                    if (isWithdraw) {
                        Bundle bundle = new Bundle();
                        if (data.invest) {
                            showNotifyDlg(1, "重要提示", "请先绑定银行卡");
                        } else {
                            bindUpayWithDraw(bundle);
                        }
                    } else {// 充值
                        switchToRecharge(data);
                    }
                }
            }
        }
    }

    private void doUpayCheck(UpaymentAgreementResponse response, final Base base) {
        // Cleared before the error check, so a failed reply also ends the invite check; when
        // handleError fails no dialog is shown from here.
        isInviteFriends = false;
        if (handleError(response)) {
            Agreement agreement = (Agreement) response.result.data;
            // An opened payment account opens the invite page. Otherwise the user gets an OK/Cancel
            // dialog, and OK opens the payment account binding.
            if (agreement != null && agreement.isUpaymentAccountCreated()) {
                startInviteFriends();
            } else {
                // The dialog's title and message come from the label_sweet_tips_title and
                // label_invite_friends_tips_message string resources.
                ViewStyle builder = ViewStyle.create().setText(getString(R.string.label_sweet_tips_title)).setHint(getString(R.string.label_invite_friends_tips_message));
                base.showTitleMsgOkCancelDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.ok:
                                AppNavigator.openBindPaymentAccount(getActivity(), "");
                                base.hideTitleMsgOkCancelDialog();
                                break;
                            case R.id.cancel:
                                base.hideTitleMsgOkCancelDialog();
                                break;
                            default:
                                break;
                        }
                    }
                }, builder);
            }
        }
    }

    private void startInviteFriends() {
        Intent inviteFriendsIntent = buildInviteFriendsIntent();
        startActivity(inviteFriendsIntent);
    }

    private Intent buildInviteFriendsIntent() {
        String url = UrlUtil.getInviteH5Url();
        Intent intent = new Intent(getActivity(), WebInfo_.class);
        intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_INVITE_FRIENDS.getCode());
        // The invite page always gets is_upay_opend = true, because it opens only after a
        // opened payment account was seen.
        intent.putExtra("is_upay_opend", true);
        intent.putExtra("webview_inofo_url", url);
        return intent;
    }

    public void onEventMainThread(UserBankCardInfoResponse response) {
        // The bank card response is acted on only while resumed. The loading dialog is closed in
        // either case.
        loadingDialog.dismiss();
        if (isOnResume()) {
            if (handleError(response)) {
                UserBank bizCode = (UserBank) response.result.data;
                if (bizCode != null) {
                    // info is overwritten with bizCode.data before its null check, so a reply
                    // without data clears any earlier card info and nothing further starts.
                    info = bizCode.data;
                    if (info != null) {
                        // A withdraw goes on to startWithDraw; a recharge always waits for the
                        // agreement before a flow is picked.
                        if (isWithdraw) {
                            startWithDraw();
                        } else {
                            if (loginAlready()) {
                                isOrignalUpayLogic = true;
                                requestUpaymentAgreement();
                            }
                            // The second loading dialog stays up until the UpaymentAgreementResponse response closes it.
                            CreateLoadingDlg(R.string.loading);
                        }
                    }
                }
            }
        }
    }

    private void switchToRecharge(Agreement agreement) {
        Bundle bundle = new Bundle();
        // With invest set, the recharge binds directly. Otherwise the account, signAgreement and
        // isCapableRapidCard() pick one of four binding flows.
        if (agreement.invest) {
            bindRecharge(bundle);
        } else {
            if (info == null) {
                // dialog here is the notify dialog field, not loadingDialog.
                dialog.dismiss();
                return;
            }
            if (!TextUtils.isEmpty(info.account)) {
                if (info.signAgreement) {
                    bindUpayRecharge(bundle);
                } else {
                    if (info.isCapableRapidCard()) {
                        inSevenBindRecharge(bundle);
                    } else {
                        outSevenBindRecharge(bundle);
                    }
                }
            } else {
                bindAllRecharge(bundle);
            }
        }
    }

    /**
     * 7天内充值
     */
    final void inSevenRecharge(Bundle bundle) {
        // Starts the instant deposit flow with from=deposit; the code-2 notice reaches it when the
        // card is rapid-capable.
        CardFlowManager.getInstance(getActivity()).start(FlowType.TYPE_INSTANT_DEPOSIT);
        bundle.putString("from", "deposit");
        CardFlowManager.getInstance(getActivity()).proceed(bundle);
    }

    /**
     * 已绑卡充值
     */
    private void haveCardRecharge(Bundle bundle) {
        // A card with a signed agreement goes straight to the deposit flow, carrying info as
        // user_bank_info. Otherwise the code-2 notice names the card by its last four characters,
        // and its done button then starts the instant or change deposit flow.
        if (info.signAgreement) {
            CardFlowManager.getInstance(getActivity()).start(FlowType.TYPE_DEPOSIT);
            bundle.putSerializable("user_bank_info", info);
            bundle.putString("from", "deposit");
            CardFlowManager.getInstance(getActivity()).proceed(bundle);
        } else {
            showNotifyDlg(2, "重要提示!", "您尾号为" + getLastCardNum(info.account) + "的银行卡为提现卡，若需快捷充值，请升级为快捷卡。");
        }
    }

    private String getLastCardNum(String account) {
        {
            // Returns the last four characters, e.g. an account ending in 1234 gives "1234".
            return account.substring(account.length() - 4, account.length());
        }
    }

    /**
     * Builds a full-screen notice with a title, a message and one done button, stores it in dialog
     * and shows it. Each call replaces the dialog field, so the done handler dismisses whichever
     * notice was created last. Callers in this class pass code 1 for the bind-card notice and 2
     * for the card upgrade notice.
     */
    private void showNotifyDlg(final int code, String title, String message) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dlg_user_center_notify, null);
        TextView done = (TextView) view.findViewById(R.id.done);
        TextView tvTitle = (TextView) view.findViewById(R.id.title);
        TextView tvInfo = (TextView) view.findViewById(R.id.success_info);

        tvTitle.setText(title);
        tvInfo.setText(message);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Code 0 repeats the recharge/withdraw binding choice and code 1 binds a card for
                // withdraw only. Any other code picks instant or change deposit by isCapableRapidCard().
                if (code == 0) {
                    if (isWithdraw) {// 提现代付
                        Bundle bundle = new Bundle();
                        bindUpayWithDraw(bundle);

                    } else {
                        if (info == null) {
                            dialog.dismiss();
                            return;
                        }

                        if (!TextUtils.isEmpty(info.account)) {
                            if (info.signAgreement) {
                                Bundle bundle = new Bundle();
                                bindUpayRecharge(bundle);
                            } else {
                                if (info.isCapableRapidCard()) {
                                    Bundle bundle = new Bundle();
                                    inSevenBindRecharge(bundle);
                                } else {
                                    Bundle bundle = new Bundle();
                                    outSevenBindRecharge(bundle);
                                }
                            }

                        } else {
                            Bundle bundle = new Bundle();
                            bindAllRecharge(bundle);
                        }

                    }
                } else {
                    if (code == 1) {// 跳转银行卡
                        if (isWithdraw) {
                            bindCardWithdraw();
                        }
                    } else {// 弹出信息
                        if (info != null) {
                            Bundle bundle = new Bundle();
                            if (info.isCapableRapidCard()) {
                                inSevenRecharge(bundle);
                            } else {
                                outSevenRecharge(bundle);
                            }
                        }
                    }
                }
                dialog.dismiss();
            }
        });

        dialog = new Dialog(getActivity(), R.style.Dialog);
        dialog.setCancelable(true);
        dialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
    }


    final void startCalanderActivity() {
        // Records account_repayment_calendar on each open, whether it came from the date label or
        // an arc dot click.
        statisticsEvent(getActivity(), "account_repayment_calendar");
        Intent intent = new Intent(getActivity(), AssetsCalendarActivity_.class);
        if (result == null || result.data == null || result.data.serverTime == null || result.data.serverTime == 0) {// 如果没有获取到服务器时间就传递本地时间
            intent.putExtra("show_date", System.currentTimeMillis());
        } else {
            intent.putExtra("show_date", result.data.serverTime);
        }
        startActivity(intent);
    }

    final void startMoneyList() {

        Intent intent = new Intent(getActivity(), Main_.class);
        // FLAG_ACTIVITY_SINGLE_TOP reuses a Main_ already on top of the task instead of stacking a
        // new one; in that case the tab extra arrives through onNewIntent.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle bundle = new Bundle();
        // The money tab is selected when Main opens.
        bundle.putInt(Main.TAB_SELECTED_INDEX, Main.PAGE_INDEX_MONEY);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void bindRecharge(Bundle bundle) {

        // Binding deposit flow with from=deposit, chosen by switchToRecharge when the agreement
        // has invest set.
        CardFlowManager.getInstance(getActivity()).start(FlowType.TYPE_BIND_DEPOSIT);
        bundle.putString("from", "deposit");
        CardFlowManager.getInstance(getActivity()).proceed(bundle);
    }

    final void bindCardWithdraw() {

        // Starts the bind-withdraw card flow with an empty bundle; only the code-1 notice calls
        // it, and only while isWithdraw is true.
        CardFlowManager.getInstance(getActivity()).start(FlowType.TYPE_BIND_WITHDRAW);
        Bundle bundle = new Bundle();
        CardFlowManager.getInstance(getActivity()).proceed(bundle);
    }

    final void bindUpayRecharge(Bundle bundle) {

        // The bundle argument is replaced by a new empty Bundle before proceed, so nothing a
        // caller put in it is passed on; bindUpayWithDraw, bindAllRecharge, inSevenBindRecharge
        // and outSevenBindRecharge do the same.
        CardFlowManager.getInstance(getActivity()).start(FlowType.TYPE_BIND_UPAY_DEPOSIT);
        bundle = new Bundle();
        CardFlowManager.getInstance(getActivity()).proceed(bundle);
    }

    final void bindUpayWithDraw(Bundle bundle) {

        CardFlowManager.getInstance(getActivity()).start(FlowType.TYPE_BIND_UPAY_WITHDRAW);
        bundle = new Bundle();
        CardFlowManager.getInstance(getActivity()).proceed(bundle);
    }

    final void bindAllRecharge(Bundle bundle) {

        // Chosen on the recharge side when info.account is empty.
        CardFlowManager.getInstance(getActivity()).start(FlowType.TYPE_BIND_UPAY_BIND_DEPOSIT);
        bundle = new Bundle();
        CardFlowManager.getInstance(getActivity()).proceed(bundle);
    }

    final void outSevenRecharge(Bundle bundle) {
        // Change deposit flow with from=deposit, chosen by the code-2 notice when
        // isCapableRapidCard() is false.
        CardFlowManager.getInstance(getActivity()).start(FlowType.TYPE_CHANGE_DEPOSIT);
        bundle.putString("from", "deposit");
        CardFlowManager.getInstance(getActivity()).proceed(bundle);
    }

    final void inSevenBindRecharge(Bundle bundle) {

        // Picked when an account exists without a signed agreement and the card is rapid-capable;
        // outSevenBindRecharge covers the same case when it is not.
        CardFlowManager.getInstance(getActivity()).start(FlowType.TYPE_BIND_UPAY_INSTANT_DEPOSIT);
        bundle = new Bundle();
        CardFlowManager.getInstance(getActivity()).proceed(bundle);
    }

    final void outSevenBindRecharge(Bundle bundle) {

        CardFlowManager.getInstance(getActivity()).start(FlowType.TYPE_BIND_UPAY_CHANGE_DEPOSIT);
        bundle = new Bundle();
        CardFlowManager.getInstance(getActivity()).proceed(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // releaseAll runs on every resume, including the return from any card flow screen, before
        // the login state is checked again and the account requested again.
        CardFlowManager.getInstance(getActivity()).releaseAll();

        getLoginView();
        request();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Non-special phones reset the arc on pause, matching what setOnResume(false) does for
        // them.
        if(!App.getInstance().isSpecialPhone(Build.MANUFACTURER.toLowerCase(), Build.MODEL.toLowerCase())){// 按机型决定初始化时机
            if (arc_progress != null) {
                arc_progress.resetProgress();
            }
        }
    }

    public void setReddotVisible(boolean show, int operation) {
        // 声明的空函数
    }

}
