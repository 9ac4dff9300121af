package com.garvifen.mobile;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.garvifen.mobile.act.impl.Main_;
import com.garvifen.mobile.licai.fragment.LiCaiFragment;
import com.garvifen.mobile.p2p.view.GarvifenLoanListActivity;
import com.garvifen.mobile.util.PageRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import server.P2pCalls;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The money tab and the P2P jobs, each started where the program opens it (Main's tab 1, or a route through
 * PageRouter), against the stand-in backend (stubs/server, P2pCalls).
 */
@RunWith(RobolectricTestRunner.class)
public class P2pJobsTest {

    private StubServer server;
    private P2pCalls p2p;

    @Before
    public void pointHostsAtStandIn() throws Exception {
        server = StubServer.start();
        p2p = server.area(P2pCalls.class);
        Start.pointHostsAt(server.baseUrl());
    }

    @After
    public void stopStandIn() {
        server.stop();
    }

    @Test
    public void moneyTabRowsLoadAndARowOpensTheScreenItsUrlNames() throws Exception {
        Main_ main = Robolectric.buildActivity(Main_.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        Start.idle(1);
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1");
        final View root = ((LiCaiFragment) tab).getView();
        TextView row = shownText(root, "定期理财");
        assertNotNull(Start.findText(root, "精选基金"));

        clickItemOf(row);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GarvifenLoanListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cx", next.getStringExtra(GarvifenLoanListActivity.KEY_PRODUCT_TYPE));
    }

    @Test
    public void loanListShowsTheCmsTabsAndEachTabsLoans() throws Exception {
        Activity list = open("/loan");
        ViewPager pager = (ViewPager) shownView(list, R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("稳盈宝", pager.getAdapter().getPageTitle(0));
        shownText(list.getWindow().getDecorView(), "稳盈宝3个月 L1001");

        Activity insurance = open("/insuranceList");
        pager = (ViewPager) shownView(insurance, R.id.viewPager);
        assertEquals(2, pager.getCurrentItem());
        shownText(insurance.getWindow().getDecorView(), "保险理财6个月 I3001");
    }

    @Test
    public void loanDetailShowsTheLoanTheTransferAndTheIncFinanceLoan() throws Exception {
        View loan = open("/llc/L1001").getWindow().getDecorView();
        shownText(loan, "稳盈宝3个月 L1001");
        shownText(loan, "80000.00元");
        shownText(loan, "产品期限");

        View transfer = open("/AppConveyDetail/T2001").getWindow().getDecorView();
        shownText(transfer, "债权转让 T2001");
        shownText(transfer, "剩余期限");

        View incFinance = open("/wdfinancing/loan/W4001").getWindow().getDecorView();
        shownText(incFinance, "稳定理财 W4001");
    }

    // ---------------------------------------------------------------- helpers

    /** Routes the URL as the program does (PageRouter.routePage) and builds the screen it opens. */
    private Activity open(String url) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PageRouter.routePage(host, url, false);
        return build(shadowOf(host).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private static Activity build(Intent intent) throws Exception {
        assertNotNull("no screen opened", intent);
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the text to show under the view (the stand-in's reply arrives on the request threads). */
    private static TextView shownText(final View root, final String text) throws Exception {
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                TextView found = Start.findText(root, text);
                return found != null && found.isShown();
            }
        });
        return Start.findText(root, text);
    }

    private static View shownView(final Activity activity, final int id) throws Exception {
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                View found = activity.findViewById(id);
                return found != null && found.isShown();
            }
        });
        return activity.findViewById(id);
    }

    /** Clicks the nearest clickable view that holds the given one (a list row). */
    private static void clickItemOf(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
