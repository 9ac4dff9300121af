package com.garvifen.mobile.manager;
import android.text.TextUtils;

import com.android.volley.Request;
import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.callback2.VolleyManager;
import com.garvifen.mobile.network.model.GsonModelRequest;
import com.garvifen.mobile.center.datamodel.DMRFundFlow;
import com.garvifen.mobile.center.datamodel.DMRcurrentAssertInfo;
import com.garvifen.mobile.center.datamodel.DMRfundAssertInfo;
import com.garvifen.mobile.common.datamodel.DMRpublicKey;
import com.garvifen.mobile.fund.datamodel.DMRFundHoldDetail;
import com.garvifen.mobile.fund.datamodel.DMRFundOpenSuccessDialog;
import com.garvifen.mobile.fund.datamodel.DMRFundRiskAnswerSubmit;
import com.garvifen.mobile.fund.datamodel.DMRMyFundCenter;
import com.garvifen.mobile.fund.datamodel.DMRcheckFundRisk;
import com.garvifen.mobile.fund.datamodel.DMRdividendStatus;
import com.garvifen.mobile.fund.datamodel.DMRfundAccountState;
import com.garvifen.mobile.fund.datamodel.DMRfundBuySubmit;
import com.garvifen.mobile.fund.datamodel.DMRfundResetPwdCaptcha;
import com.garvifen.mobile.fund.datamodel.DMRfundResetPwdCaptchaAuth;
import com.garvifen.mobile.fund.datamodel.DMRmodifyPwd;
import com.garvifen.mobile.lilicai.datamodel.DMRShareCallback;
import com.garvifen.mobile.register.datamodel.RegisterAdvertModel;
import com.garvifen.mobile.register.datamodel.RegisterModel;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.ClientInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Every call follows the same steps: build a VolleyRequestParam, call build(), wrap it in a
 * GsonModelRequest, and add it to the VolleyManager queue of the application context. Methods
 * return at once, and results arrive only through the listener.
 */
public class FundManager extends Manager {

    public static final String TAG = FundManager.class.getSimpleName();
    private static FundManager instance = null;
    private static ClientInfo userSession;

    /**
     * Submits risk questionnaire answers without checking for a token, so a logged-out user gets
     * no onUserNotLogin here.
     */
    public void submitFundRiskAnswer(AopResponseListener<DMRFundRiskAnswerSubmit> listener, HashMap<String, String> params) {

        ClientInfo.getInstance().getOpenAccountInfo();

        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_account_risksubmit);
        // The raw (Map) cast lets the HashMap<String, String> of answers be passed to
        // setRequestBodyMap, which elsewhere takes Map<String, Object>. The answers go as a plain
        // JSON body, not through setEncryptionData.
        param.ext(user()).setRequestBodyMap((Map) params).setApiVersion("v2").setMethod(Request.Method.POST).setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON);
        param.setDataModelClass(DMRFundRiskAnswerSubmit.class);
        param.setHostType(ApiRequest.HostType.h5).setResponseListeners(listener).build();
        GsonModelRequest<DMRFundRiskAnswerSubmit> request = new GsonModelRequest<DMRFundRiskAnswerSubmit>(param);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);

    }

    public void fetchFundResetPwdCaptcha(String identityCode, String publicKey, AopResponseListener<DMRfundResetPwdCaptcha> listener) {
        // With no token, no request is made. onUserNotLogin is called only while the listener
        // still accepts responses, so a listener that no longer accepts them gets no callback at
        // all.
        if (userSession.hasToken()) {
            VolleyRequestParam param = VolleyRequestParam.newInstance(
                    App.getInstance(), R.string.api_fund_get_captcha);
            param.setHostType(ApiRequest.HostType.h5).ext(user()).setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON).setMethod(Request.Method.POST);

            param.setApiVersion("v2");
            param.setDataModelClass(DMRfundResetPwdCaptcha.class);
            param.setResponseListeners(listener);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("idCard", identityCode);
            // The identity number is never put in a plain body. It goes only through
            // setEncryptionData with the caller's public key.
            param.setEncryptionData(publicKey, params);

            param.build();
            GsonModelRequest<DMRfundResetPwdCaptcha> request = new GsonModelRequest<DMRfundResetPwdCaptcha>(param);
            VolleyManager.getInstance(mContext.getApplicationContext())
                    .addToQueue(request);
        } else {

            if (listener.canDeliverResponse()) {

                listener.onUserNotLogin();

            }

        }
    }

    public void authenticateFundResetPwd(String verificationCode, String identityCode, String publicKey,
                                         AopResponseListener<DMRfundResetPwdCaptchaAuth> listener) {
        // Same token rule as the captcha request: a missing token yields onUserNotLogin instead of
        // a request.
        if (userSession.hasToken()) {
            VolleyRequestParam param = VolleyRequestParam.newInstance(
                    App.getInstance(), R.string.api_authenticate_ueser);
            param.setHostType(ApiRequest.HostType.h5).ext(user()).setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON).setMethod(Request.Method.POST);

            param.setApiVersion("v2");
            param.setDataModelClass(DMRfundResetPwdCaptchaAuth.class);
            param.setResponseListeners(listener);

            // The captcha travels in the plain body, while the identity number is passed
            // separately for encryption.
            Map<String, Object> body = new HashMap<String, Object>();
            body.put("captcha", verificationCode);
            param.setRequestBodyMap(body);
            Map<String, String> params = new HashMap<String, String>();
            params.put("idCard", identityCode);
            param.setEncryptionData(publicKey, params);

            param.build();
            GsonModelRequest<DMRfundResetPwdCaptchaAuth> request = new GsonModelRequest<DMRfundResetPwdCaptchaAuth>(param);
            VolleyManager.getInstance(mContext.getApplicationContext())
                    .addToQueue(request);
        } else {
            if (listener.canDeliverResponse()) {
                listener.onUserNotLogin();
            }
        }
    }

    /**
     * 修改密码
     */
    public void modifyPwd(String oldPwd, String newPwd, String publicKey,
                          AopResponseListener<DMRmodifyPwd> listener) {
        // Both the old and the new password are passed only through setEncryptionData, under the
        // keys "oldpwd" and "newpwd".
        if (userSession.hasToken()) {
            VolleyRequestParam param = VolleyRequestParam.newInstance(
                    App.getInstance(), R.string.api_modify_pwd);
            param.setHostType(ApiRequest.HostType.h5).ext(user()).setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON).setMethod(Request.Method.POST);

            param.setApiVersion("v2");
            param.setDataModelClass(DMRmodifyPwd.class);
            param.setResponseListeners(listener);

            Map<String, String> params = new HashMap<String, String>();
            params.put("oldpwd", oldPwd);
            params.put("newpwd", newPwd);
            param.setEncryptionData(publicKey, params);

            param.build();
            GsonModelRequest<DMRmodifyPwd> request = new GsonModelRequest<DMRmodifyPwd>(param);
            VolleyManager.getInstance(mContext.getApplicationContext())
                    .addToQueue(request);
        } else {

            if (listener.canDeliverResponse()) {

                listener.onUserNotLogin();

            }

        }
    }

    /**
     * 忘记交易密码
     *
     * @param flowCode
     * @param newPwd
     * @param publicKey
     * @param listener
     */
    public void resetPwd(String flowCode, String newPwd, String publicKey, AopResponseListener<DMRmodifyPwd> listener) {
        // The flow number and the new password are both sent for encryption. The response uses the
        // same DMRmodifyPwd model as modifyPwd.
        if (userSession.hasToken()) {
            VolleyRequestParam param = VolleyRequestParam.newInstance(
                    App.getInstance(), R.string.api_reset_pwd);
            param.ext(user()).setHostType(ApiRequest.HostType.h5).setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON).setMethod(Request.Method.POST);

            param.setApiVersion("v2");
            param.setDataModelClass(DMRmodifyPwd.class);
            param.setResponseListeners(listener);

            Map<String, String> params = new HashMap<String, String>();
            params.put("flowNo", flowCode);
            params.put("newpwd", newPwd);
            param.setEncryptionData(publicKey, params);

            param.build();
            GsonModelRequest<DMRmodifyPwd> request = new GsonModelRequest<DMRmodifyPwd>(param);
            VolleyManager.getInstance(mContext.getApplicationContext())
                    .addToQueue(request);
        } else {

            if (listener.canDeliverResponse()) {

                listener.onUserNotLogin();

            }

        }
    }

    /**
     * 获取 当前持有的其他金融产品的资产信息
     *
     * @param listener
     */
    public void loadCurrentAssetInfo(
            AopResponseListener<DMRcurrentAssertInfo> listener) {

        if (userSession.hasToken()) {
            VolleyRequestParam param = VolleyRequestParam.newInstance(
                    App.getInstance(), R.string.api_current_assert_info);
            // Unlike the other h5 calls, this one also sets SubResourceType.API.
            param.ext(user()).setMethod(Request.Method.GET)
                    .setHostType(ApiRequest.HostType.h5).setApiVersion("v2")
                    .setSubResourceType(ApiRequest.SubResourceType.API);
            param.setDataModelClass(DMRcurrentAssertInfo.class);
            param.setResponseListeners(listener);
            param.build();
            GsonModelRequest<DMRcurrentAssertInfo> request = new GsonModelRequest<DMRcurrentAssertInfo>(
                    param);
            VolleyManager.getInstance(mContext.getApplicationContext())
                    .addToQueue(request);
        } else {

            if (listener.canDeliverResponse()) {

                listener.onUserNotLogin();

            }

        }
    }

    /**
     * 基金资产首页，我的基金数据
     *
     * @param listener
     */
    public void loadMyFundCenter(AopResponseListener<DMRMyFundCenter> listener) {
        // No token check: the request is queued even when logged out, and onUserNotLogin is never
        // called from here.
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_my_center);
        param.setApiVersion("v2").setDataModelClass(DMRMyFundCenter.class).ext(user()).setHostType(ApiRequest.HostType.h5)
                .setResponseListeners(listener);
        param.build();
        GsonModelRequest<DMRMyFundCenter> request = new GsonModelRequest<DMRMyFundCenter>(param);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * 查询基金的持仓详情
     *
     * @param listener
     */
    public void loadFundHoldDetail(AopResponseListener<DMRFundHoldDetail> listener, String code) {
        // No token check here either. The fund code goes in as the "code" parameter.
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_center_hold_detail);
        param.setApiVersion("v2").setDataModelClass(DMRFundHoldDetail.class).ext(user()).setHostType(ApiRequest.HostType.h5)
                .setResponseListeners(listener);
        param.add("code", code);

        param.build();
        GsonModelRequest<DMRFundHoldDetail> request = new GsonModelRequest<DMRFundHoldDetail>(param);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * 基金流水
     *
     * @param listener
     */
    public void loadFundFlowRecords(AopResponseListener<DMRFundFlow> listener, String tradingType, PagingParams pager) {

        if (userSession.hasToken()) {
            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_account_fund_record);
            param.setApiVersion("v2").setDataModelClass(DMRFundFlow.class).ext(user()).setHostType(ApiRequest.HostType.h5);
            // This is the same object the caller passed in, not a copy. Setting the size key to
            // "size" also changes the caller's PagingParams for later use.
            PagingParams tmpPagingParams = pager;
            tmpPagingParams.setSizeKey("size");
            param.setPageLoadParam(tmpPagingParams).setResponseListeners(listener);
            param.add("tradingType", tradingType);
            param.build();
            GsonModelRequest<DMRFundFlow> request = new GsonModelRequest<DMRFundFlow>(param);
            // This is the only request in this class that turns caching off, so each page of flow
            // records is requested anew.
            request.cache(false);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);

        } else {

            if (listener.canDeliverResponse()) {

                listener.onUserNotLogin();

            }

        }

    }

    /**
     * 检查基金是否分红
     *
     * @param listener
     * @param code
     */
    public void loadDividendStatus(AopResponseListener<DMRdividendStatus> listener, String code) {

        if (userSession.hasToken()) {

            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_checkout_dividend_status);
            // Read with GET, with the fund code as the "code" parameter.
            param.ext(user()).add("code", code).setMethod(Request.Method.GET).setApiVersion("v2");
            param.setDataModelClass(DMRdividendStatus.class);
            param.setHostType(ApiRequest.HostType.h5).setResponseListeners(listener).build();
            GsonModelRequest<DMRdividendStatus> request = new GsonModelRequest<DMRdividendStatus>(param);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
        } else {

            if (listener.canDeliverResponse()) {

                listener.onUserNotLogin();

            }

        }
    }

    /**
     * 开户弹窗检测
     *
     * @param listener
     */
    public void loadFundOpenSuccessDialog(AopResponseListener<DMRFundOpenSuccessDialog> listener) {

        // The popup check uses the appi host with APP resource type and v1. It runs without a
        // token check.
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_alertwindow);
        param.setApiVersion("v1").setDataModelClass(DMRFundOpenSuccessDialog.class).ext(user()).setHostType(ApiRequest.HostType.appi)
                .setResourceType(ApiRequest.ServiceType.APP).setMethod(Request.Method.GET).setResponseListeners(listener);
        param.build();
        GsonModelRequest<DMRFundOpenSuccessDialog> request = new GsonModelRequest<DMRFundOpenSuccessDialog>(param);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * 我的基金主页的基金资产信息，在已开户时使用
     *
     * @param listener
     */
    public void loadFundAssetInfo(AopResponseListener<DMRfundAssertInfo> listener) {

        if (userSession.hasToken()) {

            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_account);
            param.setApiVersion("v2").setDataModelClass(DMRfundAssertInfo.class).ext(user()).setHostType(ApiRequest.HostType.h5)
                    .setResponseListeners(listener);
            param.build();
            GsonModelRequest<DMRfundAssertInfo> request = new GsonModelRequest<DMRfundAssertInfo>(param);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);

        } else {

            if (listener.canDeliverResponse()) {

                listener.onUserNotLogin();

            }

        }

    }


    /**
     * 基金申购提交。
     *
     * @param listener
     * @param code        基金代码
     * @param amount      申购金额
     * @param tradeAcco   交易账号
     * @param tradePwd    交易密码
     * @param publicKey   秘钥
     * @param luckeyMoney 使用的红包
     */
    public void submitFundBuy(AopResponseListener<DMRfundBuySubmit> listener, String code,
                              String amount, String tradeAcco, String tradePwd, String publicKey, String luckeyMoney) {

        // Only the fund code travels as plain body data. Amount, trade account, trade password and
        // prize id are grouped for encryption with the caller's public key.
        if (userSession.hasToken()) {
            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_buy_submit);
            Map<String, Object> body = new HashMap<String, Object>();
            body.put("code", code);

            Map<String, String> params = new HashMap<String, String>();
            params.put("amount", amount);
            params.put("tradeAccount", tradeAcco);
            params.put("tradePwd", tradePwd);
            // The coupon argument is sent under the key "prizeId".
            params.put("prizeId", luckeyMoney);

            param.setRequestBodyMap(body);
            //加密
            param.setEncryptionData(publicKey, params);
            param.ext(user()).setMethod(Request.Method.POST)
                    .setApiVersion("v2").setDataModelClass(DMRfundBuySubmit.class)
                    .setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON)
                    .setHostType(ApiRequest.HostType.h5);
            param.setResponseListeners(listener).build();
            GsonModelRequest<DMRfundBuySubmit> request = new GsonModelRequest<DMRfundBuySubmit>(param);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
        } else {

            if (listener.canDeliverResponse()) {

                listener.onUserNotLogin();

            }

        }
    }


    /**
     * 先获取公钥，再用公钥提交基金申购
     *
     * @param fundCode
     * @param applySum
     * @param tradeAccount
     * @param password
     */
    public void submitFundBuyWithPublicKey(final String fundCode, final String applySum, final String tradeAccount, final String password) {
        // The purchase is chained: a public key is fetched first and the purchase request is
        // queued only from its success callback, so nothing is submitted until the key arrives.
        // This method takes no listener, so the caller never learns the outcome.
        getInstance().getPublicKey(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel iDataModel, boolean modelChanged) {
                handlePublicKey((DMRpublicKey) iDataModel, modelChanged);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                return super.onFailure(error);
            }

            public void handlePublicKey(DMRpublicKey orignalPublicKey, boolean modelChanged) {
                // The base class's success handling runs before the purchase request is queued.
                super.onSuccess(orignalPublicKey, modelChanged);
                // If the key model is null, no purchase is sent and nothing signals the caller.
                if (orignalPublicKey != null)
                    submitFundBuyBackend(new AopResponseListener<ObjectErrorDetectableModel>() {
                                             @Override
                                             public void onSuccess(ObjectErrorDetectableModel iDataModel, boolean modelChanged) {
                                                 handleSubmitResult(iDataModel, modelChanged);
                                             }

                                             @Override
                                             public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                                                 return super.onFailure(error);
                                             }

                                             public void handleSubmitResult(ObjectErrorDetectableModel result, boolean modelChanged) {
                                                 super.onSuccess(result, modelChanged);
                                             }
                                         }, fundCode, applySum, tradeAccount, password,
                            orignalPublicKey.getOrignalPublicKey());
            }
        });
    }


    /**
     * 基金申购 提交
     *
     * @param listener     返回 result code
     * @param fundCode
     * @param applySum
     * @param tradeAccount
     * @param password
     * @param publicKey
     */
    public void submitFundBuyBackend(AopResponseListener<ObjectErrorDetectableModel> listener,
                                     String fundCode,
                                     String applySum,
                                     String tradeAccount,
                                     String password,
                                     String publicKey) {

        // The fund code is a format argument of the URL string resource, so it appears in the path
        // as well as in the body as "fundCode".
        VolleyRequestParam param = VolleyRequestParam.newInstance(
                App.getInstance(),
                App.getInstance().getResources().getString(R.string.api_fund_buy_submit_backend, fundCode)
        );
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("fundCode", fundCode);
        // The user id sent here is the token2 value from ClientInfo, not an id taken from the
        // caller.
        body.put("userId", ClientInfo.getInstance().getToken2());
        body.put("tradeacco", tradeAccount);
        body.put("password", password);
        body.put("applysum", applySum);
        body.put("pl", "ANDROID");
        // The key goes to setOriginalPublicKey alongside the whole body. It is not paired with a
        // separate map through setEncryptionData, as in submitFundBuy.
        param.ext(user())
                .setRequestBodyMap(body)
                .setMethod(Request.Method.POST)
                .setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON)
                .setOriginalPublicKey(publicKey); //公钥加密
        AppLog.error(TAG, "publickey = " + publicKey);

        // This endpoint is versioned v3 with sub-version 1.0 and is routed by the FENGFD resource
        // type. No h5 host type is set, unlike the v2 fund calls.
        param.setApiVersion("v3").setApiSubVersion("1.0");
        param.setResourceType(ApiRequest.ServiceType.FENGFD);
        // The response is parsed as DMRfundBuySubmit but delivered to a listener typed on
        // ObjectErrorDetectableModel.
        param.setDataModelClass(DMRfundBuySubmit.class);

        param.setResponseListeners(listener)
                .build();

        GsonModelRequest<DMRfundBuySubmit> request = new GsonModelRequest<DMRfundBuySubmit>(param);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);

    }

    /**
     * 用户开通基金账户状态查询
     *
     * @param listener
     */
    public void loadFundAccountState(AopResponseListener<DMRfundAccountState> listener) {

        if (userSession.hasToken()) {

            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_account_state);
            // Account state is read from the SO resource type at v3, sub-version 2.1. It sets no
            // host type, unlike the v2 h5 calls.
            param.ext(user()).setResourceType(ApiRequest.ServiceType.SO).setMethod(Request.Method.GET).setApiVersion("v3")
                    .setDataModelClass(DMRfundAccountState.class).setApiSubVersion("2.1");
            param.setResponseListeners(listener).build();
            GsonModelRequest<DMRfundAccountState> request = new GsonModelRequest<DMRfundAccountState>(param);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
        } else {

            if (listener.canDeliverResponse()) {

                listener.onUserNotLogin();

            }

        }
    }

    /**
     * 申购前的风险检测
     *
     * @param listener
     * @param code     基金代码.
     */
    public void checkFundRisk(AopResponseListener<DMRcheckFundRisk> listener, String code) {
        if (userSession.hasToken()) {
            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_check_risk);
            // Same shape as the dividend check: a GET with "code", v2, on the h5 host.
            param.ext(user()).add("code", code).setMethod(Request.Method.GET).setApiVersion("v2");
            param.setDataModelClass(DMRcheckFundRisk.class);
            param.setHostType(ApiRequest.HostType.h5).setResponseListeners(listener).build();
            GsonModelRequest<DMRcheckFundRisk> request = new GsonModelRequest<DMRcheckFundRisk>(param);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
        } else {

            if (listener.canDeliverResponse()) {

                listener.onUserNotLogin();

            }

        }
    }


    /**
     * 提交投资成功分享反馈接口
     *
     * @param listener
     * @param shareCategory 分享类型
     * @param category      活动类型
     * @param activityId    活动id
     * @param activityName  活动名称
     * @param investId      业务id
     */
    public void submitInvestSuccessCallback(AopResponseListener<DMRShareCallback> listener,
                                            String shareCategory,
                                            String category,
                                            String activityId,
                                            String activityName,
                                            String investId) {

        // The share feedback calls have no token check and are sent to the LOANOPERATION resource
        // at v3, sub-version 1.0.
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_invest_success_callback);
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("shareCategory", shareCategory);
        body.put("category", category);
        body.put("activityId", activityId);
        body.put("activityName", activityName);
        body.put("investId", investId);
        param.setMethod(Request.Method.POST).setApiVersion("v3")
                .setApiSubVersion("1.0")
                .setResourceType(ApiRequest.ServiceType.LOANOPERATION)
                .setRequestBodyMap(body)
                .setResponseListeners(listener)
                .ext(user()).build();
        GsonModelRequest<DMRShareCallback> request = new GsonModelRequest<DMRShareCallback>(param);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }


    /**
     * 点理财卡片WEB页分享反馈接口WEB页分享反馈接口
     *
     * @param listener
     * @param shareCategory 分享类型
     * @param category      活动类型
     * @param activityId    活动id
     * @param activityName  活动名称
     */
    public void submitWebShareSuccessCallback(AopResponseListener<DMRShareCallback> listener,
                                              String shareCategory,
                                              String category,
                                              String activityId,
                                              String activityName) {

        // Same request as the invest share feedback but without investId, and it uses its own URL
        // resource.
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_web_share_success_callback);
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("shareCategory", shareCategory);
        body.put("category", category);
        body.put("activityId", activityId);
        body.put("activityName", activityName);
        param.setMethod(Request.Method.POST).setApiVersion("v3").setApiSubVersion("1.0")
                .setResourceType(ApiRequest.ServiceType.LOANOPERATION)
                .setRequestBodyMap(body)
                .setResponseListeners(listener)
                .ext(user()).build();
        GsonModelRequest<DMRShareCallback> request = new GsonModelRequest<DMRShareCallback>(param);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }


    /**
     * 注册
     *
     * @param listener
     * @param mobile
     * @param userName
     * @param mobileCaptcha 短信验证码
     * @param password
     */
    public void registerUser(AopResponseListener<RegisterModel> listener,
                             String publicKey,
                             String mobile,
                             String userName,
                             String mobileCaptcha,
                             String password) {
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(),
                R.string.api_regist_new);
        // This "version" parameter is separate from the v3 API version set below.
        param.add("version", "1.1");
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", mobile);
        body.put("loginName", userName);
        // The email is a fixed value and is the same for every registration, never user input.
        body.put("email", "notavailable@mail.example");

        // TextUtils.isEmpty treats both null and "" as empty. With no promo and a channelName of
        // "abc", the channel becomes "android_abc". A non-empty promo always wins over the channel
        // name.
        if (TextUtils.isEmpty(App.getInstance().metaData.promo)) {
            body.put("channel", "android_" + App.getInstance().metaData.channelName);
        } else {
            body.put("channel", "android_" + App.getInstance().metaData.promo);
        }

        body.put("source", "ANDROID");
        // This is ready-made JSON text held as a single String value in the body map, not a nested
        // map.
        body.put("priv", "{\"extend\":{\"from18\":true}}");
        body.put("password", password);
        body.put("mobile_captcha", mobileCaptcha);

        // The password sits in the plain body map, and the public key is attached with
        // setOriginalPublicKey rather than setEncryptionData.
        param.setOriginalPublicKey(publicKey);

        param.setMethod(Request.Method.POST)
                .setApiVersion("v3")
                .setHostType(ApiRequest.HostType.api_server)
                .setResourceType(ApiRequest.ServiceType.USERCENTER)
                .setRequestBodyMap(body)
                .setResponseListeners(listener)
                .setDataModelClass(RegisterModel.class)
                .build();

        GsonModelRequest<RegisterModel> request = new GsonModelRequest<RegisterModel>(param);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * The registration advert is fetched without login from the appi host with APP resource type,
     * v1.
     */
    public void loadRegisterAdvert(AopResponseListener<RegisterAdvertModel> listener) {
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_register_advert);
        param.setHostType(ApiRequest.HostType.appi).setResponseListeners(listener);
        param.setApiVersion("v1").setDataModelClass(RegisterAdvertModel.class)
                .setResourceType(ApiRequest.ServiceType.APP)
                .build();
        GsonModelRequest<RegisterAdvertModel> request = new GsonModelRequest<RegisterAdvertModel>(param);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }
}
