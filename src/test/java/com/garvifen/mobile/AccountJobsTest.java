package com.garvifen.mobile;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.mobile.act.impl.About_;
import com.garvifen.mobile.act.impl.AllFunctionActivity_;
import com.garvifen.mobile.act.impl.ChangePasswd_;
import com.garvifen.mobile.act.impl.Feedback_;
import com.garvifen.mobile.act.impl.Gesture_;
import com.garvifen.mobile.act.impl.Login_;
import com.garvifen.mobile.act.impl.Main_;
import com.garvifen.mobile.act.impl.MoreActivity_;
import com.garvifen.mobile.act.impl.NewUserGuide_;
import com.garvifen.mobile.act.impl.Register_;
import com.garvifen.mobile.act.impl.ResetPassowordSms;
import com.garvifen.mobile.act.impl.ResetPasswdPhoneACode;
import com.garvifen.mobile.act.impl.ResetPasswordPwd;
import com.garvifen.mobile.act.impl.ResetPasswd_;
import com.garvifen.mobile.act.impl.ResetPasswordSuccess;
import com.garvifen.mobile.act.impl.ResetUpayPasswd_;
import com.garvifen.mobile.act.impl.ReviseGesture_;
import com.garvifen.mobile.act.impl.ServiceHotLineActivity_;
import com.garvifen.mobile.act.impl.Settings_;
import com.garvifen.mobile.act.impl.WebsiteNotification_;
import com.garvifen.mobile.act.impl.Welcome_;
import com.garvifen.mobile.act.view.HotActivity;
import com.garvifen.mobile.act.view.MsgCenterActivity;
import com.garvifen.mobile.common.HostSettings;
import com.garvifen.mobile.common.widget.GestureView;
import com.garvifen.mobile.frag.impl.BrandStrengthFrag;
import com.garvifen.mobile.fund.activity.FundManagePwdActivity_;
import com.garvifen.mobile.p2p.view.GarvifenLoanListActivity;
import com.garvifen.mobile.receiver.JPushReceiver;
import com.garvifen.mobile.server.RestServer_;
import com.garvifen.mobile.util.GarvifenAlarmManager;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.ui.R2;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import cn.jpush.android.api.JPushInterface;
import de.greenrobot.event.EventBus;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs of the host (register, log in and gesture lock, passwords, settings, messages), each started where
 * the program opens it, against the stand-in backend (stubs/server).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private StubServer server;
    private ServiceController<RestServer_> restServer;

    @Before
    public void pointHostsAtStandIn() throws Exception {
        server = Start.standIn();
    }

    @After
    public void stopStandIn() throws Exception {
        if (restServer != null) {
            restServer.destroy();
        }
        Start.stop(server);
    }

    @Test
    public void registerFromLoginSignsTheNewUserIn() throws Exception {
        Login_ login = Robolectric.buildActivity(Login_.class).setup().get();
        Start.tap(login.findViewById(R.id.register));
        final Register_ register = open(Register_.class, login);
        final String mobile = "13900000002";
        text(register, R.id.mobile, mobile);
        Start.tap(register.findViewById(R.id.sendCaptcha));
        confirmDialog();
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.store().lastSms(mobile) != null;
            }
        });
        text(register, R.id.captcha, server.store().lastSms(mobile));
        text(register, R.id.password, "Pw123456");
        Start.tap(register.findViewById(R.id.nextStep));
        assertEquals(ReviseGesture_.class.getName(), opened(register).getComponent().getClassName());
        assertTrue(App.getInstance().isLogin());
        assertEquals(mobile, App.getInstance().user().user.mobile);
    }

    @Test
    public void registerRefusesAWrongCodeFromTheVoiceCaptcha() throws Exception {
        final Register_ register = Robolectric.buildActivity(Register_.class).setup().get();
        final String mobile = "13900000003";
        text(register, R.id.mobile, mobile);
        Start.tap(register.findViewById(R.id.tv_captcha_prompt));
        waitForToast(register.getString(R.string.register_voice_captcha_toast));
        String wrong = server.store().lastSms(mobile).equals("000000") ? "111111" : "000000";
        text(register, R.id.captcha, wrong);
        text(register, R.id.password, "Pw123456");
        Start.tap(register.findViewById(R.id.nextStep));
        waitForToast(register.getString(R.string.phone_captcha_error));
        assertFalse(App.getInstance().isLogin());
    }

    @Test
    public void loginRefusesAWrongPasswordThenSetsAndChecksTheGestureLock() throws Exception {
        final Login_ login = Robolectric.buildActivity(Login_.class).setup().get();
        text(login, R.id.mobile, Start.MOBILE);
        text(login, R.id.password, "wrong-pass");
        Start.tap(login.findViewById(R.id.login));
        waitForToast(login.getString(R.string.error_password_times, "4"));
        assertFalse(App.getInstance().isLogin());
        text(login, R.id.password, Start.PASSWORD);
        Start.tap(login.findViewById(R.id.login));
        ReviseGesture_ revise = open(ReviseGesture_.class, login);
        assertTrue(App.getInstance().isLogin());

        // The new user draws a gesture twice; then Main opens.
        GestureView pad = (GestureView) revise.findViewById(R.id.gesture);
        draw(pad, 0, 1, 2, 5);
        draw(pad, 0, 1, 2, 5);
        assertEquals(Main_.class.getName(), opened(revise).getComponent().getClassName());

        // Five minutes and more away from the app (home key), and the gesture lock comes up.
        ActivityController<Main_> main = Robolectric.buildActivity(Main_.class).setup();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        Start.idle(0);
        main.pause().stop();
        // (the clock of System.currentTimeMillis cannot be moved: the departure is dated back instead)
        Context app = RuntimeEnvironment.getApplication();
        GarvifenAlarmManager.saveHomePressedTime(app, GarvifenAlarmManager.getHomePressedTime(app) - Duration.ofMinutes(6).toMillis());
        main.restart().resume();
        Gesture_ gesture = open(Gesture_.class, main.get());
        pad = (GestureView) gesture.findViewById(R.id.gesture);
        draw(pad, 0, 3, 6, 7);
        assertEquals(gesture.getString(R.string.gesture_code_error_input_times, 4), ((TextView) gesture.findViewById(R.id.hint)).getText().toString());
        draw(pad, 0, 1, 2, 5);
        assertEquals(Main_.class.getName(), opened(gesture).getComponent().getClassName());
    }

    @Test
    public void theGestureLockTakesTheRightGestureOnItsLastTry() throws Exception {
        signIn();
        ReviseGesture_ revise = Robolectric.buildActivity(ReviseGesture_.class).setup().get();
        GestureView pad = (GestureView) revise.findViewById(R.id.gesture);
        draw(pad, 0, 1, 2, 5);
        draw(pad, 0, 1, 2, 5);
        assertEquals(Main_.class.getName(), opened(revise).getComponent().getClassName());
        Gesture_ gesture = Robolectric.buildActivity(Gesture_.class).setup().get();
        pad = (GestureView) gesture.findViewById(R.id.gesture);
        for (int i = 0; i < 4; i++) {
            draw(pad, 0, 3, 6, 7);
        }
        assertEquals(gesture.getString(R.string.gesture_code_error_input_times, 1), ((TextView) gesture.findViewById(R.id.hint)).getText().toString());
        draw(pad, 0, 1, 2, 5);
        assertEquals(Main_.class.getName(), opened(gesture).getComponent().getClassName());
        assertTrue(App.getInstance().isLogin());
    }

    @Test
    public void loginAsksForTheSmsCodeAfterTwoWrongPasswordsAndChecksIt() throws Exception {
        final Login_ login = Robolectric.buildActivity(Login_.class).setup().get();
        text(login, R.id.mobile, Start.MOBILE);
        text(login, R.id.password, "wrong-pass");
        Start.tap(login.findViewById(R.id.login));
        waitForToast(login.getString(R.string.error_password_times, "4"));
        assertFalse(login.findViewById(R.id.layout_login_sms).isShown());
        Start.tap(login.findViewById(R.id.login));
        waitForToast(login.getString(R.string.error_login_other_space));
        assertTrue(login.findViewById(R.id.layout_login_sms).isShown());
        text(login, R.id.password, Start.PASSWORD);
        Start.tap(login.findViewById(R.id.login_sendCaptcha));
        waitForToast(login.getString(R.string.sms_captcha_sended));
        String code = server.store().lastSms(Start.MOBILE);
        text(login, R.id.login_sendCaptcha_ed, code.equals("000000") ? "111111" : "000000");
        Start.tap(login.findViewById(R.id.login));
        waitForToast(login.getString(R.string.error_invalid_mobile_captcha));
        assertFalse(App.getInstance().isLogin());
        text(login, R.id.login_sendCaptcha_ed, code);
        Start.tap(login.findViewById(R.id.login));
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return App.getInstance().isLogin();
            }
        });
    }

    @Test
    public void forgottenPasswordIsResetBySmsAndTheNewOneLogsIn() throws Exception {
        Login_ login = Robolectric.buildActivity(Login_.class).setup().get();
        text(login, R.id.mobile, Start.MOBILE);
        Start.tap(login.findViewById(R.id.forgot_passwd));
        final ResetPasswdPhoneACode phone = open(ResetPasswdPhoneACode.class, login);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((ImageView) phone.findViewById(R.id.reset_pw_security_code_img)).getDrawable() != null;
            }
        });
        text(phone, R.id.reset_pw_security_code_ed, server.store().lastImageCaptchaAnswer());
        Start.tap(phone.findViewById(R.id.reset_pw_setinfo_next));
        ResetPassowordSms sms = open(ResetPassowordSms.class, phone);
        Start.tap(sms.findViewById(R.id.reset_pw_sendCaptcha));
        waitForToast(sms.getString(R.string.sms_captcha_sended));
        text(sms, R.id.reset_pw_sendCaptcha_ed, server.store().lastSms(Start.MOBILE));
        Start.tap(sms.findViewById(R.id.reset_pw_sms_next));
        ResetPasswordPwd pwd = open(ResetPasswordPwd.class, sms);
        text(pwd, R.id.reset_pw_set_new_pwd, "New12345");
        text(pwd, R.id.reset_pw_set_renew_pwd, "New12345");
        Start.tap(pwd.findViewById(R.id.reset_pw_setpwd_bt));
        assertEquals(ResetPasswordSuccess.class.getName(), opened(pwd).getComponent().getClassName());
        Start.signIn(Start.MOBILE, "New12345");
    }

    @Test
    public void settingsFromTheUserCentreShowTheAccountReviseTheGestureAndLogOut() throws Exception {
        new JPushReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(JPushInterface.ACTION_REGISTRATION_ID)
                .putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "jp-0042"));
        restServer = Robolectric.buildService(RestServer_.class).create(); // the requests: the push id bound at login, ...
        signIn();
        final String token = App.getInstance().getToken();
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.store().userForToken(token).account.has("push");
            }
        });
        final Settings_ settings = openSettings();
        assertEquals("138****0000", ((TextView) settings.findViewById(R.id.userPhone)).getText().toString());
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "已开通".contentEquals(((TextView) settings.findViewById(R.id.manageUpaymentAccount).findViewById(R.id.right)).getText());
            }
        });
        assertEquals("白金会员", ((TextView) settings.findViewById(R.id.userLevel)).getText().toString());
        // The stock colours: the row's dialog offers both, and the one chosen shows on the row.
        Start.tap(settings.findViewById(R.id.stock));
        Dialog colours = ShadowDialog.getLatestDialog();
        Start.tap(Start.findText(colours.getWindow().getDecorView(), settings.getString(R.string.word_green_rise)));
        Start.tap(colours.findViewById(R.id.ok));
        assertEquals("绿涨红跌", ((TextView) settings.findViewById(R.id.stock).findViewById(R.id.right)).getText().toString());
        // Changing the gesture asks for the login password again (EventBus: public key, then login).
        Start.tap(settings.findViewById(R.id.reviseGesture));
        text(ShadowDialog.getLatestDialog(), R.id.etPassword, Start.PASSWORD);
        Start.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        Intent revise = opened(settings);
        assertEquals(ReviseGesture_.class.getName(), revise.getComponent().getClassName());
        assertEquals(4, revise.getIntExtra("from", -1));
        Start.tap(settings.findViewById(R.id.quit));
        confirmDialog();
        assertFalse(App.getInstance().isLogin());
        assertTrue(settings.isFinishing());
        // the push id bound at login is unbound
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !server.store().userForToken(token).account.getAsJsonObject("push").has("jpush");
            }
        });
    }

    @Test
    public void settingsOnceTheSessionHasEndedSignTheUserOut() throws Exception {
        ActivityController<Login_> login = Robolectric.buildActivity(Login_.class).setup();
        text(login.get(), R.id.mobile, Start.MOBILE);
        text(login.get(), R.id.password, Start.PASSWORD);
        Start.tap(login.get().findViewById(R.id.login));
        assertEquals(ReviseGesture_.class.getName(), opened(login.get()).getComponent().getClassName());
        login.pause().stop().destroy(); // signed in, it is closed (as on a device) and observes sign-outs no more
        ActivityController<Main_> main = userCentre();
        server.store().endSessions(Start.MOBILE);
        // Settings covers the main screen (paused) and is the top screen the device reports
        Start.topScreen(Settings_.class);
        Start.tap(main.get().findViewById(R.id.title_user_center_settings));
        main.pause();
        Settings_ settings = open(Settings_.class, main.get());
        // its call (Volley) is refused in the stand-in's words: the user is signed out and the sign-in opens
        waitForToast("登录已失效，请重新登录");
        assertFalse(App.getInstance().isLogin());
        assertEquals(Login_.class.getName(), opened(settings).getComponent().getClassName());
    }

    @Test
    public void passwordIsChangedFromSettingsWithAnSmsCodeAndTheNewOneLogsIn() throws Exception {
        signIn();
        Settings_ settings = openSettings();
        runRestServer();
        ChangePasswd_ change = openChangePasswd(settings);
        text(change, R.id.cur_password, Start.PASSWORD);
        text(change, R.id.new_password, "Chg12345");
        text(change, R.id.confirm_password, "Chg12345");
        text(change, R.id.captcha, server.store().lastSms(Start.MOBILE));
        Start.tap(change.findViewById(R.id.changepwd_save));
        waitForToast(change.getString(R.string.change_passwd_success));
        assertTrue(change.isFinishing());
        Start.signIn(Start.MOBILE, "Chg12345");
    }

    @Test
    public void passwordChangeWithAWrongCurrentPasswordOrSmsCodeIsRefused() throws Exception {
        signIn();
        Settings_ settings = openSettings();
        runRestServer();
        ChangePasswd_ change = openChangePasswd(settings);
        text(change, R.id.cur_password, "Wrong1234");
        text(change, R.id.new_password, "Chg12345");
        text(change, R.id.confirm_password, "Chg12345");
        text(change, R.id.captcha, server.store().lastSms(Start.MOBILE));
        Start.tap(change.findViewById(R.id.changepwd_save));
        waitForToast(change.getString(R.string.error_login_password_error));
        text(change, R.id.cur_password, Start.PASSWORD);
        text(change, R.id.captcha, server.store().lastSms(Start.MOBILE).equals("000000") ? "111111" : "000000");
        Start.tap(change.findViewById(R.id.changepwd_save));
        waitForToast(change.getString(R.string.error_captcha));
        assertFalse(change.isFinishing());
        Start.signIn(Start.MOBILE, Start.PASSWORD);
    }

    @Test
    public void forgottenPasswordFromThePasswordChangeGoesOutBySms() throws Exception {
        signIn();
        Settings_ settings = openSettings();
        runRestServer();
        Start.tap(settings.findViewById(R.id.changepasswd));
        ChangePasswd_ change = open(ChangePasswd_.class, settings);
        Start.tap(change.findViewById(R.id.changepwd_reset));
        ResetPasswd_ reset = open(ResetPasswd_.class, change);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.store().lastSms(Start.MOBILE) != null;
            }
        });
        text(reset, R.id.captcha, server.store().lastSms(Start.MOBILE));
        Start.tap(reset.findViewById(R.id.resetpwd_save));
        waitForToast(reset.getString(R.string.reset_password_success));
        Start.signIn(Start.MOBILE, server.store().lastSms(Start.MOBILE));
    }

    @Test
    public void paymentPasswordResetFromThePasswordScreenSendsTheResetSms() throws Exception {
        signIn();
        Settings_ settings = openSettings();
        runRestServer();
        Start.tap(settings.findViewById(R.id.managePwd));
        FundManagePwdActivity_ manage = open(FundManagePwdActivity_.class, settings);
        Start.tap(manage.findViewById(R.id.resetUpay));
        ResetUpayPasswd_ reset = open(ResetUpayPasswd_.class, manage);
        Start.idle(2);
        Start.tap(reset.findViewById(R.id.resetpwd_save));
        Start.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        waitForToast(reset.getString(R.string.reset_upay_success, "138****0000"));
        assertTrue(server.store().lastSms(Start.MOBILE).contains("UMP10001"));
    }

    @Test
    public void messageCentreListsMessagesAndReadingThemClearsTheUnreadDots() throws Exception {
        signIn();
        // 12 hot messages (two pages of ten) and 23 notifications (two pages of twenty), the added ones read
        JsonObject messages = server.store().userForToken(App.getInstance().getToken()).account.getAsJsonObject("messages");
        seed(messages.getAsJsonArray("hot"), 12, "消息");
        seed(messages.getAsJsonArray("notifications"), 23, "公告");
        Main_ main = openUserCentre();
        Start.tap(main.findViewById(R.id.title_user_center_card));
        ActivityController<MsgCenterActivity> centre = Robolectric.buildActivity(MsgCenterActivity.class, opened(main)).setup();
        runRestServer();
        final View notifications = centre.get().findViewById(R.id.notification);
        final View hot = centre.get().findViewById(R.id.push);
        Start.waitForText(centre.get(), "春季理财节开幕");
        assertEquals("回款到账通知", ((TextView) notifications.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, notifications.findViewById(R.id.tv_tip).getVisibility());
        assertEquals(View.VISIBLE, hot.findViewById(R.id.tv_tip).getVisibility());

        // The hot messages: one is read by opening it, then all by the title bar's action.
        Start.tap(hot);
        HotActivity list = open(HotActivity.class, centre.get());
        Start.waitForText(list, "基金定投上线");
        // a pull up at the end of the first page adds the second: each message once
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.listview)).getRefreshableView();
        Start.showRow(rows, "消息10");
        rows.scrollListBy(rows.getHeight()); // on to the list's end, as a swipe
        Start.drag(list.findViewById(R.id.listview), -600);
        Start.showRow(rows, "消息12");
        assertEquals(12, rows.getAdapter().getCount() - rows.getHeaderViewsCount());
        rows.setSelection(0); // back to the top, as a fling does
        Start.tap(Start.showRow(list.getWindow().getDecorView(), "春季理财节开幕").findViewById(R.id.itemContentView));
        waitForCall("/push/read?");
        Start.tap(list.findViewById(R.id.amount));
        waitForCall("/push/readall");
        centre.pause().resume();
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return hot.findViewById(R.id.tv_tip).getVisibility() == View.GONE;
            }
        });

        // The website notifications: shown, and so read.
        Start.tap(notifications);
        WebsiteNotification_ site = open(WebsiteNotification_.class, centre.get());
        Start.waitForText(site, "您投资的项目已回款 1,020.00 元");
        assertNotNull(Start.findText(site.getWindow().getDecorView(), "注册成功"));
        Start.showRow(site.getWindow().getDecorView(), "公告21"); // on the second page, asked for at the list's end
        centre.pause().resume();
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return notifications.findViewById(R.id.tv_tip).getVisibility() == View.GONE;
            }
        });
    }

    @Test
    public void hotMessagesPageOnAgainAfterTheListReloadsOnReturn() throws Exception {
        signIn();
        seed(server.store().userForToken(App.getInstance().getToken()).account.getAsJsonObject("messages").getAsJsonArray("hot"), 12, "消息");
        ActivityController<HotActivity> hot = Robolectric.buildActivity(HotActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HotActivity.class)).setup();
        final ListView rows = ((PullToRefreshListView) hot.get().findViewById(R.id.listview)).getRefreshableView();
        Start.showRow(rows, "消息10");
        rows.scrollListBy(rows.getHeight());
        Start.drag(hot.get().findViewById(R.id.listview), -600);
        Start.showRow(rows, "消息12");
        // back on the list (from a message) its first page is loaded again; paging on adds the second page again
        hot.pause().resume();
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getAdapter().getCount() - rows.getHeaderViewsCount() == 10;
            }
        });
        Start.showRow(rows, "消息10");
        rows.scrollListBy(rows.getHeight());
        Start.drag(hot.get().findViewById(R.id.listview), -600);
        Start.showRow(rows, "消息12");
        assertEquals(12, rows.getAdapter().getCount() - rows.getHeaderViewsCount());
    }

    @Test
    public void aboutFromSettingsChecksTheVersionAndSendsFeedback() throws Exception {
        signIn();
        Settings_ settings = openSettings();
        runRestServer();
        Start.tap(settings.findViewById(R.id.about));
        About_ about = open(About_.class, settings);
        assertEquals(about.getString(R.string.current_version, "2.6.3"), ((TextView) about.findViewById(R.id.about_garvifen_logo)).getText().toString());
        // the buttons are tapped by the words they show
        Start.tap(Start.findText(about.getWindow().getDecorView(), about.getString(R.string.word_check_update)));
        waitForToast(about.getString(R.string.nonew_version));
        assertTrue(server.calls().toString().contains("/version/"));

        Start.tap(about.findViewById(R.id.about_feedback));
        Feedback_ feedback = open(Feedback_.class, about);
        text(feedback, R.id.feedback, "希望增加夜间模式");
        text(feedback, R.id.contact, "13800000000");
        assertTrue(feedback.findViewById(R.id.commit).isEnabled());
        Start.tap(Start.findText(feedback.getWindow().getDecorView(), feedback.getString(R.string.word_submit)));
        waitForToast("您的反馈意见已经提交");
        assertTrue(feedback.isFinishing());
        assertTrue(server.store().userForToken(App.getInstance().getToken()).account.get("feedback").toString().contains("希望增加夜间模式"));
    }

    @Test
    public void feedbackCanBeSubmittedWithItsContactTypedFirst() throws Exception {
        Feedback_ feedback = Robolectric.buildActivity(Feedback_.class).setup().get();
        text(feedback, R.id.contact, "13800000000");
        text(feedback, R.id.feedback, "希望增加夜间模式");
        assertTrue(feedback.findViewById(R.id.commit).isEnabled());
    }

    @Test
    public void allFunctionsCurrentInsuranceEntryOpensTheCurrentProductList() throws Exception {
        // The insurance row's current products (活期理财) entry opens the current products' list and logs its tap.
        Main_ main = Robolectric.buildActivity(Main_.class).setup().get();
        PageRouter.routePage(main, "/allFunctions", false);
        AllFunctionActivity_ all = open(AllFunctionActivity_.class, main);
        Start.tap(all.findViewById(R.id.insurance_current));
        assertEquals("FENG_INS", opened(all).getStringExtra(GarvifenLoanListActivity.KEY_PRODUCT_TYPE));
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UmsAgent")) {
            events.add(item.msg);
        }
        assertTrue(events.toString(), events.contains("event|homepage_all_functions_hqlc_btn"));
    }

    @Test
    public void helpScreensOpenFromTheirEntries() throws Exception {
        // All functions, by its route, and its current products and hotline entries; the guide, by its route.
        Main_ main = Robolectric.buildActivity(Main_.class).setup().get();
        PageRouter.routePage(main, "/allFunctions", false);
        AllFunctionActivity_ all = open(AllFunctionActivity_.class, main);
        assertEquals(all.getString(R.string.more_call), ((TextView) all.findViewById(R.id.hotline).findViewById(R.id.func_title)).getText().toString());
        Start.tap(all.findViewById(R.id.current));
        assertEquals("FENG_INS", opened(all).getStringExtra(GarvifenLoanListActivity.KEY_PRODUCT_TYPE));
        Start.tap(all.findViewById(R.id.hotline));
        ServiceHotLineActivity_ hotline = open(ServiceHotLineActivity_.class, all);
        Start.tap(hotline.findViewById(R.id.service_hotline_call));
        Intent call = shadowOf(hotline).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-555-0123", call.getDataString());
        PageRouter.routePage(main, "/guide/llc", false);
        NewUserGuide_ guide = open(NewUserGuide_.class, main);
        assertNotNull(Start.findText(guide.getWindow().getDecorView(), "操作攻略"));

        // More, the results. Its opener, the home tab's title-bar button (Main.clickedRight), is on the tab's React Native
        // page, which shows nothing here: More is opened by intent.
        runRestServer(); // which answers the results page's request
        MoreActivity_ more = (MoreActivity_) Start.open(new Intent(main, MoreActivity_.class));
        Start.tap(more.findViewById(R.id.more_performance));
        Welcome_ welcome = open(Welcome_.class, more);
        assertTrue(welcome.getSupportFragmentManager().findFragmentById(R.id.welcome_container) instanceof BrandStrengthFrag);
        // the platform's figures, each beside its label
        Start.waitForText(welcome, "1,286,000");
        assertNotNull(Start.findText((View) Start.findText(welcome.getWindow().getDecorView(), "1,286,000").getParent(),
                welcome.getString(R.string.brand_strength_users)));

        // The host switcher (last: in a release build it puts the release hosts back). Settings' debug row, its opener,
        // shows only in a debuggable build: it is opened by intent.
        HostSettings hosts = (HostSettings) Start.open(new Intent(main, HostSettings.class));
        assertNotNull(Start.findText(hosts.getWindow().getDecorView(), "后台接口"));
    }

    /** The next screen of the program that the activity opens (a permission request of the system is passed over). */
    private static Intent opened(android.app.Activity activity) {
        Intent next = Start.follow(activity, 20);
        while (next != null && next.getComponent() == null) {
            next = Start.follow(activity, 20);
        }
        return next;
    }

    /** Builds the screen that the activity opened next, which must be of the given class. */
    private static <T extends android.app.Activity> T open(Class<T> screen, android.app.Activity from) {
        Intent next = opened(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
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

    /** Adds copies of the list's last item, each with its own id and its number in the list after the title, up to count. */
    private static void seed(JsonArray list, int count, String title) {
        while (list.size() < count) {
            JsonObject each = list.get(list.size() - 1).getAsJsonObject().deepCopy();
            each.addProperty("id", 100 + list.size());
            each.addProperty("title", title + (list.size() + 1));
            list.add(each);
        }
    }

    /** Signs the seeded user in through the login screen, which then opens the set-up of a gesture (left aside here). */
    private static void signIn() throws Exception {
        Start.signIn();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(ReviseGesture_.class.getName(), next.getComponent().getClassName());
    }

    /** Settings, opened from the user centre tab of the main screen (its settings icon). */
    private static Settings_ openSettings() {
        Main_ main = openUserCentre();
        Start.tap(main.findViewById(R.id.title_user_center_settings));
        return open(Settings_.class, main);
    }

    /** The change of password opened from Settings, with the SMS code asked for. */
    private ChangePasswd_ openChangePasswd(Settings_ settings) throws Exception {
        Start.tap(settings.findViewById(R.id.changepasswd));
        ChangePasswd_ change = open(ChangePasswd_.class, settings);
        Start.tap(change.findViewById(R.id.sendCaptcha));
        waitForToast(change.getString(R.string.check_captcha, Start.MOBILE));
        return change;
    }

    /** Runs the service that the screens started (App.startService: RestServer_, which answers the EventBus requests). */
    private void runRestServer() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (started != null && started.getComponent().getClassName().endsWith("BinderPoolService")) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); // the stock part's, may come first
        }
        assertEquals(RestServer_.class.getName(), started.getComponent().getClassName());
        restServer = Robolectric.buildService(RestServer_.class, started).create();
    }

    /** The main screen on its user centre tab (its tab 我的 tapped). */
    private static Main_ openUserCentre() {
        return userCentre().get();
    }

    /** The same, with its controller (to pause it). */
    private static ActivityController<Main_> userCentre() {
        ActivityController<Main_> main = Robolectric.buildActivity(Main_.class).setup();
        Start.tap(main.get().findViewById(R.id.center));
        Start.idle(1);
        Start.draw(main.get());
        return main;
    }

    private void waitForCall(final String path) throws Exception {
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (String call : server.calls()) {
                    if (call.contains(path)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private static void waitForToast(final String text) throws Exception {
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static void text(android.app.Activity activity, int id, String text) {
        Start.type(activity.findViewById(id), text);
    }

    private static void text(Dialog dialog, int id, String text) {
        Start.type(dialog.findViewById(id), text);
    }

    private static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Start.tap(dialog.findViewById(R2.Id.positiveButton));
    }
}
