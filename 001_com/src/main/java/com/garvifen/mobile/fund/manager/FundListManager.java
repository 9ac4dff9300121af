/*
 * Loads pages of a fund list for a FundRecordView and pushes each reply into the view. The list
 * can be sorted by a period key in a chosen direction or by seven-day rate. Every loader builds a
 * string map of category, page, sort key, direction and a fixed page size of 20.
 * buildFundListParam turns that map into a VolleyRequestParam, which is queued through
 * VolleyManager with an AopResponseListener that updates the view. First-page loaders reset
 * pageIndex to 1 and bump listGeneration. Next-page loaders ask for pageIndex + 1, allow one
 * request at a time, and advance pageIndex only for a reply from the current generation.
 */
package com.garvifen.mobile.fund.manager;

import android.content.Context;
import android.util.Log;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.callback2.VolleyManager;
import com.garvifen.mobile.network.model.GsonModelRequest;
import com.garvifen.mobile.fund.datamodel.DMRfundList;
import com.garvifen.mobile.fund.fragment.FundRecordView;
import com.garvifen.mobile.manager.Manager;
import com.garvifen.mobile.util.AppLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class FundListManager extends Manager {

    /**
     * Given only to requests from refreshFundList, so the next refresh can cancel one that is
     * still pending.
     */
    private static final String RELOAD_REQUEST_TAG = "REQ_RELOAD";

    private static final String CATEGORY_KEY = "category";
    private static final String PAGE_KEY = "page";
    private static final String SIZE_KEY = "size";
    private static final String SORT_BY_KEY = "sortBy";
    private static final String DESC_KEY = "desc";
    private static final String PAGE_SIZE_VALUE = "20";
    /**
     * Lookup table for the sortIndex argument of the sort builders; index 3 is "sixMonth", the
     * default used by buildInitialParams. An index outside 0..5 throws
     * ArrayIndexOutOfBoundsException while the map is built, before any request is sent.
     */
    private static final String[] SORT_KEYS = {"", "oneDay", "oneMonth", "sixMonth", "oneYear", "allTime"};
    private static final int SIX_MONTH_SORT_INDEX = 3;
    private static final String RATE_SEVEN_DAY_SORT = "rateSevenDay";
    private static final boolean DESC_DEFAULT = true;

    /**
     * True from the moment a next-page request is sent until its success or failure callback runs;
     * shared by both load-more methods, so a sorted and a rate load-more can never overlap.
     */
    private boolean loadingMore;
    /**
     * Bumped whenever a first-page load starts, so a next-page response from an older list is
     * dropped.
     */
    private int listGeneration;
    private boolean reloading;

    /**
     * Number of the last page loaded into the list; first-page builders set it to 1 and a matching
     * next-page success adds 1, so the next request asks for pageIndex + 1.
     */
    private int pageIndex = 1;
    /**
     * Put into every request map as is; if setCategory was never called the map holds null for the
     * category key.
     */
    private String category;

    private FundRecordView fundListView;

    public FundListManager(Context mContext, FundRecordView view) {
        super(mContext);
        this.fundListView = view;
    }

    public void setReloading(boolean isReloading) {
        reloading = isReloading;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Listeners are attached to params before the GsonModelRequest is built from them; the request
     * goes to the VolleyManager singleton obtained from the application context.
     */
    public <T extends IDataModel> void sendRequest(VolleyRequestParam params, AopResponseListener<T> flowListener) {
        params.setResponseListeners(flowListener);
        GsonModelRequest<T> request = new GsonModelRequest<T>(params);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * Same steps as sendRequest plus a tag, which lets a later RequestQueue.cancelAll with that
     * tag drop the request while it is still pending.
     */
    public <T extends IDataModel> void sendRequestWithTag(VolleyRequestParam params, AopResponseListener<T> flowListener, Object tag) {
        params.setResponseListeners(flowListener);
        GsonModelRequest<T> request = new GsonModelRequest(params);
        request.setTag(tag);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * Like the sort builders, this resets pageIndex and requests page 1, sorted by six months and
     * descending.
     */
    private HashMap<String, String> buildInitialParams() {
        pageIndex = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put(CATEGORY_KEY, category);
        params.put(PAGE_KEY, String.valueOf(pageIndex));
        params.put(SORT_BY_KEY, SORT_KEYS[SIX_MONTH_SORT_INDEX]);
        params.put(DESC_KEY, String.valueOf(DESC_DEFAULT));
        params.put(SIZE_KEY, PAGE_SIZE_VALUE);
        return params;
    }

    /**
     * Resets pageIndex to 1 as a side effect, before any reply arrives. For example, sortIndex 2
     * and desc false give page=1, sortBy=oneMonth, desc=false, size=20.
     */
    private HashMap<String, String> buildSortParams(int sortIndex, boolean desc) {
        pageIndex = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put(CATEGORY_KEY, category);
        params.put(PAGE_KEY, String.valueOf(pageIndex));
        params.put(SORT_BY_KEY, SORT_KEYS[sortIndex]);
        params.put(DESC_KEY, String.valueOf(desc));
        params.put(SIZE_KEY, PAGE_SIZE_VALUE);
        return params;
    }

    /**
     * Produces the same map as buildSortParams; used by refreshFundList.
     */
    private HashMap<String, String> buildSortParamsForRefresh(int sortIndex, boolean desc) {
        pageIndex = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put(CATEGORY_KEY, category);
        params.put(PAGE_KEY, String.valueOf(pageIndex));
        params.put(SORT_BY_KEY, SORT_KEYS[sortIndex]);
        params.put(DESC_KEY, String.valueOf(desc));
        params.put(SIZE_KEY, PAGE_SIZE_VALUE);
        return params;
    }

    /**
     * Produces the same map as buildSortParams; used by loadFundListBySort.
     */
    private HashMap<String, String> buildSortParamsForCategory(int sortIndex, boolean desc) {
        pageIndex = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put(CATEGORY_KEY, category);
        params.put(PAGE_KEY, String.valueOf(pageIndex));
        params.put(SORT_BY_KEY, SORT_KEYS[sortIndex]);
        params.put(DESC_KEY, String.valueOf(desc));
        params.put(SIZE_KEY, PAGE_SIZE_VALUE);
        return params;
    }

    /**
     * Leaves pageIndex untouched, since the loader advances it only after a matching reply; with
     * pageIndex 3 the map asks for page 4.
     */
    private HashMap<String, String> buildSortNextPageParams(int sortIndex, boolean desc) {
        HashMap<String, String> params = new HashMap<>();
        params.put(CATEGORY_KEY, category);
        params.put(PAGE_KEY, String.valueOf(pageIndex + 1));
        params.put(SORT_BY_KEY, SORT_KEYS[sortIndex]);
        params.put(DESC_KEY, String.valueOf(desc));
        params.put(SIZE_KEY, PAGE_SIZE_VALUE);
        return params;
    }

    /**
     * Page-1 parameters ordered by seven-day rate, always descending; resets pageIndex to 1.
     */
    private HashMap<String,String> buildRateSevenDayParams(){
        pageIndex = 1;
        HashMap<String,String> params = new HashMap<>();
        params.put(CATEGORY_KEY,category);
        params.put(PAGE_KEY, String.valueOf(pageIndex));
        params.put(SORT_BY_KEY,RATE_SEVEN_DAY_SORT);
        params.put(DESC_KEY, String.valueOf(true));
        params.put(SIZE_KEY,PAGE_SIZE_VALUE);
        return params;
    }

    /**
     * Asks for page pageIndex + 1 of the seven-day rate list without changing pageIndex.
     */
    private HashMap<String,String> buildRateSevenDayNextPageParams(){
        HashMap<String,String> params = new HashMap<>();
        params.put(CATEGORY_KEY,category);
        params.put(PAGE_KEY, String.valueOf(pageIndex + 1));
        params.put(SORT_BY_KEY,RATE_SEVEN_DAY_SORT);
        params.put(DESC_KEY, String.valueOf(true));
        params.put(SIZE_KEY,PAGE_SIZE_VALUE);
        return params;
    }

    /**
     * Produces the same values as buildRateSevenDayParams; used by refreshRateFundList.
     */
    private HashMap<String,String> buildRateSevenDayRefreshParams(){
        pageIndex = 1;
        HashMap<String,String> params = new HashMap<>();
        params.put(CATEGORY_KEY, category);
        params.put(PAGE_KEY, String.valueOf(pageIndex));
        params.put(SORT_BY_KEY, RATE_SEVEN_DAY_SORT);
        params.put(DESC_KEY, String.valueOf(true));
        params.put(SIZE_KEY, PAGE_SIZE_VALUE);
        return params;
    }


    /**
     * Sets host type, method code and API version "v2" first. Then it adds every map entry as a
     * parameter in HashMap iteration order, which is unspecified. Last, it names DMRfundList as
     * the reply model class before build() is called.
     */
    private VolleyRequestParam buildFundListParam(HashMap<String, String> params) {
        final VolleyRequestParam requestParams = VolleyRequestParam.newInstance(mContext, R.string.api_fund_list);
        requestParams.setHostType(ApiRequest.HostType.h5);
        requestParams.setMethod(0);
        requestParams.setApiVersion("v2");

        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        Iterator<Map.Entry<String, String>> iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            requestParams.add(entry.getKey(), entry.getValue());
        }

        requestParams.setDataModelClass(DMRfundList.class);
        requestParams.build();
        return requestParams;
    }

    /**
     * Loads the list with the default six-month, descending sort from page 1. On success
     * it replaces the shown funds; on failure it shows the empty state and a network error.
     */
    public void loadDefaultFundList() {
        fundListView.hideLoading();
        // Incremented when the load starts rather than in a callback, so a pending next-page reply
        // is discarded even if this load later fails.
        listGeneration++;
        final VolleyRequestParam requestParams = buildFundListParam(buildInitialParams());
        AppLog.debug("URL",requestParams.getUrl());
        this.sendRequest(requestParams, new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel result, boolean errorDetected) {
                // The cast relies on buildFundListParam having set DMRfundList as the model class.
                DMRfundList rsp = (DMRfundList) result;
                handleResponse(rsp, errorDetected);
            }

            public void handleResponse(DMRfundList result, boolean errorDetected) {
                super.onSuccess(result, errorDetected);
                fundListView.showEmptyState();
                fundListView.refreshComplete();
                fundListView.showRefreshedFunds(result);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel result) {
                fundListView.showEmptyState();
                fundListView.showNetworkError();
                return super.onFailure(result);
            }
        });
    }

    /**
     * Reloads page 1 with the given sort and hands a reply to showFundDetail. The view's refresh
     * and loading indicators are cleared right away, before the request is sent.
     */
    public void refreshFundList(int sortIndex, boolean desc) {
        fundListView.refreshComplete();
        fundListView.hideLoading();
        // Drop a still pending reload so only the latest one delivers its result
        VolleyManager.getInstance(mContext).getRequestQueue().cancelAll(RELOAD_REQUEST_TAG);
        listGeneration++;
        final VolleyRequestParam requestParams = buildFundListParam(buildSortParamsForRefresh(sortIndex, desc));
        this.sendRequestWithTag(requestParams, new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel result, boolean errorDetected) {
                DMRfundList rsp = (DMRfundList) result;
                handleResponse(rsp,errorDetected);
            }

            public void handleResponse(DMRfundList result, boolean errorDetected) {
                super.onSuccess(result, errorDetected);
                fundListView.showEmptyState();
                fundListView.refreshComplete();
                // A null reply still clears the empty and refresh state above but leaves the shown
                // detail unchanged.
                if (result != null) {
                    fundListView.showFundDetail(result);
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel result) {
                fundListView.showEmptyState();
                fundListView.showNetworkError();
                return super.onFailure(result);
            }
        }, RELOAD_REQUEST_TAG);
    }

    /**
     * Loads page 1 for the given sort and direction and passes a non-null reply to appendFunds.
     * The generation bump makes a next-page reply still pending for the previous order be ignored.
     */
    public void loadSortedFundList(int sortIndex, boolean desc) {
        listGeneration++;
        final VolleyRequestParam requestParams = buildFundListParam(buildSortParams(sortIndex, desc));
        this.sendRequest(requestParams, new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel result, boolean errorDetected) {
                DMRfundList rsp = (DMRfundList) result;
                handleResponse(rsp, errorDetected);
            }

            public void handleResponse(DMRfundList result, boolean errorDetected) {
                super.onSuccess(result, errorDetected);
                fundListView.showLoading();
                fundListView.refreshComplete();
                if (result != null) {
                    AppLog.debug("BaseFrag","onSuccess: *********************************");
                    fundListView.appendFunds(result);
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(final ObjectErrorDetectableModel result) {
                fundListView.showLoading();
                if(result!=null&&result.isBusinessError()) {

                }
                return super.onFailure(result);
            }
        });
    }

    /**
     * Requests the next page for the given sort and direction. A call while another next-page
     * request is pending does nothing and is not queued. Only the page number is kept here, so
     * callers pass the same sortIndex and desc they used for page 1.
     */
    public void loadMoreSortedFundList(int sortIndex, boolean desc) {
        if (!loadingMore) {
            loadingMore = true;
            // Snapshot taken at send time, compared in the callback to detect a first-page load
            // that started meanwhile.
            final int generation = listGeneration;
            final VolleyRequestParam requestParams = buildFundListParam(buildSortNextPageParams(sortIndex, desc));
            this.sendRequest(requestParams, new AopResponseListener() {
                @Override
                public void onSuccess(IDataModel result, boolean errorDetected) {
                    DMRfundList rsp = (DMRfundList) result;
                    handleResponse(rsp, errorDetected);
                }

                public void handleResponse(DMRfundList result, boolean errorDetected) {
                    super.onSuccess(result, errorDetected);
                    // Cleared before the generation check, so a stale reply still frees the next
                    // load-more.
                    loadingMore = false;
                    if (generation == listGeneration && result != null) {
                        fundListView.showFunds(result);
                        // Advanced only when the page was shown: with pageIndex 2 the request
                        // asked for page 3, and after success pageIndex is 3, so the next call
                        // asks for 4. If a first-page load ran meanwhile, pageIndex stays at the 1
                        // its builder set.
                        pageIndex++;
                    }
                }

                @Override
                public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel result) {
                    loadingMore = false;
                    // Only Volley transport errors end the view's load-more state here; other
                    // failures reach only the base listener.
                    if (result.isVolleyError()) {
                        fundListView.loadMoreComplete();
                    }
                    return super.onFailure(result);
                }
            });
        }

    }

    /**
     * Loads page 1 for the given sort and passes a non-null reply to showCachedFunds; on failure
     * only the base listener runs and the view is left as it was.
     */
    public void loadFundListBySort(int sortIndex, boolean desc){
        listGeneration++;
        final VolleyRequestParam requestParams = buildFundListParam(buildSortParamsForCategory(sortIndex,desc));
        this.sendRequest(requestParams, new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel result, boolean errorDetected) {
                DMRfundList rsp = (DMRfundList) result;
                handleResponse(rsp, errorDetected);
            }

            public void handleResponse(DMRfundList result, boolean errorDetected) {
                super.onSuccess(result, errorDetected);
                if(result != null){
                    fundListView.showCachedFunds(result);
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel result) {
                return super.onFailure(result);
            }
        });
    }

    /**
     * Loads page 1 ordered by seven-day rate, descending, and replaces the shown funds through
     * showRefreshedFunds; failure shows the empty state and a network error.
     */
    public void loadCurrencyFundList(){
        fundListView.hideLoading();
        listGeneration++;
        final VolleyRequestParam requestParams = buildFundListParam(buildRateSevenDayParams());
        AppLog.debug("Manager","getCurrencyFundList: **************************** url = " + requestParams.getUrl());
        this.sendRequest(requestParams, new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel result, boolean errorDetected) {
                final DMRfundList rsp = (DMRfundList) result;
                handleResponse(rsp, errorDetected);
            }

            public void handleResponse(DMRfundList result, boolean errorDetected) {
                super.onSuccess(result, errorDetected);
                fundListView.showEmptyState();
                fundListView.refreshComplete();
                if (result != null) {
                    fundListView.showRefreshedFunds(result);
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel result) {
                fundListView.showEmptyState();
                fundListView.showNetworkError();
                return super.onFailure(result);
            }
        });
    }

    /**
     * Reloads page 1 of the seven-day rate list and passes a non-null reply to appendFunds. The
     * request carries no tag, so earlier refreshes are not cancelled here.
     */
    public void refreshRateFundList(){
        listGeneration++;
        final VolleyRequestParam requestParams = buildFundListParam(buildRateSevenDayRefreshParams());
        this.sendRequest(requestParams, new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel result, boolean errorDetected) {
                DMRfundList rsp = (DMRfundList) result;
                handleResponse(rsp, errorDetected);
            }

            public void handleResponse(DMRfundList result, boolean errorDetected) {
                super.onSuccess(result, errorDetected);
                fundListView.showLoading();
                fundListView.refreshComplete();
                if (result != null) {
                    AppLog.debug("BaseFrag","refresh invoke");
                    fundListView.appendFunds(result);
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel result) {
                fundListView.showLoading();
                return super.onFailure(result);
            }
        });
    }

    /**
     * Next-page load for the seven-day rate list, following the same single-request and generation
     * rules as loadMoreSortedFundList. It shares loadingMore and pageIndex with that method, so
     * the page number continues from whichever list last loaded page 1.
     */
    public void loadMoreRateFundList() {
        if (!loadingMore) {
            loadingMore = true;
            final int generation = listGeneration;
            final VolleyRequestParam requestParams = buildFundListParam(buildRateSevenDayNextPageParams());
            Log.d("FundApp","loadMoreFundList: " + requestParams.getUrl());
            this.sendRequest(requestParams, new AopResponseListener() {
                @Override
                public void onSuccess(IDataModel result, boolean errorDetected) {
                    DMRfundList rsp = (DMRfundList) result;
                    handleResponse(rsp, errorDetected);
                }

                public void handleResponse(DMRfundList result, boolean errorDetected) {
                    super.onSuccess(result, errorDetected);
                    loadingMore = false;
                    if (generation == listGeneration && result != null) {
                        fundListView.showFunds(result);
                        pageIndex++;
                    }
                }

                @Override
                public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel result) {
                    AppLog.debug("FundApp","error code -> " + result.getError().getCode() + ";error msg ->" + result.getError().getMessage());
                    loadingMore = false;
                    if (result.isVolleyError()) {
                        fundListView.loadMoreComplete();
                    }
                    return super.onFailure(result);
                }
            });
        }

    }

}
