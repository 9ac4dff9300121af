/*
 * Fetches the registration script bundle from the trade API and caches it on disk. loadBundle
 * requests the bundle on an IO thread. It writes the returned text to a file named after the
 * module as a side step, then switches to the main thread, where the subscriber takes no action.
 * RegisterActivity reads that same file name on its next onCreate, so the download only affects
 * later renders.
 */
package com.garvifen.mobile.gblficc.account;

import android.content.Context;

import com.garvifen.framework.network.ServiceFactory;
import com.garvifen.framework.util.Logger;
import com.garvifen.mobile.gblficc.api.GblTradeApi;
import com.garvifen.mobile.gblficc.api.HostType;
import com.garvifen.mobile.gblficc.util.FileUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RegisterPresenter extends RegisterContract.Presenter {

    Context context;

    GblTradeApi api;

    public RegisterPresenter(Context context) {
        this.context = context;
        // The API client is built once per presenter for the GBL host type.
        this.api = ServiceFactory.createService(HostType.GBL, GblTradeApi.class);
    }

    @Override
    void loadBundle(final String moduleName, String version) {
        // subscribe comes from the base presenter; the chain does not run until it is subscribed
        // there.
        subscribe(api.getRegFile(moduleName, version)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String bundle) {
                        Logger.logVerbose("UpdateWeexPresenter", "doOnNext:" + Thread.currentThread().getName());
                        // Runs on the IO thread before observeOn, so the file write happens off
                        // the main thread. It uses the same key that RegisterActivity passes to
                        // FileUtils.readFile.
                        FileUtils.saveFile(moduleName, bundle.getBytes(), context);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()), new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
            }
        });
    }

}
