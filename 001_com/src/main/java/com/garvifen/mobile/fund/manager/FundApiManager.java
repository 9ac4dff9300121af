/*
 * Builds and queues the app's fund-related network calls through one shared instance. Each public
 * endpoint method fills a VolleyRequestParam with a string resource id, API version "v2", host
 * type h5, the user() extension from Manager, its own arguments and the model class the response
 * is parsed into. It then wraps the param in a GsonModelRequest and adds it to the
 * application-wide VolleyManager queue. Results never come back as return values; they reach the
 * caller only through the AopResponseListener passed in. Account-bound calls first check the token
 * in the static ClientInfo and, without one, report onUserNotLogin instead of sending anything.
 */
package com.garvifen.mobile.fund.manager;

import android.content.Context;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.callback2.VolleyManager;
import com.garvifen.mobile.fund.activity.FundWelfareDetailsActivity;
import com.garvifen.mobile.fund.datamodel.DMRIntellgentSelectionList;
import com.garvifen.mobile.fund.datamodel.DMRfundBenefit;
import com.garvifen.mobile.fund.datamodel.DMRfundCanPlanPledge;
import com.garvifen.mobile.fund.datamodel.DMRfundFixeInvesrment;
import com.garvifen.mobile.fund.datamodel.DMRfundGradeInfo;
import com.garvifen.mobile.fund.datamodel.DMRfundIntellgent;
import com.garvifen.mobile.fund.datamodel.DMRfundPeriodTrend;
import com.garvifen.mobile.fund.datamodel.DMRfundPlanRecord;
import com.garvifen.mobile.fund.datamodel.DMRfundPledgeDetail;
import com.garvifen.mobile.fund.datamodel.DMRfundStrategyConfirmService;
import com.garvifen.mobile.fund.datamodel.DMRfundStrategyDetail;
import com.garvifen.mobile.fund.datamodel.DMRfundStrategyRedeemPreview;
import com.garvifen.mobile.fund.datamodel.DMRfundTradePlanPreview;
import com.garvifen.mobile.fund.datamodel.DMRfundTradePlanSubmit;
import com.garvifen.mobile.fund.datamodel.DMRfundTransSubmit;
import com.garvifen.mobile.fund.datamodel.DMRfundTransform;
import com.garvifen.mobile.fund.datamodel.DMRfundTransformPreview;
import com.garvifen.mobile.fund.datamodel.DMRfundWelfare;
import com.garvifen.mobile.fund.datamodel.DMRnowDate;
import com.garvifen.mobile.fund.datamodel.DMfundFixeInvesrmentQuery;
import com.garvifen.mobile.fund.datamodel.DMfundIntellgentQuery;
import com.garvifen.mobile.fund.datamodel.DMfundWelfareQuery;
import com.garvifen.mobile.manager.Manager;
import com.garvifen.mobile.network.model.GsonModelRequest;
import com.garvifen.mobile.util.ClientInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Manager supplies mContext and user(), both used by every request method here. The private
 * constructor means an instance is only reachable through getInstance.
 */
public class FundApiManager extends Manager {

    public static final String TAG = FundApiManager.class.getSimpleName();

    /**
     * Read by the hasToken checks. It is assigned on every getInstance call, and getInstance is
     * the only way to obtain an instance, so it is already set whenever an instance method runs.
     */
    private static ClientInfo loginUtil;

    /**
     * Created lazily on the first getInstance call and reused afterwards; built from App's
     * application context, never from a caller's context.
     */
    private static FundApiManager instance;

    private FundApiManager(Context context) {
        super(context);
    }

    @Deprecated
    public static FundApiManager getInstance(Context context) {
        return getInstance();
    }

    /**
     * Creates the instance only while the field is still null, but re-reads
     * ClientInfo.getInstance() on every call, not just the first.
     */
    public static FundApiManager getInstance() {
        if (instance == null) {
            instance = new FundApiManager(App.getInstance().getApplicationContext());
        }
        loginUtil = ClientInfo.getInstance();
        return instance;
    }

    /**
     * Generic entry point for a param the caller has configured itself. This method attaches only
     * the listener before wrapping and queueing, so the URL, method, model class and host must
     * already be on the param.
     */
    public <T extends IDataModel> void executeRequest(VolleyRequestParam param, AopResponseListener<T> listener) {
        param.setResponseListeners(listener);
        GsonModelRequest request = new GsonModelRequest(param);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * Preview of a trade plan for fund code and protocol. The call needs a token; without one no
     * request is built.
     */
    public void getTradePlanPreview(AopResponseListener<DMRfundTradePlanPreview> listener , String code , String protocol) {
        if (loginUtil.hasToken()) {

            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_trade_plan_preview);
            param.ext(user());
            param.add("code" , code);
            param.add("protocol" , protocol);
            // Method code 0 is used by every call whose arguments go in through add() rather than
            // a body map.
            param.setMethod(0);
            param.setApiVersion("v2");
            param.setDataModelClass(DMRfundTradePlanPreview.class);
            param.setHostType(ApiRequest.HostType.h5);
            param.setResponseListeners(listener);
            // build() runs only after every setter, including the listener, has been applied; the
            // GsonModelRequest is created from the finished param.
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
     * Submits a trade plan. Only the fund code travels in the plain body map; the account,
     * password, period, date, amount, type and protocol all go through setEncryptionData with the
     * caller's encryptionKey.
     */
    public void submitTradePlan(AopResponseListener<DMRfundTradePlanSubmit> listener , String code,String protocol,String tradeAccount,String tradePwd,String planPeriod,String planDate,String amount,String type,String encryptionKey) {

        if (loginUtil.hasToken()) {
            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_trade_plan_submit);
            // Plain body carrying just "code", for example {"code": "000001"} for a code of
            // "000001".
            Map<String, Object> map = new HashMap();
            map.put("code",code);
            param.setRequestBodyMap(map);

            // Separate map for the fields handed to setEncryptionData, so tradePwd never sits in
            // the plain body map.
            Map<String, String> map1 = new HashMap();
            map1.put("amount" , amount);
            map1.put("tradeAccount" , tradeAccount);
            map1.put("tradePwd" , tradePwd);
            map1.put("planPeriod" , planPeriod);
            map1.put("planDate" , planDate);
            map1.put("type" , type);
            map1.put("protocol" , protocol);
            param.setEncryptionData(encryptionKey, map1);

            param.ext(user());
            // Method code 1 together with the JSON body content type is the pattern every body-map
            // call in this class follows.
            param.setMethod(1);
            param.setApiVersion("v2");
            param.setDataModelClass(DMRfundTradePlanSubmit.class);
            param.setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON);
            param.setHostType(ApiRequest.HostType.h5);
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
     * Fetches the detail of one plan identified by protocol, parsed into DMRfundPledgeDetail.
     */
    public void getPlanDetail(AopResponseListener<DMRfundPledgeDetail> listener , String protocol) {
        if (loginUtil.hasToken()) {

            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_plan_detail);
            param.ext(user());
            param.add("protocol" , protocol);
            param.setMethod(0);
            param.setApiVersion("v2");
            param.setDataModelClass(DMRfundPledgeDetail.class);
            param.setHostType(ApiRequest.HostType.h5);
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
     * Paged list of records for one plan. The paging comes from the caller's PagingParams, added
     * next to the protocol query value.
     */
    public void getPlanRecord(AopResponseListener<DMRfundPlanRecord> listener , PagingParams pagingParams,String protocol) {
        if (loginUtil.hasToken()) {

            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_plan_record);
            param.ext(user());
            param.add("protocol" , protocol);
            param.setPageLoadParam(pagingParams);
            param.setMethod(0);
            param.setApiVersion("v2");
            param.setDataModelClass(DMRfundPlanRecord.class);
            param.setHostType(ApiRequest.HostType.h5);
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
     * Pauses the plan named by protocol. The plain body map is left empty, and both protocol and
     * tradePwd travel only through setEncryptionData.
     */
    public void pausePlan(AopResponseListener<ObjectErrorDetectableModel> listener , String protocol , String tradePwd , String encryptionKey) {
        if (loginUtil.hasToken()) {
            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_plan_pause);
            Map<String, Object> map = new HashMap();
            // An empty map is still set as the body, so the request keeps the same body-map shape
            // as the other submissions.
            param.setRequestBodyMap(map);

            Map<String, String> map1 = new HashMap();
            map1.put("tradePwd" , tradePwd);
            map1.put("protocol" , protocol );
            param.setEncryptionData(encryptionKey, map1);

            param.ext(user());
            param.setMethod(1);
            param.setApiVersion("v2");
            // There is no specific response model; ObjectErrorDetectableModel is parsed, leaving
            // the listener to tell success from failure.
            param.setDataModelClass(ObjectErrorDetectableModel.class);
            param.setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON);
            param.setHostType(ApiRequest.HostType.h5);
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
     * Same request shape as pausePlan; only the resource id api_fund_plan_resume differs.
     */
    public void resumePlan(AopResponseListener<ObjectErrorDetectableModel> listener , String protocol , String tradePwd , String encryptionKey) {
        if (loginUtil.hasToken()) {
            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_plan_resume);
            Map<String, Object> map = new HashMap();
            param.setRequestBodyMap(map);

            Map<String, String> map1 = new HashMap();
            map1.put("tradePwd" , tradePwd);
            map1.put("protocol" , protocol );
            param.setEncryptionData(encryptionKey, map1);

            param.ext(user());
            param.setMethod(1);
            param.setApiVersion("v2");
            param.setDataModelClass(ObjectErrorDetectableModel.class);
            param.setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON);
            param.setHostType(ApiRequest.HostType.h5);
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
     * Same request shape as pausePlan and resumePlan, aimed at api_fund_plan_cancel. Changing the
     * field set in one of these three does not change the others.
     */
    public void cancelPlan(AopResponseListener<ObjectErrorDetectableModel> listener , String protocol , String tradePwd , String encryptionKey) {
        if (loginUtil.hasToken()) {
            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_plan_cancel);
            Map<String, Object> map = new HashMap();
            param.setRequestBodyMap(map);

            Map<String, String> map1 = new HashMap();
            map1.put("tradePwd" , tradePwd);
            map1.put("protocol" , protocol );
            param.setEncryptionData(encryptionKey, map1);

            param.ext(user());
            param.setMethod(1);
            param.setApiVersion("v2");
            param.setDataModelClass(ObjectErrorDetectableModel.class);
            param.setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON);
            param.setHostType(ApiRequest.HostType.h5);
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
     * Lists the funds the given fund code can be converted into; requires a token.
     */
    public void getTransformList(AopResponseListener<DMRfundTransform> listener , String code) {
        if (loginUtil.hasToken()) {

            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_trans_list);
            param.ext(user());
            param.add("code" , code);
            param.setMethod(0);
            param.setApiVersion("v2");
            param.setDataModelClass(DMRfundTransform.class);
            param.setHostType(ApiRequest.HostType.h5);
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
     * Previews a conversion from transferOutCode into transferInCode. Both codes are sent as query
     * values, and nothing is encrypted because no password is involved.
     */
    public void getTransformPreview(AopResponseListener<DMRfundTransformPreview> listener , String transferOutCode , String transferInCode) {
        if (loginUtil.hasToken()) {

            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_trans_preview);
            param.ext(user());
            param.add("transferOutCode" , transferOutCode);
            param.add("transferInCode" , transferInCode);
            param.setMethod(0);
            param.setApiVersion("v2");
            param.setDataModelClass(DMRfundTransformPreview.class);
            param.setHostType(ApiRequest.HostType.h5);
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
     * Submits a conversion. The plain body is empty, while account, both fund codes, share amount
     * and tradePwd are all passed to setEncryptionData.
     */
    public void submitTransform(AopResponseListener<DMRfundTransSubmit> listener , String tradeAccount, String transferInCode,String transferOutCode,String transferShare,String tradePwd,String encryptionKey) {
        if (loginUtil.hasToken()) {
            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_trans_submit);
            Map<String, Object> map = new HashMap();
            param.setRequestBodyMap(map);

            Map<String, String> map1 = new HashMap();
            map1.put("tradePwd" , tradePwd);
            map1.put("tradeAccount" , tradeAccount);
            map1.put("transferInCode" , transferInCode);
            map1.put("transferOutCode" , transferOutCode);
            map1.put("transferShare" , transferShare);
            param.setEncryptionData(encryptionKey, map1);

            param.ext(user());
            param.setMethod(1);
            param.setApiVersion("v2");
            param.setDataModelClass(DMRfundTransSubmit.class);
            param.setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON);
            param.setHostType(ApiRequest.HostType.h5);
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
     * Unlike the account calls above, this one has no token check. It is always queued, still
     * carrying the user() extension.
     */
    public void getNowDate(AopResponseListener<DMRnowDate> listener){

        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_now_date);
        param.ext(user());
        param.setMethod(0);
        param.setApiVersion("v2");
        param.setDataModelClass(DMRnowDate.class);
        param.setHostType(ApiRequest.HostType.h5);
        param.setResponseListeners(listener);
        param.build();
        GsonModelRequest request = new GsonModelRequest(param);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * Pledge list that can be turned into plans, sorted by sortBy. The desc flag is sent as a
     * boolean value, for example sortBy "amount" with desc true, and paging comes from
     * PagingParams.
     */
    public void getCanPlanPledgeList(AopResponseListener<DMRfundCanPlanPledge> listener ,PagingParams pagingParams, String sortBy , boolean desc) {
        if (loginUtil.hasToken()) {

            VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_pledge_list);
            param.ext(user());
            param.add("sortBy" , sortBy);
            param.add("desc" , desc);
            param.setPageLoadParam(pagingParams);
            param.setMethod(0);
            param.setApiVersion("v2");
            param.setDataModelClass(DMRfundCanPlanPledge.class);
            param.setHostType(ApiRequest.HostType.h5);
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
     * No token check here. The query object must be non-null because its planStatus is read
     * directly; it is the only filter sent besides paging.
     */
    public void getFixedInvestmentList(AopResponseListener<DMRfundFixeInvesrment> listener ,PagingParams pagingParams ,DMfundFixeInvesrmentQuery query){
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_plan);
        param.ext(user());
        param.setMethod(0);
        param.setHostType(ApiRequest.HostType.h5);
        // From here on, each method also sets SubResourceType.API, which the token-checked calls
        // above do not set.
        param.setSubResourceType(ApiRequest.SubResourceType.API);
        param.setApiVersion("v2");
        param.setDataModelClass(DMRfundFixeInvesrment.class);
        param.setResponseListeners(listener);
        param.setPageLoadParam(pagingParams);
        param.add("planStatus",query.getPlanStatus());
        param.build();
        GsonModelRequest request = new GsonModelRequest(param);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * Fetches grade information for one fund code; sent whether or not a token exists.
     */
    public void getGradeInfo(AopResponseListener<DMRfundGradeInfo> listener , String code){
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_grade);
        param.ext(user());
        param.setMethod(0);
        param.setHostType(ApiRequest.HostType.h5);
        param.setSubResourceType(ApiRequest.SubResourceType.API);
        param.setApiVersion("v2");
        param.setDataModelClass(DMRfundGradeInfo.class);
        param.setResponseListeners(listener);
        param.add("code" , code);
        param.build();
        GsonModelRequest request = new GsonModelRequest(param);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * Fetches benefit data for one fund code. It is built the same way as getGradeInfo apart from
     * the resource id and model class.
     */
    public void getBenefit(AopResponseListener<DMRfundBenefit> listener , String code){
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_benefit);
        param.ext(user());
        param.setMethod(0);
        param.setHostType(ApiRequest.HostType.h5);
        param.setSubResourceType(ApiRequest.SubResourceType.API);
        param.setApiVersion("v2");
        param.setDataModelClass(DMRfundBenefit.class);
        param.setResponseListeners(listener);
        param.add("code" , code);
        param.build();
        GsonModelRequest request = new GsonModelRequest(param);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * Paged welfare list filtered by status and prizeType. The query must be non-null and must
     * have a non-null status, since status.equals is called on it.
     */
    public void getWelfareList(AopResponseListener<DMRfundWelfare> listener , PagingParams pagingParams , DMfundWelfareQuery query){
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_welfare);
        param.ext(user());
        param.setMethod(0);
        param.setHostType(ApiRequest.HostType.h5);
        param.setSubResourceType(ApiRequest.SubResourceType.API);
        param.setApiVersion("v2");
        param.setDataModelClass(DMRfundWelfare.class);
        param.setResponseListeners(listener);
        param.setPageLoadParam(pagingParams);
        param.add("status" , query.getStatus());
        param.add("prizeType" , query.getPrizeType());
        // fundCode is added only when the status equals FundWelfareDetailsActivity.STATUS. For any
        // other status, the query's fund code is not sent even if it is set.
        if(query.getStatus().equals(FundWelfareDetailsActivity.STATUS)){
            param.add("fundCode",query.getFundCode());
        }
        param.build();
        GsonModelRequest request = new GsonModelRequest(param);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * Fund list filtered by category and ordered by sortBy, with desc read from the query's
     * isDesc. It takes no paging parameters, unlike the other list calls.
     */
    public void getIntellgentList(AopResponseListener<DMRfundIntellgent> listener , DMfundIntellgentQuery query){
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_intellgent);
        param.ext(user());
        param.setMethod(0);
        param.setHostType(ApiRequest.HostType.h5);
        param.setSubResourceType(ApiRequest.SubResourceType.API);
        param.setApiVersion("v2");
        param.setDataModelClass(DMRfundIntellgent.class);
        param.setResponseListeners(listener);
        param.add("category" , query.getCategory());
        param.add("sortBy" , query.getSortBy());
        param.add("desc" , query.isDesc());
        param.build();
        GsonModelRequest request = new GsonModelRequest(param);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * Fetches the selection options for the list above. It takes no arguments besides the
     * listener, so it has no query values.
     */
    public void getIntellgentSelectionList(AopResponseListener<DMRIntellgentSelectionList> listener){
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_intellgent_selection);
        param.ext(user());
        param.setMethod(0);
        param.setHostType(ApiRequest.HostType.h5);
        param.setSubResourceType(ApiRequest.SubResourceType.API);
        param.setApiVersion("v2");
        param.setDataModelClass(DMRIntellgentSelectionList.class);
        param.setResponseListeners(listener);
        param.build();
        GsonModelRequest request = new GsonModelRequest(param);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * Trend data for one fund code. Here "code" is added before the user() extension; the other
     * methods add their values after it.
     */
    public void getPeriodTrend(AopResponseListener<DMRfundPeriodTrend> listener , String code){
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_period_trend);
        param.add("code" , code);
        param.ext(user());
        param.setMethod(0);
        param.setHostType(ApiRequest.HostType.h5);
        param.setSubResourceType(ApiRequest.SubResourceType.API);
        param.setApiVersion("v2");
        param.setDataModelClass(DMRfundPeriodTrend.class);
        param.setResponseListeners(listener);
        param.build();
        GsonModelRequest request = new GsonModelRequest(param);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * Strategy detail for one code, parsed into DMRfundStrategyDetail; sent without a login check.
     */
    public void getStrategyDetail(AopResponseListener<DMRfundStrategyDetail> listener , String code){
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_stragety_detail);
        param.add("code" , code);
        param.ext(user());
        param.setMethod(0);
        param.setHostType(ApiRequest.HostType.h5);
        param.setSubResourceType(ApiRequest.SubResourceType.API);
        param.setApiVersion("v2");
        param.setDataModelClass(DMRfundStrategyDetail.class);
        param.setResponseListeners(listener);
        param.build();
        GsonModelRequest request = new GsonModelRequest(param);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * Redeem preview for one strategy code. It only reads data; no password or encrypted fields
     * are involved.
     */
    public void getStrategyRedeemPreview(AopResponseListener<DMRfundStrategyRedeemPreview> listener , String code){
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_strategy_redeem_preview);
        param.add("code" , code);
        param.ext(user());
        param.setMethod(0);
        param.setHostType(ApiRequest.HostType.h5);
        param.setSubResourceType(ApiRequest.SubResourceType.API);
        param.setApiVersion("v2");
        param.setDataModelClass(DMRfundStrategyRedeemPreview.class);
        param.setResponseListeners(listener);
        param.build();
        GsonModelRequest request = new GsonModelRequest(param);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * Fetches the confirmation service data for one strategy code. It is queued without a token
     * check and parsed into DMRfundStrategyConfirmService.
     */
    public void getStrategyConfirmService(AopResponseListener<DMRfundStrategyConfirmService> listener , String code){
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_strategy_confirm_service);
        param.add("code" , code);
        param.ext(user());
        param.setMethod(0);
        param.setHostType(ApiRequest.HostType.h5);
        param.setSubResourceType(ApiRequest.SubResourceType.API);
        param.setApiVersion("v2");
        param.setDataModelClass(DMRfundStrategyConfirmService.class);
        param.setResponseListeners(listener);
        param.build();
        GsonModelRequest request = new GsonModelRequest(param);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

}
