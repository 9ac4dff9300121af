package com.garvifen.mobile;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Environment;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.garvifen.mobile.act.impl.About_;
import com.garvifen.mobile.act.impl.AllFunctionActivity_;
import com.garvifen.mobile.act.impl.ConversionCodeWebActivity_;
import com.garvifen.mobile.act.impl.InviteFriendWebActivity_;
import com.garvifen.mobile.act.impl.NewUserGuide_;
import com.garvifen.mobile.act.impl.NewsList_;
import com.garvifen.mobile.act.impl.OperationStrategyActivity_;
import com.garvifen.mobile.act.impl.PublicationInfo_;
import com.garvifen.mobile.act.impl.RedPackageListActivity_;
import com.garvifen.mobile.camera.CameraActivity;
import com.garvifen.mobile.camera.ImageFiles;
import com.garvifen.mobile.act.impl.Gesture_;
import com.garvifen.mobile.act.impl.ReviseGesture_;
import com.garvifen.mobile.act.impl.Login_;
import com.garvifen.mobile.mall.activity.UserAddressListActivity_;
import com.garvifen.mobile.act.impl.Main_;
import com.garvifen.mobile.act.impl.PhotosPreview_;
import com.garvifen.mobile.act.impl.QRCodeActivity_;
import com.garvifen.mobile.crowdfunding.xiaohuajia.view.activity.XhjCheckSelfCharitySaleActivity;
import com.garvifen.mobile.act.impl.WebInfo;
import com.garvifen.mobile.act.impl.WebInfo_;
import com.garvifen.mobile.act.impl.ShareActivity_;
import com.garvifen.mobile.common.SecurePrefs;
import com.garvifen.mobile.common.WebPageType;
import com.garvifen.mobile.coupon.activity.InvestSuccessActivity_;
import com.garvifen.mobile.coupon.datamodel.DMInvestSuccessShare;
import com.google.gson.Gson;
import com.peldevia.algalon.AlgalonApi;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.garvifen.mobile.receiver.JPushReceiver;
import com.garvifen.mobile.receiver.RouterReceiver;
import com.garvifen.mobile.server.DownloadPluginsServer;
import com.garvifen.mobile.server.DownloadService;
import com.garvifen.mobile.server.RestServer_;
import com.garvifen.mobile.server.PluginsCheckDownLoadService;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.garvifen.mobile.container.ReactContainerActivity;
import com.garvifen.mobile.container.UpdatePatchService;
import com.garvifen.nativemodule.FJRRCTModule;
import com.garvifen.nativemodule.GarvifenPackage;
import com.garvifen.nativemodule.RNClickModule;
import com.garvifen.nativemodule.RnContainerModule;
import com.garvifen.nativemodule.RnShareStateModule;
import com.garvifen.nativemodule.bsdiff.FjrJSBundleManager;
import com.garvifen.nativemodule.bsdiff.JSBundleManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import cn.jpush.android.api.JPushInterface;
import server.Store;
import uk.co.senab.photoview.PhotoView;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Platform jobs of the host (001): app URLs routed by the program's dispatcher, web pages with the JS bridge, push
 * notifications, each started where the program starts it, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformJobsTest {

    private static final String ABOUT = "https://m.lender.example/about";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Start.standIn();
    }

    @After
    public void tearDown() throws Exception {
        Start.stop(server);
    }

    /** The route broadcast opens the screen the URL names, on top of the main tabs. */
    @Test
    public void appUrlOpensTheScreenItNames() {
        Main_ main = Robolectric.buildActivity(Main_.class).setup().get();
        main.sendBroadcast(new Intent(main, RouterReceiver.class).putExtra("url", ABOUT));
        assertEquals(About_.class.getName(), screenAfter(main));
    }

    /** A URL that names no screen of the app opens as a web page. */
    @Test
    public void unknownUrlFallsBackToAWebPage() {
        Main_ main = Robolectric.buildActivity(Main_.class).setup().get();
        String unknown = server.baseUrl() + "/no/such/page";
        main.sendBroadcast(new Intent(main, RouterReceiver.class).putExtra("url", unknown));
        Intent next = intentAfter(main);
        assertEquals(WebInfo_.class.getName(), next.getComponent().getClassName());
        assertEquals(unknown, next.getStringExtra("webview_inofo_url"));
    }

    /** The web page loads with the app's user agent, and the page's toPageRouter call opens the screen it names. */
    @Test
    public void webPageLoadsAndItsScriptCallsReachTheApp() throws Exception {
        String page = server.baseUrl() + "/h5/platform/page";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebInfo_.class)
                .putExtra("webview_inofo_url", page);
        WebInfo web = Robolectric.buildActivity(WebInfo_.class, intent).setup().get();
        WebView view = Start.findWebView(web.getWindow().getDecorView());
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith(page));
        assertTrue(view.getSettings().getUserAgentString().contains("GarvifenAppAndroid/"));
        Object bridge = shadowOf(view).getJavascriptInterface("GarvifenApp");
        Method toPageRouter = bridge.getClass().getMethod("toPageRouter", String.class);
        toPageRouter.invoke(bridge, "{\"url\":\"" + ABOUT + "\"}");
        assertEquals(About_.class.getName(), screenAfter(web));
    }

    /**
     * The page's bridge calls, made on the object WebInfo registers as the page's script makes them: the user (signed
     * out), the sign-in and the address list opened, the page title shown, the app's info handed back to the page, the
     * calendar asked for, and the page closed.
     */
    @Test
    public void bridgeCallsReachTheAppsHandlers() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebInfo_.class)
                .putExtra("webview_inofo_url", server.baseUrl() + "/h5/platform/page");
        WebInfo web = Robolectric.buildActivity(WebInfo_.class, intent).setup().get();
        WebView view = Start.findWebView(web.getWindow().getDecorView());
        Object bridge = shadowOf(view).getJavascriptInterface("GarvifenApp");
        Class<?> type = bridge.getClass();
        String user = (String) type.getMethod("getUser", String.class).invoke(bridge, "onUser");
        assertTrue(user, user.contains("\"isLogin\":false"));
        type.getMethod("login", String.class).invoke(bridge, "onLogin");
        assertEquals(Login_.class.getName(), Start.follow(web, 5).getComponent().getClassName());
        type.getMethod("selectAddress", String.class).invoke(bridge, "onAddress");
        assertEquals(UserAddressListActivity_.class.getName(), Start.follow(web, 5).getComponent().getClassName());
        type.getMethod("setPageTitle", String.class).invoke(bridge, "Spring offer");
        Start.idle(1);
        assertNotNull(Start.findText(web.getSupportActionBar().getCustomView(), "Spring offer"));
        type.getMethod("getAppInfo", String.class).invoke(bridge, "onAppInfo");
        Start.idle(1);
        String script = shadowOf(view).getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:") && script.contains("onAppInfo") && script.contains("appVersion"));
        type.getMethod("addCalendarEvent", String.class, String.class)
                .invoke(bridge, "{\"title\":\"Repayment\",\"startTime\":1767225600000}", "onCalendar");
        assertTrue(shadowOf(web).getLastRequestedPermission().requestedPermissions[1].equals(Manifest.permission.WRITE_CALENDAR));
        type.getMethod("closeCurrentPage", String.class).invoke(bridge, "");
        assertTrue(web.isFinishing());
    }

    /**
     * The CMS routes: the news list opens with its two lists (news, media reports) from the stand-in; a publication
     * that neither banner list holds, once both lists are fetched, opens as its own page on the back end.
     */
    @Test
    public void newsListsAndPublicationPageOpenFromTheirCmsRoutes() throws Exception {
        Main_ main = Robolectric.buildActivity(Main_.class).setup().get();
        main.sendBroadcast(new Intent(main, RouterReceiver.class).putExtra("url", "https://m.lender.example/cms/new"));
        Intent intent = intentAfter(main);
        assertEquals(NewsList_.class.getName(), intent.getComponent().getClassName());
        final NewsList_ news = Robolectric.buildActivity(NewsList_.class, intent).setup().get();
        Start.tap(news.findViewById(R.id.ivTypeB));
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                android.view.View all = news.getWindow().getDecorView();
                return Start.findText(all, "平台上线新基金") != null && Start.findText(all, "财经日报专访示例金融") != null;
            }
        });
        assertEquals(1, ((ViewPager) news.findViewById(R.id.viewPager)).getCurrentItem());
        Robolectric.buildService(RestServer_.class).create();
        // a publication that the banner lists hold, opened before they are fetched, shows under the publications' title
        main.sendBroadcast(new Intent(main, RouterReceiver.class).putExtra("url", "https://m.lender.example/cms/5"));
        final PublicationInfo_ publication = Robolectric.buildActivity(PublicationInfo_.class, intentAfter(main)).setup().get();
        final WebView local = Start.findWebView(publication.getWindow().getDecorView());
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "file:///android_asset/webinfo.html".equals(shadowOf(local).getLastLoadedUrl());
            }
        });
        assertNotNull(Start.findText(publication.getWindow().getDecorView(), publication.getString(R.string.title_nav_publication)));
        main.sendBroadcast(new Intent(main, RouterReceiver.class).putExtra("url", "https://m.lender.example/cms/9"));
        intent = intentAfter(main);
        assertEquals(PublicationInfo_.class.getName(), intent.getComponent().getClassName());
        PublicationInfo_ page = Robolectric.buildActivity(PublicationInfo_.class, intent).setup().get();
        final WebView view = Start.findWebView(page.getWindow().getDecorView());
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(view).getLastLoadedUrl() != null;
            }
        });
        assertEquals(server.baseUrl() + "cms/p/9", shadowOf(view).getLastLoadedUrl());
    }

    /**
     * The coupons page (by its route) and its conversion-code page, for a user with a payment account the all-functions
     * invite entry, and an entry of the guide's how-to list open their web pages on the stand-in with the app's user
     * agent. The coupons page's conversion-code action stays hidden (Base's title bar), so its page is opened by intent.
     */
    @Test
    public void couponInviteAndHowToEntriesLoadTheirPagesWithTheAppsUserAgent() throws Exception {
        Start.signIn();
        Main_ main = Robolectric.buildActivity(Main_.class).setup().get();
        main.sendBroadcast(new Intent(main, RouterReceiver.class).putExtra("url", "https://m.lender.example/coupon"));
        Intent intent = intentAfter(main);
        WebInfo coupons = (WebInfo) Robolectric.buildActivity(RedPackageListActivity_.class, intent).setup().get();
        WebInfo code = (WebInfo) Start.open(new Intent(coupons, ConversionCodeWebActivity_.class));
        assertNotNull(Start.findText(code.getSupportActionBar().getCustomView(), code.getString(R.string.title_right_conversion_code_title)));
        assertPageWithUserAgent(code, server.baseUrl() + "h5/user/changeCouponCard");
        AllFunctionActivity_ all = Robolectric.buildActivity(AllFunctionActivity_.class).setup().get();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the route's screens, started beside the main tabs, are left behind
        }
        Start.tap(all.findViewById(R.id.invest_friend));
        Intent next = Start.follow(all, 5);
        assertEquals(InviteFriendWebActivity_.class.getName(), next.getComponent().getClassName());
        assertPageWithUserAgent(Robolectric.buildActivity(InviteFriendWebActivity_.class, next).setup().get(), server.baseUrl() + "h5/invite");
        NewUserGuide_ guide = Robolectric.buildActivity(NewUserGuide_.class).setup().get();
        Start.tap(guide.findViewById(R.id.guideUse));
        OperationStrategyActivity_ howTo = Robolectric.buildActivity(OperationStrategyActivity_.class, Start.follow(guide, 5)).setup().get();
        assertNotNull(Start.findText(howTo.findViewById(R.id.operation_withdraw), howTo.getString(R.string.title_nav_oper_withdraw)));
        Start.tap(howTo.findViewById(R.id.operation_withdraw));
        assertPageWithUserAgent(Robolectric.buildActivity(WebInfo_.class, Start.follow(howTo, 5)).setup().get(), WebPageType.TYPE_WITHDRAW.getUrl());
    }

    private static void assertPageWithUserAgent(WebInfo web, String page) {
        WebView view = Start.findWebView(web.getWindow().getDecorView());
        assertTrue(shadowOf(view).getLastLoadedUrl(), shadowOf(view).getLastLoadedUrl().startsWith(page));
        assertTrue(view.getSettings().getUserAgentString().contains("GarvifenAppAndroid/"));
    }

    /** A push message shows a notification; its click opens the screen that the message's URL names. */
    @Test
    public void pushMessageNotifiesAndItsClickOpensTheScreen() throws Exception {
        Main_ main = Robolectric.buildActivity(Main_.class).setup().get();
        String message = "{\"msgId\":\"m-1\",\"notifyType\":1,\"title\":\"Repaid\",\"content\":\"Your loan was repaid\","
                + "\"url\":\"" + ABOUT + "\",\"bigPicture\":\"\"}";
        List<Notification> shown = push(main, message);
        assertEquals(1, shown.size());
        assertEquals("Repaid", shadowOf(shown.get(0)).getContentTitle().toString());
        shown.get(0).contentIntent.send();
        assertEquals(About_.class.getName(), screenAfter(main));
    }

    /** A big-picture push shows a notification too; its click opens the screen that the message's URL names. */
    @Test
    public void bigPicturePushNotifiesAndItsClickOpensTheScreen() throws Exception {
        Main_ main = Robolectric.buildActivity(Main_.class).setup().get();
        String message = "{\"msgId\":\"m-3\",\"notifyType\":3,\"title\":\"New fund\",\"content\":\"A new fund opens today\","
                + "\"url\":\"" + ABOUT + "\",\"bigPicture\":\"\"}";
        List<Notification> shown = push(main, message);
        assertEquals(1, shown.size());
        assertEquals("New fund", shadowOf(shown.get(0)).getContentTitle().toString());
        shown.get(0).contentIntent.send();
        assertEquals(About_.class.getName(), screenAfter(main));
    }

    /** A push without a notifyType shows as text, with its title. */
    @Test
    public void pushWithoutNotifyTypeShowsItsTitle() throws Exception {
        Main_ main = Robolectric.buildActivity(Main_.class).setup().get();
        String message = "{\"msgId\":\"m-4\",\"title\":\"Repaid\",\"content\":\"Your loan was repaid\",\"url\":\"" + ABOUT + "\"}";
        List<Notification> shown = push(main, message);
        assertEquals(1, shown.size());
        assertEquals("Repaid", shadowOf(shown.get(0)).getContentTitle().toString());
    }

    /** A signed-in user who taps a push while the app is in the background is asked for the gesture first. */
    @Test
    public void aPushTappedWhileTheAppIsInTheBackgroundAsksForTheGestureFirst() throws Exception {
        Start.signIn();
        Main_ main = Robolectric.buildActivity(Main_.class).setup().get();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(main.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the screens that signing in opened
        }
        String message = "{\"msgId\":\"m-2\",\"notifyType\":1,\"title\":\"Repaid\",\"content\":\"Your loan was repaid\","
                + "\"url\":\"" + ABOUT + "\",\"bigPicture\":\"\"}";
        push(main, message).get(0).contentIntent.send();
        Intent gesture = intentAfter(main);
        assertEquals(ReviseGesture_.class.getName(), gesture.getComponent().getClassName());
        assertEquals(ABOUT, gesture.getStringExtra("url"));
    }

    /**
     * The plug-in check (the service Main starts) asks the update server for the parts' versions, downloads the newer
     * part from the stand-in into the plug-ins folder, and the next install (as the splash starts it) installs that
     * file: only its flag follows. That part stays at the listed version: the next check downloads nothing.
     */
    @Test
    public void pluginCheckDownloadsTheNewerPartAndTheInstallFollows() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildService(PluginsCheckDownLoadService.class).create().startCommand(0, 1);
        final Intent download = waitForService(DownloadPluginsServer.class);
        assertFalse(download.getBooleanExtra("key_download_notify", true));
        Robolectric.buildService(DownloadPluginsServer.class, download).create().startCommand(0, 1);
        final File part = new File(PluginsCheckDownLoadService.mPluginUrl, "com.garvifen.phoenix.apk");
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return part.length() > 0 && App.getInstance().prefs.getBoolean("app_download_flag", false);
            }
        });
        assertTrue(new String(Files.readAllBytes(part.toPath()), "UTF-8").contains("2.7.0_270"));
        Start.installParts("stock_installed");
        final SecurePrefs prefs = SecurePrefs.getInstance(RuntimeEnvironment.getApplication());
        assertFalse(prefs.getBoolean("crowdfunding_installed", false));
        assertFalse(prefs.getBoolean("gblficc_installed", false));

        // The installed file is gone; the next start installs every part from the assets (the newer part stays) and the
        // next check finds the part at the listed version: nothing is downloaded again.
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !part.exists();
            }
        });
        Start.installParts("stock_installed");
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return prefs.getBoolean("crowdfunding_installed", false) && prefs.getBoolean("gblficc_installed", false);
            }
        });
        Robolectric.buildService(PluginsCheckDownLoadService.class).create().startCommand(0, 1);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.calls().toString().split("/app/official").length > 2;
            }
        });
        Start.idle(1);
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            assertNotEquals(DownloadPluginsServer.class.getName(), next.getComponent().getClassName());
        }
        assertTrue(prefs.getBoolean("stock_installed", false));
    }

    /**
     * In a build of the "self" channel, whose update server lists a newer version, the about screen's check prompts
     * with that version; its download button fetches the APK from the stand-in and hands it to the installer.
     */
    @Test
    public void newerVersionPromptsAndTheDownloadFetchesItsFile() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        App.getInstance().metaData.channelName = "self";
        About_ about = Robolectric.buildActivity(About_.class).setup().get();
        Robolectric.buildService(RestServer_.class, waitForService(RestServer_.class)).create();
        Start.tap(about.findViewById(R.id.about_tv_update));
        final Dialog[] prompt = new Dialog[1];
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    prompt[0] = dialog.isShowing() && dialog.findViewById(R.id.download_progress) != null ? dialog : prompt[0];
                }
                return prompt[0] != null;
            }
        });
        assertNotNull(Start.shownText(prompt[0].getWindow().getDecorView(), "示例应用2.7.0版本更新说明："));
        assertNotNull(Start.shownText(prompt[0].getWindow().getDecorView(), "新增美股行情"));
        // its download button, tapped by its word
        Start.tap(Start.findText(prompt[0].getWindow().getDecorView(), about.getString(R.string.word_download)));
        Robolectric.buildService(DownloadService.class, waitForService(DownloadService.class)).create().startCommand(0, 1);
        final Intent[] install = new Intent[1];
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return install[0] != null && Intent.ACTION_VIEW.equals(install[0].getAction());
            }
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(install[0].getData().getPath());
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").startsWith("Garvifen 2.7.0"));
    }

    /** The page's share call opens the share panel; on a device without WeChat its WeChat button says so and sends nothing. */
    @Test
    public void pageShareOpensTheSharePanelAndWeChatIsNotInstalled() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebInfo_.class)
                .putExtra("webview_inofo_url", server.baseUrl() + "/h5/platform/page");
        WebInfo web = Robolectric.buildActivity(WebInfo_.class, intent).setup().get();
        Object bridge = shadowOf(Start.findWebView(web.getWindow().getDecorView())).getJavascriptInterface("GarvifenApp");
        bridge.getClass().getMethod("share", String.class).invoke(bridge, "{\"title\":\"邀请好友\",\"desc\":\"一起来投资\","
                + "\"imgUrl\":\"\",\"link\":\"https://m.lender.example/invite\",\"success\":\"onShared\",\"failure\":\"onFailed\"}");
        Intent next = Start.follow(web, 5);
        assertEquals(ShareActivity_.class.getName(), next.getComponent().getClassName());
        ShareActivity_ panel = Robolectric.buildActivity(ShareActivity_.class, next).setup().get();
        Start.tap(panel.findViewById(R.id.share_to_wx_session));
        assertEquals(panel.getString(R.string.label_wechat_install_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(panel.isFinishing());
        Start.idle(1);
        assertFalse(server.calls().toString().contains("success/callback"));
    }

    /** With WeChat on the device, sharing the investment from the invest-success screen sends the share-success callback. */
    @Test
    public void investShareToWeChatSendsTheShareSuccessCallback() throws Exception {
        WXAPIFactory.setClientInstalled(true);
        try {
            DMInvestSuccessShare share = new Gson().fromJson("{\"text\":\"投资成功\",\"activityId\":\"a-1\",\"activityName\":\"分享有礼\","
                    + "\"category\":\"loan\",\"shareCategory\":\"invest\",\"shareInfo\":{\"title\":\"我刚完成一笔投资\",\"desc\":\"一起来\","
                    + "\"shareUrl\":\"https://m.lender.example/share\",\"imgUrl\":\"\"}}", DMInvestSuccessShare.class);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvestSuccessActivity_.class)
                    .putExtra("share_info", share).putExtra("investId", "i-1");
            InvestSuccessActivity_ done = Robolectric.buildActivity(InvestSuccessActivity_.class, intent).setup().get();
            Start.tap(done.findViewById(R.id.btnWXFriend));
            Start.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return server.calls().toString().contains("/share/success/callback");
                }
            });
            assertTrue(done.isFinishing());
        } finally {
            WXAPIFactory.setClientInstalled(false);
        }
    }

    /** The device's JPush registration id is bound to the user who signs in. */
    @Test
    public void pushIdIsBoundAfterLogin() throws Exception {
        new JPushReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(JPushInterface.ACTION_REGISTRATION_ID)
                .putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "jp-0042"));
        Robolectric.buildService(RestServer_.class).create(); // as the app's screens start it (App.startService)
        Start.signIn();
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Store.User user = server.store().userForToken(App.getInstance().getToken());
                return user.account.has("push") && "jp-0042".equals(user.account.getAsJsonObject("push").get("jpush").getAsString());
            }
        });
    }

    /**
     * The native modules, created as the RN host's package creates them, do their work when JS calls them: the shared
     * state carries the signed-in user, a click is recorded through UMS, a toast shows its text, and a container URL
     * opens the screen it names, as the router module's URL does.
     */
    @Test
    public void reactNativeModulesDoTheirWork() throws Exception {
        Start.signIn();
        Main_ main = Robolectric.buildActivity(Main_.class).setup().get();
        ReactApplicationContext context = reactContext(main);
        ReadableMap user = (ReadableMap) context.getNativeModule(RnShareStateModule.class).getConstants().get("userInfo");
        assertTrue(user.getBoolean("isLogin"));
        assertEquals(App.getInstance().getToken(), user.getString("token"));
        context.getNativeModule(RNClickModule.class).event("rn_home", "banner", 1);
        boolean recorded = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UmsAgent")) {
            recorded |= item.msg.equals("event|rn_home|banner|1");
        }
        assertTrue(recorded);
        context.getNativeModule(RnContainerModule.class).showToast("已复制");
        Start.idle(0);
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        context.getNativeModule(RnContainerModule.class).openURL(ABOUT);
        assertEquals(About_.class.getName(), screenAfter(main));
        context.getNativeModule(FJRRCTModule.class).openWithURL(ABOUT);
        assertEquals(About_.class.getName(), screenAfter(main));
    }

    /**
     * The gesture lock records its page event through UMS and reports how the server's hosts resolve: the report, with
     * the client IP from the update server, is posted to the UMS server.
     */
    @Test
    public void gestureLockRecordsItsEventAndPostsTheDomainReport() throws Exception {
        Robolectric.buildActivity(Gesture_.class).setup();
        boolean recorded = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UmsAgent")) {
            recorded |= item.msg.equals("event|page_gesture");
        }
        assertTrue(recorded);
        Start.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String call : server.calls()) {
                    if (call.startsWith("POST ") && call.contains("/ums/postDomainData")) {
                        return true;
                    }
                }
                return false;
            }
        });
        assertTrue(server.calls().toString(), server.calls().toString().contains("/service/getclientip"));
    }

    /** The analytics SDK the app starts sends its batches with the device's id as the id, not as the network. */
    @Test
    public void analyticsBatchReportsTheDeviceIdAsTheId() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        for (int i = 0; i < 5; i++) {
            AlgalonApi.track("tap"); // the fifth event of a batch sends it
        }
        final String[] sent = new String[1];
        Start.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Algalon")) {
                    sent[0] = item.msg.contains("data=") ? item.msg.substring(item.msg.indexOf("data=") + 5) : sent[0];
                }
                return sent[0] != null;
            }
        });
        JSONObject device = new JSONObject(sent[0]).getJSONObject("deviceInfo");
        assertEquals("a1b2c3", device.optString("did"));
        assertNotEquals("a1b2c3", device.optString("net"));
    }

    /**
     * The app's start installs the base bundle it ships (assets/jsbundle_1.zip); the RN bundle update fetches the
     * module's patch from the bundle server, applies it to that bundle and keeps the new one.
     */
    @Test
    public void bundleUpdateAppliesThePatchFromTheServer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        final File common = new File(JSBundleManager.getJSBundleDirPath(app), "common.android.jsbundle");
        // the manager is a process-wide singleton: let it take this test's application, as the one process's would be
        Field manager = FjrJSBundleManager.class.getDeclaredField("sFjrJSBundleManager");
        manager.setAccessible(true);
        manager.set(null, null);
        FjrJSBundleManager.getInstance(app).initAssetsBundle(); // as App.onCreate starts it
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return common.length() > 0;
            }
        });
        File dir = common.getParentFile();
        UpdatePatchService service = Robolectric.buildService(UpdatePatchService.class).create().get();
        Method handle = UpdatePatchService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, new Intent(app, UpdatePatchService.class).putExtra("module", "home"));
        assertEquals("// common bundle 1\n// home module 2\n",
                new String(Files.readAllBytes(new File(dir, "home.diff.jsbundle").toPath()), "UTF-8"));
        assertEquals("2", app.getSharedPreferences("jsbundle", Context.MODE_PRIVATE).getString("home", null));
        // the crowdfunding and overseas modules' screens, opened from their URLs, update their own modules' bundles
        Main_ main = Robolectric.buildActivity(Main_.class).setup().get();
        for (String url : new String[]{"https://m.lender.example/cpzc", "https://m.lender.example/apprn/financesAbroadHome"}) {
            main.sendBroadcast(new Intent(main, RouterReceiver.class).putExtra("url", url));
            Intent page = intentAfter(main);
            Robolectric.buildActivity(ReactContainerActivity.class, page).setup();
            Intent update;
            do { // the update the screen asks for (the main tabs' home module asks for its own)
                update = shadowOf((android.app.Application) app).getNextStartedService();
            } while (!page.getStringExtra("module").equals(update.getStringExtra("module")));
            handle.invoke(service, update);
        }
        assertTrue(new File(dir, "crowd.diff.jsbundle").exists() && new File(dir, "financesAbroad.diff.jsbundle").exists());
    }

    /** A link to the real-estate and consumer-credit list that names no type opens that list of the overseas module. */
    @Test
    public void creditListLinkWithoutATypeOpensTheList() throws Exception {
        Main_ main = Robolectric.buildActivity(Main_.class).setup().get();
        main.sendBroadcast(new Intent(main, RouterReceiver.class)
                .putExtra("url", "https://m.lender.example/apprn/realEstateAndCreditList?title=credit"));
        Intent page = intentAfter(main);
        assertEquals(ReactContainerActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("creditList", page.getStringExtra("route"));
    }

    /** The photo of the user's little-painter work, tapped on its charity-sale screen, opens in the photo preview. */
    @Test
    public void workPhotoOpensInThePhotoPreview() throws Exception {
        Start.signIn();
        final Activity sale = Robolectric.buildActivity(XhjCheckSelfCharitySaleActivity.class).setup().get();
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Start.findText(sale.getWindow().getDecorView(), "海边的灯塔") != null;
            }
        });
        Start.tap(sale.findViewById(com.garvifen.mobile.crowdfunding.R.id.work));
        Intent preview = Start.follow(sale, 2);
        assertEquals(PhotosPreview_.class.getName(), preview.getComponent().getClassName());
        PhotosPreview_ photos = Robolectric.buildActivity(PhotosPreview_.class, preview).setup().get();
        ViewPager pager = (ViewPager) photos.findViewById(R.id.viewPager);
        assertEquals(1, pager.getAdapter().getCount());
        assertTrue(pager.getChildAt(0).findViewById(R.id.photoView) instanceof PhotoView);
        assertEquals(android.view.View.INVISIBLE, photos.findViewById(R.id.indicator).getVisibility());
    }

    /**
     * The RN page's camera call opens the camera screen with its prompt; the photo taken there is cropped to the
     * card's frame, saved, and handed back to the page as its file URL and JPEG in base64.
     */
    @Test
    @Config(shadows = JpegCamera.class)
    public void reactNativeCameraTakesThePhotoAndHandsItBack() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File(ImageFiles.APP_DIR).mkdirs();
        Main_ main = Robolectric.buildActivity(Main_.class).setup().get();
        final Object[] result = new Object[1];
        reactContext(main).getNativeModule(RnContainerModule.class).openAppCamera(1, new Callback() {
            public void invoke(Object... args) {
                result[0] = args[0];
            }
        });
        Intent intent = Start.follow(main, 2);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        assertNotNull(Start.findText(camera.getWindow().getDecorView(), main.getString(R.string.stock_take_photo_back_prompt)));
        SurfaceView surface = (SurfaceView) camera.findViewById(R.id.surfaceView);
        for (SurfaceHolder.Callback each : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            each.surfaceCreated(surface.getHolder());
        }
        Start.tap(camera.findViewById(R.id.take_photo));
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return result[0] != null;
            }
        });
        String url = ((ReadableMap) result[0]).getString("imageUrl");
        assertTrue(new File(url.substring("file://".length())).length() > 0);
        assertTrue(((ReadableMap) result[0]).getString("imageBase64").startsWith("data:image/jpg;base64,/9j/"));
        assertTrue(camera.isFinishing());
    }

    /** The camera opened again after the user left it without a shot hands the photo back to the page once. */
    @Test
    @Config(shadows = JpegCamera.class)
    public void reactNativeCameraOpenedAgainHandsThePhotoBackOnce() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File(ImageFiles.APP_DIR).mkdirs();
        Main_ main = Robolectric.buildActivity(Main_.class).setup().get();
        final List<Object> results = new ArrayList<Object>();
        Callback page = new Callback() {
            public void invoke(Object... args) {
                results.add(args[0]);
            }
        };
        RnContainerModule module = reactContext(main).getNativeModule(RnContainerModule.class);
        module.openAppCamera(1, page);
        Start.follow(main, 2); // left without a shot
        module.openAppCamera(1, page);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, Start.follow(main, 2)).setup().get();
        SurfaceView surface = (SurfaceView) camera.findViewById(R.id.surfaceView);
        for (SurfaceHolder.Callback each : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            each.surfaceCreated(surface.getHolder());
        }
        Start.tap(camera.findViewById(R.id.take_photo));
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !results.isEmpty();
            }
        });
        Start.idle(1);
        assertEquals(1, results.size());
    }

    /**
     * The app's QR code page opens from its URL. Its share, save and cancel entries sit in the list that the title
     * bar's menu icon shows; Base keeps that icon hidden for this page's title bar, so the list stays hidden too.
     */
    @Test
    public void qrCodePageOpensFromItsUrl() {
        Main_ main = Robolectric.buildActivity(Main_.class).setup().get();
        main.sendBroadcast(new Intent(main, RouterReceiver.class).putExtra("url", "https://m.lender.example/barcode"));
        Intent intent = intentAfter(main);
        assertEquals(QRCodeActivity_.class.getName(), intent.getComponent().getClassName());
        QRCodeActivity_ qr = Robolectric.buildActivity(QRCodeActivity_.class, intent).setup().get();
        assertNotNull(Start.findText(qr.getWindow().getDecorView(), qr.getString(R.string.title_nav_qrode)));
        assertFalse(qr.findViewById(R.id.save_qrcode).isShown());
    }

    /** Robolectric's camera, handing over a JPEG as a device's camera does (Robolectric's own gives no bytes). */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.BLUE);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    /** The push message delivered to the app as JPush hands it; the notifications shown so far. */
    private static List<Notification> push(Context app, String message) {
        new JPushReceiver().onReceive(app, new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_EXTRA, message));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /** The RN context with the native modules the RN host's package creates, resumed on the given screen. */
    private static ReactApplicationContext reactContext(Activity host) {
        ReactApplicationContext context = new ReactApplicationContext(host);
        for (NativeModule module : new GarvifenPackage(false, null).createNativeModules(context)) {
            context.registerNativeModule(module);
            module.initialize();
        }
        context.onHostResume(host);
        return context;
    }

    /** The intent of the next service started in the app within 20 s of clock. */
    private static Intent waitForService(final Class<?> service) throws Exception {
        final Intent[] found = new Intent[1];
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
                while (next != null && !service.getName().equals(next.getComponent().getClassName())) {
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
                }
                found[0] = next;
                return next != null;
            }
        });
        return found[0];
    }

    /** The screen opened after the given one, through the main tabs where the router puts it on top of them. */
    private static String screenAfter(Activity activity) {
        return intentAfter(activity).getComponent().getClassName();
    }

    /** The intent of that screen (permission requests and the bare main tabs the router starts under it skipped). */
    private static Intent intentAfter(Activity activity) {
        Intent next = Start.follow(activity, 5);
        while (next != null && (next.getComponent() == null
                || Main_.class.getName().equals(next.getComponent().getClassName()) && !next.hasExtra("targetIntent"))) {
            next = Start.follow(activity, 5);
        }
        assertNotNull(next);
        if (Main_.class.getName().equals(next.getComponent().getClassName())) {
            next = next.getParcelableExtra("targetIntent");
        }
        return next;
    }
}
