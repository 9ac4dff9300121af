package com.garvifen.mobile;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.garvifen.api.ApiClient;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.event.request.SplashMetaRequest;
import com.garvifen.event.request.VersionRequest;
import com.garvifen.event.response.LoginDataModel;
import com.garvifen.event.response.SplashMetaResponse;
import com.garvifen.event.response.VersionResponse;
import com.garvifen.mobile.account.datamodel.DMRImageCaptcha;
import com.garvifen.mobile.act.impl.GarvifenSplash;
import com.garvifen.mobile.act.impl.Main_;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.datamodel.DMRUserCenter;
import com.garvifen.mobile.common.datamodel.DMRpublicKey;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.p2p.loanlist.PlanPrefs;
import com.garvifen.mobile.register.datamodel.RegisterModel;
import com.garvifen.model.SplashMeta;
import com.garvifen.model.Version;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start's calls and the sign-in calls go through the app's own request code to the stand-in
 * backend (stubs/server), which the app reaches through its own host setting (HostConfig.saveHost),
 * and the screens and models show what the stand-in returned.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendStandInTest {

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
    public void startAndSignInReachTheStandIn() throws Exception {
        // Splash: the AB plan and the marketing splash come from the stand-in.
        final ActivityController<GarvifenSplash> splash = Robolectric.buildActivity(GarvifenSplash.class).setup();
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return PlanPrefs.getPlanContent(app).contains("plan-b")
                        && splash.get().findViewById(R.id.skip).getVisibility() == View.VISIBLE;
            }
        });
        assertTrue(called("/app/api/v1/abplan"));
        assertTrue(called("/app/api/v1/splash"));
        assertEquals(View.INVISIBLE, splash.get().findViewById(R.id.logo).getVisibility());
        // The countdown ends and the splash opens the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(Main_.class.getName(), next.getComponent().getClassName());

        // Main: the money tab lists the rows the stand-in served.
        final ActivityController<Main_> main = Robolectric.buildActivity(Main_.class, next).setup();
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Start.findText(main.get().getWindow().getDecorView(), "定期理财") != null;
            }
        });
        assertTrue(called("/app/api/v1/channel/finance"));
        assertNotNull(Start.findText(main.get().getWindow().getDecorView(), "稳健收益 期限灵活"));

        // The EventBus calls (RestServer runs them through ApiClient): version check and splash meta.
        ApiClient rest = new ApiClient(app, "", "self");
        VersionResponse version = rest.execute(new VersionRequest(app, "garvifen", "2.6.3", "self", "android"));
        assertTrue(version.result.success);
        assertEquals("263", ((Version) version.result.data).version);
        SplashMetaResponse meta = rest.execute(new SplashMetaRequest(app));
        assertEquals(3, ((SplashMeta) meta.result.data).data.vcode);

        // Logged out, the user centre call is refused for its missing token (the user is sent to sign in).
        Start.topScreen(Main_.class);
        final AtomicReference<ObjectErrorDetectableModel> refused = new AtomicReference<>();
        FundManager.getInstance().loadUserCenter(new AopResponseListener<DMRUserCenter>() {
            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                refused.set(error);
                return super.onFailure(error);
            }
        });
        Start.waitFor(notNull(refused));
        assertTrue(refused.get().getVolleyError() instanceof AuthFailureError);

        // Sign-in: the password goes RSA-encrypted with the stand-in's key.
        String key = publicKey();
        LoginResult wrong = login("13800000000", "wrong-pass", key);
        assertEquals(504, wrong.error.getError().getCode());
        assertEquals("4", wrong.error.getError().getValue());
        LoginResult seeded = login("13800000000", "Abc12345", key);
        assertEquals("13800000000", seeded.data.getData().user.mobile);
        assertTrue(seeded.data.getData().access_token.length() > 0);

        // Register: image captcha, SMS code, then the new user can sign in.
        final AtomicReference<DMRImageCaptcha> image = new AtomicReference<>();
        FundManager.getInstance().getImageCaptcha(new AopResponseListener<DMRImageCaptcha>() {
            @Override
            public void onSuccess(DMRImageCaptcha data, boolean errorDetected) {
                image.set(data);
            }
        });
        Start.waitFor(notNull(image));
        String token = image.get().getData().getToken();
        final String mobile = "13900000001";
        final AtomicReference<Object> sms = new AtomicReference<>();
        FundManager.getInstance().requestRegisterSmsCaptcha(new AopResponseListener<ObjectErrorDetectableModel>() {
            @Override
            public void onSuccess(ObjectErrorDetectableModel data, boolean errorDetected) {
                sms.set(data);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                sms.set(error);
                return error;
            }
        }, mobile, server.store().imageCaptchaAnswer(token), token, key);
        Start.waitFor(notNull(sms));
        assertTrue(((ObjectErrorDetectableModel) sms.get()).isSuccess());
        final AtomicReference<RegisterModel> registered = new AtomicReference<>();
        FundManager.getInstance().registerUser(new AopResponseListener<RegisterModel>() {
            @Override
            public void onSuccess(RegisterModel data, boolean errorDetected) {
                registered.set(data);
            }
        }, key, mobile, "0000142", server.store().lastSms(mobile), "Pw123456");
        Start.waitFor(notNull(registered));
        assertEquals(mobile, registered.get().data.user.mobile);
        assertEquals(mobile, login(mobile, "Pw123456", key).data.getData().user.mobile);
    }

    // ---------------------------------------------------------------- helpers

    private static final class LoginResult {
        LoginDataModel data;
        ObjectErrorDetectableModel error;
    }

    private String publicKey() throws Exception {
        final AtomicReference<DMRpublicKey> key = new AtomicReference<>();
        FundManager.getInstance().getPublicKey(new AopResponseListener<DMRpublicKey>() {
            @Override
            public void onSuccess(DMRpublicKey data, boolean errorDetected) {
                key.set(data);
            }
        });
        Start.waitFor(notNull(key));
        return key.get().getOrignalPublicKey();
    }

    private LoginResult login(String mobile, String password, String key) throws Exception {
        final LoginResult result = new LoginResult();
        final AtomicReference<Boolean> done = new AtomicReference<>();
        FundManager.getInstance().login(new AopResponseListener<LoginDataModel>() {
            @Override
            public void onSuccess(LoginDataModel data, boolean errorDetected) {
                result.data = data;
                done.set(true);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                result.error = error;
                done.set(true);
                return error;
            }
        }, password, mobile, key, null);
        Start.waitFor(notNull(done));
        return result;
    }

    private boolean called(String path) {
        for (String call : server.calls()) {
            if (call.contains(path)) {
                return true;
            }
        }
        return false;
    }

    private static Callable<Boolean> notNull(final AtomicReference<?> ref) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return ref.get() != null;
            }
        };
    }
}
