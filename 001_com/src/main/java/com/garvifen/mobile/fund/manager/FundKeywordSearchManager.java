/*
 * Runs a one-shot fund search by keyword or pinyin and pushes the results to the search view given
 * at construction. search builds a one-entry parameter map and turns it into a GET request for the
 * fund/fundSearch path on the h5 host at API version v2. The request is queued without caching.
 * The view is updated only when a non-null response arrives; failures are left to the base
 * listener, and the view hears nothing of them.
 */
package com.garvifen.mobile.fund.manager;

import com.android.volley.Request;
import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.callback2.VolleyManager;
import com.garvifen.mobile.network.model.GsonModelRequest;
import com.garvifen.mobile.fund.activity.IFundSearchView;
import com.garvifen.mobile.fund.datamodel.DMRfundList;
import com.garvifen.mobile.manager.Manager;

import java.util.HashMap;
import java.util.Map;

/**
 * 基金搜索
 */
public class FundKeywordSearchManager extends Manager {
    private IFundSearchView view;

    public FundKeywordSearchManager(IFundSearchView view) {
        this.view = view;
    }

    /**
     * 执行一个 AOP 请求参数
     *
     * @param params      AOP 请求参数
     * @param listener    请求结果监听器
     */
    public <T extends IDataModel> void executeRequest(VolleyRequestParam params, AopResponseListener<T> listener) {
        // The listener is attached before the request is built from these parameters. The response
        // cache is turned off so each search goes to the server, and the request is queued on the
        // VolleyManager tied to the application context.
        params.setResponseListeners(listener);
        GsonModelRequest<T> request = new GsonModelRequest<T>(params);
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * 构建搜索关键字参数
     *
     * @param keyword 关键字 或 拼音
     * @return
     */
    private HashMap<String, String> buildKeywordParams(String keyword) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("keyword", keyword);
        return params;
    }

    /**
     * 构建关键字搜索请求参数
     *
     * @param params
     * @return
     */
    private VolleyRequestParam buildSearchRequest(HashMap<String, String> params) {
        VolleyRequestParam userParams = VolleyRequestParam.newInstance(mContext, "fund/fundSearch");
        userParams.setHostType(ApiRequest.HostType.h5);
        userParams.setMethod(Request.Method.GET);
        userParams.setApiVersion("v2");

        // Every map entry becomes a request parameter. With the map from buildKeywordParams that
        // is only keyword, so no paging or sort order is sent.
        for (Map.Entry<String, String> param : params.entrySet()) {
            userParams.add(param.getKey(), param.getValue());
        }
        userParams.setDataModelClass(DMRfundList.class);
        // build runs last, after every parameter and the response model class DMRfundList have
        // been set.
        userParams.build();

        return userParams;
    }

    public void search(String keyword) {
        executeRequest(buildSearchRequest(buildKeywordParams(keyword)),
                new AopResponseListener() {
                    @Override
                    public void onSuccess(IDataModel model, boolean errorDetected) {
                        handleResponse((DMRfundList) model, errorDetected);
                    }

                    public void handleResponse(DMRfundList resp, boolean errorDetected) {
                        super.onSuccess(resp, errorDetected);
                        if (resp != null) {
                            view.showSearchResult(resp);
                        }
                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                        return super.onFailure(error);
                    }
                });
    }
}
