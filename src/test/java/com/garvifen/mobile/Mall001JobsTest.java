package com.garvifen.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.garvifen.mobile.mall.activity.IntegralCalanderActivity_;
import com.garvifen.mobile.mall.activity.MallBuyActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.StubServer;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's own (001) points mall screens against the points mall stand-in (stubs/server/store-mall002.json, the
 * signed-in user's points, details and goods). Their rows are data-bound (mobile/databinding). My points
 * (MyMallActivity), which opens them, waits for the mall home in the build, so they are started by intent.
 */
@RunWith(RobolectricTestRunner.class)
public class Mall001JobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Start.standIn();
        Start.signIn();
    }

    @After
    public void tearDown() throws Exception {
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

    @Test
    public void pointsDetailRowsShowEarnedAndSpentPoints() throws Exception {
        Activity details = start(IntegralCalanderActivity_.class);
        waitForRow(details, "投资奖励积分");
        waitForRow(details, "-3,000");
    }

    @Test
    public void goodsThePointsCanBuyLeaveOutDearerOnes() throws Exception {
        Activity canBuy = start(MallBuyActivity_.class);
        waitForRow(canBuy, "蓝牙耳机");
        assertNull(rowWithText(canBuy, "旅行箱"));
    }
}
