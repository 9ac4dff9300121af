package com.garvifen.mobile.gblficc.account;

import android.content.Context;

import com.garvifen.framework.network.ServiceFactory;
import com.garvifen.framework.util.Logger;
import com.garvifen.mobile.gblficc.api.GblTradeApi;
import com.garvifen.mobile.gblficc.api.HostType;
import com.garvifen.mobile.gblficc.util.FileUtils;

import rx.schedulers.Schedulers;

public class RegisterPresenter extends RegisterContract.Presenter {

    Context context;

    GblTradeApi api;

    /**
     * The context is kept for FileUtils.saveFile. The API is built against the HostType.GBL host.
     */
    public RegisterPresenter(Context context) {
        this.context = context;
        this.api = ServiceFactory.createService(HostType.GBL, GblTradeApi.class);
    }

    @Override
    void loadBundle(final String moduleName, String version) {
        subscribe(api.getRegFile(moduleName, version)
                .b(Schedulers.io())
                .a(rx.a.b.a_2.a())
                .a(new rx.c.b_2<String>() {
                    @Override
                    public void a(String s) {
                        Logger.logVerbose("UpdateWeexPresenter", "doOnNext:" + Thread.currentThread().getName());
                        // Each fetched string is written under moduleName as bytes in the platform
                        // default charset. This replaces the local copy that RegisterActivity
                        // prefers over assets.
                        FileUtils.saveFile(moduleName, s.getBytes(), context);
                    }
                })
                .b(Schedulers.io()), new rx.h<String>() {
            @Override
            public void b() {
            }

            @Override
            public void a(Throwable e) {

            }

            @Override
            public void a(String s) {
            }
        });
    }

}
