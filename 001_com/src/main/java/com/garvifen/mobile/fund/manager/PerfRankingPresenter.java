/*
 * Fetches the list of fund categories and hands it to an IPerfRankingView. loadFundCategories
 * builds a request without query params through buildCategoryRequest. It sends the request through
 * executeRequest, which queues a GsonModelRequest on the shared VolleyManager. The view is called
 * only from the success callback.
 */
package com.garvifen.mobile.fund.manager;

import android.util.Log;

import com.android.volley.Request;
import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.callback2.VolleyManager;
import com.garvifen.mobile.network.model.GsonModelRequest;
import com.garvifen.mobile.fund.activity.IPerfRankingView;
import com.garvifen.mobile.fund.datamodel.DMRfundCategory;
import com.garvifen.mobile.manager.Manager;

public class PerfRankingPresenter extends  Manager{

    /**
     * Checked for null in the success callback before use, so a null view makes that callback
     * return without updating anything.
     */
    IPerfRankingView view;

    public PerfRankingPresenter(IPerfRankingView view) {

        this.view=view;

    }

    /**
     * Attaches the listener, wraps the params in a GsonModelRequest and queues it. mContext must
     * be set on the base class by then, because its application context selects the queue.
     */
    public <T extends IDataModel> void executeRequest(VolleyRequestParam requestParam, AopResponseListener<T> listener) {
        requestParam.setResponseListeners(listener);
        Request request = new GsonModelRequest<>(requestParam);
        VolleyManager.getInstance(this.mContext.getApplicationContext()).addToQueue(request);
    }

    //产品分类
    private VolleyRequestParam buildCategoryRequest() {
        // The request carries no query params; the response is parsed into DMRfundCategory.
        VolleyRequestParam param = VolleyRequestParam.newInstance(mContext, R.string.api_fund_category);
        param.setHostType(ApiRequest.HostType.h5);
        param.setMethod(0);
        param.setApiVersion("v2");

        param.setDataModelClass(DMRfundCategory.class);
        param.build();
        return param;
    }

    /**
     * 产品分类
     */
    public void loadFundCategories() {
        VolleyRequestParam param = buildCategoryRequest();
        Log.d("Manager", "getFundCategory: " + param.getUrl());
        executeRequest(param, new AopResponseListener<DMRfundCategory>() {

            @Override
            public void onSuccess(DMRfundCategory data, boolean errorDetected) {
                super.onSuccess(data, errorDetected);
                // Only a response with non-null data reaches the view. A response without data, or
                // a failure, leaves the view unchanged.
                if (data != null && data.getData() != null) {
                    if (view == null) return;
                    view.showFundCategoryList(data);
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel failureData) {
                return super.onFailure(failureData);
            }
        });
    }

}
