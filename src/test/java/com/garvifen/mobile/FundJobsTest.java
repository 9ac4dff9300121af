package com.garvifen.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.garvifen.mobile.act.impl.AmountCalendar_;
import com.garvifen.mobile.act.impl.ReviseGesture_;
import com.garvifen.mobile.act.impl.Settings_;
import com.garvifen.mobile.bankcard.activity.BankCardActivity_;
import com.garvifen.mobile.callback2.VolleyManager;
import com.garvifen.mobile.fund.activity.FundAddBankActivity;
import com.garvifen.mobile.fund.activity.FundBankCardListActivity;
import com.garvifen.mobile.fund.activity.FundBuyActivity_;
import com.garvifen.mobile.fund.activity.FundOpenAccountActivity;
import com.garvifen.mobile.fund.activity.FundCashActivity;
import com.garvifen.mobile.fund.activity.FundChannelActivity;
import com.garvifen.mobile.fund.activity.FundHoldDetailActivity;
import com.garvifen.mobile.fund.activity.FundStrategyRedeemActivity;
import com.garvifen.mobile.fund.activity.FundStrategyTransRecordsActivtiy;
import com.garvifen.mobile.fund.activity.FundRedeemActivity_;
import com.garvifen.mobile.fund.activity.MyFundCenterActivity_;
import com.garvifen.mobile.fund.activity.FundDetailActivity_;
import com.garvifen.mobile.fund.activity.FundFixedInvestmentActivity;
import com.garvifen.mobile.fund.activity.FundPledgeSettingActivity;
import com.garvifen.mobile.fund.activity.FundIntelligentActivity;
import com.garvifen.mobile.fund.activity.FundManagePwdActivity_;
import com.garvifen.mobile.fund.activity.FundModifyPwdActivity_;
import com.garvifen.mobile.fund.activity.FundPwdManageActivity;
import com.garvifen.mobile.fund.activity.FundNewsActivity;
import com.garvifen.mobile.fund.activity.FundOpenRiskTestActivity;
import com.garvifen.mobile.fund.activity.FundResetPwdSuccessActivity_;
import com.garvifen.mobile.fund.activity.FundResetTradePwdActivity_;
import com.garvifen.mobile.fund.activity.FundPerfRankActivity;
import com.garvifen.mobile.fund.activity.FundPreBuyManager;
import com.garvifen.mobile.fund.activity.FundSearchAct;
import com.garvifen.mobile.fund.activity.FundStragetyConfirmServiceActivity;
import com.garvifen.mobile.fund.activity.FundStrategyDetailActivity;
import com.garvifen.mobile.fund.activity.FundWelfareActivity;
import com.garvifen.mobile.fund.activity.FundWelfareDetailsActivity;
import com.garvifen.mobile.fund.activity.StateResultActivity;
import com.garvifen.mobile.util.PageRouter;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The fund jobs, each started where the program opens it (the app's URL routes through PageRouter, or the screen
 * that leads there), against the stand-in backend's funds (stubs/server/store-fund.json, FundCalls).
 */
@RunWith(RobolectricTestRunner.class)
public class FundJobsTest {

    private StubServer server;

    @Before
    public void pointHostsAtStandIn() throws Exception {
        server = Start.standIn();
    }

    @After
    public void stopStandIn() throws Exception {
        Start.stop(server);
    }

    @Test
    public void channelShowsItsRowsAndOpensTheRanking() throws Exception {
        Activity channel = Start.open(route("/appFundChannel", FundChannelActivity.class));
        TextView ranking = waitForText(channel, "基金排行");
        Start.idle(1);
        assertTrue(Start.findText(decor(channel), "热销基金").getWidth() > 0);
        // its hot funds are cards of which some two fit across the screen
        assertTrue(Start.showRow(decor(channel), "沪深300指数").getWidth() < decor(channel).getWidth() / 2);
        Start.tap((View) ranking.getParent());
        assertEquals(FundPerfRankActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void rankingListsTheCategorysFundsAndSmartPicksScoreThem() throws Exception {
        Activity ranking = Start.open(route("/appFundList?categoryCode=A", FundPerfRankActivity.class));
        waitForText(ranking, "稳健成长混合");
        assertNull(Start.findText(decor(ranking), "沪深300指数"));

        Activity picks = Start.open(route("/AppFundRanking?categoryID=F", FundIntelligentActivity.class));
        waitForText(picks, "沪深300指数");
        assertNotNull(Start.findText(decor(picks), "3分"));
    }

    @Test
    public void searchFindsAFundFromAHotWord() throws Exception {
        Activity search = Start.open(route("/appFundSearch", FundSearchAct.class));
        Start.tap(waitForText(search, "稳健"));
        waitForText(search, "稳健成长混合");
        assertNull(Start.findText(decor(search), "沪深300指数"));
    }

    @Test
    public void detailShowsTheFundAndItsBuyButtonOpensTheBuy() throws Exception {
        Activity detail = Start.open(route("/appFundDetail?detailId=000001", FundDetailActivity_.class));
        waitForText(detail, "1.2345");
        assertNotNull(Start.findText(decor(detail), "张明"));
        assertNotNull(Start.findText(decor(detail), "同类排名 12/320"));
        Start.tap(detail.findViewById(R.id.renGou));
        Intent buy = next();
        assertEquals(FundPreBuyManager.class.getName(), buy.getComponent().getClassName());
        assertEquals("000001", buy.getStringExtra("key_fund_code"));
    }

    @Test
    public void detailOpensItsGradePeriodsNetValuesPortfolioAndNotices() throws Exception {
        Activity detail = Start.open(route("/appFundDetail?detailId=000001", FundDetailActivity_.class));
        waitForText(detail, "1.2345");
        String[][] pages = {{"right_view", "收益能力"}, {"fund_stage_rate_txt", "20/320"}, {"rightArrowView", "0.0500"},
                {"investMixLayout", "示例银行"}, {"fundNoticeLayout", "稳健成长混合2026年第三季度报告"}};
        for (String[] page : pages) {
            Start.tap(detail.findViewById(R.id.class.getField(page[0]).getInt(null)));
            waitForText(Start.open(next()), page[1]);
        }
        waitForText(Start.open(route("/appFundNewsList", FundNewsActivity.class)), "指数基金费率再下调");
    }

    @Test
    public void aChosenPeriodStaysOnTheDetailsChartWhenTheUserComesBack() throws Exception {
        Intent intent = route("/appFundDetail?detailId=000001", FundDetailActivity_.class);
        ActivityController<FundDetailActivity_> detail = Robolectric.buildActivity(FundDetailActivity_.class, intent).setup();
        waitForText(detail.get(), "+6.30%");
        Start.tap(Start.shownText(decor(detail.get()), "近一月"));
        waitForText(detail.get(), "+2.10%");
        // The user leaves the page and comes back: it loads the detail and its chart again.
        final int calls = server.calls().size();
        detail.pause().stop().restart().start().resume();
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.calls().size() > calls;
            }
        });
        Start.idle(2);
        assertNotNull(Start.findText(decor(detail.get()), "+2.10%"));
        assertNull(Start.findText(decor(detail.get()), "+6.30%"));
    }

    @Test
    public void buyPassesTheChecksAndSubmitsWithTheTradePassword() throws Exception {
        signIn();
        Activity detail = Start.open(route("/appFundDetail?detailId=000001", FundDetailActivity_.class));
        waitForText(detail, "1.2345");
        Start.tap(detail.findViewById(R.id.renGou));
        Start.open(next());
        Intent buyIntent = next(5);
        assertEquals(FundBuyActivity_.class.getName(), buyIntent.getComponent().getClassName());
        Activity buy = Start.open(buyIntent);
        waitForText(buy, "稳健成长混合 000001");
        EditText amount = (EditText) buy.findViewById(R.id.fund_buy_amount_input);
        View confirm = buy.findViewById(R.id.fund_buy_confirm);
        Start.type(amount, "50");
        assertFalse(confirm.isEnabled());
        assertEquals(View.VISIBLE, buy.findViewById(R.id.fund_buy_error_tips).getVisibility());
        Start.type(amount, "1000");
        assertTrue(confirm.isEnabled());
        Start.tap(confirm);
        typeTradePassword(buy, "258369");
        Intent result = next(6);
        assertEquals(StateResultActivity.class.getName(), result.getComponent().getClassName());
        Activity shown = Start.open(result);
        // 1000 less the 0.15% fee, at the net value 1.2345
        waitForText(shown, "808.83份");
        assertNotNull(Start.findText(decor(shown), "1000.00元"));
        // The user centre's fund flow (its products tab) lists the buy.
        waitForText(Start.open(route("/transfer?type=JJ_CHP", AmountCalendar_.class)), "1,000.00元");
    }

    /** The amount typed on the buy screen stays when the screen is built again, as when the phone is turned. */
    @Test
    public void buyAmountStaysWhenTheScreenIsRecreated() throws Exception {
        signIn();
        Activity detail = Start.open(route("/appFundDetail?detailId=000001", FundDetailActivity_.class));
        waitForText(detail, "1.2345");
        Start.tap(detail.findViewById(R.id.renGou));
        Start.open(next());
        ActivityController<FundBuyActivity_> buy = Robolectric.buildActivity(FundBuyActivity_.class, next(5)).setup();
        waitForText(buy.get(), "稳健成长混合 000001");
        Start.type(buy.get().findViewById(R.id.fund_buy_amount_input), "1000");
        buy.recreate();
        waitForText(buy.get(), "稳健成长混合 000001");
        assertEquals("1000", ((EditText) buy.get().findViewById(R.id.fund_buy_amount_input)).getText().toString());
    }

    @Test
    public void tradeDetailShowsATradeThatCanBeCancelled() throws Exception {
        signIn();
        Activity detail = Start.open(route("/AppFundTransactionDetail?type=PURCHASE&applyID=A1000", StateResultActivity.class));
        waitForText(detail, "184.62份");
        assertNotNull(Start.findText(decor(detail), "沪深300指数"));
        Start.tap(detail.findViewById(R.id.amount));
        typeTradePassword(detail, "258369");
        waitForText(detail, "已撤单");
        // the cancelled buy's shares are gone from the holding: 315.38 shares at 1.0820
        Activity center = Start.open(route("/appFundPersonal", MyFundCenterActivity_.class));
        waitForText(center, "341.24");
        // a buy whose shares were sold since offers no 撤单: 400.00 of 稳健成长混合 bought, then 1,000 of its shares sold
        Activity buy = openBuy();
        Start.type(buy.findViewById(R.id.fund_buy_amount_input), "400");
        Start.tap(buy.findViewById(R.id.fund_buy_confirm));
        typeTradePassword(buy, "258369");
        next(6);
        sell(openSale("1,387.00元"), "1000", "258369");
        next(6);
        Activity sold = openTrade("152.50元", "400.00元");
        waitForText(sold, "323.53份");
        assertNull(Start.shownText(decor(sold), sold.getString(R.string.fund_trading_detail_chargeback)));
    }

    @Test
    public void cashAccountTakesADepositAndAWithdrawalAndListsItsIncome() throws Exception {
        signIn();
        Activity cash = Start.open(route("/FDCashDetail", FundCashActivity.class));
        waitForText(cash, "5,000.00");
        Start.tap(cash.findViewById(R.id.txt_send_in));
        Activity deposit = Start.open(next(5));
        waitForText(deposit, "招商银行（尾号1234）");
        Start.type(deposit.findViewById(R.id.fund_buy_amount_input), "1000");
        Start.tap(deposit.findViewById(R.id.checkbox)); // the agreement, which enables the confirm button
        Start.tap(deposit.findViewById(R.id.fund_buy_confirm));
        typeTradePassword(deposit, "258369");
        assertEquals(StateResultActivity.class.getName(), next(8).getComponent().getClassName());

        cash = Start.open(route("/FDCashDetail", FundCashActivity.class));
        waitForText(cash, "6,000.00");
        Start.tap(cash.findViewById(R.id.txt_redeem));
        Activity withdraw = Start.open(next());
        waitForText(withdraw, "招商银行（尾号1234）");
        Start.type(withdraw.findViewById(R.id.fund_buy_amount_input), "500");
        Start.tap(withdraw.findViewById(R.id.fund_buy_confirm));
        typeTradePassword(withdraw, "258369");
        assertEquals(StateResultActivity.class.getName(), next(8).getComponent().getClassName());

        cash = Start.open(route("/FDCashDetail", FundCashActivity.class));
        waitForText(cash, "5,500.00");
        Start.tap(cash.findViewById(R.id.banner));
        Activity income = Start.open(next());
        waitForText(income, "+0.34");
    }

    @Test
    public void aClearedDepositAmountKeepsTheConfirmButtonOff() throws Exception {
        signIn();
        Activity cash = Start.open(route("/FDCashDetail", FundCashActivity.class));
        waitForText(cash, "5,000.00");
        Start.tap(cash.findViewById(R.id.txt_send_in));
        Activity deposit = Start.open(next(5));
        waitForText(deposit, "招商银行（尾号1234）");
        Start.type(deposit.findViewById(R.id.fund_buy_amount_input), "1000");
        Start.type(deposit.findViewById(R.id.fund_buy_amount_input), "");
        Start.tap(deposit.findViewById(R.id.checkbox));
        assertFalse(deposit.findViewById(R.id.fund_buy_confirm).isEnabled());
    }

    @Test
    public void dividendMethodIsChangedFromTheHolding() throws Exception {
        signIn();
        Activity hold = openHolding("稳健成长混合");
        waitForText(hold, "987.60元");
        Start.tap(hold.findViewById(R.id.moreContent));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertNotNull(Start.findText(popup, "( 红利再投资 )"));
        Start.tap(popup.findViewById(R.id.fenhong_view));
        final Activity dividend = Start.open(next());
        // the preview shows which method is the current one (the layout holds both marks, hidden)
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Start.shownText(decor(dividend), "(当前)") != null;
            }
        });
        Start.tap(dividend.findViewById(R.id.cash_dividends));
        Start.tap(dividend.findViewById(R.id.dividend_confirm));
        Start.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        Start.idle(1);
        typeTradePassword(dividend, "258369");
        Intent result = next(5);
        assertEquals(StateResultActivity.TYPE_FUND_MODIFY, result.getStringExtra(StateResultActivity.KEY_TYPE));
        waitForText(Start.open(result), "现金分红");
    }

    @Test
    public void holdingIsConvertedIntoAnotherFund() throws Exception {
        signIn();
        Activity hold = openHolding("稳健成长混合");
        waitForText(hold, "987.60元");
        Start.tap(hold.findViewById(R.id.moreContent));
        View conversion = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.fund_trans_view);
        assertNotNull(Start.findText(conversion, "基金转换"));
        Start.tap(conversion);
        Activity list = Start.open(next());
        Start.tapRow(decor(list), "沪深300指数");
        Activity convert = Start.open(next());
        waitForText(convert, "沪深300指数");
        Start.type(convert.findViewById(R.id.fund_redeem_amount_input), "100");
        Start.tap(convert.findViewById(R.id.fund_buy_confirm));
        // the index fund is above the user's risk level: the warning is accepted
        Start.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        typeTradePassword(convert, "258369");
        Activity result = Start.open(next(5));
        // 100 shares at 1.2345 become 114.09 shares at 1.0820
        waitForText(result, "114.09份");
        // it reads as a conversion, not a sale
        assertNotNull(Start.findText(decor(result), "转换申请已受理"));
        assertNotNull(Start.findText(decor(result), "转换确认"));
        Activity center = Start.open(route("/appFundPersonal", MyFundCenterActivity_.class));
        waitForText(center, "664.45");
        // the holding's 交易记录 tab lists the conversion as one
        hold = openHolding("稳健成长混合");
        waitForText(hold, "864.15元");
        Start.tap(hold.findViewById(R.id.tradeMiddleContent));
        assertNotNull(Start.findText(Start.showRow(decor(hold), "转换"), "100.00份"));
    }

    @Test
    public void allOfAHoldingWithFinerSharesIsFilledInForAConversion() throws Exception {
        signIn();
        fundAccount().getAsJsonObject("holdings").getAsJsonObject("000001").addProperty("shares", 800.125);
        Activity hold = openHolding("稳健成长混合");
        waitForText(hold, "987.75元");
        Start.tap(hold.findViewById(R.id.moreContent));
        Start.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.fund_trans_view));
        Activity list = Start.open(next());
        Start.tapRow(decor(list), "沪深300指数");
        Activity convert = Start.open(next());
        waitForText(convert, "沪深300指数");
        // 全部 fills in the whole holding, cut to two decimals, and the screen stays open
        Start.tap(convert.findViewById(R.id.fund_redeem_all));
        assertEquals("800.12", ((EditText) convert.findViewById(R.id.fund_redeem_amount_input)).getText().toString());
        assertFalse(convert.isFinishing());
    }

    @Test
    public void planIsSetUpFromTheHoldingListedAndPaused() throws Exception {
        signIn();
        Activity hold = openHolding("稳健成长混合");
        waitForText(hold, "987.60元");
        Start.tap(hold.findViewById(R.id.pledge));
        Start.open(next());
        Activity setting = Start.open(next(5));
        assertEquals(FundPledgeSettingActivity.class, setting.getClass());
        waitForText(setting, "招商银行（尾号1234）");
        Start.type(setting.findViewById(R.id.fund_buy_amount_input), "500");
        CheckBox agreement = (CheckBox) setting.findViewById(R.id.checkbox);
        if (!agreement.isChecked()) {
            Start.tap(agreement);
        }
        Start.tap(setting.findViewById(R.id.fund_buy_confirm));
        typeTradePassword(setting, "258369");
        Activity detail = Start.open(next(5));
        waitForText(detail, "进行中");
        assertNotNull(Start.findText(decor(detail), "扣款日期：每月1日"));

        Activity plans = Start.open(route("/appFundMyPlanList", FundFixedInvestmentActivity.class));
        waitForText(plans, "稳健成长混合");
        // the plan's amount beside its label
        assertNotNull(Start.findText((View) waitForText(plans, "500.00").getParent(), plans.getString(R.string.label_pledge_amount_yuan)));

        Start.tap(detail.findViewById(R.id.pause));
        typeTradePassword(detail, "258369");
        waitForText(detail, "已暂停");
    }

    @Test
    public void riskTestRaisesTheRiskLevelThatABuyIsCheckedAgainst() throws Exception {
        signIn();
        Activity detail = Start.open(route("/appFundDetail?detailId=000002", FundDetailActivity_.class));
        waitForText(detail, "1.0820");
        Start.tap(detail.findViewById(R.id.renGou));
        Start.open(next());
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // above the user's risk level: test again
        Start.tap(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));
        Activity test = Start.open(next());
        assertEquals(FundOpenRiskTestActivity.class, test.getClass());
        Start.tap(waitForText(test, "5年以上"));
        Start.tap(waitForText(test, "20%以上"));
        Start.tap(waitForText(test, "3年以上"));
        Start.tap(test.findViewById(R.id.fund_risk_test_bt));
        waitForText(test, "积极型");

        Start.tap(detail.findViewById(R.id.renGou));
        Start.open(next());
        assertEquals(FundBuyActivity_.class.getName(), next(5).getComponent().getClassName());
    }

    @Test
    public void welfareListsTheBenefitsHandedOut() throws Exception {
        signIn();
        Activity center = Start.open(route("/appFundPersonal", MyFundCenterActivity_.class));
        waitForText(center, "稳健成长混合");
        Start.tap(center.findViewById(R.id.fund_benefit_info_view));
        Activity welfare = Start.open(next());
        assertEquals(FundWelfareActivity.class, welfare.getClass());
        // the handed-out tab and the still-issuing tab
        waitForText(welfare, "稳健成长混合");
        waitForText(welfare, "沪深300指数");
        assertNotNull(Start.shownText(decor(welfare), "查看我的基金福利券"));
    }

    @Test
    public void holdingsListTheUsersFundsAndOpenOne() throws Exception {
        signIn();
        Activity center = Start.open(route("/appFundPersonal", MyFundCenterActivity_.class));
        waitForText(center, "沪深300指数");
        assertNotNull(Start.findText(decor(center), "5,000.00"));
        tapHolding(center, "稳健成长混合");
        Intent holdIntent = next();
        assertEquals(FundHoldDetailActivity.class.getName(), holdIntent.getComponent().getClassName());
        Activity hold = Start.open(holdIntent);
        // 800 shares at 1.2345, bought for 900.00
        waitForText(hold, "987.60元");
        assertNotNull(Start.findText(decor(hold), "87.60"));
    }

    @Test
    public void holdingsWelfareBannerOpensTheFundsWelfareDetails() throws Exception {
        signIn();
        Activity hold = openHolding("沪深300指数");
        final View banner = hold.findViewById(R.id.fund_benefit_info_view);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return banner.getVisibility() == View.VISIBLE;
            }
        });
        Start.tap(banner);
        Intent details = next();
        assertEquals(FundWelfareDetailsActivity.class.getName(), details.getComponent().getClassName());
        // the fund's benefit, still being issued, and none of another fund
        Activity welfare = Start.open(details);
        assertNotNull(Start.showRow(decor(welfare), "+8.00元"));
        assertNull(Start.findText(decor(welfare), "+10.00元"));
    }

    @Test
    public void welfareDetailsPullUpAsksForTheNextPageAfterAFullFirstPage() throws Exception {
        signIn();
        // ten benefits of 沪深300指数, a full first page of 10
        com.google.gson.JsonArray benefits = fundAccount().getAsJsonArray("welfare");
        while (benefits.size() < 11) {
            benefits.add(benefits.get(1).deepCopy());
        }
        Activity hold = openHolding("沪深300指数");
        final View banner = hold.findViewById(R.id.fund_benefit_info_view);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return banner.getVisibility() == View.VISIBLE;
            }
        });
        Start.tap(banner);
        Activity welfare = Start.open(next());
        Start.showRow(decor(welfare), "+8.00元");
        android.widget.ListView rows = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                welfare.findViewById(R.id.welfare_details_listview)).getRefreshableView();
        rows.setSelection(rows.getCount() - 1); // on to the list's end, as a swipe
        Start.idle(1);
        Start.drag(welfare.findViewById(R.id.welfare_details_listview), -600);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (String call : server.calls()) {
                    if (call.contains("/fund/welfare?") && call.contains("page=2")) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Test
    public void redeemSellsSharesIntoTheCashAccount() throws Exception {
        signIn();
        Activity hold = openHolding("稳健成长混合");
        waitForText(hold, "987.60元");
        Start.tap(hold.findViewById(R.id.sell));
        Intent redeemIntent = next();
        assertEquals(FundRedeemActivity_.class.getName(), redeemIntent.getComponent().getClassName());
        Activity redeem = Start.open(redeemIntent);
        waitForText(redeem, "卖到现金宝");
        sell(redeem, "100", "258369");
        Intent result = next(6);
        assertEquals(StateResultActivity.class.getName(), result.getComponent().getClassName());
        // the sale's detail: its row 现金宝 reads 现金宝, and 资金到账 is done (as 卖出申请已受理) at the sale's time
        Activity detail = Start.open(result);
        View way = (View) waitForText(detail, "现金宝").getParent();
        assertEquals("现金宝", ((TextView) way.findViewById(R.id.item_trade_info_content_tv)).getText().toString());
        TextView sold = Start.shownText(decor(detail), "卖出申请已受理");
        TextView arrived = Start.shownText(decor(detail), "资金到账");
        assertEquals(sold.getCurrentTextColor(), arrived.getCurrentTextColor());
        assertEquals(((TextView) ((View) sold.getParent()).findViewById(R.id.state_progress_summary)).getText().toString(),
                ((TextView) ((View) arrived.getParent()).findViewById(R.id.state_progress_summary)).getText().toString());
        // 100 shares at 1.2345 less the 0.5% fee go to the cash account; 700 shares stay
        Activity center = Start.open(route("/appFundPersonal", MyFundCenterActivity_.class));
        waitForText(center, "5,122.83");
        assertNotNull(Start.findText(decor(center), "864.15"));
        // the sale's detail from the holding's 交易记录 tab offers no 撤单: the cash account has been paid
        Activity saleDetail = openTrade("864.15元", "100.00份");
        waitForText(saleDetail, "资金到账");
        assertNull(Start.shownText(decor(saleDetail), saleDetail.getString(R.string.fund_trading_detail_chargeback)));
    }

    @Test
    public void aWrongTradePasswordIsRefusedAndNothingIsSold() throws Exception {
        signIn();
        sell(openSale("987.60元"), "100", "111111");
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && Start.findText(dialog.getWindow().getDecorView(), "交易密码错误，还可以输入4次") != null;
            }
        });
        Activity center = Start.open(route("/appFundPersonal", MyFundCenterActivity_.class));
        waitForText(center, "987.60");
        assertNotNull(Start.findText(decor(center), "5,000.00"));
    }

    @Test
    public void tradePasswordIsChangedFromSettingsAndResetWithTheIdCard() throws Exception {
        signIn();
        // Settings' "manage passwords" row
        Activity settings = Start.open(new Intent(RuntimeEnvironment.getApplication(), Settings_.class));
        Start.tap(settings.findViewById(R.id.managePwd));
        Intent manageIntent = next();
        assertEquals(FundManagePwdActivity_.class.getName(), manageIntent.getComponent().getClassName());
        // the screen shows nothing of the account's state, which decides where its row leads: its reply is awaited
        final List<String> answered = new ArrayList<>();
        VolleyManager.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue().addRequestFinishedListener(
                new RequestQueue.RequestFinishedListener<Object>() {
                    public void onRequestFinished(Request<Object> request) {
                        answered.add(request.getUrl());
                    }
                });
        Activity manage = Start.open(manageIntent);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return answered.toString().contains("/fund/account/state");
            }
        });
        Start.idle(1);
        Start.tap(manage.findViewById(R.id.modifyFundPwd));
        Activity choose = Start.open(next());
        Start.tap(choose.findViewById(R.id.modifyFundPwd));
        Activity modify = Start.open(next());
        Start.type(modify.findViewById(R.id.cur_password), "258369");
        Start.type(modify.findViewById(R.id.new_password), "147036");
        Start.type(modify.findViewById(R.id.confirm_password), "147036");
        Start.tap(Start.shownText(decor(modify), "确认修改"));
        assertEquals(FundResetPwdSuccessActivity_.class.getName(), next(5).getComponent().getClassName());

        // forgotten: the ID card number and the SMS code sent to the user's mobile allow a new one
        Start.tap(choose.findViewById(R.id.resetFundPwd));
        Activity identify = Start.open(next());
        Start.type(identify.findViewById(R.id.fund_identify_id_card), "110101199001011234");
        Start.tap(identify.findViewById(R.id.fund_identify_send_captcha));
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.store().lastSms(Start.MOBILE) != null;
            }
        });
        Start.type(identify.findViewById(R.id.fund_identify_captcha), server.store().lastSms(Start.MOBILE));
        Start.tap(Start.shownText(decor(identify), identify.getString(R.string.word_submit)));
        Intent resetIntent = next(5);
        assertEquals(FundResetTradePwdActivity_.class.getName(), resetIntent.getComponent().getClassName());
        Activity reset = Start.open(resetIntent);
        Start.type(reset.findViewById(R.id.new_password), "369147");
        Start.type(reset.findViewById(R.id.confirm_password), "369147");
        Start.tap(Start.shownText(decor(reset), reset.getString(R.string.dlg_btn_ok)));
        assertEquals(FundResetPwdSuccessActivity_.class.getName(), next(5).getComponent().getClassName());
        assertTrue(server.calls().toString().contains("/reset/pwd"));
    }


    /** A trade password change opened and left untyped does not stop the next one. */
    @Test
    public void aTradePasswordChangeLeftUntypedDoesNotStopTheNextOne() throws Exception {
        signIn();
        Intent modify = new Intent(RuntimeEnvironment.getApplication(), FundModifyPwdActivity_.class)
                .putExtra("from", FundPwdManageActivity.MANAGE_PWD_MODIFY);
        Start.open(modify).finish();
        Activity again = Start.open(modify);
        Start.type(again.findViewById(R.id.cur_password), "258369");
        Start.type(again.findViewById(R.id.new_password), "147036");
        Start.type(again.findViewById(R.id.confirm_password), "147036");
        Start.tap(Start.shownText(decor(again), "确认修改"));
        assertEquals(FundResetPwdSuccessActivity_.class.getName(), next(5).getComponent().getClassName());
    }

    @Test
    public void accountIsOpenedFromSettingsInItsFourSteps() throws Exception {
        final String mobile = "13900000005";
        Start.register(server, mobile);
        // signed in, the register screen opens the gesture lock to set
        assertEquals(ReviseGesture_.class.getName(), next(5).getComponent().getClassName());
        final Activity settings = Start.open(new Intent(RuntimeEnvironment.getApplication(), Settings_.class));
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) settings.findViewById(R.id.manageFundAccount).findViewById(R.id.right)).length() > 0;
            }
        });
        Start.tap(settings.findViewById(R.id.manageFundAccount));
        Intent openIntent = next(5);
        assertEquals(FundOpenAccountActivity.class.getName(), openIntent.getComponent().getClassName());
        FundOpenAccountActivity open = (FundOpenAccountActivity) Start.open(openIntent);

        // 1: whose account; 2: the bank card, the bank picked from the list (request 101), the city from the wheel
        Start.tap(open.findViewById(R.id.fund_open_account_user_info_bt));
        Start.idle(1);
        Start.type(open.findViewById(R.id.fund_open_account_user_name_ed), "李四");
        Start.type(open.findViewById(R.id.fund_open_account_user_code_ed), "110101199203041231");
        Start.tap(open.findViewById(R.id.fund_open_account_setbank_layout));
        Intent banks = next();
        assertEquals(FundBankCardListActivity.class.getName(), banks.getComponent().getClassName());
        chooseBank(open, banks, "工商银行");
        Start.type(open.findViewById(R.id.fund_open_account_bank_code_ed), "6222020200112233445");
        Start.type(open.findViewById(R.id.fund_open_account_bank_phone_ed), mobile);
        Start.tap(open.findViewById(R.id.fund_open_account_setbinkcity_layout));
        Start.tap(open.findViewById(R.id.done));
        Start.tap(Start.shownText(decor(open), open.getString(R.string.word_next)));
        // 3: the code sent to the card's mobile, then the trade password
        enterSmsCode(mobile);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return open.findViewById(R.id.fund_open_account_password_ed) != null;
            }
        });
        Start.type(open.findViewById(R.id.fund_open_account_password_ed), "135790");
        Start.type(open.findViewById(R.id.fund_open_account_password_confim_ed), "135790");
        Start.tap(open.findViewById(R.id.fund_open_account_password_bt));
        // 4: opened, with the name, ID card, card and trade password kept
        final com.google.gson.JsonObject fund = server.store().userForToken(App.getInstance().getToken()).account
                .getAsJsonObject("fund");
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return fund.get("opened").getAsBoolean();
            }
        });
        assertEquals("李四", fund.get("name").getAsString());
        assertEquals("110101199203041231", fund.get("idCardNo").getAsString());
        assertEquals("135790", fund.get("tradePassword").getAsString());
        assertEquals("ICBC", fund.getAsJsonArray("cards").get(0).getAsJsonObject().get("bankNo").getAsString());
    }

    @Test
    public void strategyDetailListsItsFundsAndItsBuyIsConfirmedFirst() throws Exception {
        signIn();
        Activity detail = Start.open(route("/appFundProductDetail?detailId=S001", FundStrategyDetailActivity.class));
        waitForText(detail, "稳健配置策略");
        assertNotNull(Start.findText(decor(detail), "沪深300指数"));
        // the net value under its label
        assertNotNull(Start.findText((View) waitForText(detail, "1.0568").getParent(), "最新净值(元)"));
        // dated today, as the funds' net values are
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() / 86400000L * 86400000L)),
                ((TextView) detail.findViewById(R.id.leftDes)).getText().toString());
        // its net value history, the latest first
        Start.tap(detail.findViewById(R.id.valueAndDividendLayout));
        waitForText(Start.open(next()), "1.0568");
        Start.tap(detail.findViewById(R.id.rengou));
        Start.open(next());
        Intent confirmIntent = next(5);
        assertEquals(FundStragetyConfirmServiceActivity.class.getName(), confirmIntent.getComponent().getClassName());
        Activity confirm = Start.open(confirmIntent);
        waitForText(confirm, "12个月");
        assertNotNull(Start.findText(decor(confirm), "稳健成长混合"));
        CheckBox agreement = (CheckBox) confirm.findViewById(R.id.checkbox);
        assertFalse(agreement.isChecked());
        assertFalse(confirm.findViewById(R.id.fund_stragety_confirm_next).isEnabled());
        Start.tap(agreement);
        Start.tap(confirm.findViewById(R.id.fund_stragety_confirm_next));
        Intent buy = next();
        assertEquals(FundBuyActivity_.class.getName(), buy.getComponent().getClassName());
        assertEquals("S001", buy.getStringExtra("key_fund_code"));
        Activity buyScreen = Start.open(buy);
        waitForText(buyScreen, "稳健配置策略 S001");
        Start.type(buyScreen.findViewById(R.id.fund_buy_amount_input), "2000");
        Start.tap(buyScreen.findViewById(R.id.fund_buy_confirm));
        typeTradePassword(buyScreen, "258369");
        assertEquals(StateResultActivity.class.getName(), next(6).getComponent().getClassName());
        // 2000 less the 0.1% fee, at the strategy's net value 1.0568
        assertEquals(1890.61, fundAccount().getAsJsonObject("holdings").getAsJsonObject("S001").get("shares").getAsDouble(), 0.001);
    }

    @Test
    public void strategyHoldingIsSoldAndItsRecordsListTheSale() throws Exception {
        signIn();
        com.google.gson.JsonObject holding = new com.google.gson.JsonObject();
        holding.addProperty("shares", 500.0);
        holding.addProperty("cost", 520.0);
        final com.google.gson.JsonObject holdings = fundAccount().getAsJsonObject("holdings");
        holdings.add("S001", holding);
        Activity hold = openHolding("稳健配置策略");
        // the strategy's shares over the two funds it invests in
        waitForText(hold, "250.00份");
        Start.tap(hold.findViewById(R.id.sell));
        Intent redeemIntent = next();
        assertEquals(FundStrategyRedeemActivity.class.getName(), redeemIntent.getComponent().getClassName());
        Activity redeem = Start.open(redeemIntent);
        waitForText(redeem, "稳健配置策略");
        sell(redeem, "100", "258369");
        assertEquals(StateResultActivity.class.getName(), next(6).getComponent().getClassName());
        assertEquals(400.0, holdings.getAsJsonObject("S001").get("shares").getAsDouble(), 0.001);
        Start.tap(hold.findViewById(R.id.fund_title_ly));
        Intent recordsIntent = next();
        assertEquals(FundStrategyTransRecordsActivtiy.class.getName(), recordsIntent.getComponent().getClassName());
        waitForText(Start.open(recordsIntent), "100.00份");
    }

    @Test
    public void aStrategySaleTypedWithALeadingPointIsTakenAsItsDigits() throws Exception {
        signIn();
        com.google.gson.JsonObject holding = new com.google.gson.JsonObject();
        holding.addProperty("shares", 500.0);
        holding.addProperty("cost", 520.0);
        final com.google.gson.JsonObject holdings = fundAccount().getAsJsonObject("holdings");
        holdings.add("S001", holding);
        Activity hold = openHolding("稳健配置策略");
        waitForText(hold, "250.00份");
        Start.tap(hold.findViewById(R.id.sell));
        Activity redeem = Start.open(next());
        waitForText(redeem, "稳健配置策略");
        // ".100" becomes "100", which the confirm button takes
        sell(redeem, ".100", "258369");
        assertEquals("100", ((EditText) redeem.findViewById(R.id.fund_redeem_amount_input)).getText().toString());
        assertEquals(StateResultActivity.class.getName(), next(6).getComponent().getClassName());
        assertEquals(400.0, holdings.getAsJsonObject("S001").get("shares").getAsDouble(), 0.001);
    }

    @Test
    public void aCardIsAddedFromTheBuyOfAnAccountWithoutOne() throws Exception {
        signIn();
        final com.google.gson.JsonArray cards = server.store().userForToken(App.getInstance().getToken()).account
                .getAsJsonObject("fund").getAsJsonArray("cards");
        cards.remove(0);
        Activity buy = openBuy();
        Start.tap(buy.findViewById(R.id.fund_buy_bank));
        Intent addIntent = next(5);
        assertEquals(FundAddBankActivity.class.getName(), addIntent.getComponent().getClassName());
        final Activity add = Start.open(addIntent);
        Start.idle(1);
        assertNotNull(Start.findText(decor(add), "持卡人\t\t张三"));
        Start.tap(add.findViewById(R.id.fund_open_account_setbank_layout));
        chooseBank(add, next(), "建设银行");
        Start.type(add.findViewById(R.id.fund_open_account_bank_code_ed), "6217000010002233");
        Start.type(add.findViewById(R.id.fund_open_account_bank_phone_ed), "13700000001");
        Start.tap(add.findViewById(R.id.fund_open_account_setbinkcity_layout));
        Start.tap(add.findViewById(R.id.done));
        Start.tap(add.findViewById(R.id.fund_open_account_bink_bt));
        enterSmsCode("13700000001");
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return cards.size() > 0;
            }
        });
        assertEquals("建设银行", cards.get(0).getAsJsonObject().get("bankName").getAsString());
        assertEquals("2233", cards.get(0).getAsJsonObject().get("last4").getAsString());
        // the success step's button takes the user back to the buy with the card list refreshed
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                View done = add.findViewById(R.id.fund_open_account_success_bt);
                return done != null && done.isShown();
            }
        });
        Start.tap(add.findViewById(R.id.fund_open_account_success_bt));
        assertTrue(add.isFinishing());
        assertEquals(102, shadowOf(add).getResultCode());
        // the fund tab of the user's cards lists the card, and its add entry opens the add again
        Activity bankCards = Start.open(route("/bankcard", BankCardActivity_.class));
        Start.tap(bankCards.findViewById(R.id.label_fund));
        Start.draw(bankCards);
        Start.showRow(decor(bankCards), "建设银行");
        Start.tap(bankCards.findViewById(R.id.layout_add_bank));
        assertEquals(FundAddBankActivity.class.getName(), next(5).getComponent().getClassName());
    }

    // ---------------------------------------------------------------- helpers

    /** Types the code sent to the mobile into the SMS dialog that the step shows, and confirms it. */
    private void enterSmsCode(final String mobile) throws Exception {
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog latest = ShadowDialog.getLatestDialog();
                return server.store().lastSms(mobile) != null && latest != null && latest.isShowing()
                        && findView(latest.getWindow().getDecorView(), EditText.class) != null;
            }
        });
        View sms = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Start.type(findView(sms, EditText.class), server.store().lastSms(mobile));
        Start.tap(Start.findText(sms, RuntimeEnvironment.getApplication().getString(android.R.string.ok)));
    }

    /** Taps the bank's row on the bank list that the form opened, and hands the list's choice back to the form. */
    private static void chooseBank(Activity form, Intent banks, String bank) throws Exception {
        Activity list = Start.open(banks);
        Start.tapRow(decor(list), bank);
        shadowOf(form).receiveResult(banks, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    /** The first view of the type under the view. */
    private static View findView(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findView(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The signed-in user's fund account in the stand-in. */
    private com.google.gson.JsonObject fundAccount() {
        return server.store().userForToken(App.getInstance().getToken()).account.getAsJsonObject("fund");
    }

    /** The buy screen of 稳健成长混合, opened from its detail page's 认购 button. */
    private static Activity openBuy() throws Exception {
        Activity detail = Start.open(route("/appFundDetail?detailId=000001", FundDetailActivity_.class));
        waitForText(detail, "1.2345");
        Start.tap(detail.findViewById(R.id.renGou));
        Start.open(next());
        Activity buy = Start.open(next(5));
        waitForText(buy, "稳健成长混合 000001");
        return buy;
    }

    /** The sale screen of 稳健成长混合, opened from its holding's 卖出 once the holding shows the amount held. */
    private static Activity openSale(String held) throws Exception {
        Activity hold = openHolding("稳健成长混合");
        waitForText(hold, held);
        Start.tap(hold.findViewById(R.id.sell));
        Activity redeem = Start.open(next());
        waitForText(redeem, "卖到现金宝");
        return redeem;
    }

    /**
     * The detail of the trade whose row on 稳健成长混合's 交易记录 tab reads the text, opened once the holding shows the
     * amount held.
     */
    private static Activity openTrade(String held, String row) throws Exception {
        Activity hold = openHolding("稳健成长混合");
        waitForText(hold, held);
        Start.tap(hold.findViewById(R.id.tradeMiddleContent));
        Start.tap(Start.showRow(decor(hold), row).findViewById(R.id.itemContent));
        return Start.open(next());
    }

    /** The holding of this name, opened from its row in the fund centre. */
    private static Activity openHolding(String name) throws Exception {
        Activity center = Start.open(route("/appFundPersonal", MyFundCenterActivity_.class));
        tapHolding(center, name);
        return Start.open(next());
    }

    /** Taps the fund centre's row of the holding of this name, as a user does. */
    private static void tapHolding(Activity center, String name) throws Exception {
        Start.tap(Start.showRow(decor(center), name).findViewById(R.id.fundItemContent));
    }

    /**
     * Signs the seeded user in through the app's login screen, and lets be the screen that the sign-in opens next (the
     * gesture lock the seeded user has yet to set).
     */
    private static void signIn() throws Exception {
        Start.signIn();
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return opened != null && opened.getComponent().getClassName().equals(ReviseGesture_.class.getName());
            }
        });
    }

    /**
     * Sells the shares on the redeem screen with the trade password: the amount is checked against the card's sellable
     * shares, which come in their own reply, so it is typed until the confirm button takes it.
     */
    private static void sell(Activity redeem, final String shares, String password) throws Exception {
        final EditText amount = (EditText) redeem.findViewById(R.id.fund_redeem_amount_input);
        final View confirm = redeem.findViewById(R.id.fund_buy_confirm);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Start.type(amount, shares);
                return confirm.isEnabled();
            }
        });
        Start.tap(confirm);
        typeTradePassword(redeem, password);
    }

    /** Taps the digits on the app's trade password pad (FJRPwdKeyBoard). */
    private static void typeTradePassword(final Activity activity, String password) throws Exception {
        int[] keys = {R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7,
                R.id.btn_8, R.id.btn_9};
        // the pad shows once the replies before it came (e.g. whether the dividend method may be changed)
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.findViewById(R.id.btn_0) != null;
            }
        });
        Start.idle(1);
        for (char digit : password.toCharArray()) {
            Start.tap(activity.findViewById(keys[digit - '0']));
        }
    }

    /** Opens an app link the way the program's rows and banners do, and returns the screen's intent. */
    private static Intent route(String path, Class<? extends Activity> expected) throws Exception {
        PageRouter.routePage(RuntimeEnvironment.getApplication(), "https://m.garvifen.example" + path, false);
        Intent intent = next();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The next screen that anything in the app started. */
    private static Intent next() throws Exception {
        return next(1);
    }

    /** The next screen that anything in the app started within the given seconds (replies may take that long). */
    private static Intent next(int seconds) throws Exception {
        final Intent[] intent = new Intent[1];
        final long end = System.currentTimeMillis() + seconds * 1000L;
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return intent[0] != null || System.currentTimeMillis() > end;
            }
        });
        assertNotNull("no screen was opened", intent[0]);
        return intent[0];
    }

    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static TextView waitForText(final Activity activity, final String text) throws Exception {
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Start.findText(decor(activity), text) != null;
            }
        });
        return Start.findText(decor(activity), text);
    }
}
