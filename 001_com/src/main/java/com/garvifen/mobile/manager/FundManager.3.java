package com.garvifen.mobile.manager;

import com.android.volley.Request;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.bankcard.datamodel.DMRFundBankCardInfos;
import com.garvifen.mobile.bankcard.datamodel.DMRFundBankChangeInfo;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.callback2.VolleyManager;
import com.garvifen.mobile.network.model.GsonModelRequest;
import com.garvifen.mobile.center.datamodel.DMRinsCurrentAccount;
import com.garvifen.mobile.center.datamodel.DMRinsCurrentAccountSevenInterest;
import com.garvifen.mobile.common.datamodel.DMRrecommendLoan;
import com.garvifen.mobile.fund.datamodel.DMOpenAccountInfor;
import com.garvifen.mobile.fund.datamodel.DMRFundCashBuyPreview;
import com.garvifen.mobile.fund.datamodel.DMRFundCashRedeemPreview;
import com.garvifen.mobile.fund.datamodel.DMRfundAccountInfo;
import com.garvifen.mobile.fund.datamodel.DMRfundBuyPreview;
import com.garvifen.mobile.fund.datamodel.DMRfundBuySubmit;
import com.garvifen.mobile.fund.datamodel.DMRpreviewModifyDividend;
import com.garvifen.mobile.fund.datamodel.DMRtradingDetail;
import com.garvifen.mobile.inscurrent.datamodel.DMRChannelInfo;
import com.garvifen.mobile.inscurrent.datamodel.DMRInsCurrentCanRedeem;
import com.garvifen.mobile.inscurrent.datamodel.DMRInsCurrentInfo;
import com.garvifen.mobile.inscurrent.datamodel.DMRInscurrentTransfer;
import com.garvifen.mobile.inscurrent.datamodel.DMRRedeem;
import com.garvifen.mobile.util.ClientInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds and queues fund, bank-card and insurance-current requests. Most methods first check the
 * session token, and results or login failures go back through the AopResponseListener passed in.
 */
public class FundManager extends Manager {
    private static ClientInfo userSession;
    private static FundManager instance;
    public static final String TAG = FundManager.class.getSimpleName();

    /**
     * There is no token check here. This request and the insurance-current lookups below are
     * always queued, even when the session has no token.
     */
    public void loadCurrentDetails(AopResponseListener<DMRInscurrentTransfer> listener, String type, PagingParams pagingParams) {
        VolleyRequestParam requestParam = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_my_current_detail_list);
        requestParam.setHostType(ApiRequest.HostType.h5);
        requestParam.setApiVersion("v2");
        requestParam.ext(user());
        // Paging values come from pagingParams, and type is sent as a separate parameter alongside
        // them.
        requestParam.setPageLoadParam(pagingParams);
        requestParam.setDataModelClass(DMRInscurrentTransfer.class);
        requestParam.setResponseListeners(listener);
        requestParam.add("type", type);
        // build() follows every setter and add() call. Each method in this class keeps that order
        // before wrapping the param in a GsonModelRequest.
        requestParam.build();
        GsonModelRequest request = new GsonModelRequest<DMRInscurrentTransfer>(requestParam);
        // The application context is passed, so the shared VolleyManager is obtained from the
        // application rather than from whatever Context mContext refers to.
        VolleyManager.getInstance((mContext.getApplicationContext())).addToQueue((Request) request);
    }

    public void getInsCurrentAccount(AopResponseListener<DMRinsCurrentAccount> listener) {
        // This is the gate shared by the token-checked methods. Without a token nothing is queued,
        // and onUserNotLogin fires only when canDeliverResponse() is true, so a listener that can
        // no longer deliver gets no callback at all.
        if (userSession.hasToken()) {
            VolleyRequestParam requestParams = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_account_ins_current);
            requestParams.ext(user());
            // 0 is Volley's Request.Method.GET value. The read-only queries use it and pass their
            // inputs through add().
            requestParams.setMethod(0);
            // This uses API v3 with sub-version "1.5" on ServiceType.AZTEC and sets no host type,
            // unlike the h5 fund calls.
            requestParams.setApiVersion("v3");
            requestParams.setDataModelClass(DMRinsCurrentAccount.class);
            requestParams.setApiSubVersion("1.5");
            requestParams.setResourceType(ApiRequest.ServiceType.AZTEC);
            requestParams.setResponseListeners(listener);
            requestParams.build();
            GsonModelRequest request = new GsonModelRequest<DMRinsCurrentAccount>(requestParams);
            VolleyManager.getInstance((mContext.getApplicationContext())).addToQueue((Request) request);
        } else {
            if (listener.canDeliverResponse()) listener.onUserNotLogin();
        }
    }

    public void getInsCurrentAccountSevenInterest(AopResponseListener<DMRinsCurrentAccountSevenInterest> listener) {
        if (userSession.hasToken()) {
            VolleyRequestParam requestParams = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_account_ins_current_seven_interest);
            requestParams.ext(user());
            requestParams.setMethod(0);
            requestParams.setApiVersion("v3");
            requestParams.setDataModelClass(DMRinsCurrentAccountSevenInterest.class);
            requestParams.setApiSubVersion("1.5");
            requestParams.setResourceType(ApiRequest.ServiceType.AZTEC);
            requestParams.setResponseListeners(listener);
            requestParams.build();
            GsonModelRequest request = new GsonModelRequest<DMRinsCurrentAccountSevenInterest>(requestParams);
            VolleyManager.getInstance((mContext.getApplicationContext())).addToQueue((Request) request);
        } else {
            if (listener.canDeliverResponse()) listener.onUserNotLogin();
        }
    }

    /**
     * 获取保险通道
     *
     * @param listener
     */
    public void getInsChannelInfo(AopResponseListener<DMRChannelInfo> listener) {
        VolleyRequestParam request = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_insurance_current_info_channelInfo);
        request.setApiVersion("v2");
        request.setDataModelClass(DMRChannelInfo.class);
        request.ext(user());
        request.setHostType(ApiRequest.HostType.h5);
        request.setResponseListeners(listener);
        request.build();
        GsonModelRequest requestAllocation = new GsonModelRequest<DMRChannelInfo>(request);
        // Caching is turned off for this request. Requests that never call cache(false), such as
        // loadCurrentDetails and the buy previews, keep GsonModelRequest's default.
        requestAllocation.cache(false);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue((Request) requestAllocation);
    }


    /**
     * 获取保险赎回列表
     *
     * @param listener
     */
    public void getInsRedeemList(AopResponseListener<DMRRedeem> listener) {
        VolleyRequestParam requestParamModelRequest = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_insurance_current_account_redeemList);
        requestParamModelRequest.setApiVersion("v2");
        requestParamModelRequest.setDataModelClass(DMRRedeem.class);
        requestParamModelRequest.ext(user());
        requestParamModelRequest.setHostType(ApiRequest.HostType.h5);
        requestParamModelRequest.setResponseListeners(listener);
        requestParamModelRequest.build();
        GsonModelRequest redeem = new GsonModelRequest<DMRRedeem>(requestParamModelRequest);
        redeem.cache(false);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue((Request) redeem);
    }


    /**
     * 获取活期账户信息
     *
     * @param listener
     */
    public void getInsCurrentInfo(AopResponseListener<DMRInsCurrentInfo> listener) {
        VolleyRequestParam request = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_current_account_info);
        request.setApiVersion("v2");
        request.setDataModelClass(DMRInsCurrentInfo.class);
        request.ext(user());
        request.setHostType(ApiRequest.HostType.h5);
        request.setResponseListeners(listener);
        request.build();
        GsonModelRequest requestAllocation = new GsonModelRequest<DMRInsCurrentInfo>(request);
        requestAllocation.cache(false);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue((Request) requestAllocation);
    }

    /**
     * 获取活期可赎回的额度
     *
     * @param listener
     * @param productId
     */
    public void getInsCurrentCanRedeem(AopResponseListener<DMRInsCurrentCanRedeem> listener, String productId) {
        // productId is added inside the same chain as the setters, so it is already present when
        // build() runs.
        VolleyRequestParam request = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_my_current_can_redeem);
        request.setApiVersion("v2")
                .setDataModelClass(DMRInsCurrentCanRedeem.class)
                .ext(user())
                .setHostType(ApiRequest.HostType.h5)
                .setResponseListeners(listener).add("productId", productId);
        request.build();
        GsonModelRequest requestAllocation = new GsonModelRequest<DMRInsCurrentCanRedeem>(request);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue((Request) requestAllocation);
    }

    /**
     * 推荐借款
     *
     * @param listener
     */
    public void getRecommendLoan(AopResponseListener<DMRrecommendLoan> listener) {
        // A token is required, but unlike the other methods this one never calls ext(user()). It
        // also targets HostType.appi and ServiceType.APP with API v1.
        if (userSession.hasToken()) {
            VolleyRequestParam requestParams = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_recommend_loan);
            requestParams.setMethod(0);
            requestParams.setApiVersion("v1");
            requestParams.setDataModelClass(DMRrecommendLoan.class);
            requestParams.setResourceType(ApiRequest.ServiceType.APP);
            requestParams.setHostType(ApiRequest.HostType.appi);
            requestParams.setResponseListeners(listener);
            requestParams.build();
            GsonModelRequest recommendLoan = new GsonModelRequest<DMRrecommendLoan>(requestParams);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue((Request) recommendLoan);
        } else {
            if (listener.canDeliverResponse()) listener.onUserNotLogin();
        }
    }

    /**
     * 描述：基金账户信息
     *
     * @param listener
     */
    public void getFundAccountInfo(AopResponseListener<DMRfundAccountInfo> listener) {
        if (userSession.hasToken()) {
            VolleyRequestParam requestParams = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_user_account_info);
            requestParams.ext(user());
            requestParams.setMethod(0);
            requestParams.setApiVersion("v2");
            requestParams.setDataModelClass(DMRfundAccountInfo.class);
            requestParams.setHostType(ApiRequest.HostType.h5);
            requestParams.setResponseListeners(listener);
            requestParams.build();
            GsonModelRequest userAccountInfo = new GsonModelRequest<DMRfundAccountInfo>(requestParams);
            userAccountInfo.cache(false);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue((Request) userAccountInfo);
        } else {
            if (listener.canDeliverResponse()) listener.onUserNotLogin();
        }
    }

    /**
     * 基金账户新增银行账户
     */
    public void addFundBankAccount(AopResponseListener<DMRfundAccountInfo> listener) {
        if (userSession.hasToken()) {
            VolleyRequestParam requestParams = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_account_add_bank_account);
            requestParams.ext(user());
            requestParams.setMethod(0);
            requestParams.setApiVersion("v2");
            // This shares DMRfundAccountInfo as its response model with getFundAccountInfo and
            // sends nothing beyond what ext(user()) adds.
            requestParams.setDataModelClass(DMRfundAccountInfo.class);
            requestParams.setHostType(ApiRequest.HostType.h5);
            requestParams.setResponseListeners(listener);
            requestParams.build();
            GsonModelRequest userAccountInfo = new GsonModelRequest<DMRfundAccountInfo>(requestParams);
            userAccountInfo.cache(false);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue((Request) userAccountInfo);
        } else {
            if (listener.canDeliverResponse()) listener.onUserNotLogin();
        }
    }

    /**
     * 预处理基金分红方式信息
     *
     * @param code     基金代码
     * @param listener
     */
    public void previewModifyDividend(String code, AopResponseListener<DMRpreviewModifyDividend> listener) {
        if (userSession.hasToken()) {
            VolleyRequestParam request = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_preview_dividend);
            request.setHostType(ApiRequest.HostType.h5);
            request.ext(user());
            // This is the only GET here that sets a form-urlencoded body type. Its single input,
            // code, is still added through add() like the other queries.
            request.setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_X_WWW_FORM_URLENCODED);
            request.setMethod(0);
            request.setApiVersion("v2");
            request.setDataModelClass(DMRpreviewModifyDividend.class);
            request.setResponseListeners(listener);
            request.add("code", code);
            request.build();
            GsonModelRequest fundBuyPreview = new GsonModelRequest<DMRpreviewModifyDividend>(request);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue((Request) fundBuyPreview);
        } else {
            if (listener.canDeliverResponse()) listener.onUserNotLogin();
        }
    }

    /**
     * 描述：买入前预处理
     *
     * @param listener
     * @param code     基金代码
     */
    public void getFundBuyPreview(AopResponseListener<DMRfundBuyPreview> listener, String code) {
        if (userSession.hasToken()) {
            VolleyRequestParam requestParams = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_buy_preview);
            requestParams.ext(user());
            // The fund code is the only caller-supplied parameter. It is added before the
            // remaining setters, which is harmless as long as it precedes build().
            requestParams.add("code", code);
            requestParams.setMethod(0);
            requestParams.setApiVersion("v2");
            requestParams.setDataModelClass(DMRfundBuyPreview.class);
            requestParams.setHostType(ApiRequest.HostType.h5);
            requestParams.setResponseListeners(listener);
            requestParams.build();
            GsonModelRequest fundBuyPreview = new GsonModelRequest<DMRfundBuyPreview>(requestParams);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue((Request) fundBuyPreview);
        } else {
            if (listener.canDeliverResponse()) listener.onUserNotLogin();
        }
    }

    /**
     * 描述：查询现金宝申购数据
     *
     * @param listener
     */
    public void getFundCashBuyPreview(AopResponseListener<DMRFundCashBuyPreview> listener) {
        // No fund code is sent, unlike getFundBuyPreview. The preview depends only on the session.
        if (userSession.hasToken()) {
            VolleyRequestParam requestParams = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_cash_buy_preview);
            requestParams.ext(user());
            requestParams.setMethod(0);
            requestParams.setApiVersion("v2");
            requestParams.setDataModelClass(DMRFundCashBuyPreview.class);
            requestParams.setHostType(ApiRequest.HostType.h5);
            requestParams.setResponseListeners(listener);
            requestParams.build();
            GsonModelRequest fundcashBuyPreview = new GsonModelRequest<DMRFundCashBuyPreview>(requestParams);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue((Request) fundcashBuyPreview);
        } else {
            if (listener.canDeliverResponse()) listener.onUserNotLogin();
        }
    }

    /**
     * 描述：查询现金宝赎回
     *
     * @param listener
     */
    public void getFundCashRedeemPreview(AopResponseListener<DMRFundCashRedeemPreview> listener) {
        if (userSession.hasToken()) {
            VolleyRequestParam requestParams = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_cash_redeem_preview);
            requestParams.ext(user());
            requestParams.setMethod(0);
            requestParams.setApiVersion("v2");
            requestParams.setDataModelClass(DMRFundCashRedeemPreview.class);
            requestParams.setHostType(ApiRequest.HostType.h5);
            requestParams.setResponseListeners(listener);
            requestParams.build();
            GsonModelRequest fundcashRedeemPreview = new GsonModelRequest<DMRFundCashRedeemPreview>(requestParams);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue((Request) fundcashRedeemPreview);
        } else {
            if (listener.canDeliverResponse()) listener.onUserNotLogin();
        }
    }

    /**
     * 基金分红方式修改交易
     *
     * @param code                 基金代码
     * @param dividendMethod       分红方式
     * @param tradePwd             交易密码
     * @param cipher               加密密钥
     * @param dModelBaseQueryError
     */
    public void submitModifyDividend(String code, String dividendMethod, String tradePwd, String cipher, AopResponseListener<DMRtradingDetail> dModelBaseQueryError) {
        if (userSession.hasToken()) {
            VolleyRequestParam request = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_submit_modify_dividend);
            request.setHostType(ApiRequest.HostType.h5);
            request.ext(user());
            request.setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON);
            // 1 is Volley's Request.Method.POST value. Every submit-style call in this class pairs
            // it with a JSON body content type.
            request.setMethod(1);
            request.setApiVersion("v2");
            request.setDataModelClass(DMRtradingDetail.class);
            request.setResponseListeners(dModelBaseQueryError);
            // Only code and dividendMethod go in the plain body map. tradePwd is passed separately
            // through setEncryptionData together with the cipher.
            Map<String, Object> data = new HashMap<String, Object>();
            data.put("code", code);
            data.put("dividendMethod", dividendMethod);
            request.setRequestBodyMap(data);
            Map<String, String> map = new HashMap<String, String>();
            map.put("tradePwd", tradePwd);
            // The cipher is supplied by the caller, and this method does nothing to it before
            // handing it on.
            request.setEncryptionData(cipher, map);
            request.build();
            GsonModelRequest fundSubmitModifyDividend = new GsonModelRequest<DMRtradingDetail>(request);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue((Request) fundSubmitModifyDividend);
        } else {
            if (dModelBaseQueryError.canDeliverResponse()) dModelBaseQueryError.onUserNotLogin();
        }
    }


    /**
     * 描述：买入提交订单
     *
     * @param listener
     * @param code             基金代码
     * @param amount           基金买入金额
     * @param tradingAccount   交易账户
     * @param encryptStr       交易密码
     */
    public void submitFundBuy(AopResponseListener<DMRfundBuySubmit> listener, String code, String amount, String tradingAccount, String encryptStr) {
        if (userSession.hasToken()) {
            VolleyRequestParam fundBuySubmit = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_buy_submit);
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("code", code);
            map.put("amount", amount);
            // The body key is "tradeAccount", while getFundBankChangeInfo and
            // changeFundBankAccount send the same kind of value as "tradingAccount".
            map.put("tradeAccount", tradingAccount);
            // Unlike submitModifyDividend and cancelFundTrade, the password goes into the plain
            // body map as given, and no cipher is applied in this method. So encryptStr must
            // already be in the form the server expects.
            map.put("tradePwd", encryptStr);
            fundBuySubmit.ext(user());
            fundBuySubmit.setRequestBodyMap(map);
            fundBuySubmit.setMethod(1);
            fundBuySubmit.setApiVersion("v2");
            fundBuySubmit.setDataModelClass(DMRfundBuySubmit.class);
            fundBuySubmit.setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON);
            fundBuySubmit.setHostType(ApiRequest.HostType.h5);
            fundBuySubmit.setResponseListeners(listener);
            fundBuySubmit.build();
            GsonModelRequest fundBuySubmitModel = new GsonModelRequest<DMRfundBuySubmit>(fundBuySubmit);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue((Request) fundBuySubmitModel);
        } else {
            if (listener.canDeliverResponse()) listener.onUserNotLogin();
        }
    }

    /**
     * @param listener
     * @param applyId           申请编号
     * @param tradingDetailType 终态详情类型
     */
    public void getFundTradingDetail(AopResponseListener<DMRtradingDetail> listener, String applyId, String tradingDetailType) {
        if (userSession.hasToken()) {
            VolleyRequestParam tradingDetail = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_trading_detail);
            tradingDetail.ext(user());
            // applyId and tradingDetailType are sent as GET parameters, and caching is turned off
            // below.
            tradingDetail.add("applyId", applyId);
            tradingDetail.add("tradingDetailType", tradingDetailType);
            tradingDetail.setMethod(0);
            tradingDetail.setApiVersion("v2");
            tradingDetail.setDataModelClass(DMRtradingDetail.class);
            tradingDetail.setHostType(ApiRequest.HostType.h5);
            tradingDetail.setResponseListeners(listener);
            tradingDetail.build();
            GsonModelRequest fundTradingDetail = new GsonModelRequest<DMRtradingDetail>(tradingDetail);
            fundTradingDetail.cache(false);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue((Request) fundTradingDetail);
        } else {
            if (listener.canDeliverResponse()) listener.onUserNotLogin();
        }

    }

    /**
     * The trade account, apply id and password are all encrypted with the caller's cipher. The
     * response is only checked through ObjectErrorDetectableModel and has no specific data model.
     */
    public void cancelFundTrade(AopResponseListener<ObjectErrorDetectableModel> callback,
                                String tradingAccount, String applyId, String pwd, String cipher) {
        if (userSession.hasToken()) {
            VolleyRequestParam request = VolleyRequestParam.newInstance(App.getInstance(),
                    R.string.api_fund_trade_cancel);
            request.ext(user());
            Map<String, String> params = new HashMap<>();
            params.put("tradeAccount", tradingAccount);
            params.put("applyId", applyId);
            params.put("tradePwd", pwd);
            // Every field here, including tradeAccount and applyId, goes through setEncryptionData
            // with the caller's cipher. Nothing is set through setRequestBodyMap.
            request.setEncryptionData(cipher,params);
            request.setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON);
            request.setMethod(1)
                    .setApiVersion("v2")
                    .setDataModelClass(ObjectErrorDetectableModel.class)
                    .setHostType(ApiRequest.HostType.h5)
                    .setResponseListeners(callback)
                    .build();
            GsonModelRequest cancelFundRequest = new GsonModelRequest<>(request);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue((Request) cancelFundRequest);
        } else {
            if (callback.canDeliverResponse()) callback.onUserNotLogin();
        }
    }

    /**
     * No parameters beyond ext(user()) are sent, and caching is turned off.
     */
    public void getFundBankCardInfos(AopResponseListener<DMRFundBankCardInfos> callback) {
        if (userSession.hasToken()) {
            VolleyRequestParam request = VolleyRequestParam.newInstance(App.getInstance(),
                    R.string.api_fund_account_bank_card_info);
            request.ext(user());
            request.setMethod(0)
                    .setApiVersion("v2")
                    .setDataModelClass(DMRFundBankCardInfos.class)
                    .setHostType(ApiRequest.HostType.h5)
                    .setResponseListeners(callback)
                    .build();
            GsonModelRequest cardBankInfosRequest = new GsonModelRequest<>(request);
            cardBankInfosRequest.cache(false);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue((Request) cardBankInfosRequest);
        } else {
            if (callback.canDeliverResponse()) callback.onUserNotLogin();
        }
    }

    /**
     * Only the trading account is sent. The response is not cached, so every call reaches the
     * server.
     */
    public void getFundBankChangeInfo(AopResponseListener<DMRFundBankChangeInfo> callback, String tradingAccount) {
        if (userSession.hasToken()) {
            VolleyRequestParam request = VolleyRequestParam.newInstance(App.getInstance(),
                    R.string.api_fund_account_change_bank_card_info);
            request.ext(user());
            // The parameter key is "tradingAccount", unlike the "tradeAccount" body key used by
            // submitFundBuy and cancelFundTrade.
            request.add("tradingAccount", tradingAccount);
            request.setMethod(0)
                    .setApiVersion("v2")
                    .setDataModelClass(DMRFundBankChangeInfo.class)
                    .setHostType(ApiRequest.HostType.h5)
                    .setResponseListeners(callback)
                    .build();
            GsonModelRequest changeBankInfoRequest = new GsonModelRequest<>(request);
            changeBankInfoRequest.cache(false);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue((Request) changeBankInfoRequest);
        } else {
            if (callback.canDeliverResponse()) callback.onUserNotLogin();
        }
    }

    /**
     * The card change is read from ClientInfo's stored open-account info, not from arguments, so
     * that info must be filled in before this call. If getOpenAccountInfo() returns null, the
     * first getter throws before any request is built or queued.
     */
    public void changeFundBankAccount(AopResponseListener<ObjectErrorDetectableModel> callback, String cipher) {
        if (userSession.hasToken()) {
            VolleyRequestParam request = VolleyRequestParam.newInstance(App.getInstance(),
                    R.string.api_fund_account_change_bank_account);
            HashMap<String, Object> params = new HashMap<>();
            // All nine plain fields come from this one stored object, so a partly filled object
            // sends whatever its getters return for the missing fields.
            DMOpenAccountInfor openAccountInfor = ClientInfo.getInstance().getOpenAccountInfo();
            params.put("tradingAccount", openAccountInfor.getTradingAccount());
            params.put("bankNo", openAccountInfor.getBankNo());
            params.put("capitalMode",openAccountInfor.getCapitalMode());
            params.put("province",openAccountInfor.getProvince());
            params.put("city",openAccountInfor.getCity());
            // The getter is spelled getBandName, but its value is sent under the body key
            // "bankName".
            params.put("bankName",openAccountInfor.getBandName());
            params.put("captcha", openAccountInfor.getCaptcha());
            params.put("accoreqserial",openAccountInfor.getAccoreqserial());
            params.put("otherserial", openAccountInfor.getOtherserial());
            request.setRequestBodyMap(params);
            // card number and mobile are sent through the encrypted part of the body
            Map<String, String> cipherParams = new HashMap<>();
            cipherParams.put("bankcardNo",openAccountInfor.getBankcardNo());
            cipherParams.put("mobile",openAccountInfor.getMobile());
            request.setEncryptionData(cipher,cipherParams);
            // ext(user()) comes after the body and encrypted maps here, but still before build(),
            // which is the order every method keeps.
            request.ext(user());
            request.setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON);
            request.setMethod(1)
                    .setApiVersion("v2")
                    .setDataModelClass(ObjectErrorDetectableModel.class)
                    .setHostType(ApiRequest.HostType.h5)
                    .setResponseListeners(callback)
                    .build();
            GsonModelRequest changeBankInfoRequest = new GsonModelRequest<>(request);
            changeBankInfoRequest.cache(false);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue((Request) changeBankInfoRequest);
        } else {
            if (callback.canDeliverResponse()) callback.onUserNotLogin();
        }
    }
}
