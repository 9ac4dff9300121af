package com.garvifen.mobile;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.garvifen.mobile.act.impl.Gesture_;
import com.garvifen.mobile.act.impl.Login_;
import com.garvifen.mobile.act.impl.Main_;
import com.garvifen.mobile.act.impl.Register_;
import com.garvifen.mobile.act.impl.ReviseGesture_;
import com.garvifen.mobile.common.DiskCacheManager;
import com.garvifen.mobile.common.widget.GestureView;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.GarvifenAlarmManager;
import com.garvifen.ui.R2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The account jobs of the host (register, log in and gesture lock, passwords, settings, messages), each started where
 * the program opens it, against the stand-in backend (stubs/server).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private StubServer server;

    @Before
    public void pointHostsAtStandIn() throws Exception {
        // The disk cache (signed-in user) and ClientInfo (token) are process-wide singletons bound to the first
        // Application they saw; each test runs a new one, so they are made again for it, as App.onCreate makes them.
        App app = (App) RuntimeEnvironment.getApplication();
        DiskCacheManager.sInstance = null;
        app.diskCache = DiskCacheManager.getInstance(app);
        app.createDiskCache();
        ClientInfo.getInstance().init(app);
        server = StubServer.start();
        Start.pointHostsAt(server.baseUrl());
    }

    @After
    public void stopStandIn() {
        server.stop();
        // The next test's App makes its own disk cache (and so ClientInfo's token) instead of this test's signed-in one.
        DiskCacheManager.sInstance = null;
    }

    @Test
    public void registerFromLoginSignsTheNewUserIn() throws Exception {
        Login_ login = Robolectric.buildActivity(Login_.class).setup().get();
        login.findViewById(R.id.register).performClick();
        Intent next = Start.follow(login, 1);
        assertEquals(Register_.class.getName(), next.getComponent().getClassName());
        final Register_ register = Robolectric.buildActivity(Register_.class, next).setup().get();
        final String mobile = "13900000002";
        text(register, R.id.mobile, mobile);
        register.findViewById(R.id.sendCaptcha).performClick();
        confirmDialog();
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.store().lastSms(mobile) != null;
            }
        });
        text(register, R.id.captcha, server.store().lastSms(mobile));
        text(register, R.id.password, "Pw123456");
        register.findViewById(R.id.agreement_chex).performClick();
        register.findViewById(R.id.nextStep).performClick();
        Intent gesture = Start.follow(register, 20);
        assertNotNull(gesture);
        assertEquals(ReviseGesture_.class.getName(), gesture.getComponent().getClassName());
        assertTrue(App.getInstance().isLogin());
        assertEquals(mobile, App.getInstance().user().user.mobile);
    }

    @Test
    public void registerRefusesAWrongCodeFromTheVoiceCaptcha() throws Exception {
        final Register_ register = Robolectric.buildActivity(Register_.class).setup().get();
        final String mobile = "13900000003";
        text(register, R.id.mobile, mobile);
        register.findViewById(R.id.tv_captcha_prompt).performClick();
        waitForToast(register.getString(R.string.register_voice_captcha_toast));
        String wrong = server.store().lastSms(mobile).equals("000000") ? "111111" : "000000";
        text(register, R.id.captcha, wrong);
        text(register, R.id.password, "Pw123456");
        register.findViewById(R.id.agreement_chex).performClick();
        register.findViewById(R.id.nextStep).performClick();
        waitForToast(register.getString(R.string.phone_captcha_error));
        assertFalse(App.getInstance().isLogin());
    }

    @Test
    public void loginRefusesAWrongPasswordThenSetsAndChecksTheGestureLock() throws Exception {
        final Login_ login = Robolectric.buildActivity(Login_.class).setup().get();
        text(login, R.id.mobile, Start.MOBILE);
        text(login, R.id.password, "wrong-pass");
        login.findViewById(R.id.login).performClick();
        waitForToast(login.getString(R.string.error_password_times, "4"));
        assertFalse(App.getInstance().isLogin());
        text(login, R.id.password, Start.PASSWORD);
        login.findViewById(R.id.login).performClick();
        Intent next = Start.follow(login, 20);
        assertEquals(ReviseGesture_.class.getName(), next.getComponent().getClassName());
        assertTrue(App.getInstance().isLogin());

        // The new user draws a gesture twice; then Main opens.
        ReviseGesture_ revise = Robolectric.buildActivity(ReviseGesture_.class, next).setup().get();
        GestureView pad = (GestureView) revise.findViewById(R.id.gesture);
        draw(pad, 0, 1, 2, 5);
        draw(pad, 0, 1, 2, 5);
        assertEquals(Main_.class.getName(), Start.follow(revise, 2).getComponent().getClassName());

        // Five minutes and more away from the app (home key), and the gesture lock comes up.
        ActivityController<Main_> main = Robolectric.buildActivity(Main_.class).setup();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        Start.idle(0);
        main.pause().stop();
        // (the clock of System.currentTimeMillis cannot be moved: the departure is dated back instead)
        Context app = RuntimeEnvironment.getApplication();
        GarvifenAlarmManager.saveHomePressedTime(app, GarvifenAlarmManager.getHomePressedTime(app) - Duration.ofMinutes(6).toMillis());
        main.restart().resume();
        next = opened(main.get());
        assertEquals(Gesture_.class.getName(), next.getComponent().getClassName());
        Gesture_ gesture = Robolectric.buildActivity(Gesture_.class, next).setup().get();
        pad = (GestureView) gesture.findViewById(R.id.gesture);
        draw(pad, 0, 3, 6, 7);
        assertEquals(gesture.getString(R.string.gesture_code_error_input_times, 4), ((TextView) gesture.findViewById(R.id.hint)).getText().toString());
        draw(pad, 0, 1, 2, 5);
        assertEquals(Main_.class.getName(), opened(gesture).getComponent().getClassName());
    }

    /** The next screen of the program that the activity opens (a permission request of the system is passed over). */
    private static Intent opened(android.app.Activity activity) {
        Intent next = Start.follow(activity, 20);
        while (next != null && next.getComponent() == null) {
            next = Start.follow(activity, 20);
        }
        return next;
    }

    /** Draws a gesture through the points (0 top left .. 8 bottom right) of the lock pad, with one stroke. */
    private static void draw(GestureView pad, int... points) {
        float cell = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            float x = (pad.getWidth() - 3 * cell) / 2 + cell * (points[i] % 3 + 0.5f);
            float y = (pad.getHeight() - 3 * cell) / 2 + cell * (points[i] / 3 + 0.5f);
            pad.dispatchTouchEvent(MotionEvent.obtain(time, time, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == points.length - 1) {
                pad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    private static void waitForToast(final String text) throws Exception {
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static void text(android.app.Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R2.Id.positiveButton).performClick();
    }
}
