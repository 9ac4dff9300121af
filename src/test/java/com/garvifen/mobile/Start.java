package com.garvifen.mobile;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.garvifen.event.AppPreferences;
import com.garvifen.event.GarvifenHost;
import com.garvifen.event.HostConfig;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: points the app's hosts at a server, and lets the main looper run as time passes. */
final class Start {

    private Start() {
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

    /** The intent of the next screen that the activity opens within the given seconds of clock, or null. */
    static Intent follow(Activity activity, int seconds) {
        for (int i = 0; i <= seconds * 10; i++) {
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
}
