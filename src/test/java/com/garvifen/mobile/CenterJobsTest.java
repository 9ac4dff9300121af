package com.garvifen.mobile;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvifen.mobile.act.impl.AmountCalendar;
import com.garvifen.mobile.act.impl.ChangeCardActivity_;
import com.garvifen.mobile.act.impl.WebsiteNotification_;
import com.garvifen.mobile.act.view.MsgCenterActivity;
import com.garvifen.mobile.act.impl.BindCardActivity_;
import com.garvifen.mobile.act.impl.BindPaymentFromCardActivity_;
import com.garvifen.mobile.act.impl.ConfirmAgreement_;
import com.garvifen.mobile.act.impl.AmountCalendar_;
import com.garvifen.mobile.act.impl.InvestRecordDetailActivity_;
import com.garvifen.mobile.act.impl.InstantAgreementActivity_;
import com.garvifen.mobile.act.impl.Main_;
import com.garvifen.mobile.act.impl.RedPackageListActivity_;
import com.garvifen.mobile.act.impl.RechargeActivity_;
import com.garvifen.mobile.act.impl.RepaymentPlan_;
import com.garvifen.mobile.act.impl.Settings_;
import com.garvifen.mobile.act.impl.UpayAgreementActivity_;
import com.garvifen.mobile.act.impl.WithDrawActivity_;
import com.garvifen.mobile.bankcard.datamodel.DMRbindCardSubmit;
import com.garvifen.mobile.bankcard.datamodel.DMRsendBindCardCode;
import com.garvifen.event.request.CreateCreditAssignRequest;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.activity.AccountDetailActivity_;
import com.garvifen.mobile.center.activity.AccountTotalDetailActivity;
import com.garvifen.mobile.center.activity.AvailableBalanceActivity;
import com.garvifen.mobile.center.activity.MyInvestRecord_;
import com.garvifen.mobile.center.activity.MyPolicyActivity;
import com.garvifen.mobile.center.activity.TakePhotoPopup;
import com.garvifen.mobile.center.activity.TopInsuredActivity;
import com.garvifen.mobile.center.activity.TopInsuredAddActivity;
import com.garvifen.mobile.center.activity.UserInfoActivity;
import com.garvifen.mobile.center.fragment.AccountYesterdayIncomeFragment;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.datamodel.DMRcreditAssignSmsResult;
import com.garvifen.mobile.common.datamodel.DMRpublicKeyH5;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.act.impl.WebInfo_;
import com.garvifen.mobile.act.workflows.RechargeFlowManager;
import com.garvifen.mobile.bank.CardFlowFactory;
import com.garvifen.mobile.util.CalendarUtil;
import com.garvifen.mobile.bank.CardFlowManager;
import com.garvifen.mobile.bankcard.activity.BindCardNewActivity;
import com.garvifen.mobile.bankcard.activity.SelectBankActivity;
import com.garvifen.mobile.coupon.activity.ChooseCouponListActivity_;
import com.garvifen.mobile.coupon.datamodel.DMCouponTicket;
import com.garvifen.mobile.p2p.model.DMRTransferBuyResponse;
import com.garvifen.mobile.p2p.view.RechargeWithdrawActivity;
import com.garvifen.mobile.server.RestServer_;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.validation.ValidateManager;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Scanner;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;
import server.P2pCalls;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user centre's jobs (Main's tab 3) for the signed-in seeded user, against the stand-in backend: assets, invest
 * records, fund flow, bank cards, recharge and withdraw, coupons, policies.
 */
@RunWith(RobolectricTestRunner.class)
public class CenterJobsTest {

    private StubServer server;
    private ServiceController<RestServer_> rest;

    @Before
    public void signedIn() throws Exception {
        server = Start.standIn();
        // Process-wide singletons that the app keeps for its life, made again for this test's Application.
        reset(CardFlowManager.class, "instance");
        reset(ValidateManager.class, "instance");
        Start.signIn();
        // The request service that the first screen asked for (Base.onCreate starts it): the screens' EventBus
        // requests go through it.
        Application app = RuntimeEnvironment.getApplication();
        Intent service;
        do { // the stock part's binder pool service may have started first
            service = shadowOf(app).getNextStartedService();
        } while (service != null && !RestServer_.class.getName().equals(service.getComponent().getClassName()));
        assertNotNull(service);
        rest = Robolectric.buildService(RestServer_.class, service).create().startCommand(0, 1);
    }

    @After
    public void stop() throws Exception {
        rest.destroy();
        Start.stop(server);
    }

    @Test
    public void userInfoFromSettingsShowsTheMaskedMobile() throws Exception {
        Main_ main = centreTab();
        Start.tap(main.findViewById(R.id.title_user_center_settings));
        Activity settings = open(next(main, Settings_.class));
        Start.tap(settings.findViewById(R.id.rlUserInfo));
        Activity info = open(next(settings, UserInfoActivity.class));
        assertEquals("138****0000", ((TextView) info.findViewById(R.id.phone).findViewById(R.id.right)).getText().toString());
        assertTrue(info.findViewById(R.id.address_manager).findViewById(R.id.rightIcon).isShown());
        // Tapping the head offers to take or pick a photo.
        Start.tap(info.findViewById(R.id.iv_user_head));
        PopupWindow photo = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(photo instanceof TakePhotoPopup && photo.isShowing());
    }

    @Test
    public void messageDotShowsTheUnreadNoticesUntilTheyAreRead() throws Exception {
        Main_ main = centreTab();
        Start.waitFor(shown(main.findViewById(R.id.red_point)));
        // The message centre's website notifications: shown, and so read.
        Start.tap(main.findViewById(R.id.title_user_center_card));
        Start.tap(open(next(main, MsgCenterActivity.class)).findViewById(R.id.notification));
        Start.waitForText(open(next(main, WebsiteNotification_.class)), "注册成功");
        Main_ again = centreTab();
        balanceShownInCentre();
        assertEquals(View.GONE, again.findViewById(R.id.red_point).getVisibility());
    }

    @Test
    public void assetsShowTheUsersFigures() throws Exception {
        Main_ main = centreTab();
        final View centre = main.findViewById(R.id.user_center_balance_asset_lv);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Start.findText(centre.getRootView(), "16,528.60") != null;
            }
        });
        // The total under its label; the dollar figure the code fills beside a label of its own.
        assertNotNull(Start.shownText(main.findViewById(R.id.top_view), "总资产(元)"));
        TextView dollars = (TextView) main.findViewById(R.id.user_center_asset_tv);
        assertEquals("4,000.00", dollars.getText().toString());
        assertNotNull(Start.findText((View) dollars.getParent(), "海外资产(美元)"));
        Start.tap(main.findViewById(R.id.top_view));
        Activity detail = open(next(main, AccountTotalDetailActivity.class));
        final View total = detail.findViewById(R.id.regalur_view);
        // 定期 holds the loan invest, 网贷 the inc-finance one (W4001); the total above counts both.
        Start.waitFor(text((TextView) total.findViewById(R.id.amount), "5,000.00"));
        assertEquals("3,000.00", amountOf(detail, R.id.inc_finance_view));
        assertEquals("6,528.60", amountOf(detail, R.id.fund_view));
        assertEquals("2,000.00", amountOf(detail, R.id.balance_view));
        // Each row's share of the total: 网贷 its own, 余额 the balance's.
        assertEquals("18.15%", shareOf(detail, R.id.inc_finance_view));
        assertEquals("12.1%", shareOf(detail, R.id.balance_view));
        assertNotNull(Start.findText(detail.getWindow().getDecorView(), "1.86"));
        // The yesterday income line marks its last day on load, the marker centred above the point.
        LineChart line = null;
        for (Fragment page : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            if (page instanceof AccountYesterdayIncomeFragment) {
                line = (LineChart) page.getView().findViewById(R.id.income_line_cahrt);
            }
        }
        Start.idle(2);
        final float[] point = new float[2];
        final List<String> moves = new ArrayList<>();
        line.draw(new Canvas(Bitmap.createBitmap(line.getWidth(), line.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                point[0] = cx;
                point[1] = cy;
            }

            @Override
            public void translate(float dx, float dy) {
                moves.add(Math.round(dx) + "," + Math.round(dy));
                super.translate(dx, dy);
            }
        });
        Field markerView = Chart.class.getDeclaredField("markerView");
        markerView.setAccessible(true);
        View marker = (View) markerView.get(line);
        assertTrue(moves.contains(Math.round(point[0] - marker.getWidth() / 2) + "," + Math.round(point[1] - marker.getHeight())));
        // The balance row opens the account detail on its balance page.
        Start.tap(detail.findViewById(R.id.balance_view));
        Activity account = open(next(main, AccountDetailActivity_.class));
        Start.waitFor(text((TextView) account.findViewById(R.id.hold_view).findViewById(R.id.amount), "2,000.00"));
    }

    @Test
    public void fundRowOfTheTotalAssetsOpensTheFundAccount() throws Exception {
        Main_ main = centreTab();
        Start.tap(main.findViewById(R.id.top_view));
        Start.tap(open(next(main, AccountTotalDetailActivity.class)).findViewById(R.id.fund_view));
        // The fund page: the cash account and the holdings at the latest net values (the fund part of the store).
        Activity fund = open(next(main, AccountDetailActivity_.class));
        Start.waitForText(fund, "5,000.00");
        assertNotNull(Start.findText(fund.getWindow().getDecorView(), "1,528.60"));
    }

    @Test
    public void insuranceRowOpensTheCurrentAndInsuranceAccountPages() throws Exception {
        Main_ main = centreTab();
        Start.tap(main.findViewById(R.id.top_view));
        Start.tap(open(next(main, AccountTotalDetailActivity.class)).findViewById(R.id.insurance_view));
        // The insurance current account's assets, and beside it the held policies' principal.
        Activity account = open(next(main, AccountDetailActivity_.class));
        Start.waitForText(account, "5,036.50");
        Start.waitForText(account, "10,000.00");
    }

    @Test
    public void flowTabsListTheUsersRecordsOfEachArea() throws Exception {
        // The user invests 300.00 in L1001 on its buy page.
        investOn("/staticInvest/L1001", "80,000.00", "300", "L1001", 79700);
        Main_ main = centreTab();
        Start.tap(main.findViewById(R.id.user_center_tranction_detail_ly));
        Activity flow = open(next(main, AmountCalendar_.class));
        // 定期 lists it among the user's loan invests; the inc-finance one (W4001) is 网贷's alone.
        Start.waitFor(rowShown(flow, "稳盈宝3个月 L1001"));
        assertNotNull(row(flow, "稳盈宝3个月 L1001", "-300.00元"));
        assertNotNull(row(flow, "稳盈宝12个月 L1002", "-5,000.00元"));
        assertNull(Start.shownText(flow.getWindow().getDecorView(), "稳定理财 W4001"));
        // Each tab lists what the store keeps for its area: the current account's earnings, the inc-finance invest,
        // the held policy, the annuity, the protection policy paid, the fund buy, the overseas order, the stock
        // bought, the paid pledge.
        Object[][] tabs = {{AmountCalendar.INDEX_CURRENT, "到账收益"}, {AmountCalendar.INDEX_NETLOAN, "稳定理财 W4001"},
                {AmountCalendar.INDEX_INSURANCE, "稳盈两全B款"}, {AmountCalendar.INDEX_ANNUITY, "福寿年金保险"},
                {AmountCalendar.INDEX_INSURE, "安心意外险"}, {AmountCalendar.INDEX_FUND, "沪深300指数", flow.getString(R.string.fund_ordinary)},
                {AmountCalendar.INDEX_ABROAD, "美国地产抵押B2"}, {AmountCalendar.INDEX_STOCK, "苹果"},
                {AmountCalendar.INDEX_CROW, "山区小画家助学计划"}};
        for (final Object[] tab : tabs) {
            tapTab(flow, (Integer) tab[0]);
            if (tab.length > 2) { // the page's own tab of that kind of record
                Start.waitFor(listed(flow, (String) tab[2]));
                Start.tap(Start.shownText(flow.getWindow().getDecorView(), (String) tab[2]));
            }
            Start.waitFor(listed(flow, (String) tab[1]));
        }
        // the policies are asked for by pages, the first one first
        assertTrue(server.calls().toString().matches(".*mypolicies\\?[^,]*\\bpage=1\\b.*"));
    }

    @Test
    public void investRecordsListTheUsersInvestmentsAndTheirRepayments() throws Exception {
        Main_ main = centreTab();
        // H7001 (one period of 12 repaid) bought two months ago: its second period, 33.33 of interest, is due this month
        java.util.Calendar bought = java.util.Calendar.getInstance();
        bought.add(java.util.Calendar.MONTH, -2);
        server.store().userForToken(App.getInstance().getToken()).account.getAsJsonObject("p2p").getAsJsonArray("invests")
                .get(0).getAsJsonObject().addProperty("submitTime", bought.getTimeInMillis());
        final RecyclerView products = (RecyclerView) main.findViewById(R.id.user_center_rv);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return products.getChildCount() > 0;
            }
        });
        Start.tap(products.getChildAt(0));
        Activity records = open(next(main, MyInvestRecord_.class));
        final ListView list = ((PullToRefreshListView) records.findViewById(R.id.refreshView)).getRefreshableView();
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() == list.getHeaderViewsCount() + 1;
            }
        });
        Start.waitFor(rowShown(records, "稳盈宝12个月 L1002"));
        // the header: what of the held invests is due this month, and what of it is repaid
        Start.waitFor(text((TextView) records.findViewById(R.id.rightValue), "33.33"));
        assertEquals(records.getString(R.string.total_month_payment), ((TextView) records.findViewById(R.id.rightLabel)).getText().toString());
        assertEquals("0.00", ((TextView) records.findViewById(R.id.leftValue)).getText().toString());
        View first = row(records, "稳盈宝12个月 L1002", "收益中");
        assertNotNull(first);
        // its principal and its periods repaid, each beside its label
        assertNotNull(Start.findText((View) Start.findText(first, "5,000.00").getParent(), records.getString(R.string.label_principal)));
        assertNotNull(Start.findText((View) Start.findText(first, "/12").getParent(), records.getString(R.string.label_repay_progress)));
        Start.tap(first.findViewById(R.id.view_contract));
        Activity detail = open(next(main, InvestRecordDetailActivity_.class));
        final ListView plan = (ListView) detail.findViewById(R.id.listView);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return plan.getAdapter().getCount() == 1 + 12;
            }
        });
        Start.waitFor(rowShown(detail, "已还1/12期"));
        assertNotNull(row(detail, "+33.33", "已还款"));
        // the last month, below: the plan scrolled as a user scrolls it
        assertTrue(containsText(Start.showRow(detail.getWindow().getDecorView(), "5,033.33"), "未到期"));

        // Put up for transfer at 1% off (the P2P part's transfer screen does it: P2pJobsTest), and part of it bought by
        // another user, the invest shows on the 已转让 tab: part transferred, what of it is sold and left, the price to
        // the principal, the sale's day; and its contract. An invest put up and not sold at all is not listed.
        transfer("H7001", "0.010");
        transfer("H7002", "0.010");
        anotherUserBuys(server.area(P2pCalls.class).transferOf(Start.MOBILE, "H7001"), 1000);
        Start.tap(products.getChildAt(0));
        Activity again = open(next(main, MyInvestRecord_.class));
        Start.tap(again.findViewById(R.id.assignMiddleContent));
        Start.waitFor(rowShown(again, "部分转让"));
        View assigned = row(again, "部分转让", "稳盈宝12个月 L1002");
        // each figure under its caption
        assertNotNull(Start.findText((View) Start.findText(assigned, "1,000.00").getParent(), "已转让(元)"));
        assertNotNull(Start.findText((View) Start.findText(assigned, "3,950.00").getParent(), "待转让(元)"));
        assertNotNull(Start.findText((View) Start.findText(assigned, "99.0").getParent(), "转让系数(%)"));
        assertTrue(containsText(assigned, Formatter.formatYmdDate(new Date())));
        assertNull(Start.shownText(again.getWindow().getDecorView(), "稳定理财 W4001"));
        Start.tap(assigned.findViewById(R.id.view_contract));
        assertEquals("H7001", next(main, InvestRecordDetailActivity_.class).getStringExtra("investid"));
        // the seller is paid 1,000.00 less the 0.5% fee, and holds 5,000.00 less the principal sold (1,000.00 × 5,000.00 ÷ 4,950.00)
        assertEquals(new BigDecimal("2995.00"), balanceShownInCentre());
        Start.waitForText(centreTab(), "持有 3,989.90");
        // the rest bought, it is sold out: held no more, the plate counts no invest earning
        anotherUserBuys(server.area(P2pCalls.class).transferOf(Start.MOBILE, "H7001"), 3950);
        Start.waitForText(centreTab(), "收益中 0 笔");
        // each sale in the seller's 交易明细, on the 定期 page's 债权转让 tab: what was bought, and the fee
        Start.tap(main.findViewById(R.id.user_center_tranction_detail_ly));
        Activity flow = open(next(main, AmountCalendar_.class));
        Start.waitFor(rowShown(flow, "-5,000.00元"));
        Start.tap(Start.shownText(flow.getWindow().getDecorView(), flow.getString(R.string.asset_flow_title_zhaizhuan)));
        // each row read once it is shown: the page slides in while its rows come with the reply
        assertTrue(containsText(Start.showRow(flow.getWindow().getDecorView(), "+3,950.00元"), "债权转让"));
        assertTrue(containsText(Start.showRow(flow.getWindow().getDecorView(), "-19.75元"), "转让手续费"));
        assertTrue(containsText(Start.showRow(flow.getWindow().getDecorView(), "+1,000.00元"), "债权转让"));
        assertTrue(containsText(Start.showRow(flow.getWindow().getDecorView(), "-5.00元"), "转让手续费"));
    }

    @Test
    public void fundFlowListsTheRecordsOfEachKind() throws Exception {
        Main_ main = centreTab();
        Start.tap(main.findViewById(R.id.user_center_tranction_detail_ly));
        final Activity flow = open(next(main, AmountCalendar_.class));
        // The regular tab: one list per kind of record (invested, repaid, ...).
        Start.waitFor(rowShown(flow, "-5,000.00元"));
        assertNotNull(row(flow, "-5,000.00元", "投资"));
        Start.tap(Start.shownText(flow.getWindow().getDecorView(), flow.getString(R.string.asset_flow_title_touzi_huankuan)));
        Start.waitFor(rowShown(flow, "+33.33元"));
        assertNotNull(row(flow, "+33.33元", "回款"));
        // The fund tab: the cash account's records, from the user's cash trades.
        tapTab(flow, AmountCalendar.INDEX_FUND);
        Start.waitFor(rowShown(flow, "现金宝存入"));
        assertNotNull(row(flow, "现金宝存入", "+5000.00元"));
    }

    @Test
    public void couponsShowTheUsersRedPacketsAndOneIsChosenForAnInvestment() throws Exception {
        Main_ main = centreTab();
        Start.tap(main.findViewById(R.id.user_center_intrest_ly));
        // The centre's red packets: the H5 coupon page of the stand-in's H5 host.
        Activity packets = open(next(main, RedPackageListActivity_.class));
        assertEquals(server.baseUrl() + "h5/user/coupons/REBATE",
                shadowOf((WebView) packets.findViewById(R.id.webView)).getLastLoadedUrl());

        // Choosing a coupon for an investment (the buy screen opens the list with its loan and amount): those the
        // amount reaches.
        Intent choose = new Intent(main, ChooseCouponListActivity_.class);
        choose.putExtra("choose_coupon_loadid", "L1001");
        choose.putExtra("choose_coupon_amount", "2000");
        Activity coupons = open(choose);
        Start.waitFor(rowShown(coupons, "加息券"));
        assertNull(row(coupons, "返现券", ""));
        choose.putExtra("choose_coupon_amount", "6000");
        coupons = open(choose);
        Start.waitFor(rowShown(coupons, "返现券"));
        assertNotNull(row(coupons, "加息券", "满1000元可用"));
        Start.tapRow(coupons.getWindow().getDecorView(), "返现券");
        assertTrue(coupons.isFinishing());
        DMCouponTicket chosen = (DMCouponTicket) shadowOf(coupons).getResultIntent().getSerializableExtra("coupon_ticket_object");
        assertEquals("C5001", chosen.getId());
    }

    @Test
    public void policiesListAndInsuredPersonsAreAddedAndDeleted() throws Exception {
        Main_ main = centreTab();
        AppNavigator.openMyPolicy(main);
        // The policies, one tab per state: the one to be paid offers to pay, the issued one says so.
        Activity policies = open(next(main, MyPolicyActivity.class));
        Start.waitFor(rowShown(policies, "住院医疗险"));
        assertNotNull(row(policies, "住院医疗险", "去支付"));
        Start.tap(Start.shownText(policies.getWindow().getDecorView(), policies.getString(R.string.mypolicy_yichudan)));
        Start.waitFor(rowShown(policies, "安心意外险"));
        assertNotNull(row(policies, "安心意外险", "已出单"));

        // The insured persons (the title bar's right text): add one, then delete it.
        Start.tap(Start.findText(policies.getWindow().getDecorView(), policies.getString(R.string.mypolicy_top_contacts)));
        Intent insuredList = next(main, TopInsuredActivity.class);
        Activity insureds = open(insuredList);
        Start.waitFor(rowShown(insureds, "演示用户"));
        Start.tap(insureds.findViewById(R.id.add_addinsrued_btn));
        Activity add = open(next(main, TopInsuredAddActivity.class));
        Start.type(add.findViewById(R.id.add_contacts_name_ed), "李四");
        pick(add, R.id.add_contacts_relation);
        assertNotNull(Start.shownText(add.findViewById(R.id.add_contacts_card), "证件类型"));
        pick(add, R.id.add_contacts_card);
        Start.type(add.findViewById(R.id.add_contacts_card_ed), "110101199003071233");
        Start.tap(Start.shownText(add.getWindow().getDecorView(), "确定添加"));
        Start.waitFor(finishing(add));
        insureds = open(insuredList);
        Start.waitFor(rowShown(insureds, "李四"));
        assertNotNull(row(insureds, "李四", "110101199003071233"));

        Start.tap(row(insureds, "李四", "").findViewById(R.id.bt_topinsured_delet));
        Start.tap(dialogShowing(insureds.getString(R.string.mypolicy_top_delete_contacts)).findViewById(R.id.ok));
        final String deleted = insureds.getString(R.string.mypolicy_top_delete_contacts_success);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return deleted.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        Activity after = open(insuredList);
        Start.waitFor(rowShown(after, "演示用户"));
        assertNull(row(after, "李四", ""));
    }

    @Test
    public void policiesAreListedOnceWhenTheUserComesBackToThem() throws Exception {
        Main_ main = centreTab();
        AppNavigator.openMyPolicy(main);
        ActivityController<MyPolicyActivity> screen = Robolectric.buildActivity(MyPolicyActivity.class, next(main, MyPolicyActivity.class)).setup();
        Activity policies = screen.get();
        Start.waitFor(rowShown(policies, "住院医疗险"));
        int rows = Start.shownRows(policies.getWindow().getDecorView(), "住院医疗险").size();
        // The user leaves the page and comes back: it loads the policies again, in place of those shown.
        final int calls = server.calls().size();
        screen.pause().stop().restart().start().resume();
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.calls().size() > calls;
            }
        });
        Start.idle(2);
        Start.draw(policies);
        assertEquals(rows, Start.shownRows(policies.getWindow().getDecorView(), "住院医疗险").size());
    }

    @Test
    public void insuredPersonsAreListedOnceOnReturningToTheirList() throws Exception {
        Main_ main = centreTab();
        AppNavigator.openMyPolicy(main);
        Activity policies = open(next(main, MyPolicyActivity.class));
        Start.tap(Start.findText(policies.getWindow().getDecorView(), policies.getString(R.string.mypolicy_top_contacts)));
        ActivityController<TopInsuredActivity> insureds = Robolectric.buildActivity(TopInsuredActivity.class,
                next(main, TopInsuredActivity.class)).setup();
        Start.waitFor(rowShown(insureds.get(), "演示用户"));
        // the user leaves the list (to add one, say) and comes back to it: it is loaded again, not added to
        insureds.pause().stop().restart().start().resume();
        Start.idle(3);
        assertEquals(1, Start.shownRows(insureds.get().getWindow().getDecorView(), "演示用户").size());
    }

    @Test
    public void paymentAgreementIsSignedOnThePaymentPageThenAddingACardOpensItsForm() throws Exception {
        Activity cards = open(routed("/bankcard"));
        View addCard = cards.findViewById(R.id.add_card);
        Start.waitFor(shown(addCard));
        Start.tap(addCard);
        // Unsigned, the card flow starts with the agreement of the payment account, which is opened: its name and ID
        // card are filled in, the user agrees and goes on.
        Activity bind = open(next(cards, BindPaymentFromCardActivity_.class));
        TextView button = (TextView) bind.findViewById(R.id.bt_agreement);
        Start.waitFor(text(button, bind.getString(R.string.bind_invest_continute)));
        Start.waitFor(text((TextView) bind.findViewById(R.id.name), "演示用户"));
        assertEquals(bind.getString(R.string.fund_open_account_setname), ((TextView) bind.findViewById(R.id.name)).getHint().toString());
        assertEquals(bind.getString(R.string.fund_open_account_setcode), ((TextView) bind.findViewById(R.id.idcard)).getHint().toString());
        assertTrue(bind.findViewById(R.id.agreement).isShown());
        Start.tap(bind.findViewById(R.id.agreement));
        Start.tap(button);
        Intent confirm = next(cards, ConfirmAgreement_.class);
        @SuppressWarnings("unchecked")
        Map<String, Object> form = (Map<String, Object>) confirm.getBundleExtra("data").getSerializable("data");
        Activity page = open(confirm);
        assertTrue(payOnPaymentPage(form, "135790").contains("PAID"));
        pageSaysSuccess(page);
        assertTrue(page.isFinishing());
        // Signed: adding a card opens the card's form.
        Activity signed = open(routed("/bankcard"));
        addCard = signed.findViewById(R.id.add_card);
        Start.waitFor(shown(addCard));
        Start.tap(addCard);
        assertNotNull(next(signed, BindCardNewActivity.class));
    }

    @Test
    public void bankCardIsAddedWithItsSmsCode() throws Exception {
        server.area(P2pCalls.class).signAgreement(Start.MOBILE); // as on the payment page (the test above)
        Activity cards = open(routed("/bankcard"));
        final View addCard = cards.findViewById(R.id.add_card);
        Start.waitFor(shown(addCard));
        Start.tap(addCard);
        Activity bind = open(next(cards, BindCardNewActivity.class));
        onlyTheAppReachesItsReceivers();
        Start.type(bind.findViewById(R.id.card_no_input), "6225880000001234");
        Start.type(bind.findViewById(R.id.mobile_input), Start.MOBILE);
        Start.idle(1);
        Start.tap(bind.findViewById(R.id.bank_name_view));
        Intent select = shadowOf(bind).getNextStartedActivity();
        Activity banks = open(select);
        assertEquals(SelectBankActivity.class, banks.getClass());
        Start.tapRow(banks.getWindow().getDecorView(), "招商银行");
        shadowOf(bind).receiveResult(select, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        Start.tap(bind.findViewById(R.id.send_validate_sms));
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.store().lastSms(Start.MOBILE) != null;
            }
        });
        Start.type(bind.findViewById(R.id.yanzheng_input), server.store().lastSms(Start.MOBILE));
        Start.tap(bind.findViewById(R.id.confirm));
        // The binding is done: the flow's next step opens the success page, and the card page lists the new card.
        assertEquals("{base}h5/bindcard/success".replace("{base}", server.baseUrl()),
                next(cards, WebInfo_.class).getStringExtra("webview_inofo_url"));
        Activity listed = open(routed("/bankcard"));
        final TextView number = (TextView) listed.findViewById(R.id.card_num);
        Start.waitFor(shown(number));
        assertEquals("6225 8800 0000 1234", number.getText().toString());
        assertEquals("招商银行", ((TextView) listed.findViewById(R.id.bank_name)).getText().toString());
    }

    @Test
    public void bankCardIsChangedOncePaid() throws Exception {
        bindCard("ICBC");
        Activity cards = open(routed("/bankcard"));
        final View change = cards.findViewById(R.id.change_card_view);
        Start.waitFor(shown(change));
        Start.tap(change);
        // The H5 notice page of a change (its "next" button is the app's own), then the new card's form.
        ActivityController<?> noticePage = Robolectric.buildActivity(WebInfo_.class, next(cards, WebInfo_.class)).setup();
        Activity notice = (Activity) noticePage.get();
        Start.tap(notice.findViewById(R.id.next_btn));
        ActivityController<?> formPage = Robolectric.buildActivity(BindCardActivity_.class, next(cards, BindCardActivity_.class)).setup();
        onlyTheAppReachesItsReceivers();
        newCard((Activity) formPage.get(), "6225880000005678");
        Intent payment = next(cards, UpayAgreementActivity_.class);
        @SuppressWarnings("unchecked")
        Map<String, Object> order = (Map<String, Object>) payment.getBundleExtra("data").getSerializable("data");
        Activity upay = open(payment);
        assertTrue(payOnPaymentPage(order, "135790").contains("PAID"));
        // The flow's earlier pages close on the payment's broadcast, whose context Robolectric does not make their
        // activity: closed here.
        noticePage.pause().stop().destroy();
        formPage.pause().stop().destroy();
        pageSaysSuccess(upay);
        assertEquals(2, next(cards, WebInfo_.class).getIntExtra("key_change_card_status", 0));
        // The card is the new number's, of its bank.
        Activity listed = open(routed("/bankcard"));
        final TextView number = (TextView) listed.findViewById(R.id.card_num);
        Start.waitFor(text(number, "6225 8800 0000 5678"));
        assertEquals("招商银行", ((TextView) listed.findViewById(R.id.bank_name)).getText().toString());
    }

    @Test
    public void quickPaymentAgreementIsCancelledOncePaid() throws Exception {
        bindCard();
        Activity cards = open(routed("/bankcard"));
        // The card page's answer for a quick card: FlowSwitchInstant, whose first step is the agreement page.
        CardFlowManager.getInstance(cards).start(CardFlowFactory.FlowType.TYPE_SW_INSTANT);
        CardFlowManager.getInstance(cards).proceed(new android.os.Bundle());
        Activity agreement = open(next(cards, InstantAgreementActivity_.class));
        TextView cancel = (TextView) agreement.findViewById(R.id.next);
        Start.waitFor(text(cancel, "解除快捷支付协议"));
        Start.tap(cancel);
        Intent payment = next(cards, UpayAgreementActivity_.class);
        @SuppressWarnings("unchecked")
        Map<String, Object> order = (Map<String, Object>) payment.getBundleExtra("data").getSerializable("data");
        assertTrue(payOnPaymentPage(order, "135790").contains("PAID"));
        Activity listed = open(routed("/bankcard"));
        Start.waitFor(text((TextView) listed.findViewById(R.id.status), "未开通"));
        // The card's status row now offers to open quick payment again: it opens the agreement page for that.
        Start.tap(listed.findViewById(R.id.status_view));
        Start.waitFor(text((TextView) open(next(listed, InstantAgreementActivity_.class)).findViewById(R.id.next), "开通快捷支付"));
    }

    /** The repayment plans' URLs (an invest of a loan, an inc-finance invest) show the invest's periods and what is paid. */
    @Test
    public void repaymentPlanUrlsShowTheInvestsPeriods() throws Exception {
        Activity plan = open(Start.sent("https://m.lender.example/repayment/L1002/H7001", RepaymentPlan_.class));
        Start.waitFor(listed(plan, "1/12"));
        assertNotNull(row(plan, "33.33", "已还"));
        assertTrue(containsText(Start.showRow(plan.getWindow().getDecorView(), "5,033.33"), "待还"));
        Activity wd = open(Start.sent("https://m.lender.example/wdrepaymentDetail/H7002", RepaymentPlan_.class));
        Start.waitFor(listed(wd, "0/1"));
        assertNotNull(row(wd, "3,105.00", "待还"));
    }

    @Test
    public void cashCalendarShowsTheEventsOfATappedDay() throws Exception {
        // The user invests 1,000.00 in the transfer T2001 (8.5% a year, interest monthly over 9 months) on its buy screen.
        investOn("/staticConveyInvest/T2001", "5,000.00", "1000", "T2001", 4000);
        Activity calendar = open(routed("/fundCalendar"));
        ListView list = (ListView) calendar.findViewById(R.id.listView);
        final View hint = calendar.findViewById(R.id.hint);
        // The hint goes once the month's days have come.
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return hint.getVisibility() == View.GONE;
            }
        });
        // Its first repayment, the plan's first period, falls where the transfer's page puts it, a month after the
        // transfer opened (not the buy): 1,000.00 x 8.5% / 12 = 7.08, in that month's overview.
        java.util.Calendar due = java.util.Calendar.getInstance();
        due.setTimeInMillis(server.area(P2pCalls.class).openTime("T2001"));
        due.add(java.util.Calendar.MONTH, 1);
        java.util.Calendar now = java.util.Calendar.getInstance();
        int months = (due.get(java.util.Calendar.YEAR) - now.get(java.util.Calendar.YEAR)) * 12
                + due.get(java.util.Calendar.MONTH) - now.get(java.util.Calendar.MONTH);
        // each month's days come after its overview: their loading dialog holds the screen until then
        Callable<Boolean> loaded = new Callable<Boolean>() {
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        };
        for (int i = 0; i < Math.abs(months); i++) {
            Start.tap(calendar.findViewById(months > 0 ? R.id.btnNextMonth : R.id.btnPreMonth));
            Start.waitFor(loaded);
        }
        Start.waitFor(rowShown(calendar, "债权转让 T2001 1/9"));
        assertNotNull(row(calendar, "债权转让 T2001 1/9", "7.08"));
        Start.waitFor(loaded);
        // Its day on the calendar card: tapped, it lists the repayment.
        ViewGroup header = (ViewGroup) list.getChildAt(0);
        View card = header.getChildAt(header.getChildCount() - 1);
        int position = CalendarUtil.getFirstWeekdayOfMonth(due.get(java.util.Calendar.YEAR), due.get(java.util.Calendar.MONTH) + 1)
                + due.get(java.util.Calendar.DAY_OF_MONTH) - 1;
        float cell = card.getWidth() / 7;
        float x = (position % 7 + 0.5f) * cell;
        float y = (position / 7 + 0.5f) * cell / 1.1f;
        card.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        card.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x, y, 0));
        Start.waitFor(rowShown(calendar, "债权转让 T2001"));
        // the amount, and the period beside its label
        assertNotNull(row(calendar, "债权转让 T2001", "7.08"));
        assertNotNull(Start.findText((View) Start.findText(row(calendar, "债权转让 T2001", ""), "1/9").getParent(),
                calendar.getString(R.string.label_repay_progress)));
        // 回款查询 lists it when its day falls within today..30 days on; else nothing is due there (the seeded periods are past).
        final Activity cashflow = open(routed("/cashflow"));
        now.add(java.util.Calendar.DATE, 30);
        java.text.DateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        String dueDay = day.format(due.getTime());
        boolean listed = dueDay.compareTo(day.format(new java.util.Date())) >= 0 && dueDay.compareTo(day.format(now.getTime())) <= 0;
        final String total = listed ? "7.08" : "0.00";
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return containsText(cashflow.findViewById(R.id.amount_return_money), total);
            }
        });
        Start.draw(cashflow);
        assertEquals(!listed, cashflow.findViewById(R.id.hint).getVisibility() == View.VISIBLE);
        assertEquals(!listed, row(cashflow, "债权转让 T2001", "7.08") == null);
    }

    @Test
    public void rechargeRaisesTheBalanceOncePaid() throws Exception {
        bindCard();
        Main_ main = centreTab();
        Start.tap(main.findViewById(R.id.user_center_balance_asset_lv));
        Activity available = open(next(main, AvailableBalanceActivity.class));
        Start.tap(available.findViewById(R.id.txt_recharge));
        open(next(main, RechargeFlowManager.class));
        Activity recharge = open(next(main, RechargeActivity_.class));
        Start.waitFor(text((TextView) recharge.findViewById(R.id.bank_name), "招商银行"));
        Start.type(recharge.findViewById(R.id.amount), "500");
        Start.tap(recharge.findViewById(R.id.next));
        Intent payment = next(main, UpayAgreementActivity_.class);
        @SuppressWarnings("unchecked")
        Map<String, Object> form = (Map<String, Object>) payment.getBundleExtra("data").getSerializable("data");
        assertEquals("recharge", form.get("type"));
        Activity upay = open(payment);
        assertTrue(payOnPaymentPage(form, "135790").contains("PAID"));
        pageSaysSuccess(upay);
        assertEquals(new BigDecimal("2500.00"), balanceShownInCentre());
        // The recharge records (the title bar's right text) list it.
        Start.tap(Start.findText(available.getWindow().getDecorView(), available.getString(R.string.chong_ti_record)));
        Activity records = open(next(main, RechargeWithdrawActivity.class));
        Start.waitFor(rowShown(records, "500.00元"));
    }

    @Test
    public void aRechargeOnceTheSessionHasEndedIsRefusedInWordsAndSignsOut() throws Exception {
        bindCard();
        Main_ main = centreTab();
        Start.tap(main.findViewById(R.id.user_center_balance_asset_lv));
        Activity available = open(next(main, AvailableBalanceActivity.class));
        Start.tap(available.findViewById(R.id.txt_recharge));
        startFlow(main);
        Activity recharge = open(next(main, RechargeActivity_.class));
        Start.waitFor(text((TextView) recharge.findViewById(R.id.bank_name), "招商银行"));
        server.store().endSessions(Start.MOBILE);
        Start.type(recharge.findViewById(R.id.amount), "500");
        Start.tap(recharge.findViewById(R.id.next));
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()) && !App.getInstance().isLogin();
            }
        });
    }

    @Test
    public void rechargeFromACardWithoutQuickPaymentGoesThroughOnceTheCardIsChanged() throws Exception {
        bindCard("CCB");
        Main_ main = centreTab();
        Start.tap(main.findViewById(R.id.user_center_balance_asset_lv));
        Activity available = open(next(main, AvailableBalanceActivity.class));
        Start.tap(available.findViewById(R.id.txt_recharge));
        Start.tap(dialogShowing(available.getString(R.string.need_change_bankcard)).findViewById(R.id.positiveButton));
        startFlow(main);
        // The change's first page shows the card, its quick payment not opened and the banks that have it; 更换银行卡
        // goes on to the new card's form.
        ActivityController<?> changePage = Robolectric.buildActivity(ChangeCardActivity_.class, next(main, ChangeCardActivity_.class)).setup();
        Activity change = (Activity) changePage.get();
        Start.waitFor(text((TextView) change.findViewById(R.id.card_num), "尾号 1234"));
        assertEquals("未开通", ((TextView) change.findViewById(R.id.status)).getText().toString());
        final View banks = change.findViewById(R.id.bank_layout);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Start.shownText(banks, "招商银行") != null;
            }
        });
        Start.tap(Start.findText(change.findViewById(R.id.change_card), "更换银行卡"));
        ActivityController<?> formPage = Robolectric.buildActivity(BindCardActivity_.class, next(change, BindCardActivity_.class)).setup();
        onlyTheAppReachesItsReceivers();
        newCard((Activity) formPage.get(), "6225880000007777");
        // (the flow's earlier pages close on the payment's broadcast: closed here, as in the change from the card page)
        pay(main, changePage, formPage);
        while (Start.follow(main, 1) != null) { // the pages the flow opens after it
        }
        // The card is now of its number's bank, which has quick payment: a recharge opens it for the card, then goes on
        // from the card.
        Start.tap(available.findViewById(R.id.txt_recharge));
        Start.tap(dialogShowing(available.getString(R.string.need_kaitong_kuaijie, "7777")).findViewById(R.id.positiveButton));
        startFlow(main);
        ActivityController<?> agreementPage = Robolectric.buildActivity(InstantAgreementActivity_.class,
                next(main, InstantAgreementActivity_.class)).setup();
        TextView quick = (TextView) agreementPage.get().findViewById(R.id.next);
        Start.waitFor(text(quick, "开通快捷支付"));
        onlyTheAppReachesItsReceivers();
        Start.tap(quick);
        pay(main, agreementPage);
        Activity recharge = open(next(main, RechargeActivity_.class));
        Start.waitFor(text((TextView) recharge.findViewById(R.id.bank_name), "招商银行"));
        assertEquals("尾号 7777", ((TextView) recharge.findViewById(R.id.card_num)).getText().toString());
        onlyTheAppReachesItsReceivers();
        Start.type(recharge.findViewById(R.id.amount), "500");
        Start.tap(recharge.findViewById(R.id.next));
        @SuppressWarnings("unchecked")
        Map<String, Object> order = (Map<String, Object>) next(main, UpayAgreementActivity_.class).getBundleExtra("data").getSerializable("data");
        assertEquals("recharge", order.get("type"));
    }

    @Test
    public void withdrawalShowsTheFeeRefusesMoreThanTheBalanceAndLowersItOncePaid() throws Exception {
        bindCard();
        Main_ main = centreTab();
        Start.tap(main.findViewById(R.id.user_center_balance_asset_lv));
        Activity available = open(next(main, AvailableBalanceActivity.class));
        final TextView value = (TextView) available.findViewById(R.id.txt_value);
        Start.waitFor(text(value, "2,000.00"));
        Start.tap(available.findViewById(R.id.txt_withdraw));
        Activity withdraw = open(next(main, WithDrawActivity_.class));
        Start.waitFor(text((TextView) withdraw.findViewById(R.id.amount), "2000.00元"));
        Start.waitFor(text((TextView) withdraw.findViewById(R.id.free_amount), "50.00元"));
        onlyTheAppReachesItsReceivers();
        assertEquals("招商银行  尾号1234", ((TextView) withdraw.findViewById(R.id.card_info)).getText().toString());
        EditText amount = (EditText) withdraw.findViewById(R.id.withdraw_amount);

        Start.type(amount, "2500");
        Start.tap(withdraw.findViewById(R.id.next));
        Start.idle(1);
        assertEquals("提现金额不能大于账户余额", ShadowToast.getTextOfLatestToast());

        Start.type(amount, "100");
        Start.tap(withdraw.findViewById(R.id.next));
        View confirm = dialogShowing("实际到账98.00元（收取手续费2.00元）,确认提现吗？");
        Start.tap(confirm.findViewById(R.id.ok));
        Intent payment = next(main, UpayAgreementActivity_.class);
        @SuppressWarnings("unchecked")
        Map<String, Object> form = (Map<String, Object>) payment.getBundleExtra("data").getSerializable("data");
        assertEquals("100.00", form.get("amount"));
        Activity upay = open(payment);
        // The payment page answers "unpaid" until the payer enters the pay password there; then the page tells the
        // app (its JS calls success()) and the balance is lower.
        assertTrue(payOnPaymentPage(form, null).contains("UNPAID"));
        assertEquals(new BigDecimal("2000.00"), balanceShownInCentre());
        assertTrue(payOnPaymentPage(form, "135790").contains("PAID"));
        pageSaysSuccess(upay);
        assertNotNull(dialogShowing("提现资金将会汇到您尾号为1234的银行卡内，请注意查收。"));
        assertEquals(new BigDecimal("1900.00"), balanceShownInCentre());
        // The withdrawal records (the records' second tab) list it, with what reached the card and the fee.
        Start.tap(Start.findText(available.getWindow().getDecorView(), available.getString(R.string.chong_ti_record)));
        Activity records = open(next(main, RechargeWithdrawActivity.class));
        tapTab(records, 1);
        Start.waitFor(rowShown(records, "100.00元"));
        assertNotNull(row(records, "100.00元", "98.00"));
    }

    // ---------------------------------------------------------------- helpers

    /**
     * The recharge's flow screen that opens next, which starts the card flow that the card calls for and closes (here
     * also destroyed, as a device does with a closed screen, so that it no longer takes the card replies).
     */
    private static void startFlow(Activity from) throws Exception {
        ActivityController<?> flow = Robolectric.buildActivity(RechargeFlowManager.class, next(from, RechargeFlowManager.class)).setup();
        Start.waitFor(finishing((Activity) flow.get()));
        flow.pause().stop().destroy();
    }

    /**
     * Pays the order of the payment page that opens next, as the payer does there, and closes the pages given (those of
     * the flow that its broadcast closes); then the page tells the app.
     */
    private void pay(Activity from, ActivityController<?>... closed) throws Exception {
        Intent payment = next(from, UpayAgreementActivity_.class);
        @SuppressWarnings("unchecked")
        Map<String, Object> order = (Map<String, Object>) payment.getBundleExtra("data").getSerializable("data");
        Activity page = open(payment);
        assertTrue(payOnPaymentPage(order, "135790").contains("PAID"));
        for (ActivityController<?> earlier : closed) {
            earlier.pause().stop().destroy();
        }
        pageSaysSuccess(page);
    }

    /** The card and payment screens' broadcast (its action is the package name) reaches them from this app only. */
    private static void onlyTheAppReachesItsReceivers() {
        Application app = RuntimeEnvironment.getApplication();
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            if (receiver.intentFilter.hasAction(app.getPackageName())) {
                assertEquals(receiver.broadcastReceiver.toString(), Context.RECEIVER_NOT_EXPORTED, receiver.flags);
            }
        }
    }

    /** The row that a list on the page shows with both texts, as a user sees it, or null. */
    private static View row(Activity page, String text, String alsoContaining) {
        View row = Start.shownRow(page.getWindow().getDecorView(), text);
        return row != null && containsText(row, alsoContaining) ? row : null;
    }

    private static boolean containsText(View view, String part) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (containsText(((ViewGroup) view).getChildAt(i), part)) {
                return true;
            }
        }
        return false;
    }

    /** The text shows on the page or in a row of one of its lists. */
    private static Callable<Boolean> listed(final Activity page, final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                Start.draw(page);
                return Start.shownText(page.getWindow().getDecorView(), text) != null;
            }
        };
    }

    private static Callable<Boolean> rowShown(final Activity page, final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                Start.draw(page);
                return row(page, text, "") != null;
            }
        };
    }

    private static String amountOf(Activity page, int row) {
        return ((TextView) page.findViewById(row).findViewById(R.id.amount)).getText().toString();
    }

    /** The user invests the amount on the loan's buy page (once it shows what can be invested), as the loan's remains show. */
    private void investOn(String path, final String investable, String amount, final String loan, final double left) throws Exception {
        server.area(P2pCalls.class).signAgreement(Start.MOBILE);
        final Activity buy = open(routed(path));
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return containsText(buy.findViewById(R.id.keTouValue), investable);
            }
        });
        P2pJobsTest.invest(buy, amount);
        Start.tap(P2pJobsTest.dialogWith("确认投资").findViewById(R.id.ok));
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.area(P2pCalls.class).remains(loan) == left;
            }
        });
    }

    private static String shareOf(Activity page, int row) {
        return ((TextView) page.findViewById(row).findViewById(R.id.content)).getText().toString();
    }

    /** The intent that the app's router makes for a path (the way the centre's entries open their screens). */
    private Intent routed(String path) {
        final Main_ main = Robolectric.buildActivity(Main_.class, new Intent()).setup().get();
        PageRouter.routePage(main, path, false);
        Intent next = Start.follow(main, 3);
        assertNotNull("nothing opened for " + path, next);
        return next;
    }

    /**
     * The next screen of this type that the app opens within 10 s of clock, passing over others that open meanwhile
     * (the permission request, the gesture lock set-up after signing in).
     */
    private static Intent next(Activity from, Class<? extends Activity> type) {
        for (int i = 0; i < 10; i++) {
            for (Intent intent = Start.follow(from, 1); intent != null; intent = Start.follow(from, 0)) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    return intent;
                }
            }
        }
        throw new AssertionError(type.getSimpleName() + " did not open");
    }

    /** Taps the tab of the page's tab strip that shows the title of the pager's page. */
    private static void tapTab(Activity page, int index) {
        CharSequence title = ((ViewPager) page.findViewById(R.id.viewPager)).getAdapter().getPageTitle(index);
        Start.tap(Start.findText(page.findViewById(R.id.slidingTabStrip), title.toString()));
    }

    /** Opens the choice wheel of a field and takes its first choice. */
    private static void pick(Activity page, int field) {
        Start.tap(page.findViewById(field));
        PopupWindow wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Start.tap(((ViewGroup) wheel.getContentView()).getChildAt(0));
    }

    private static Callable<Boolean> finishing(final Activity page) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return page.isFinishing();
            }
        };
    }

    /** What the user centre (tab 3) shows as the balance. */
    private BigDecimal balanceShownInCentre() throws Exception {
        final TextView balance = (TextView) centreTab().findViewById(R.id.txt_balance);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return balance.getText().toString().matches(".*\\d.*");
            }
        });
        return new BigDecimal(balance.getText().toString().replaceAll("[^\\d.]", ""));
    }

    /** The payer on the payment page (UMPay): the form the app posted there, with the pay password when given. */
    private String payOnPaymentPage(Map<String, Object> form, String payPassword) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, Object> field : form.entrySet()) {
            body.append(field.getKey()).append('=').append(URLEncoder.encode(String.valueOf(field.getValue()), "UTF-8")).append('&');
        }
        if (payPassword != null) {
            body.append("payPassword=").append(payPassword);
        }
        HttpURLConnection page = (HttpURLConnection) new URL(server.baseUrl() + "ump").openConnection();
        page.setDoOutput(true);
        page.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (Scanner reply = new Scanner(page.getInputStream(), "UTF-8")) {
            return reply.useDelimiter("\\A").next();
        }
    }

    /** The payment page's script calls the app's "android" interface when the payment is done. */
    private static void pageSaysSuccess(Activity payment) throws Exception {
        WebView page = (WebView) payment.findViewById(R.id.webView);
        Object android = shadowOf(page).getJavascriptInterface("android");
        Method success = android.getClass().getMethod("success");
        success.setAccessible(true);
        success.invoke(android);
        Start.idle(1);
    }

    /** Main with its user centre tab (tab 3) shown. */
    private Main_ centreTab() throws Exception {
        final Main_ main = Robolectric.buildActivity(Main_.class, new Intent()).setup().get();
        Start.tap(main.findViewById(R.id.center));
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Start.draw(main); // the tabs' pager moves to the centre
                View centre = main.findViewById(R.id.user_center_balance_asset_lv);
                android.graphics.Rect shown = new android.graphics.Rect();
                return centre != null && centre.getGlobalVisibleRect(shown) && shown.width() == centre.getWidth();
            }
        });
        return main;
    }

    /**
     * Signs the user's payment agreement as on the payment page (the test of that job does it through the screens),
     * then binds the seeded user's card through the app's request code (SMS code, then the encrypted card form).
     */
    private void bindCard() throws Exception {
        bindCard("CMB");
    }

    /** The same with a card of the bank named (建设银行, CCB, has no quick payment). */
    private void bindCard(String bank) throws Exception {
        server.area(P2pCalls.class).signAgreement(Start.MOBILE);
        final AtomicReference<Object> reply = new AtomicReference<>();
        FundManager.getInstance().sendBindCardCode(new AopResponseListener<DMRsendBindCardCode>() {
            @Override
            public void onSuccess(DMRsendBindCardCode data, boolean errorDetected) {
                reply.set(data.getData().getSmsTrace());
            }
        }, Start.MOBILE, "");
        Start.waitFor(set(reply));
        final String trace = (String) reply.getAndSet(null);
        FundManager.getInstance().getPublicKeyH5(new AopResponseListener<DMRpublicKeyH5>() {
            @Override
            public void onSuccess(DMRpublicKeyH5 data, boolean errorDetected) {
                reply.set(data.getOrignalPublicKey());
            }
        });
        Start.waitFor(set(reply));
        FundManager.getInstance().submitBindBankCard(new AopResponseListener<DMRbindCardSubmit>() {
            @Override
            public void onSuccess(DMRbindCardSubmit data, boolean errorDetected) {
                reply.set(data);
            }
        }, bank, "6225880000001234", Start.MOBILE, server.store().lastSms(Start.MOBILE), trace, (String) reply.getAndSet(null));
        Start.waitFor(set(reply));
    }

    /** Fills the new card's form with a CMB card of the number, once it lists the banks it takes, and goes on. */
    private static void newCard(final Activity form, String number) throws Exception {
        Start.waitFor(new Callable<Boolean>() { // the banks it takes, which its bank choice lists
            public Boolean call() {
                return containsText(form.findViewById(R.id.wenxin_info_text), "招商银行");
            }
        });
        Start.tap(form.findViewById(R.id.card_type));
        Start.tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "招商银行");
        Start.type(form.findViewById(R.id.card_num), number);
        Start.tap(form.findViewById(R.id.next));
    }

    /**
     * Another user, signed up on the app's register screen (or signed in, once the code to sign up was sent) with the
     * money in their account, buys the amount of a transfer through the app's request code (as the P2P part's buy
     * screen does); then the seeded user signs in again.
     */
    private void anotherUserBuys(String transferId, double amount) throws Exception {
        if (server.store().lastSms("13900000009") == null) {
            Start.register(server, "13900000009");
        } else {
            Start.signIn("13900000009", "Pw123456");
        }
        server.store().userForToken(App.getInstance().getToken()).account.getAsJsonObject("wallet").addProperty("balance", amount);
        final AtomicReference<Object> reply = new AtomicReference<>();
        FundManager.getInstance().buyTransfer(transferId, new AopResponseListener<DMRTransferBuyResponse>() {
            @Override
            public void onSuccess(DMRTransferBuyResponse data, boolean errorDetected) {
                reply.set(data);
            }
        }, amount);
        Start.waitFor(set(reply));
        Start.signIn();
    }

    /**
     * Puts the user's invest up for transfer at the deal rate through the app's request code, as the P2P part's
     * transfer screen does (the test of that job goes through the screen): the SMS code sent for it, then the transfer.
     */
    private void transfer(final String investId, String dealRate) throws Exception {
        final AtomicReference<Object> reply = new AtomicReference<>();
        FundManager.getInstance().sendCreditAssignCaptcha(new AopResponseListener<DMRcreditAssignSmsResult>() {
            @Override
            public void onSuccess(DMRcreditAssignSmsResult data, boolean errorDetected) {
                reply.set(data);
            }
        });
        Start.waitFor(set(reply));
        CreateCreditAssignRequest request = new CreateCreditAssignRequest(RuntimeEnvironment.getApplication());
        request.add("investId", investId);
        request.add("captcha", server.store().lastSms(Start.MOBILE));
        request.add("creditDealRate", dealRate);
        request.ext = App.getInstance().diskCache.getUserLoginExt();
        EventBus.getDefault().post(request);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.area(P2pCalls.class).transferOf(Start.MOBILE, investId) != null;
            }
        });
    }

    private static Callable<Boolean> set(final AtomicReference<?> reference) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return reference.get() != null;
            }
        };
    }

    private static Callable<Boolean> text(final TextView view, final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return text.contentEquals(view.getText());
            }
        };
    }

    /** The window of the dialog that comes up showing this text. */
    private static View dialogShowing(final String text) throws Exception {
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && Start.findText(dialog.getWindow().getDecorView(), text) != null;
            }
        });
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Builds the screen an intent names. */
    private Activity open(Intent intent) throws Exception {
        assertNotNull(intent);
        Activity activity = Start.open(intent);
        Start.idle(1);
        return activity;
    }

    private static Callable<Boolean> shown(final View view) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return view.isShown();
            }
        };
    }

    private static void reset(Class<?> type, String field) throws ReflectiveOperationException {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
