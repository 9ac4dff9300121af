/*
 * Builds and uploads a host-resolution report: report fetches a host list from the UPDATE
 * endpoint, resolves each host with the system resolver, pairs the result with the client IP from
 * a second request, serializes it to JSON and posts it as a form field to the UMS endpoint. The
 * chain runs on the io scheduler and delivers on the Android main thread, where only the response
 * message or error message is logged. Each call creates its own services and one subscription and
 * returns nothing to the caller.
 */
package com.garvifen.mobile.ums.domain;

import com.garvifen.baselayer.log.Logger2;
import com.garvifen.framework.business.RxTransformers;
import com.garvifen.framework.lib.network.ServiceFactory;
import com.garvifen.framework.lib.util.DeviceInfo2;
import com.garvifen.mobile.App;
import com.garvifen.mobile.ums.domain.api.HostApi;
import com.garvifen.mobile.ums.domain.api.UmsApi;
import com.garvifen.mobile.ums.domain.model.DomainReportBody;
import com.garvifen.mobile.ums.domain.model.DomainReportResponse;
import com.garvifen.mobile.ums.domain.model.DomainResult;
import com.garvifen.mobile.util.EndpointType;
import com.garvifen.mobile.util.common.JsonUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class DomainReporter {
    /**
     * Sent as the platform field of every report.
     */
    private static final String platformName = "android";

    public static void report() {
        final HostApi hostApi = ServiceFactory.createService(EndpointType.UPDATE, HostApi.class);
        final UmsApi umsApi = ServiceFactory.createService(EndpointType.UMS, UmsApi.class);

        // unwrapResponse yields the host list, and the map then runs blocking DNS lookups, which
        // is why the chain subscribes on the io scheduler.
        Observable<DomainReportBody> hostsObservable = hostApi.getHostList()
                .compose(RxTransformers.<List<String>>unwrapResponse())
                .map(new Func1<List<String>, DomainReportBody>() {
                    @Override
                    public DomainReportBody call(List<String> hosts) {
                        DomainReportBody domain = new DomainReportBody();
                        domain.setDeviceId(DeviceInfo2.getDeviceId(App.getInstance()));
                        domain.setPlatform(platformName);
                        domain.setOperator(DeviceInfo2.getOperator(App.getInstance()));
                        domain.setDomainList(resolveHosts(hosts));

                        return domain;
                    }
                });

        // zip waits for both the resolved body and the client IP and emits one body carrying both;
        // if either request fails, the chain goes straight to onError.
        Observable.zip(
                hostsObservable,
                hostApi.getClientIp(),
                new Func2<DomainReportBody, String, DomainReportBody>() {
                    @Override
                    public DomainReportBody call(DomainReportBody domain, String userIp) {
                        domain.setUserIp(userIp);
                        return domain;
                    }
                }
        ).map(new Func1<DomainReportBody, String>() {
            @Override
            public String call(DomainReportBody domain) {
                String content = JsonUtils.toJson(domain);
                Logger2.debug(content);
                return content;
            }
        }).flatMap(new Func1<String, Observable<DomainReportResponse>>() {
            @Override
            public Observable<DomainReportResponse> call(String content) {
                return umsApi.postDomainData(content);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DomainReportResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure in the chain ends here and is logged by message only, with
                        // no retry.
                        Logger2.error(e.getMessage());
                    }

                    @Override
                    public void onNext(DomainReportResponse domainReportResponse) {
                        handleResponse(domainReportResponse);
                    }

                    public void handleResponse(DomainReportResponse response) {
                        Logger2.debug(response.message);
                    }
                });
    }

    /**
     * Resolves hosts in input order; a host that fails to resolve still gets an entry with the
     * resolver's error message instead of addresses, so the output has one entry per input host.
     */
    private static List<DomainResult> resolveHosts(List<String> hosts) {
        List<DomainResult> results = new ArrayList<DomainResult>();
        for (String host : hosts) {
            DomainResult result = new DomainResult();
            result.setName(host);
            long startTime = System.currentTimeMillis();
            result.setDateTime(startTime);
            try {
                String host2IP = InetAddress.getByName(host).getHostAddress();
                List<String> ips = new ArrayList<String>();
                ips.add(host2IP);
                result.setServerIps(ips);
            } catch (UnknownHostException e) {
                result.setError(e.getMessage());
            }
            // Recorded for success and failure alike, e.g. a start at 1000 ms and an end at 1042
            // ms stores 42.
            result.setTimeUsed(System.currentTimeMillis() - startTime);
            results.add(result);
        }

        return results;
    }
}
