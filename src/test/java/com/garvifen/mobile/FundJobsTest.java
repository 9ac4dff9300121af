package com.garvifen.mobile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garvifen.mobile.fund.activity.FundChannelActivity;
import com.garvifen.mobile.fund.activity.FundDetailActivity_;
import com.garvifen.mobile.fund.activity.FundIntelligentActivity;
import com.garvifen.mobile.fund.activity.FundPerfRankActivity;
import com.garvifen.mobile.fund.activity.FundPreBuyManager;
import com.garvifen.mobile.fund.activity.FundSearchAct;
import com.garvifen.mobile.util.PageRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The fund jobs, each started where the program opens it (the app's URL routes through PageRouter, or the screen
 * that leads there), against the stand-in backend's funds (stubs/server/store-fund.json, FundCalls).
 */
@RunWith(RobolectricTestRunner.class)
public class FundJobsTest {

    private StubServer server;

    @Before
    public void pointHostsAtStandIn() {
        try {
            server = StubServer.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        Start.pointHostsAt(server.baseUrl());
    }

    @After
    public void stopStandIn() {
        server.stop();
    }

    @Test
    public void channelShowsItsRowsAndOpensTheRanking() throws Exception {
        Activity channel = show(route("/appFundChannel", FundChannelActivity.class));
        TextView ranking = waitForText(channel, "基金排行");
        assertNotNull(Start.findText(decor(channel), "热销基金"));
        ((View) ranking.getParent()).performClick();
        assertEquals(FundPerfRankActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void rankingListsTheCategorysFundsAndSmartPicksScoreThem() throws Exception {
        Activity ranking = show(route("/appFundList?categoryCode=A", FundPerfRankActivity.class));
        waitForText(ranking, "稳健成长混合");
        assertNull(Start.findText(decor(ranking), "沪深300指数"));

        Activity picks = show(route("/AppFundRanking?categoryID=F", FundIntelligentActivity.class));
        waitForText(picks, "沪深300指数");
        assertNotNull(Start.findText(decor(picks), "3分"));
    }

    @Test
    public void searchFindsAFundFromAHotWord() throws Exception {
        Activity search = show(route("/appFundSearch", FundSearchAct.class));
        waitForText(search, "稳健").performClick();
        waitForText(search, "稳健成长混合");
        assertNull(Start.findText(decor(search), "沪深300指数"));
    }

    @Test
    public void detailShowsTheFundAndItsBuyButtonOpensTheBuy() throws Exception {
        Activity detail = show(route("/appFundDetail?detailId=000001", FundDetailActivity_.class));
        waitForText(detail, "1.2345");
        assertNotNull(Start.findText(decor(detail), "张明"));
        assertNotNull(Start.findText(decor(detail), "同类排名 12/320"));
        waitForText(detail, "买入").performClick();
        Intent buy = next();
        assertEquals(FundPreBuyManager.class.getName(), buy.getComponent().getClassName());
        assertEquals("000001", buy.getStringExtra("key_fund_code"));
    }

    // ---------------------------------------------------------------- helpers

    /** Opens an app link the way the program's rows and banners do, and returns the screen's intent. */
    private static Intent route(String path, Class<? extends Activity> expected) {
        PageRouter.routePage(RuntimeEnvironment.getApplication(), "https://m.garvifen.example" + path, false);
        Intent intent = next();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The next screen that anything in the app started. */
    private static Intent next() {
        Start.idle(1);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static Activity show(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static TextView waitForText(final Activity activity, final String text) throws Exception {
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Start.findText(decor(activity), text) != null;
            }
        });
        return Start.findText(decor(activity), text);
    }
}
