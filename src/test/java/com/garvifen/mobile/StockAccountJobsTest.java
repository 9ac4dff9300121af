package com.garvifen.mobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvifen.mobile.act.impl.Login_;
import com.garvifen.mobile.act.impl.StockHelperActivity_;
import com.garvifen.mobile.act.impl.WebInfo_;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.model.client.HostPreferences;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.views.activities.CameraActivity_;
import com.garvifen.phoenix.views.activities.SignatureActivity_;
import com.garvifen.phoenix.views.activities.account.AccountCompleteActivity_;
import com.garvifen.phoenix.views.activities.account.ListSelectActivity_;
import com.garvifen.phoenix.views.activities.account.AccountContainerActivity_;
import com.garvifen.phoenix.views.activities.trade.StockTradeActivity_;
import com.garvifen.phoenix.views.fragments.BaseFragment;
import com.garvifen.phoenix.views.widgets.AccountInfoItemView2;
import com.garvifen.phoenix.views.widgets.MyRadioGroup;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * US stocks (003 phoenix), opening a brokerage account and the platform's own screens: each job opened where the
 * program opens it, against the stand-in's account calls (stubs/server/store-stockaccount.json, StockAccountCalls).
 */
@RunWith(RobolectricTestRunner.class)
public class StockAccountJobsTest {

    private StubServer server;

    @Before
    public void startStandIn() throws Exception {
        server = Start.standIn();
    }

    @After
    public void stopStandIn() throws Exception {
        Start.stop(server);
    }

    /** The seeded user's brokerage account status, as the trade home and the account steps read it. */
    private JsonObject accountStatus() {
        return server.store().userForToken(App.getInstance().getToken()).account.getAsJsonObject("stockTrade").getAsJsonObject("accountStatus");
    }

    /** A user with no brokerage account opens the trade home (/appfsk/stocktrading) and taps its open-account button. */
    private AccountContainerActivity_ openAccountFromTradeHome() throws Exception {
        accountStatus().addProperty("status", "none");
        accountStatus().remove("step");
        return fromTradeHome(R.id.accountGuide, R.id.open_account);
    }

    private AccountContainerActivity_ fromTradeHome(final int shown, int tap) throws Exception {
        StockTradeActivity_ home = tradeHome(shown);
        Start.tap(home.findViewById(tap));
        Intent next = Start.follow(home, 2);
        assertEquals(AccountContainerActivity_.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AccountContainerActivity_.class, next).setup().get();
    }

    /** The trade home, opened by the host's route (/appfsk/stocktrading), once the view it shows for the user is up. */
    private static StockTradeActivity_ tradeHome(final int shown) throws Exception {
        Start.installParts("stock_installed");
        PageRouter.routePage(RuntimeEnvironment.getApplication(), "https://m.garvifen.example/appfsk/stocktrading", false);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StockTradeActivity_.class.getName(), intent.getComponent().getClassName());
        final StockTradeActivity_ home = Robolectric.buildActivity(StockTradeActivity_.class, intent).setup().get();
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return home.findViewById(shown).getVisibility() == View.VISIBLE;
            }
        });
        Start.idle(1);
        return home;
    }

    /** The step on screen, once its presenter is injected (that runs in the background). */
    private static Fragment step(final AccountContainerActivity_ container, final Class<?> type) throws Exception {
        final Fragment[] shown = new Fragment[1];
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                for (Fragment f : container.getSupportFragmentManager().getFragments()) {
                    if (type.isInstance(f) && !f.isHidden()) {
                        Field presenter = BaseFragment.class.getDeclaredField("presenter");
                        presenter.setAccessible(true);
                        shown[0] = f;
                        return presenter.get(f) != null;
                    }
                }
                return false;
            }
        });
        Start.idle(1);
        return shown[0];
    }

    /**
     * The camera screen's shutter is tapped; the camera is a device (not rebuilt here): the ID photo it saved is handed
     * back with the broadcast CameraActivity sends.
     */
    private static void takePhoto(Activity caller, int side) throws Exception {
        Intent camera = shadowOf(caller).getNextStartedActivity();
        assertEquals(CameraActivity_.class.getName(), camera.getComponent().getClassName());
        Start.tap(Start.open(camera).findViewById(R.id.take_photo));
        File photo = new File(caller.getCacheDir(), side == 1 ? "idFront.jpg" : "idBack.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        caller.sendBroadcast(new Intent("camera_aciton").putExtra("type", side).putExtra("imagePath", photo.getPath()));
    }

    /** The field of the step that a user finds by the label shown with it (an AccountInfoItemView's caption). */
    private static EditText field(Fragment step, String label) {
        TextView caption = Start.findText(step.getView(), label);
        assertNotNull("no field labelled " + label, caption);
        return (EditText) ((View) caption.getParent()).findViewById(R.id.right_text);
    }

    private void waitForCall(final String path, final int count) throws Exception {
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                int n = 0;
                for (String call : server.calls()) {
                    n += call.contains(path) ? 1 : 0;
                }
                return n >= count;
            }
        });
        Start.idle(1);
    }

    /** The trade home's account progress bar shows its four steps, the first {@code reached} of them in blue. */
    private static void assertProgress(StockTradeActivity_ home, int reached) {
        View bar = home.findViewById(R.id.account_progress);
        String[] steps = {"开户", "审核", "入金", "交易"};
        for (int i = 0; i < steps.length; i++) {
            TextView caption = Start.shownText(bar, steps[i]);
            assertNotNull("no step " + steps[i], caption);
            assertEquals(steps[i], i < reached, caption.getCurrentTextColor() == home.getResources().getColor(R.color.stock_blue5));
        }
    }

    @Test
    public void openingAnAccountPostsEachStepAndMovesTheStatusOn() throws Exception {
        Start.signIn();
        AccountContainerActivity_ container = openAccountFromTradeHome();
        // step 1: both sides of the ID card through the camera
        Fragment one = step(container, com.garvifen.phoenix.views.fragments.account.AccountOneFragment_.class);
        assertNull("no 确定 under the steps", Start.shownText(container.getWindow().getDecorView(), "确定"));
        Start.tap(one.getView().findViewById(R.id.id_card_front));
        takePhoto(container, 1);
        waitForCall("account/identity", 1);
        Start.tap(one.getView().findViewById(R.id.id_card_back));
        takePhoto(container, 0);
        waitForCall("account/upload", 1);
        assertEquals(2, accountStatus().get("step").getAsInt());
        Start.tap(one.getView().findViewById(R.id.next));
        // step 2: the card's fields come from the front photo; the rest is typed
        Fragment two = step(container, com.garvifen.phoenix.views.fragments.account.AccountTwoFragment_.class);
        assertEquals("张三", field(two, "姓名").getText().toString());
        // the gender and marriage choices carry their captions
        assertNotNull(Start.findText(two.getView(), "性别"));
        assertNotNull(Start.findText(two.getView(), "婚姻状况"));
        Start.type(field(two, "电子邮箱"), "zhangsan@example.com");
        // a work status that is no employment asks for the income source instead of the company
        Start.tap(Start.findText(two.getView(), "退休"));
        assertEquals(View.GONE, two.getView().findViewById(R.id.company_group).getVisibility());
        assertEquals(View.VISIBLE, two.getView().findViewById(R.id.money_group).getVisibility());
        Start.tap(Start.findText(two.getView(), "投资收益"));
        Start.tap(Start.findText(two.getView(), "在职"));
        assertEquals(View.VISIBLE, two.getView().findViewById(R.id.company_group).getVisibility());
        Start.type(field(two, "公司名称"), "示例科技有限公司");
        Start.type(field(two, "职位"), "工程师");
        Start.tap(two.getView().findViewById(R.id.next));
        waitForCall("account/userinfo", 1);
        assertEquals(ShadowToast.getTextOfLatestToast(), 3, accountStatus().get("step").getAsInt());
        assertEquals("zhangsan@example.com", accountStatus().getAsJsonObject("info").get("email").getAsString());
    }

    /** A picker of step three: ListSelectActivity opens over the step, a row is tapped, its choice comes back by broadcast. */
    private static void choose(Fragment step, int item, int row) throws Exception {
        Start.tap(step.getView().findViewById(item));
        Intent picker = shadowOf(step.getActivity()).getNextStartedActivity();
        assertEquals(ListSelectActivity_.class.getName(), picker.getComponent().getClassName());
        ListSelectActivity_ list = Robolectric.buildActivity(ListSelectActivity_.class, picker).setup().get();
        String[] choices = list.getResources().getStringArray(list.getIntent().getIntExtra(ListSelectActivity_.TYPE_ID_EXTRA, 0));
        Start.tapRow(list.findViewById(R.id.list), choices[row]);
        Start.idle(1);
        assertTrue(list.isFinishing());
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void stepsThreeToFiveCompleteTheOpening() throws Exception {
        Start.signIn();
        // personal info is in: the trade home's status card continues the opening at step 3
        accountStatus().addProperty("status", "incomplete");
        accountStatus().addProperty("step", 3);
        AccountContainerActivity_ container = fromTradeHome(R.id.verify_action, R.id.verify_action);
        // step 3: income and assets through the list picker, experience and purpose on the radio groups
        Fragment three = step(container, com.garvifen.phoenix.views.fragments.account.AccountThreeFragment_.class);
        choose(three, R.id.year_income, 2);
        assertEquals(container.getResources().getStringArray(R.array.stock_income)[2],
                ((AccountInfoItemView2) three.getView().findViewById(R.id.year_income)).getText());
        choose(three, R.id.available_money, 1);
        choose(three, R.id.total_money, 2);
        MyRadioGroup experience = (MyRadioGroup) three.getView().findViewById(R.id.radio_experience_group);
        Start.tap(experience.getChildAt(1));
        Start.tap(((MyRadioGroup) three.getView().findViewById(R.id.radio_destination_group)).getChildAt(0));
        Start.tap(three.getView().findViewById(R.id.check));
        Start.tap(three.getView().findViewById(R.id.next));
        waitForCall("account/financialinfo", 1);
        assertEquals(ShadowToast.getTextOfLatestToast(), 4, accountStatus().get("step").getAsInt());
        assertEquals(2, accountStatus().getAsJsonObject("info").get("annualIncome").getAsInt());
        assertEquals(2, accountStatus().getAsJsonObject("info").get("totalAsset").getAsInt());
        // step 4: the signature is drawn on SignatureActivity, which hands it back by broadcast
        Fragment four = step(container, com.garvifen.phoenix.views.fragments.account.AccountFourFragment_.class);
        // the words beside the tick highlight the agreement's name, and a tap on them opens it as a help page
        Spanned prompt = (Spanned) ((TextView) four.getView().findViewById(R.id.protocol)).getText();
        ForegroundColorSpan[] highlight = prompt.getSpans(0, prompt.length(), ForegroundColorSpan.class);
        assertEquals(1, highlight.length);
        assertEquals("《美股开户协议》", prompt.subSequence(prompt.getSpanStart(highlight[0]), prompt.getSpanEnd(highlight[0])).toString());
        Start.tap(four.getView().findViewById(R.id.protocol));
        Intent agreement = shadowOf(container).getNextStartedActivity();
        assertEquals(WebInfo_.class.getName(), agreement.getComponent().getClassName());
        assertTrue(Start.pageText(Start.open(agreement)).contains("美股开户协议"));
        Start.tap(four.getView().findViewById(R.id.signature_image_group));
        Intent pad = shadowOf(container).getNextStartedActivity();
        assertEquals(SignatureActivity_.class.getName(), pad.getComponent().getClassName());
        final SignatureActivity_ signature = Robolectric.buildActivity(SignatureActivity_.class, pad).setup().get();
        View panel = signature.findViewById(R.id.signature_panel);
        touch(panel, MotionEvent.ACTION_DOWN, 40, 150);
        touch(panel, MotionEvent.ACTION_MOVE, 240, 100);
        touch(panel, MotionEvent.ACTION_UP, 440, 200);
        Start.tap(signature.findViewById(R.id.sure));
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return signature.isFinishing();
            }
        });
        Start.idle(1);
        Start.tap(four.getView().findViewById(R.id.check));
        Start.tap(four.getView().findViewById(R.id.next));
        waitForCall("account/upload", 1);
        assertEquals(ShadowToast.getTextOfLatestToast(), 5, accountStatus().get("step").getAsInt());
        // step 5: each field found by its label; a trade-account name already taken is cleared by the uac check when
        // the field is left
        Fragment five = step(container, com.garvifen.phoenix.views.fragments.account.AccountFiveFragment_.class);
        EditText name = field(five, "交易账户名");
        name.requestFocus();
        Start.type(name, "ft80001");
        field(five, "登录密码").requestFocus();
        waitForCall("account/uac", 1);
        assertEquals(container.getString(R.string.stock_account_name_check_false), ShadowToast.getTextOfLatestToast());
        assertEquals("", name.getText().toString());
        Start.type(name, "zhangsan01");
        Start.type(field(five, "登录密码"), "Abc12345");
        Start.type(field(five, "确认登录密码"), "Abc12345");
        Start.type(field(five, "交易密码"), "1234");
        Start.type(field(five, "确认交易密码"), "1234");
        Start.tap(five.getView().findViewById(R.id.next));
        waitForCall("account/tradeinfo", 1);
        assertEquals("complete", accountStatus().get("status").getAsString());
        assertEquals("zhangsan01", accountStatus().get("ftUserName").getAsString());
        Intent done = shadowOf(container).getNextStartedActivity();
        assertEquals(AccountCompleteActivity_.class.getName(), done.getComponent().getClassName());
        assertTrue(container.isFinishing());
        AccountCompleteActivity_ complete = Robolectric.buildActivity(AccountCompleteActivity_.class, done).setup().get();
        Start.idle(1);
        assertEquals(complete.getString(R.string.stock_account_look), ((TextView) complete.findViewById(R.id.look)).getText().toString());
        // the application went in: the complete screen says it is being checked, and so does the trade home, whose
        // progress bar has reached 审核
        assertNotNull(Start.shownText(complete.getWindow().getDecorView(), "审核中"));
        assertNotNull(Start.shownText(complete.getWindow().getDecorView(), "开户资料审核中，请耐心等待"));
        final StockTradeActivity_ home = tradeHome(R.id.verify_action);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "complete".equals(home.findViewById(R.id.verify_action).getTag());
            }
        });
        assertEquals("审核中", ((TextView) home.findViewById(R.id.verify_action_title)).getText().toString());
        assertProgress(home, 2);
    }

    @Test
    public void slowSignatureStrokeIsDrawn() throws Exception {
        SignatureActivity_ signature = Robolectric.buildActivity(SignatureActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), SignatureActivity_.class)).setup().get();
        View panel = signature.findViewById(R.id.signature_panel);
        // a slow stroke: its events carry no batched samples
        touch(panel, MotionEvent.ACTION_DOWN, 40, 150);
        touch(panel, MotionEvent.ACTION_MOVE, 240, 100);
        touch(panel, MotionEvent.ACTION_UP, 440, 200);
        Canvas canvas = new Canvas();
        panel.draw(canvas);
        RectF drawn = new RectF();
        shadowOf(canvas).getDrawnPath(0).computeBounds(drawn, true);
        assertEquals(new RectF(40, 100, 440, 200), drawn);
    }

    @Test
    public void stepTwoShowsTheSavedInfoAndRefusesAnEmptyName() throws Exception {
        Start.signIn();
        // the personal info was saved, without a company type: the trade home's status card continues at step 2
        accountStatus().addProperty("status", "incomplete");
        accountStatus().addProperty("step", 2);
        JsonObject info = new JsonObject();
        info.addProperty("chName", "张三");
        info.addProperty("email", "zhangsan@example.com");
        accountStatus().add("info", info);
        AccountContainerActivity_ container = fromTradeHome(R.id.verify_action, R.id.verify_action);
        Fragment two = step(container, com.garvifen.phoenix.views.fragments.account.AccountTwoFragment_.class);
        assertEquals("zhangsan@example.com", field(two, "电子邮箱").getText().toString());
        assertEquals("其他", field(two, "所属行业").getText().toString());
        Start.type(field(two, "姓名"), "");
        Start.tap(two.getView().findViewById(R.id.next));
        Start.idle(1);
        assertEquals(container.getString(R.string.stock_account_name_error), ShadowToast.getTextOfLatestToast());
        assertFalse(server.calls().toString().contains("account/userinfo"));
        assertEquals(2, accountStatus().get("step").getAsInt());
    }

    @Test
    public void stepThreeSendsTheSavedChoicesWhenNoneIsPickedAgain() throws Exception {
        Start.signIn();
        // the financial info was saved before: the trade home's status card continues at step 3
        accountStatus().addProperty("status", "incomplete");
        accountStatus().addProperty("step", 3);
        JsonObject info = new JsonObject();
        info.addProperty("annualIncome", 3);
        info.addProperty("availableAsset", 2);
        info.addProperty("totalAsset", 3);
        info.addProperty("investmentExperience", 1);
        info.addProperty("investmentPurpose", 0);
        accountStatus().add("info", info);
        AccountContainerActivity_ container = fromTradeHome(R.id.verify_action, R.id.verify_action);
        Fragment three = step(container, com.garvifen.phoenix.views.fragments.account.AccountThreeFragment_.class);
        assertEquals(container.getResources().getStringArray(R.array.stock_total_money)[3],
                ((AccountInfoItemView2) three.getView().findViewById(R.id.total_money)).getText());
        Start.tap(three.getView().findViewById(R.id.check));
        Start.tap(three.getView().findViewById(R.id.next));
        waitForCall("account/financialinfo", 1);
        JsonObject sent = accountStatus().getAsJsonObject("info");
        assertEquals(3, sent.get("totalAsset").getAsInt());
        assertEquals(3, sent.get("annualIncome").getAsInt());
        assertEquals(2, sent.get("availableAsset").getAsInt());
    }

    @Test
    public void anOpenedAccountWithoutDepositShowsTheDepositStepAndItsHelp() throws Exception {
        Start.signIn();
        server.store().userForToken(App.getInstance().getToken()).account.getAsJsonObject("stockTrade")
                .getAsJsonArray("balance").get(0).getAsJsonObject().addProperty("isdeposit", 0);
        final StockTradeActivity_ home = tradeHome(R.id.verify_action);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "succeed".equals(home.findViewById(R.id.verify_action).getTag());
            }
        });
        assertEquals(View.VISIBLE, home.findViewById(R.id.accountStatus).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tabLayout).getVisibility());
        assertEquals(home.getString(R.string.stock_account_verify_withdraw_title), ((TextView) home.findViewById(R.id.verify_action_title)).getText().toString());
        assertEquals("29115.00", ((TextView) home.findViewById(R.id.tv_amount)).getText().toString());
        // the progress bar stands at 入金
        assertProgress(home, 3);
        Start.tap(home.findViewById(R.id.verify_action));
        Intent help = Start.follow(home, 2);
        assertEquals(WebInfo_.class.getName(), help.getComponent().getClassName());
        assertEquals(HostPreferences.getStockHost(home) + "stockhelp/cashin", help.getStringExtra("webview_inofo_url"));
        assertTrue(Start.pageText(Start.open(help)).contains("入金说明"));
    }

    @Test
    public void signedOutTradeHomeSignsInThroughTheHostLogin() throws Exception {
        StockTradeActivity_ home = tradeHome(R.id.accountGuide);
        Start.tap(home.findViewById(R.id.open_account));
        Intent login = Start.follow(home, 2);
        assertEquals(Login_.class.getName(), login.getComponent().getClassName());
        assertEquals(1024, login.getIntExtra("from", 0));
        Login_ screen = Robolectric.buildActivity(Login_.class, login).setup().get();
        Start.type(screen.findViewById(com.garvifen.mobile.R.id.mobile), "13800000000");
        Start.type(screen.findViewById(com.garvifen.mobile.R.id.password), "Abc12345");
        Start.tap(screen.findViewById(com.garvifen.mobile.R.id.login));
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return App.getInstance().isLogin();
            }
        });
        assertEquals("13800000000", server.store().userForToken(App.getInstance().getToken()).mobile);
    }

    @Test
    public void helpPagesOpenFromTheTradeHome() throws Exception {
        Start.signIn();
        StockTradeActivity_ home = tradeHome(R.id.verify_action);
        shadowOf(home).clickMenuItem(R.id.menu_help);
        Intent help = Start.follow(home, 2);
        assertEquals(StockHelperActivity_.class.getName(), help.getComponent().getClassName());
        String stockHost = HostPreferences.getStockHost(home);
        assertEquals(stockHost + "stockhelp", help.getStringExtra("webview_inofo_url"));
        StockHelperActivity_ helper = Robolectric.buildActivity(StockHelperActivity_.class, help).setup().get();
        Start.idle(1);
        assertTrue(shadowOf(Start.findWebView(helper.getWindow().getDecorView())).getLastLoadedUrl().startsWith(stockHost + "stockhelp"));
        assertTrue(Start.pageText(helper).contains("美股交易帮助"));
    }
}
