package com.garvifen.mobile;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.garvifen.event.AppPreferences;
import com.garvifen.event.GarvifenHost;
import com.garvifen.event.HostConfig;
import com.garvifen.mobile.act.impl.Login_;
import com.garvifen.mobile.act.impl.Main_;
import com.garvifen.mobile.callback2.VolleyManager;
import com.garvifen.mobile.common.DiskCacheManager;
import com.garvifen.mobile.common.SecurePrefs;
import com.garvifen.mobile.receiver.RouterReceiver;
import com.garvifen.mobile.server.PluginInstallService;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.PushNotifier;
import com.garvifen.mobile.util.ToastUtils;
import com.garvifen.ui.R2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;
import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: points the app's hosts at a server, signs in through the app's own login screen, lets the main looper
 * run as time passes, waits for replies and finds texts on screen.
 */
final class Start {

    private Start() {
    }

    /**
     * Starts the stand-in backend for a test and points the app's hosts at it. The signed-in user (the disk cache, and
     * through it ClientInfo's token) lives in process-wide singletons bound to the first Application they saw; each
     * test runs a new one, so they are made again for it, as App.onCreate makes them.
     */
    static StubServer standIn() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        DiskCacheManager.sInstance = null;
        app.diskCache = DiskCacheManager.getInstance(app);
        app.createDiskCache();
        // so are the app's preferences (common/SecurePrefs), or one test's (e.g. the time of its register SMS) would be
        // the next one's
        SecurePrefs.instance = null;
        app.prefs = SecurePrefs.getInstance(app);
        app.prefs.registerListener(app);
        ClientInfo.getInstance().init(app);
        // the app's one shared toast (util/ToastUtils) is bound to the Application it first saw
        set(ToastUtils.class, "context", app);
        set(ToastUtils.class, "toast", null);
        // so is the notifier of pushes (util/PushNotifier): the taps on its notifications go to the context it first saw
        set(PushNotifier.class, "instance", null);
        StubServer server = StubServer.start();
        pointHostsAt(server.baseUrl());
        return server;
    }

    /**
     * Stops the stand-in. The next test's App makes its own disk cache instead of this test's signed-in one, its own
     * request queue, and the screens of this test, which stay subscribed to the process-wide EventBus, get no more
     * events.
     */
    static void stop(StubServer server) throws Exception {
        // the request queue (its threads, and the Application it was made with) is made again for the next test;
        // requests still under way are cancelled first, so no late answer is delivered into the next test
        VolleyManager volley = VolleyManager.getInstance(RuntimeEnvironment.getApplication());
        volley.getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
            public boolean apply(Request<?> request) {
                return true;
            }
        });
        volley.getRequestQueue().stop();
        server.stop();
        volley.release();
        DiskCacheManager.sInstance = null;
        set(EventBus.class, "defaultInstance", null);
    }

    private static void set(Class<?> type, String staticField, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(staticField);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Installs the parts as the host does (server/PluginInstallService) and waits for the part's flag, e.g. "gblficc_installed". */
    static void installParts(final String flag) throws Exception {
        Robolectric.buildService(PluginInstallService.class).create().startCommand(0, 1);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return SecurePrefs.getInstance(RuntimeEnvironment.getApplication()).getBoolean(flag, false);
            }
        });
    }

    /**
     * Points every host of the app at the given base URL through the app's own host setting. HostConfig is a
     * process-wide singleton bound to the first Application it saw, and each Robolectric test runs a new one: it is
     * made again for this test's Application, as App.onCreate makes it.
     */
    static void pointHostsAt(String url) {
        App app = (App) RuntimeEnvironment.getApplication();
        try {
            Field self = HostConfig.class.getDeclaredField("self");
            self.setAccessible(true);
            self.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        SharedPreferences prefs = new AppPreferences(app).getPreferences();
        HostConfig.getInstance(app).initReleaseHost(app).initBetaHost(app).initTestHost(app).refreshHosts(prefs, null);
        GarvifenHost host = new GarvifenHost(app);
        host.setBackEndBaseUrl(url);
        host.setBackEndMallUrl(url);
        host.setNewsUrl(url);
        host.setMobileAppUrl(url);
        host.setMobileH5Url(url);
        host.setMobilePushUrl(url);
        host.setMobileUpdateUrl(url);
        host.setUmsUrl(url);
        host.setUserStockUrl(url);
        host.setGblficcUrl(url);
        host.setCpBundleUrl(url);
        host.setAlgalonUrl(url);
        HostConfig.getInstance(app).saveHost(prefs, host, null);
    }

    /** Runs the main looper for the given seconds of clock, 100 ms at a time, giving background replies real time. */
    static void idle(int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            step();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The intent of the next screen that the activity opens within the given seconds of clock, or null. Replies come
     * on the request threads in real time, so at least two of those seconds (or all, if fewer) are also real time.
     */
    static Intent follow(Activity activity, int seconds) {
        long end = System.currentTimeMillis() + Math.min(seconds, 2) * 1000L;
        for (int i = 0; i <= seconds * 10 || System.currentTimeMillis() < end; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            step();
        }
        return null;
    }

    private static void step() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The seeded user of stubs/server/store.json. */
    static final String MOBILE = "13800000000";
    static final String PASSWORD = "Abc12345";

    /** Signs the seeded user in through the app's login screen (Login_): types the number and password, taps login. */
    static void signIn() throws Exception {
        signIn(MOBILE, PASSWORD);
    }

    static void signIn(String mobile, String password) throws Exception {
        // the app's saved user outlives a test (static state): wait for the token of this sign-in, not an earlier one
        final String earlier = App.getInstance().getToken();
        final Login_ login = Robolectric.buildActivity(Login_.class).setup().get();
        type(login.findViewById(R.id.mobile), mobile);
        type(login.findViewById(R.id.password), password);
        tap(login.findViewById(R.id.login));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return App.getInstance().isLogin() && !App.getInstance().getToken().equals(earlier);
            }
        });
    }

    /** Registers a new user through the app's register screen, opened from the login screen, which signs them in. */
    static void register(final StubServer server, final String mobile) throws Exception {
        Activity login = Robolectric.buildActivity(Login_.class).setup().get();
        tap(login.findViewById(R.id.register));
        Activity register = open(follow(login, 1));
        type(register.findViewById(R.id.mobile), mobile);
        tap(register.findViewById(R.id.sendCaptcha));
        tap(ShadowDialog.getLatestDialog().findViewById(R2.Id.positiveButton));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.store().lastSms(mobile) != null;
            }
        });
        type(register.findViewById(R.id.captcha), server.store().lastSms(mobile));
        type(register.findViewById(R.id.password), "Pw123456");
        tap(register.findViewById(R.id.nextStep));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.store().userForToken(App.getInstance().getToken()) != null
                        && mobile.equals(server.store().userForToken(App.getInstance().getToken()).mobile);
            }
        });
    }

    /** Runs the main looper until the condition holds (replies arrive on the request threads), 20 s at most. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the stand-in's reply");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the activity shows this text (see waitFor). */
    static void waitForText(final Activity activity, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return findText(activity.getWindow().getDecorView(), text) != null;
            }
        });
    }

    /** Makes this screen the top of the task that the device reports (Robolectric reports none; a sign-out reads it). */
    static void topScreen(Class<? extends Activity> screen) {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app, screen);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
    }

    /** The screen of this type that an app URL opens, sent to the route receiver as a page or push sends it (over the main tabs). */
    static Intent sent(String url, Class<? extends Activity> type) {
        Main_ main = Robolectric.buildActivity(Main_.class).setup().get();
        main.sendBroadcast(new Intent(main, RouterReceiver.class).putExtra("url", url));
        for (Intent next = follow(main, 5); next != null; next = follow(main, 5)) {
            Intent target = next.hasExtra("targetIntent") ? (Intent) next.getParcelableExtra("targetIntent") : next;
            if (target.getComponent() != null && target.getComponent().getClassName().equals(type.getName())) {
                return target;
            }
        }
        throw new AssertionError(type.getSimpleName() + " did not open");
    }

    /** Builds and shows the screen that the intent names. */
    @SuppressWarnings("unchecked")
    static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The TextView under the view that shows exactly this text, or null. */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Draws the activity's window once, as a device does at each frame (Robolectric lays a window out but draws none),
     * at the frame's time (the window's drawing time, which Robolectric leaves at 0), so that a scroll under way (a
     * pager moving to the page a tab or swipe chose) or a view's animation moves on.
     */
    static void draw(Activity activity) {
        draw(activity.getWindow().getDecorView());
    }

    private static void draw(View root) {
        try {
            Field attachInfo = View.class.getDeclaredField("mAttachInfo");
            attachInfo.setAccessible(true);
            Object window = attachInfo.get(root);
            if (window != null) {
                Field drawingTime = window.getClass().getDeclaredField("mDrawingTime");
                drawingTime.setAccessible(true);
                drawingTime.setLong(window, SystemClock.uptimeMillis());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
    }

    /** The view under this one that shows exactly this text on the screen (shown, and not outside its parents), or null. */
    static TextView shownText(View view, String text) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The rows that the lists under this view show on the screen with this text: rows the lists laid out, as a user
     * sees and taps them (of a list inside a row, its rows rather than that row).
     */
    static List<View> shownRows(View view, String text) {
        List<View> rows = new ArrayList<>();
        boolean list = view instanceof AdapterView || view instanceof RecyclerView;
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            List<View> inner = shownRows(child, text);
            if (inner.isEmpty() && list && shownText(child, text) != null) {
                inner.add(child);
            }
            rows.addAll(inner);
        }
        return rows;
    }

    /** The first row that a list under this view shows on the screen with this text (see shownRows), or null. */
    static View shownRow(View view, String text) {
        List<View> rows = shownRows(view, text);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Waits until a list under this view shows a row with this text and returns it. Meanwhile the window's lists and
     * scroll views are scrolled on half a screen at a time, as a user's swipe does (down, and a recycler view along its
     * own direction), and from their end back to the start, so that a row beyond the first screen is found as a user
     * finds it; the window is drawn at each step (see draw).
     */
    static View showRow(final View view, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                draw(view.getRootView());
                if (shownRow(view, text) != null) {
                    return true;
                }
                for (int i = 0; !scroll(view.getRootView(), 1) && i < 100 && scroll(view.getRootView(), -1); i++) {
                    // at the end: back to the start
                }
                return false;
            }
        });
        return shownRow(view, text);
    }

    /** Scrolls each shown list and scroll view under this view half its size back (-1) or on (1); false if none moved. */
    private static boolean scroll(View view, int direction) {
        boolean moved = false;
        if (view.isShown() && view instanceof RecyclerView && view.canScrollHorizontally(direction)) {
            ((RecyclerView) view).scrollBy(direction * Math.max(1, view.getWidth() / 2), 0);
            moved = true;
        } else if (view.isShown() && view.canScrollVertically(direction)) {
            int by = direction * Math.max(1, view.getHeight() / 2);
            if (view instanceof RecyclerView) {
                ((RecyclerView) view).scrollBy(0, by);
            } else if (view instanceof AbsListView) {
                ((AbsListView) view).scrollListBy(by);
            } else {
                view.scrollBy(0, by);
            }
            moved = true;
        }
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            moved |= scroll(((ViewGroup) view).getChildAt(i), direction);
        }
        return moved;
    }

    /**
     * Taps the view as a user does: fails unless it is shown, enabled and has a size, and lies within the window once
     * its scroll parents are scrolled to it (as a user swipes to it); then clicks it.
     */
    static void tap(View view) {
        reach(view);
        view.performClick();
    }

    /** A finger moved down (or up, below 0) by that many pixels over the view's middle, then lifted. */
    static void drag(View view, int pixels) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f - pixels / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 16, MotionEvent.ACTION_MOVE, x, y + pixels * step / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x, y + pixels, 0));
        idle(1);
    }

    /** Types the text into the field as a user does: the field must be reachable as for tap. */
    static void type(View field, CharSequence text) {
        reach(field);
        ((TextView) field).setText(text);
    }

    private static void reach(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the window's pending layout
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        if (!view.isShown() || !view.isEnabled() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError(name + " cannot be tapped: shown " + view.isShown() + ", enabled " + view.isEnabled()
                    + ", size " + view.getWidth() + "x" + view.getHeight());
        }
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        View root = view.getRootView();
        Rect shown = new Rect();
        if (!view.getGlobalVisibleRect(shown) || !shown.intersect(0, 0, root.getWidth(), root.getHeight())) {
            throw new AssertionError(name + " lies outside the window");
        }
    }

    /**
     * Taps the row that a list under this view shows with this text (see showRow) as a user does: the item click of a
     * list view with that row, the row's own click in a recycler view.
     */
    static void tapRow(View view, String text) throws Exception {
        View row = showRow(view, text);
        if (row.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            tap(row);
        }
    }

    /** The web view under this view, or null. */
    static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text of the page that the screen's web view loads, fetched from the stand-in as the web view asks for it. */
    static String pageText(Activity screen) throws Exception {
        final WebView view = findWebView(screen.getWindow().getDecorView());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(view).getLastLoadedUrl() != null;
            }
        });
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(view).getLastLoadedUrl()).openConnection();
        if (page.getResponseCode() != 200) {
            throw new AssertionError("the page answered " + page.getResponseCode());
        }
        try (Scanner text = new Scanner(page.getInputStream(), "UTF-8")) {
            return text.useDelimiter("\\A").next();
        }
    }
}
