package com.garvifen.mobile.manager;

import android.content.Context;

import com.android.volley.VolleyError;
import com.garvifen.base.model.IDataModel;
import com.garvifen.framework.lib.network.APIServiceFactory;
import com.garvifen.mobile.App;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.datamodel.DMUserLevel;
import com.garvifen.mobile.mall.api.MallApi;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.mobile.mall.datamodel.IntegralCalanderAllDataModel;
import com.garvifen.mobile.mall.datamodel.IntegralOrdersAllDataModel;
import com.garvifen.mobile.mall.datamodel.MallAttontionAllDataModel;
import com.garvifen.mobile.mall.datamodel.MallBuyAllDataModel;
import com.garvifen.mobile.mall.datamodel.MallGiftShopHeaderDataModelResult;
import com.garvifen.mobile.mall.datamodel.MallGoodSummeryDataModelResult;
import com.garvifen.mobile.mall.datamodel.MyMallDataModel;
import com.garvifen.mobile.mall.model.MallHomeDataModel;

import java.util.Map;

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


    private MallDataManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The mall back end at the host setting's mall host as it is now (the setting can change). */
    private static MallApi api() {
        return APIServiceFactory.createAPIService(MallApi.MallHost.MALL, MallApi.class);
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
        deliver(api().getMyMall(), listener);
    }

    public void requestMallHome(AopResponseListener<MallHomeDataModel> listener) {
        deliver(api().getHome(), listener);
    }

    public void requestGiftShopHeader(AopResponseListener<MallGiftShopHeaderDataModelResult> listener) {
        deliver(api().getShopHeaderData("gift"), listener);
    }

    public void requestBoonHeader(AopResponseListener<MallGiftShopHeaderDataModelResult> listener) {
        deliver(api().getShopHeaderData("boon"), listener);
    }

    /** A page of one category's goods ("cid1") in the order the screen's tab asks ("psort"). */
    public void requestGoodsSummeryList(AopResponseListener<MallGoodSummeryDataModelResult> listener, PagingParams params) {
        Map<String, String> query = params.getParams();
        deliver(api().getGoodsPage(query.get("cid1"), query.get("psort"), params.getPage(), params.getPageSize()), listener);
    }

    public void requestIntegralCalander(AopResponseListener<IntegralCalanderAllDataModel> listener, PagingParams params) {
        deliver(api().getPointDetailPage(params.getPage(), params.getPageSize()), listener);
    }

    /** The orders of one status ("orderStatus"), or all (-1) where the screen puts none. */
    public void requestIntegralOrders(AopResponseListener<IntegralOrdersAllDataModel> listener, PagingParams params) {
        String status = params.getParams().get("orderStatus");
        deliver(api().getOrderPage(params.getPage(), params.getPageSize(), status == null ? "-1" : status), listener);
    }

    public void requestCanBuyList(AopResponseListener<MallBuyAllDataModel> listener, PagingParams params) {
        deliver(api().getCanBuyPage(params.getPage(), params.getPageSize()), listener);
    }

    public void requestAttentionList(AopResponseListener<MallAttontionAllDataModel> listener, PagingParams params) {
        deliver(api().getFavoritePage(params.getPage(), params.getPageSize()), listener);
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
