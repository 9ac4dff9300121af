/*
 * Fetches the balance from the trade service and passes each result to the view's
 * renderBalanceView. It also stores a flag for whether the balance is visible in private shared
 * preferences, apart from the loaded data. Both preference methods use the same "trade_sp" file
 * and "eye_status" key, so isBalanceVisible reads back what setBalanceVisible last wrote.
 */
package com.garvifen.mobile.gblficc.finance;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvifen.framework.business.NetSubscriber;
import com.garvifen.framework.network.ServiceFactory;
import com.garvifen.mobile.gblficc.api.GblTradeApi;
import com.garvifen.mobile.gblficc.api.HostType;
import com.garvifen.mobile.gblficc.bean.BalanceBean;

class BalancePresenterImpl extends BalanceContract.BalancePresenter {
    private GblTradeApi service;
    private Context context;

    public BalancePresenterImpl(Context context) {
        this.context = context;
        service = ServiceFactory.createService(HostType.GBL, GblTradeApi.class);
    }

    @Override
    public void loadBalance() {
        // Only onNext is overridden, and each BalanceBean it receives goes straight to
        // renderBalanceView.
        subscribe(service.getBalance(), new NetSubscriber<BalanceBean>(getView()) {

            @Override
            public void onNext(BalanceBean data) {
                getView().renderBalanceView(data);
            }
        });
    }

    @Override
    public void setBalanceVisible(boolean flag) {
        SharedPreferences sp = context.getSharedPreferences("trade_sp", Context.MODE_PRIVATE);
        // commit() writes synchronously, and its boolean result is ignored.
        sp.edit().putBoolean("eye_status", flag).commit();
    }

    @Override
    public boolean isBalanceVisible() {
        SharedPreferences sp = context.getSharedPreferences("trade_sp", Context.MODE_PRIVATE);
        // Defaults to true, so the balance is shown until the user first sets the flag.
        return sp.getBoolean("eye_status", true);
    }
}
