/*
 * Builds and queues HTTP requests for the app's fund, insurance, current-account, asset, coupon,
 * registration, login and password endpoints, mostly one public method per endpoint. A method
 * fills a VolleyRequestParam with the endpoint resource, host type, API version and sub-version,
 * result model class, listener, and query, body or encrypted values. It then wraps the param in a
 * GsonModelRequest and adds it to the shared VolleyManager queue; results come back only through
 * the AopResponseListener that was passed in. Many methods first check the static ClientInfo
 * session for a token and, without one, call onUserNotLogin instead of sending anything. Several
 * fund-account methods read the open-account data kept on ClientInfo, so that data must be filled
 * in before they run.
 */
package com.garvifen.mobile.manager;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.data.datamodel.DMRuserBank;
import com.garvifen.data.datamodel.DMRuserInvestSummery;
import com.garvifen.data.request.RPuserBankCardInfo;
import com.garvifen.data.request.RPuserInvestSummery;
import com.garvifen.event.ApiRequest;
import com.garvifen.event.request.InvestRecordDetailRequest;
import com.garvifen.event.request.NewsListStatisticRequestParam;
import com.garvifen.event.request.PushTypeRequestParam;
import com.garvifen.event.request.ReturnMoneyQueryRequest;
import com.garvifen.event.request.UserBalanceRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.center.datamodel.DMRAssetCalendar;
import com.garvifen.mobile.center.datamodel.DMRInvestBenefit;
import com.garvifen.mobile.center.datamodel.DMRUserAssetDetail;
import com.garvifen.mobile.center.datamodel.DMRUserCenter;
import com.garvifen.mobile.center.datamodel.DMRUserTotalAssets;
import com.garvifen.mobile.center.datamodel.DMRuserAccountSummery;
import com.garvifen.mobile.center.request.RPUserAssetDetail;
import com.garvifen.mobile.center.request.RPUserTotalAssets;
import com.garvifen.mobile.center.request.RPuserAccountSummery;
import com.garvifen.mobile.coupon.datamodel.DMRChooseCouponList;
import com.garvifen.mobile.coupon.datamodel.DMRGetCouponExpected;
import com.garvifen.mobile.coupon.datamodel.DMRInvestSuccessShare;
import com.garvifen.mobile.coupon.datamodel.DMRSharePoint;
import com.garvifen.mobile.coupon.request.RPChooseCouponList;
import com.garvifen.mobile.coupon.request.RPGetCouponExpected;
import com.garvifen.mobile.coupon.request.RPInvestSuccessShare;
import com.garvifen.mobile.coupon.request.RPSendSharePoint;
import com.garvifen.mobile.home.model.HomeDataModel;
import com.garvifen.mobile.home.request.HomeVolleyRequestParam;
import com.garvifen.mobile.insurance.datamodel.DMRInsuranceBuyInfo;
import com.garvifen.mobile.insurance.datamodel.DMRinsuranceRedeem;
import com.garvifen.mobile.insurance.datamodel.DMRinsuranceRedeemDetail;
import com.garvifen.mobile.insurance.datamodel.DMRinsuranceRedeemSendSms;
import com.garvifen.mobile.insurance.request.RPinsuranceRedeem;
import com.garvifen.mobile.insurance.request.RPinsuranceRedeemDetail;
import com.garvifen.mobile.insurance.request.RPinsuranceRedeemSendSms;
import com.garvifen.mobile.mall.datamodel.UserAddressDataModel;
import com.garvifen.mobile.mall.request.GetUserAddressRequest;
import com.garvifen.mobile.manager.model.ChannelListDataModelWrap;
import com.garvifen.mobile.manager.model.UmsReportPolicyDataModel;
import com.garvifen.mobile.manager.request.ChannelDataRequestParam;
import com.garvifen.mobile.manager.request.UmsReportPolicyRequestParam;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.callback2.VolleyManager;
import com.garvifen.mobile.network.model.GsonModelRequest;
import com.garvifen.mobile.p2p.model.DMRTransferBuyResponse;
import com.garvifen.mobile.p2p.request.GarvifenTransferBuyRequest;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.model.InvestRecordDetail;
import com.garvifen.model.NewsListDataModel;
import com.garvifen.model.PushType;
import com.garvifen.model.UserAccountBalanceInfo;
import android.text.TextUtils;
import com.android.volley.Request.Method;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.event.ApiRequest.HostType;
import com.garvifen.event.ApiRequest.ServiceType;
import com.garvifen.event.ApiRequest.SubResourceType;
import com.garvifen.event.request.IncFinanceInvestRecordDetailRequest;
import com.garvifen.event.response.LoginDataModel;
import com.garvifen.mobile.account.datamodel.DMGblAccountModel;
import com.garvifen.mobile.account.datamodel.DMRImageCaptcha;
import com.garvifen.mobile.account.datamodel.DMRSecurityCertificateUserInfo;
import com.garvifen.mobile.account.datamodel.DMRsecurityCertificate;
import com.garvifen.mobile.account.datamodel.DMRuserInfo;
import com.garvifen.mobile.account.datamodel.DMStockAccountModel;
import com.garvifen.mobile.bankcard.datamodel.DMRFundBankCardInfos;
import com.garvifen.mobile.bankcard.datamodel.DMRFundBankChangeInfo;
import com.garvifen.mobile.bankcard.datamodel.DMRbankCardInfo;
import com.garvifen.mobile.bankcard.datamodel.DMRbindCardSubmit;
import com.garvifen.mobile.bankcard.datamodel.DMRsendBindCardCode;
import com.garvifen.mobile.center.datamodel.DMRAssetCurrentBuy;
import com.garvifen.mobile.center.datamodel.DMRAssetCurrentIncome;
import com.garvifen.mobile.center.datamodel.DMRAutoReturnMoney;
import com.garvifen.mobile.center.datamodel.DMRCrowItem;
import com.garvifen.mobile.center.datamodel.DMRCurrentAvailableBalance;
import com.garvifen.mobile.center.datamodel.DMRFundFlow;
import com.garvifen.mobile.center.datamodel.DMRGiftInsurance;
import com.garvifen.mobile.center.datamodel.DMRInsuranceAccount;
import com.garvifen.mobile.center.datamodel.DMRLoanCurrentCenter;
import com.garvifen.mobile.center.datamodel.DMRPolicyDetail;
import com.garvifen.mobile.center.datamodel.DMRPrepareApply;
import com.garvifen.mobile.center.datamodel.DMRTotalIncome;
import com.garvifen.mobile.center.datamodel.DMRYesterdayIntrest;
import com.garvifen.mobile.center.datamodel.DMRcurrentAssertInfo;
import com.garvifen.mobile.center.datamodel.DMRfundAssertInfo;
import com.garvifen.mobile.center.datamodel.DMRinsCurrentAccount;
import com.garvifen.mobile.center.datamodel.DMRinsCurrentAccountSevenInterest;
import com.garvifen.mobile.center.datamodel.DMSettingModel;
import com.garvifen.mobile.center.datamodel.DMUserLevel;
import com.garvifen.mobile.center.request.RPInsuranceAccount;
import com.garvifen.mobile.center.request.RPTotalIntrest;
import com.garvifen.mobile.center.request.RPYesterdayIntrest;
import com.garvifen.mobile.center.request.RPincFinanceAssetDetail;
import com.garvifen.mobile.center.viewmodel.VMAbroadManageBuyItem;
import com.garvifen.mobile.center.viewmodel.VMAssetStockListItem;
import com.garvifen.mobile.common.datamodel.DMRcreditAssignSmsResult;
import com.garvifen.mobile.common.datamodel.DMRpublicKey;
import com.garvifen.mobile.common.datamodel.DMRpublicKeyH5;
import com.garvifen.mobile.common.datamodel.DMRrecommendLoan;
import com.garvifen.mobile.common.request.RPCommonEncrypt;
import com.garvifen.mobile.coupon.datamodel.DMRGetCouponCount;
import com.garvifen.mobile.coupon.request.RPGetCouponCount;
import com.garvifen.mobile.expgold.datamodel.DMRExpGoldList;
import com.garvifen.mobile.expgold.datamodel.DMRExpGoldMyCenter;
import com.garvifen.mobile.fund.datamodel.DMOpenAccountInfor;
import com.garvifen.mobile.fund.datamodel.DMRFundCashBuyPreview;
import com.garvifen.mobile.fund.datamodel.DMRFundCashRedeemPreview;
import com.garvifen.mobile.fund.datamodel.DMRFundHoldDetail;
import com.garvifen.mobile.fund.datamodel.DMRFundOpenCheckCaptcha;
import com.garvifen.mobile.fund.datamodel.DMRFundOpenSendCode;
import com.garvifen.mobile.fund.datamodel.DMRFundOpenSuccessDialog;
import com.garvifen.mobile.fund.datamodel.DMRFundRiskAnswerSubmit;
import com.garvifen.mobile.fund.datamodel.DMRFundRiskTest;
import com.garvifen.mobile.fund.datamodel.DMRMyFundCenter;
import com.garvifen.mobile.fund.datamodel.DMRcheckFundRisk;
import com.garvifen.mobile.fund.datamodel.DMRcmsFundChannel;
import com.garvifen.mobile.fund.datamodel.DMRdividendStatus;
import com.garvifen.mobile.fund.datamodel.DMRfundAccountInfo;
import com.garvifen.mobile.fund.datamodel.DMRfundAccountState;
import com.garvifen.mobile.fund.datamodel.DMRfundBrandList;
import com.garvifen.mobile.fund.datamodel.DMRfundBuyPreview;
import com.garvifen.mobile.fund.datamodel.DMRfundBuySubmit;
import com.garvifen.mobile.fund.datamodel.DMRfundDetail;
import com.garvifen.mobile.fund.datamodel.DMRfundList;
import com.garvifen.mobile.fund.datamodel.DMRfundProvinceCityModel;
import com.garvifen.mobile.fund.datamodel.DMRfundRedeemPreview;
import com.garvifen.mobile.fund.datamodel.DMRfundResetPwdCaptcha;
import com.garvifen.mobile.fund.datamodel.DMRfundResetPwdCaptchaAuth;
import com.garvifen.mobile.fund.datamodel.DMRfundTrand;
import com.garvifen.mobile.fund.datamodel.DMRmodifyPwd;
import com.garvifen.mobile.fund.datamodel.DMRpreviewModifyDividend;
import com.garvifen.mobile.fund.datamodel.DMRtradingDetail;
import com.garvifen.mobile.inscurrent.datamodel.DMRChannelInfo;
import com.garvifen.mobile.inscurrent.datamodel.DMRInsCurrentCanRedeem;
import com.garvifen.mobile.inscurrent.datamodel.DMRInsCurrentInfo;
import com.garvifen.mobile.inscurrent.datamodel.DMRInscurrentChannel;
import com.garvifen.mobile.inscurrent.datamodel.DMRInscurrentEarning;
import com.garvifen.mobile.inscurrent.datamodel.DMRInscurrentTransfer;
import com.garvifen.mobile.inscurrent.datamodel.DMRRedeem;
import com.garvifen.mobile.insurance.datamodel.DMRAnnuityCounts;
import com.garvifen.mobile.insurance.datamodel.DMRInsuraceAddress;
import com.garvifen.mobile.insurance.datamodel.DMRInsuranceBankInfo;
import com.garvifen.mobile.insurance.datamodel.DMRInsuranceBuyPostData;
import com.garvifen.mobile.insurance.datamodel.DMRInsuranceDetail;
import com.garvifen.mobile.insurance.datamodel.DMRInsurancePaySuccessinfo;
import com.garvifen.mobile.insurance.datamodel.DMRInsurancePrePay;
import com.garvifen.mobile.insurance.datamodel.DMRInsuranceResendPaySms;
import com.garvifen.mobile.insurance.datamodel.DMRInsuranceSmsPay;
import com.garvifen.mobile.insurance.datamodel.DMRMyInsRegular;
import com.garvifen.mobile.insurance.datamodel.DMRPolicyDetailHolding;
import com.garvifen.mobile.insurance.datamodel.DMRPolicyDetailOut;
import com.garvifen.mobile.insurance.datamodel.DMRPolicyDetailProgressing;
import com.garvifen.mobile.insurance.datamodel.DMRinsuranceBuySuccessInfo;
import com.garvifen.mobile.insurance.datamodel.DMRunionpayBankCard;
import com.garvifen.mobile.insurance.request.RPInsuranceBuySuccessInfo;
import com.garvifen.mobile.insurance.request.RPPolicyDetailHolding;
import com.garvifen.mobile.insurance.request.RPPolicyDetailOut;
import com.garvifen.mobile.insurance.request.RPPolicyDetailProgressing;
import com.garvifen.mobile.lilicai.datamodel.DMRShareCallback;
import com.garvifen.mobile.p2p.model.DMRLoanBuyInfo;
import com.garvifen.mobile.p2p.model.DMRLoanCms;
import com.garvifen.mobile.p2p.model.DMRincFinanceShareInfo;
import com.garvifen.mobile.p2p.model.DMRuserAvailableInfo;
import com.garvifen.mobile.p2p.model.DMRuserBalanceInfo;
import com.garvifen.mobile.p2p.request.GarvifenUserAvailableInfoRequest;
import com.garvifen.mobile.p2p.request.GarvifenUserBalanceRequest;
import com.garvifen.mobile.register.datamodel.CaptchaModel;
import com.garvifen.mobile.register.datamodel.CheckLoginModel;
import com.garvifen.mobile.register.datamodel.RegisterAdvertModel;
import com.garvifen.mobile.register.datamodel.RegisterModel;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.model.GlobleCountResult;
import java.util.HashMap;
import java.util.Map;

/**
 * Lazily created singleton over Manager, which supplies mContext and user(). The unchecked
 * suppression covers the many raw GsonModelRequest and AopResponseListener uses below, where the
 * result type is chosen at runtime through setDataModelClass rather than through generics.
 */
@SuppressWarnings("unchecked")
public class FundManager extends Manager {

    /**
     * Log tag holding the simple class name, FundManager.
     */
    public static final String TAG = FundManager.class.getSimpleName();

    /**
     * Created on the first getInstance() call and never cleared in this class, so one instance and
     * the context it was built with live for the rest of the process.
     */
    private static FundManager instance;

    /**
     * Session holder that the login gates query through hasToken(). It is reassigned on each
     * getInstance() call, and because the constructor is private, an instance can only be reached
     * through getInstance(), so this field is set before any instance method runs.
     */
    private static ClientInfo userSession;

    /**
     * Private so that the only way to get an instance is getInstance(), which builds it from App's
     * application context.
     */
    private FundManager(Context context) {
        super(context);
    }

    /**
     * @see #getInstance()
     */
    @Deprecated
    public static FundManager getInstance(Context context) {
        // The supplied context is not used; the singleton is always built from App's application
        // context, the same as the no-argument overload.
        return getInstance();
    }

    /**
     * Builds the singleton on the first call only, but refreshes userSession on each call, so a
     * login gate sees whatever ClientInfo.getInstance() returned when the manager was last
     * fetched.
     */
    public static FundManager getInstance() {
        if (instance == null) {
            instance = new FundManager(App.getInstance().getApplicationContext());
        }
        // Runs on every call, not just the first one, so replacing the ClientInfo singleton
        // elsewhere reaches the login gates the next time any caller goes through getInstance().
        userSession = ClientInfo.getInstance();
        return instance;
    }

    /**
     * Generic path for callers that built their own VolleyRequestParam. It attaches the listener,
     * wraps the param, turns off Volley's response cache for this one request and queues it. The
     * method already set on the param is kept, unlike sendPostRequest, which forces POST.
     */
    public <T extends IDataModel> void sendRequest(VolleyRequestParam volleyRequestParam, AopResponseListener<T> responseListener) {
        volleyRequestParam.setResponseListeners(responseListener);
        GsonModelRequest modelRequest = new GsonModelRequest(volleyRequestParam);
        // Volley's Request.setShouldCache(false) keeps this response out of Volley's cache, so a
        // repeat call always goes to the network.
        modelRequest.setShouldCache(false);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(modelRequest);
    }

    /**
     * Same steps as sendRequest, plus a fixed Volley retry policy on the wrapped request before it
     * is queued.
     */
    public <T extends IDataModel> void sendRequestWithRetry(VolleyRequestParam volleyRequestParam, AopResponseListener<T> responseListener, int retryCount) {
        volleyRequestParam.setResponseListeners(responseListener);
        GsonModelRequest modelRequest = new GsonModelRequest(volleyRequestParam);
        modelRequest.setShouldCache(false);
        // DefaultRetryPolicy takes an initial timeout in milliseconds, a maximum number of retries
        // and a backoff multiplier. Volley grows the timeout by timeout × multiplier after each
        // failure, so the first attempt waits 5000 ms and the single retry waits 5000 + 5000 × 1 =
        // 10000 ms before the failure reaches the listener.
        modelRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1));
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(modelRequest);
    }

    /**
     * Forces POST regardless of the method already on the param. It does not call setShouldCache,
     * so the cache flag is whatever GsonModelRequest sets by default, unlike sendRequest.
     */
    public <T extends IDataModel> void sendPostRequest(VolleyRequestParam volleyRequestParam, AopResponseListener<T> responseListener) {
        volleyRequestParam.setResponseListeners(responseListener);
        volleyRequestParam.setMethod(Request.Method.POST);
        GsonModelRequest modelRequest = new GsonModelRequest(volleyRequestParam);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(modelRequest);
    }

    /**
     * Posts a purchase of the transfer identified by dealId. GarvifenTransferBuyRequest fixes the
     * endpoint, and ext(user()) is applied to the request. There is no token check here, so a
     * request without a session still goes out and the server's answer reaches the listener.
     */
    public void buyTransfer(String dealId, final AopResponseListener<DMRTransferBuyResponse> responseListener, double price) {
        VolleyRequestParam volleyRequestParam = new GarvifenTransferBuyRequest(App.getInstance(), dealId).ext(user());
        volleyRequestParam.setResponseListeners(responseListener);
        // price + "" uses Double.toString, so 1500.0 is sent as "1500.0" and 12000000.0 as
        // "1.2E7". The server receives exactly that text in buyCreditDealAmount.
        volleyRequestParam.addRequestBodyParam("buyCreditDealAmount", price + "");
        volleyRequestParam.setResponseListeners(responseListener);
        volleyRequestParam.setMethod(Request.Method.POST);
        GsonModelRequest modelRequest = new GsonModelRequest(volleyRequestParam);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(modelRequest);
    }

    /**
     * Loads the home page model by GET. When needCache is true, a cached answer is requested
     * before the network call is queued, so the listener has to accept a result from both sources.
     */
    public void loadHomeData(boolean needCache, AopResponseListener<HomeDataModel> responseListener) {
        HomeVolleyRequestParam volleyRequestParam = new HomeVolleyRequestParam(mContext);
        volleyRequestParam.setMethod(Request.Method.GET).setDataModelClass(HomeDataModel.class).setResponseListeners(responseListener);
        // This request object is used only for the cache lookup. The request that is queued is a
        // second GsonModelRequest built from the same param, which carries the same listener.
        GsonModelRequest<HomeDataModel> modelRequest = new GsonModelRequest<>(volleyRequestParam);
        modelRequest.setUseCache(true);
        // serve cached data first, then always hit the network
        if (needCache) {
            VolleyManager.getInstance(mContext.getApplicationContext()).loadFromCache(modelRequest);
        }
        // A fresh request is queued instead of reusing modelRequest, so the object passed to
        // loadFromCache is never itself sent over the network.
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(new GsonModelRequest<HomeDataModel>(volleyRequestParam).setUseCache(true));
    }

    /**
     * Alias for fetchInvestSummary: same login gate, same request and same listener handling.
     */
    public void loadInvestSummary(AopResponseListener<DMRuserInvestSummery> responseListener) {
        fetchInvestSummary(responseListener);
    }

    /**
     * No login gate. The news type goes to NewsListStatisticRequestParam's constructor, and the
     * page to load comes from pagingParams, which the caller advances between calls.
     */
    public void loadNewsList(AopResponseListener<NewsListDataModel> responseListener, String newType, PagingParams pagingParams) {
        VolleyRequestParam volleyRequestParam = new NewsListStatisticRequestParam(mContext, newType);
        volleyRequestParam.setPageLoadParam(pagingParams);
        volleyRequestParam.setResponseListeners(responseListener);
        GsonModelRequest<NewsListDataModel> modelRequest = new GsonModelRequest<>(volleyRequestParam);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(modelRequest);
    }

    /**
     * Requests the report policy model with no login gate and no extra parameters; the endpoint
     * and model come from UmsReportPolicyRequestParam.
     */
    public void loadReportPolicy(AopResponseListener<UmsReportPolicyDataModel> responseListener) {
        VolleyRequestParam volleyRequestParam = new UmsReportPolicyRequestParam(mContext);
        volleyRequestParam.setResponseListeners(responseListener);
        GsonModelRequest<UmsReportPolicyDataModel> modelRequest = new GsonModelRequest<>(volleyRequestParam);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(modelRequest);
    }

    /**
     * Login-gated. With a token, it queues GetUserAddressRequest carrying ext(user()). Without
     * one, it calls onUserNotLogin only when the listener is non-null and canDeliverResponse() is
     * true, so a null listener or one that can no longer deliver simply gets no callback.
     */
    public void loadUserAddress(final AopResponseListener<UserAddressDataModel> responseListener) {
        if (userSession.hasToken()) {
            VolleyRequestParam volleyRequestParam = new GetUserAddressRequest(mContext).ext(user());
            volleyRequestParam.setResponseListeners(responseListener);
            GsonModelRequest<UserAddressDataModel> modelRequest = new GsonModelRequest<>(volleyRequestParam);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(modelRequest);
        } else if (responseListener != null && responseListener.canDeliverResponse()) {
            responseListener.onUserNotLogin();
        }
    }

    /**
     * Same cache-then-network pattern as loadHomeData, but neither request here calls setUseCache.
     * With needCache true, loadFromCache gets one request object and a second one is queued.
     */
    public void loadChannelList(boolean needCache, AopResponseListener<ChannelListDataModelWrap> responseListener) {
        VolleyRequestParam volleyRequestParam = new ChannelDataRequestParam(mContext);
        volleyRequestParam.setResponseListeners(responseListener);
        GsonModelRequest<ChannelListDataModelWrap> modelRequest = new GsonModelRequest<>(volleyRequestParam);
        if (needCache) {
            VolleyManager.getInstance(mContext.getApplicationContext()).loadFromCache(modelRequest);
        }
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(new GsonModelRequest<ChannelListDataModelWrap>(volleyRequestParam));
    }

    /**
     * No token check, unlike most user-data calls in this class. The request still carries
     * ext(user()), and investId goes into InvestRecordDetailRequest's constructor.
     */
    public void loadInvestRecordDetail(AopResponseListener<InvestRecordDetail> responseListener, String investId) {
        VolleyRequestParam volleyRequestParam = new InvestRecordDetailRequest(mContext, investId).ext(user());
        volleyRequestParam.setResponseListeners(responseListener);
        GsonModelRequest<InvestRecordDetail> modelRequest = new GsonModelRequest<>(volleyRequestParam);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(modelRequest);
    }

    /**
     * Login-gated GET whose path is built from a format resource instead of a fixed path.
     */
    public void loadInvestBenefit(AopResponseListener<DMRInvestBenefit> responseListener, String investId, String source) {
        if (userSession.hasToken()) {
            // getString(resId, source, investId) fills the resource's format slots in that order,
            // so swapping the two arguments builds a different path with no error raised here.
            VolleyRequestParam volleyRequestParam = VolleyRequestParam.newInstance(App.getInstance(), App
                    .getInstance().getString(R.string.api_v3_invest_benefit_detail, source, investId));
            volleyRequestParam.ext(user());
            volleyRequestParam.setMethod(Request.Method.GET);
            volleyRequestParam.setApiVersion("v3");
            volleyRequestParam.setDataModelClass(DMRInvestBenefit.class);
            volleyRequestParam.setApiSubVersion("1.0");
            // v3 API, sub-version 1.0, on the ACTIVITY service. build() is called only after all
            // of these setters have run.
            volleyRequestParam.setResourceType(ApiRequest.ServiceType.ACTIVITY);
            volleyRequestParam.setResponseListeners(responseListener);
            volleyRequestParam.build();
            GsonModelRequest<DMRInvestBenefit> modelRequest = new GsonModelRequest<>(volleyRequestParam);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(modelRequest);
        } else if (responseListener.canDeliverResponse()) {
            responseListener.onUserNotLogin();
        }
    }

    /**
     * Login-gated query for calendar data between two instants.
     */
    public void loadAssetCalendar(AopResponseListener<DMRAssetCalendar> responseListener, long from, long to) {
        if (userSession.hasToken()) {
            VolleyRequestParam volleyRequestParam = new ReturnMoneyQueryRequest(mContext)
                    .ext(user());
            // from and to are added as raw long values under startDate and endDate; this method
            // does no unit or range conversion and does not check that from ≤ to.
            volleyRequestParam.add("startDate", from);
            volleyRequestParam.add("endDate", to);
            volleyRequestParam.setResponseListeners(responseListener);
            GsonModelRequest<DMRAssetCalendar> modelRequest = new GsonModelRequest<>(volleyRequestParam);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(modelRequest);
        } else if (responseListener != null && responseListener.canDeliverResponse()) {
            responseListener.onUserNotLogin();
        }
    }

    /**
     * Login-gated balance request; a null listener is tolerated in the logged-out branch.
     */
    public void loadAccountBalance(AopResponseListener<UserAccountBalanceInfo> responseListener) {
        if (userSession.hasToken()) {
            VolleyRequestParam volleyRequestParam = new UserBalanceRequest(mContext)
                    .ext(user());
            volleyRequestParam.setResponseListeners(responseListener);
            GsonModelRequest<UserAccountBalanceInfo> modelRequest = new GsonModelRequest<>(volleyRequestParam);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(modelRequest);
        } else if (responseListener != null && responseListener.canDeliverResponse()) {
            responseListener.onUserNotLogin();
        }
    }

    /**
     * Requests push type data with no login gate and no parameters beyond those of
     * PushTypeRequestParam.
     */
    public void loadPushType(AopResponseListener<PushType> responseListener) {
        VolleyRequestParam volleyRequestParam = new PushTypeRequestParam(mContext);
        volleyRequestParam.setResponseListeners(responseListener);
        GsonModelRequest<PushType> modelRequest = new GsonModelRequest<>(volleyRequestParam);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(modelRequest);
    }

    /**
     * Login-gated, but this request is not passed through ext(user()). All five inputs go
     * unchanged as strings to RPGetCouponExpected's constructor, so any formatting of money, rate
     * or deadLine has to happen in the caller.
     */
    public void loadExpectedCoupon(AopResponseListener<DMRGetCouponExpected> responseListener, String id, String money, String rate, String deadLine, String lendDim) {
        if (userSession.hasToken()) {
            VolleyRequestParam volleyRequestParam = new RPGetCouponExpected(mContext, id, money, rate, deadLine, lendDim);
            volleyRequestParam.setResponseListeners(responseListener);
            GsonModelRequest<DMRGetCouponExpected> modelRequest = new GsonModelRequest<>(volleyRequestParam);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(modelRequest);
        } else if (responseListener != null && responseListener.canDeliverResponse()) {
            responseListener.onUserNotLogin();
        }
    }

    /**
     * Login-gated; couponCode goes to RPInvestSuccessShare, and the logged-out branch tolerates a
     * null listener.
     */
    public void loadInvestSuccessShare(AopResponseListener<DMRInvestSuccessShare> responseListener, String couponCode) {
        if (userSession.hasToken()) {
            VolleyRequestParam volleyRequestParam = new RPInvestSuccessShare(mContext, couponCode)
                    .ext(user());
            volleyRequestParam.setResponseListeners(responseListener);
            GsonModelRequest<DMRInvestSuccessShare> modelRequest = new GsonModelRequest<>(volleyRequestParam);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(modelRequest);
        } else if (responseListener != null && responseListener.canDeliverResponse()) {
            responseListener.onUserNotLogin();
        }
    }

    /**
     * Login-gated; shareId goes to RPSendSharePoint. Nothing here stops the same shareId from
     * being sent twice.
     */
    public void sendSharePoint(AopResponseListener<DMRSharePoint> responseListener, String shareId) {
        if (userSession.hasToken()) {
            VolleyRequestParam volleyRequestParam = new RPSendSharePoint(mContext, shareId)
                    .ext(user());
            volleyRequestParam.setResponseListeners(responseListener);
            GsonModelRequest<DMRSharePoint> modelRequest = new GsonModelRequest<>(volleyRequestParam);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(modelRequest);
        } else if (responseListener != null && responseListener.canDeliverResponse()) {
            responseListener.onUserNotLogin();
        }
    }

    /**
     * Paged form of the coupon chooser: product id, money and the page from pagingParams go to
     * RPChooseCouponList's constructor.
     */
    public void loadChooseCouponList(AopResponseListener<DMRChooseCouponList> responseListener, String id, String money, PagingParams pagingParams) {
        if (userSession.hasToken()) {
            VolleyRequestParam volleyRequestParam = new RPChooseCouponList(mContext, id, money, pagingParams)
                    .ext(user());
            volleyRequestParam.setResponseListeners(responseListener);
            GsonModelRequest<DMRChooseCouponList> modelRequest = new GsonModelRequest<>(volleyRequestParam);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(modelRequest);
        } else if (responseListener != null && responseListener.canDeliverResponse()) {
            responseListener.onUserNotLogin();
        }
    }

    /**
     * Same model and request class as loadChooseCouponList, but uses the constructor that takes a
     * couponIds string instead of money and paging.
     */
    public void loadChooseCouponListByIds(AopResponseListener<DMRChooseCouponList> responseListener, String id, String couponIds) {
        if (userSession.hasToken()) {
            VolleyRequestParam volleyRequestParam = new RPChooseCouponList(mContext, id, couponIds).ext(user());
            volleyRequestParam.setResponseListeners(responseListener);
            GsonModelRequest<DMRChooseCouponList> modelRequest = new GsonModelRequest<>(volleyRequestParam);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(modelRequest);
        } else if (responseListener != null && responseListener.canDeliverResponse()) {
            responseListener.onUserNotLogin();
        }
    }

    /**
     * Login-gated. The logged-out branch calls canDeliverResponse() without a null check, so
     * responseListener must not be null.
     */
    public void loadAccountSummary(AopResponseListener<DMRuserAccountSummery> responseListener) {
        if (userSession.hasToken()) {
            VolleyRequestParam volleyRequestParam = new RPuserAccountSummery(mContext).ext(user());
            volleyRequestParam.setResponseListeners(responseListener);
            GsonModelRequest<DMRuserAccountSummery> modelRequest = new GsonModelRequest<>(volleyRequestParam);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(modelRequest);
        } else if (responseListener.canDeliverResponse()) {
            responseListener.onUserNotLogin();
        }
    }

    /**
     * No login gate. GET on the h5 host, v2 API, with a JSON body content type, and Volley caching
     * turned off for this request.
     */
    public void loadUserCenter(AopResponseListener<DMRUserCenter> responseListener) {
        VolleyRequestParam volleyRequestParam = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_user_center_revision);
        volleyRequestParam.ext(user());
        volleyRequestParam.setMethod(Request.Method.GET);
        volleyRequestParam.setApiVersion("v2");
        volleyRequestParam.setDataModelClass(DMRUserCenter.class);
        volleyRequestParam.setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON);
        volleyRequestParam.setHostType(ApiRequest.HostType.h5);
        volleyRequestParam.setResponseListeners(responseListener);
        volleyRequestParam.build();
        GsonModelRequest<DMRUserCenter> modelRequest = new GsonModelRequest<>(volleyRequestParam);
        // Caching is disabled so that the user centre always reflects the server's current state
        // instead of a stored copy.
        modelRequest.setShouldCache(false);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(modelRequest);
    }

    /**
     * Login-gated total-assets request; responseListener must be non-null when logged out.
     */
    public void loadTotalAssets(AopResponseListener<DMRUserTotalAssets> responseListener) {
        if (userSession.hasToken()) {
            VolleyRequestParam volleyRequestParam = new RPUserTotalAssets(mContext).ext(user());
            volleyRequestParam.setResponseListeners(responseListener);
            GsonModelRequest<DMRUserTotalAssets> modelRequest = new GsonModelRequest<>(volleyRequestParam);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(modelRequest);
        } else if (responseListener.canDeliverResponse()) {
            responseListener.onUserNotLogin();
        }
    }

    /**
     * Login-gated asset detail through RPUserAssetDetail. getUserAssetDetail fills the same model
     * type from a different request class, RPincFinanceAssetDetail.
     */
    public void loadAssetDetail(AopResponseListener<DMRUserAssetDetail> responseListener) {
        if (userSession.hasToken()) {
            VolleyRequestParam volleyRequestParam = new RPUserAssetDetail(mContext).ext(user());
            volleyRequestParam.setResponseListeners(responseListener);
            GsonModelRequest<DMRUserAssetDetail> modelRequest = new GsonModelRequest<>(volleyRequestParam);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(modelRequest);
        } else if (responseListener.canDeliverResponse()) {
            responseListener.onUserNotLogin();
        }
    }

    /**
     * Login-gated bank card list; getUserBank is an alias that delegates here.
     */
    public void loadBankCards(AopResponseListener<DMRuserBank> responseListener) {
        if (userSession.hasToken()) {
            VolleyRequestParam volleyRequestParam = new RPuserBankCardInfo(mContext).ext(user());
            volleyRequestParam.setResponseListeners(responseListener);
            GsonModelRequest<DMRuserBank> modelRequest = new GsonModelRequest<>(volleyRequestParam);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(modelRequest);
        } else if (responseListener.canDeliverResponse()) {
            responseListener.onUserNotLogin();
        }
    }

    /**
     * Alias kept for callers that use this name; the behavior is entirely that of loadBankCards.
     */
    public void getUserBank(AopResponseListener<DMRuserBank> responseListener) {
        loadBankCards(responseListener);
    }

    /**
     * Login-gated invest summary through RPuserInvestSummery; loadInvestSummary delegates here.
     */
    public void fetchInvestSummary(AopResponseListener<DMRuserInvestSummery> responseListener) {
        if (userSession.hasToken()) {
            VolleyRequestParam volleyRequestParam = new RPuserInvestSummery(mContext).ext(user());
            volleyRequestParam.setResponseListeners(responseListener);
            GsonModelRequest<DMRuserInvestSummery> modelRequest = new GsonModelRequest<>(volleyRequestParam);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(modelRequest);
        } else if (responseListener.canDeliverResponse()) {
            responseListener.onUserNotLogin();
        }
    }

    /**
     * Login-gated GET on the h5 host, v2 API, with id as a query value.
     */
    public void loadInsuranceBuyInfo(AopResponseListener<DMRInsuranceBuyInfo> responseListener, String id) {
        if (userSession.hasToken()) {
            VolleyRequestParam volleyRequestParam = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_insurance_buy_info);
            volleyRequestParam.add("id", id);
            volleyRequestParam.setMethod(Request.Method.GET);
            volleyRequestParam.ext(user());
            volleyRequestParam.setHostType(ApiRequest.HostType.h5);
            volleyRequestParam.setApiVersion("v2");
            volleyRequestParam.setDataModelClass(DMRInsuranceBuyInfo.class);
            volleyRequestParam.setResponseListeners(responseListener);
            volleyRequestParam.build();
            GsonModelRequest<DMRInsuranceBuyInfo> modelRequest = new GsonModelRequest<>(volleyRequestParam);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(modelRequest);
        } else if (responseListener.canDeliverResponse()) {
            responseListener.onUserNotLogin();
        }
    }

    /**
     * Login-gated. The order id goes to RPinsuranceRedeemDetail's constructor; the listener must
     * be non-null when logged out.
     */
    public void loadInsuranceRedeemDetail(AopResponseListener<DMRinsuranceRedeemDetail> responseListener, String id) {
        if (userSession.hasToken()) {
            VolleyRequestParam volleyRequestParam = new RPinsuranceRedeemDetail(mContext, id).ext(user());
            volleyRequestParam.setResponseListeners(responseListener);
            GsonModelRequest<DMRinsuranceRedeemDetail> modelRequest = new GsonModelRequest<>(volleyRequestParam);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(modelRequest);
        } else if (responseListener.canDeliverResponse()) {
            responseListener.onUserNotLogin();
        }
    }

    /**
     * Login-gated request tied to the same id used for the redeem detail; RPinsuranceRedeemSendSms
     * sets the endpoint.
     */
    public void sendInsuranceRedeemSms(AopResponseListener<DMRinsuranceRedeemSendSms> responseListener, String id) {
        if (userSession.hasToken()) {
            VolleyRequestParam volleyRequestParam = new RPinsuranceRedeemSendSms(mContext, id).ext(user());
            volleyRequestParam.setResponseListeners(responseListener);
            GsonModelRequest<DMRinsuranceRedeemSendSms> modelRequest = new GsonModelRequest<>(volleyRequestParam);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(modelRequest);
        } else if (responseListener.canDeliverResponse()) {
            responseListener.onUserNotLogin();
        }
    }

    /**
     * Login-gated POST that sends orderId and captcha as request body values; the endpoint comes
     * from RPinsuranceRedeem.
     */
    public void submitInsuranceRedeem(AopResponseListener<DMRinsuranceRedeem> responseListener, String id, String code) {
        if (userSession.hasToken()) {
            VolleyRequestParam volleyRequestParam = new RPinsuranceRedeem(mContext).ext(user());
            // userId in the body is filled from user().access_token.
            volleyRequestParam.addRequestBodyParam("userId",user().access_token);
            volleyRequestParam.addRequestBodyParam("orderId",id);
            volleyRequestParam.addRequestBodyParam("captcha",code);
            volleyRequestParam.setResponseListeners(responseListener);
            volleyRequestParam.setMethod(Request.Method.POST);
            GsonModelRequest<DMRinsuranceRedeem> modelRequest = new GsonModelRequest<>(volleyRequestParam);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(modelRequest);
        } else if (responseListener.canDeliverResponse()) {
            responseListener.onUserNotLogin();
        }
    }


    /**
     * Login-gated POST of the insurance purchase form to the h5 host, v2 API, as a JSON body.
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

            // Body keys are literal strings independent of the Java parameter names; province and
            // provinceName travel under the keys provience and provienceName, and renaming them
            // changes what the endpoint receives.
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
            // The endpoint is a plain resource id; unlike loadInvestBenefit, no values are
            // formatted into the path.
            apiRequest = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_insurance_buy_post);

            apiRequest.setMethod(Request.Method.POST);
            apiRequest.ext(user());
            // The whole map becomes the body, and the JSON content type set next makes the request
            // send it as JSON instead of form fields.
            apiRequest.setRequestBodyMap(map);
            apiRequest.setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON);
            apiRequest.setHostType(ApiRequest.HostType.h5);
            apiRequest.setApiVersion("v2");
            apiRequest.setDataModelClass(DMRInsuranceBuyPostData.class);
            apiRequest.setResponseListeners(listener);
            apiRequest.build();


            final Map<String, String> map2 = new HashMap<String, String>();
            map2.put("version", "1.5");
            // The raw constructor is used here, so the result type is fixed only by
            // setDataModelClass above.
            GsonModelRequest jsonRequest = new GsonModelRequest(apiRequest);

            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(jsonRequest);

        } else {
            // Null-checked, unlike many gates in this class, so a caller may pass no listener.
            if (listener != null && listener.canDeliverResponse()) {
                listener.onUserNotLogin();
            }
        }
    }


    /**
     * Generic encrypted POST for arbitrary endpoints. RPCommonEncrypt takes the url, extra headers
     * and params; publicKey is handed to setOriginalPublicKey; and the result is parsed into cls.
     * There is no login gate.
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
        // cls is a raw Class, so nothing at compile time checks that it matches the listener's T;
        // a mismatch only shows up when the response is parsed.
        rpCommonEncrypt.setDataModelClass(cls);
        rpCommonEncrypt.setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON);
        rpCommonEncrypt.setOriginalPublicKey(publicKey);
        rpCommonEncrypt.ext(user());
        GsonModelRequest jsonRequest = new GsonModelRequest(rpCommonEncrypt);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(jsonRequest);
    }

    /**
     * Login-gated; orderId goes to RPInsuranceBuySuccessInfo's constructor. The listener must be
     * non-null when logged out.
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
     * Login-gated coupon count through RPGetCouponCount, with no extra parameters.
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
     * Login-gated policy detail for a policy in the holding state; the getPolicyDetailOut and
     * getPolicyDetailProgressing methods below differ only in their request and model classes.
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
     * Same gate and flow as getPolicyDetailHolding, using RPPolicyDetailOut and its model.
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
     * Same gate and flow as getPolicyDetailHolding, using RPPolicyDetailProgressing and its model.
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
     * No login gate. GET on the h5 host, v2 API, with id as a query value;
     * getInsuranceUnionpayBankCard passes the fixed id "insurance".
     */
    public void getUnionpayBankCard(AopResponseListener<DMRunionpayBankCard> listener, String id) {

        // Resolves the path string through mContext's resources and passes the string, where most
        // methods pass the resource id to newInstance directly.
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
        // Fixed-id shortcut; the literal "insurance" is the only thing it adds to
        // getUnionpayBankCard.
        getUnionpayBankCard(listener, "insurance");
    }

    /**
     * Login-gated POST of a JSON body holding orderId, payToken and verificationCode to the h5
     * host, v2 API.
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
     * Resends the payment SMS for an order. There is no login gate, unlike submitSmsPay; the body
     * carries the same orderId and payToken.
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
     * Login-gated total income request; the listener must be non-null when logged out.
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
     * Login-gated request for the previous day's interest through RPYesterdayIntrest.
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
     * Login-gated insurance account request through RPInsuranceAccount.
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
     * Login-gated GET on the h5 host that checks a bank card for a product.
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
            // A null cardId is sent as an empty string rather than being left out, so the query
            // always has a cardId key.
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
     * Login-gated GET of payment result info with orderId as a query value.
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
     * Login-gated POST. bankCardNo and amount go as strings in a JSON body; amount is passed
     * exactly as the caller formatted it.
     */
    public void prePay(
            AopResponseListener<DMRInsurancePrePay> listener,
            String bankCardNo,
            String amount) {
        if (userSession.hasToken()) {

            VolleyRequestParam volleyRequestParam = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_insurance_pre_pay);

            final Map<String, Object> map = new HashMap<String, Object>();
            map.put("bankCardNo", bankCardNo);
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
     * Login-gated GET, v2 API. No host type is set, so VolleyRequestParam's default host applies.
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
     * No login gate and no method set; h5 host, v2 API, with ext(user()) applied.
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
     * Paged list on the h5 host, v2 API; the page comes from pagingParams.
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
     * Builds the same request as getCurrentEarnings, with the same resource, host, version and
     * model.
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
     * api_server host, v3 API, sub-version 1.0, GODDESS service, paged by pagingParams. There is
     * no login gate.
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
     * Same host, version and service as getCurrentIncome, using the current buy resource.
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
     * Uses the redeem resource but parses the answer into DMRAssetCurrentBuy, the same model as
     * getCurrentBuy.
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
     * Paged h5 list filtered by type, which is added as a query value after paging.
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


    /**
     * Same shape as getCurrentAccountList, pointed at the detail list resource.
     */
    public void loadCurrentDetails(AopResponseListener<DMRInscurrentTransfer> listener, String type, PagingParams pagingParams) {
        VolleyRequestParam requestParam = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_my_current_detail_list);
        requestParam.setHostType(ApiRequest.HostType.h5);
        requestParam.setApiVersion("v2");
        requestParam.ext(user());
        requestParam.setPageLoadParam(pagingParams);
        requestParam.setDataModelClass(DMRInscurrentTransfer.class);
        requestParam.setResponseListeners(listener);
        requestParam.add("type", type);
        requestParam.build();
        GsonModelRequest request = new GsonModelRequest<DMRInscurrentTransfer>(requestParam);
        VolleyManager.getInstance((mContext.getApplicationContext())).addToQueue((Request) request);
    }

    /**
     * Login-gated. setMethod(0) is Volley's Request.Method.GET. Uses v3 API, sub-version 1.5, on
     * the AZTEC service.
     */
    public void getInsCurrentAccount(AopResponseListener<DMRinsCurrentAccount> listener) {
        if (userSession.hasToken()) {
            VolleyRequestParam requestParams = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_account_ins_current);
            requestParams.ext(user());
            requestParams.setMethod(0);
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

    /**
     * Same gate and settings as getInsCurrentAccount, for the seven-interest resource and model.
     */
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
        // cache(false) is called on the wrapped request before it is queued.
        requestAllocation.cache(false);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue((Request) requestAllocation);
    }


    /**
     * 获取保险赎回列表
     *
     * @param listener
     */
    public void getInsRedeemList(AopResponseListener<DMRRedeem> listener) {
        // No login gate; h5 host, v2 API, with cache(false) on the wrapped request.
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
        // Same flow as getInsChannelInfo, for the current account info resource and model.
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
        VolleyRequestParam request = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_my_current_can_redeem);
        // The setters return the param, so the chain can end with add("productId"), which attaches
        // productId as a query value.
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
        // Login-gated, but this request is not given ext(user()). Uses GET, v1 API, APP service on
        // the appi host.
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
        // Login-gated GET on the h5 host, v2 API, with cache(false) on the wrapped request.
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
        // Same gate, settings and result model as getFundAccountInfo, for the add-bank-account
        // resource.
        if (userSession.hasToken()) {
            VolleyRequestParam requestParams = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_account_add_bank_account);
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
     * 预处理基金分红方式信息
     *
     * @param code     基金代码
     * @param listener
     */
    public void previewModifyDividend(String code, AopResponseListener<DMRpreviewModifyDividend> listener) {
        // Login-gated GET with code as a query value. It also declares a form-urlencoded body
        // content type.
        if (userSession.hasToken()) {
            VolleyRequestParam request = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_preview_dividend);
            request.setHostType(ApiRequest.HostType.h5);
            request.ext(user());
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
        // Login-gated GET of buy preview data for the fund given by code.
        if (userSession.hasToken()) {
            VolleyRequestParam requestParams = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_buy_preview);
            requestParams.ext(user());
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
        // Login-gated GET with no parameters besides what ext(user()) attaches.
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
        // Login-gated GET mirroring getFundCashBuyPreview, for the redeem preview resource.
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
        // Login-gated POST: setMethod(1) is Volley's Request.Method.POST. code and dividendMethod
        // go in the plain JSON body, while tradePwd goes into the encrypted part, keyed with
        // cipher.
        if (userSession.hasToken()) {
            VolleyRequestParam request = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_submit_modify_dividend);
            request.setHostType(ApiRequest.HostType.h5);
            request.ext(user());
            request.setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON);
            request.setMethod(1);
            request.setApiVersion("v2");
            request.setDataModelClass(DMRtradingDetail.class);
            request.setResponseListeners(dModelBaseQueryError);
            Map<String, Object> data = new HashMap<String, Object>();
            data.put("code", code);
            data.put("dividendMethod", dividendMethod);
            request.setRequestBodyMap(data);
            Map<String, String> map = new HashMap<String, String>();
            map.put("tradePwd", tradePwd);
            // Only tradePwd is passed to setEncryptionData; everything in data stays readable in
            // the body.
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
        // Login-gated POST of a fund purchase with a JSON body holding code, amount, tradeAccount
        // and tradePwd. There is no setEncryptionData call in this overload.
        if (userSession.hasToken()) {
            VolleyRequestParam fundBuySubmit = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_buy_submit);
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("code", code);
            map.put("amount", amount);
            map.put("tradeAccount", tradingAccount);
            // encryptStr is placed under tradePwd exactly as given; nothing in this method
            // transforms it.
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
        // Login-gated GET of a trading result with applyId and tradingDetailType as query values,
        // and cache(false) on the wrapped request.
        if (userSession.hasToken()) {
            VolleyRequestParam tradingDetail = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_trading_detail);
            tradingDetail.ext(user());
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
     * Login-gated POST that cancels a fund trade. All three values (tradeAccount, applyId,
     * tradePwd) go into the encrypted part keyed with cipher, and there is no plain body map.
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
     * Login-gated GET of the fund account's bank card info, with cache(false).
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
     * Login-gated GET with tradingAccount as a query value, with cache(false).
     */
    public void getFundBankChangeInfo(AopResponseListener<DMRFundBankChangeInfo> callback, String tradingAccount) {
        if (userSession.hasToken()) {
            VolleyRequestParam request = VolleyRequestParam.newInstance(App.getInstance(),
                    R.string.api_fund_account_change_bank_card_info);
            request.ext(user());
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
     * Login-gated POST that switches the fund account's bank account using the open-account data
     * held on ClientInfo, not method arguments.
     */
    public void changeFundBankAccount(AopResponseListener<ObjectErrorDetectableModel> callback, String cipher) {
        if (userSession.hasToken()) {
            VolleyRequestParam request = VolleyRequestParam.newInstance(App.getInstance(),
                    R.string.api_fund_account_change_bank_account);
            HashMap<String, Object> params = new HashMap<>();
            // getOpenAccountInfo() must return a filled object; a null here throws
            // NullPointerException at the first getter, before anything is queued.
            DMOpenAccountInfor openAccountInfor = ClientInfo.getInstance().getOpenAccountInfo();
            params.put("tradingAccount", openAccountInfor.getTradingAccount());
            params.put("bankNo", openAccountInfor.getBankNo());
            params.put("capitalMode",openAccountInfor.getCapitalMode());
            params.put("province",openAccountInfor.getProvince());
            params.put("city",openAccountInfor.getCity());
            // The bankName value is read through getBandName(), the accessor name on
            // DMOpenAccountInfor.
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

    /*
     * 基金相关 API
     */

    // fixme 基金赎回预览
    public void previewRedeem(final AopResponseListener<DMRfundRedeemPreview> listener, final String code) {
        // Login-gated GET with code as a query value on the h5 host, v2 API.
        if (userSession.hasToken()) {
            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_sell_preview);
            param.ext(user());
            param.add("code", code);
            param.setMethod(Request.Method.GET).setApiVersion("v2").setDataModelClass(DMRfundRedeemPreview.class).setHostType(
                    HostType.h5).setResponseListeners(listener).build();
            final GsonModelRequest<DMRfundRedeemPreview> request = new GsonModelRequest<DMRfundRedeemPreview>(param);
            VolleyManager.getInstance(this.mContext.getApplicationContext()).addToQueue(request);
        } else {
            if (listener.canDeliverResponse()) {
                listener.onUserNotLogin();
            }
        }
    }

    // fixme 基金赎回提交
    public void submitRedeem(final AopResponseListener<DMRfundBuySubmit> listener, final String code,
                             final String redeemShare, final String tradeAccount, final String tradePwd,
                             final String mintRedeem, final String encryptionKey) {
        // Login-gated POST. code is the only plain body field; redeemShare, tradeAccount, tradePwd
        // and mintRedeem go into the encrypted part under encryptionKey.
        if (userSession.hasToken()) {
            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_sell_submit);
            //参数不加密字段
            Map<String, Object> requestBodyMap = new HashMap<String, Object>();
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
        // No login gate and no ext(user()); GET with code as a query value.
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
        // No login gate; GET with code, timeSpan and trendType as query values, passed unchanged.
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
        // Login-gated GET on the v3 API, sub-version 1.0, with SubResourceType.API. No host type
        // is set here.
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

    /**
     * No login gate; appi host, APP service and v1 API.
     */
    public void getFundChannelPage(AopResponseListener<DMRcmsFundChannel> listener) {
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_channel_page)
                .setHostType(HostType.appi)
                .setResourceType(ApiRequest.ServiceType.APP)
                .setSubResourceType(ApiRequest.SubResourceType.API)
                .setApiVersion("v1").setDataModelClass(DMRcmsFundChannel.class)
                .setResponseListeners(listener).build();
        param.add("v", "2.0");
        final GsonModelRequest<DMRcmsFundChannel> request = new GsonModelRequest<DMRcmsFundChannel>(param);
        // cache(true) is set, and the same request object is passed to both addModelRequest and
        // addToQueue.
        request.cache(true);
        VolleyManager.getInstance(this.mContext.getApplicationContext()).addModelRequest(request);
        VolleyManager.getInstance(this.mContext.getApplicationContext()).addToQueue(request);
    }


    ////*********************// 开户相关接口 ////**********************////

    // fixme 银行卡添加
    public void addBankCard(final AopResponseListener<ObjectErrorDetectableModel> listener,
                            final String encryptionKey) {
        // Login-gated POST that adds a bank card using the open-account data on ClientInfo. It
        // sends the same plain fields as changeFundBankAccount except tradingAccount, and the same
        // two encrypted fields.
        if (userSession.hasToken()) {
            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(),
                    R.string.api_fund_account_add_bank_submit);

            // 参数不加密字段
            DMOpenAccountInfor openAccountInfor = ClientInfo.getInstance().getOpenAccountInfo();
            // getOpenAccountInfo() must not be null; each getter result goes into the body as-is,
            // including nulls.
            Map<String, Object> requestBodyMap = new HashMap<String, Object>();
            requestBodyMap.put("bankNo", openAccountInfor.getBankNo());
            requestBodyMap.put("capitalMode", openAccountInfor.getCapitalMode());
            requestBodyMap.put("province", openAccountInfor.getProvince());
            requestBodyMap.put("city", openAccountInfor.getCity());
            requestBodyMap.put("bankName", openAccountInfor.getBandName());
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
            // cache(false) is set on the request before it is queued.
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
        // Login-gated GET of provinces and cities. This request is not given ext(user()).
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
        // Login-gated POST that sends the account-opening SMS code, built from the open-account
        // data on ClientInfo.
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
            if (!TextUtils.isEmpty(openAccountInfor.getTradingAccount())) {
                requestBodyMap.put("tradingAccount", openAccountInfor.getTradingAccount());
            }
            // 需要加密的字段
            Map<String, String> encryptionData = new HashMap<String, String>();
            // bankcardNo, bankNo, mobile and idCard are always put into the encrypted part, even
            // when their getters return null.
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
        // Same request as sendOpenAccountCode except that tradingAccount is never added. For
        // example, open info with tradingAccount "T1" sends it through sendOpenAccountCode but not
        // through this method.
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
        // Login-gated POST that checks opening data taken from the arguments, not from ClientInfo.
        // Each value is left out when TextUtils.isEmpty reports it null or "".
        if (userSession.hasToken()) {
            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(),
                    R.string.api_fund_account_checkparam);
            // 参数不加密字段
            Map<String, Object> requestBodyMap = new HashMap<String, Object>();
            // name is the only plain body value; it stays in the body even though the other
            // identity fields are encrypted.
            if (!TextUtils.isEmpty(name)) {
                requestBodyMap.put("name", name);
            }

            // 需要加密的字段
            Map<String, String> encryptionData = new HashMap<String, String>();
            // The four identity and card values go only into the encrypted part; if all are empty,
            // an empty encrypted map is passed.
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
        // Login-gated POST that verifies the opening SMS code. It mixes the captcha argument with
        // name, capitalMode and serial numbers read from the open-account data on ClientInfo.
        if (userSession.hasToken()) {
            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(),
                    R.string.api_fund_account_checkcaptcha);

            // 参数不加密字段
            DMOpenAccountInfor openAccountInfor = ClientInfo.getInstance().getOpenAccountInfo();
            Map<String, Object> requestBodyMap = new HashMap<String, Object>();
            requestBodyMap.put("name", openAccountInfor.getName());
            requestBodyMap.put("capitalMode", openAccountInfor.getCapitalMode());
            requestBodyMap.put("captcha", captcha);
            requestBodyMap.put("accoreqserial", openAccountInfor.getAccoreqserial());
            requestBodyMap.put("otherserial", openAccountInfor.getOtherserial());
            // 需要加密的字段
            Map<String, String> encryptionData = new HashMap<String, String>();
            // idCard, mobile, bankcardNo and bankNo are always encrypted, even if null; bankCardId
            // is added only when non-empty.
            encryptionData.put("idCard", openAccountInfor.getIdCard());
            encryptionData.put("mobile", openAccountInfor.getMobile());
            encryptionData.put("bankcardNo", openAccountInfor.getBankcardNo());

            //fixme 添加bankNo
            encryptionData.put("bankNo", openAccountInfor.getBankNo());

            //fixme 添加bankCardId
            if (!TextUtils.isEmpty(openAccountInfor.getBankCardId())) {
                encryptionData.put("bankCardId", openAccountInfor.getBankCardId());
            }

            // POST is set before ext() and the body setters here; build() is still the last step.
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
        // Login-gated POST that opens the fund account. Most identity fields come from the stored
        // captcha-check result rather than from the open info itself.
        if (userSession.hasToken()) {
            DMOpenAccountInfor openAccountInfor = ClientInfo.getInstance().getOpenAccountInfo();
            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_account_open);

            // 参数不加密字段，主要取自验证码校验结果
            Map<String, Object> requestBodyMap = new HashMap<String, Object>();
            // getFundOpenCheckCaptcha() is dereferenced for each field, so it must be non-null; a
            // null throws NullPointerException before the request is built.
            requestBodyMap.put("name", openAccountInfor.getFundOpenCheckCaptcha().name);
            requestBodyMap.put("mobile", openAccountInfor.getFundOpenCheckCaptcha().mobile);
            requestBodyMap.put("capitalMode", openAccountInfor.getCapitalMode());
            requestBodyMap.put("province", openAccountInfor.getProvince());
            requestBodyMap.put("city", openAccountInfor.getCity());
            // The plain value is sent under the key cdCard, read from the field of the same name.
            requestBodyMap.put("cdCard", openAccountInfor.getFundOpenCheckCaptcha().cdCard);
            // 需要加密的字段
            Map<String, String> encryptionData = new HashMap<String, String>();
            encryptionData.put("idCard", openAccountInfor.getFundOpenCheckCaptcha().idCard);
            encryptionData.put("bankcardNo", openAccountInfor.getFundOpenCheckCaptcha().bankcardNo);
            encryptionData.put("bankNo", openAccountInfor.getFundOpenCheckCaptcha().bankNo);
            // bankCardId comes from the open info itself and is put in even when empty, unlike the
            // send-code methods, which skip it.
            encryptionData.put("bankCardId", openAccountInfor.getBankCardId());
            // The trade password arrives as pwd and is encrypted together with the identity fields
            // using encryptionKey.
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
     * No login gate. GET on the v3 API, sub-version 1.0, CROWFUNDING service, with
     * SubResourceType.API, all set in one chain that ends in build().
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
        // No login gate; GET with ext(user()) applied.
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_list);
        param.ext(this.user());
        // The page size is fixed at 20 here; callers cannot change it.
        param.add("size", 20);
        param.add("brand", brand);
        param.add("sortBy", sortBy);
        // desc is added as a boolean value, so true or false reaches the request without being
        // converted to a string first.
        param.add("desc", desc);
        param.setMethod(Request.Method.GET).setApiVersion("v2").setDataModelClass(DMRfundList.class).setHostType(HostType.h5)
                .setResponseListeners(listener).build();
        final GsonModelRequest<DMRfundList> request = new GsonModelRequest<DMRfundList>(param);
        VolleyManager.getInstance(this.mContext.getApplicationContext()).addToQueue(request);
    }

    //基金市场 基金品牌获取
    public void getFundBrands(final AopResponseListener<DMRfundBrandList> listener) {
        // No login gate; GET of the fund brand list with no parameters.
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_brand);
        param.ext(this.user());
        param.setMethod(Request.Method.GET).setApiVersion("v2").setDataModelClass(DMRfundBrandList.class).setHostType(HostType.h5)
                .setResponseListeners(listener).build();
        final GsonModelRequest<DMRfundBrandList> request = new GsonModelRequest<DMRfundBrandList>(param);
        VolleyManager.getInstance(this.mContext.getApplicationContext()).addToQueue(request);
    }

    //fixme 获取风险答题
    public void getRiskQuestionnaire(final AopResponseListener<DMRFundRiskTest> listener) {

        // Login-gated GET of the risk questionnaire on the h5 host, v2 API.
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


    /**
     * No login gate. POST of the caller's answer map as a JSON body on the h5 host, v2 API.
     */
    public void submitFundRiskAnswer(AopResponseListener<DMRFundRiskAnswerSubmit> listener, HashMap<String, String> params) {

        ClientInfo.getInstance().getOpenAccountInfo();

        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_account_risksubmit);
        // The HashMap<String, String> is cast to a raw Map because setRequestBodyMap takes
        // Map<String, Object>, and Java generics do not allow that assignment directly.
        param.ext(user()).setRequestBodyMap((Map) params).setApiVersion("v2").setMethod(Request.Method.POST).setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON);
        param.setDataModelClass(DMRFundRiskAnswerSubmit.class);
        param.setHostType(ApiRequest.HostType.h5).setResponseListeners(listener).build();
        GsonModelRequest<DMRFundRiskAnswerSubmit> request = new GsonModelRequest<DMRFundRiskAnswerSubmit>(param);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);

    }

    /**
     * Login-gated POST that requests a password-reset captcha. The only value sent is idCard, in
     * the encrypted part under publicKey; there is no plain body map.
     */
    public void fetchFundResetPwdCaptcha(String identityCode, String publicKey, AopResponseListener<DMRfundResetPwdCaptcha> listener) {
        if (userSession.hasToken()) {
            VolleyRequestParam param = VolleyRequestParam.newInstance(
                    App.getInstance(), R.string.api_fund_get_captcha);
            param.setHostType(ApiRequest.HostType.h5).ext(user()).setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON).setMethod(Request.Method.POST);

            param.setApiVersion("v2");
            param.setDataModelClass(DMRfundResetPwdCaptcha.class);
            param.setResponseListeners(listener);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("idCard", identityCode);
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

    /**
     * Login-gated POST that checks the reset captcha. captcha goes in the plain body, and idCard
     * goes in the encrypted part under publicKey.
     */
    public void authenticateFundResetPwd(String verificationCode, String identityCode, String publicKey,
                                         AopResponseListener<DMRfundResetPwdCaptchaAuth> listener) {
        if (userSession.hasToken()) {
            VolleyRequestParam param = VolleyRequestParam.newInstance(
                    App.getInstance(), R.string.api_authenticate_ueser);
            param.setHostType(ApiRequest.HostType.h5).ext(user()).setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON).setMethod(Request.Method.POST);

            param.setApiVersion("v2");
            param.setDataModelClass(DMRfundResetPwdCaptchaAuth.class);
            param.setResponseListeners(listener);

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
        // Login-gated POST that changes the trade password. oldpwd and newpwd both go only into
        // the encrypted part.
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
        // Login-gated POST that sets a new trade password after the reset check. flowCode is sent
        // under the key flowNo, together with newpwd, and both are encrypted.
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

        // Login-gated GET on the h5 host, v2 API, with SubResourceType.API.
        if (userSession.hasToken()) {
            VolleyRequestParam param = VolleyRequestParam.newInstance(
                    App.getInstance(), R.string.api_current_assert_info);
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
        // No login gate and no method set; h5 host, v2 API, with ext(user()) applied.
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
        // No login gate; code is a query value and is added before build().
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

        // Login-gated paged list of fund flow records filtered by tradingType, with cache(false).
        if (userSession.hasToken()) {
            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_account_fund_record);
            param.setApiVersion("v2").setDataModelClass(DMRFundFlow.class).ext(user()).setHostType(ApiRequest.HostType.h5);
            // This is the caller's own object, not a copy, so setSizeKey("size") changes the
            // PagingParams the caller passed in and persists into its later use.
            PagingParams tmpPagingParams = pager;
            tmpPagingParams.setSizeKey("size");
            param.setPageLoadParam(tmpPagingParams).setResponseListeners(listener);
            param.add("tradingType", tradingType);
            param.build();
            GsonModelRequest<DMRFundFlow> request = new GsonModelRequest<DMRFundFlow>(param);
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

        // Login-gated GET with code as a query value, built in a chain that ends in build().
        if (userSession.hasToken()) {

            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_checkout_dividend_status);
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

        // No login gate. GET on the appi host, APP service, v1 API.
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

        // Login-gated GET of the fund asset info, with no parameters besides ext(user()).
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

        // Login-gated POST of a purchase. Only code is plain; amount, tradeAccount, tradePwd and
        // prizeId (from luckeyMoney) all go into the encrypted part under publicKey. The other
        // submitFundBuy overload sends its values without encryption.
        if (userSession.hasToken()) {
            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_buy_submit);
            Map<String, Object> body = new HashMap<String, Object>();
            body.put("code", code);

            Map<String, String> params = new HashMap<String, String>();
            params.put("amount", amount);
            params.put("tradeAccount", tradeAcco);
            params.put("tradePwd", tradePwd);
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
        // Two-step purchase with no caller listener. First the public key is fetched, and only on
        // success is submitFundBuyBackend called with that key. Both steps report only through the
        // base AopResponseListener behavior of the anonymous listeners.
        getInstance().getPublicKey(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel iDataModel, boolean errorDetected) {
                // The raw listener receives IDataModel, which is cast to DMRpublicKey; a response
                // parsed into another model would throw ClassCastException here.
                handlePublicKey((DMRpublicKey) iDataModel, errorDetected);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                return super.onFailure(error);
            }

            public void handlePublicKey(DMRpublicKey orignalPublicKey, boolean errorDetected) {
                // The base onSuccess runs first, so its handling of errorDetected happens before
                // the purchase step is even considered.
                super.onSuccess(orignalPublicKey, errorDetected);
                // A null key stops the flow silently; nothing is submitted and no other callback
                // is made.
                if (orignalPublicKey != null)
                    submitFundBuyBackend(new AopResponseListener<ObjectErrorDetectableModel>() {
                                             @Override
                                             public void onSuccess(ObjectErrorDetectableModel iDataModel, boolean errorDetected) {
                                                 handleSubmitResult(iDataModel, errorDetected);
                                             }

                                             @Override
                                             public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                                                 return super.onFailure(error);
                                             }

                                             public void handleSubmitResult(ObjectErrorDetectableModel result, boolean errorDetected) {
                                                 super.onSuccess(result, errorDetected);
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

        // No login gate. The path is the buy-submit resource with fundCode formatted into it, and
        // fundCode is also repeated in the body.
        VolleyRequestParam param = VolleyRequestParam.newInstance(
                App.getInstance(),
                App.getInstance().getResources().getString(R.string.api_fund_buy_submit_backend, fundCode)
        );
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("fundCode", fundCode);
        // userId is filled from ClientInfo's getToken2(), and pl is fixed to "ANDROID".
        body.put("userId", ClientInfo.getInstance().getToken2());
        body.put("tradeacco", tradeAccount);
        body.put("password", password);
        body.put("applysum", applySum);
        body.put("pl", "ANDROID");
        param.ext(user())
                .setRequestBodyMap(body)
                .setMethod(Request.Method.POST)
                .setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON)
                .setOriginalPublicKey(publicKey); //公钥加密
        AppLog.error(TAG, "publickey = " + publicKey);

        // v3 API, sub-version 1.0, FENGFD service. The result is parsed into DMRfundBuySubmit,
        // although the listener is typed for ObjectErrorDetectableModel.
        param.setApiVersion("v3").setApiSubVersion("1.0");
        param.setResourceType(ApiRequest.ServiceType.FENGFD);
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

        // Login-gated GET on the SO service, v3 API, sub-version 2.1.
        if (userSession.hasToken()) {

            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_account_state);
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
        // Login-gated GET with code as a query value, run before purchase on the h5 host.
        if (userSession.hasToken()) {
            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_check_risk);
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

        // No login gate. POST on the LOANOPERATION service, v3 API, sub-version 1.0, with five
        // body values including investId.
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

        // Same request as submitInvestSuccessCallback, except for its resource and the absence of
        // investId.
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
        // POST to the api_server host, v3 API, USERCENTER service, with version 1.1 added as a
        // query value.
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(),
                R.string.api_regist_new);
        param.add("version", "1.1");
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", mobile);
        body.put("loginName", userName);
        body.put("email", "notavailable@mail.example");

        // The channel is built from promo when one is set, otherwise from channelName. For
        // example, an empty promo and channelName "store" give "android_store".
        if (TextUtils.isEmpty(App.getInstance().metaData.promo)) {
            body.put("channel", "android_" + App.getInstance().metaData.channelName);
        } else {
            body.put("channel", "android_" + App.getInstance().metaData.promo);
        }

        body.put("source", "ANDROID");
        // priv is sent as a JSON string literal, not as a nested map, so the body carries it as
        // quoted text.
        body.put("priv", "{\"extend\":{\"from18\":true}}");
        body.put("password", password);
        body.put("mobile_captcha", mobileCaptcha);

        // The public key is given to setOriginalPublicKey, which is how this request is tied to
        // the key fetched for it.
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
     * No login gate. appi host, APP service, v1 API, with no parameters.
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


    /**
     * No login gate. Only mobile is added as a query value, on the v2 API.
     */
    public void requestSmsCaptcha(AopResponseListener<CaptchaModel> listener, String phoneNum, String smsType) {
        VolleyRequestParam requestParam = VolleyRequestParam.newInstance(App.getInstance(),
                R.string.api_sms_captcha);
        requestParam.add("mobile", phoneNum);
        requestParam.setApiVersion("v2").setResponseListeners(listener).setDataModelClass(CaptchaModel.class).build();
        GsonModelRequest request = new GsonModelRequest(requestParam);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * POST of loginName in the request body on the v2 API, with no login gate.
     */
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
     * Stock host, TRADE service, v1 API. Paging is sent as per_page and page.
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
     * gbl host, GBLTRADE service. The same paging idea is sent as pageSize and pageNo, so the key
     * names differ from getAssetStockList.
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

    /**
     * No login gate and no ext(user()), so it can run before login; registration and password
     * flows can fetch their key here. ttl is sent as the string "1800".
     */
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

    public void requestPublicKey(AopResponseListener<DMRpublicKey> listener) {
        // Alias; the request is exactly that of getPublicKey.
        getPublicKey(listener);
    }

    /**
     * h5 host version of the key fetch, with no ttl parameter and a different model.
     */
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

    /**
     * EXPERIENCE service, v3 API, sub-version 2.1, with ext(user()) applied.
     */
    public void getExpGoldMyCenter(AopResponseListener<DMRExpGoldMyCenter> listener) {
        VolleyRequestParam requestParam = VolleyRequestParam.newInstance(App.getInstance(),
                R.string.api_experience_gold_center);
        requestParam.setResourceType(ServiceType.EXPERIENCE);
        requestParam.setApiVersion("v3").setApiSubVersion("2.1");
        requestParam.setDataModelClass(DMRExpGoldMyCenter.class);
        requestParam.setResponseListeners(listener);
        requestParam.ext(user());
        requestParam.build();

        GsonModelRequest request = new GsonModelRequest(requestParam);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);

    }

    /**
     * Same service as getExpGoldMyCenter but sub-version 2.0, and with no ext(user()).
     */
    public void getExpGoldList(AopResponseListener<DMRExpGoldList> listener, String userId) {
        VolleyRequestParam requestParam = VolleyRequestParam.newInstance(App.getInstance(),
                R.string.api_exp_gold_loan);
        requestParam.setResourceType(ServiceType.EXPERIENCE);
        requestParam.setApiVersion("v3").setApiSubVersion("2.0");
        requestParam.setDataModelClass(DMRExpGoldList.class);
        requestParam.setResponseListeners(listener);

        // userId is added only when non-empty, so a null or "" userId leaves the key out.
        if (!TextUtils.isEmpty(userId)) {
            requestParam.add("userId", userId);
        }

        requestParam.build();

        GsonModelRequest request = new GsonModelRequest(requestParam);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * GET on the h5 host with Volley caching turned off.
     */
    public void getSecurityCertificateUserInfo(AopResponseListener<DMRSecurityCertificateUserInfo> listener) {
        VolleyRequestParam requestParam = VolleyRequestParam.newInstance(App.getInstance(),
                R.string.api_account_pay_getSecurityCertificateUserInfo);

        requestParam.ext(user()).setMethod(Method.GET).setApiVersion("v2")
                .setDataModelClass(DMRSecurityCertificateUserInfo.class).setHostType(HostType.h5).setResponseListeners(listener).build();

        GsonModelRequest request = new GsonModelRequest(requestParam);
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);

    }

    /**
     * POST with successUrl as plain body and name and idCard in the encrypted part under
     * encryptKey.
     */
    public void requestSecurityCertificate(AopResponseListener<DMRsecurityCertificate> listener, String name,
            String idNum,
            String successUrl, String encryptKey) {
        VolleyRequestParam requestParam = VolleyRequestParam.newInstance(App.getInstance(),
                R.string.api_account_pay_securityCertificate);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("successUrl", successUrl);
        Map<String, String> encryptData = new HashMap<String, String>();
        encryptData.put("name", name);
        encryptData.put("idCard", idNum);

        requestParam.setMethod(Method.POST).setApiVersion("v2").setApiSubVersion("1.0")
                .setHostType(HostType.h5).setRequestBodyMap(map)
                .setEncryptionData(encryptKey, encryptData).setDataModelClass(DMRsecurityCertificate.class)
                .setResponseListeners(listener).ext(user()).build();
        // The JSON content type is set in a separate statement after the chain that ends in
        // build().
        requestParam.setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON);

        GsonModelRequest request = new GsonModelRequest(requestParam);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);

    }

    public void submitSecurityCertificate(AopResponseListener<DMRsecurityCertificate> listener, String name,
            String idNum, String successUrl, String encryptKey) {
        // Alias; the whole request is built by requestSecurityCertificate.
        requestSecurityCertificate(listener, name, idNum, successUrl, encryptKey);
    }

    /**
     * Login-gated GET of the bound card info on the h5 host with SubResourceType.API.
     */
    public void getBankCardInfo(AopResponseListener<DMRbankCardInfo> listener) {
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

    /**
     * Login-gated POST of mobile as a plain JSON body value to send the card-binding code.
     */
    public void sendBindCardCode(AopResponseListener<DMRsendBindCardCode> listener, String phoneNum, String encryptkey) {
        if (userSession.hasToken()) {
            VolleyRequestParam requestParam = VolleyRequestParam.newInstance(App.getInstance(),
                    R.string.api_send_bind_card_code);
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
            if (listener.canDeliverResponse()) {
                listener.onUserNotLogin();
            }
        }

    }

    /**
     * Login-gated POST. All five values go into the encrypted part under encryptKey, and there is
     * no plain body.
     */
    public void submitBindBankCard(AopResponseListener<DMRbindCardSubmit> listener, String bankNo,
            String bankCard, String phoneNum, String captcha, String smsTrace, String encryptKey) {
        if (userSession.hasToken()) {
            VolleyRequestParam requestParam = VolleyRequestParam.newInstance(App.getInstance(),
                    R.string.api_bind_bank_card_submit);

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
            if (listener.canDeliverResponse()) {
                listener.onUserNotLogin();
            }
        }

    }

    /**
     * GET on the api_server host. The API version and sub-resource type are explicitly set to
     * null, and Volley caching is off.
     */
    public void activateApp(AopResponseListener<ObjectErrorDetectableModel> listener) {
        VolleyRequestParam requestParam = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_active_app);
        requestParam.setMethod(Method.GET).setResponseListeners(listener).setDataModelClass(
                ObjectErrorDetectableModel.class).setHostType(HostType.api_server).setApiVersion(null)
                .setSubResourceType(null)
                .build();
        GsonModelRequest request = new GsonModelRequest(requestParam);
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * gbl host, GBLUSER service, v1 API, parsed into DMGblAccountModel.
     */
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

    public void getGblAccount(AopResponseListener<DMGblAccountModel> listener) {
        // Alias; the request is exactly that of getGblAccountStatus.
        getGblAccountStatus(listener);
    }

    /**
     * Uses the same resource as getGblAccountStatus but the stock host, USER service and a
     * different model, so the host type decides which account is queried.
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

    public void getStockAccount(AopResponseListener<DMStockAccountModel> listener) {
        // Alias; the request is exactly that of getStockAccountStatus.
        getStockAccountStatus(listener);
    }

    /**
     * GET on the api_server host, SO service, v3 API, sub-version 1.0, with caching off.
     */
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
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    public void setAutoReturnEnabled(AopResponseListener<DMRAutoReturnMoney> listener, boolean enable) {

        VolleyRequestParam requestParam = VolleyRequestParam.newInstance(App.getInstance(),
                R.string.api_transformation_openorclose);
        requestParam.ext(user());
        Map<String, Object> map = new HashMap<String, Object>();
        // The boolean becomes the status string: true sends "open", false sends "close".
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

    /**
     * POST to the api_server host, v3 API, sub-version 1.0, with the body covered by the public
     * key passed to setOriginalPublicKey.
     */
    public void login(AopResponseListener<LoginDataModel> listener,
            String password, String username, String encryptKey, String captcha) {
        VolleyRequestParam requestParam = VolleyRequestParam.newInstance(App.getInstance(),
                R.string.api_login_common);

        Map<String, Object> map = new HashMap<String, Object>();
        // 设置用户名
        map.put("username", username);
        // The same input is sent under both username and mobileNum.
        map.put("mobileNum", username);
        // 设置密码
        map.put("password", password);
        // 设置客户端id
        map.put("client_id", "YOUR_CLIENT_ID");
        // 设置客户端密钥
        map.put("client_secret", "YOUR_CLIENT_SECRET");
        // 设置登录类型
        map.put("grant_type", "password");

        // captcha is added only when non-empty, so a first attempt without one sends no captcha
        // key.
        if (!TextUtils.isEmpty(captcha)) {
            map.put("captcha", captcha);
        }
        requestParam.setRequestBodyMap(map);
        requestParam.setOriginalPublicKey(encryptKey);
        requestParam.setMethod(Method.POST).setHostType(HostType.api_server).setApiVersion("v3")
                .setApiSubVersion("1.0")
                .setSubResourceType(SubResourceType.API).setDataModelClass(LoginDataModel.class)
                .setResponseListeners(listener).build();
        GsonModelRequest request = new GsonModelRequest(requestParam);
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * 登录页面请求短信验证码
     */
    public void sendSmsCaptcha(AopResponseListener<ObjectErrorDetectableModel> listener,
            String phoneNum, String codeType, String encryptKey) {
        // POST of mobile and type in the body to the USERCENTER service, v3 API, with the public
        // key passed to setOriginalPublicKey and caching off.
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
     * Identical to sendSmsCaptcha except for the added version=1.1 parameter. Changes to body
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
        // POST of mobile in the body, with version 1.1 as a query value.
        VolleyRequestParam requestParam = VolleyRequestParam.newInstance(App.getInstance(),
                R.string.api_regist_sms_captcha);
        requestParam.add("version", "1.1");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mobile", phoneNum);
        // The token is added only when the answer is non-empty too. For example, an empty answer
        // with a token "t" sends neither value.
        if (!TextUtils.isEmpty(captchaAnswerCommon)) {
            requestParam.add("captcha_answer_common", captchaAnswerCommon);
            if (!TextUtils.isEmpty(captchaTokenCommon)) {
                requestParam.add("captcha_token_common", captchaTokenCommon);
            }
        }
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
     * v3 API, sub-version 1.8, SO service, with caching off and no login gate.
     */
    public void getGlobleCount(AopResponseListener<GlobleCountResult> listener) {
        VolleyRequestParam requestParam = VolleyRequestParam.newInstance(App.getInstance(),
                R.string.api_statistics_v2_globle_count);
        requestParam.setApiVersion("v3").setApiSubVersion("1.8")
                .setResourceType(ServiceType.SO)
                .setDataModelClass(GlobleCountResult.class)
                .setResponseListeners(listener)
                .build();
        GsonModelRequest request = new GsonModelRequest(requestParam);
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * h5 host, v2 API, with orderCode as a query value and caching off.
     */
    public void getPolicyDetail(final AopResponseListener<DMRPolicyDetail> listener, String orderCode) {
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_protection_my_policy_detail);
        param.setApiVersion("v2");
        param.add("orderCode", orderCode);
        param.ext(user());
        param.setHostType(ApiRequest.HostType.h5);
        param.setDataModelClass(DMRPolicyDetail.class);
        param.setResponseListeners(listener);
        param.build();

        GsonModelRequest request = new GsonModelRequest(param);
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * No login gate; api_server host, v3 API, with SubResourceType.API and caching off.
     */
    public void getImageCaptcha(final AopResponseListener<DMRImageCaptcha> listener) {
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_login_image_captcha);
        param.setApiVersion("v3");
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
     * POST of mobile in the body. The captcha answer and token are always added as query values,
     * even when null or empty.
     */
    public void checkForgetPwdMobile(AopResponseListener<ObjectErrorDetectableModel> listener,
                                     String mobile, String captchaAnswer, String captchaToken, String publicKey) {
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_forget_pwd_check_mobile);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mobile", mobile);
        param.add("captcha_answer_common", captchaAnswer);
        param.add("captcha_token_common", captchaToken);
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
     * version 1.1 is a query value; mobile, type and smsCaptcha go into the body through
     * setRequestBodyMap inside the chain.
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
     * POST of mobile, password and smsCaptcha in the body, keyed by publicKey through
     * setOriginalPublicKey, with version 1.1 as a query value.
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
        // appi host, APP service, v1 API, with v 2.5 as a query value and caching off.
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_channel_finance);
        param.setApiVersion("v1");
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
        // appi host, APP service, v1 API, sub-version 2.2, with setLoadFromCache(true) on the
        // wrapped request.
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_loanlist_cms);
        param.setApiVersion("v1");
        param.setHostType(ApiRequest.HostType.appi);
        param.setApiSubVersion("2.2");
        param.setResourceType(ApiRequest.ServiceType.APP);
        param.setResponseListeners(listener);
        param.setDataModelClass(DMRLoanCms.class);
        param.build();
        GsonModelRequest request = new GsonModelRequest(param);
        request.setLoadFromCache(true);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * Login-gated h5 request with caching off. The listener must be non-null when logged out.
     */
    public void getMyInsuranceRegular(final AopResponseListener<DMRMyInsRegular> listener) {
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
     * No login gate, although ext(user()) is applied; h5 host, v2 API, with caching off.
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

    /**
     * Login-gated h5 request with caching off, through the same flow as getMyInsuranceRegular.
     */
    public void getGiftInsurance(final AopResponseListener<DMRGiftInsurance> listener) {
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
     * Login-gated GET on the h5 host, v2 API, with SubResourceType.API.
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
     * Login-gated GET on the CRM service. It sets the v3 API version and also adds version 1.0 as
     * a query value.
     */
    public void getUserLevel(final AopResponseListener<DMUserLevel> listener) {
        if (userSession.hasToken()) {
            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_user_level);
            param.setMethod(0); // GET
            param.ext(user());
            param.setHostType(ApiRequest.HostType.api_server);
            param.setApiVersion("v3");
            param.setResourceType(ApiRequest.ServiceType.CRM);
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
     * No login gate and no ext(user()); GET with id as a query value.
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
     * No login gate; GET with productId as a query value.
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
     * No login gate; GET on the h5 host with ext(user()) applied.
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
        // No login gate; GET of the current account's available balance on the h5 host.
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
     * No login gate. GET with id and user_id as query values; a JSON body content type is also
     * declared.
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
     * No login gate. GET on the api_server host, GODDESS service, v3 API, sub-version 1.0.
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
     * Login-gated. Fills the same model as loadAssetDetail, but through RPincFinanceAssetDetail.
     */
    public void getUserAssetDetail(AopResponseListener<DMRUserAssetDetail> listener) {
        if (userSession.hasToken()) {
            VolleyRequestParam param = new RPincFinanceAssetDetail(mContext).ext(user());
            param.setResponseListeners(listener);
            GsonModelRequest request = new GsonModelRequest(param);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
        } else if (listener.canDeliverResponse()) {
            listener.onUserNotLogin();
        }
    }

    /**
     * Login-gated available-info request through GarvifenUserAvailableInfoRequest.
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
        // No login gate. Same settings as getLoanListCms but without a sub-version, and also with
        // setLoadFromCache(true).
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
        // Same request as getLoanBuyInfo plus type as a third query value.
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
     * No login gate and no ext(user()); GET with id and type as query values.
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
        // No login gate. Uses IncFinanceInvestRecordDetailRequest, a different request class from
        // loadInvestRecordDetail, for the same model.
        VolleyRequestParam param = new IncFinanceInvestRecordDetailRequest(mContext, recordId).ext(user());
        param.setResponseListeners(listener);
        GsonModelRequest request = new GsonModelRequest(param);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * Login-gated balance info through GarvifenUserBalanceRequest; the listener must be non-null
     * when logged out.
     */
    public void getUserBalanceInfo(final AopResponseListener<DMRuserBalanceInfo> listener) {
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
