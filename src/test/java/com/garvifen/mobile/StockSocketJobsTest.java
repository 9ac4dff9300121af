package com.garvifen.mobile;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.garvifen.mobile.act.impl.Login_;
import com.garvifen.mobile.act.impl.ReviseGesture_;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.model.client.BinderPool;
import com.garvifen.model.client.SessionHelper;
import com.garvifen.model.service.BinderPoolService;
import com.garvifen.model.service.StockSocket;
import com.garvifen.model.service.TradeSocket;
import com.garvifen.phoenix.PhoenixApp;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.router.AppRouter;
import com.garvifen.phoenix.views.activities.market.StockMarketActivity_;
import com.garvifen.phoenix.views.activities.trade.OrderActivity_;
import com.garvifen.phoenix.views.activities.trade.StockTradeActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import io.socket.client.IO;
import io.socket.client.Socket;
import okhttp3.OkHttpClient;
import server.StockSocketServer;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * US stocks (003 phoenix), the sockets: the quote socket (model/service/StockSocket) and the trade socket
 * (model/service/TradeSocket) reach the stand-in's socket.io servers (stubs/server/StockSocketServer) through the
 * socket client's own setting, the HTTP client it uses; the app's socket hosts stay as written.
 */
@RunWith(RobolectricTestRunner.class)
public class StockSocketJobsTest {

    private StubServer server;
    private StockSocketServer sockets;

    @Before
    public void startStandIn() throws Exception {
        server = Start.standIn();
        sockets = StockSocketServer.start();
    }

    @After
    public void stopStandIn() throws Exception {
        closeSockets();
        sockets.stop();
        Start.stop(server);
    }

    /**
     * Points socket.io-client at the stand-in's servers, and binds the part's BinderPoolService as the program does
     * (PhoenixApp's stock data registration, with the signed-in user's token). The pool and the two sockets are
     * process-wide singletons bound to an earlier test's Application: they are made again for this test.
     */
    private void connectSockets() throws Exception {
        OkHttpClient client = sockets.client();
        IO.setDefaultOkHttpWebSocketFactory(client);
        IO.setDefaultOkHttpCallFactory(client);
        closeSockets();
        set(BinderPool.class, "instance", null);
        Context app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, BinderPoolService.class).putExtra("token", SessionHelper.getAccessToken(app));
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, BinderPoolService.class),
                Robolectric.buildService(BinderPoolService.class, bind).create().get().onBind(bind));
        shadowOf(RuntimeEnvironment.getApplication()).setBindServiceCallsOnServiceConnectedDirectly(true);
        Method connect = PhoenixApp.class.getDeclaredMethod("connectStockData", Context.class);
        connect.setAccessible(true);
        connect.invoke(null, app);
    }

    private static void closeSockets() throws Exception {
        for (Class<?> type : new Class<?>[]{StockSocket.class, TradeSocket.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            Object service = instance.get(null);
            if (service != null) {
                Field socket = type.getDeclaredField("socket");
                socket.setAccessible(true);
                ((Socket) socket.get(service)).close();
                instance.set(null, null);
            }
        }
    }

    private static void set(Class<?> type, String staticField, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(staticField);
        field.setAccessible(true);
        field.set(null, value);
    }

    @Test
    public void pushedTickUpdatesTheStockDetailPrice() throws Exception {
        connectSockets();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new AppRouter().openStockMarket(caller, "AAPL", "苹果", 1);
        final StockMarketActivity_ detail = Robolectric.buildActivity(StockMarketActivity_.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        waitForSubscribers("AAPL", 1);
        Start.waitForText(detail, "$182.30"); // the quote first, then the push moves it on
        sockets.quote("AAPL", 190.25f, 182.30f);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) detail.findViewById(R.id.tv_price)).getText().toString().equals("$190.25");
            }
        });
    }

    /** The stock detail left for a moment (paused) and shown again takes up its quote's pushes again. */
    @Test
    public void aStockDetailShownAgainStillTakesPushedTicks() throws Exception {
        connectSockets();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new AppRouter().openStockMarket(caller, "AAPL", "苹果", 1);
        ActivityController<StockMarketActivity_> shown = Robolectric.buildActivity(StockMarketActivity_.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        final StockMarketActivity_ detail = shown.get();
        Start.waitForText(detail, "$182.30");
        waitForSubscribers("AAPL", 1);
        shown.pause();
        waitForSubscribers("AAPL", 0);
        shown.resume();
        waitForSubscribers("AAPL", 1);
        sockets.quote("AAPL", 190.25f, 182.30f);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) detail.findViewById(R.id.tv_price)).getText().toString().equals("$190.25");
            }
        });
    }

    /**
     * A signed-out user taps buy on a stock: the host's Login (from 123) signs in, saves the brokerage account number
     * it is given and, past the gesture set-up, opens the order screen, which subscribes to the account's trades. An
     * order that fills then reloads the trade home's cash balance.
     */
    @Test
    public void filledOrderUpdatesTheTradeHome() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new AppRouter().openStockMarket(caller, "BABA", "阿里巴巴", 1);
        final StockMarketActivity_ detail = open(StockMarketActivity_.class, caller);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !"--".equals(detail.getPrice());
            }
        });
        Start.tap(detail.findViewById(R.id.bt_buy));
        Login_ login = open(Login_.class, detail);
        Start.type(login.findViewById(R.id.mobile), Start.MOBILE);
        Start.type(login.findViewById(R.id.password), Start.PASSWORD);
        Start.tap(login.findViewById(R.id.login));
        ReviseGesture_ gesture = open(ReviseGesture_.class, login);
        gesture.gestureCode("0125");
        gesture.gestureCode("0125");
        connectSockets();
        open(OrderActivity_.class, gesture);
        waitForSubscribers("trade:80001", 1);
        Start.installParts("stock_installed");
        PageRouter.routePage(RuntimeEnvironment.getApplication(), "https://m.garvifen.example/appfsk/stocktrading", false);
        final TextView cash = (TextView) open(StockTradeActivity_.class, caller).findViewById(R.id.tv_cashBalance);
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "20000.00".equals(cash.getText().toString());
            }
        });
        sockets.fill(server.store().userForToken(App.getInstance().getToken()), "E1001");
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "11500.00".equals(cash.getText().toString());
            }
        });
    }

    /** Waits until the stand-in's socket server counts that many subscribers to the room. */
    private void waitForSubscribers(final String room, final int count) throws Exception {
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return sockets.subscribers(room) == count;
            }
        });
    }

    /** Builds the next screen that was opened, which must be of the given class. */
    private static <T extends Activity> T open(Class<T> screen, Activity from) {
        Intent next = Start.follow(from, 20);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }
}
