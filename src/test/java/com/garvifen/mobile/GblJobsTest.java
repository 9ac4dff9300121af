package com.garvifen.mobile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garvifen.mobile.act.impl.Main_;
import com.garvifen.mobile.common.DiskCacheManager;
import com.garvifen.mobile.common.SecurePrefs;
import com.garvifen.mobile.gblficc.content.ManageListActivity;
import com.garvifen.mobile.server.PluginInstallService;
import com.garvifen.mobile.util.PageRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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
        // the signed-in user is cached in a process-wide singleton that outlives each test's Application
        DiskCacheManager.sInstance = null;
        server = StubServer.start();
        Start.pointHostsAt(server.baseUrl());
        Robolectric.buildService(PluginInstallService.class).create().startCommand(0, 1);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return SecurePrefs.getInstance(RuntimeEnvironment.getApplication()).getBoolean("gblficc_installed", false);
            }
        });
    }

    @After
    public void stopStandIn() {
        server.stop();
        DiskCacheManager.sInstance = null;
    }

    @Test
    public void productListShowsChannelAndAccountStatus() throws Exception {
        Activity list = open(H5 + "/appfsk/fixedIncomeList", ManageListActivity.class);
        waitForText(list, "美国地产抵押A1");
        assertNotNull(Start.findText(list.getWindow().getDecorView(), "海外优质资产"));
        // signed out: the header asks the user to sign up before opening an account
        TextView openAccount = (TextView) list.findViewById(R.id.btn_open_account);
        assertEquals("登录/注册后开户", openAccount.getText().toString());

        Start.signIn();
        list = open(H5 + "/appfsk/fixedIncomeList", ManageListActivity.class);
        waitForText(list, "美国地产抵押A1");
        // the seeded user's account is opened and has nothing to pay for: no prompt
        assertEquals(View.GONE, list.findViewById(R.id.btn_open_account).getVisibility());
    }

    /** Routes the URL from the host's main screen, as a banner or push link does, and starts the screen it opens. */
    private Activity open(String url, Class<? extends Activity> expected) {
        Main_ main = Robolectric.buildActivity(Main_.class).setup().get();
        PageRouter.openPage(main, url);
        Intent next = Start.follow(main, 5);
        assertNotNull("nothing opened for " + url, next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return start(expected, next);
    }

    private static <A extends Activity> A start(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    private static void waitForText(final Activity activity, final String text) throws Exception {
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Start.findText(activity.getWindow().getDecorView(), text) != null;
            }
        });
    }
}
