package com.garvifen.mobile.manager;

import com.android.volley.Request;
import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.account.datamodel.DMRuserInfo;
import com.garvifen.mobile.center.datamodel.DMRAssetCurrentBuy;
import com.garvifen.mobile.center.datamodel.DMRAssetCurrentIncome;
import com.garvifen.mobile.center.datamodel.DMRInsuranceAccount;
import com.garvifen.mobile.center.datamodel.DMRTotalIncome;
import com.garvifen.mobile.center.datamodel.DMRYesterdayIntrest;
import com.garvifen.mobile.center.request.RPInsuranceAccount;
import com.garvifen.mobile.center.request.RPTotalIntrest;
import com.garvifen.mobile.center.request.RPYesterdayIntrest;
import com.garvifen.mobile.common.request.RPCommonEncrypt;
import com.garvifen.mobile.coupon.datamodel.DMRGetCouponCount;
import com.garvifen.mobile.coupon.request.RPGetCouponCount;
import com.garvifen.mobile.inscurrent.datamodel.DMRInscurrentChannel;
import com.garvifen.mobile.inscurrent.datamodel.DMRInscurrentEarning;
import com.garvifen.mobile.inscurrent.datamodel.DMRInscurrentTransfer;
import com.garvifen.mobile.insurance.datamodel.DMRInsuranceBankInfo;
import com.garvifen.mobile.insurance.datamodel.DMRInsuranceBuyPostData;
import com.garvifen.mobile.insurance.datamodel.DMRInsurancePaySuccessinfo;
import com.garvifen.mobile.insurance.datamodel.DMRInsurancePrePay;
import com.garvifen.mobile.insurance.datamodel.DMRInsuranceResendPaySms;
import com.garvifen.mobile.insurance.datamodel.DMRInsuranceSmsPay;
import com.garvifen.mobile.insurance.datamodel.DMRPolicyDetailHolding;
import com.garvifen.mobile.insurance.datamodel.DMRPolicyDetailOut;
import com.garvifen.mobile.insurance.datamodel.DMRPolicyDetailProgressing;
import com.garvifen.mobile.insurance.datamodel.DMRinsuranceBuySuccessInfo;
import com.garvifen.mobile.insurance.datamodel.DMRunionpayBankCard;
import com.garvifen.mobile.insurance.request.RPInsuranceBuySuccessInfo;
import com.garvifen.mobile.insurance.request.RPPolicyDetailHolding;
import com.garvifen.mobile.insurance.request.RPPolicyDetailOut;
import com.garvifen.mobile.insurance.request.RPPolicyDetailProgressing;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.callback2.VolleyManager;
import com.garvifen.mobile.network.model.GsonModelRequest;
import com.garvifen.mobile.util.ClientInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds and queues network requests for the insurance, cashier-desk, coupon and current-account
 * screens. Every method returns as soon as the request is queued, and the result reaches the
 * caller only through the AopResponseListener.
 */
public class FundManager extends Manager {

    /**
     * Static and shared by all instances. Every method that checks hasToken() reads it, so it must
     * be assigned before any of them runs, or the check throws a NullPointerException.
     */
    private static ClientInfo userSession;

    public static final String TAG = FundManager.class.getSimpleName();

    private static FundManager instance;

    /**
     * Sends an insurance purchase order as a JSON POST to the h5 host. Logged in means userSession
     * has a token; if not, nothing is sent and the listener gets onUserNotLogin instead.
     */
    public void submitInsuranceBuy(

            AopResponseListener<DMRInsuranceBuyPostData> listener,
            String productId,
            String principal,
            String name,
            String idCard,
            String mobile,
            String email,
            String address,
            String riskTolerance,
            String institutionService,
            String bankCardNo,
            String province,
            String provinceName,
            String city,
            String cityName,
            String county,
            String countyName,
            String ucAddressId,
            String loginName,
            String cardId,
            String bankNo,
            String reverted

    ) {

        if (userSession.hasToken()) {

            final Map<String, Object> map = new HashMap<String, Object>();
            map.put("productId", productId);
            map.put("principal", principal);
            map.put("name", name);
            map.put("idCard", idCard);
            map.put("mobile", mobile);
            map.put("email", email);
            map.put("address", address);
            map.put("riskTolerance", riskTolerance);
            map.put("institutionService", institutionService);
            map.put("bankCardNo", bankCardNo);
            // These two keys are spelled "provience" and "provienceName" in the JSON body.
            // Changing the spelling changes the field names the request sends.
            map.put("provience", province);
            map.put("provienceName", provinceName);
            map.put("city", city);
            map.put("cityName", cityName);
            map.put("county", county);
            map.put("countyName", countyName);
            map.put("ucAddressId", ucAddressId);
            map.put("loginName", loginName);
            map.put("cardId", cardId);
            map.put("bankNo", bankNo);

            VolleyRequestParam apiRequest;
            apiRequest = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_insurance_buy_post);

            apiRequest.setMethod(Request.Method.POST);
            apiRequest.ext(user());
            // The map becomes the request body. Because of the JSON content type set next, it is
            // sent as a JSON object rather than form fields.
            apiRequest.setRequestBodyMap(map);
            apiRequest.setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON);
            apiRequest.setHostType(ApiRequest.HostType.h5);
            apiRequest.setApiVersion("v2");
            apiRequest.setDataModelClass(DMRInsuranceBuyPostData.class);
            apiRequest.setResponseListeners(listener);
            // build() comes after every setter here and in the other methods, so the parameters it
            // works from are complete.
            apiRequest.build();


            final Map<String, String> map2 = new HashMap<String, String>();
            map2.put("version", "1.5");
            GsonModelRequest jsonRequest = new GsonModelRequest(apiRequest);

            // Passing the application context keeps the shared queue from holding on to a
            // shorter-lived context such as an Activity.
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(jsonRequest);

        } else {
            // This is the one method that allows a null listener. When logged out, the callback is
            // skipped if the listener is null or can no longer deliver a response.
            if (listener != null && listener.canDeliverResponse()) {
                listener.onUserNotLogin();
            }
        }
    }


    /**
     * Sends a JSON POST through RPCommonEncrypt to the given url, with the given headers and
     * parameters. publicKey is handed over unchanged. There is no login check, so the request goes
     * out whether or not userSession has a token. cls is the model the response is parsed into,
     * and it should match T.
     */
    public <T extends IDataModel> void requestEncrypted(
            String url,
            Map<String, String> header,
            Map<String, String> param,
            AopResponseListener<T> listener,
            String publicKey,
            Class cls
    ) {
        RPCommonEncrypt rpCommonEncrypt = new RPCommonEncrypt(mContext, url, header, param);
        rpCommonEncrypt.setResponseListeners(listener);
        rpCommonEncrypt.setMethod(Request.Method.POST);
        rpCommonEncrypt.setDataModelClass(cls);
        rpCommonEncrypt.setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON);
        rpCommonEncrypt.setOriginalPublicKey(publicKey);
        rpCommonEncrypt.ext(user());
        GsonModelRequest jsonRequest = new GsonModelRequest(rpCommonEncrypt);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(jsonRequest);
    }

    /**
     * Fetches the purchase result for orderId. When logged out, listener must be non-null, because
     * it is called without a null check.
     */
    public void getInsuranceBuySuccessInfo(AopResponseListener<DMRinsuranceBuySuccessInfo> listener,
                                           String orderId) {
        if (userSession.hasToken()) {
            RPInsuranceBuySuccessInfo rpInsuranceBuySuccessInfo = new RPInsuranceBuySuccessInfo(mContext, orderId);
            rpInsuranceBuySuccessInfo.ext(user());
            rpInsuranceBuySuccessInfo.setResponseListeners(listener);
            GsonModelRequest<DMRinsuranceBuySuccessInfo> jsonRequest =
                    new GsonModelRequest<DMRinsuranceBuySuccessInfo>(rpInsuranceBuySuccessInfo);

            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(jsonRequest);

        } else {
            if (listener.canDeliverResponse()) {
                listener.onUserNotLogin();
            }
        }
    }

    /**
     * Fetches the user's coupon count. This needs a login; when logged out, the listener must be
     * non-null.
     */
    public void getCouponCount(AopResponseListener<DMRGetCouponCount> listener) {

        if (userSession.hasToken()) {
            RPGetCouponCount rpGetCouponCount = new RPGetCouponCount(mContext);
            rpGetCouponCount.ext(user());
            rpGetCouponCount.setResponseListeners(listener);
            GsonModelRequest<DMRGetCouponCount> jsonRequest = new GsonModelRequest<DMRGetCouponCount>(rpGetCouponCount);

            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(jsonRequest);

        } else {
            if (listener.canDeliverResponse()) {
                listener.onUserNotLogin();
            }
        }

    }

    /**
     * Fetches the details of a policy that is currently held. The policyId is passed to
     * RPPolicyDetailHolding as is.
     */
    public void getPolicyDetailHolding(
            AopResponseListener<DMRPolicyDetailHolding> listener
            , String policyId) {
        if (userSession.hasToken()) {
            RPPolicyDetailHolding rpPolicyDetailHolding = new RPPolicyDetailHolding(mContext, policyId);
            rpPolicyDetailHolding.ext(user());
            rpPolicyDetailHolding.setResponseListeners(listener);

            GsonModelRequest<DMRPolicyDetailHolding> jsonRequest = new GsonModelRequest<DMRPolicyDetailHolding>(rpPolicyDetailHolding);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(jsonRequest);
        } else {
            if (listener.canDeliverResponse()) {
                listener.onUserNotLogin();
            }
        }
    }

    /**
     * Fetches the details of a policy that has ended or been exited, by policyId. It has the same
     * login rule as getPolicyDetailHolding.
     */
    public void getPolicyDetailOut(
            AopResponseListener<DMRPolicyDetailOut> listener
            , String policyId) {
        if (userSession.hasToken()) {
            RPPolicyDetailOut rpPolicyDetailOut = new RPPolicyDetailOut(mContext, policyId);
            rpPolicyDetailOut.ext(user());
            rpPolicyDetailOut.setResponseListeners(listener);

            GsonModelRequest<DMRPolicyDetailOut> jsonRequest = new GsonModelRequest<DMRPolicyDetailOut>(rpPolicyDetailOut);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(jsonRequest);
        } else {
            if (listener.canDeliverResponse()) {
                listener.onUserNotLogin();
            }
        }
    }

    /**
     * Fetches the details of a policy that is still being processed, by policyId. It has the same
     * login rule as the other policy detail methods.
     */
    public void getPolicyDetailProgressing(
            AopResponseListener<DMRPolicyDetailProgressing> listener
            , String policyId) {
        if (userSession.hasToken()) {
            RPPolicyDetailProgressing rpPolicyDetailProgressing = new RPPolicyDetailProgressing(mContext, policyId);
            rpPolicyDetailProgressing.ext(user());
            rpPolicyDetailProgressing.setResponseListeners(listener);

            GsonModelRequest<DMRPolicyDetailProgressing> jsonRequest = new GsonModelRequest<DMRPolicyDetailProgressing>(rpPolicyDetailProgressing);

            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(jsonRequest);
        } else {
            if (listener.canDeliverResponse()) {
                listener.onUserNotLogin();
            }
        }
    }


    /**
     * Lists the UnionPay bank cards for a business id, sent as the "id" query parameter of a GET.
     * There is no login check, so the request is always queued.
     */
    public void getUnionpayBankCard(AopResponseListener<DMRunionpayBankCard> listener, String id) {

        // Unlike most methods here, the endpoint string is resolved from resources before
        // newInstance is called, instead of passing the resource id.
        VolleyRequestParam rp1 = VolleyRequestParam.newInstance(App.getInstance(), mContext.getResources().getString(R.string.api_cashier_desk_unionpay_bankcard));
        rp1.ext(user());
        rp1.add("id", id);
        rp1.setMethod(Request.Method.GET);
        rp1.setHostType(ApiRequest.HostType.h5);
        rp1.setApiVersion("v2");
        rp1.setDataModelClass(DMRunionpayBankCard.class);
        rp1.setResponseListeners(listener);
        rp1.build();
        GsonModelRequest<DMRunionpayBankCard> jsonRequest = new GsonModelRequest<DMRunionpayBankCard>(rp1);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(jsonRequest);
    }

    public void getInsuranceUnionpayBankCard(AopResponseListener<DMRunionpayBankCard> listener) {
        // "insurance" is the id this screen sends to getUnionpayBankCard.
        getUnionpayBankCard(listener, "insurance");
    }

    /**
     * Confirms an SMS payment with the code the user received. orderId and payToken should be the
     * same pair later passed to resendPaySms for this payment.
     */
    public void submitSmsPay(AopResponseListener<DMRInsuranceSmsPay> listener, String orderId, String payToken, String verificationCode) {
        if (userSession.hasToken()) {
            VolleyRequestParam volleyRequestParam = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_cashier_desk_gateway_core_smspay);
            volleyRequestParam.addRequestBodyParam("orderId", orderId);
            volleyRequestParam.addRequestBodyParam("payToken", payToken);
            volleyRequestParam.addRequestBodyParam("verificationCode", verificationCode);
            volleyRequestParam.ext(user());
            volleyRequestParam.setMethod(Request.Method.POST);
            volleyRequestParam.setHostType(ApiRequest.HostType.h5);
            volleyRequestParam.setApiVersion("v2");
            volleyRequestParam.setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON);
            volleyRequestParam.setDataModelClass(DMRInsuranceSmsPay.class);
            volleyRequestParam.setResponseListeners(listener);
            volleyRequestParam.build();
            GsonModelRequest<DMRInsuranceSmsPay> jsonRequest = new GsonModelRequest<DMRInsuranceSmsPay>(volleyRequestParam);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(jsonRequest);
        } else {
            if (listener.canDeliverResponse()) {
                listener.onUserNotLogin();
            }
        }
    }

    /**
     * Asks for the payment SMS to be sent again for the same orderId and payToken pair. There is
     * no login check, unlike submitSmsPay.
     */
    public void resendPaySms(AopResponseListener<DMRInsuranceResendPaySms> listener, String orderId, String payToken) {
        VolleyRequestParam volleyRequestParam = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_cashier_desk_gateway_core_resend_sms);
        volleyRequestParam.addRequestBodyParam("orderId", orderId);
        volleyRequestParam.addRequestBodyParam("payToken", payToken);
        volleyRequestParam.ext(user());
        volleyRequestParam.setMethod(Request.Method.POST);
        volleyRequestParam.setHostType(ApiRequest.HostType.h5);
        volleyRequestParam.setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON);
        volleyRequestParam.setApiVersion("v2");
        volleyRequestParam.setDataModelClass(DMRInsuranceResendPaySms.class);
        volleyRequestParam.setResponseListeners(listener);
        volleyRequestParam.build();
        GsonModelRequest<DMRInsuranceResendPaySms> jsonRequest = new GsonModelRequest<DMRInsuranceResendPaySms>(volleyRequestParam);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(jsonRequest);
    }

    /**
     * Fetches the total income. This needs a login, and when logged out the listener must be
     * non-null.
     */
    public void getTotalIncome(AopResponseListener<DMRTotalIncome> listener) {

        if (userSession.hasToken()){
            RPTotalIntrest rpTotalIntrest = new RPTotalIntrest(mContext);
            rpTotalIntrest.ext(user());
            rpTotalIntrest.setResponseListeners(listener);
            GsonModelRequest<DMRTotalIncome> jsonRequest = new GsonModelRequest<DMRTotalIncome>(rpTotalIntrest);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(jsonRequest);

        }else {
            if (listener.canDeliverResponse()){
                listener.onUserNotLogin();
            }
        }

    }

    /**
     * Fetches yesterday's interest. It follows the same login rule as getTotalIncome.
     */
    public void getYesterdayInterest(AopResponseListener<DMRYesterdayIntrest> listener) {

        if (userSession.hasToken()){
            RPYesterdayIntrest rpYesterdayIntrest = new RPYesterdayIntrest(mContext);
            rpYesterdayIntrest.ext(user());
            rpYesterdayIntrest.setResponseListeners(listener);
            GsonModelRequest<DMRYesterdayIntrest> jsonRequest = new GsonModelRequest<DMRYesterdayIntrest>(rpYesterdayIntrest);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(jsonRequest);

        }else {
            if (listener.canDeliverResponse()){
                listener.onUserNotLogin();
            }
        }
    }

    /**
     * Fetches the insurance account summary. It follows the same login rule as getTotalIncome.
     */
    public void getInsuranceAccount(AopResponseListener<DMRInsuranceAccount> listener) {

        if (userSession.hasToken()){
            RPInsuranceAccount rpInsuranceAccount = new RPInsuranceAccount(mContext);
            rpInsuranceAccount.ext(user());
            rpInsuranceAccount.setResponseListeners(listener);
            GsonModelRequest<DMRInsuranceAccount> jsonRequest = new GsonModelRequest<DMRInsuranceAccount>(rpInsuranceAccount);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(jsonRequest);

        }else {
            if (listener.canDeliverResponse()){
                listener.onUserNotLogin();
            }
        }

    }

    /**
     * Checks whether a bank card can be used for productId, as a GET with query parameters. This
     * needs a login.
     */
    public void checkBankCard(
            AopResponseListener<DMRInsuranceBankInfo> listener
            , String productId
            , String bankCardNo
            , String cardId) {

        if (userSession.hasToken()) {

            VolleyRequestParam volleyRequestParam = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_insurance_check_bank_card);

            volleyRequestParam.add("productId", productId);
            volleyRequestParam.add("bankCardNo", bankCardNo);
            // A null cardId is sent as an empty string, so the "cardId" parameter is always
            // present. productId and bankCardNo are passed unchanged.
            volleyRequestParam.add("cardId", cardId == null ? "" : cardId);

            volleyRequestParam.ext(user());
            volleyRequestParam.setMethod(Request.Method.GET);
            volleyRequestParam.setHostType(ApiRequest.HostType.h5);
            volleyRequestParam.setApiVersion("v2");
            volleyRequestParam.setDataModelClass(DMRInsuranceBankInfo.class);
            volleyRequestParam.setResponseListeners(listener);
            volleyRequestParam.build();

            GsonModelRequest<DMRInsuranceBankInfo> jsonRequest = new GsonModelRequest<DMRInsuranceBankInfo>(volleyRequestParam);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(jsonRequest);
        } else {
            if (listener.canDeliverResponse()) {
                listener.onUserNotLogin();
            }
        }

    }

    /**
     * Fetches the payment result for orderId as a GET. This needs a login, and when logged out the
     * listener must be non-null.
     */
    public void getInsurancePaySuccessInfo(
            AopResponseListener<DMRInsurancePaySuccessinfo> listener
            , String orderId) {
        if (userSession.hasToken()) {


            VolleyRequestParam volleyRequestParam = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_insurance_pay_success_info);
            volleyRequestParam.add("orderId", orderId);
            volleyRequestParam.ext(user());
            volleyRequestParam.setMethod(Request.Method.GET);
            volleyRequestParam.setHostType(ApiRequest.HostType.h5);
            volleyRequestParam.setApiVersion("v2");
            volleyRequestParam.setDataModelClass(DMRInsurancePaySuccessinfo.class);
            volleyRequestParam.setResponseListeners(listener);
            volleyRequestParam.build();

            GsonModelRequest<DMRInsurancePaySuccessinfo> jsonRequest = new GsonModelRequest<DMRInsurancePaySuccessinfo>(volleyRequestParam);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(jsonRequest);

        } else {
            if (listener.canDeliverResponse()) {
                listener.onUserNotLogin();
            }
        }
    }

    /**
     * Starts a payment for the given card and amount as a JSON POST. This needs a login.
     */
    public void prePay(
            AopResponseListener<DMRInsurancePrePay> listener,
            String bankCardNo,
            String amount) {
        if (userSession.hasToken()) {

            VolleyRequestParam volleyRequestParam = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_insurance_pre_pay);

            final Map<String, Object> map = new HashMap<String, Object>();
            map.put("bankCardNo", bankCardNo);
            // amount stays a String and is not parsed. Whatever text the caller passes, for
            // example "100.00", is the value sent in the body.
            map.put("amount", amount);

            volleyRequestParam.setRequestBodyMap(map);
            volleyRequestParam.setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON);
            volleyRequestParam.ext(user());
            volleyRequestParam.setHostType(ApiRequest.HostType.h5);
            volleyRequestParam.setMethod(Request.Method.POST);
            volleyRequestParam.setApiVersion("v2");
            volleyRequestParam.setDataModelClass(DMRInsurancePrePay.class);
            volleyRequestParam.setResponseListeners(listener);
            volleyRequestParam.build();
            GsonModelRequest<DMRInsurancePrePay> jsonRequest = new GsonModelRequest<DMRInsurancePrePay>(volleyRequestParam);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(jsonRequest);
        } else {
            if (listener.canDeliverResponse()) {
                listener.onUserNotLogin();
            }
        }
    }



    /**
     * Fetches the logged-in user's profile. No host type is set, so this v2 call goes to whatever
     * host VolleyRequestParam uses by default rather than h5.
     */
    public void getUserInfo(AopResponseListener<DMRuserInfo> listener) {
        if(userSession.hasToken()){

            VolleyRequestParam volleyRequestParam = VolleyRequestParam.newInstance(App.getInstance(), R.string.account_user_info);
            volleyRequestParam.ext(user());
            volleyRequestParam.setMethod(Request.Method.GET);
            volleyRequestParam.setApiVersion("v2");
            volleyRequestParam.setDataModelClass(DMRuserInfo.class);
            volleyRequestParam.setResponseListeners(listener);
            volleyRequestParam.build();
            GsonModelRequest<DMRuserInfo> jsonRequest = new GsonModelRequest<DMRuserInfo>(volleyRequestParam);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(jsonRequest);

        }else{
            if(listener.canDeliverResponse()){
                listener.onUserNotLogin();
            }
        }
    }

    /**
     * Fetches the current-account channel. No HTTP method is set, so the default method is used.
     * There is no login check.
     */
    public void getCurrentChannel(AopResponseListener<DMRInscurrentChannel> listener) {

        VolleyRequestParam volleyRequestParam = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_current_channel);
        volleyRequestParam.setHostType(ApiRequest.HostType.h5);
        volleyRequestParam.setApiVersion("v2");
        volleyRequestParam.ext(user());
        volleyRequestParam.setDataModelClass(DMRInscurrentChannel.class);
        volleyRequestParam.setResponseListeners(listener);
        volleyRequestParam.build();
        GsonModelRequest<DMRInscurrentChannel> jsonRequest = new GsonModelRequest<DMRInscurrentChannel>(volleyRequestParam);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(jsonRequest);


    }

    /**
     * Fetches one page of daily interest detail. It builds the same request as
     * getCurrentEarningsPage, and pagingParams decides which page is returned.
     */
    public void getCurrentEarnings(AopResponseListener<DMRInscurrentEarning> listener, PagingParams pagingParams) {


        VolleyRequestParam volleyRequestParam = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_current_day_interest_detail_list);
        volleyRequestParam.setHostType(ApiRequest.HostType.h5);
        volleyRequestParam.setApiVersion("v2");
        volleyRequestParam.ext(user());
        volleyRequestParam.setPageLoadParam(pagingParams);
        volleyRequestParam.setDataModelClass(DMRInscurrentEarning.class);
        volleyRequestParam.setResponseListeners(listener);
        volleyRequestParam.build();
        GsonModelRequest<DMRInscurrentEarning> jsonRequest = new GsonModelRequest<DMRInscurrentEarning>(volleyRequestParam);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(jsonRequest);


    }

    /**
     * This is the same endpoint, model and settings as getCurrentEarnings.
     */
    public void getCurrentEarningsPage(AopResponseListener<DMRInscurrentEarning> listener,
                                       PagingParams pagingParams) {

        VolleyRequestParam volleyRequestParam = VolleyRequestParam.newInstance(App.getInstance(),
                R.string.api_current_day_interest_detail_list);
        volleyRequestParam.setHostType(ApiRequest.HostType.h5);
        volleyRequestParam.setApiVersion("v2");
        volleyRequestParam.ext(user());
        volleyRequestParam.setPageLoadParam(pagingParams);
        volleyRequestParam.setDataModelClass(DMRInscurrentEarning.class);
        volleyRequestParam.setResponseListeners(listener);
        volleyRequestParam.build();
        GsonModelRequest<DMRInscurrentEarning> jsonRequest = new GsonModelRequest<DMRInscurrentEarning>(volleyRequestParam);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(jsonRequest);

    }

    /**
     * Fetches one page of current-account income. Unlike the h5 v2 calls, this goes to the
     * api_server host, uses v3 with sub-version "1.0", and sets the GODDESS service type. All
     * three are set together.
     */
    public void getCurrentIncome(AopResponseListener<DMRAssetCurrentIncome> listener, PagingParams pagingParams) {

        VolleyRequestParam volleyRequestParam = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_current_income);
        volleyRequestParam.setHostType(ApiRequest.HostType.api_server);
        volleyRequestParam.setApiVersion("v3");
        volleyRequestParam.setApiSubVersion("1.0");
        volleyRequestParam.setResourceType(ApiRequest.ServiceType.GODDESS);
        volleyRequestParam.ext(user());

        volleyRequestParam.setPageLoadParam(pagingParams);
        volleyRequestParam.setDataModelClass(DMRAssetCurrentIncome.class);
        volleyRequestParam.setResponseListeners(listener);
        volleyRequestParam.build();

        GsonModelRequest<DMRAssetCurrentIncome> jsonRequest = new GsonModelRequest<DMRAssetCurrentIncome>(volleyRequestParam);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(jsonRequest);

    }

    /**
     * Fetches one page of current-account purchases. It uses the same host, version and service
     * type settings as getCurrentIncome.
     */
    public void getCurrentBuy(AopResponseListener<DMRAssetCurrentBuy> listener, PagingParams pagingParams) {

        VolleyRequestParam volleyRequestParam = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_current_buy);
        volleyRequestParam.setHostType(ApiRequest.HostType.api_server);
        volleyRequestParam.setApiVersion("v3");
        volleyRequestParam.setApiSubVersion("1.0");
        volleyRequestParam.setResourceType(ApiRequest.ServiceType.GODDESS);
        volleyRequestParam.ext(user());

        volleyRequestParam.setPageLoadParam(pagingParams);
        volleyRequestParam.setDataModelClass(DMRAssetCurrentBuy.class);
        volleyRequestParam.setResponseListeners(listener);
        volleyRequestParam.build();

        GsonModelRequest<DMRAssetCurrentBuy> jsonRequest = new GsonModelRequest<DMRAssetCurrentBuy>(volleyRequestParam);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(jsonRequest);
    }

    /**
     * Fetches one page of current-account redemptions. The response is parsed with
     * DMRAssetCurrentBuy, the same model getCurrentBuy uses.
     */
    public void getCurrentRedeem(AopResponseListener<DMRAssetCurrentBuy> listener, PagingParams pagingParams) {

        VolleyRequestParam volleyRequestParam = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_current_redeem);
        volleyRequestParam.setHostType(ApiRequest.HostType.api_server);
        volleyRequestParam.setApiVersion("v3");
        volleyRequestParam.setApiSubVersion("1.0");
        volleyRequestParam.setResourceType(ApiRequest.ServiceType.GODDESS);
        volleyRequestParam.ext(user());

        volleyRequestParam.setPageLoadParam(pagingParams);
        volleyRequestParam.setDataModelClass(DMRAssetCurrentBuy.class);
        volleyRequestParam.setResponseListeners(listener);
        volleyRequestParam.build();

        GsonModelRequest<DMRAssetCurrentBuy> jsonRequest = new GsonModelRequest<DMRAssetCurrentBuy>(volleyRequestParam);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(jsonRequest);
    }


    /**
     * Fetches one page of current-account transfer records. type is sent unchanged as the "type"
     * query parameter alongside the paging parameters. There is no login check.
     */
    public void getCurrentAccountList(AopResponseListener<DMRInscurrentTransfer> listener, String type, PagingParams pagingParams) {

        VolleyRequestParam volleyRequestParam = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_my_current_account_list);
        volleyRequestParam.setHostType(ApiRequest.HostType.h5);
        volleyRequestParam.setApiVersion("v2");
        volleyRequestParam.ext(user());
        volleyRequestParam.setPageLoadParam(pagingParams);
        volleyRequestParam.setDataModelClass(DMRInscurrentTransfer.class);
        volleyRequestParam.setResponseListeners(listener);
        volleyRequestParam.add("type", type);
        volleyRequestParam.build();
        GsonModelRequest<DMRInscurrentTransfer> jsonRequest = new GsonModelRequest<DMRInscurrentTransfer>(volleyRequestParam);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(jsonRequest);


    }

}
