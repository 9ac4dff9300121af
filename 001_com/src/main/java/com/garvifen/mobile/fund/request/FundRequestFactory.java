/*
 * Static builders for the fund module's network requests, each creating a VolleyRequestParam bound
 * to the application instance and setting a method code, a service or host type and an API
 * version. All but the insurance builder also name the data-model class the response is parsed
 * into, and the paged list builders attach the caller's PagingParams. Only createInsuranceRequest
 * takes a response listener and returns the result of build(). The other builders return the
 * configured param without calling build, so whatever remains is up to the caller.
 */
package com.garvifen.mobile.fund.request;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.fund.datamodel.DMRfundDetail;
import com.garvifen.mobile.fund.datamodel.DMRfundResetPwdCaptcha;
import com.garvifen.mobile.fund.datamodel.DMRfundStrategyRedeemPreview;
import com.garvifen.mobile.fund.datamodel.DMRhistoryDividend;
import com.garvifen.mobile.fund.datamodel.DMRhistoryValue;
import com.garvifen.mobile.fund.datamodel.DMRinvestMix;
import com.garvifen.mobile.fund.datamodel.DMRnoticeList;

/**
 * 基金模块的请求工厂
 */
public class FundRequestFactory {

    /**
     * Uses the three-argument newInstance with false, the BX service type and API version v3 with
     * sub-version 1.6. Paging and the listener are set before build() is called, and no data-model
     * class is set here.
     */
    public static VolleyRequestParam createInsuranceRequest(PagingParams pagingParams, AopResponseListener listener){
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(),"insurce/sts/ssfs",false);
        param.setMethod(0);
        param.setResourceType(ApiRequest.ServiceType.BX);
        param.setApiVersion("v3");
        param.setApiSubVersion("1.6");
        param.setPageLoadParam(pagingParams);
        param.setResponseListeners(listener);
        return param.build();
    }

    /**
     * 查询基金详情
     */
    public static VolleyRequestParam createFundDetailRequest() {
        // Targets the h5 host type instead of a service type, with method code 0 and API version
        // v2. The response maps to DMRfundDetail.
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), "/fund/detail");
        param.setMethod(0);
        param.setHostType(ApiRequest.HostType.h5);
        param.setApiVersion("v2");
        param.setDataModelClass(DMRfundDetail.class);
        return param;
    }

    /**
     * 查询基金历史收益列表
     */
    public static VolleyRequestParam createHistoryDividendRequest(PagingParams pagingParams) {
        // Same setup as the other paged list queries below: method code 0, APP service, v2 and the
        // caller's paging. Only the model class differs.
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), "");
        param.setMethod(0);
        param.setResourceType(ApiRequest.ServiceType.APP);
        param.setApiVersion("v2");
        param.setDataModelClass(DMRhistoryDividend.class);
        param.setPageLoadParam(pagingParams);
        return param;
    }

    /**
     * 查询基金历史净值列表
     */
    public static VolleyRequestParam createHistoryValueRequest(PagingParams pagingParams) {
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), "");
        param.setMethod(0);
        param.setResourceType(ApiRequest.ServiceType.APP);
        param.setApiVersion("v2");
        param.setDataModelClass(DMRhistoryValue.class);
        param.setPageLoadParam(pagingParams);
        return param;
    }

    /**
     * 查询基金公告列表
     */
    public static VolleyRequestParam createNoticeListRequest(PagingParams pagingParams) {
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), "");
        param.setMethod(0);
        param.setResourceType(ApiRequest.ServiceType.APP);
        param.setApiVersion("v2");
        param.setDataModelClass(DMRnoticeList.class);
        param.setPageLoadParam(pagingParams);
        return param;
    }

    public static VolleyRequestParam createInvestMixRequest() {
        // Unpaged variant of the APP v2 queries, parsed into DMRinvestMix.
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), "");
        param.setMethod(0);
        param.setResourceType(ApiRequest.ServiceType.APP);
        param.setApiVersion("v2");
        param.setDataModelClass(DMRinvestMix.class);
        return param;
    }

    /**
     * 基金交易密码重置获取验证码
     */
    public static VolleyRequestParam createResetPwdCaptchaRequest() {
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), "");
        // The only builder here that uses method code 1, and the only one on the USER service with
        // API v1.
        param.setMethod(1);
        param.setResourceType(ApiRequest.ServiceType.USER);
        param.setApiVersion("v1");
        param.setDataModelClass(DMRfundResetPwdCaptcha.class);
        return param;
    }

    /**
     * 查询策略下用户的基金记录
     */
    public static VolleyRequestParam createStrategyRedeemPreviewRequest(PagingParams pagingParams){
        // Resolves its path from the same string resource as FundStrategyRecordRequest, but adds
        // the API sub-resource type and paging and parses into the redeem-preview model.
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(),R.string.api_fund_strategy_record);
        param.setMethod(0);
        param.setHostType(ApiRequest.HostType.h5);
        param.setSubResourceType(ApiRequest.SubResourceType.API);
        param.setApiVersion("v2");
        param.setDataModelClass(DMRfundStrategyRedeemPreview.class);
        param.setPageLoadParam(pagingParams);
        return param;
    }
}
