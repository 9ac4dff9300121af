package com.garvifen.mobile;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.react.bridge.ReactApplicationContext;
import com.garvifen.mobile.act.impl.Main_;
import com.garvifen.mobile.act.impl.ShareActivity_;
import com.garvifen.mobile.act.impl.WebInfo_;
import com.garvifen.mobile.container.ReactContainerActivity;
import com.garvifen.mobile.gblficc.account.RegisterActivity;
import com.garvifen.mobile.gblficc.content.ManageDetailActivity;
import com.garvifen.mobile.gblficc.content.ManageListActivity;
import com.garvifen.mobile.gblficc.finance.OverseasFinanceActivity;
import com.garvifen.mobile.gblficc.trade.ManageTradeActivity;
import com.garvifen.mobile.gblficc.trade.SignatureActivity;
import com.garvifen.mobile.gblficc.trade.TradeDetailActivity;
import com.garvifen.mobile.gblficc.trade.TradeRecordActivity;
import com.garvifen.mobile.gblficc.trade.TradeResultActivity;
import com.garvifen.mobile.util.ActivityNavigator;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.nativemodule.RnContainerModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The overseas fixed income part (004 gblficc), each job opened where the host opens it, once the plug-in stand-in
 * has installed the part, against the stand-in backend's gbltrade/gbluser calls (stubs/server/store-gbl.json).
 */
@RunWith(RobolectricTestRunner.class)
public class GblJobsTest {

    private static final String H5 = "https://m.lender.example";

    private StubServer server;

    @Before
    public void startStandIn() throws Exception {
        server = Start.standIn();
        Start.installParts("gblficc_installed");
    }

    @After
    public void stopStandIn() throws Exception {
        Start.stop(server);
    }

    @Test
    public void productListShowsChannelAndAccountStatus() throws Exception {
        Activity list = open(H5 + "/appfsk/fixedIncomeList", ManageListActivity.class);
        Start.waitForText(list, "美国地产抵押A1");
        assertNotNull(Start.findText(list.getWindow().getDecorView(), "海外优质资产"));
        // signed out: the header asks the user to sign up before opening an account
        TextView openAccount = (TextView) list.findViewById(R.id.btn_open_account);
        assertEquals("登录/注册后开户", openAccount.getText().toString());

        // signed in, from the user centre's overseas assets (their empty view opens the list through ActivityNavigator)
        Start.signIn();
        Main_ main = Robolectric.buildActivity(Main_.class).setup().get();
        new ActivityNavigator().openManageList(main);
        Intent next = next(main, 1);
        assertEquals(ManageListActivity.class.getName(), next.getComponent().getClassName());
        list = start(ManageListActivity.class, next);
        Start.waitForText(list, "美国地产抵押A1");
        // the seeded user's account is opened and has nothing to pay for: no prompt
        assertEquals(View.GONE, list.findViewById(R.id.btn_open_account).getVisibility());
    }

    @Test
    public void productDetailShowsItsSectionsAndSharesThroughTheHost() throws Exception {
        Start.signIn();
        Activity detail = open(H5 + "/appfsk/fixedIncomeDetail?detailId=1001", ManageDetailActivity.class);
        Start.waitForText(detail, "洛杉矶独栋住宅");
        View screen = detail.getWindow().getDecorView();
        assertNotNull(Start.findText(screen, "美国地产抵押A1"));
        assertNotNull(Start.findText(screen, "到期还本付息"));
        assertNotNull(Start.findText(screen, "主体保障"));
        // the amount left shows beside its label, as the buy screen names it
        TextView left = Start.shownText(screen, "200000");
        assertSame(left.getParent(), Start.shownText(screen, "剩余可投(美元)").getParent());
        TextView invest = (TextView) detail.findViewById(R.id.invest_fire);
        assertEquals("立即购买", invest.getText().toString());
        assertTrue(invest.isEnabled());

        Start.tap(detail.findViewById(R.id.menu_share));
        Intent share = next(detail, 1);
        assertEquals(ShareActivity_.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getStringExtra("key_sns_web_page_url").endsWith("/gbldetail/share/1001"));

        // buying asks the backend whether the user's overseas account is opened (it is) and goes on to the order
        while (shadowOf(detail).getNextStartedActivity() != null) {
            // what the host opened over the screen so far (its gesture lock prompt for a signed-in user)
        }
        Start.tap(invest);
        Intent buy = next(detail, 5);
        assertEquals(ManageTradeActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("1001", buy.getStringExtra("sid"));
    }

    @Test
    public void subjectTradeRecordListsThePurchases() throws Exception {
        // nothing in the program opens this screen; it is started as its manifest entry allows, for a product
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradeRecordActivity.class).putExtra("sid", "1001");
        TradeRecordActivity records = start(TradeRecordActivity.class, intent);
        Start.waitForText(records, "138****1000");
        assertNotNull(Start.findText(records.getWindow().getDecorView(), "3000"));
    }

    @Test
    public void buyWithSignatureShowsInMyAssets() throws Exception {
        Start.signIn();
        ManageTradeActivity trade = (ManageTradeActivity) open(H5 + "/appfsk/paymentAbroadFinances?sid=1001", ManageTradeActivity.class);
        Start.waitForText(trade, "200000.00");
        typeAmount(trade, "1500", true);

        Start.tap(trade.findViewById(R.id.ll_signature_group));
        Intent signing = shadowOf(trade).getNextStartedActivity();
        SignatureActivity signature = start(SignatureActivity.class, signing);
        View panel = signature.findViewById(R.id.signature_panel);
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 120, 60, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 200, 40, 0));
        Start.tap(signature.findViewById(R.id.sure));
        final ShadowActivity signed = shadowOf(signature);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return signed.getResultIntent() != null;
            }
        });
        shadowOf(trade).receiveResult(signing, Activity.RESULT_OK, signed.getResultIntent());
        final ImageView image = (ImageView) trade.findViewById(R.id.image_signature);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // uploaded once its loading dialog is gone: the buy sends the address the upload answers
                return image.getDrawable() != null && called("POST /gbltrade/api/v1/user/uploadSignature") == 1
                        && !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        Start.idle(1);
        while (shadowOf(trade).getNextStartedActivity() != null) {
            // what the screen opened so far: the signature pad
        }

        Start.tap(trade.findViewById(R.id.invest_sure));
        Intent result = next(trade, 10);
        assertEquals(TradeResultActivity.class.getName(), result.getComponent().getClassName());
        TradeResultActivity done = start(TradeResultActivity.class, result);
        assertNotNull(Start.findText(done.getWindow().getDecorView(), "订单已提交，请在3天内完成打款"));

        // the seeded holding (4000.00 and 150.00 interest) and this order (1500.00 and 120.00 interest)
        final Activity assets = open(H5 + "/appfsk/fixedIncomePersonalCenter", OverseasFinanceActivity.class);
        Start.waitForText(assets, "5770.00");
        Start.waitForText(assets, "美国地产抵押A1");
        // the order waiting for the transfer offers its tutorial
        assertNotNull(Start.shownText(assets.getWindow().getDecorView(), "查看打款教程"));
    }

    @Test
    public void slowSignatureStrokeIsDrawn() throws Exception {
        SignatureActivity signature = start(SignatureActivity.class, new Intent(RuntimeEnvironment.getApplication(), SignatureActivity.class));
        View panel = signature.findViewById(R.id.signature_panel);
        // a slow stroke: its events carry no batched samples
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 120, 60, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 200, 40, 0));
        Canvas canvas = new Canvas();
        panel.draw(canvas);
        RectF drawn = new RectF();
        shadowOf(canvas).getDrawnPath(0).computeBounds(drawn, true);
        assertEquals(new RectF(20, 20, 200, 60), drawn);
    }

    @Test
    public void amountUnderTheMinimumIsRefused() throws Exception {
        Start.signIn();
        ManageTradeActivity trade = (ManageTradeActivity) open(H5 + "/appfsk/paymentAbroadFinances?sid=1001", ManageTradeActivity.class);
        Start.waitForText(trade, "200000.00");
        typeAmount(trade, "1500", true);
        // the product starts at 1000
        typeAmount(trade, "500", false);
    }

    @Test
    public void openAccountPageLoadsItsBundleAndClosesOnSuccess() throws Exception {
        Start.signIn();
        Activity register = open(H5 + "/appfsk/fixedopenacount", RegisterActivity.class);
        final File bundle = new File(register.getDir("weex", 0), "accone.js");
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return bundle.isFile();
            }
        });
        assertEquals(1, called("GET /gbltrade/api/v1/reg/accone?v=2.0"));
        assertTrue(new String(Files.readAllBytes(bundle.toPath()), "UTF-8").startsWith("// accone 2.0"));

        // delivered as Android does to a receiver an activity registered: with that activity as the context
        Intent success = new Intent("garvifen.intent.action.OPEN_SUCCESS");
        for (BroadcastReceiver receiver : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(success)) {
            receiver.onReceive(register, success);
        }
        assertTrue(register.isFinishing());

        // opened again, the Weex stand-in renders the bundle kept from the first visit
        Activity again = open(H5 + "/appfsk/fixedopenacount", RegisterActivity.class);
        assertEquals(1, ((ViewGroup) again.findViewById(R.id.weex_container)).getChildCount());
    }

    @Test
    public void accountOpenedOnTheHostsReactPageGoesOnToBuy() {
        Activity page = Robolectric.buildActivity(ReactContainerActivity.class,
                new Intent().putExtra("sid", "1001")).get();
        ReactApplicationContext react = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        react.onHostResume(page);
        new RnContainerModule(react, false, "financesAbroad").openAcountSuccess();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ManageTradeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("sid"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void signedOutBuyOnTheHostsReactPageLogsInOnToTheTrade() {
        Activity page = Robolectric.buildActivity(ReactContainerActivity.class, new Intent()).get();
        ReactApplicationContext react = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        react.onHostResume(page);
        new RnContainerModule(react, false, "financesAbroad").openURL(H5 + "/appfsk/paymentAbroadFinances?sid=1001");
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals("com.garvifen.mobile.act.impl.Login_", login.getComponent().getClassName());
        Intent target = login.getParcelableExtra("targetIntent");
        assertEquals(ManageTradeActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("1001", target.getStringExtra("sid"));
    }

    @Test
    public void myAssetsShowBalanceAndHoldingsWithTheirDetail() throws Exception {
        Start.signIn();
        final Activity assets = open(H5 + "/appfsk/fixedIncomePersonalCenter", OverseasFinanceActivity.class);
        Start.waitForText(assets, "4150.00");
        TextView principal = Start.shownText(assets.getWindow().getDecorView(), "4000.00");
        assertSame(principal.getParent(), Start.shownText(assets.getWindow().getDecorView(), "本金(美元)").getParent());
        assertNotNull(Start.shownText(assets.getWindow().getDecorView(), "总资产(美元)"));
        // no order waits for the transfer: the first tab says so above its button
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Start.shownText(assets.getWindow().getDecorView(), "暂无数据") != null;
            }
        });
        Start.tap((View) Start.shownText(assets.getWindow().getDecorView(), "持有中").getParent());
        Start.waitForText(assets, "美国地产抵押B2");
        Start.tapRow(assets.getWindow().getDecorView(), "美国地产抵押B2");

        Intent next = next(assets, 1);
        assertEquals(TradeDetailActivity.class.getName(), next.getComponent().getClassName());
        TradeDetailActivity detail = start(TradeDetailActivity.class, next);
        Start.waitForText(detail, "《认购协议》");
        assertNotNull(Start.findText(detail.getWindow().getDecorView(), "4000.00"));
        Start.tap(detail.findViewById(R.id.agreement_group));
        Intent agreement = next(detail, 1);
        assertEquals(WebInfo_.class.getName(), agreement.getComponent().getClassName());
        assertTrue(agreement.getStringExtra("webview_inofo_url").endsWith("/gbldetail/h5/protodetail/1002"));
    }

    /** Built again (as when the phone is turned) on the holdings tab, my assets still refresh that tab on a pull. */
    @Test
    public void myAssetsRefreshTheHoldingsTabAfterTheScreenIsRecreated() throws Exception {
        Start.signIn();
        Main_ main = Robolectric.buildActivity(Main_.class).setup().get();
        PageRouter.openPage(main, H5 + "/appfsk/fixedIncomePersonalCenter");
        ActivityController<OverseasFinanceActivity> assets = Robolectric.buildActivity(OverseasFinanceActivity.class, next(main, 5)).setup();
        Start.waitForText(assets.get(), "4150.00");
        Start.tap((View) Start.shownText(assets.get().getWindow().getDecorView(), "持有中").getParent());
        Start.waitForText(assets.get(), "美国地产抵押B2");
        assets.recreate();
        Start.waitForText(assets.get(), "美国地产抵押B2");
        final int loads = called("GET /gbltrade/api/v1/user/tradeList?type=2&pageSize=5&pageNo=1");

        Start.drag(assets.get().findViewById(R.id.ptr_layout), 600);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return called("GET /gbltrade/api/v1/user/tradeList?type=2&pageSize=5&pageNo=1") > loads;
            }
        });
        Start.waitForText(assets.get(), "美国地产抵押B2");
    }

    /** Types an amount and waits for the buy button to follow the code's check (after its 200 ms debounce). */
    private static void typeAmount(Activity trade, String amount, final boolean allowed) throws Exception {
        Start.type(trade.findViewById(R.id.et_amount_input), amount);
        final View buy = trade.findViewById(R.id.invest_sure);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return buy.isEnabled() == allowed;
            }
        });
        Start.idle(1);
        assertEquals(allowed, buy.isEnabled());
    }

    private int called(String call) {
        int n = 0;
        for (String c : server.calls()) {
            n += c.equals(call) ? 1 : 0;
        }
        return n;
    }

    /** Routes the URL from the host's main screen, as a banner or push link does, and starts the screen it opens. */
    private Activity open(String url, Class<? extends Activity> expected) {
        Main_ main = Robolectric.buildActivity(Main_.class).setup().get();
        PageRouter.openPage(main, url);
        Intent next = next(main, 5);
        assertNotNull("nothing opened for " + url, next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return start(expected, next);
    }

    /** The next screen the activity opens within the given seconds; the host's permission requests are passed over. */
    private static Intent next(Activity activity, int seconds) {
        Intent next;
        do {
            next = Start.follow(activity, seconds);
        } while (next != null && next.getComponent() == null);
        return next;
    }

    private static <A extends Activity> A start(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }
}
