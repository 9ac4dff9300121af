package com.garvifen.mobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.mobile.act.impl.ApplyExperienceConfirm;
import com.garvifen.mobile.act.impl.BindPaymentAccount_;
import com.garvifen.mobile.act.impl.ConfirmAgreement_;
import com.garvifen.mobile.act.impl.CreditAssignConfirmed_;
import com.garvifen.mobile.act.impl.InvestRecordDetailActivity_;
import com.garvifen.mobile.act.impl.Main_;
import com.garvifen.mobile.act.impl.RepaymentDetailActivity_;
import com.garvifen.mobile.act.impl.WebInfo_;
import com.garvifen.mobile.act.impl.WDcreditAssignConfimed_;
import com.garvifen.mobile.center.activity.AccountDetailActivity_;
import com.garvifen.mobile.center.activity.AccountTotalDetailActivity;
import com.garvifen.mobile.center.fragment.RegalurAccountFragment;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.coupon.activity.ChooseCouponListActivity_;
import com.garvifen.mobile.expgold.activity.ExpGoldHoldDetailActivity;
import com.garvifen.mobile.licai.fragment.LiCaiFragment;
import com.garvifen.mobile.p2p.view.GarvifenIncFinanceDetailActivity;
import com.garvifen.mobile.p2p.view.GarvifenLoanDetailPageActivity;
import com.garvifen.mobile.p2p.view.GarvifenLoanListActivity;
import com.garvifen.mobile.p2p.view.IncFinanceBuyActivity;
import com.garvifen.mobile.p2p.view.LoanBuyActivity;
import com.garvifen.mobile.server.RestServer_;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.ClickGuard;
import com.garvifen.mobile.util.PageRouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.concurrent.Callable;

import server.P2pCalls;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The money tab and the P2P jobs, each started where the program opens it (Main's tab 1, or a route through
 * PageRouter), against the stand-in backend (stubs/server, P2pCalls).
 */
@RunWith(RobolectricTestRunner.class)
public class P2pJobsTest {

    private StubServer server;
    private P2pCalls p2p;

    @Before
    public void pointHostsAtStandIn() throws Exception {
        server = Start.standIn();
        p2p = server.area(P2pCalls.class);
    }

    @After
    public void stopStandIn() throws Exception {
        Start.stop(server);
    }

    @Test
    public void moneyTabRowsLoadAndARowOpensTheScreenItsUrlNames() throws Exception {
        Main_ main = Robolectric.buildActivity(Main_.class).setup().get();
        Start.tap(main.findViewById(R.id.money));
        Start.idle(1);
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1");
        final View root = ((LiCaiFragment) tab).getView();
        shownText(root, "定期理财");
        assertNotNull(Start.findText(root, "精选基金"));

        Start.tapRow(root, "定期理财");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GarvifenLoanListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cx", next.getStringExtra(GarvifenLoanListActivity.KEY_PRODUCT_TYPE));
    }

    @Test
    public void loanListShowsTheCmsTabsAndEachTabsLoans() throws Exception {
        Activity list = open("/loan");
        ViewPager pager = pagerWithTabs(list);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("稳盈宝", pager.getAdapter().getPageTitle(0));
        Start.tap(Start.showRow(list.getWindow().getDecorView(), "稳盈宝3个月 L1001"));
        assertEquals(GarvifenLoanDetailPageActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        Activity insurance = open("/insuranceList");
        pager = pagerWithTabs(insurance);
        assertEquals(2, pager.getCurrentItem());
        shownText(insurance.getWindow().getDecorView(), "保险理财6个月 I3001");

        Activity incFinance = open("/wdfinancing/list?type=WD_FIXED");
        assertEquals("稳定理财", pagerWithTabs(incFinance).getAdapter().getPageTitle(0));
        Start.tap(Start.showRow(incFinance.getWindow().getDecorView(), "稳定理财 W4001"));
        assertEquals(GarvifenIncFinanceDetailActivity.class.getName(), shadowOf(incFinance).getNextStartedActivity().getComponent().getClassName());
    }

    /** A tab chosen on a loan list built again, as when the phone is turned, shows its own header. */
    @Test
    public void loanListTabShowsItsHeaderAfterTheListIsRecreated() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PageRouter.routePage(host, "/loan", false);
        ActivityController<GarvifenLoanListActivity> list = Robolectric.buildActivity(GarvifenLoanListActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        pagerWithTabs(list.get());
        list.recreate();
        pagerWithTabs(list.get()).setCurrentItem(1);
        shownText(list.get().getWindow().getDecorView(), "债权转让：承接他人转让的债权");
    }

    /** A loan list link that names its type after the prefix opens the loan list of that type. */
    @Test
    public void loanListLinkWithItsTypeOpensTheListOfThatType() throws Exception {
        Activity list = open("/loan/FENG_ZQ");
        assertEquals(GarvifenLoanListActivity.class, list.getClass());
        assertEquals("FENG_ZQ", list.getIntent().getStringExtra(GarvifenLoanListActivity.KEY_PRODUCT_TYPE));
    }

    @Test
    public void loanDetailShowsTheLoanTheTransferAndTheIncFinanceLoan() throws Exception {
        View loan = open("/llc/L1001").getWindow().getDecorView();
        shownText(loan, "稳盈宝3个月 L1001");
        shownText(loan, "80000.00元");
        shownText(loan, "产品期限");

        View transfer = open("/AppConveyDetail/T2001").getWindow().getDecorView();
        shownText(transfer, "债权转让 T2001");
        shownText(transfer, "剩余期限");

        View incFinance = open("/wdfinancing/loan/W4001").getWindow().getDecorView();
        shownText(incFinance, "稳定理财 W4001");
        shownText(incFinance, "6个月");
    }

    /** The transfer's repayments URL, sent as a page or push hands it, lists what the transfer pays back month by month. */
    @Test
    public void transferRepaymentsUrlListsWhatTheTransferPaysBack() throws Exception {
        ServiceController<RestServer_> restServer = Robolectric.buildService(RestServer_.class).create();
        try {
            View repayments = build(Start.sent("https://m.lender.example/repaymentDetail/T2001", RepaymentDetailActivity_.class)).getWindow().getDecorView();
            // its 5,000.00 over its 9 months at 8.5% a year: 35.42 a month, the principal with the last
            assertNotNull(Start.findText(Start.showRow(repayments, "35.42"), "待还款"));
            assertNotNull(Start.findText(Start.showRow(repayments, "5,035.42"), "待还款"));
        } finally {
            restServer.destroy();
        }
    }

    @Test
    public void investingFromTheDetailLowersBalanceAndRemainsAndShowsInTheInvestRecords() throws Exception {
        signIn();
        p2p.signAgreement(Start.MOBILE); // the escrow agreement starts unsigned: signed as on the payment page
        ServiceController<RestServer_> restServer = Robolectric.buildService(RestServer_.class).create();
        try {
            Activity buy = openBuyScreen("/llc/L1001", LoanBuyActivity.class, "80,000.00");
            // the amount field, the balance and the 凤活盈 amount each beside its label
            shownText((View) buy.findViewById(R.id.edtBuy).getParent(), buy.getString(R.string.invest_amount));
            shownText((View) shownText(buy.findViewById(R.id.checkBoxDingqi).getRootView(), "2,000.00元").getParent(), buy.getString(R.string.account_available));
            shownText(buy.findViewById(R.id.huoqiKetouContent), "凤活盈可用金额");
            invest(buy, "1000");
            // the user has a coupon that this invest could use, and the confirmation says it goes without one
            Dialog confirm = dialogWith(buy.getString(R.string.confirm_payment_message_donot_use_coupon, "1000", "18.00"));
            Start.tap(confirm.findViewById(R.id.ok));
            Start.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return p2p.remains("L1001") == 79000;
                }
            });
            assertEquals(1000, p2p.available(Start.MOBILE), 0.001);
            Activity records = open("/financing/investors/L1001");
            shownText(records.getWindow().getDecorView(), "demo00001");
            // the user centre's 我的投资 reads the same invest record
            assertNotNull(Start.findText(firstRecord(open("/investManage"), 2), "稳盈宝3个月 L1001"));

            // The user centre's regular account (我的, 总资产, 定期) counts it: the interest paid and to come is that of
            // the seeded invest (12 monthly 33.33 at 8%) and this one's (18.00 over three months at 7.2%).
            Main_ main = Robolectric.buildActivity(Main_.class, new Intent()).setup().get();
            Start.tap(main.findViewById(R.id.center));
            Start.idle(1);
            Start.draw(main);
            // the invest moved 1,000.00 from the balance to 定期: 总资产 (balance, 定期, 网贷 and fund) keeps its figure
            shownText(main.findViewById(R.id.user_center_rv), "持有 6,000.00");
            shownText(main.findViewById(R.id.top_view), "16,528.60");
            Start.tap(main.findViewById(R.id.top_view));
            Activity total = build(next(main, AccountTotalDetailActivity.class));
            shownText(total.findViewById(R.id.regalur_view), "6,000.00");
            Start.tap(total.findViewById(R.id.regalur_view));
            final FragmentActivity account = (FragmentActivity) build(next(main, AccountDetailActivity_.class));
            Start.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    for (Fragment page : account.getSupportFragmentManager().getFragments()) {
                        if (page instanceof RegalurAccountFragment && page.getView() != null) {
                            return amount(page.getView(), R.id.hold_view).add(amount(page.getView(), R.id.waite_view))
                                    .compareTo(new BigDecimal("417.96")) == 0;
                        }
                    }
                    return false;
                }
            });
        } finally {
            restServer.destroy();
        }
    }

    @Test
    public void aCouponChosenOnTheBuyScreenAddsItsInterest() throws Exception {
        signIn();
        p2p.signAgreement(Start.MOBILE);
        Activity buy = openBuyScreen("/llc/L1001", LoanBuyActivity.class, "80,000.00");
        Start.type(buy.findViewById(R.id.edtBuy), "6000");
        // the coupon row, which holds its words, is tapped as a user does
        final View couponRow = buy.findViewById(R.id.chooseCouponContent);
        shownText(couponRow, buy.getString(R.string.loan_buy_choose_coupon));
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return couponRow.isEnabled();
            }
        });
        // the interest coupon (1% over the loan's 3 months), then the rebate coupon, named by what it gives
        String[][] chosen = {{"加息券", buy.getString(R.string.bonus_interest, "15.00")}, {"返现券", "满5000返20元红包"}};
        for (String[] coupon : chosen) {
            Start.tap(couponRow);
            Intent choose = next(buy, ChooseCouponListActivity_.class);
            Activity coupons = build(choose);
            final ListView list = ((PullToRefreshListView) coupons.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
            Start.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return list.getAdapter() != null && list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount() + 2;
                }
            });
            Start.tapRow(coupons.getWindow().getDecorView(), coupon[0]);
            shadowOf(buy).receiveResult(choose, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
            shownText(couponRow, coupon[1]);
        }
    }

    @Test
    public void anInterestCouponSentWithoutItsInterestPartIsNamedWhenChosen() throws Exception {
        signIn();
        p2p.signAgreement(Start.MOBILE);
        for (com.google.gson.JsonElement coupon : server.store().userForToken(App.getInstance().getToken()).account
                .getAsJsonObject("coupons").getAsJsonArray("results")) {
            coupon.getAsJsonObject().remove("interestExt");
        }
        Activity buy = openBuyScreen("/llc/L1001", LoanBuyActivity.class, "80,000.00");
        Start.type(buy.findViewById(R.id.edtBuy), "6000");
        final View couponRow = buy.findViewById(R.id.chooseCouponContent);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return couponRow.isEnabled();
            }
        });
        Start.tap(couponRow);
        Intent choose = next(buy, ChooseCouponListActivity_.class);
        Activity coupons = build(choose);
        shownText(coupons.getWindow().getDecorView(), "加息券");
        Start.tapRow(coupons.getWindow().getDecorView(), "加息券");
        shadowOf(buy).receiveResult(choose, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        shownText(couponRow, "1%加息券");
    }

    @Test
    public void buyingTheIncFinanceLoanFromItsDetailLowersBalanceAndWhatIsLeft() throws Exception {
        signIn();
        p2p.signAgreement(Start.MOBILE);
        ServiceController<RestServer_> restServer = Robolectric.buildService(RestServer_.class).create();
        try {
            Activity buy = openBuyScreen("/wdfinancing/loan/W4001", IncFinanceBuyActivity.class, "30,000.00");
            // this screen hides its coupon row, and with it the row's words
            assertFalse(buy.findViewById(R.id.couponTip).isShown());
            invest(buy, "1000");
            Start.tap(dialogWith(buy.getString(R.string.confirm_payment_message_new, "1000", "35.00")).findViewById(R.id.ok));
            Start.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return p2p.remains("W4001") == 29000;
                }
            });
            assertEquals(1000, p2p.available(Start.MOBILE), 0.001);
        } finally {
            restServer.destroy();
        }
    }

    /** The tip icon beside the balance on the inc-finance buy screen tells what the balance is. */
    @Test
    public void theBalanceTipOnTheIncFinanceBuyScreenTellsWhatTheBalanceIs() throws Exception {
        signIn();
        p2p.signAgreement(Start.MOBILE);
        Activity buy = openBuyScreen("/wdfinancing/loan/W4001", IncFinanceBuyActivity.class, "30,000.00");
        Start.tap(buy.findViewById(R.id.dingqiImageTip));
        dialogWith(buy.getString(R.string.balance_available_info));
    }

    @Test
    public void withoutTheEscrowAgreementBuyOpensItsBindingInsteadOfTheBuyScreen() throws Exception {
        signIn();
        final Activity detail = open("/llc/L1001");
        tapBuy(detail);
        final Intent[] opened = new Intent[1];
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                opened[0] = shadowOf(detail).getNextStartedActivity();
                return opened[0] != null;
            }
        });
        assertEquals(BindPaymentAccount_.class.getName(), opened[0].getComponent().getClassName());

        // the user's escrow account is open: the binding asks only to go on with the agreement
        ServiceController<RestServer_> restServer = Robolectric.buildService(RestServer_.class).create();
        try {
            final Activity bind = build(opened[0]);
            final TextView button = (TextView) bind.findViewById(R.id.bt_agreement);
            Start.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return button.isShown() && button.getText().toString().equals(bind.getString(R.string.bind_invest_continute));
                }
            });
            assertFalse(bind.findViewById(R.id.name).isShown());
            Start.tap(button);
            assertNotNull(next(bind, ConfirmAgreement_.class));
        } finally {
            restServer.destroy();
        }
    }

    @Test
    public void buyingATransferThroughItsRouteLowersBalanceAndWhatIsLeft() throws Exception {
        signIn();
        p2p.signAgreement(Start.MOBILE);
        final Activity buy = open("/staticConveyInvest/T2001");
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) buy.findViewById(R.id.keTouValue)).getText().toString().contains("5,000.00");
            }
        });
        invest(buy, "1000");
        Start.tap(dialogWith(buy.getString(R.string.dingqi_transfer_confirm_payment_message_new, Formatter.formatAmountTwoDecimalsPlain(1000), "")).findViewById(R.id.ok));
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return p2p.remains("T2001") == 4000;
            }
        });
        assertEquals(1000, p2p.available(Start.MOBILE), 0.001);
    }

    @Test
    public void amountsBelowTheMinimumOrOverTheBalanceAreRefusedBeforeAnyOrder() throws Exception {
        signIn();
        p2p.signAgreement(Start.MOBILE);
        final Activity buy = openBuyScreen("/llc/L1001", LoanBuyActivity.class, "80,000.00");
        // below the minimum the invest button stays disabled and says why
        Start.type(buy.findViewById(R.id.edtBuy), "50");
        Start.tap(buy.findViewById(R.id.cbAgreement));
        assertFalse(buy.findViewById(R.id.buy).isEnabled());
        assertEquals(buy.getString(R.string.loan_bug_ketou_error_qitou, 100),
                ((TextView) buy.findViewById(R.id.expectInterestValue)).getText().toString());

        invest(buy, "3000");
        dialogWith(buy.getString(R.string.dlg_creadit_loan_detail_fund_message, Formatter.getHalfUpFormat().format(1000)));
        for (String call : server.calls()) {
            assertFalse(call, call.contains("/tender/"));
        }
        assertEquals(80000, p2p.remains("L1001"), 0.001);
        assertEquals(2000, p2p.available(Start.MOBILE), 0.001);
    }

    @Test
    public void creditTransferSendsTheCodeAndPutsTheInvestUpAsATransferLoan() throws Exception {
        signIn();
        ServiceController<RestServer_> restServer = Robolectric.buildService(RestServer_.class).create();
        try {
            // from 我的投资: the holding's detail, then its 转让 bar
            Activity records = open("/investManage");
            Start.tap(Start.showRow(records.getWindow().getDecorView(), "稳盈宝12个月 L1002").findViewById(R.id.view_contract));
            Activity detail = build(next(records, InvestRecordDetailActivity_.class));
            View bar = detail.findViewById(R.id.bottom_content);
            Start.waitFor(shown(bar));
            assertNotNull(Start.shownText(bar, detail.getString(R.string.transfer)));
            Start.tap(bar);
            Activity transfer = build(next(detail, CreditAssignConfirmed_.class));
            // each figure beside its label
            shownText((View) shownText(transfer.getWindow().getDecorView(), "+5,000.00").getParent(), "待收本金(元)");
            shownText((View) shownText(transfer.getWindow().getDecorView(), "5,033.33").getParent(), "债权价值(元)");

            fillTransfer(transfer);
            Start.tap(transfer.findViewById(R.id.confirmInvest));
            Start.tap(dialogWith(transfer.getString(R.string.msg_credit_assign_confirm)).findViewById(R.id.ok));
            dialogWith(transfer.getString(R.string.label_credit_assign_sucess));
        } finally {
            restServer.destroy();
        }
        String transferId = p2p.transferOf(Start.MOBILE, "H7001");
        shownText(open("/AppConveyDetail/" + transferId).getWindow().getDecorView(), "债权转让 " + transferId);
    }

    @Test
    public void aWrongCodeCreatesNoTransfer() throws Exception {
        signIn();
        // from the user's inc-finance invest records: the invest's detail, then its transfer button
        Activity records = open("/wdHasInvestedList");
        View row = firstRecord(records, 1);
        assertNotNull(Start.findText(row, "稳定理财 W4001"));
        Start.tap(row.findViewById(R.id.view_contract));
        Activity detail = build(shadowOf(records).getNextStartedActivity());
        Start.waitFor(shown(detail.findViewById(R.id.bottom_content)));
        Start.tap(detail.findViewById(R.id.bottom_content));
        Activity transfer = build(shadowOf(detail).getNextStartedActivity());
        shownText(transfer.getWindow().getDecorView(), "+3,000.00");

        fillTransfer(transfer);
        Start.type(transfer.findViewById(R.id.captcha), "000000".equals(server.store().lastSms(Start.MOBILE)) ? "111111" : "000000");
        Start.tap(transfer.findViewById(R.id.confirmInvest));
        Start.tap(dialogWith(transfer.getString(R.string.msg_credit_assign_confirm)).findViewById(R.id.ok));
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.error_captcha));
            }
        });
        assertNull(p2p.transferOf(Start.MOBILE, "H7002"));
    }

    @Test
    public void experienceGoldCenterShowsTheUsersGoldAndLeadsToTheNewUserLoans() throws Exception {
        signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openExpGoldCenter(host);
        Activity center = build(shadowOf(host).getNextStartedActivity());
        shownText(center.getWindow().getDecorView(), "未使用");
        shownText(center.getWindow().getDecorView(), "注册奖励");

        Start.tap(center.findViewById(R.id.investBtn));
        Intent next = next(center, GarvifenLoanListActivity.class);
        assertEquals(GarvifenLoanListActivity.FOR_NEW_USER, next.getStringExtra(GarvifenLoanListActivity.KEY_PRODUCT_TYPE));
    }

    @Test
    public void theHeldExperienceLoansTitleOpensItsPage() throws Exception {
        signIn();
        // the user has used the gold on a loan that still earns
        JsonObject expGold = server.store().userForToken(App.getInstance().getToken()).account.getAsJsonObject("expGold");
        expGold.getAsJsonObject("experienceList").getAsJsonArray("results").get(0).getAsJsonObject()
                .add("experienceGoldStatus", new JsonParser().parse("{\"key\": \"USED\", \"des\": \"已使用\"}"));
        expGold.add("investList", new JsonParser().parse("{\"totalSize\": 1, \"results\": [{\"id\": \"V6101\", \"loanId\": \"E5001\","
                + " \"title\": \"体验金专享标 E5001\", \"amount\": 8888.0, \"rate\": 8.0, \"days\": 3, \"createTime\": 1767225600000,"
                + " \"interestBeginTime\": 1767225600000, \"interestEndTime\": 1767484800000,"
                + " \"investStatus\": {\"key\": \"INTEREST_UNPAID_IN_INVEST_PERIOD\", \"des\": \"收益中\"},"
                + " \"repaymethod\": {\"key\": \"BulletRepayment\", \"des\": \"到期还本付息\"}}]}"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openExpGoldCenter(host);
        Activity center = build(shadowOf(host).getNextStartedActivity());
        shownText(center.getWindow().getDecorView(), "体验金专享标 E5001");

        Start.tap(center.findViewById(R.id.holdExpLoanContent));
        Activity detail = build(next(center, ExpGoldHoldDetailActivity.class));
        Start.tap(detail.findViewById(R.id.titleContent));
        Intent page = next(detail, WebInfo_.class);
        assertNotNull("the loan's page did not open", page);
        assertEquals("体验金专享标 E5001", page.getStringExtra("webview_inofo_title"));
    }

    @Test
    public void applyingForAnExperienceRecordsTheApplication() throws Exception {
        signIn();
        ServiceController<RestServer_> restServer = Robolectric.buildService(RestServer_.class).create();
        try {
            // a project no store holds is refused; the crowdfunding project's reward is recorded
            assertEquals(R.string.msg_apply_exrerience_failed_tips, applyForExperience("P8001", "R1"));
            assertEquals(R.string.msg_apply_exprience_sucess_tips, applyForExperience("p1001", "r2"));
        } finally {
            restServer.destroy();
        }
        assertEquals("[\"r2\"]", server.store().userForToken(App.getInstance().getToken()).account.getAsJsonObject("crowdfunding").get("experiences").toString());
    }

    /** Confirms the application as a project's summary opens it; the toast the screen closes with. */
    private static int applyForExperience(String projectId, String rewardId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyExperienceConfirm.class);
        intent.putExtra(ApplyExperienceConfirm.KEY_PROJECT_ID, projectId);
        intent.putExtra(ApplyExperienceConfirm.KEY_REWARD_ID, rewardId);
        final ApplyExperienceConfirm apply = Robolectric.buildActivity(ApplyExperienceConfirm.class, intent).setup().get();
        shownText(apply.getWindow().getDecorView(), apply.getString(R.string.msg_user_inof, Start.MOBILE));
        Start.tap(apply.findViewById(R.id.ok));
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return apply.isFinishing();
            }
        });
        String toast = ShadowToast.getTextOfLatestToast().toString();
        return toast.equals(apply.getString(R.string.msg_apply_exprience_sucess_tips)) ? R.string.msg_apply_exprience_sucess_tips
                : toast.equals(apply.getString(R.string.msg_apply_exrerience_failed_tips)) ? R.string.msg_apply_exrerience_failed_tips : 0;
    }

    // ---------------------------------------------------------------- helpers

    /** Asks for the SMS code (and confirms the mobile), then sets a deal rate, the code that came and the agreement. */
    private void fillTransfer(Activity transfer) throws Exception {
        Start.tap(transfer.findViewById(R.id.sendCaptcha));
        Start.tap(dialogWith(Start.MOBILE).findViewById(R.id.ok));
        // the screen tells the code was sent (the app's one shared toast: a later message must not race it)
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.store().lastSms(Start.MOBILE) != null && RuntimeEnvironment.getApplication()
                        .getString(R.string.sms_captcha_sended).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        Start.type(transfer.findViewById(R.id.creditDealRate), "1.0");
        Start.type(transfer.findViewById(R.id.captcha), server.store().lastSms(Start.MOBILE));
        tick((CheckBox) transfer.findViewById(R.id.agreement));
    }

    /** Signs the seeded user in; the screens the login opened (gesture setting) are left unfollowed. */
    private static void signIn() throws Exception {
        Start.signIn();
        Start.idle(1);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** The invest records screen's first row, as its list shows it, once the list holds the given number of records. */
    private static View firstRecord(Activity records, final int count) throws Exception {
        final ListView list = ((PullToRefreshListView) records.findViewById(R.id.refreshView)).getRefreshableView();
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                View first = list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
                return list.getAdapter().getCount() == list.getHeaderViewsCount() + count && first != null
                        && first.isShown() && first.getGlobalVisibleRect(new Rect());
            }
        });
        return list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    private static Callable<Boolean> shown(final View view) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return view.getVisibility() == View.VISIBLE;
            }
        };
    }

    /** Opens the loan's detail through its route and taps its buy button, which leads to the buy screen. */
    private Activity openBuyScreen(String route, Class<? extends Activity> type, final String left) throws Exception {
        Activity detail = open(route);
        tapBuy(detail);
        final Activity buy = build(next(detail, type));
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) buy.findViewById(R.id.keTouValue)).getText().toString().contains(left);
            }
        });
        return buy;
    }

    /** Taps the detail's buy button once the loaded loan has made it work (enabled, with its click listener). */
    private static void tapBuy(Activity detail) throws Exception {
        final Button buyButton = (Button) detail.findViewById(R.id.btn_purchase);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return buyButton.isEnabled() && buyButton.hasOnClickListeners();
            }
        });
        Start.tap(buyButton);
    }

    /** The next screen of the given class that the activity opens (the login's gesture screen is passed over). */
    private static Intent next(Activity activity, Class<?> type) {
        Intent intent;
        do {
            intent = Start.follow(activity, 10);
        } while (intent != null && !intent.getComponent().getClassName().equals(type.getName()));
        return intent;
    }

    /**
     * Types the amount, ticks the agreement and taps invest. The buy button ignores a second tap within a second
     * (ClickGuard's process-wide record, which a test's new Application does not renew): each tap starts afresh.
     */
    static void invest(Activity buy, String amount) {
        ClickGuard.lastClick = new ClickGuard.ClickRecord();
        Start.type(buy.findViewById(R.id.edtBuy), amount);
        tick((CheckBox) buy.findViewById(R.id.cbAgreement));
        Start.tap(buy.findViewById(R.id.buy));
    }

    /** Ticks the box as a user does, unless it is ticked. */
    private static void tick(CheckBox box) {
        if (!box.isChecked()) {
            Start.tap(box);
        }
    }

    /** The latest dialog once it shows a text that holds the given one. */
    static Dialog dialogWith(final String text) throws Exception {
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog latest = ShadowDialog.getLatestDialog();
                return latest != null && latest.isShowing() && holds(latest.getWindow().getDecorView(), text);
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    private static boolean holds(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (holds(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }


    /** Routes the URL as the program does (PageRouter.routePage) and builds the screen it opens. */
    private Activity open(String url) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PageRouter.routePage(host, url, false);
        return build(shadowOf(host).getNextStartedActivity());
    }

    private static Activity build(Intent intent) throws Exception {
        assertNotNull("no screen opened", intent);
        return Start.open(intent);
    }

    /** The amount of a row of the page (0 while it shows none). */
    private static BigDecimal amount(View page, int row) {
        String text = ((TextView) page.findViewById(row).findViewById(R.id.amount)).getText().toString().replaceAll("[^\\d.]", "");
        return text.isEmpty() ? BigDecimal.ZERO : new BigDecimal(text);
    }

    /** Waits for the text to show under the view (the stand-in's reply arrives on the request threads). */
    private static TextView shownText(final View root, final String text) throws Exception {
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                TextView found = Start.findText(root, text);
                return found != null && found.isShown();
            }
        });
        return Start.findText(root, text);
    }

    /** The list screen's pager once the CMS reply has given it its tabs. */
    private static ViewPager pagerWithTabs(Activity activity) throws Exception {
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return pager.getAdapter() != null;
            }
        });
        return pager;
    }
}
