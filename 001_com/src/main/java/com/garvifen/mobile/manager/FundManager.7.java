package com.garvifen.mobile.manager;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.event.request.IncFinanceInvestRecordDetailRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.account.datamodel.DMRImageCaptcha;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.callback2.VolleyManager;
import com.garvifen.mobile.network.model.GsonModelRequest;
import com.garvifen.mobile.center.datamodel.DMRCurrentAvailableBalance;
import com.garvifen.mobile.center.datamodel.DMRGiftInsurance;
import com.garvifen.mobile.center.datamodel.DMRLoanCurrentCenter;
import com.garvifen.mobile.center.datamodel.DMRPolicyDetail;
import com.garvifen.mobile.center.datamodel.DMRPrepareApply;
import com.garvifen.mobile.center.datamodel.DMRUserAssetDetail;
import com.garvifen.mobile.center.datamodel.DMSettingModel;
import com.garvifen.mobile.center.datamodel.DMUserLevel;
import com.garvifen.mobile.center.request.RPincFinanceAssetDetail;
import com.garvifen.mobile.home.model.HomeDataModel;
import com.garvifen.mobile.insurance.datamodel.DMRAnnuityCounts;
import com.garvifen.mobile.insurance.datamodel.DMRInsuraceAddress;
import com.garvifen.mobile.insurance.datamodel.DMRInsuranceDetail;
import com.garvifen.mobile.insurance.datamodel.DMRMyInsRegular;
import com.garvifen.mobile.p2p.model.DMRLoanBuyInfo;
import com.garvifen.mobile.p2p.model.DMRLoanCms;
import com.garvifen.mobile.p2p.model.DMRincFinanceShareInfo;
import com.garvifen.mobile.p2p.model.DMRuserAvailableInfo;
import com.garvifen.mobile.p2p.model.DMRuserBalanceInfo;
import com.garvifen.mobile.p2p.request.GarvifenUserAvailableInfoRequest;
import com.garvifen.mobile.p2p.request.GarvifenUserBalanceRequest;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.model.InvestRecordDetail;

import java.util.HashMap;
import java.util.Map;

// Builds fund, insurance, loan and account requests and hands them to the volley queue.
public class FundManager extends Manager {

    /**
     * Static, so one session is shared by every FundManager instance. Its hasToken() decides
     * whether each login-gated method below queues a request at all.
     */
    private static ClientInfo userSession;

    /**
     * No token check here: the request is queued with user() attached even when the session has no
     * token.
     */
    public void getPolicyDetail(final AopResponseListener<DMRPolicyDetail> listener, String orderCode) {
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_protection_my_policy_detail);
        param.setApiVersion("v2");
        param.add("orderCode", orderCode);
        param.ext(user());
        param.setHostType(ApiRequest.HostType.h5);
        param.setDataModelClass(DMRPolicyDetail.class);
        param.setResponseListeners(listener);
        // Every setter and add comes before build(), and the GsonModelRequest is made only from
        // the built param. Keep new settings above this call.
        param.build();

        GsonModelRequest request = new GsonModelRequest(param);
        // Caching is switched off, so each call goes to the network. Methods that skip this call
        // leave the request's caching at its default.
        request.setShouldCache(false);
        // The application context is handed to the queue singleton, so the queue does not hold on
        // to whatever context mContext is.
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    public void getImageCaptcha(final AopResponseListener<DMRImageCaptcha> listener) {
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_login_image_captcha);
        param.setApiVersion("v3");
        // No user() is attached, so the captcha can be fetched without a session.
        param.setMethod(0); // GET
        param.setHostType(ApiRequest.HostType.api_server);
        param.setSubResourceType(ApiRequest.SubResourceType.API);
        param.setDataModelClass(DMRImageCaptcha.class);
        param.setResponseListeners(listener);
        param.build();

        GsonModelRequest request = new GsonModelRequest(param);
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * mobile goes in the request body, while the captcha answer and token are added as parameters.
     * publicKey is handed to the param as given.
     */
    public void checkForgetPwdMobile(AopResponseListener<ObjectErrorDetectableModel> listener,
                                     String mobile, String captchaAnswer, String captchaToken, String publicKey) {
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_forget_pwd_check_mobile);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mobile", mobile);
        param.add("captcha_answer_common", captchaAnswer);
        param.add("captcha_token_common", captchaToken);
        // The body map is set before build() so it is part of the built request. A fresh map is
        // made on every call, so nothing carries over between calls.
        param.setRequestBodyMap(map);
        param.setOriginalPublicKey(publicKey);
        // Each chained setter returns the param, so build() closes the chain and the request is
        // made after it.
        param.setApiVersion("v3")
                .setMethod(1) // POST
                .setSubResourceType(ApiRequest.SubResourceType.API)
                .setResourceType(ApiRequest.ServiceType.USERCENTER)
                .setHostType(ApiRequest.HostType.api_server)
                .setDataModelClass(ObjectErrorDetectableModel.class)
                .setResponseListeners(listener)
                .build();
        GsonModelRequest request = new GsonModelRequest(param);
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * The "version" parameter (1.1) is separate from the v3 API version. mobile, type and
     * smsCaptcha travel in the body.
     */
    public void verifyForgetPwdSms(AopResponseListener<ObjectErrorDetectableModel> listener,
                                   String mobile, String type, String smsCaptcha,
                                   String publicKey) {
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_forget_pwd_check_sms);
        param.add("version", "1.1");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mobile", mobile);
        map.put("type", type);
        map.put("smsCaptcha", smsCaptcha);
        param.setOriginalPublicKey(publicKey);
        // Here the body map is set inside the chain, still before build().
        param.setApiVersion("v3")
                .setMethod(1) // POST
                .setSubResourceType(ApiRequest.SubResourceType.API)
                .setResourceType(ApiRequest.ServiceType.USERCENTER)
                .setHostType(ApiRequest.HostType.api_server)
                .setRequestBodyMap(map)
                .setDataModelClass(ObjectErrorDetectableModel.class)
                .setResponseListeners(listener)
                .build();
        GsonModelRequest request = new GsonModelRequest(param);
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * Same shape as verifyForgetPwdSms: the "version" parameter is 1.1, and mobile, password and
     * smsCaptcha go in the body over v3 POST.
     */
    public void resetPassword(AopResponseListener<ObjectErrorDetectableModel> listener, String mobile, String password, String smsCaptcha, String publicKey) {
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_forget_pwd_resetpwd);
        param.add("version", "1.1");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("smsCaptcha", smsCaptcha);
        param.setRequestBodyMap(map);
        param.setOriginalPublicKey(publicKey);
        param.setApiVersion("v3")
                .setMethod(1) // POST
                .setSubResourceType(ApiRequest.SubResourceType.API)
                .setResourceType(ApiRequest.ServiceType.USERCENTER)
                .setHostType(ApiRequest.HostType.api_server)
                .setDataModelClass(ObjectErrorDetectableModel.class)
                .setResponseListeners(listener)
                .build();

        GsonModelRequest request = new GsonModelRequest(param);
        request.setShouldCache(false);

        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * 首页理财
     */
    public void getHomeFinance(final AopResponseListener<HomeDataModel> listener) {
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_channel_finance);
        param.setApiVersion("v1");
        // The sub-version 2.5 is sent as a plain "v" parameter, while getLoanListCms uses
        // setApiSubVersion. The two go through different setters, so keep each as it is.
        param.add("v", "2.5");
        param.setHostType(ApiRequest.HostType.appi);
        param.setResourceType(ApiRequest.ServiceType.APP);
        param.setResponseListeners(listener);
        param.setDataModelClass(HomeDataModel.class);
        param.ext(user());
        param.build();

        GsonModelRequest request = new GsonModelRequest(param);
        request.setShouldCache(false);

        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * 获取散标列表
     */
    public void getLoanListCms(final AopResponseListener<DMRLoanCms> listener) {
        // No user() is attached, so the response does not vary by user.
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_loanlist_cms);
        param.setApiVersion("v1");
        param.setHostType(ApiRequest.HostType.appi);
        param.setApiSubVersion("2.2");
        param.setResourceType(ApiRequest.ServiceType.APP);
        param.setResponseListeners(listener);
        param.setDataModelClass(DMRLoanCms.class);
        param.build();
        GsonModelRequest request = new GsonModelRequest(param);
        // Unlike the per-user calls, this list may be served from cache.
        request.setLoadFromCache(true);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    public void getMyInsuranceRegular(final AopResponseListener<DMRMyInsRegular> listener) {
        // With no token, nothing is queued. onUserNotLogin fires only if canDeliverResponse()
        // allows it, so a listener that cannot deliver gets no callback at all.
        if (userSession.hasToken()) {
            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_insurance_user_center);
            param.setApiVersion("v2");
            param.setHostType(ApiRequest.HostType.h5);
            param.setResponseListeners(listener);
            param.setDataModelClass(DMRMyInsRegular.class);
            param.ext(user());

            param.build();

            GsonModelRequest request = new GsonModelRequest(param);
            request.setShouldCache(false);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
        } else if (listener.canDeliverResponse()) {
            listener.onUserNotLogin();
        }
    }

    /**
     * Attaches user() but, unlike the gift and regular calls, has no token check. It is queued
     * even without a session.
     */
    public void getAnnuityCounts(final AopResponseListener<DMRAnnuityCounts> listener) {
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_insurance_annuity_counts);
        param.setApiVersion("v2");
        param.setHostType(ApiRequest.HostType.h5);
        param.setResponseListeners(listener);
        param.setDataModelClass(DMRAnnuityCounts.class);
        param.ext(user());
        param.build();
        GsonModelRequest request = new GsonModelRequest(param);
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    public void getGiftInsurance(final AopResponseListener<DMRGiftInsurance> listener) {
        // Same token gate as getMyInsuranceRegular: with no token, no request is queued.
        if (userSession.hasToken()) {
            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_insurance_gift_safe);
            param.setApiVersion("v2");
            param.setHostType(ApiRequest.HostType.h5);
            param.setResponseListeners(listener);
            param.setDataModelClass(DMRGiftInsurance.class);
            param.ext(user());
            param.build();

            GsonModelRequest request = new GsonModelRequest(param);
            request.setShouldCache(false);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
        } else if (listener.canDeliverResponse()) {
            listener.onUserNotLogin();
        }
    }

    /**
     * Token-gated like the others, but setShouldCache(false) is not called, so caching stays at
     * the request's default.
     */
    public void getSettings(final AopResponseListener<DMSettingModel> listener) {
        if (userSession.hasToken()) {
            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_setting);
            param.setMethod(0); // GET
            param.ext(user());
            param.setHostType(ApiRequest.HostType.h5);
            param.setApiVersion("v2");
            param.setSubResourceType(ApiRequest.SubResourceType.API);
            param.setDataModelClass(DMSettingModel.class);
            param.setResponseListeners(listener);
            param.build();
            GsonModelRequest request = new GsonModelRequest(param);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
        } else {
            if (listener.canDeliverResponse()) {
                listener.onUserNotLogin();
            }
        }
    }

    /**
     * Goes to the CRM service on api_server, not the h5 host.
     */
    public void getUserLevel(final AopResponseListener<DMUserLevel> listener) {
        if (userSession.hasToken()) {
            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_user_level);
            param.setMethod(0); // GET
            param.ext(user());
            param.setHostType(ApiRequest.HostType.api_server);
            param.setApiVersion("v3");
            param.setResourceType(ApiRequest.ServiceType.CRM);
            // The "version" parameter (1.0) is sent in addition to the v3 API version.
            param.add("version", "1.0");
            param.setDataModelClass(DMUserLevel.class);
            param.setResponseListeners(listener);
            param.build();
            GsonModelRequest request = new GsonModelRequest(param);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
        } else {
            if (listener.canDeliverResponse()) {
                listener.onUserNotLogin();
            }
        }
    }

    /**
     * Only id is sent; no user() is attached, so the result does not depend on the session.
     */
    public void getInsuranceDetail(final AopResponseListener<DMRInsuranceDetail> listener, String id) {
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_insurance_detail);
        param.add("id", id);
        param.setMethod(0); // GET
        param.setHostType(ApiRequest.HostType.h5);
        param.setApiVersion("v2");
        param.setDataModelClass(DMRInsuranceDetail.class);
        param.setResponseListeners(listener);
        param.build();
        GsonModelRequest request = new GsonModelRequest(param);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * Only productId is sent, with no user() attached.
     */
    public void getInsuranceTradeAddress(final AopResponseListener<DMRInsuraceAddress> listener, String productId) {
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_insurance_trade_address);
        param.add("productId", productId);
        param.setMethod(0); // GET
        param.setHostType(ApiRequest.HostType.h5);
        param.setApiVersion("v2");
        param.setDataModelClass(DMRInsuraceAddress.class);
        param.setResponseListeners(listener);
        param.build();
        GsonModelRequest request = new GsonModelRequest(param);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * Attaches user() with no token check; it is queued even when logged out.
     */
    public void getLoanCurrentCenter(final AopResponseListener<DMRLoanCurrentCenter> listener) {
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fixed_account_getLoanCurrentCenter);
        param.setMethod(0); // GET
        param.ext(user());
        param.setHostType(ApiRequest.HostType.h5);
        param.setApiVersion("v2");
        param.setDataModelClass(DMRLoanCurrentCenter.class);
        param.setResponseListeners(listener);
        param.build();
        GsonModelRequest request = new GsonModelRequest(param);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /*获取活期账户可用余额。*/
    public void getCurrentAvailableBalance(final AopResponseListener<DMRCurrentAvailableBalance> listener) {
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_user_balance);
        param.setMethod(0); // GET
        param.setHostType(ApiRequest.HostType.h5);
        param.setApiVersion("v2");
        param.setDataModelClass(DMRCurrentAvailableBalance.class);
        param.ext(user());
        param.setResponseListeners(listener);
        param.build();
        GsonModelRequest request = new GsonModelRequest(param);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * userId is sent explicitly as user_id in addition to user(), so both reach the server, and
     * both should refer to the same user.
     */
    public void getLoanBuyInfo(final AopResponseListener<DMRLoanBuyInfo> listener, String id, String userId) {
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_loan_buy_infor);
        param.add("id", id);
        param.add("user_id", userId);
        param.ext(user());
        param.setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON);
        param.setMethod(0); // GET
        param.setHostType(ApiRequest.HostType.h5);
        param.setApiVersion("v2");
        param.setDataModelClass(DMRLoanBuyInfo.class);
        param.setResponseListeners(listener);
        param.build();
        GsonModelRequest request = new GsonModelRequest(param);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * Goes to the GODDESS service on api_server, with sub-version 1.0 set through
     * setApiSubVersion. There is no token check.
     */
    public void prepareApply(final AopResponseListener<DMRPrepareApply> listener) {
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_prepare_apply);
        param.setMethod(0); // GET
        param.setHostType(ApiRequest.HostType.api_server);
        param.setApiVersion("v3");
        param.setApiSubVersion("1.0");
        param.setResourceType(ApiRequest.ServiceType.GODDESS);
        param.setDataModelClass(DMRPrepareApply.class);
        param.ext(user());
        param.setResponseListeners(listener);
        param.build();
        GsonModelRequest request = new GsonModelRequest(param);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * Token-gated like the builder-style methods, but the request class comes ready-made. Only
     * user() and the listener are added, and no build() is called here.
     */
    public void getUserAssetDetail(AopResponseListener<DMRUserAssetDetail> listener) {
        if (userSession.hasToken()) {
            // ext(user()) returns the param, so it can be chained on the constructor.
            VolleyRequestParam param = new RPincFinanceAssetDetail(mContext).ext(user());
            param.setResponseListeners(listener);
            GsonModelRequest request = new GsonModelRequest(param);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
        } else if (listener.canDeliverResponse()) {
            listener.onUserNotLogin();
        }
    }

    /**
     * Same pattern as getUserAssetDetail: with no token, nothing is queued.
     */
    public void getUserAvailableInfo(AopResponseListener<DMRuserAvailableInfo> listener) {
        if (userSession.hasToken()) {
            VolleyRequestParam param = new GarvifenUserAvailableInfoRequest(mContext).ext(user());
            param.setResponseListeners(listener);
            GsonModelRequest request = new GsonModelRequest(param);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
        } else if (listener.canDeliverResponse()) {
            listener.onUserNotLogin();
        }
    }

    /**
     * 获取CMS列表
     */
    public void getIncFinanceListCms(final AopResponseListener<DMRLoanCms> listener) {
        // Like getLoanListCms, no user() is attached, and the list may be served from cache.
        // Unlike it, no sub-version is set.
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_inc_finance_list_cms);
        param.setApiVersion("v1");
        param.setHostType(ApiRequest.HostType.appi);
        param.setResourceType(ApiRequest.ServiceType.APP);
        param.setResponseListeners(listener);
        param.setDataModelClass(DMRLoanCms.class);
        param.build();
        GsonModelRequest request = new GsonModelRequest(param);
        request.setLoadFromCache(true);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * 按类型获取购买信息
     */
    public void getLoanBuyInfoByType(final AopResponseListener<DMRLoanBuyInfo> listener, String id, String userId,String type) {
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_loan_buy_infor);
        param.add("id", id);
        param.add("user_id", userId);
        param.add("type", type);
        param.ext(user());
        param.setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON);
        param.setMethod(0); // GET
        param.setHostType(ApiRequest.HostType.h5);
        param.setApiVersion("v2");
        param.setDataModelClass(DMRLoanBuyInfo.class);
        param.setResponseListeners(listener);
        param.build();
        GsonModelRequest request = new GsonModelRequest(param);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * No user() is attached. id and type are added after the chain but before build(), so they are
     * part of the built request.
     */
    public void getIncFinanceShare(final AopResponseListener<DMRincFinanceShareInfo> listener, String id, String type) {
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_inc_finance_share);
        param.setMethod(0) // GET
                .setHostType(ApiRequest.HostType.h5)
                .setApiVersion("v2")
                .setDataModelClass(DMRincFinanceShareInfo.class)
                .setResponseListeners(listener);
        param.add("id", id);
        param.add("type", type);
        param.build();
        GsonModelRequest request = new GsonModelRequest(param);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    //查看投资记录详情
    public void getInvestRecordDetail(final AopResponseListener<InvestRecordDetail> listener, String recordId) {
        // Unlike the other ready-made request classes here, there is no token check, so the
        // request is queued even without a session. recordId goes to the request class's
        // constructor.
        VolleyRequestParam param = new IncFinanceInvestRecordDetailRequest(mContext, recordId).ext(user());
        param.setResponseListeners(listener);
        GsonModelRequest request = new GsonModelRequest(param);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    public void getUserBalanceInfo(final AopResponseListener<DMRuserBalanceInfo> listener) {
        // With no token, nothing is queued, and onUserNotLogin fires only when
        // canDeliverResponse() allows it.
        if (userSession.hasToken()) {
            VolleyRequestParam param = new GarvifenUserBalanceRequest(mContext).ext(user());
            param.setResponseListeners(listener);
            GsonModelRequest request = new GsonModelRequest(param);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);

        } else if (listener.canDeliverResponse()) {
            listener.onUserNotLogin();
        }
    }
}
