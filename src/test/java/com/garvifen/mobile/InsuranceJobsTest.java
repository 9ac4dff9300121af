package com.garvifen.mobile;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.garvifen.mobile.insurance.activity.InsuranceDetailActivity_;
import com.garvifen.mobile.insurance.fragment.InsuranceFrag;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The insurance jobs, each opened where the program opens it (its route through util/PageRouter, or the screen that
 * starts it), against the stand-in backend (stubs/server, store-ins.json and InsuranceCalls).
 */
@RunWith(RobolectricTestRunner.class)
public class InsuranceJobsTest {

    private StubServer server;
    private App app;

    @Before
    public void pointHostsAtStandIn() {
        try {
            server = StubServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        app = (App) RuntimeEnvironment.getApplication();
        Start.pointHostsAt(server.baseUrl());
    }

    @After
    public void stopStandIn() {
        server.stop();
    }

    @Test
    public void listShowsTheProductsAndARowOpensItsDetail() throws Exception {
        final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new InsuranceFrag()).commitNow();
        waitForText(host.getWindow().getDecorView(), "安享年金保险（万能型）");
        ((View) Start.findText(host.getWindow().getDecorView(), "安享年金保险（万能型）").getParent()).performClick();
        Intent row = shadowOf(host).getNextStartedActivity();
        assertEquals(InsuranceDetailActivity_.class.getName(), row.getComponent().getClassName());

        // The route /insuranceDetail/{id} opens the same screen for that product.
        PageRouter.routePage(app, "https://m.garvifen.example/insuranceDetail/101", false);
        Intent routed = shadowOf(app).getNextStartedActivity();
        assertEquals(InsuranceDetailActivity_.class.getName(), routed.getComponent().getClassName());
        final InsuranceDetailActivity_ detail = Robolectric.buildActivity(InsuranceDetailActivity_.class, routed).setup().get();
        waitForText(detail.getWindow().getDecorView(), "5.20%");
        assertNotNull(Start.findText(detail.getWindow().getDecorView(), "5年"));
        assertEquals("立即购买", ((android.widget.TextView) detail.findViewById(R.id.renGou)).getText().toString());
    }

    private static void waitForText(final View root, final String text) throws Exception {
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Start.findText(root, text) != null;
            }
        });
    }
}
