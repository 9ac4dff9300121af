package com.garvifen.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvifen.mobile.util.PageRouter;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.router.AppRouter;
import com.garvifen.phoenix.views.activities.trade.LoginActivity_;
import com.garvifen.phoenix.views.activities.trade.OrderActivity_;
import com.garvifen.phoenix.views.activities.trade.StockTradeActivity_;
import com.garvifen.phoenix.views.widgets.AccountInfoItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import server.StubServer;

import static org.junit.Assert.assertEquals;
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

    /** The trade login as AppRouter opens it (from the trade home or an expired trade token). */
    private LoginActivity_ openTradeLogin() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new AppRouter().openLoginScreen(caller, 0);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(LoginActivity_.class, intent).setup().get();
    }

    private void typeAndLogin(LoginActivity_ login, String password) {
        ((AccountInfoItemView) login.findViewById(R.id.et_account)).setEditText("ft80001");
        ((AccountInfoItemView) login.findViewById(R.id.et_password)).setEditText(password);
        ((AccountInfoItemView) login.findViewById(R.id.et_pin)).setEditText("1357");
        login.findViewById(R.id.bt_login).performClick();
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
        assertEquals("20000.00", ((TextView) home.findViewById(R.id.tv_usableCash)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tabLayout).getVisibility());
    }

    @Test
    public void cancellingAnOpenOrderTakesItOffTheOrdersTab() throws Exception {
        final StockTradeActivity_ home = route("/appfsk/stocktrading", StockTradeActivity_.class);
        final View screen = home.getWindow().getDecorView();
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return home.findViewById(R.id.tabLayout).getVisibility() == View.VISIBLE;
            }
        });
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Start.findText(screen, "BABA") != null;
            }
        });
        View row = Start.findText(screen, "BABA");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.bt_cancel).performClick();
        Start.idle(1);
        for (Dialog dialog : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (dialog.isShowing() && dialog.findViewById(R.id.bt_confirm) != null) {
                dialog.findViewById(R.id.bt_confirm).performClick();
            }
        }
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Start.findText(screen, "BABA") == null;
            }
        });
        assertEquals("撤单成功", ShadowToast.getTextOfLatestToast());
        assertFalse(server.store().userForToken(App.getInstance().getToken()).account.toString().contains("E1001"));
        assertTrue(Start.findText(screen, "JD") != null);
    }

    @Test
    public void sellingMoreSharesThanHeldIsRefused() throws Exception {
        final StockTradeActivity_ home = route("/appfsk/stocktrading", StockTradeActivity_.class);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return home.findViewById(R.id.tabLayout).getVisibility() == View.VISIBLE;
            }
        });
        // the sell button of a stock (StockMarketActivity) opens the order screen through AppRouter.openOrder
        new AppRouter().openOrder(home, 0, "AAPL", "苹果", 1, "182.30", 1);
        final OrderActivity_ order = Robolectric.buildActivity(OrderActivity_.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // the sell page shows the shares held once they have come
        final EditText[] number = new EditText[1];
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (Fragment page : order.getSupportFragmentManager().getFragments()) {
                    EditText field = (EditText) page.getView().findViewById(R.id.et_number);
                    if ("输入数量(最多可卖50股)".contentEquals(String.valueOf(field.getHint()))) {
                        number[0] = field;
                    }
                }
                return number[0] != null;
            }
        });
        number[0].setText("80");
        order.findViewById(R.id.bt_trade).performClick();
        assertEquals("卖出数量不足", ShadowToast.getTextOfLatestToast());
        assertFalse(server.calls().toString().contains("stockOrder"));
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
