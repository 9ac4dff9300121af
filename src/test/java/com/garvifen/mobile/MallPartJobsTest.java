package com.garvifen.mobile;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.ui.listview.GarvifenListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The points mall jobs of part 002, opened where the host opens them: the plug-in stand-in installs the part (the
 * mall travels in the crowdfunding plug-in), the host's PageRouter routes /mall and /mall/personal open the mall
 * home and my points, whose areas open the other mall screens, against stubs/server/store-mall002.json.
 */
@RunWith(RobolectricTestRunner.class)
public class MallPartJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Start.standIn();
        Start.installParts("crowdfunding_installed");
        Start.signIn();
    }

    @After
    public void tearDown() throws Exception {
        Start.stop(server);
    }

    private static Activity open(String url) throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        PageRouter.routePage(app, url, false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen for " + url, intent);
        return Start.open(intent);
    }

    /** Opens my points and taps one of its areas; returns the screen that opens. */
    private static Activity fromMyPoints(int area) throws Exception {
        Activity myPoints = open("https://m.garvifen.com/mall/personal");
        waitForText(myPoints, "12,800");
        Start.tap(myPoints.findViewById(area));
        Intent next = Start.follow(myPoints, 2);
        assertNotNull(next);
        return Start.open(next);
    }

    private static void waitForText(final Activity activity, final String text) throws Exception {
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Start.findText(activity.getWindow().getDecorView(), text) != null || rowWithText(activity, text) != null;
            }
        });
    }

    /** The row on the screen that shows this text (as a user sees and taps it), or null. */
    private static View rowWithText(Activity activity, String text) {
        List<View> lists = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), lists);
        for (View each : lists) {
            RecyclerView list = (RecyclerView) each;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Start.findText(list.getChildAt(i), text) != null) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<View> into) {
        if (view instanceof RecyclerView) {
            into.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    @Test
    public void mallHomeShowsRowsAndTheUsersPoints() throws Exception {
        Activity home = open("https://m.garvifen.com/mall");
        waitForText(home, "热门兑换");
        waitForText(home, "12,800");
    }

    /** The title of the first product row the screen's list shows, or null. */
    private static String firstProduct(Activity activity) {
        List<View> lists = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), lists);
        RecyclerView list = (RecyclerView) lists.get(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View title = list.getChildAt(i).findViewById(R.id.mall_item_title);
            if (title != null && title.isShown()) {
                return ((android.widget.TextView) title).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void giftShopShowsItsHeaderAndSortsItsGoodsByPoints() throws Exception {
        final Activity shop = open("https://m.garvifen.com/mall/fengGiftShop/7");
        waitForText(shop, "旅行箱");
        final android.support.v4.view.ViewPager header = (android.support.v4.view.ViewPager) shop.findViewById(R.id.view_pager);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return header.getAdapter() != null && header.getAdapter().getCount() > 2;
            }
        });
        assertEquals("保温杯", firstProduct(shop));
        Start.tap(shop.findViewById(R.id.labelJifen));
        // the fewest-points-first list comes first; a second tap before it arrives would race it
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.calls().contains("GET /mall/goods?cid1=7&sort=5&page=1&size=10");
            }
        });
        Start.idle(1);
        Start.tap(shop.findViewById(R.id.labelJifen));
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "旅行箱".equals(firstProduct(shop));
            }
        });
        assertEquals(null, rowWithText(shop, "话费充值卡"));
    }

    @Test
    public void myPointsShowsPointsAndLatestOrders() throws Exception {
        Activity myPoints = open("https://m.garvifen.com/mall/personal");
        waitForText(myPoints, "12,800");
        waitForText(myPoints, "话费充值卡");
        // with the day of its exchange (seeded as 2024-03-01 00:00 UTC)
        waitForText(myPoints, new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(1709251200000L)));
    }

    @Test
    public void pointDetailsListEarnedAndSpentPointsAPageAtATime() throws Exception {
        // eight more earnings than the seeded three: the first page of ten ends at the seventh, and a pull up past its
        // last row loads the next page
        JsonArray all = server.store().userForToken(App.getInstance().getToken()).account
                .getAsJsonObject("mall002").getAsJsonArray("details");
        for (int i = 1; i <= 8; i++) {
            JsonObject each = all.get(0).getAsJsonObject().deepCopy();
            each.addProperty("remark", "签到奖励积分" + i);
            all.add(each);
        }
        Activity details = fromMyPoints(R.id.pointDetailContent);
        waitForText(details, "投资奖励积分");
        waitForText(details, "-3,000");
        GarvifenListView list = (GarvifenListView) details.findViewById(R.id.garvifenListView);
        Start.showRow(list, "签到奖励积分7");
        list.getRecyclerView().scrollBy(0, list.getHeight()); // on to the list's end, as a swipe
        Start.drag(list, -600);
        Start.showRow(list, "签到奖励积分8");
    }

    @Test
    public void canBuyListsOnlyGoodsThePointsReach() throws Exception {
        Activity canBuy = fromMyPoints(R.id.shopPointCanBuyContent);
        waitForText(canBuy, "蓝牙耳机");
        assertEquals(null, rowWithText(canBuy, "旅行箱"));
    }

    @Test
    public void exchangeRecordsFilterByStatus() throws Exception {
        final Activity records = fromMyPoints(R.id.duihuanContent);
        waitForText(records, "保温杯");
        Start.tap(records.findViewById(R.id.integral_waite_order));
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rowWithText(records, "保温杯") == null;
            }
        });
        waitForText(records, "话费充值卡");
    }

    @Test
    public void cancellingAFavouriteRemovesIt() throws Exception {
        final Activity favorites = fromMyPoints(R.id.myAttenttionContent);
        waitForText(favorites, "旅行箱");
        Start.tap(rowWithText(favorites, "蓝牙耳机").findViewById(R.id.mall_item_action));
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rowWithText(favorites, "蓝牙耳机") == null;
            }
        });
        // the stand-in keeps the cancel: the list opened again shows only the other favourite
        Activity again = fromMyPoints(R.id.myAttenttionContent);
        waitForText(again, "旅行箱");
        assertEquals(null, rowWithText(again, "蓝牙耳机"));
    }

    @Test
    public void statusWithoutOrdersShowsItsEmptyText() throws Exception {
        final Activity records = fromMyPoints(R.id.duihuanContent);
        waitForText(records, "保温杯");
        Start.tap(records.findViewById(R.id.integral_send_order));
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return records.findViewById(R.id.integral_order_empty_view).getVisibility() == View.VISIBLE;
            }
        });
        waitForText(records, records.getString(R.string.integral_order_empty_send_text));
    }
}
