package com.garvifen.mobile;

import android.os.Looper;

import com.garvifen.event.request.GlobleCountRequest;
import com.garvifen.event.response.GlobalCountResponse;
import com.garvifen.framework.business.RxTransformers;
import com.garvifen.framework.lib.network.ServiceFactory;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.server.RestServer_;
import com.garvifen.mobile.ums.domain.api.HostApi;
import com.garvifen.mobile.util.EndpointType;
import com.garvifen.model.GlobleCountResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import de.greenrobot.event.EventBus;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's three request paths each send a real request to the stand-in backend (stubs/server)
 * and hand back the model parsed from its reply: EventBus through RestServer and ApiClient, Volley
 * through FundManager, and Retrofit through ServiceFactory.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestPathsTest {

    private StubServer server;

    @Before
    public void pointHostsAtStandIn() throws Exception {
        server = Start.standIn();
    }

    @After
    public void stopStandIn() throws Exception {
        Start.stop(server);
    }

    /** Receives RestServer's reply on EventBus (EventBus 2 calls a public onEvent by its parameter type). */
    public static class GlobalCountSubscriber {
        final AtomicReference<GlobalCountResponse> reply = new AtomicReference<>();

        public void onEvent(GlobalCountResponse response) {
            reply.set(response);
        }
    }

    @Test
    public void eventBusRequestIsAnsweredByRestServer() throws Exception {
        ServiceController<RestServer_> restServer = Robolectric.buildService(RestServer_.class).create();
        GlobalCountSubscriber subscriber = new GlobalCountSubscriber();
        EventBus.getDefault().register(subscriber);
        try {
            EventBus.getDefault().post(new GlobleCountRequest(RuntimeEnvironment.getApplication()));
            waitFor(subscriber.reply);
        } finally {
            EventBus.getDefault().unregister(subscriber);
            restServer.destroy();
        }
        assertTrue(subscriber.reply.get().result.success);
        GlobleCountResult count = (GlobleCountResult) subscriber.reply.get().result.data;
        assertEquals(1286000, count.getData().getUserCount());
        assertEquals(5320000000.0, count.getData().getTurnover().getTotal(), 0.001);
        assertTrue(called("/statistics/v2/globle/count"));
    }

    @Test
    public void volleyRequestIsAnsweredThroughFundManager() throws Exception {
        final AtomicReference<GlobleCountResult> reply = new AtomicReference<>();
        FundManager.getInstance().getGlobleCount(new AopResponseListener<GlobleCountResult>() {
            @Override
            public void onSuccess(GlobleCountResult data, boolean errorDetected) {
                reply.set(data);
            }
        });
        waitFor(reply);
        assertEquals(1520, reply.get().getData().getBidDays());
        assertEquals(268000000.0, reply.get().getData().getProfit().getTotal(), 0.001);
    }

    @Test
    public void retrofitRequestIsAnsweredThroughServiceFactory() {
        HostApi hostApi = ServiceFactory.createService(EndpointType.UPDATE, HostApi.class);
        List<String> hosts = hostApi.getHostList()
                .compose(RxTransformers.<List<String>>unwrapResponse())
                .toBlocking().first();
        assertEquals(Arrays.asList("www.lender.example", "m.lender.example", "appi.lender.example"), hosts);
        assertTrue(called("/v1/system/fixed/host/list"));
    }

    private boolean called(String path) {
        for (String call : server.calls()) {
            if (call.contains(path)) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper until the reply is there (replies arrive on background threads). */
    private static void waitFor(AtomicReference<?> reply) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (reply.get() == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the stand-in's reply");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
