package com.garvifen.mobile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.mobile.mall.activity.MyMallActivity;
import com.garvifen.mobile.mall.activity.UserAddressListActivity_;
import com.garvifen.mobile.mall.activity.UserAddressSettingActivity;
import com.garvifen.mobile.mall.activity.UserAddressUpdataActivity;
import com.garvifen.mobile.server.RestServer_;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The addresses and the points mall of part 001 (mall/**). The addresses are opened where the program opens them,
 * against the stand-in's address calls (stubs/server/store-mall.json, MallCalls) and the user's one address list.
 * The points mall reads the points mall stand-in (stubs/server/store-mall002.json: the signed-in user's points,
 * orders, details, favourites, the home rows and goods). Only the user centre fragment that Main never makes opens
 * my points (MyMallActivity), so it is started by intent; its areas open the other screens, the mall home's rows
 * open the shops. Most of its rows are data-bound (mobile/databinding). The screens are laid out on a phone-sized
 * screen, as the start command lays them out.
 */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {

    private StubServer server;
    private ServiceController<RestServer_> restServer;

    @Before
    public void setUp() throws Exception {
        server = Start.standIn();
        Start.signIn();
        // the screens' EventBus requests (address create, update, delete; a favourite's cancel) are answered by the
        // app's RestServer_
        restServer = Robolectric.buildService(RestServer_.class).create();
    }

    @After
    public void tearDown() throws Exception {
        restServer.destroy();
        Start.stop(server);
    }

    /** Adds an address from the list, makes it the default, edits it and deletes it. */
    @Test
    public void addressesAreAddedMadeDefaultEditedAndDeleted() throws Exception {
        ActivityController<UserAddressListActivity_> list = openAddressList();
        assertTitle(list.get(), "收货地址");
        Start.tap(list.get().findViewById(R.id.add_address_btn));
        UserAddressSettingActivity create = open(list.get(), UserAddressSettingActivity.class);
        assertTitle(create, "新增收货地址");
        fill(create, "李四", "13900000001", "科技园路八号");
        pickRegion(create);
        assertEquals("北京市/北京市/朝阳区", ((TextView) create.findViewById(R.id.select_addr)).getText().toString());
        Start.tap(create.findViewById(R.id.done));
        waitForFinish(create);
        assertEquals("北京市北京市朝阳区科技园路八号", stored("李四").get("detail").getAsString());

        backTo(list, 2);
        Start.tap(row(list.get(), "李四").findViewById(R.id.setDefaultBtn));
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return stored("李四").get("defaultAddress").getAsBoolean();
            }
        });
        assertTrue(!stored("演示用户").get("defaultAddress").getAsBoolean());
        final Activity addresses = list.get();
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                View row = rowWithText(addresses, "李四"); // the list shows it as the default
                return row != null && row.findViewById(R.id.defaultBtn).isShown();
            }
        });

        Start.tap(row(list.get(), "李四").findViewById(R.id.editBtn));
        UserAddressUpdataActivity edit = open(list.get(), UserAddressUpdataActivity.class);
        assertTitle(edit, "编辑收货地址");
        Start.type(edit.findViewById(R.id.name), "李小四");
        Start.tap(edit.findViewById(R.id.done));
        waitForFinish(edit);
        assertNull(stored("李四"));
        assertEquals("13900000001", stored("李小四").get("contact").getAsString());

        backTo(list, 2);
        Start.tap(row(list.get(), "李小四").findViewById(R.id.deleteBtn));
        Start.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        waitForRows(list.get(), 1);
        assertNull(stored("李小四"));
    }

    /**
     * A new address with a blank name is refused: the form's save button stays disabled, nothing reaches the stand-in;
     * the title bar's back leaves the form.
     */
    @Test
    public void anAddressWithoutANameIsRefused() throws Exception {
        ActivityController<UserAddressListActivity_> list = openAddressList();
        Start.tap(list.get().findViewById(R.id.add_address_btn));
        UserAddressSettingActivity create = open(list.get(), UserAddressSettingActivity.class);
        fill(create, " ", "13900000001", "科技园路八号");
        pickRegion(create);
        assertTrue(!create.findViewById(R.id.done).isEnabled());
        Start.idle(1);
        for (String call : server.calls()) {
            assertTrue(call, !call.contains("/create/user/address"));
        }
        Start.tap(create.findViewById(R.id.toolbar_container).findViewById(R.id.left));
        assertTrue(create.isFinishing());
    }

    /** The screen's title bar (MallBaseActivity's) shows this title. */
    private static void assertTitle(Activity screen, String title) {
        assertNotNull(Start.shownText(screen.findViewById(R.id.toolbar_container), title));
    }

    private static void fill(Activity form, String name, String phone, String address) {
        Start.type(form.findViewById(R.id.name), name);
        Start.type(form.findViewById(R.id.phone), phone);
        Start.type(form.findViewById(R.id.address), address);
    }

    /** Opens the region wheels from the form's region row, takes the region they show, and waits for them to close. */
    private static void pickRegion(final Activity form) throws Exception {
        Start.tap(form.findViewById(R.id.selece_addr_view));
        final View wheels = form.findViewById(R.id.address_view);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Start.draw(form); // the wheels slide up
                return wheels.isShown();
            }
        });
        Start.tap(form.findViewById(R.id.addr_done));
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Start.draw(form); // and down
                return !wheels.isShown();
            }
        });
    }

    /** The address list, opened as the user centre's and the user information screen's address items open it. */
    private ActivityController<UserAddressListActivity_> openAddressList() throws Exception {
        Intent intent = new Intent(App.getInstance(), UserAddressListActivity_.class);
        ActivityController<UserAddressListActivity_> list = Robolectric.buildActivity(UserAddressListActivity_.class, intent).setup();
        waitForRows(list.get(), 1);
        return list;
    }

    private static ListAdapter adapter(Activity list) {
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        // the list's loading header wraps the screen's adapter
        return rows.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter() : rows.getAdapter();
    }

    /** Goes back to the list, which loads the addresses again, and waits for the rows loaded then. */
    private static void backTo(ActivityController<UserAddressListActivity_> list, final int count) throws Exception {
        final Activity addresses = list.get();
        final ListAdapter before = adapter(addresses);
        list.pause().resume();
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return adapter(addresses) != before && adapter(addresses).getCount() == count;
            }
        });
    }

    private static void waitForRows(final Activity list, final int count) throws Exception {
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return adapter(list) != null && adapter(list).getCount() == count;
            }
        });
    }

    /** The row of the list that shows this name, as the screen shows it. */
    private static View row(Activity list, String name) throws Exception {
        return Start.showRow(list.getWindow().getDecorView(), name);
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = Start.follow(from, 1);
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void waitForFinish(final Activity activity) throws Exception {
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /** The user's address (in the one list the pledge uses too) stored under this name, or null. */
    private JsonObject stored(String realName) {
        JsonArray addresses = server.store().userForToken(App.getInstance().getToken()).account
                .getAsJsonObject("crowdfunding").getAsJsonArray("addresses");
        for (JsonElement each : addresses) {
            if (realName.equals(each.getAsJsonObject().get("realName").getAsString())) {
                return each.getAsJsonObject();
            }
        }
        return null;
    }

    private static Activity start(Class<? extends Activity> type) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static void waitForRow(Activity activity, String text) throws Exception {
        Start.showRow(activity.getWindow().getDecorView(), text);
    }

    /** The row that a list of the screen shows with this text (as a user sees and taps it), or null. */
    private static View rowWithText(Activity activity, String text) {
        return Start.shownRow(activity.getWindow().getDecorView(), text);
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

    /**
     * The mall home, through my points' "go shopping", which shows to a user without exchange orders: the seeded user's
     * orders are cleared first.
     */
    private Activity mallHome() throws Exception {
        server.store().userForToken(App.getInstance().getToken()).account.getAsJsonObject("mall002").add("orders", new JsonArray());
        final Activity myPoints = myPoints();
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return myPoints.findViewById(R.id.guangguang).isShown();
            }
        });
        return tap(myPoints, myPoints.findViewById(R.id.guangguang));
    }

    /** Taps a view of the screen; returns the screen that opens. */
    private static Activity tap(Activity activity, View view) throws Exception {
        assertNotNull(view);
        Start.tap(view);
        Intent next = Start.follow(activity, 2);
        assertNotNull(next);
        return Start.open(next);
    }

    @Test
    public void myPointsShowPointsAndExchangeRecords() throws Exception {
        Activity myPoints = myPoints();
        assertTitle(myPoints, "我的积分");
        waitForRow(myPoints, "话费充值卡");
        waitForRow(myPoints, "保温杯");
        // the title bar's right-hand 积分规则 opens the rules page
        Start.tap(Start.shownText(myPoints.findViewById(R.id.toolbar_container), "积分规则"));
        Intent rules = Start.follow(myPoints, 2);
        assertEquals("com.garvifen.mobile.act.impl.WebInfo_", rules.getComponent().getClassName());
        assertEquals("积分规则", rules.getStringExtra("webview_inofo_title"));
    }

    @Test
    public void mallHomeShowsItsRowsGoods() throws Exception {
        Activity home = mallHome();
        // the mall home's title bar: the mall's logo in place of the title, 导航 (the menu it opens) and the menu icon
        assertTrue(home.findViewById(R.id.title_pic).isShown());
        assertTitle(home, "导航");
        assertTrue(home.findViewById(R.id.menumore).isShown());
        waitForRow(home, "保温杯");
        waitForRow(home, "3,000");
        // the 购实惠 row's goods, laid out in their sideways list
        Start.waitForText(home, "话费充值卡");
    }

    @Test
    public void giftShopListsTheGoodsOfItsCategory() throws Exception {
        Activity home = mallHome();
        waitForRow(home, "蓝牙耳机");
        Activity shop = tap(home, rowWithText(home, "蓝牙耳机").findViewById(R.id.recommand_content));
        assertTitle(shop, "礼品商城");
        waitForRow(shop, "旅行箱");
        // the gift shop's own header: its categories
        Start.waitForText(shop, "数码");
    }

    @Test
    public void boonShopListsTheGoodsOfItsCategory() throws Exception {
        Activity home = mallHome();
        waitForRow(home, "购实惠");
        Activity boon = tap(home, rowWithText(home, "购实惠").findViewById(R.id.goushihuiTitle));
        assertTitle(boon, "购实惠");
        waitForRow(boon, "话费充值卡");
        assertNull(rowWithText(boon, "旅行箱"));
        // the boon shop's header has no categories (the gift shop's has)
        assertEquals(View.GONE, boon.findViewById(R.id.category_recyclerview).getVisibility());
    }

    @Test
    public void pointsDetailRowsShowEarnedAndSpentPoints() throws Exception {
        Activity myPoints = myPoints();
        Activity details = tap(myPoints, myPoints.findViewById(R.id.pointDetailContent));
        assertTitle(details, "积分明细");
        waitForRow(details, "投资奖励积分");
        waitForRow(details, "-3,000");
    }

    @Test
    public void goodsThePointsCanBuyLeaveOutDearerOnes() throws Exception {
        Activity myPoints = myPoints();
        Activity canBuy = tap(myPoints, myPoints.findViewById(R.id.shopPointCanBuyContent));
        assertTitle(canBuy, "积分可购");
        waitForRow(canBuy, "蓝牙耳机");
        assertNull(rowWithText(canBuy, "旅行箱"));
    }

    @Test
    public void cancellingAFavouriteRemovesIt() throws Exception {
        Activity myPoints = myPoints();
        final Activity favourites = tap(myPoints, myPoints.findViewById(R.id.myAttenttionContent));
        assertTitle(favourites, "我的关注");
        waitForRow(favourites, "旅行箱");
        Start.tap(rowWithText(favourites, "蓝牙耳机").findViewById(R.id.mall_attontion));
        Start.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rowWithText(favourites, "蓝牙耳机") == null;
            }
        });
        // the first page reloaded (after the cancel, and on a pull down) takes the place of the rows: the other one, once
        final PullToRefreshListView list = (PullToRefreshListView) favourites.findViewById(R.id.pullToRefreshListView);
        Start.drag(list, 600);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !list.isRefreshing();
            }
        });
        assertEquals(1, Start.shownRows(favourites.getWindow().getDecorView(), "旅行箱").size());
        assertEquals(1, server.store().userForToken(App.getInstance().getToken()).account.getAsJsonObject("mall002").getAsJsonArray("favorites").size());
    }

    @Test
    public void ordersOfAStatusWithoutOrdersShowItsEmptyText() throws Exception {
        Activity myPoints = myPoints();
        Activity orders = tap(myPoints, myPoints.findViewById(R.id.viewAllOrder));
        assertTitle(orders, "兑换记录");
        waitForRow(orders, "保温杯");
        Start.tap(orders.findViewById(R.id.integral_send_order));
        Start.waitForText(orders, "暂无已发货的订单");
    }
}
