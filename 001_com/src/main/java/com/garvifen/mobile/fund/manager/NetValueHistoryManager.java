/*
 * Pages through a fund's net-value history for a PagedFundListView, sending GET requests through
 * FundManager and feeding the results to the fragment. A single params map holds page, size and
 * code and is rewritten before each send. The page counter advances only after a load-more
 * succeeds and goes back to the first page after either refresh variant succeeds.
 * nextPageRefreshWithProgress fetches the first page as refresh does, and also drives the
 * fragment's error, content and loading states around the request.
 */
package com.garvifen.mobile.fund.manager;

import android.content.Context;

import com.android.volley.Request;
import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.fund.datamodel.DMRhistNetValue;
import com.garvifen.mobile.fund.fragment.PagedFundListView;
import com.garvifen.mobile.guar_insu.adapter.BasePagerRecyclerAdapter;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;
import com.garvifen.mobile.util.AppLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetValueHistoryManager extends Manager {

    private static final String PARAM_SIZE = "size";
    private static final String PARAM_PAGE = "page";
    private static final String PARAM_CODE = "code";
    private static final String API_PATH = "/fund/netValueHistory";
    private static final int PAGE_SIZE = 20;
    private static final int FIRST_PAGE = 1;

    /**
     * Last page successfully shown; loadMore asks for page + 1, so after a refresh (1) it asks for
     * 2.
     */
    private int page = FIRST_PAGE;

    /**
     * Shared across requests, so the code and size set in the constructor persist and only the
     * page entry is overwritten.
     */
    private HashMap<String, String> params = new HashMap<String,String>();
    PagedFundListView fragment;

    public NetValueHistoryManager(Context context,PagedFundListView fragment,String fundcode) {
        super(context);
        this.fragment = fragment;
        initParams(fundcode);
    }

    private void initParams(String fundcode) {
        params.put(PARAM_PAGE,String.valueOf(page));
        params.put(PARAM_SIZE,String.valueOf(PAGE_SIZE));
        params.put(PARAM_CODE,fundcode);
    }

    private HashMap<String,String> nextPageParams() {
        // Only writes page + 1 into the map; page itself changes in the success callback, so a
        // failed loadMore retries the same page.
        params.put(PARAM_PAGE,String.valueOf(page +1 ));
        return params;
    }

    private HashMap<String,String> firstPageParams(){
        params.put(PARAM_PAGE,String.valueOf(FIRST_PAGE));
        return params;
    }

    /**
     * Sends every entry of the map as a GET query parameter to the h5 host with API version v2,
     * parsed into DMRhistNetValue; build() runs before returning.
     */
    private VolleyRequestParam buildRequest(HashMap<String,String> params) {
        VolleyRequestParam param = VolleyRequestParam.newInstance(mContext,API_PATH);
        param.setHostType(ApiRequest.HostType.h5);
        param.setMethod(Request.Method.GET);
        param.setApiVersion("v2");
        for (Map.Entry<String,String> entry : params.entrySet()) {
            param.add(entry.getKey(),entry.getValue());
        }
        param.setDataModelClass(DMRhistNetValue.class);
        param.build();
        return param;
    }

    public void loadMore() {
        FundManager.getInstance().sendRequest(buildRequest(nextPageParams()), new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel dataModel, boolean errorDetected) {
                handleSuccess((DMRhistNetValue) dataModel, errorDetected);
            }

            public void handleSuccess(final DMRhistNetValue response, boolean errorDetected){
                super.onSuccess(response, errorDetected);
                // The checker reads the data when it is called and is true only for a full page of
                // 20; 7 items or null data give false.
                fragment.onLoadMoreSuccess(response.getData(), new BasePagerRecyclerAdapter.ConditionChecker() {
                    @Override
                    public boolean check() {
                        return response.getData() != null && response.getData().size() == PAGE_SIZE;
                    }
                });
                // With page at 3 this request asked for 4, so page becomes 4 and the next loadMore
                // asks for 5.
                page++;
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                // Only Volley network errors are reported to the fragment as a load-more failure.
                if (error.isVolleyError()) {
                    fragment.onLoadMoreError();
                }
                return super.onFailure(error);
            }
        });
    }

    public void refresh() {
        FundManager.getInstance().sendRequest(buildRequest(firstPageParams()), new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel dataModel, boolean errorDetected) {
                handleSuccess((DMRhistNetValue) dataModel, errorDetected);
            }

            public void handleSuccess(final DMRhistNetValue response, boolean errorDetected){
                super.onSuccess(response, errorDetected);
                List<DMRhistNetValue.DMhistNetValue> list = response.getData();
                // Null data counts as zero rows, so hideLoading runs only when at least one row
                // arrived.
                int size = list == null ? 0 : list.size();
                if (size != 0)
                    fragment.hideLoading();
                fragment.onRefreshFinish(response.getData(), new BasePagerRecyclerAdapter.ConditionChecker() {
                    @Override
                    public boolean check() {
                        return response.getData() != null && response.getData().size() == PAGE_SIZE;
                    }
                });
                page = FIRST_PAGE;
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                // Any refresh failure finishes with no rows and a checker that always answers
                // false.
                fragment.onRefreshFinish(null, new BasePagerRecyclerAdapter.ConditionChecker() {
                    @Override
                    public boolean check() {
                        return false;
                    }
                });
                return super.onFailure(error);
            }
        });
    }
    public void nextPageRefreshWithProgress() {
        AppLog.debug("FJR", "invoke");
        // The error state is shown before the request goes out, and showContent replaces it in
        // either callback.
        fragment.showError();
        // Requests page 1 through firstPageParams, the same as refresh.
        FundManager.getInstance().sendRequest(buildRequest(firstPageParams()), new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel dataModel, boolean errorDetected) {
                handleSuccess((DMRhistNetValue) dataModel, errorDetected);
            }

            public void handleSuccess(final DMRhistNetValue response, boolean errorDetected){
                super.onSuccess(response, errorDetected);
                fragment.showContent();
                List<DMRhistNetValue.DMhistNetValue> list = response.getData();
                int size = list == null ? 0 : list.size();
                // Non-empty data hides the loading view, while empty or null data shows it, before
                // the fragment receives the rows.
                if (size != 0)
                    fragment.hideLoading();
                else {
                    fragment.showLoading();
                }
                fragment.onRefreshFinish(response.getData(), new BasePagerRecyclerAdapter.ConditionChecker() {
                    @Override
                    public boolean check() {
                        return response.getData() != null && response.getData().size() == PAGE_SIZE;
                    }
                });
                // Reset only after success, so the following loadMore asks for page 2.
                page = FIRST_PAGE;
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                // On failure both the content and the loading views are shown before the refresh
                // finishes with no rows.
                fragment.showContent();
                fragment.showLoading();
                fragment.onRefreshFinish(null, new BasePagerRecyclerAdapter.ConditionChecker() {
                    @Override
                    public boolean check() {
                        return false;
                    }
                });
                return super.onFailure(error);
            }
        });
    }
}
