package com.garvifen.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garvifen.mobile.util.PageRouter;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.prefs.UserInfoPrefs;
import com.garvifen.phoenix.router.AppRouter;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.activities.trade.LoginActivity_;
import com.garvifen.phoenix.views.activities.trade.OrderActivity_;
import com.garvifen.phoenix.views.activities.trade.SimStockTradeActivity_;
import com.garvifen.phoenix.views.activities.trade.StockTradeActivity_;
import com.garvifen.phoenix.views.activities.trade.TradeSucceedActivity_;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * US stocks (003 phoenix), trade side: each job opened where the program opens it, against the stand-in's trade
 * calls (stubs/server/store-stocktrade.json, StockTradeCalls).
 */
@RunWith(RobolectricTestRunner.class)
public class StockTradeJobsTest {

    private StubServer server;

    @Before
    public void startStandIn() throws Exception {
        server = Start.standIn();
        Start.signIn();
    }

    @After
    public void stopStandIn() throws Exception {
        Start.stop(server);
    }

    /**
     * The trade login as AppRouter opens it (from the trade home or an expired trade token), once its
     * presenter is injected (that runs in the background).
     */
    private LoginActivity_ openTradeLogin() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new AppRouter().openLoginScreen(caller, 0);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        final LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class, intent).setup().get();
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                Field presenter = BaseActivity.class.getDeclaredField("presenter");
                presenter.setAccessible(true);
                return presenter.get(login) != null;
            }
        });
        return login;
    }

    private void typeAndLogin(LoginActivity_ login, String password) {
        Start.type(field(login, "交易账户名"), "ft80001");
        Start.type(field(login, "登录密码"), password);
        Start.type(field(login, "交易密码"), "1357");
        Start.tap(login.findViewById(R.id.bt_login));
    }

    /** The field of the screen that a user finds by the label shown with it (an AccountInfoItemView's caption). */
    private static EditText field(Activity screen, String label) {
        TextView caption = Start.findText(screen.getWindow().getDecorView(), label);
        assertNotNull("no field labelled " + label, caption);
        return (EditText) ((View) caption.getParent()).findViewById(R.id.right_text);
    }

    /** Opens an app link the way the program's banners and rows do (PageRouter), and builds the screen it starts. */
    private static <T extends Activity> T route(String path, Class<T> screen) throws Exception {
        Start.installParts("stock_installed");
        PageRouter.routePage(RuntimeEnvironment.getApplication(), "https://m.garvifen.example" + path, false);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void tradeHomeShowsTheBrokerageBalance() throws Exception {
        final StockTradeActivity_ home = route("/appfsk/stocktrading", StockTradeActivity_.class);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "29115.00".equals(((TextView) home.findViewById(R.id.tv_amount)).getText().toString());
            }
        });
        // the header's figures, each read beside its label: the cash free to buy with and the cash held
        assertEquals("5600.00", beside(home.getWindow().getDecorView(), "可用现金"));
        assertEquals("20000.00", beside(home.getWindow().getDecorView(), "现金余额"));
        TabLayout tabs = (TabLayout) home.findViewById(R.id.tabLayout);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        // the tabs name their pages: holdings, orders, records
        assertEquals("持仓 委托 成交", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
    }

    @Test
    public void cancellingAnOpenOrderTakesItOffTheOrdersTab() throws Exception {
        View screen = cancelOnTheOrdersTab(tradeHome(), "BABA");
        assertFalse(server.store().userForToken(App.getInstance().getToken()).account.toString().contains("E1001"));
        assertTrue(Start.findText(screen, "JD") != null);
    }

    @Test
    public void cancellingASimulatedOpenOrderTakesItOffAndGivesNoError() throws Exception {
        cancelOnTheOrdersTab(route("/appfsk/stocksimulatetrading", SimStockTradeActivity_.class), "JD");
        assertEquals("[]", server.store().userForToken(App.getInstance().getToken()).account
                .getAsJsonObject("simTrade").get("orders").toString());
    }

    /** Cancels the open order of the symbol from the trade screen's orders tab, as its row's button and dialog do. */
    private static View cancelOnTheOrdersTab(final Activity home, final String symbol) throws Exception {
        Start.tap(((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).view);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return cancelButton(home, symbol) != null;
            }
        });
        Start.tap(cancelButton(home, symbol));
        Start.tap(dialogWith(R.id.bt_confirm).findViewById(R.id.bt_confirm));
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return cancelButton(home, symbol) == null;
            }
        });
        assertEquals("撤单成功", ShadowToast.getTextOfLatestToast());
        return home.getWindow().getDecorView();
    }

    /**
     * The cancel button of the open order row that the screen shows with the symbol, or null: the window is drawn
     * first, which moves the tabs' pager on towards the page chosen (the pages sit side by side across the screen).
     */
    private static View cancelButton(Activity home, String symbol) {
        Start.draw(home);
        for (View row : Start.shownRows(home.getWindow().getDecorView(), symbol)) {
            View cancel = row.findViewById(R.id.bt_cancel);
            Rect shown = new Rect();
            if (cancel != null && cancel.getGlobalVisibleRect(shown) && shown.width() == cancel.getWidth()) {
                return cancel;
            }
        }
        return null;
    }

    /**
     * The trade home (opened by its app link), once it shows the account's tabs and has kept the account number that
     * AppRouter.openOrder looks for (until then, a buy or sell opens the trade home instead of the order screen).
     */
    private static StockTradeActivity_ tradeHome() throws Exception {
        final StockTradeActivity_ home = route("/appfsk/stocktrading", StockTradeActivity_.class);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return home.findViewById(R.id.tabLayout).getVisibility() == View.VISIBLE && UserInfoPrefs.hasBondNo(home);
            }
        });
        return home;
    }

    /**
     * The order screen, real (0) or simulated (1), as a stock's buy (0) or sell (1) button opens it
     * (StockMarketPresenterImpl through AppRouter.openOrder).
     */
    private static OrderActivity_ openOrder(Activity from, int tradeType, String symbol, String name, int direction, String price) {
        new AppRouter().openOrder(from, tradeType, symbol, name, direction, price, direction);
        Intent order = next(from, OrderActivity_.class);
        assertNotNull("no order screen opened", order);
        return Robolectric.buildActivity(OrderActivity_.class, order).setup().get();
    }

    /** The intent that opens the screen, passing over the gesture lock that the sign-in may ask to set first. */
    private static Intent next(Activity from, Class<? extends Activity> screen) {
        Intent next = Start.follow(from, 10);
        while (next != null && !next.getComponent().getClassName().equals(screen.getName())) {
            next = Start.follow(from, 10);
        }
        return next;
    }

    /** The figure that the screen shows beside this label (the label's row holds the label, then its figure). */
    private static String beside(View screen, String label) {
        TextView caption = Start.shownText(screen, label);
        assertNotNull("no label " + label + " shown", caption);
        ViewGroup row = (ViewGroup) caption.getParent();
        return ((TextView) row.getChildAt(row.indexOfChild(caption) + 1)).getText().toString();
    }

    /** The number field of the order page whose hint starts so, once the hint (cash or shares held) has come. */
    private static EditText numberField(final OrderActivity_ order, final String hint) throws Exception {
        final EditText[] number = new EditText[1];
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (Fragment page : order.getSupportFragmentManager().getFragments()) {
                    EditText field = (EditText) page.getView().findViewById(R.id.et_number);
                    if (String.valueOf(field.getHint()).startsWith(hint)) {
                        number[0] = field;
                    }
                }
                return number[0] != null;
            }
        });
        return number[0];
    }

    /** The dialog on show that holds the view, once it has come. */
    private static Dialog dialogWith(final int id) throws Exception {
        final Dialog[] found = new Dialog[1];
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    if (dialog.isShowing() && dialog.findViewById(id) != null) {
                        found[0] = dialog;
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    @Test
    public void sellingMoreSharesThanHeldIsRefused() throws Exception {
        OrderActivity_ order = openOrder(tradeHome(), 0, "AAPL", "苹果", 1, "182.30");
        assertEquals("卖出", ((TabLayout) order.findViewById(R.id.tabLayout)).getTabAt(1).getText().toString());
        // the sell page shows the shares held once they have come
        EditText number = numberField(order, "输入数量(最多可卖50股)");
        Start.type(number, "80");
        Start.tap(order.findViewById(R.id.bt_trade));
        assertEquals("卖出数量不足", ShadowToast.getTextOfLatestToast());
        assertFalse(server.calls().toString().contains("stockOrder"));
    }

    @Test
    public void aConfirmedBuyOrderWithThePinFillsAndShowsInHoldingsAndHistory() throws Exception {
        final OrderActivity_ order = openOrder(tradeHome(), 0, "AAPL", "苹果", 0, "182.30");
        // the buy page caps the number by the cash free of the open buys (5600 at the latest 182.30) and offers the latest price
        Start.type(numberField(order, "输入数量(最多可买30股)"), "10");
        Start.tap(order.findViewById(R.id.bt_trade));
        Start.tap(dialogWith(R.id.bt_confirm).findViewById(R.id.bt_confirm));
        // the first try goes without the PIN; the refusal asks for it, and four digits send the order again
        Start.type(dialogWith(R.id.et_pin).findViewById(R.id.et_pin), "1357");
        TradeSucceedActivity_ result = Robolectric.buildActivity(TradeSucceedActivity_.class,
                next(order, TradeSucceedActivity_.class)).setup().get();
        JsonObject trade = server.store().userForToken(App.getInstance().getToken()).account.getAsJsonObject("stockTrade");
        JsonObject placed = trade.getAsJsonArray("history").get(0).getAsJsonObject();
        assertEquals("合同号:" + placed.get("order_id").getAsString(),
                ((TextView) result.findViewById(R.id.tv_id)).getText().toString());
        assertEquals(5600 - 1823, trade.getAsJsonArray("balance").get(0).getAsJsonObject().get("cash_buying_power").getAsDouble(), 0.01);
        // "check the order" goes back to the trade home, whose holdings show 60 shares and whose history shows the fill
        Start.tap(result.findViewById(R.id.bt_checkOrder));
        final StockTradeActivity_ home = Robolectric.buildActivity(StockTradeActivity_.class,
                next(result, StockTradeActivity_.class)).setup().get();
        final View screen = home.getWindow().getDecorView();
        Start.tap(((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(0).view);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Start.findText(screen, "AAPL") != null;
            }
        });
        View holding = Start.findText(screen, "AAPL");
        while (!(holding.getParent() instanceof RecyclerView)) {
            holding = (View) holding.getParent();
        }
        assertEquals("60", beside(holding, "数量"));
        Start.tap(((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(2).view);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Start.findText(screen, "182.30*10") != null;
            }
        });
    }

    @Test
    public void theSimulatedAccountShowsItsBalanceAndHoldingsAndTakesAnOrderWithoutPin() throws Exception {
        final SimStockTradeActivity_ sim = route("/appfsk/stocksimulatetrading", SimStockTradeActivity_.class);
        final View screen = sim.getWindow().getDecorView();
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "100660.00".equals(((TextView) sim.findViewById(R.id.tv_amount)).getText().toString())
                        && Start.findText(screen, "JD") != null;
            }
        });
        assertEquals("91600.00", beside(screen, "可用现金"));
        // JD at its quote (store-stock.json), as the stock's detail shows it and its buy button hands it on
        final OrderActivity_ order = openOrder(sim, 1, "JD", "京东", 0, "30.20");
        Start.type(numberField(order, "输入数量(最多可买3033股)"), "10");
        Start.tap(order.findViewById(R.id.bt_trade));
        Dialog confirm = dialogWith(R.id.bt_confirm);
        assertEquals("模拟买入", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        Start.tap(confirm.findViewById(R.id.bt_confirm));
        TradeSucceedActivity_ result = Robolectric.buildActivity(TradeSucceedActivity_.class,
                next(order, TradeSucceedActivity_.class)).setup().get();
        assertEquals("模拟交易委托单已发送", ((TextView) result.findViewById(R.id.tv_state)).getText().toString());
        JsonObject simTrade = server.store().userForToken(App.getInstance().getToken()).account.getAsJsonObject("simTrade");
        // filled at that one price of the symbol
        assertEquals("310", simTrade.getAsJsonArray("positions").get(0).getAsJsonObject().get("shares").getAsString());
        assertEquals(91600 - 302, simTrade.getAsJsonObject("balance").get("cash_buying_power").getAsDouble(), 0.01);
        assertFalse(server.calls().toString().contains("/trade/api/v1/stockOrder"));
    }

    @Test
    public void tradeLoginGetsTheTradeToken() throws Exception {
        final LoginActivity_ login = openTradeLogin();
        typeAndLogin(login, "Trade1234");
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(login.getString(R.string.stock_login_succeed), ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls().toString().contains("encrypt/publickey"));
    }

    @Test
    public void anEndedTradeLoginBringsTheTradeLoginBack() throws Exception {
        // the broker has ended the trade login (401005; 401012 and 401014 take the same branch of the code)
        server.store().userForToken(App.getInstance().getToken()).account.getAsJsonObject("stockTrade")
                .addProperty("loggedIn", false);
        StockTradeActivity_ home = route("/appfsk/stocktrading", StockTradeActivity_.class);
        assertEquals(LoginActivity_.class.getName(), next(home, LoginActivity_.class).getComponent().getClassName());
        assertEquals("交易登录已过期,请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongTradePasswordIsRefused() throws Exception {
        final LoginActivity_ login = openTradeLogin();
        typeAndLogin(login, "Wrong1234");
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.calls().toString().contains("userAuth") && ShadowToast.getTextOfLatestToast() != null;
            }
        });
        Start.idle(1);
        assertFalse(login.isFinishing());
        assertEquals("交易账号或密码错误", ShadowToast.getTextOfLatestToast());
    }
}
