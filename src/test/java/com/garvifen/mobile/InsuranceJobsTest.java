package com.garvifen.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.garvifen.crypto.ImageFileUtil;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.act.impl.AmountCalendar_;
import com.garvifen.mobile.act.impl.Login_;
import com.garvifen.mobile.act.impl.WebInfo_;
import com.garvifen.mobile.guar_insu.GuaInsActivity;
import com.garvifen.mobile.guar_insu.GuaInsIdeaActivity;
import com.garvifen.mobile.guar_insu.view.GuaInsKnowMoreActivity;
import com.garvifen.mobile.inscurrent.activity.InsCurrentDetailActivity_;
import com.garvifen.mobile.inscurrent.activity.InsProductListActivity;
import com.garvifen.mobile.inscurrent.activity.MyCurrentFinancingActivity_;
import com.garvifen.mobile.inscurrent.fragment.CurrentEarningFrag;
import com.garvifen.mobile.inscurrent.fragment.CurrentTransferFrag;
import com.garvifen.mobile.inscurrent.fragment.InsCurrentFrag;
import com.garvifen.mobile.insurance.activity.InsuranceBankCardList_;
import com.garvifen.mobile.insurance.activity.InsuranceBuyActivity_;
import com.garvifen.mobile.insurance.activity.InsuranceBuyFlow;
import com.garvifen.mobile.insurance.activity.InsuranceDetailActivity_;
import com.garvifen.mobile.insurance.activity.InsuranceFeedbackAlertActivity;
import com.garvifen.mobile.insurance.activity.InsurancePaySuccess_;
import com.garvifen.mobile.insurance.activity.InsuranceRedeemActivity_;
import com.garvifen.mobile.insurance.activity.InsuranceRedeemSuccessActivity_;
import com.garvifen.mobile.insurance.activity.MyInsuranceActivity_;
import com.garvifen.mobile.insurance.activity.MyInsuranceAnnuityActivity;
import com.garvifen.mobile.insurance.activity.MyInsuranceFinanceActivity_;
import com.garvifen.mobile.insurance.activity.PolicyDetailHoldingActivity_;
import com.garvifen.mobile.insurance.activity.PolicyDetailOutActivity_;
import com.garvifen.mobile.insurance.activity.PolicyDetailProgressingActivity_;
import com.garvifen.mobile.insurance.fragment.InsuranceFrag;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.PageRouter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The insurance jobs, each opened where the program opens it (its route through util/PageRouter, or the screen that
 * starts it), against the stand-in backend (stubs/server, store-ins.json and InsuranceCalls).
 */
@RunWith(RobolectricTestRunner.class)
public class InsuranceJobsTest {

    private StubServer server;
    private App app;

    @Before
    public void pointHostsAtStandIn() throws Exception {
        server = Start.standIn();
        app = (App) RuntimeEnvironment.getApplication();
    }

    @After
    public void stopStandIn() throws Exception {
        Start.stop(server);
    }

    @Test
    public void listShowsTheProductsAndARowOpensItsDetail() throws Exception {
        final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new InsuranceFrag()).commitNow();
        waitForText(host.getWindow().getDecorView(), "安享年金保险（万能型）");
        Start.tap(Start.showRow(host.getWindow().getDecorView(), "安享年金保险（万能型）").findViewById(R.id.titleContent));
        Intent row = shadowOf(host).getNextStartedActivity();
        assertEquals(InsuranceDetailActivity_.class.getName(), row.getComponent().getClassName());

        // The route /insuranceDetail/{id} opens the same screen for that product.
        PageRouter.routePage(app, "https://m.garvifen.example/insuranceDetail/101", false);
        Intent routed = shadowOf(app).getNextStartedActivity();
        assertEquals(InsuranceDetailActivity_.class.getName(), routed.getComponent().getClassName());
        final InsuranceDetailActivity_ detail = Robolectric.buildActivity(InsuranceDetailActivity_.class, routed).setup().get();
        waitForText(detail.getWindow().getDecorView(), "5.20%");
        assertNotNull(Start.findText(detail.getWindow().getDecorView(), "5年"));
        assertEquals("立即购买", ((TextView) detail.findViewById(R.id.renGou)).getText().toString());
        // Its 立即购买 opens the buy form of the product (a user not signed in signs in first).
        Start.tap(detail.findViewById(R.id.renGou));
        follow(detail, Login_.class);
        Start.signIn();
        Start.tap(detail.findViewById(R.id.renGou));
        assertEquals("101", follow(detail, InsuranceBuyActivity_.class).getStringExtra("INSURANCE_PRODUCT_ID"));
    }

    @Test
    public void buyingPaysWithTheSmsCodeAndAddsAPolicy() throws Exception {
        Start.signIn();
        PageRouter.routePage(app, "https://m.garvifen.example/AppInsuranceBuy/101", false);
        Intent routed = shadowOf(app).getNextStartedActivity();
        final InsuranceBuyActivity_ buy = Robolectric.buildActivity(InsuranceBuyActivity_.class, routed).setup().get();
        waitForText(buy.getWindow().getDecorView(), "6222020200001234567");
        assertEquals("1,000.00", ((TextView) buy.findViewById(R.id.amount)).getText().toString());
        // The supported banks.
        Start.tap(buy.findViewById(R.id.bank));
        InsuranceBankCardList_ banks = Robolectric.buildActivity(InsuranceBankCardList_.class,
                follow(buy, InsuranceBankCardList_.class)).setup().get();
        waitForText(banks.getWindow().getDecorView(), "招商银行");
        Start.tap(buy.findViewById(R.id.plus));
        Start.tap(buy.findViewById(R.id.checkbox));
        assertTrue(((CheckBox) buy.findViewById(R.id.checkbox)).isChecked());
        Start.tap(buy.findViewById(R.id.buy));
        Intent pay = follow(buy, InsuranceBuyFlow.class);

        // The SMS pay dialog: the code sent to the user's mobile pays the order.
        InsuranceBuyFlow flow = Robolectric.buildActivity(InsuranceBuyFlow.class, pay).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String code = server.store().lastSms(Start.MOBILE);
        Start.type(dialog.findViewById(R.id.edit_text), "000000".equals(code) ? "111111" : "000000");
        Start.tap(dialog.findViewById(R.id.btn_ok));
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "短信验证未通过".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(null, opened(flow, InsurancePaySuccess_.class, 1));
        Start.type(dialog.findViewById(R.id.edit_text), code);
        Thread.sleep(1100); // the pay button takes a second tap within a second of the first as a double tap
        Start.tap(dialog.findViewById(R.id.btn_ok));
        Intent paid = follow(flow, InsurancePaySuccess_.class);
        InsurancePaySuccess_ success = Robolectric.buildActivity(InsurancePaySuccess_.class, paid).setup().get();
        waitForText(success.getWindow().getDecorView(), "2,000.00元");
        assertNotNull(Start.findText(success.getWindow().getDecorView(), "安享年金A款"));
        InsuranceFeedbackAlertActivity feedback = Robolectric.buildActivity(InsuranceFeedbackAlertActivity.class,
                follow(success, InsuranceFeedbackAlertActivity.class)).setup().get();
        assertNotNull(Start.findText(feedback.getWindow().getDecorView(), "投保成功"));

        // The policy shows in My policies.
        MyInsuranceActivity_ mine = Robolectric.buildActivity(MyInsuranceActivity_.class,
                new Intent(app, MyInsuranceActivity_.class)).setup().get();
        waitForText(mine.getWindow().getDecorView(), "安享年金A款");

        // So does the user centre's insurance flow (its buy tab): a row dated today (the app's times are in GMT+8).
        PageRouter.routePage(mine, "https://m.garvifen.example/transfer?type=BXDQ_GM", false);
        final View trades = Robolectric.buildActivity(AmountCalendar_.class, follow(mine, AmountCalendar_.class)).setup().get()
                .getWindow().getDecorView();
        final SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        day.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return dated(trades, day.format(new Date()));
            }
        });
    }

    @Test
    public void aShortSmsCodeAsksForSixDigitsAndPaysNothing() throws Exception {
        Start.signIn();
        PageRouter.routePage(app, "https://m.garvifen.example/AppInsuranceBuy/101", false);
        final InsuranceBuyActivity_ buy = Robolectric.buildActivity(InsuranceBuyActivity_.class, shadowOf(app).getNextStartedActivity()).setup().get();
        waitForText(buy.getWindow().getDecorView(), "6222020200001234567");
        Start.tap(buy.findViewById(R.id.checkbox));
        Start.tap(buy.findViewById(R.id.buy));
        InsuranceBuyFlow flow = Robolectric.buildActivity(InsuranceBuyFlow.class, follow(buy, InsuranceBuyFlow.class)).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String code = server.store().lastSms(Start.MOBILE);
        // Five of the six digits: the screen asks for the six-digit code instead of paying.
        Start.type(dialog.findViewById(R.id.edit_text), code.substring(0, 5));
        Start.tap(dialog.findViewById(R.id.btn_ok));
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "请输入6位短信验证码".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(null, opened(flow, InsurancePaySuccess_.class, 1));
        // The whole code then pays.
        Start.type(dialog.findViewById(R.id.edit_text), code);
        Thread.sleep(1100); // the pay button takes a second tap within a second of the first as a double tap
        Start.tap(dialog.findViewById(R.id.btn_ok));
        assertNotNull(follow(flow, InsurancePaySuccess_.class));
    }

    @Test
    public void anotherCardShowsItsBanksLimitsBeforePaying() throws Exception {
        Start.signIn();
        PageRouter.routePage(app, "https://m.garvifen.example/AppInsuranceBuy/101", false);
        final InsuranceBuyActivity_ buy = Robolectric.buildActivity(InsuranceBuyActivity_.class, shadowOf(app).getNextStartedActivity()).setup().get();
        waitForText(buy.getWindow().getDecorView(), "6222020200001234567");
        Start.type(buy.findViewById(R.id.bankcard).findViewById(R.id.input), "6222020200009876543");
        Start.tap(buy.findViewById(R.id.checkbox));
        Start.tap(buy.findViewById(R.id.buy));
        final String limits = app.getString(R.string.insurance_buy_bank_card_alert, "工商银行", "5万", "20万");
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog alert = ShadowDialog.getLatestDialog();
                return alert != null && alert.isShowing() && Start.findText(alert.getWindow().getDecorView(), limits) != null;
            }
        });
        Start.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        assertNotNull(follow(buy, InsuranceBuyFlow.class));
    }

    @Test
    public void myPoliciesListsTheHeldRedeemedAndProcessingPolicies() throws Exception {
        Start.signIn();
        // The user centre's insurance entry opens My policies.
        final MyInsuranceActivity_ mine = Robolectric.buildActivity(MyInsuranceActivity_.class,
                new Intent(app, MyInsuranceActivity_.class)).setup().get();
        View screen = mine.getWindow().getDecorView();
        waitForText(screen, "稳盈两全B款");
        Start.tap(Start.showRow(screen, "稳盈两全B款"));
        Intent held = follow(mine, PolicyDetailHoldingActivity_.class);
        assertEquals("P1001", held.getStringExtra("key_insurance_id"));
        PolicyDetailHoldingActivity_ holding = Robolectric.buildActivity(PolicyDetailHoldingActivity_.class, held).setup().get();
        waitForText(holding.getWindow().getDecorView(), "110101199003071233");
        assertNotNull(Start.findText((View) Start.findText(holding.getWindow().getDecorView(), "110101199003071233").getParent(),
                app.getString(R.string.insurance_buy_user_id)));

        Start.tap(mine.findViewById(R.id.assignContent));
        Start.tap(Start.showRow(screen, "安享年金A款"));
        PolicyDetailOutActivity_ out = Robolectric.buildActivity(PolicyDetailOutActivity_.class,
                follow(mine, PolicyDetailOutActivity_.class)).setup().get();
        waitForText(out.getWindow().getDecorView(), "5,120.00元");

        Start.tap(mine.findViewById(R.id.handleContent));
        Start.tap(Start.showRow(screen, "已支付，等待出单"));
        PolicyDetailProgressingActivity_ progressing = Robolectric.buildActivity(PolicyDetailProgressingActivity_.class,
                follow(mine, PolicyDetailProgressingActivity_.class)).setup().get();
        waitForText(progressing.getWindow().getDecorView(), "2,000.00元");
    }

    @Test
    public void aHeldPolicysDocumentDownloadsIntoTheAppsFolder() throws Exception {
        Start.signIn();
        final PolicyDetailHoldingActivity_ holding = Robolectric.buildActivity(PolicyDetailHoldingActivity_.class,
                new Intent(app, PolicyDetailHoldingActivity_.class).putExtra("key_insurance_id", "P1001")).setup().get();
        waitForText(holding.getWindow().getDecorView(), app.getString(R.string.insurance_hold_detail_policy));
        Start.tap(holding.findViewById(R.id.viewPolicy));
        final Dialog choice = ShadowDialog.getLatestDialog();
        Start.tap(choice.findViewById(R.id.downloadPdf));
        // The policy is fetched by its order id and saved as <order id>.pdf; no PDF viewer is installed, so the
        // screen offers to get one.
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog shown = ShadowDialog.getLatestDialog();
                return shown != choice && shown.findViewById(R.id.hint) != null
                        && ((TextView) shown.findViewById(R.id.hint)).getText().toString().contains("pdf");
            }
        });
        assertTrue(server.calls().toString().contains(app.getString(R.string.api_insurance_policy_download) + "?orderId=O1001"));
        File saved = new File(ImageFileUtil.getRootDir() + "O1001.pdf");
        String document = new String(Files.readAllBytes(saved.toPath()), "UTF-8");
        assertTrue(document.startsWith("%PDF-1.4"));
        assertTrue(document.contains("Policy P1001 of order O1001"));
    }

    @Test
    public void redeemingAHeldPolicyMovesItOutOfTheHeldList() throws Exception {
        Start.signIn();
        PolicyDetailHoldingActivity_ holding = Robolectric.buildActivity(PolicyDetailHoldingActivity_.class,
                new Intent(app, PolicyDetailHoldingActivity_.class).putExtra("key_insurance_id", "P1001")).setup().get();
        waitForText(holding.getWindow().getDecorView(), "领取");
        Start.tap(holding.findViewById(R.id.transfer));
        Start.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        InsuranceRedeemActivity_ redeem = Robolectric.buildActivity(InsuranceRedeemActivity_.class,
                follow(holding, InsuranceRedeemActivity_.class)).setup().get();
        waitForText(redeem.getWindow().getDecorView(), "10,216.80元");
        assertNotNull(Start.findText((View) Start.findText(redeem.getWindow().getDecorView(), "10,216.80元").getParent(), "可赎回金额"));
        Start.tap(redeem.findViewById(R.id.send_validate_sms));
        Start.waitFor(smsSent());
        Start.type(redeem.findViewById(R.id.validate_code_input_text), server.store().lastSms(Start.MOBILE));
        Start.tap(redeem.findViewById(R.id.btn_redeem));
        InsuranceRedeemSuccessActivity_ done = Robolectric.buildActivity(InsuranceRedeemSuccessActivity_.class,
                follow(redeem, InsuranceRedeemSuccessActivity_.class)).setup().get();
        assertNotNull(Start.findText(done.getWindow().getDecorView(), "10,216.80元"));

        // My policies holds nothing now.
        final MyInsuranceActivity_ mine = Robolectric.buildActivity(MyInsuranceActivity_.class,
                new Intent(app, MyInsuranceActivity_.class)).setup().get();
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return mine.findViewById(R.id.emptyContent).getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void aWrongRedeemCodeIsRefusedAndThePolicyStaysHeld() throws Exception {
        Start.signIn();
        InsuranceRedeemActivity_ redeem = Robolectric.buildActivity(InsuranceRedeemActivity_.class,
                new Intent(app, InsuranceRedeemActivity_.class).putExtra("key_ins_id", "P1001")).setup().get();
        waitForText(redeem.getWindow().getDecorView(), "10,216.80元");
        Start.tap(redeem.findViewById(R.id.send_validate_sms));
        Start.waitFor(smsSent());
        Start.type(redeem.findViewById(R.id.validate_code_input_text), "000000".equals(server.store().lastSms(Start.MOBILE)) ? "111111" : "000000");
        Start.tap(redeem.findViewById(R.id.btn_redeem));
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "短信验证码错误，请您核对后重新输入或重新获取".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(null, opened(redeem, InsuranceRedeemSuccessActivity_.class, 1));
        // The policy is still there to redeem.
        InsuranceRedeemActivity_ again = Robolectric.buildActivity(InsuranceRedeemActivity_.class,
                new Intent(app, InsuranceRedeemActivity_.class).putExtra("key_ins_id", "P1001")).setup().get();
        waitForText(again.getWindow().getDecorView(), "10,216.80元");
    }

    /** A buy form and a redeem screen left and opened again check the fields of the screen shown alone. */
    @Test
    public void aScreenOpenedAgainChecksOnlyItsOwnFields() throws Exception {
        Start.signIn();
        PageRouter.routePage(app, "https://m.garvifen.example/AppInsuranceBuy/101", false);
        ActivityController<InsuranceBuyActivity_> left = Robolectric.buildActivity(InsuranceBuyActivity_.class,
                shadowOf(app).getNextStartedActivity()).setup();
        waitForText(left.get().getWindow().getDecorView(), "6222020200001234567");
        Start.type(left.get().findViewById(R.id.address).findViewById(R.id.input), "");
        left.pause().stop().destroy();
        PageRouter.routePage(app, "https://m.garvifen.example/AppInsuranceBuy/101", false);
        InsuranceBuyActivity_ buy = Robolectric.buildActivity(InsuranceBuyActivity_.class, shadowOf(app).getNextStartedActivity()).setup().get();
        waitForText(buy.getWindow().getDecorView(), "6222020200001234567");
        Start.tap(buy.findViewById(R.id.checkbox));
        Start.tap(buy.findViewById(R.id.buy));
        assertNotNull(follow(buy, InsuranceBuyFlow.class));

        // a holder on file without a mobile number types it on the redeem screen
        server.store().userForToken(app.getToken()).account.getAsJsonObject("insurance").getAsJsonObject("holder").addProperty("mobile", "");
        Intent redeemP1001 = new Intent(app, InsuranceRedeemActivity_.class).putExtra("key_ins_id", "P1001");
        ActivityController<InsuranceRedeemActivity_> leftRedeem = Robolectric.buildActivity(InsuranceRedeemActivity_.class, redeemP1001).setup();
        waitForText(leftRedeem.get().getWindow().getDecorView(), "10,216.80元");
        leftRedeem.pause().stop().destroy();
        InsuranceRedeemActivity_ redeem = Robolectric.buildActivity(InsuranceRedeemActivity_.class, redeemP1001).setup().get();
        waitForText(redeem.getWindow().getDecorView(), "10,216.80元");
        Start.type(redeem.findViewById(R.id.insurance_phone), Start.MOBILE);
        Start.type(redeem.findViewById(R.id.validate_code_input_text), "000000".equals(server.store().lastSms(Start.MOBILE)) ? "111111" : "000000");
        Start.tap(redeem.findViewById(R.id.btn_redeem));
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "短信验证码错误，请您核对后重新输入或重新获取".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void currentAccountProductsShowTheirChannelAndDetail() throws Exception {
        final Base host = Robolectric.buildActivity(Base.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new InsCurrentFrag()).commitNow();
        waitForText(host.getWindow().getDecorView(), "随存随取 灵活便捷");
        // the amount ruler draws its centre indicator over the ticks
        final boolean[] indicator = {false};
        View ruler = host.findViewById(R.id.ruler_view);
        ruler.draw(new Canvas(Bitmap.createBitmap(ruler.getWidth(), ruler.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                indicator[0] = true;
            }
        });
        assertTrue(indicator[0]);
        Start.tap(host.findViewById(R.id.titleContent));
        follow(host, InsCurrentDetailActivity_.class);

        PageRouter.routePage(app, "https://m.garvifen.example/AppCurrentDetail/C1", false);
        Intent routed = shadowOf(app).getNextStartedActivity();
        InsCurrentDetailActivity_ detail = Robolectric.buildActivity(InsCurrentDetailActivity_.class, routed).setup().get();
        waitForText(detail.getWindow().getDecorView(), "3.60%");
        assertNotNull(Start.findText(detail.getWindow().getDecorView(), "100元"));
        Start.tap(detail.findViewById(R.id.renGou));
        follow(detail, Login_.class);
    }

    @Test
    public void myCurrentAccountShowsItsEarningsAndTransfersAndSellsAHeldProduct() throws Exception {
        Start.signIn();
        PageRouter.routePage(app, "https://m.garvifen.example/myCurrent", false);
        final MyCurrentFinancingActivity_ mine = Robolectric.buildActivity(MyCurrentFinancingActivity_.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View screen = mine.getWindow().getDecorView();
        waitForText(screen, "5,036.50");
        waitForText(screen, "2025-12-31");
        Start.tap(mine.findViewById(R.id.sellContent));
        waitForText(screen, "金账户活期转出");

        // Selling: the products the user holds; one with an amount opens its sell page.
        Start.tap(mine.findViewById(R.id.zhuanchu));
        InsProductListActivity sell = Robolectric.buildActivity(InsProductListActivity.class,
                follow(mine, InsProductListActivity.class)).setup().get();
        Start.tap(Start.showRow(sell.getWindow().getDecorView(), "5,036.50元"));
        Intent page = follow(sell, WebInfo_.class);
        assertTrue(page.getStringExtra("webview_inofo_url").contains("C1"));

        // The asset pages of the user centre show the same earnings and transfers.
        Base assets = Robolectric.buildActivity(Base.class).setup().get();
        Fragment earnings = new CurrentEarningFrag();
        earnings.setArguments(new Bundle());
        Fragment sold = new CurrentTransferFrag();
        Bundle type = new Bundle();
        type.putString("type", "sell");
        sold.setArguments(type);
        assets.getSupportFragmentManager().beginTransaction().add(android.R.id.content, earnings).commitNow();
        waitForText(assets.getWindow().getDecorView(), "2025-12-30");
        assets.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, sold).commitNow();
        waitForText(assets.getWindow().getDecorView(), "金账户活期转出");
    }

    @Test
    public void myCurrentAccountListsEachEarningOnceAfterSwitchingTabs() throws Exception {
        Start.signIn();
        PageRouter.routePage(app, "https://m.garvifen.example/myCurrent", false);
        final MyCurrentFinancingActivity_ mine = Robolectric.buildActivity(MyCurrentFinancingActivity_.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View screen = mine.getWindow().getDecorView();
        waitForText(screen, "2025-12-31");
        Start.tap(mine.findViewById(R.id.sellContent));
        waitForText(screen, "金账户活期转出");
        // Back on the earnings tab, its two earnings are listed once, not added again below the ones it showed before.
        Start.tap(mine.findViewById(R.id.interestContent));
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return mine.findViewById(R.id.loading).getVisibility() == View.GONE;
            }
        });
        waitForText(screen, "2025-12-31");
        ListAdapter rows = ((PullToRefreshListView) mine.findViewById(R.id.refreshView)).getRefreshableView().getAdapter();
        assertEquals(2, ((HeaderViewListAdapter) rows).getWrappedAdapter().getCount());
    }

    @Test
    public void insuranceFinanceShowsTheAssetsAndOpensTheAnnuities() throws Exception {
        Start.signIn();
        Base from = Robolectric.buildActivity(Base.class).setup().get();
        AppNavigator.openMyInsuranceFinance(from);
        MyInsuranceFinanceActivity_ finance = Robolectric.buildActivity(MyInsuranceFinanceActivity_.class,
                follow(from, MyInsuranceFinanceActivity_.class)).setup().get();
        waitForText(finance.getWindow().getDecorView(), "15,356.50");
        assertNotNull(Start.findText(finance.getWindow().getDecorView(), "10,320.00"));
        // 我的保险 opens my policies, 年金 the annuities.
        Start.tap(finance.findViewById(R.id.ly_insurance_regular));
        follow(finance, MyInsuranceActivity_.class);
        Start.tap(finance.findViewById(R.id.ly_insurance_annuity));
        MyInsuranceAnnuityActivity annuity = Robolectric.buildActivity(MyInsuranceAnnuityActivity.class,
                follow(finance, MyInsuranceAnnuityActivity.class)).setup().get();
        waitForText(annuity.getWindow().getDecorView(), "福寿年金保险");
    }

    @Test
    public void protectionInsuranceHomeAnswersAndIdeas() throws Exception {
        PageRouter.routePage(app, "https://m.garvifen.example/AppBzxHome?productID=101", false);
        GuaInsActivity home = Robolectric.buildActivity(GuaInsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        waitForText(home.getWindow().getDecorView(), "少儿重疾保障");
        // what it recommends sharing is the product's
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog share = ShadowDialog.getLatestDialog();
                return share != null && Start.findText(share.getWindow().getDecorView(), "安享年金保险（万能型）") != null;
            }
        });
        // The recommendation is a share: its dialog hands the page to WeChat, with the app's thumbnail when the image fails.
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.img_wxfriend) != null;
            }
        });
        WXAPIFactory.setClientInstalled(true);
        try {
            Start.tap(ShadowDialog.getLatestDialog().findViewById(R.id.img_wxfriend));
            Start.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WXAPI")) {
                        if (item.msg.endsWith("handed to WeChat")) {
                            return true;
                        }
                    }
                    return false;
                }
            });
        } finally {
            WXAPIFactory.setClientInstalled(false);
        }

        PageRouter.routePage(app, "https://m.garvifen.example/AppBzxAnswerList", false);
        GuaInsKnowMoreActivity answers = Robolectric.buildActivity(GuaInsKnowMoreActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        waitForText(answers.getWindow().getDecorView(), "重疾险和医疗险有什么区别？");

        // A signed-in user publishes an idea; it shows first in the list.
        Start.signIn();
        PageRouter.routePage(app, "https://m.garvifen.example/AppBzxAdviceList", false);
        GuaInsIdeaActivity ideas = Robolectric.buildActivity(GuaInsIdeaActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        waitForText(ideas.getWindow().getDecorView(), "宠物险什么时候上线？");
        final EditText idea = (EditText) ideas.findViewById(R.id.et_content);
        Start.type(idea, "希望增加旅行险");
        Start.tap(ideas.findViewById(R.id.tv_send));
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return idea.getText().length() == 0;
            }
        });
        waitForText(ideas.getWindow().getDecorView(), "希望增加旅行险");
    }

    private Callable<Boolean> smsSent() {
        return new Callable<Boolean>() {
            public Boolean call() {
                return server.store().lastSms(Start.MOBILE) != null;
            }
        };
    }

    /** The screen of this class that the activity opens next, passing over the gesture lock the app may put first. */
    private static Intent follow(Activity activity, Class<?> screen) {
        Intent next = opened(activity, screen, 20);
        if (next == null) {
            throw new AssertionError(screen.getSimpleName() + " was not opened");
        }
        return next;
    }

    private static Intent opened(Activity activity, Class<?> screen, int seconds) {
        for (Intent next = Start.follow(activity, seconds); next != null; next = Start.follow(activity, seconds)) {
            if (next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
        }
        return null;
    }

    /** Whether a text under the view starts with the day. */
    private static boolean dated(View view, String day) {
        boolean dated = view instanceof TextView && ((TextView) view).getText().toString().startsWith(day);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            dated |= dated(((ViewGroup) view).getChildAt(i), day);
        }
        return dated;
    }

    private static void waitForText(final View root, final String text) throws Exception {
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Start.findText(root, text) != null;
            }
        });
    }
}
