package com.garvifen.mobile.manager;

import android.content.Context;

import com.android.volley.VolleyError;
import com.garvifen.base.model.IDataModel;
import com.garvifen.framework.lib.network.APIServiceFactory;
import com.garvifen.mobile.App;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.datamodel.DMUserLevel;
import com.garvifen.mobile.mall.api.MallApi;
import com.garvifen.mobile.mall.datamodel.MyMallDataModel;

import retrofit2.adapter.rxjava.HttpException;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The points mall's requests for the host's mall screens: the mall calls on the mall back end
 * (MallApi), the member level through FundManager; each answer goes to the screen's listener.
 */
public class MallDataManager {

    private static MallDataManager instance;

    private final Context context;

    private final MallApi api = APIServiceFactory.createAPIService(MallApi.MallHost.MALL, MallApi.class);

    private MallDataManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static MallDataManager getInstance() {
        return getInstance(App.getInstance());
    }

    public static synchronized MallDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new MallDataManager(context);
        }
        return instance;
    }

    public void requestMyMall(AopResponseListener<MyMallDataModel> listener) {
        deliver(api.getMyMall(), listener);
    }

    public void requestUserLevel(AopResponseListener<DMUserLevel> listener) {
        FundManager.getInstance(context).getUserLevel(listener);
    }

    /**
     * A 401 from the back end is "not signed in"; other failures go to the listener as errors.
     */
    private <T extends IDataModel> void deliver(Observable<T> call, final AopResponseListener<T> listener) {
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<T>() {
            @Override
            public void call(T response) {
                listener.onResponse(response);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
                if (error instanceof HttpException && ((HttpException) error).code() == 401) {
                    listener.onUserNotLogin();
                } else {
                    listener.onErrorResponse(new VolleyError(error));
                }
            }
        });
    }
}
