package com.garvifen.mobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.View;

import com.garvifen.mobile.util.PageRouter;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.views.activities.CameraActivity_;
import com.garvifen.phoenix.views.activities.account.AccountContainerActivity_;
import com.garvifen.phoenix.views.activities.trade.StockTradeActivity_;
import com.garvifen.phoenix.views.fragments.BaseFragment;
import com.garvifen.phoenix.views.widgets.AccountInfoItemView;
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
        Start.signIn();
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
        Start.installParts("stock_installed");
        PageRouter.routePage(RuntimeEnvironment.getApplication(), "https://m.garvifen.example/appfsk/stocktrading", false);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        final StockTradeActivity_ home = Robolectric.buildActivity(StockTradeActivity_.class, intent).setup().get();
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return home.findViewById(shown).getVisibility() == View.VISIBLE;
            }
        });
        Start.idle(1);
        home.findViewById(tap).performClick();
        Intent next = Start.follow(home, 2);
        assertEquals(AccountContainerActivity_.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AccountContainerActivity_.class, next).setup().get();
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

    /** The camera (a device is not rebuilt): the ID photo it saved, handed back with the broadcast CameraActivity sends. */
    private static void takePhoto(Activity caller, int side) throws Exception {
        Intent camera = shadowOf(caller).getNextStartedActivity();
        assertEquals(CameraActivity_.class.getName(), camera.getComponent().getClassName());
        File photo = new File(caller.getCacheDir(), side == 1 ? "idFront.jpg" : "idBack.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        caller.sendBroadcast(new Intent("camera_aciton").putExtra("type", side).putExtra("imagePath", photo.getPath()));
    }

    private static void type(Fragment step, int item, String text) {
        ((AccountInfoItemView) step.getView().findViewById(item)).setEditText(text);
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

    @Test
    public void openingAnAccountPostsEachStepAndMovesTheStatusOn() throws Exception {
        AccountContainerActivity_ container = openAccountFromTradeHome();
        // step 1: both sides of the ID card through the camera
        Fragment one = step(container, com.garvifen.phoenix.views.fragments.account.AccountOneFragment_.class);
        one.getView().findViewById(R.id.id_card_front).performClick();
        takePhoto(container, 1);
        waitForCall("account/identity", 1);
        one.getView().findViewById(R.id.id_card_back).performClick();
        takePhoto(container, 0);
        waitForCall("account/upload", 1);
        assertEquals(2, accountStatus().get("step").getAsInt());
        one.getView().findViewById(R.id.next).performClick();
        // step 2: the card's fields come from the front photo; the rest is typed
        Fragment two = step(container, com.garvifen.phoenix.views.fragments.account.AccountTwoFragment_.class);
        assertEquals("张三", ((AccountInfoItemView) two.getView().findViewById(R.id.name)).getEditText());
        type(two, R.id.email, "zhangsan@example.com");
        type(two, R.id.company_name, "示例科技有限公司");
        type(two, R.id.position_type_name, "工程师");
        two.getView().findViewById(R.id.next).performClick();
        waitForCall("account/userinfo", 1);
        assertEquals(ShadowToast.getTextOfLatestToast(), 3, accountStatus().get("step").getAsInt());
        assertEquals("zhangsan@example.com", accountStatus().getAsJsonObject("info").get("email").getAsString());
    }

    @Test
    public void emptyNameIsRefused() throws Exception {
        // the ID photos are in: the trade home's status card continues the opening at step 2
        accountStatus().addProperty("status", "incomplete");
        accountStatus().addProperty("step", 2);
        AccountContainerActivity_ container = fromTradeHome(R.id.verify_action, R.id.verify_action);
        Fragment two = step(container, com.garvifen.phoenix.views.fragments.account.AccountTwoFragment_.class);
        type(two, R.id.name, "");
        type(two, R.id.email, "zhangsan@example.com");
        two.getView().findViewById(R.id.next).performClick();
        Start.idle(1);
        assertEquals(container.getString(R.string.stock_account_name_error), ShadowToast.getTextOfLatestToast());
        assertFalse(server.calls().toString().contains("account/userinfo"));
        assertEquals(2, accountStatus().get("step").getAsInt());
    }
}
