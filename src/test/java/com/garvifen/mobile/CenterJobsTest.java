package com.garvifen.mobile;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.mobile.act.impl.Main_;
import com.garvifen.mobile.act.impl.WebInfo_;
import com.garvifen.mobile.bank.CardFlowManager;
import com.garvifen.mobile.bankcard.activity.BindCardNewActivity;
import com.garvifen.mobile.bankcard.activity.SelectBankActivity;
import com.garvifen.mobile.common.DiskCacheManager;
import com.garvifen.mobile.server.RestServer_;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.validation.ValidateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
        server = StubServer.start();
        Start.pointHostsAt(server.baseUrl());
        // Process-wide singletons that the app keeps for its life, made again for this test's Application.
        reset(CardFlowManager.class, "instance");
        reset(EventBus.class, "defaultInstance");
        reset(ValidateManager.class, "instance");
        Start.signIn();
        // The request service that the first screen asked for (Base.onCreate starts it): the screens' EventBus
        // requests go through it.
        Application app = RuntimeEnvironment.getApplication();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(RestServer_.class.getName(), service.getComponent().getClassName());
        rest = Robolectric.buildService(RestServer_.class, service).create().startCommand(0, 1);
    }

    @After
    public void stop() throws Exception {
        rest.destroy();
        server.stop();
        // The signed-in user stays in the cache singleton; later tests start signed out.
        reset(DiskCacheManager.class, "sInstance");
    }

    @Test
    public void bankCardIsAddedWithItsSmsCode() throws Exception {
        Activity cards = open(routed("/bankcard"));
        final View addCard = cards.findViewById(R.id.add_card);
        Start.waitFor(shown(addCard));
        addCard.performClick();
        Activity bind = open(next(cards, BindCardNewActivity.class));
        ((TextView) bind.findViewById(R.id.card_no_input)).setText("6225880000001234");
        ((TextView) bind.findViewById(R.id.mobile_input)).setText(Start.MOBILE);
        Start.idle(1);
        bind.findViewById(R.id.bank_name_view).performClick();
        Intent select = shadowOf(bind).getNextStartedActivity();
        Activity banks = open(select);
        assertEquals(SelectBankActivity.class, banks.getClass());
        ListView list = (ListView) banks.findViewById(R.id.bank_list);
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        shadowOf(bind).receiveResult(select, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        bind.findViewById(R.id.send_validate_sms).performClick();
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.store().lastSms(Start.MOBILE) != null;
            }
        });
        ((TextView) bind.findViewById(R.id.yanzheng_input)).setText(server.store().lastSms(Start.MOBILE));
        bind.findViewById(R.id.confirm).performClick();
        // The binding is done: the flow's next step opens the success page, and the card page lists the new card.
        assertEquals("{base}h5/bindcard/success".replace("{base}", server.baseUrl()),
                next(cards, WebInfo_.class).getStringExtra("webview_inofo_url"));
        Activity listed = open(routed("/bankcard"));
        final TextView number = (TextView) listed.findViewById(R.id.card_num);
        Start.waitFor(shown(number));
        assertEquals("6225 8800 0000 1234", number.getText().toString());
        assertEquals("招商银行", ((TextView) listed.findViewById(R.id.bank_name)).getText().toString());
    }

    // ---------------------------------------------------------------- helpers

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

    /** Builds the screen an intent names. */
    private Activity open(Intent intent) throws Exception {
        assertNotNull(intent);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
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

    static void dump(View v, String ind) {
        if (v instanceof android.widget.TextView && v.isShown()) System.out.println(ind + v.getClass().getSimpleName() + " " + ((android.widget.TextView) v).getText());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + " ");
    }
}
