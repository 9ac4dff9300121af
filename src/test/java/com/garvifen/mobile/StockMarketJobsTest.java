package com.garvifen.mobile;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.common.widget.PtrRecyclerView;
import com.garvifen.domain.model.TimeTrend;
import com.garvifen.mobile.act.impl.Main_;
import com.garvifen.mobile.act.impl.ShareActivity_;
import com.garvifen.mobile.act.impl.WebInfo_;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.model.client.HostPreferences;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.prefs.UserInfoPrefs;
import com.garvifen.phoenix.views.activities.EditOptionalActivity_;
import com.garvifen.phoenix.views.activities.MainActivity_;
import com.garvifen.phoenix.views.activities.StockMoreActivity_;
import com.garvifen.phoenix.views.activities.market.CompanyInfoActivity_;
import com.garvifen.phoenix.views.activities.market.EtfTopicActivity_;
import com.garvifen.phoenix.views.activities.market.OptionalActivity_;
import com.garvifen.phoenix.views.activities.market.SearchActivity_;
import com.garvifen.phoenix.views.activities.market.StockMarketActivity_;
import com.garvifen.phoenix.views.activities.trade.OrderActivity_;
import com.garvifen.phoenix.views.activities.trade.StockTradeActivity_;
import com.garvifen.phoenix.views.widgets.LandscapeStockView;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The US stocks part (003 phoenix), market side: each screen opened where the host opens it (its routes, once the
 * plug-in stand-in has installed the part), against the stand-in's stock/api/v1 calls (stubs/server/store-stock.json).
 */
@RunWith(RobolectricTestRunner.class)
public class StockMarketJobsTest {

    private static final String H5 = "https://m.lender.example";
    private static final String BABA = H5 + "/appfsk/marketdetail?code=BABA&name=%E9%98%BF%E9%87%8C%E5%B7%B4%E5%B7%B4&type=1";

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
    public void marketHomeShowsEntriesEtfsAndStocksAndPullsToRefresh() throws Exception {
        Activity home = open(H5 + "/appfsk/stockhome", MainActivity_.class);
        Start.waitForText(home, "热门股票");
        assertNotNull(Start.findText(home.getWindow().getDecorView(), "标普500ETF"));
        // the stock rows follow the banner, entry and ETF headers
        final PtrRecyclerView list = (PtrRecyclerView) home.findViewById(R.id.stock_list);
        RecyclerView rows = list.getRecyclerView();
        // the list fills the screen below the bar, and the empty text stays hidden while there are rows
        assertEquals(list.getHeight(), rows.getHeight());
        assertFalse(list.findViewById(R.id.ptr_empty).isShown());
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        Start.waitForText(home, "京东");
        assertNotNull(Start.findText(home.getWindow().getDecorView(), "-0.66%"));
        // pulled down from the top (below the banner, whose pager keeps a touch while it turns), the list asks for the
        // home again (on its own, not the 5 s loop: the clock stands still until the call arrives) and springs back once
        // the reply is shown
        rows.scrollToPosition(0);
        Start.idle(1);
        final int loads = homeLoads();
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 700, 0));
        for (int y = 1000; y <= 2200; y += 300) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + y / 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        assertTrue(list.getScrollY() < 0);
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 100, 2200, 0));
        long end = System.currentTimeMillis() + 10000;
        while (homeLoads() == loads && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(loads + 1, homeLoads());
        final View screen = home.getWindow().getDecorView();
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // each frame drawn moves the list on towards where it settles
                screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
                return list.getScrollY() == 0;
            }
        });
        // the ETF strip's title row (its 更多) opens the ETF topic page
        Start.tap(home.findViewById(R.id.title_group));
        Intent topic = Start.follow(home, 5);
        assertEquals(EtfTopicActivity_.class.getName(), topic.getComponent().getClassName());
    }

    @Test
    public void anEntryTileOpensTheScreenItsUrlRoutesTo() throws Exception {
        Activity home = open(H5 + "/appfsk/stockhome", MainActivity_.class);
        Start.waitForText(home, "热门股票");
        // the tile hands its url to the host's route provider (AppRouter.insertRouterUrl), which routes it on top
        View tile = Start.findText(home.getWindow().getDecorView(), "热门股票");
        while (!tile.hasOnClickListeners()) {
            tile = (View) tile.getParent();
        }
        Start.tap(tile);
        Intent target = routedOnTop(home);
        assertEquals(SearchActivity_.class.getName(), target.getComponent().getClassName());
        Start.waitForText(Start.open(target), "阿里巴巴"); // the hot stocks
    }

    /** The screen that the host's route provider opens on top of the main tabs (their targetIntent). */
    private static Intent routedOnTop(Activity from) {
        Intent next;
        do {
            next = Start.follow(from, 5);
        } while (next != null && (next.getComponent() == null
                || Main_.class.getName().equals(next.getComponent().getClassName()) && !next.hasExtra("targetIntent")));
        assertNotNull(next);
        return next.getParcelableExtra("targetIntent");
    }

    /** The figure that the screen shows beside this label (the label's row holds the label, then its figure). */
    private static String beside(View screen, String label) {
        TextView caption = Start.shownText(screen, label);
        assertNotNull("no label " + label + " shown", caption);
        ViewGroup row = (ViewGroup) caption.getParent();
        return ((TextView) row.getChildAt(row.indexOfChild(caption) + 1)).getText().toString();
    }

    @Test
    public void stockDetailShowsTheSymbolsQuote() throws Exception {
        Activity detail = open(BABA, StockMarketActivity_.class);
        Start.waitForText(detail, "阿里巴巴(BABA)");
        Start.waitForText(detail, "$85.60");
        assertNotNull(Start.findText(detail.getWindow().getDecorView(), "+1.52%"));
        // the day's figures, each read beside its label
        assertEquals("86.10", beside(detail.getWindow().getDecorView(), "最高"));
        assertEquals("84.50", beside(detail.getWindow().getDecorView(), "今开"));
        assertEquals("84.32", beside(detail.getWindow().getDecorView(), "昨收"));
        // the intraday trend is asked for the same symbol
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.calls().contains("GET /stock/api/v1/timetrend/realtime?s=BABA&sty=1");
            }
        });
        // a swipe up past the bottom of the page (it has no more to load), then a pull down at its top asks for the
        // quote again
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return quoteLoads() == 1;
            }
        });
        View page = detail.findViewById(R.id.scrollView);
        page.scrollTo(0, ((ViewGroup) page).getChildAt(0).getHeight());
        Start.drag(detail.findViewById(R.id.srl_refresh), -600);
        page.scrollTo(0, 0);
        Start.drag(detail.findViewById(R.id.srl_refresh), 600);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return quoteLoads() == 2;
            }
        });
    }

    private int quoteLoads() {
        int loads = 0;
        for (String call : server.calls()) {
            loads += call.startsWith("GET /stock/api/v1/symbol/fundamental") ? 1 : 0;
        }
        return loads;
    }

    @Test
    public void fiveDayTrendAndDayKLineWithItsMovingAverage() throws Exception {
        final Activity detail = open(BABA, StockMarketActivity_.class);
        detail.onWindowFocusChanged(true); // the window's first focus adds the landscape chart
        Start.waitForText(detail, "$85.60");
        Start.tap(detail.findViewById(R.id.rb_timeTread5));
        final View fiveDays = detail.findViewById(R.id.timeTrendNView);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return fiveDays.getVisibility() == View.VISIBLE && drawnTexts(fiveDays).contains("83.90");
            }
        });
        Start.tap(detail.findViewById(R.id.rb_dayK));
        final View candles = detail.findViewById(R.id.candlestickView);
        final View landscapeCandles = detail.findViewById(R.id.land_candlestickView);
        // the chart shows the candles' price range; the landscape chart, given the same candles, the newest one's MA5
        // of the five seeded closes 80, 82, 84, 85, 86.5
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return candles.getVisibility() == View.VISIBLE && drawnTexts(candles).contains("86.90")
                        && drawnTexts(landscapeCandles).contains("MA5  83.50");
            }
        });
    }

    @Test
    public void tappingTheChartTurnsItLandscapeAndBackTurnsItBack() throws Exception {
        final Activity detail = open(BABA, StockMarketActivity_.class);
        detail.onWindowFocusChanged(true);
        Start.waitForText(detail, "$85.60");
        View trend = detail.findViewById(R.id.timeTrendView);
        long now = SystemClock.uptimeMillis();
        trend.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        trend.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        View landscape = detail.findViewById(R.id.land_candlestickView);
        while (!(landscape instanceof LandscapeStockView)) {
            landscape = (View) landscape.getParent();
        }
        assertEquals(View.VISIBLE, landscape.getVisibility());
        assertNotNull(Start.findText(landscape, "$85.60"));
        final View turned = landscape;
        Start.waitFor(new Callable<Boolean>() { // laid out at the next frame
            public Boolean call() {
                return Start.shownText(turned, "今开") != null;
            }
        });
        assertEquals("84.50", beside(landscape, "今开"));
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.ll_bottom).getVisibility());
        detail.onBackPressed();
        assertEquals(View.GONE, landscape.getVisibility());
        assertFalse(detail.isFinishing());
    }

    /** A day whose every price and average is the previous close: a long press draws the crosshair on the chart. */
    @Test
    public void aLongPressOnAFlatDayDrawsItsCrosshairOnTheChart() throws Exception {
        StockMarketActivity_ detail = (StockMarketActivity_) open(BABA, StockMarketActivity_.class);
        final View trend = detail.findViewById(R.id.timeTrendView);
        Start.waitFor(new Callable<Boolean>() { // the day's own trend first
            public Boolean call() {
                return drawnTexts(trend).contains("85.60");
            }
        });
        List<TimeTrend> flat = new ArrayList<>();
        flat.add(new TimeTrend(1685626200000L, 84.32f, 84.32f, 1000));
        flat.add(new TimeTrend(1685626260000L, 84.32f, 84.32f, 1000));
        detail.setTimeTrend(flat, 84.32f);
        Start.idle(1);
        drawnTexts(trend);
        long now = SystemClock.uptimeMillis();
        trend.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, trend.getWidth() / 2f, 10, 0));
        Start.idle(1);
        Canvas canvas = new Canvas(Bitmap.createBitmap(trend.getWidth(), trend.getHeight(), Bitmap.Config.ARGB_8888));
        trend.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            texts.add(drawn.getDrawnTextEvent(i).text);
            assertFalse(drawn.getDrawnTextEvent(i).text + " drawn at no height", Float.isNaN(drawn.getDrawnTextEvent(i).y));
        }
        assertTrue(texts.contains("时间")); // the crosshair's tooltip
    }

    /** In landscape, a live point that comes while the five-day chart's last day has no point yet is that day's first. */
    @Test
    public void aLivePointStartsTheFiveDayChartsEmptyLastDay() throws Exception {
        StockMarketActivity_ detail = (StockMarketActivity_) open(BABA, StockMarketActivity_.class);
        detail.onWindowFocusChanged(true);
        Start.waitForText(detail, "$85.60");
        View trend = detail.findViewById(R.id.timeTrendView);
        long now = SystemClock.uptimeMillis();
        trend.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        trend.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Start.tap(detail.findViewById(R.id.land_rb_timeTread5));
        final View fiveDays = detail.findViewById(R.id.land_timeTrendNView);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return fiveDays.getVisibility() == View.VISIBLE && drawnTexts(fiveDays).contains("83.90");
            }
        });
        // the five days as a reply gives them before today's first minute, then today's first point
        List<List<TimeTrend>> days = new ArrayList<>();
        days.add(new ArrayList<TimeTrend>());
        days.get(0).add(new TimeTrend(1685626200000L, 84.5f, 84.5f, 1000));
        days.add(new ArrayList<TimeTrend>());
        detail.setTimeTrend5(days, 83.9f);
        Start.idle(1);
        detail.setNewTimeTrend(new TimeTrend(1685712600000L, 85.1f, 85.0f, 2000));
        assertEquals(1, days.get(1).size());
    }

    @Test
    public void anIndicatorPickedInLandscapeBeforeAnyCandlesKeepsTheScreen() throws Exception {
        Activity detail = open(BABA, StockMarketActivity_.class);
        detail.onWindowFocusChanged(true);
        Start.waitForText(detail, "$85.60");
        long now = SystemClock.uptimeMillis();
        View trend = detail.findViewById(R.id.timeTrendView);
        trend.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        trend.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // the landscape chart's indicator list shows before any candles have been loaded
        Start.tapRow(detail.findViewById(R.id.land_recycler_index), "MACD");
        assertTrue(drawnTexts(detail.findViewById(R.id.land_candlestickView)).contains("暂无数据"));
    }

    @Test
    public void watchAndUnwatchFromTheDetailChangeTheWatchList() throws Exception {
        Start.signIn();
        final Activity detail = open(BABA, StockMarketActivity_.class);
        Start.waitForText(detail, "$85.60");
        final TextView watch = (TextView) detail.findViewById(R.id.bt_add);
        assertEquals("+自选", watch.getText().toString()); // not watched yet: the button offers to watch
        Start.tap(watch);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return portfolio().contains("\"BABA\"") && "已自选".contentEquals(watch.getText());
            }
        });
        Start.tap(watch);
        Start.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return portfolio().equals("[]") && "+自选".contentEquals(watch.getText());
            }
        });
    }

    @Test
    public void shareOpensTheSharePanelAndWeChatIsNotInstalled() throws Exception {
        Activity detail = open(BABA, StockMarketActivity_.class);
        Start.waitForText(detail, "$85.60");
        assertEquals("分享", shadowOf(detail).getOptionsMenu().findItem(R.id.stockmarket_refresh).getTitle().toString());
        shadowOf(detail).clickMenuItem(R.id.stockmarket_refresh);
        Intent next = Start.follow(detail, 5);
        assertEquals(ShareActivity_.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("key_sns_web_page_url").endsWith("/re/stock/detail/1/BABA"));
        ShareActivity_ panel = Robolectric.buildActivity(ShareActivity_.class, next).setup().get();
        Start.tap(panel.findViewById(com.garvifen.mobile.R.id.share_to_wx_session));
        assertEquals(panel.getString(com.garvifen.mobile.R.string.label_wechat_install_tips), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyOpensTheTradeHomeThenSellTheOrderScreen() throws Exception {
        Start.signIn();
        Activity detail = open(BABA, StockMarketActivity_.class);
        Start.waitForText(detail, "$85.60");
        // the trade account's number is not known yet: the trade home asks for it (and signs in to trade)
        Start.tap(detail.findViewById(R.id.bt_buy));
        Intent next = Start.follow(detail, 5);
        assertEquals(StockTradeActivity_.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(StockTradeActivity_.class, next).setup();
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return UserInfoPrefs.hasBondNo(App.getInstance());
            }
        });
        Start.tap(detail.findViewById(R.id.bt_sell));
        next = Start.follow(detail, 5);
        assertEquals(OrderActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("BABA", next.getStringExtra("symbol"));
        assertEquals(1, next.getIntExtra("type", 0));
        // the simulated buy opens the order screen for the simulated account
        Start.tap(detail.findViewById(R.id.bt_buy_sim));
        next = Start.follow(detail, 5);
        assertEquals(OrderActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("tradeType", 0));
    }

    @Test
    public void searchAddsAResultToTheWatchList() throws Exception {
        Start.signIn();
        final Activity search = open(H5 + "/appfsk/stocksearch", SearchActivity_.class);
        Start.waitForText(search, "阿里巴巴");
        Start.type(search.findViewById(R.id.edit_search), "jd");
        Start.tap(Start.showRow(search.findViewById(R.id.search_list), "京东").findViewById(R.id.watch));
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return portfolio().contains("\"JD\"");
            }
        });
    }

    @Test
    public void watchListShowsPricesAndSavesItsEdit() throws Exception {
        Start.signIn();
        JsonArray watched = server.store().userForToken(App.getInstance().getToken()).account
                .getAsJsonObject("stock").getAsJsonArray("portfolio");
        for (String symbol : new String[]{"BABA", "JD", "SPY"}) {
            watched.add(new JsonParser().parse("{\"s\":\"" + symbol + "\",\"mk\":\"NYSE\",\"sty\":1}"));
        }
        Activity list = open(H5 + "/appfsk/optionalstock", OptionalActivity_.class);
        Start.waitForText(list, "$85.60");
        Start.showRow(list.findViewById(R.id.optional_list), "$428.50");

        shadowOf(list).clickMenuItem(R.id.menu_edit);
        Intent next = Start.follow(list, 5);
        assertEquals(EditOptionalActivity_.class.getName(), next.getComponent().getClassName());
        ActivityController<EditOptionalActivity_> edit = Robolectric.buildActivity(EditOptionalActivity_.class, next).setup();
        View rows = edit.get().findViewById(R.id.optional_list);
        Start.tap(Start.showRow(rows, "SPY").findViewById(R.id.first)); // SPY to the top
        Start.idle(1);
        Start.tap(Start.showRow(rows, "JD").findViewById(R.id.check)); // JD chosen, then deleted
        Start.tap(edit.get().findViewById(R.id.delete_select));
        Start.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        edit.pause().stop();
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return portfolio().matches("\\[\\{\"s\":\"SPY\".*\\},\\{\"s\":\"BABA\".*\\}\\]");
            }
        });
    }

    @Test
    public void aLongPressOnAWatchedStockOpensTheEditAlone() throws Exception {
        Start.signIn();
        server.store().userForToken(App.getInstance().getToken()).account.getAsJsonObject("stock")
                .getAsJsonArray("portfolio").add(new JsonParser().parse("{\"s\":\"SPY\",\"mk\":\"NYSE\",\"sty\":1}"));
        Activity list = open(H5 + "/appfsk/optionalstock", OptionalActivity_.class);
        View row = Start.showRow(list.findViewById(R.id.optional_list), "$428.50");
        shadowOf(list).clearNextStartedActivities();
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Start.idle(1); // held past the long-press timeout, then lifted
        row.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        Start.idle(1);
        List<String> opened = new ArrayList<>();
        for (Intent next = shadowOf(list).getNextStartedActivity(); next != null; next = shadowOf(list).getNextStartedActivity()) {
            if (next.getComponent() != null) {
                opened.add(next.getComponent().getClassName());
            }
        }
        assertEquals("[" + EditOptionalActivity_.class.getName() + "]", opened.toString());
    }

    @Test
    public void themeListEtfTopicAndCompanyProfileShowTheirData() throws Exception {
        Activity more = open(H5 + "/appfsk/marketmore?mtc=china&title=%E7%83%AD%E9%97%A8%E4%B8%AD%E6%A6%82%E8%82%A1",
                StockMoreActivity_.class);
        Start.waitForText(more, "阿里巴巴");
        assertNotNull(Start.findText(more.getWindow().getDecorView(), "热门中概股"));

        Activity etf = open(H5 + "/appfsk/etftopic?title=ETF", EtfTopicActivity_.class);
        Start.waitForText(etf, "跟踪美国大盘的指数基金");
        assertNotNull(Start.findText(etf.getWindow().getDecorView(), "标普500ETF"));
        // a group's title opens that group's list
        View group = Start.findText(etf.getWindow().getDecorView(), "大盘ETF");
        while (!group.hasOnClickListeners()) {
            group = (View) group.getParent();
        }
        Start.tap(group);
        Activity groupList = Start.open(Start.follow(etf, 5));
        assertTrue(groupList instanceof StockMoreActivity_);
        Start.waitForText(groupList, "标普500ETF");
        // its 了解ETF link opens the ETF help page on the stock host, through the host's route provider
        Start.tap(etf.findViewById(R.id.etf_more));
        Intent help = routedOnTop(etf);
        assertEquals(WebInfo_.class.getName(), help.getComponent().getClassName());
        assertEquals(HostPreferences.getStockHost(etf) + "stockhelp/etf", help.getStringExtra("webview_inofo_url"));
        assertTrue(Start.pageText(Start.open(help)).contains("了解ETF"));

        Activity detail = open(H5 + "/appfsk/marketdetail?code=JD&name=%E4%BA%AC%E4%B8%9C&type=1", StockMarketActivity_.class);
        Start.waitForText(detail, "$30.20");
        Start.tap(detail.findViewById(R.id.tv_aboutMore));
        Intent next = Start.follow(detail, 5);
        assertEquals(CompanyInfoActivity_.class.getName(), next.getComponent().getClassName());
        Activity profile = Robolectric.buildActivity(CompanyInfoActivity_.class, next).setup().get();
        Start.waitForText(profile, "京东集团股份有限公司");
        assertNotNull(Start.findText(profile.getWindow().getDecorView(), "www.jd.com"));
    }

    @Test
    public void anUnknownSymbolsDetailShowsTheRefusal() throws Exception {
        open(H5 + "/appfsk/marketdetail?code=NOSUCH&name=NOSUCH&type=1", StockMarketActivity_.class);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "未找到该股票".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private int homeLoads() {
        int loads = 0;
        for (String call : server.calls()) {
            loads += call.startsWith("GET /stock/api/v1/stockinfo/list") ? 1 : 0;
        }
        return loads;
    }

    /** The texts a chart draws (Robolectric's canvas keeps them). */
    private static List<String> drawnTexts(View chart) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, chart.getWidth()), Math.max(1, chart.getHeight()), Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            texts.add(drawn.getDrawnTextEvent(i).text);
        }
        return texts;
    }

    /** The signed-in user's watch list in the stand-in. */
    private String portfolio() {
        return server.store().userForToken(App.getInstance().getToken()).account.getAsJsonObject("stock").get("portfolio").toString();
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
}
