/*
 * Pages through a fund's dividend history for a PagedFundListView: each call sends a GET request
 * through FundManager and reports the result to the fragment. One params map holds the page, size
 * and code entries and is rewritten before each request, so the page sent is whatever was last
 * written. The page counter moves forward only after a load-more succeeds and goes back to the
 * first page after a refresh succeeds. A failed request leaves the counter unchanged, so the next
 * loadMore asks for the same page again.
 */
package com.garvifen.mobile.fund.manager;

import android.content.Context;

import com.android.volley.Request;
import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.fund.datamodel.DMRhistBonus;
import com.garvifen.mobile.fund.fragment.PagedFundListView;
import com.garvifen.mobile.guar_insu.adapter.BasePagerRecyclerAdapter;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DividendHistoryManager extends Manager {

    private static final String PARAM_SIZE = "size";
    private static final String PARAM_PAGE = "page";
    private static final String PARAM_CODE = "code";
    private static final String API_PATH = "/fund/dividendHistory";
    private static final int PAGE_SIZE = 20;
    private static final int FIRST_PAGE = 1;

    /**
     * Last page successfully shown; loadMore asks for page + 1, so after a successful refresh (1)
     * the next loadMore asks for 2.
     */
    private int page = FIRST_PAGE;

    /**
     * Reused for every request rather than rebuilt, so the code and size written once in the
     * constructor persist while only the page entry changes.
     */
    private HashMap<String, String> params = new HashMap<String,String>();
    PagedFundListView fragment;

    public DividendHistoryManager(Context context,PagedFundListView fragment,String fundcode) {
        super(context);
        this.fragment = fragment;
        initParams(fundcode);
    }

    private void initParams(String fundcode) {
        params.put(PARAM_PAGE,String.valueOf(page));
        params.put(PARAM_SIZE,String.valueOf(PAGE_SIZE));
        params.put(PARAM_CODE,fundcode);
    }

    /**
     * Writes page + 1 into the shared map without touching page itself; the counter is advanced
     * only in the success callback.
     */
    private HashMap<String,String> nextPageParams() {
        params.put(PARAM_PAGE,String.valueOf(page +1 ));
        return params;
    }

    private HashMap<String,String> firstPageParams(){
        params.put(PARAM_PAGE,String.valueOf(FIRST_PAGE));
        return params;
    }

    /**
     * Copies every entry of the given map into a GET query on the h5 host with API version v2 and
     * names DMRhistBonus as the model to parse into; build() runs before the param is returned.
     */
    private VolleyRequestParam buildRequest(HashMap<String,String> params) {
        VolleyRequestParam param = VolleyRequestParam.newInstance(mContext,API_PATH);
        param.setHostType(ApiRequest.HostType.h5);
        param.setMethod(Request.Method.GET);
        param.setApiVersion("v2");
        for (Map.Entry<String,String> entry : params.entrySet()) {
            param.add(entry.getKey(),entry.getValue());
        }
        param.setDataModelClass(DMRhistBonus.class);
        param.build();
        return param;
    }

    public void loadMore() {
        FundManager.getInstance().sendRequest(buildRequest(nextPageParams()), new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel dataModel, boolean errorDetected) {
                handleSuccess((DMRhistBonus) dataModel, errorDetected);
            }

            public void handleSuccess(final DMRhistBonus response, boolean errorDetected){
                super.onSuccess(response, errorDetected);
                // The checker reads the data when it is called and answers true only for a full
                // page: 20 items give true, while 13 items or null data give false.
                fragment.onLoadMoreSuccess(response.getData(), new BasePagerRecyclerAdapter.ConditionChecker() {
                    @Override
                    public boolean check() {
                        return response.getData() != null && response.getData().size() == PAGE_SIZE;
                    }
                });
                // Incremented after the fragment has the rows: with page at 2 this request asked
                // for 3, page becomes 3, and the next loadMore asks for 4.
                page++;
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                // Only Volley network errors tell the fragment that the load-more failed; other
                // error kinds go only to the base handler.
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
                handleSuccess((DMRhistBonus) dataModel, errorDetected);

            }

            public void handleSuccess(final DMRhistBonus response, boolean errorDetected){
                super.onSuccess(response, errorDetected);
                List<DMRhistBonus.DMhistBonus> list = response.getData();
                // Null data counts as zero rows, so hideLoading is called only when at least one
                // row arrived.
                int size = list == null ? 0 : list.size();
                if (size > 0)
                    fragment.hideLoading();
                fragment.onRefreshFinish(response.getData(), new BasePagerRecyclerAdapter.ConditionChecker() {
                    @Override
                    public boolean check() {
                        return response.getData() != null && response.getData().size() == PAGE_SIZE;
                    }
                });
                // Reset after a successful first-page fetch, so the following loadMore asks for
                // page 2 however far paging had gone.
                page = FIRST_PAGE;

            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                // Any refresh failure ends the refresh with no rows and a checker that always
                // answers false.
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
