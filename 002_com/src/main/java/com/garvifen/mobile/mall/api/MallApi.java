package com.garvifen.mobile.mall.api;

import com.garvifen.event.HostConfig;
import com.garvifen.framework.lib.network.Retrofit2Host;
import com.garvifen.framework.lib.util.AppContext;
import com.garvifen.mobile.mall.datamodel.MyMallDataModel;
import com.garvifen.mobile.mall.model.IntegralCalanderAllDataModel;
import com.garvifen.mobile.mall.model.IntegralOrdersAllDataModel;
import com.garvifen.mobile.mall.model.MallAttontionAllDataModel;
import com.garvifen.mobile.mall.model.MallBuyAllDataModel;
import com.garvifen.mobile.mall.model.MallGiftShopHeaderDataModelResult;
import com.garvifen.mobile.mall.model.MallGoodSummeryDataModelResult;
import com.garvifen.mobile.mall.model.MallHomeDataModel;
import com.garvifen.mobile.mall.model.MallUserInfo;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The points mall's calls, on the host's mall back end (its host setting).
 */
public interface MallApi {

    enum MallHost implements Retrofit2Host {
        MALL {
            @Override
            public String getHost() {
                return HostConfig.getInstance(AppContext.getInstance().getContext()).getBackEndMallUrl();
            }
        }
    }

    @GET("mall/home")
    Observable<MallHomeDataModel> getHome();

    @GET("mall/user/points")
    Observable<MallUserInfo> getUserInfo();

    @GET("mall/my")
    Observable<MyMallDataModel> getMyMall();

    @GET("mall/shop/header")
    Observable<MallGiftShopHeaderDataModelResult> getShopHeader(@Query("type") String type);

    @GET("mall/goods")
    Observable<MallGoodSummeryDataModelResult> getGoods(@Query("cid1") String cid1, @Query("sort") String sort,
                                                        @Query("page") int page, @Query("size") int size);

    @GET("mall/buy/list")
    Observable<MallBuyAllDataModel> getCanBuyList(@Query("page") int page, @Query("size") int size);

    @GET("mall/orders")
    Observable<IntegralOrdersAllDataModel> getOrders(@Query("page") int page, @Query("size") int size,
                                                     @Query("status") int status);

    @GET("mall/attontion/list")
    Observable<MallAttontionAllDataModel> getFavorites(@Query("page") int page, @Query("size") int size);

    @POST("mall/attontion/cancel")
    Observable<MallAttontionAllDataModel> cancelFavorite(@Query("productId") String productId);

    @GET("mall/points/details")
    Observable<IntegralCalanderAllDataModel> getPointDetails(@Query("page") int page, @Query("size") int size);

    // the same calls as the host's (001) mall screens read them

    @GET("mall/points/details")
    Observable<com.garvifen.mobile.mall.datamodel.IntegralCalanderAllDataModel> getPointDetailPage(
            @Query("page") int page, @Query("size") int size);

    @GET("mall/orders")
    Observable<com.garvifen.mobile.mall.datamodel.IntegralOrdersAllDataModel> getOrderPage(
            @Query("page") int page, @Query("size") int size, @Query("status") String status);

    @GET("mall/buy/list")
    Observable<com.garvifen.mobile.mall.datamodel.MallBuyAllDataModel> getCanBuyPage(
            @Query("page") int page, @Query("size") int size);

    @GET("mall/shop/header")
    Observable<com.garvifen.mobile.mall.datamodel.MallGiftShopHeaderDataModelResult> getShopHeaderData(
            @Query("type") String type);

    @GET("mall/goods")
    Observable<com.garvifen.mobile.mall.datamodel.MallGoodSummeryDataModelResult> getGoodsPage(
            @Query("cid1") String cid1, @Query("sort") String sort, @Query("page") int page, @Query("size") int size);

    @GET("mall/attontion/list")
    Observable<com.garvifen.mobile.mall.datamodel.MallAttontionAllDataModel> getFavoritePage(
            @Query("page") int page, @Query("size") int size);
}
