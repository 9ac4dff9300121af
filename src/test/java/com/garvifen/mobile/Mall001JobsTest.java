package com.garvifen.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.garvifen.mobile.mall.activity.MyMallActivity;
import com.garvifen.mobile.server.RestServer_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's own (001) points mall against the points mall stand-in (stubs/server/store-mall002.json: the signed-in
 * user's points, orders, details, favourites, the home rows and goods). Only the user centre fragment that Main never
 * makes opens my points (MyMallActivity), so it is started by intent; its areas open the other screens, the mall
 * home's rows open the gift shop. Most rows are data-bound (mobile/databinding).
 */
@RunWith(RobolectricTestRunner.class)
public class Mall001JobsTest {

    private StubServer server;

    private ServiceController<RestServer_> restServer;

    @Before
    public void setUp() throws Exception {
        server = Start.standIn();
        Start.signIn();
        // a favourite's cancel is an EventBus request that the app's RestServer_ answers
        restServer = Robolectric.buildService(RestServer_.class).create();
    }

    @After
    public void tearDown() throws Exception {
        restServer.destroy();
        Start.stop(server);
    }

    private static Activity start(Class<? extends Activity> type) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static void waitForRow(final Activity activity, final String text) throws Exception {
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rowWithText(activity, text) != null;
            }
        });
    }

    /**
     * The list rows as the screen's adapter binds them (a list lays out only the rows that fit); a row's binding
     * writes its views on the main looper.
     */
    private static View rowWithText(Activity activity, String text) {
        ListView list = find(activity.getWindow().getDecorView());
        ListAdapter adapter = list == null ? null : list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(adapter.getView(i, null, list));
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (View row : rows) {
            if (row != null && Start.findText(row, text) != null) {
                return row;
            }
            View inner = row == null ? null : innerRow(row, text);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The row with the text of a list inside a row (a home row's goods), or null. */
    private static View innerRow(View row, String text) {
        ListView inner = find(row);
        ListAdapter adapter = inner == null ? null : inner.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View each = adapter.getView(i, null, inner);
            shadowOf(Looper.getMainLooper()).idle();
            if (Start.findText(each, text) != null) {
                return each;
            }
        }
        return null;
    }

    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** My points (started by intent), waited for until the stand-in's points show. */
    private static Activity myPoints() throws Exception {
        final Activity myPoints = start(MyMallActivity.class);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Start.findText(myPoints.getWindow().getDecorView(), "12,800") != null;
            }
        });
        return myPoints;
    }

    /** Taps a view of the screen; returns the screen that opens. */
    private static Activity tap(Activity activity, View view) throws Exception {
        assertNotNull(view);
        view.performClick();
        Intent next = Start.follow(activity, 2);
        assertNotNull(next);
        return Start.open(next);
    }

    @Test
    public void myPointsShowPointsAndExchangeRecords() throws Exception {
        Activity myPoints = myPoints();
        waitForRow(myPoints, "话费充值卡");
        waitForRow(myPoints, "保温杯");
    }

    @Test
    public void mallHomeShowsItsRowsGoods() throws Exception {
        Activity myPoints = myPoints();
        Activity home = tap(myPoints, myPoints.findViewById(R.id.guangguang));
        waitForRow(home, "保温杯");
        waitForRow(home, "3,000");
    }

    @Test
    public void giftShopListsTheGoodsOfItsCategory() throws Exception {
        Activity myPoints = myPoints();
        Activity home = tap(myPoints, myPoints.findViewById(R.id.guangguang));
        waitForRow(home, "蓝牙耳机");
        Activity shop = tap(home, rowWithText(home, "蓝牙耳机").findViewById(R.id.recommand_content));
        waitForRow(shop, "旅行箱");
    }

    @Test
    public void boonShopListsTheGoodsOfItsCategory() throws Exception {
        Activity myPoints = myPoints();
        Activity home = tap(myPoints, myPoints.findViewById(R.id.guangguang));
        waitForRow(home, "购实惠");
        Activity boon = tap(home, rowWithText(home, "购实惠").findViewById(R.id.goushihuiTitle));
        waitForRow(boon, "话费充值卡");
        assertNull(rowWithText(boon, "旅行箱"));
    }

    @Test
    public void pointsDetailRowsShowEarnedAndSpentPoints() throws Exception {
        Activity myPoints = myPoints();
        Activity details = tap(myPoints, myPoints.findViewById(R.id.pointDetailContent));
        waitForRow(details, "投资奖励积分");
        waitForRow(details, "-3,000");
    }

    @Test
    public void goodsThePointsCanBuyLeaveOutDearerOnes() throws Exception {
        Activity myPoints = myPoints();
        Activity canBuy = tap(myPoints, myPoints.findViewById(R.id.shopPointCanBuyContent));
        waitForRow(canBuy, "蓝牙耳机");
        assertNull(rowWithText(canBuy, "旅行箱"));
    }

    @Test
    public void cancellingAFavouriteRemovesIt() throws Exception {
        Activity myPoints = myPoints();
        final Activity favourites = tap(myPoints, myPoints.findViewById(R.id.myAttenttionContent));
        waitForRow(favourites, "旅行箱");
        rowWithText(favourites, "蓝牙耳机").findViewById(R.id.mall_attontion).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rowWithText(favourites, "蓝牙耳机") == null;
            }
        });
        assertNotNull(rowWithText(favourites, "旅行箱"));
        assertEquals(1, server.store().userForToken(App.getInstance().getToken()).account.getAsJsonObject("mall002").getAsJsonArray("favorites").size());
    }

    @Test
    public void ordersOfAStatusWithoutOrdersShowItsEmptyText() throws Exception {
        Activity myPoints = myPoints();
        Activity orders = tap(myPoints, myPoints.findViewById(R.id.viewAllOrder));
        waitForRow(orders, "保温杯");
        orders.findViewById(R.id.integral_send_order).performClick();
        Start.waitForText(orders, "暂无已发货的订单");
    }
}
