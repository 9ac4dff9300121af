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

/**
 * Process-wide manager that builds Volley requests through GsonModelRequest and queues them.
 * Methods that check userSession.hasToken() send nothing without a token and call onUserNotLogin
 * on the listener instead. The unchecked suppression covers the raw GsonModelRequest used in the
 * generic send helpers.
 */
@SuppressWarnings("unchecked")
public class FundManager extends Manager {

    public static final String TAG = FundManager.class.getSimpleName();

    private static FundManager instance;
    private static ClientInfo userSession;

    private FundManager(Context context) {
        super(context);
    }

    /**
     * @see #getInstance()
     */
    @Deprecated
    public static FundManager getInstance(Context context) {
        // The context argument is ignored; the instance always uses the application context.
        return getInstance();
    }

    /**
     * Creates the instance lazily, always bound to the application context from App. An Activity
     * passed by a caller is never held.
     */
    public static FundManager getInstance() {
        if (instance == null) {
            instance = new FundManager(App.getInstance().getApplicationContext());
        }
        // The session is read again on every call, not only on first creation. The instance
        // methods use this static field, so it is always set before any of them can run.
        userSession = ClientInfo.getInstance();
        return instance;
    }

    /**
     * Shared path for callers that build their own param. The listener is attached before the
     * request is wrapped, and the response is never cached.
     */
    public <T extends IDataModel> void sendRequest(VolleyRequestParam volleyRequestParam, AopResponseListener<T> responseListener) {
        volleyRequestParam.setResponseListeners(responseListener);
        GsonModelRequest modelRequest = new GsonModelRequest(volleyRequestParam);
        modelRequest.setShouldCache(false);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(modelRequest);
    }

    public <T extends IDataModel> void sendRequestWithRetry(VolleyRequestParam volleyRequestParam, AopResponseListener<T> responseListener, int retryCount) {
        volleyRequestParam.setResponseListeners(responseListener);
        GsonModelRequest modelRequest = new GsonModelRequest(volleyRequestParam);
        modelRequest.setShouldCache(false);
        // The policy is fixed whatever retryCount is passed: a 5000 ms timeout, one retry, and a
        // backoff multiplier of 1. Volley adds timeout × multiplier on each retry, so the first
        // attempt waits 5000 ms and the single retry waits 10000 ms.
        modelRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1));
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(modelRequest);
    }

    /**
     * Forces POST. Unlike sendRequest, shouldCache is left at the request's default.
     */
    public <T extends IDataModel> void sendPostRequest(VolleyRequestParam volleyRequestParam, AopResponseListener<T> responseListener) {
        volleyRequestParam.setResponseListeners(responseListener);
        volleyRequestParam.setMethod(Request.Method.POST);
        GsonModelRequest modelRequest = new GsonModelRequest(volleyRequestParam);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(modelRequest);
    }

    /**
     * Posts a transfer purchase for dealId with the amount in the request body. user() is
     * attached, but there is no token check, so the request is sent even when logged out.
     */
    public void buyTransfer(String dealId, final AopResponseListener<DMRTransferBuyResponse> responseListener, double price) {
        VolleyRequestParam volleyRequestParam = new GarvifenTransferBuyRequest(App.getInstance(), dealId).ext(user());
        volleyRequestParam.setResponseListeners(responseListener);
        // Double is turned into text by string concatenation, which uses Double.toString. 100
        // becomes "100.0", and amounts of 10^7 or more use exponent form, so 12345678.0 becomes
        // "1.2345678E7".
        volleyRequestParam.addRequestBodyParam("buyCreditDealAmount", price + "");
        volleyRequestParam.setResponseListeners(responseListener);
        volleyRequestParam.setMethod(Request.Method.POST);
        GsonModelRequest modelRequest = new GsonModelRequest(volleyRequestParam);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(modelRequest);
    }

    public void loadHomeData(boolean needCache, AopResponseListener<HomeDataModel> responseListener) {
        HomeVolleyRequestParam volleyRequestParam = new HomeVolleyRequestParam(mContext);
        volleyRequestParam.setMethod(Request.Method.GET).setDataModelClass(HomeDataModel.class).setResponseListeners(responseListener);
        GsonModelRequest<HomeDataModel> modelRequest = new GsonModelRequest<>(volleyRequestParam);
        // Cache use is enabled on both the cache read and the queued request, so the network
        // response can refresh the stored copy.
        modelRequest.setUseCache(true);
        // serve cached data first, then always hit the network
        if (needCache) {
            VolleyManager.getInstance(mContext.getApplicationContext()).loadFromCache(modelRequest);
        }
        // The network load goes through a second GsonModelRequest built from the same param rather
        // than reusing modelRequest. With needCache set, the listener can be called twice: first
        // from the cache, then from the network.
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(new GsonModelRequest<HomeDataModel>(volleyRequestParam).setUseCache(true));
    }

    /**
     * Same request and login rule as fetchInvestSummary, which does the work.
     */
    public void loadInvestSummary(AopResponseListener<DMRuserInvestSummery> responseListener) {
        fetchInvestSummary(responseListener);
    }

    /**
     * The news list needs no login. Paging is applied before the listener is set and the request
     * is queued.
     */
    public void loadNewsList(AopResponseListener<NewsListDataModel> responseListener, String newType, PagingParams pagingParams) {
        VolleyRequestParam volleyRequestParam = new NewsListStatisticRequestParam(mContext, newType);
        volleyRequestParam.setPageLoadParam(pagingParams);
        volleyRequestParam.setResponseListeners(responseListener);
        GsonModelRequest<NewsListDataModel> modelRequest = new GsonModelRequest<>(volleyRequestParam);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(modelRequest);
    }

    /**
     * Needs no login and attaches no user data.
     */
    public void loadReportPolicy(AopResponseListener<UmsReportPolicyDataModel> responseListener) {
        VolleyRequestParam volleyRequestParam = new UmsReportPolicyRequestParam(mContext);
        volleyRequestParam.setResponseListeners(responseListener);
        GsonModelRequest<UmsReportPolicyDataModel> modelRequest = new GsonModelRequest<>(volleyRequestParam);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(modelRequest);
    }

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

    public void loadChannelList(boolean needCache, AopResponseListener<ChannelListDataModelWrap> responseListener) {
        VolleyRequestParam volleyRequestParam = new ChannelDataRequestParam(mContext);
        volleyRequestParam.setResponseListeners(responseListener);
        GsonModelRequest<ChannelListDataModelWrap> modelRequest = new GsonModelRequest<>(volleyRequestParam);
        if (needCache) {
            VolleyManager.getInstance(mContext.getApplicationContext()).loadFromCache(modelRequest);
        }
        // As in loadHomeData, a new request object is queued for the network load. The cached one
        // is used only for loadFromCache, so with needCache the listener may be called twice.
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(new GsonModelRequest<ChannelListDataModelWrap>(volleyRequestParam));
    }

    public void loadInvestRecordDetail(AopResponseListener<InvestRecordDetail> responseListener, String investId) {
        VolleyRequestParam volleyRequestParam = new InvestRecordDetailRequest(mContext, investId).ext(user());
        volleyRequestParam.setResponseListeners(responseListener);
        GsonModelRequest<InvestRecordDetail> modelRequest = new GsonModelRequest<>(volleyRequestParam);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(modelRequest);
    }

    public void loadInvestBenefit(AopResponseListener<DMRInvestBenefit> responseListener, String investId, String source) {
        if (userSession.hasToken()) {
            // The endpoint path comes from a format string resource filled with source and then
            // investId, in that order. Swapping the arguments changes the path.
            VolleyRequestParam volleyRequestParam = VolleyRequestParam.newInstance(App.getInstance(), App
                    .getInstance().getString(R.string.api_v3_invest_benefit_detail, source, investId));
            volleyRequestParam.ext(user());
            volleyRequestParam.setMethod(Request.Method.GET);
            volleyRequestParam.setApiVersion("v3");
            volleyRequestParam.setDataModelClass(DMRInvestBenefit.class);
            volleyRequestParam.setApiSubVersion("1.0");
            volleyRequestParam.setResourceType(ApiRequest.ServiceType.ACTIVITY);
            volleyRequestParam.setResponseListeners(responseListener);
            // build() runs only after every setter above it. The other params built with
            // newInstance, in loadUserCenter and loadInsuranceBuyInfo, follow the same order.
            volleyRequestParam.build();
            GsonModelRequest<DMRInvestBenefit> modelRequest = new GsonModelRequest<>(volleyRequestParam);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(modelRequest);
        } else if (responseListener.canDeliverResponse()) {
            responseListener.onUserNotLogin();
        }
    }

    /**
     * from and to are passed unchanged as the startDate and endDate parameters.
     */
    public void loadAssetCalendar(AopResponseListener<DMRAssetCalendar> responseListener, long from, long to) {
        if (userSession.hasToken()) {
            VolleyRequestParam volleyRequestParam = new ReturnMoneyQueryRequest(mContext)
                    .ext(user());
            // Query values are added after ext(user()), on the param that ext returns.
            volleyRequestParam.add("startDate", from);
            volleyRequestParam.add("endDate", to);
            volleyRequestParam.setResponseListeners(responseListener);
            GsonModelRequest<DMRAssetCalendar> modelRequest = new GsonModelRequest<>(volleyRequestParam);
            VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(modelRequest);
        } else if (responseListener != null && responseListener.canDeliverResponse()) {
            responseListener.onUserNotLogin();
        }
    }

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
     * Needs no login and attaches no user data.
     */
    public void loadPushType(AopResponseListener<PushType> responseListener) {
        VolleyRequestParam volleyRequestParam = new PushTypeRequestParam(mContext);
        volleyRequestParam.setResponseListeners(responseListener);
        GsonModelRequest<PushType> modelRequest = new GsonModelRequest<>(volleyRequestParam);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(modelRequest);
    }

    /**
     * Requires a token before sending, like the other coupon calls.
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
     * Loads coupons for item id and amount money, one page at a time according to pagingParams.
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
     * Loads the coupons named in couponIds for item id, without paging.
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
     * This method does not check for a token. The request is queued whether or not the user is
     * logged in, with whatever user() returns attached.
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
        // Caching is turned off so the user-center data is never stored in the Volley cache.
        modelRequest.setShouldCache(false);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(modelRequest);
    }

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
     * The id is added as a query parameter on a GET request sent to the h5 host.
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
     * Posts the redeem for order id with the captcha code the user entered. The userId body field
     * is filled from user().access_token.
     */
    public void submitInsuranceRedeem(AopResponseListener<DMRinsuranceRedeem> responseListener, String id, String code) {
        if (userSession.hasToken()) {
            VolleyRequestParam volleyRequestParam = new RPinsuranceRedeem(mContext).ext(user());
            // These body fields are added after ext(user()), on the same param object.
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
}
