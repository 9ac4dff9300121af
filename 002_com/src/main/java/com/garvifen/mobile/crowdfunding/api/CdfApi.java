package com.garvifen.mobile.crowdfunding.api;

import com.garvifen.framework.business.ApiResponse;
import com.garvifen.mobile.crowdfunding.model.Agreement;
import com.garvifen.mobile.crowdfunding.model.Bonus;
import com.garvifen.mobile.crowdfunding.model.FundingInvesetExts;
import com.garvifen.mobile.crowdfunding.model.FundingLike;
import com.garvifen.mobile.crowdfunding.model.FundingLikeCount;
import com.garvifen.mobile.crowdfunding.model.FundingProjectDetail;
import com.garvifen.mobile.crowdfunding.model.FundingProjectExt;
import com.garvifen.mobile.crowdfunding.model.FundingRecommen;
import com.garvifen.mobile.crowdfunding.model.FundingReward;
import com.garvifen.mobile.crowdfunding.model.FundingXHJ;
import com.garvifen.mobile.crowdfunding.model.Order;
import com.garvifen.mobile.crowdfunding.model.ProjectFavoritesExt;
import com.garvifen.mobile.crowdfunding.model.TenderPrepare;
import com.garvifen.mobile.crowdfunding.model.UserFund;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.DMRSchool;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.DMRXhjSchoolRankList;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.DMRXiaohjPublishInfo;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.DMRXiaohjUploadInfo;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.VMRXiaohjPublishInfo;
import com.garvifen.model.BaseModel;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The crowdfunding, little painter and dividend calls (CdfHost names their hosts). Calls whose presenter unwraps the
 * reply get the {success, data} envelope (ApiResponse); the others are parsed as the model itself.
 */
public interface CdfApi {

    @GET("zc/project")
    Observable<FundingProjectDetail> getDetails(@Query("projectId") String projectId);

    @GET("zc/urewards")
    Observable<ApiResponse<BaseModel>> getUrewards(@Query("projectId") String projectId);

    @POST("zc/marklike")
    Observable<FundingLike> getMarkLike(@Query("projectId") String projectId);

    @POST("zc/unmarklike")
    Observable<FundingLike> getUnmarkLike(@Query("projectId") String projectId);

    @POST("zc/markfavorite")
    Observable<FundingLike> getMarkFavorite(@Query("projectId") String projectId);

    @POST("zc/unmarkfavorite")
    Observable<FundingLike> getUnmarkFavorite(@Query("projectId") String projectId);

    @GET("zc/favoritecount")
    Observable<FundingLikeCount> getFavoriteNumber(@Query("projectId") String projectId);

    @GET("zc/likecount")
    Observable<FundingLikeCount> getLikeNumber(@Query("projectId") String projectId);

    @GET("zc/isfavorite")
    Observable<FundingLike> getIsFavorite(@Query("projectId") String projectId);

    @GET("zc/islike")
    Observable<FundingLike> getIsLike(@Query("projectId") String projectId);

    @GET("zc/recommend")
    Observable<FundingRecommen> getrecommend(@Query("projectId") String projectId);

    @GET("zc/reward/relate")
    Observable<TenderPrepare> getRewardRelateRequest(@Query("rewardId") String rewardId);

    @GET("zc/user/fund")
    Observable<UserFund> getFundRequest();

    @GET("zc/upayment/agreement")
    Observable<Agreement> getUpaymentAgreementRequest();

    @FormUrlEncoded
    @POST("zc/order")
    Observable<CrowdModel<Order>> getOrderDetailRequest(@Field("projectId") String projectId, @Field("realName") String realName,
            @Field("contact") String contact, @Field("email") String email, @Field("rewardId") String rewardId,
            @Field("detail") String detail, @Field("description") String description,
            @Field("needInvoice") boolean needInvoice, @Field("shippingAddressId") String shippingAddressId, @Field("fee") double fee);

    @FormUrlEncoded
    @POST("zc/tender/nopwd")
    Observable<CrowdModel> getNoPwdCrowdfunding(@Field("projectId") String projectId, @Field("investId") String investId);

    @FormUrlEncoded
    @POST("zc/experience")
    Observable<ApiResponse<Object>> getExperience(@Field("projectId") String projectId, @Field("rewardId") String rewardId);

    @GET("zc/my/invests")
    Observable<FundingInvesetExts> getFundingRecord(@Query("status") String[] status, @Query("page") int page, @Query("size") int size);

    @GET("zc/reward/contract")
    Observable<ApiResponse<FundingInvesetExts>> getReadReward(@Query("type") String type, @Query("investId") String investId,
            @Query("zoneId") String zoneId);

    @POST("zc/reward/confirm")
    Observable<ApiResponse<FundingReward>> getReward(@Query("investId") String investId);

    @GET("zc/my/favorites")
    Observable<ProjectFavoritesExt> getListByUser(@Query("page") int page, @Query("size") int size);

    @GET("zc/painter")
    Observable<List<FundingProjectExt>> getPainter(@Query("id") String id, @Query("num") String num, @Query("projectId") String projectId);

    @GET("xhj/banner")
    Observable<List<FundingXHJ>> getXHJBanner();

    @GET("xhj/publish/status")
    Observable<ApiResponse<List<VMRXiaohjPublishInfo>>> requestPublishStatus(@Query("version") String version);

    @GET("xhj/school/rank")
    Observable<DMRXhjSchoolRankList> requestSchoolRankList(@Query("type") String type, @Query("page") int page, @Query("size") int size);

    @GET("xhj/zone/school")
    Observable<DMRSchool> requestForZoneSchool();

    @GET("xhj/work")
    Observable<DMRXiaohjUploadInfo> requestWorkDetail(@Query("projectId") String projectId);

    @GET("xhj/charity/sale")
    Observable<DMRXiaohjPublishInfo> requestCharitySaleDetails();

    @GET("dividend/history")
    Observable<List<Bonus>> getDividendHistory(@Query("mobile") String mobile, @Query("page") int page,
            @Query("size") int size);
}
