package com.garvifen.mobile.manager;
import android.text.TextUtils;

import com.android.volley.Request.Method;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest.HostType;
import com.garvifen.event.ApiRequest.ServiceType;
import com.garvifen.event.ApiRequest.SubResourceType;
import com.garvifen.event.response.LoginDataModel;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.account.datamodel.DMGblAccountModel;
import com.garvifen.mobile.account.datamodel.DMRSecurityCertificateUserInfo;
import com.garvifen.mobile.account.datamodel.DMRsecurityCertificate;
import com.garvifen.mobile.account.datamodel.DMStockAccountModel;
import com.garvifen.mobile.bankcard.datamodel.DMRbankCardInfo;
import com.garvifen.mobile.bankcard.datamodel.DMRbindCardSubmit;
import com.garvifen.mobile.bankcard.datamodel.DMRsendBindCardCode;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.callback2.VolleyManager;
import com.garvifen.mobile.network.model.GsonModelRequest;
import com.garvifen.mobile.center.datamodel.DMRAutoReturnMoney;
import com.garvifen.mobile.center.viewmodel.VMAbroadManageBuyItem;
import com.garvifen.mobile.center.viewmodel.VMAssetStockListItem;
import com.garvifen.mobile.common.datamodel.DMRpublicKey;
import com.garvifen.mobile.common.datamodel.DMRpublicKeyH5;
import com.garvifen.mobile.expgold.datamodel.DMRExpGoldList;
import com.garvifen.mobile.expgold.datamodel.DMRExpGoldMyCenter;
import com.garvifen.mobile.register.datamodel.CaptchaModel;
import com.garvifen.mobile.register.datamodel.CheckLoginModel;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.model.GlobleCountResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Network entry points for account, fund, login and bank-card calls. Each method only builds a
 * request and puts it on the shared Volley queue, then returns at once. The result or error
 * reaches the caller later through the given listener.
 */
public class FundManager extends Manager {

    public static final String TAG = FundManager.class.getSimpleName();

    /**
     * Static, so every FundManager instance checks the same session. The bank-card methods read it
     * to decide whether to send anything.
     */
    private static ClientInfo userSession;

    public void requestSmsCaptcha(AopResponseListener<CaptchaModel> listener, String phoneNum, String smsType) {
        VolleyRequestParam requestParam = VolleyRequestParam.newInstance(App.getInstance(),
                R.string.api_sms_captcha);
        requestParam.add("mobile", phoneNum);
        requestParam.setApiVersion("v2").setResponseListeners(listener).setDataModelClass(CaptchaModel.class).build();
        GsonModelRequest request = new GsonModelRequest(requestParam);
        // The application context is passed so the queue singleton never holds on to a short-lived
        // Activity context.
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    public void checkLoginName(AopResponseListener<CheckLoginModel> listener, String unifiedName) {
        VolleyRequestParam requestParam = VolleyRequestParam.newInstance(App.getInstance(),
                R.string.api_check_login_name);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("loginName", unifiedName);
        requestParam.setMethod(Method.POST).setApiVersion("v2").setRequestBodyMap(map).setResponseListeners(listener)
                .setDataModelClass(CheckLoginModel.class).build();
        GsonModelRequest request = new GsonModelRequest(requestParam);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * The value in requestNumber is sent as per_page and pageIndex as page. This stock host uses
     * different paging names from getAbroadBuyList.
     */
    public void getAssetStockList(AopResponseListener<VMAssetStockListItem> listener, String type, int requestNumber,
            int pageIndex) {
        VolleyRequestParam requestParam = VolleyRequestParam.newInstance(App.getInstance(),
                R.string.api_asset_stock);
        requestParam.add("account", type);
        requestParam.add("per_page", requestNumber);
        requestParam.add("page", pageIndex);
        requestParam.setHostType(HostType.stock);
        requestParam.setApiVersion("v1");
        requestParam.setDataModelClass(VMAssetStockListItem.class);
        requestParam.ext(user());
        requestParam.setResponseListeners(listener);
        requestParam.setResourceType(ServiceType.TRADE);
        requestParam.build();

        GsonModelRequest request = new GsonModelRequest(requestParam);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);

    }

    /**
     * The value in requestNumber is sent as pageSize and pageIndex as pageNo. Keep these names
     * apart from the per_page and page used for the stock host.
     */
    public void getAbroadBuyList(AopResponseListener<VMAbroadManageBuyItem> listener, String type, int requestNumber,
            int pageIndex) {
        VolleyRequestParam requestParam = VolleyRequestParam.newInstance(App.getInstance(),
                R.string.api_asset_abroad_buy);
        requestParam.add("type", type);
        requestParam.add("pageSize", requestNumber);
        requestParam.add("pageNo", pageIndex);
        requestParam.setHostType(HostType.gbl);
        requestParam.setApiVersion("v1");
        requestParam.setDataModelClass(VMAbroadManageBuyItem.class);
        requestParam.ext(user());
        requestParam.setResponseListeners(listener);
        requestParam.setResourceType(ServiceType.GBLTRADE);
        requestParam.build();
        GsonModelRequest request = new GsonModelRequest(requestParam);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    public void getPublicKey(AopResponseListener<DMRpublicKey> listener) {
        VolleyRequestParam requestParam = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_public_key);
        requestParam.add("ttl", "1800");
        requestParam.setApiVersion("v2");
        requestParam.setDataModelClass(DMRpublicKey.class);
        requestParam.setResponseListeners(listener);
        requestParam.build();

        GsonModelRequest request = new GsonModelRequest(requestParam);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);

    }

    public void getPublicKeyH5(AopResponseListener<DMRpublicKeyH5> listener) {
        VolleyRequestParam requestParam = VolleyRequestParam.newInstance(App.getInstance(),
                R.string.api_public_key_h5);
        requestParam.setHostType(HostType.h5);
        requestParam.setApiVersion("v2");
        requestParam.setDataModelClass(DMRpublicKeyH5.class);
        requestParam.setResponseListeners(listener);
        requestParam.build();

        GsonModelRequest request = new GsonModelRequest(requestParam);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);

    }

    public void getExpGoldMyCenter(AopResponseListener<DMRExpGoldMyCenter> listener) {
        VolleyRequestParam requestParam = VolleyRequestParam.newInstance(App.getInstance(),
                R.string.api_experience_gold_center);
        requestParam.setResourceType(ServiceType.EXPERIENCE);
        // Version and sub-version together select the endpoint. This call uses 2.1, while
        // getExpGoldList on the same service uses 2.0.
        requestParam.setApiVersion("v3").setApiSubVersion("2.1");
        requestParam.setDataModelClass(DMRExpGoldMyCenter.class);
        requestParam.setResponseListeners(listener);
        requestParam.ext(user());
        requestParam.build();

        GsonModelRequest request = new GsonModelRequest(requestParam);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);

    }

    public void getExpGoldList(AopResponseListener<DMRExpGoldList> listener, String userId) {
        VolleyRequestParam requestParam = VolleyRequestParam.newInstance(App.getInstance(),
                R.string.api_exp_gold_loan);
        requestParam.setResourceType(ServiceType.EXPERIENCE);
        requestParam.setApiVersion("v3").setApiSubVersion("2.0");
        requestParam.setDataModelClass(DMRExpGoldList.class);
        requestParam.setResponseListeners(listener);

        // A null or empty userId leaves the parameter out entirely, rather than sending an empty
        // value.
        if (!TextUtils.isEmpty(userId)) {
            requestParam.add("userId", userId);
        }

        requestParam.build();

        GsonModelRequest request = new GsonModelRequest(requestParam);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    public void getSecurityCertificateUserInfo(AopResponseListener<DMRSecurityCertificateUserInfo> listener) {
        VolleyRequestParam requestParam = VolleyRequestParam.newInstance(App.getInstance(),
                R.string.api_account_pay_getSecurityCertificateUserInfo);

        requestParam.ext(user()).setMethod(Method.GET).setApiVersion("v2")
                .setDataModelClass(DMRSecurityCertificateUserInfo.class).setHostType(HostType.h5).setResponseListeners(listener).build();

        GsonModelRequest request = new GsonModelRequest(requestParam);
        // Volley neither stores nor reuses a cached response for this request, so each call goes
        // to the network.
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);

    }

    public void requestSecurityCertificate(AopResponseListener<DMRsecurityCertificate> listener, String name,
            String idNum,
            String successUrl, String encryptKey) {
        VolleyRequestParam requestParam = VolleyRequestParam.newInstance(App.getInstance(),
                R.string.api_account_pay_securityCertificate);

        // Only successUrl goes in the plain body. The name and ID number are passed separately as
        // encryption data under encryptKey.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("successUrl", successUrl);
        Map<String, String> encryptData = new HashMap<String, String>();
        encryptData.put("name", name);
        encryptData.put("idCard", idNum);

        requestParam.setMethod(Method.POST).setApiVersion("v2").setApiSubVersion("1.0")
                .setHostType(HostType.h5).setRequestBodyMap(map)
                .setEncryptionData(encryptKey, encryptData).setDataModelClass(DMRsecurityCertificate.class)
                .setResponseListeners(listener).ext(user()).build();
        requestParam.setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON);

        GsonModelRequest request = new GsonModelRequest(requestParam);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);

    }

    public void getBankCardInfo(AopResponseListener<DMRbankCardInfo> listener) {
        // Without a token, no request is queued. The listener hears onUserNotLogin only if it can
        // still deliver a response. Otherwise the call ends with no callback at all.
        if (userSession.hasToken()) {
            VolleyRequestParam requestParam = VolleyRequestParam.newInstance(App.getInstance(),
                    R.string.api_bind_bank_card_info);
            requestParam.ext(user()).setMethod(Method.GET)
                    .setHostType(HostType.h5)
                    .setApiVersion("v2").setSubResourceType(SubResourceType.API)
                    .setDataModelClass(DMRbankCardInfo.class)
                    .setResponseListeners(listener).build();
            GsonModelRequest request = new GsonModelRequest(requestParam);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
        } else {
            if (listener.canDeliverResponse()) {
                listener.onUserNotLogin();
            }
        }

    }

    public void sendBindCardCode(AopResponseListener<DMRsendBindCardCode> listener, String phoneNum, String encryptkey) {
        if (userSession.hasToken()) {
            VolleyRequestParam requestParam = VolleyRequestParam.newInstance(App.getInstance(),
                    R.string.api_send_bind_card_code);
            // The mobile number goes in the plain JSON body. The encryptkey argument is not used
            // when building this request.
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("mobile", phoneNum);
            requestParam.setRequestBodyMap(map);

            requestParam.ext(user()).setMethod(Method.POST).setHostType(HostType.h5)
                    .setApiVersion("v2").setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON)
                    .setSubResourceType(SubResourceType.API)
                    .setDataModelClass(DMRsendBindCardCode.class)
                    .setResponseListeners(listener).build();
            GsonModelRequest request = new GsonModelRequest(requestParam);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
        } else {
            // Same rule as getBankCardInfo: when not logged in, the listener is told only if
            // canDeliverResponse() is true.
            if (listener.canDeliverResponse()) {
                listener.onUserNotLogin();
            }
        }

    }

    public void submitBindBankCard(AopResponseListener<DMRbindCardSubmit> listener, String bankNo,
            String bankCard, String phoneNum, String captcha, String smsTrace, String encryptKey) {
        if (userSession.hasToken()) {
            VolleyRequestParam requestParam = VolleyRequestParam.newInstance(App.getInstance(),
                    R.string.api_bind_bank_card_submit);

            // Every card and SMS field goes only in the encrypted data, keyed by encryptKey. No
            // plain body map is set for this call.
            Map<String, String> encryptData = new HashMap<String, String>();
            encryptData.put("bankCard", bankCard);
            encryptData.put("bankNo", bankNo);
            encryptData.put("mobile", phoneNum);
            encryptData.put("captcha", captcha);
            encryptData.put("smsTrace", smsTrace);
            requestParam.setEncryptionData(encryptKey,
                    encryptData);
            requestParam.ext(user()).setMethod(Method.POST).setHostType(HostType.h5)
                    .setApiVersion("v2").setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON)
                    .setSubResourceType(SubResourceType.API)
                    .setDataModelClass(DMRbindCardSubmit.class)
                    .setResponseListeners(listener).build();

            GsonModelRequest request = new GsonModelRequest(requestParam);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
        } else {
            // No token means no request is made, and a listener that cannot deliver gets nothing.
            if (listener.canDeliverResponse()) {
                listener.onUserNotLogin();
            }
        }

    }

    public void activateApp(AopResponseListener<ObjectErrorDetectableModel> listener) {
        VolleyRequestParam requestParam = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_active_app);
        // The API version and sub-resource type are passed as null here. The path is built from
        // the resource string and host alone.
        requestParam.setMethod(Method.GET).setResponseListeners(listener).setDataModelClass(
                ObjectErrorDetectableModel.class).setHostType(HostType.api_server).setApiVersion(null)
                .setSubResourceType(null)
                .build();
        GsonModelRequest request = new GsonModelRequest(requestParam);
        // Not cached, so every activation call reaches the server.
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    public void getGblAccountStatus(AopResponseListener<DMGblAccountModel> listener) {
        VolleyRequestParam requestParam = VolleyRequestParam.newInstance(App.getInstance(),
                R.string.gbl_account_status);
        requestParam.setHostType(HostType.gbl);
        requestParam.setApiVersion("v1");
        requestParam.setDataModelClass(DMGblAccountModel.class);
        requestParam.ext(user());
        requestParam.setResponseListeners(listener);
        requestParam.setResourceType(ServiceType.GBLUSER);
        requestParam.build();
        GsonModelRequest request = new GsonModelRequest(requestParam);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * Uses the same resource string as getGblAccountStatus. Only the host (stock instead of gbl),
     * the service type (USER) and the model class tell the two calls apart.
     */
    public void getStockAccountStatus(AopResponseListener<DMStockAccountModel> listener) {
        VolleyRequestParam requestParam = VolleyRequestParam.newInstance(App.getInstance(),
                R.string.gbl_account_status);
        requestParam.setHostType(HostType.stock);
        requestParam.setApiVersion("v1");
        requestParam.setDataModelClass(DMStockAccountModel.class);
        requestParam.ext(user());
        requestParam.setResponseListeners(listener);
        requestParam.setResourceType(ServiceType.USER);
        requestParam.build();
        GsonModelRequest request = new GsonModelRequest(requestParam);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    public void getAutoReturnStatus(AopResponseListener<DMRAutoReturnMoney> listener) {
        VolleyRequestParam requestParam = VolleyRequestParam.newInstance(App.getInstance(),
                R.string.api_transformation_searchStatus);
        requestParam.ext(user());
        requestParam.setDataModelClass(DMRAutoReturnMoney.class);
        requestParam.setMethod(Method.GET)
                .setResourceType(ServiceType.SO)
                .setSubResourceType(SubResourceType.API)
                .setApiVersion("v3")
                .setHostType(HostType.api_server)
                .setApiSubVersion("1.0")
                .setResponseListeners(listener)
                .build();

        GsonModelRequest request = new GsonModelRequest(requestParam);
        // Not cached, so the status always reflects the server's current state rather than an
        // earlier reply.
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    public void setAutoReturnEnabled(AopResponseListener<DMRAutoReturnMoney> listener, boolean enable) {

        VolleyRequestParam requestParam = VolleyRequestParam.newInstance(App.getInstance(),
                R.string.api_transformation_openorclose);
        requestParam.ext(user());
        Map<String, Object> map = new HashMap<String, Object>();
        // The server receives the literal strings "open" or "close", never a boolean.
        if (enable) {
            map.put("status", "open");
        } else {
            map.put("status", "close");
        }
        requestParam.setRequestBodyMap(map);
        requestParam.setDataModelClass(DMRAutoReturnMoney.class);
        requestParam.setMethod(Method.POST).setResourceType(ServiceType.SO)
                .setSubResourceType(SubResourceType.API)
                .setApiVersion("v3").setHostType(HostType.api_server).setApiSubVersion("1.0")
                .setResponseListeners(listener).build();
        GsonModelRequest request = new GsonModelRequest(requestParam);
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    public void login(AopResponseListener<LoginDataModel> listener,
            String password, String username, String encryptKey, String captcha) {
        VolleyRequestParam requestParam = VolleyRequestParam.newInstance(App.getInstance(),
                R.string.api_login_common);

        Map<String, Object> map = new HashMap<String, Object>();
        // 设置用户名
        map.put("username", username);
        // The same value is sent under both username and mobileNum, so the server gets it
        // whichever key it reads.
        map.put("mobileNum", username);
        // 设置密码
        map.put("password", password);
        // 设置客户端id
        map.put("client_id", "YOUR_CLIENT_ID");
        // 设置客户端密钥
        map.put("client_secret", "YOUR_CLIENT_SECRET");
        // 设置登录类型
        map.put("grant_type", "password");

        // A captcha is only sent when non-empty. A null or empty captcha leaves the key out of the
        // body.
        if (!TextUtils.isEmpty(captcha)) {
            map.put("captcha", captcha);
        }
        requestParam.setRequestBodyMap(map);
        // The body is built under encryptKey through setOriginalPublicKey, not through
        // setEncryptionData as the bank-card calls do.
        requestParam.setOriginalPublicKey(encryptKey);
        requestParam.setMethod(Method.POST).setHostType(HostType.api_server).setApiVersion("v3")
                .setApiSubVersion("1.0")
                .setSubResourceType(SubResourceType.API).setDataModelClass(LoginDataModel.class)
                .setResponseListeners(listener).build();
        GsonModelRequest request = new GsonModelRequest(requestParam);
        // Login replies are never cached, so a repeated login always reaches the server.
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * 登录页面请求短信验证码
     */
    public void requestLoginCaptcha(AopResponseListener<ObjectErrorDetectableModel> listener,
            String phoneNum, String codeType, String encryptKey) {
        VolleyRequestParam requestParam = VolleyRequestParam.newInstance(App.getInstance(),
                R.string.api_login_app_captcha);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mobile", phoneNum);
        map.put("type", codeType);
        requestParam.setRequestBodyMap(map);
        requestParam.setOriginalPublicKey(encryptKey);
        requestParam.setMethod(Method.POST).setHostType(HostType.api_server)
                .setApiVersion("v3").setSubResourceType(SubResourceType.API)
                .setResourceType(
                        ServiceType.USERCENTER).setDataModelClass(ObjectErrorDetectableModel.class)
                .setResponseListeners(listener).build();
        GsonModelRequest request = new GsonModelRequest(requestParam);
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * Identical to requestLoginCaptcha except for the added version=1.1 parameter. Changes to body
     * fields should be made in both methods.
     */
    public void requestLoginCaptchaV11(AopResponseListener<ObjectErrorDetectableModel> listener,
            String phoneNum, String codeType, String encryptKey) {
        VolleyRequestParam requestParam = VolleyRequestParam.newInstance(App.getInstance(),
                R.string.api_login_app_captcha);
        requestParam.add("version", "1.1");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mobile", phoneNum);
        map.put("type", codeType);
        requestParam.setRequestBodyMap(map);
        requestParam.setOriginalPublicKey(encryptKey);
        requestParam.setMethod(Method.POST).setHostType(HostType.api_server)
                .setApiVersion("v3").setSubResourceType(SubResourceType.API)
                .setResourceType(ServiceType.USERCENTER)
                .setDataModelClass(ObjectErrorDetectableModel.class)
                .setResponseListeners(listener).build();
        GsonModelRequest request = new GsonModelRequest(requestParam);
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * 请求注册的短信验证码
     */
    public void requestRegisterSmsCaptcha(AopResponseListener<ObjectErrorDetectableModel> listener,
            String phoneNum, String captchaAnswerCommon,
            String captchaTokenCommon, String encryptKey) {
        VolleyRequestParam requestParam = VolleyRequestParam.newInstance(App.getInstance(),
                R.string.api_regist_sms_captcha);
        // The version and the captcha fields are added with add(), while mobile goes into the body
        // map.
        requestParam.add("version", "1.1");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mobile", phoneNum);
        // The captcha token is sent only together with a non-empty answer. A token given without
        // an answer is dropped.
        if (!TextUtils.isEmpty(captchaAnswerCommon)) {
            requestParam.add("captcha_answer_common", captchaAnswerCommon);
            if (!TextUtils.isEmpty(captchaTokenCommon)) {
                requestParam.add("captcha_token_common", captchaTokenCommon);
            }
        }
        requestParam.setRequestBodyMap(map);
        // The body is built under encryptKey through setOriginalPublicKey, as in login.
        requestParam.setOriginalPublicKey(encryptKey);
        requestParam.setMethod(Method.POST).setHostType(HostType.api_server)
                .setApiVersion("v3").setSubResourceType(SubResourceType.API)
                .setResourceType(ServiceType.USERCENTER)
                .setDataModelClass(ObjectErrorDetectableModel.class)
                .setResponseListeners(listener).build();
        GsonModelRequest request = new GsonModelRequest(requestParam);
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    public void getGlobleCount(AopResponseListener<GlobleCountResult> listener) {
        VolleyRequestParam requestParam = VolleyRequestParam.newInstance(App.getInstance(),
                R.string.api_statistics_v2_globle_count);
        // No host type is set here, unlike the other SO calls, which name api_server explicitly.
        requestParam.setApiVersion("v3").setApiSubVersion("1.8")
                .setResourceType(ServiceType.SO)
                .setDataModelClass(GlobleCountResult.class)
                .setResponseListeners(listener)
                .build();
        GsonModelRequest request = new GsonModelRequest(requestParam);
        // Not cached, so each call fetches fresh counts.
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }
}
