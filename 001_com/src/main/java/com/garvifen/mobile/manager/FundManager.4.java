package com.garvifen.mobile.manager;
import android.text.TextUtils;

import com.android.volley.Request;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.event.ApiRequest.HostType;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.callback2.VolleyManager;
import com.garvifen.mobile.network.model.GsonModelRequest;
import com.garvifen.mobile.center.datamodel.DMRCrowItem;
import com.garvifen.mobile.common.datamodel.DMRcreditAssignSmsResult;
import com.garvifen.mobile.fund.datamodel.DMOpenAccountInfor;
import com.garvifen.mobile.fund.datamodel.DMRFundOpenCheckCaptcha;
import com.garvifen.mobile.fund.datamodel.DMRFundOpenSendCode;
import com.garvifen.mobile.fund.datamodel.DMRFundRiskTest;
import com.garvifen.mobile.fund.datamodel.DMRcmsFundChannel;
import com.garvifen.mobile.fund.datamodel.DMRfundBrandList;
import com.garvifen.mobile.fund.datamodel.DMRfundBuySubmit;
import com.garvifen.mobile.fund.datamodel.DMRfundDetail;
import com.garvifen.mobile.fund.datamodel.DMRfundList;
import com.garvifen.mobile.fund.datamodel.DMRfundProvinceCityModel;
import com.garvifen.mobile.fund.datamodel.DMRfundRedeemPreview;
import com.garvifen.mobile.fund.datamodel.DMRfundTrand;
import com.garvifen.mobile.util.ClientInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 基金相关 API
 */
public class FundManager extends Manager {

    public static final String TAG = FundManager.class.getSimpleName();

    private static FundManager instance;

    /**
     * Every login-gated method below calls hasToken() on this static field, so it has to be
     * assigned before any of them runs. A null here fails with a NullPointerException rather than
     * reporting the user as logged out.
     */
    private static ClientInfo userSession;

    // fixme 基金赎回预览
    public void previewRedeem(final AopResponseListener<DMRfundRedeemPreview> listener, final String code) {
        // Login gate: with no token nothing is built or queued, and the listener hears
        // onUserNotLogin instead of an error response. Every method that checks hasToken follows
        // the same pattern.
        if (userSession.hasToken()) {
            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_sell_preview);
            param.ext(user());
            param.add("code", code);
            param.setMethod(Request.Method.GET).setApiVersion("v2").setDataModelClass(DMRfundRedeemPreview.class).setHostType(
                    HostType.h5).setResponseListeners(listener).build();
            final GsonModelRequest<DMRfundRedeemPreview> request = new GsonModelRequest<DMRfundRedeemPreview>(param);
            // getApplicationContext() ties the shared Volley queue to the application rather than
            // to the context this manager holds. Every method here queues the same way.
            VolleyManager.getInstance(this.mContext.getApplicationContext()).addToQueue(request);
        } else {
            // When canDeliverResponse() is false the method returns with no callback at all, so a
            // caller gets neither a response nor a not-logged-in notice.
            if (listener.canDeliverResponse()) {
                listener.onUserNotLogin();
            }
        }
    }

    // fixme 基金赎回提交
    public void submitRedeem(final AopResponseListener<DMRfundBuySubmit> listener, final String code,
                             final String redeemShare, final String tradeAccount, final String tradePwd,
                             final String mintRedeem, final String encryptionKey) {
        if (userSession.hasToken()) {
            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_sell_submit);
            //参数不加密字段
            Map<String, Object> requestBodyMap = new HashMap<String, Object>();
            // Only the fund code goes in the plain body. Share, trade account, trade password and
            // mintRedeem go in the map handed to setEncryptionData with encryptionKey, so moving a
            // key between the two maps changes how that field is sent.
            requestBodyMap.put("code", code);
            param.setRequestBodyMap(requestBodyMap);
            // 需要加密的字段
            Map<String, String> encryptionData = new HashMap<String, String>();
            encryptionData.put("redeemShare", redeemShare);
            encryptionData.put("tradeAccount", tradeAccount);
            encryptionData.put("tradePwd", tradePwd);
            encryptionData.put("mintRedeem", mintRedeem);

            param.setEncryptionData(encryptionKey, encryptionData);
            param.ext(this.user());
            param.setMethod(Request.Method.POST).setApiVersion("v2").setDataModelClass(DMRfundBuySubmit.class)
                    .setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON).setHostType(HostType.h5)
                    .setResponseListeners(listener).build();
            final GsonModelRequest<DMRfundBuySubmit> request = new GsonModelRequest<DMRfundBuySubmit>(param);
            VolleyManager.getInstance(this.mContext.getApplicationContext()).addToQueue(request);
        } else {
            if (listener.canDeliverResponse()) {
                listener.onUserNotLogin();
            }
        }
    }


    // fixme 基金详情页
    public void getFundDetail(final AopResponseListener<DMRfundDetail> listener, final String code) {
        // Detail and trend requests have no login gate and do not call ext(user()), so they are
        // sent the same way for logged-out users.
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_detail);
        param.add("code", code);
        param.setMethod(Request.Method.GET).setApiVersion("v2").setDataModelClass(DMRfundDetail.class).setHostType(HostType.h5)
                .setResponseListeners(listener).build();
        final GsonModelRequest<DMRfundDetail> request = new GsonModelRequest<DMRfundDetail>(param);
        VolleyManager.getInstance(this.mContext.getApplicationContext()).addToQueue(request);
    }

    // fixme 基金趋势
    public void getFundTrend(final AopResponseListener<DMRfundTrand> listener, final String code, final String timeSpan,
                             final String trendType) {
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_trend);
        param.add("code", code);
        param.add("timeSpan", timeSpan);
        param.add("trendType", trendType);
        param.setMethod(Request.Method.GET).setApiVersion("v2").setDataModelClass(DMRfundTrand.class).setHostType(HostType.h5)
                .setResponseListeners(listener).build();
        final GsonModelRequest<DMRfundTrand> request = new GsonModelRequest<DMRfundTrand>(param);
        VolleyManager.getInstance(this.mContext.getApplicationContext()).addToQueue(request);
    }


    // fixme 债权转让 - 验证码
    public void sendCreditAssignCaptcha(final AopResponseListener<DMRcreditAssignSmsResult> listener) {
        // Unlike the fund calls, this one uses API version v3 with sub-version 1.0 and the API
        // sub-resource, and sets no host type.
        if (userSession.hasToken()) {
            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(),
                    R.string.api_credit_assign_send_captcha);
            param.ext(user());
            param.setMethod(Request.Method.GET).setApiVersion("v3").setApiSubVersion("1.0")
                    .setDataModelClass(DMRcreditAssignSmsResult.class).setSubResourceType(ApiRequest.SubResourceType.API)
                    .setResponseListeners(listener).build();
            final GsonModelRequest<DMRcreditAssignSmsResult> request = new GsonModelRequest<DMRcreditAssignSmsResult>(
                    param);
            VolleyManager.getInstance(this.mContext.getApplicationContext()).addToQueue(request);
        } else {
            if (listener.canDeliverResponse()) {
                listener.onUserNotLogin();
            }
        }
    }

    public void getFundChannelPage(AopResponseListener<DMRcmsFundChannel> listener) {
        // The channel page goes to the appi host under the APP service type at v1, and needs no
        // login.
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_channel_page)
                .setHostType(HostType.appi)
                .setResourceType(ApiRequest.ServiceType.APP)
                .setSubResourceType(ApiRequest.SubResourceType.API)
                .setApiVersion("v1").setDataModelClass(DMRcmsFundChannel.class)
                .setResponseListeners(listener).build();
        param.add("v", "2.0");
        final GsonModelRequest<DMRcmsFundChannel> request = new GsonModelRequest<DMRcmsFundChannel>(param);
        // Caching is switched on only here. addBankCard switches it off explicitly, and every
        // other method leaves the request at its default.
        request.cache(true);
        // This is also the only request registered through addModelRequest before it is queued.
        VolleyManager.getInstance(this.mContext.getApplicationContext()).addModelRequest(request);
        VolleyManager.getInstance(this.mContext.getApplicationContext()).addToQueue(request);
    }


    ////*********************// 开户相关接口 ////**********************////

    // fixme 银行卡添加
    public void addBankCard(final AopResponseListener<ObjectErrorDetectableModel> listener,
                            final String encryptionKey) {
        if (userSession.hasToken()) {
            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(),
                    R.string.api_fund_account_add_bank_submit);

            // 参数不加密字段
            DMOpenAccountInfor openAccountInfor = ClientInfo.getInstance().getOpenAccountInfo();
            // All open-account steps read the one DMOpenAccountInfor held by ClientInfo, so that
            // object must exist and the fields used here must have been filled by earlier steps.
            // Any field that is still null is put into the maps as null.
            Map<String, Object> requestBodyMap = new HashMap<String, Object>();
            requestBodyMap.put("bankNo", openAccountInfor.getBankNo());
            requestBodyMap.put("capitalMode", openAccountInfor.getCapitalMode());
            requestBodyMap.put("province", openAccountInfor.getProvince());
            requestBodyMap.put("city", openAccountInfor.getCity());
            // The body key is bankName even though the getter is getBandName; the key is what the
            // request carries.
            requestBodyMap.put("bankName", openAccountInfor.getBandName());
            // The captcha here is read from the stored info, while checkOpenAccountCaptcha takes
            // it as an argument.
            requestBodyMap.put("captcha", openAccountInfor.getCaptcha());
            requestBodyMap.put("accoreqserial", openAccountInfor.getAccoreqserial());
            requestBodyMap.put("otherserial", openAccountInfor.getOtherserial());
            param.setRequestBodyMap(requestBodyMap);
            // 需要加密的字段
            Map<String, String> encryptionData = new HashMap<String, String>();
            encryptionData.put("bankcardNo", openAccountInfor.getBankcardNo());
            encryptionData.put("mobile", openAccountInfor.getMobile());

            param.setEncryptionData(encryptionKey, encryptionData);
            param.ext(this.user());
            param.setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON);
            param.setMethod(Request.Method.POST).setApiVersion("v2").setDataModelClass(ObjectErrorDetectableModel.class)
                    .setHostType(HostType.h5).setResponseListeners(listener).build();
            // fixme 基金开户，需要禁止Response缓存
            final GsonModelRequest<ObjectErrorDetectableModel> request = new GsonModelRequest<ObjectErrorDetectableModel>(
                    param);
            request.cache(false);
            VolleyManager.getInstance(this.mContext.getApplicationContext()).addToQueue(request);
        } else {
            if (listener.canDeliverResponse()) {
                listener.onUserNotLogin();
            }
        }
    }

    //fixme 获取省市列表
    public void getProvinceCities(final AopResponseListener<DMRfundProvinceCityModel> listener) {
        if (userSession.hasToken()) {
            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(),
                    R.string.api_fund_account_getProvinces);
            param.setMethod(Request.Method.GET).setApiVersion("v2").setDataModelClass(DMRfundProvinceCityModel.class)
                    .setHostType(HostType.h5).setResponseListeners(listener).build();
            final GsonModelRequest<DMRfundProvinceCityModel> request = new GsonModelRequest<DMRfundProvinceCityModel>(
                    param);
            VolleyManager.getInstance(this.mContext.getApplicationContext()).addToQueue(request);
        } else {
            if (listener.canDeliverResponse()) {
                listener.onUserNotLogin();
            }
        }
    }


    //fixme 基金：发送开户短信验证码
    public void sendOpenAccountCode(final AopResponseListener<DMRFundOpenSendCode> listener,
                                    final String encryptionKey) {
        if (userSession.hasToken()) {
            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(),
                    R.string.api_fund_account_openSendCode);

            // 参数不加密字段
            DMOpenAccountInfor openAccountInfor = ClientInfo.getInstance().getOpenAccountInfo();
            Map<String, Object> requestBodyMap = new HashMap<String, Object>();
            // capitalMode is always sent, even when null. name, businessType and tradingAccount
            // are left out entirely when null or empty, rather than sent as empty strings.
            requestBodyMap.put("capitalMode", openAccountInfor.getCapitalMode());
            //业务类型
            if (!TextUtils.isEmpty(openAccountInfor.getName())) {
                requestBodyMap.put("name", openAccountInfor.getName());
            }
            if (!TextUtils.isEmpty(openAccountInfor.getBusinessType())) {
                requestBodyMap.put("businessType", openAccountInfor.getBusinessType());
            }
            if (!TextUtils.isEmpty(openAccountInfor.getTradingAccount())) {
                requestBodyMap.put("tradingAccount", openAccountInfor.getTradingAccount());
            }
            // 需要加密的字段
            Map<String, String> encryptionData = new HashMap<String, String>();
            // bankcardNo, bankNo, mobile and idCard are always put, possibly as null. bankCardId
            // is added only when it is non-empty.
            encryptionData.put("bankcardNo", openAccountInfor.getBankcardNo());
            encryptionData.put("bankNo", openAccountInfor.getBankNo());
            encryptionData.put("mobile", openAccountInfor.getMobile());
            encryptionData.put("idCard", openAccountInfor.getIdCard());
            //fixme 添加银行卡号bankCardId
            if (!TextUtils.isEmpty(openAccountInfor.getBankCardId())) {
                encryptionData.put("bankCardId", openAccountInfor.getBankCardId());
            }

            param.ext(this.user());
            param.setRequestBodyMap(requestBodyMap);
            param.setEncryptionData(encryptionKey, encryptionData);
            param.setMethod(Request.Method.POST);
            param.setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON);

            param.setApiVersion("v2").setDataModelClass(DMRFundOpenSendCode.class)
                    .setHostType(HostType.h5).setResponseListeners(listener).build();
            final GsonModelRequest<DMRFundOpenSendCode> request = new GsonModelRequest<DMRFundOpenSendCode>(
                    param);
            VolleyManager.getInstance(this.mContext.getApplicationContext()).addToQueue(request);
        } else {
            if (listener.canDeliverResponse()) {
                listener.onUserNotLogin();
            }
        }
    }

    //fixme 基金：发送开户短信验证码
    public void sendOpenAccountCodeBasic(final AopResponseListener<DMRFundOpenSendCode> listener,
                                         final String encryptionKey) {
        // Same endpoint, maps and settings as sendOpenAccountCode, except that tradingAccount is
        // never sent, even when the stored info has one.
        if (userSession.hasToken()) {
            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(),
                    R.string.api_fund_account_openSendCode);

            // 参数不加密字段
            DMOpenAccountInfor openAccountInfor = ClientInfo.getInstance().getOpenAccountInfo();
            Map<String, Object> requestBodyMap = new HashMap<String, Object>();
            requestBodyMap.put("capitalMode", openAccountInfor.getCapitalMode());
            //业务类型
            if (!TextUtils.isEmpty(openAccountInfor.getName())) {
                requestBodyMap.put("name", openAccountInfor.getName());
            }
            if (!TextUtils.isEmpty(openAccountInfor.getBusinessType())) {
                requestBodyMap.put("businessType", openAccountInfor.getBusinessType());
            }

            // 需要加密的字段
            Map<String, String> encryptionData = new HashMap<String, String>();
            encryptionData.put("bankcardNo", openAccountInfor.getBankcardNo());
            encryptionData.put("bankNo", openAccountInfor.getBankNo());
            encryptionData.put("mobile", openAccountInfor.getMobile());
            encryptionData.put("idCard", openAccountInfor.getIdCard());
            //fixme 添加银行卡号bankCardId
            if (!TextUtils.isEmpty(openAccountInfor.getBankCardId())) {
                encryptionData.put("bankCardId", openAccountInfor.getBankCardId());
            }

            param.ext(this.user());
            param.setRequestBodyMap(requestBodyMap);
            param.setEncryptionData(encryptionKey, encryptionData);
            param.setMethod(Request.Method.POST);
            param.setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON);

            param.setApiVersion("v2").setDataModelClass(DMRFundOpenSendCode.class)
                    .setHostType(HostType.h5).setResponseListeners(listener).build();
            final GsonModelRequest<DMRFundOpenSendCode> request = new GsonModelRequest<DMRFundOpenSendCode>(
                    param);
            VolleyManager.getInstance(this.mContext.getApplicationContext()).addToQueue(request);
        } else {
            if (listener.canDeliverResponse()) {
                listener.onUserNotLogin();
            }
        }
    }

    //fixme 基金：开户#1输入开户信息（验证银行卡+身份证？）
    public void checkAccountParams(final AopResponseListener<ObjectErrorDetectableModel> listener,
                                   final String name,
                                   final String idCard,
                                   final String bankcardNo,
                                   final String bankNo,
                                   final String bankCardId,
                                   final String encryptionKey) {
        if (userSession.hasToken()) {
            // Every field is optional. Null or empty arguments are skipped, so with all of them
            // empty the request still goes out with both maps empty. These values come from the
            // arguments, not from the stored open-account info.
            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(),
                    R.string.api_fund_account_checkparam);
            // 参数不加密字段
            Map<String, Object> requestBodyMap = new HashMap<String, Object>();
            if (!TextUtils.isEmpty(name)) {
                requestBodyMap.put("name", name);
            }

            // 需要加密的字段
            Map<String, String> encryptionData = new HashMap<String, String>();
            if (!TextUtils.isEmpty(idCard)) {
                encryptionData.put("idCard", idCard);
            }
            if (!TextUtils.isEmpty(bankcardNo)) {
                encryptionData.put("bankcardNo", bankcardNo);
            }
            if (!TextUtils.isEmpty(bankCardId)) {
                encryptionData.put("bankCardId", bankCardId);
            }
            if (!TextUtils.isEmpty(bankNo)) {
                encryptionData.put("bankNo", bankNo);
            }
            param.ext(this.user());
            param.setRequestBodyMap(requestBodyMap);
            param.setEncryptionData(encryptionKey, encryptionData);
            param.setMethod(Request.Method.POST).setApiVersion("v2").setBodyContentType(
                    VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON).setDataModelClass(
                    ObjectErrorDetectableModel.class).setHostType(HostType.h5).setResponseListeners(listener).build();
            final GsonModelRequest<ObjectErrorDetectableModel> request = new GsonModelRequest<ObjectErrorDetectableModel>(
                    param);
            VolleyManager.getInstance(this.mContext.getApplicationContext()).addToQueue(request);
        } else {
            if (listener.canDeliverResponse()) {
                listener.onUserNotLogin();
            }
        }
    }

    // fixme 开户信息校验验证码
    public void checkOpenAccountCaptcha(final AopResponseListener<DMRFundOpenCheckCaptcha> listener,
                                        final String captcha, final String encryptionKey) {
        if (userSession.hasToken()) {
            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(),
                    R.string.api_fund_account_checkcaptcha);

            // 参数不加密字段
            DMOpenAccountInfor openAccountInfor = ClientInfo.getInstance().getOpenAccountInfo();
            // name, capitalMode and the two serials are read from the stored info, but captcha
            // comes from the argument.
            Map<String, Object> requestBodyMap = new HashMap<String, Object>();
            requestBodyMap.put("name", openAccountInfor.getName());
            requestBodyMap.put("capitalMode", openAccountInfor.getCapitalMode());
            requestBodyMap.put("captcha", captcha);
            requestBodyMap.put("accoreqserial", openAccountInfor.getAccoreqserial());
            requestBodyMap.put("otherserial", openAccountInfor.getOtherserial());
            // 需要加密的字段
            Map<String, String> encryptionData = new HashMap<String, String>();
            encryptionData.put("idCard", openAccountInfor.getIdCard());
            encryptionData.put("mobile", openAccountInfor.getMobile());
            // bankNo is put unconditionally, possibly as null, while bankCardId below is added
            // only when non-empty.
            encryptionData.put("bankcardNo", openAccountInfor.getBankcardNo());

            //fixme 添加bankNo
            encryptionData.put("bankNo", openAccountInfor.getBankNo());

            //fixme 添加bankCardId
            if (!TextUtils.isEmpty(openAccountInfor.getBankCardId())) {
                encryptionData.put("bankCardId", openAccountInfor.getBankCardId());
            }

            param.setMethod(Request.Method.POST);
            param.ext(this.user());
            param.setRequestBodyMap(requestBodyMap);
            param.setEncryptionData(encryptionKey, encryptionData);
            param.setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON);
            param.setApiVersion("v2").setDataModelClass(DMRFundOpenCheckCaptcha.class)
                    .setHostType(HostType.h5).setResponseListeners(listener).build();
            final GsonModelRequest<DMRFundOpenCheckCaptcha> request = new GsonModelRequest<DMRFundOpenCheckCaptcha>(
                    param);
            VolleyManager.getInstance(this.mContext.getApplicationContext()).addToQueue(request);
        } else {
            if (listener.canDeliverResponse()) {
                listener.onUserNotLogin();
            }
        }
    }

    // fixme 开户#2
    // 开户调用基金开户接口,返回：错误码与错误消息
    public void openAccount(final AopResponseListener<ObjectErrorDetectableModel> listener, final String pwd,
                            final String encryptionKey) {
        if (userSession.hasToken()) {
            // getFundOpenCheckCaptcha() is dereferenced for every identity and card field, so it
            // must be non-null. This step only works after a captcha-check result has been stored
            // in the open-account info.
            DMOpenAccountInfor openAccountInfor = ClientInfo.getInstance().getOpenAccountInfo();
            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_account_open);

            // 参数不加密字段，主要取自验证码校验结果
            Map<String, Object> requestBodyMap = new HashMap<String, Object>();
            // name, mobile, cdCard and the encrypted idCard, bankcardNo and bankNo come from the
            // captcha-check result. capitalMode, province, city and bankCardId come from the
            // stored info itself.
            requestBodyMap.put("name", openAccountInfor.getFundOpenCheckCaptcha().name);
            requestBodyMap.put("mobile", openAccountInfor.getFundOpenCheckCaptcha().mobile);
            requestBodyMap.put("capitalMode", openAccountInfor.getCapitalMode());
            requestBodyMap.put("province", openAccountInfor.getProvince());
            requestBodyMap.put("city", openAccountInfor.getCity());
            // cdCard goes in the plain body while idCard goes in the encrypted map; they are
            // separate keys and both are sent.
            requestBodyMap.put("cdCard", openAccountInfor.getFundOpenCheckCaptcha().cdCard);
            // 需要加密的字段
            Map<String, String> encryptionData = new HashMap<String, String>();
            encryptionData.put("idCard", openAccountInfor.getFundOpenCheckCaptcha().idCard);
            encryptionData.put("bankcardNo", openAccountInfor.getFundOpenCheckCaptcha().bankcardNo);
            encryptionData.put("bankNo", openAccountInfor.getFundOpenCheckCaptcha().bankNo);
            // Unlike the earlier steps, bankCardId is put here even when it is empty or null.
            encryptionData.put("bankCardId", openAccountInfor.getBankCardId());
            encryptionData.put("pwd", pwd);
            param.ext(this.user());
            param.setRequestBodyMap(requestBodyMap);
            param.setEncryptionData(encryptionKey, encryptionData);
            param.setMethod(Request.Method.POST).setApiVersion("v2").setBodyContentType(
                    VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON).setDataModelClass(
                    ObjectErrorDetectableModel.class).setHostType(HostType.h5).setResponseListeners(listener).build();
            final GsonModelRequest<ObjectErrorDetectableModel> request = new GsonModelRequest<ObjectErrorDetectableModel>(
                    param);
            VolleyManager.getInstance(this.mContext.getApplicationContext()).addToQueue(request);
        } else {
            if (listener.canDeliverResponse()) {
                listener.onUserNotLogin();
            }
        }
    }


    /**
     * This call attaches ext(user()) but has no login gate, so it is queued for logged-out users
     * too. It uses the crowdfunding service type at v3 with sub-version 1.0 and sets no host type.
     */
    public void getCrowdfundingItem(final AopResponseListener<DMRCrowItem> listener) {
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_user_account_crow)
                .setResourceType(ApiRequest.ServiceType.CROWFUNDING)
                .setSubResourceType(ApiRequest.SubResourceType.API).setApiVersion("v3")
                .setApiSubVersion("1.0").setDataModelClass(DMRCrowItem.class).setResponseListeners(listener).ext(this.user())
                .setMethod(Request.Method.GET).build();
        final GsonModelRequest<DMRCrowItem> request = new GsonModelRequest<DMRCrowItem>(param);
        VolleyManager.getInstance(this.mContext.getApplicationContext()).addToQueue(request);
    }


    //基金市场
    public void getFundList(final AopResponseListener<DMRfundList> listener, String brand, String sortBy,
                            boolean desc) {
        // The fund list and brand list attach ext(user()) without a login gate, so they are sent
        // whether or not a token exists.
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_list);
        param.ext(this.user());
        // Page size is fixed at 20, and this method sends no page or offset parameter.
        param.add("size", 20);
        param.add("brand", brand);
        param.add("sortBy", sortBy);
        // brand and sortBy are added as given, even when null, and desc goes in as a boolean.
        param.add("desc", desc);
        param.setMethod(Request.Method.GET).setApiVersion("v2").setDataModelClass(DMRfundList.class).setHostType(HostType.h5)
                .setResponseListeners(listener).build();
        final GsonModelRequest<DMRfundList> request = new GsonModelRequest<DMRfundList>(param);
        VolleyManager.getInstance(this.mContext.getApplicationContext()).addToQueue(request);
    }

    //基金市场 基金品牌获取
    public void getFundBrands(final AopResponseListener<DMRfundBrandList> listener) {
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_brand);
        param.ext(this.user());
        param.setMethod(Request.Method.GET).setApiVersion("v2").setDataModelClass(DMRfundBrandList.class).setHostType(HostType.h5)
                .setResponseListeners(listener).build();
        final GsonModelRequest<DMRfundBrandList> request = new GsonModelRequest<DMRfundBrandList>(param);
        VolleyManager.getInstance(this.mContext.getApplicationContext()).addToQueue(request);
    }

    //fixme 获取风险答题
    public void getRiskQuestionnaire(final AopResponseListener<DMRFundRiskTest> listener) {

        if (userSession.hasToken()) {
            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(),
                    R.string.api_fund_account_riskquestion);
            param.ext(this.user());
            param.setMethod(Request.Method.GET).setApiVersion("v2")
                    .setDataModelClass(DMRFundRiskTest.class).setHostType(HostType.h5)
                    .setResponseListeners(listener).build();
            final GsonModelRequest<DMRFundRiskTest> request = new GsonModelRequest<DMRFundRiskTest>(param);
            VolleyManager.getInstance(this.mContext.getApplicationContext()).addToQueue(request);
        } else {
            if (listener.canDeliverResponse()) {
                listener.onUserNotLogin();
            }
        }
    }

}
