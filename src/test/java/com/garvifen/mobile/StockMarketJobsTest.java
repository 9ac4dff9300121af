package com.garvifen.mobile;

import android.app.Activity;
import android.content.Intent;

import android.support.v7.widget.RecyclerView;

import com.garvifen.common.widget.PtrRecyclerView;
import com.garvifen.mobile.act.impl.Main_;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.views.activities.MainActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The US stocks part (003 phoenix), market side: each screen opened where the host opens it (its routes, once the
 * plug-in stand-in has installed the part), against the stand-in's stock/api/v1 calls (stubs/server/store-stock.json).
 */
@RunWith(RobolectricTestRunner.class)
public class StockMarketJobsTest {

    private static final String H5 = "https://m.lender.example";

    private StubServer server;

    @Before
    public void startStandIn() throws Exception {
        server = Start.standIn();
        Start.installParts("stock_installed");
    }

    @After
    public void stopStandIn() throws Exception {
        Start.stop(server);
    }

    @Test
    public void marketHomeShowsEntriesEtfsAndStocks() throws Exception {
        Activity home = open(H5 + "/appfsk/stockhome", MainActivity_.class);
        waitForText(home, "热门股票");
        assertNotNull(Start.findText(home.getWindow().getDecorView(), "标普500ETF"));
        // the stock rows follow the banner, entry and ETF headers
        RecyclerView rows = ((PtrRecyclerView) home.findViewById(R.id.stock_list)).getRecyclerView();
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        waitForText(home, "京东");
        assertNotNull(Start.findText(home.getWindow().getDecorView(), "-0.66%"));
    }

    /** Routes the URL from the host's main screen, as a banner or push link does, and starts the screen it opens. */
    private Activity open(String url, Class<? extends Activity> expected) {
        Main_ main = Robolectric.buildActivity(Main_.class).setup().get();
        PageRouter.openPage(main, url);
        Intent next;
        do {
            next = Start.follow(main, 5);
        } while (next != null && next.getComponent() == null);
        assertNotNull("nothing opened for " + url, next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private static void waitForText(final Activity activity, final String text) throws Exception {
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Start.findText(activity.getWindow().getDecorView(), text) != null;
            }
        });
    }
}
