/*
 * Loads pages of push messages for one category and marks them read, turning each call into a
 * Volley request sent through the FundManager singleton. buildParams and getMarkAllReadParams
 * create GET requests for /push/list and /push/readall, while markItemRead builds and posts
 * /push/read inline. The list and mark-all callbacks report to the IHotView passed to the
 * constructor, hiding its loading view and ending its pull-to-refresh state. A successful mark-all
 * then reloads page 0 as a refresh.
 */
package com.garvifen.mobile.act.presenter;

import com.android.volley.Request;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.act.model.HotListModel;
import com.garvifen.mobile.act.view.IHotView;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;
import com.garvifen.mobile.util.AppLog;

public class HotManager extends Manager {


    /**
     * Builds the list query. For example, category "hot" and page 2 give a GET /push/list with
     * pagenum=2 and category=hot, parsed into HotListModel; build() comes last, after every setter
     * and add.
     */
    private VolleyRequestParam buildParams(String category, int currentPage) {
        VolleyRequestParam params = VolleyRequestParam.newInstance(mContext, "/push/list");
        params.ext(user());
        // 设置多领域的key
        params.setHostType(ApiRequest.HostType.appi);
        params.setResourceType(ApiRequest.ServiceType.APP);
        params.setSubResourceType(ApiRequest.SubResourceType.API);
        params.setApiVersion("v1");
        params.setMethod(Request.Method.GET);
        params.add("pagenum", currentPage);
        params.add("category", category);
        params.setDataModelClass(HotListModel.class);
        params.build();
        return params;
    }

    /**
     * Every callback reports to this view. It is set once in the constructor and never checked, so
     * it must not be null.
     */
    private IHotView hotView;

    public HotManager(IHotView view) {
        this.hotView = view;
    }


    /**
     * @param isRefresh   是否刷新
     */
    public void request(final String category, final int currentPage, final boolean isRefresh) {
        // The loading view is shown before sending, and both callbacks hide it again.
        hotView.showLoadingView();
        VolleyRequestParam params = buildParams(category, currentPage);

        FundManager.getInstance().<HotListModel>sendRequest(params, new AopResponseListener<HotListModel>() {

            @Override
            public void onSuccess(HotListModel hotListModel, boolean errorDetected) {
                super.onSuccess(hotListModel, errorDetected);
                hotView.hideLoadingView();
                // When getData() is null, only the loading view is hidden; the view gets neither
                // setData nor onRefresDataComplete.
                if (null != hotListModel.getData()) {
                    hotView.setData(hotListModel.getData(), isRefresh);
                    hotView.onRefresDataComplete();
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                // 刷新失败状态
                hotView.onRefresDataComplete();
                hotView.hideLoadingView();
                return super.onFailure(error);
            }
        });

    }

    /**
     * Same setup as buildParams, but for /push/readall and with no pagenum: only the category is
     * sent.
     */
    private VolleyRequestParam getMarkAllReadParams(String category) {
        VolleyRequestParam params = VolleyRequestParam.newInstance(mContext, "/push/readall");
        params.ext(user());
        // 设置多领域的key
        params.setHostType(ApiRequest.HostType.appi);
        params.setResourceType(ApiRequest.ServiceType.APP);
        params.setSubResourceType(ApiRequest.SubResourceType.API);
        params.setApiVersion("v1");
        params.setMethod(Request.Method.GET);
        params.add("category", category);
        params.setDataModelClass(HotListModel.class);
        params.build();
        return params;
    }

    /**
     * Sends a POST to /push/read with the id and category through sendPostRequest rather than
     * sendRequest. Nothing in the view changes; each outcome is only logged under the "hot" tag.
     */
    public void markItemRead(int id, String category) {
        VolleyRequestParam params = VolleyRequestParam.newInstance(mContext, "/push/read");
        params.add("id", id);
        params.ext(user());
        // 设置多领域的key
        params.setHostType(ApiRequest.HostType.appi);
        params.setResourceType(ApiRequest.ServiceType.APP);
        params.setSubResourceType(ApiRequest.SubResourceType.API);
        params.setApiVersion("v1");
        params.setMethod(Request.Method.POST);
        params.add("category", category);
        params.setDataModelClass(HotListModel.class);
        params.build();
        FundManager.getInstance().<HotListModel>sendPostRequest(params, new AopResponseListener<HotListModel>() {
            @Override
            public void onSuccess(HotListModel hotListModel, boolean errorDetected) {
                super.onSuccess(hotListModel, errorDetected);
                AppLog.debug("hot", "read mark success");


            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                AppLog.debug("hot", "read mark fail");
                return super.onFailure(error);
            }
        });
    }

    /**
     * On success this clears the loading and refresh state, then calls request with page 0 and
     * isRefresh true. That call shows the loading view again and replaces the list.
     */
    public void markAllRead(final String category) {
        VolleyRequestParam params = getMarkAllReadParams(category);
        FundManager.getInstance().<HotListModel>sendRequest(params, new AopResponseListener<HotListModel>() {
            @Override
            public void onSuccess(HotListModel hotListModel, boolean errorDetected) {
                super.onSuccess(hotListModel, errorDetected);
                hotView.hideLoadingView();
                hotView.onRefresDataComplete();
                request(category, 0, true);

            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                hotView.onRefresDataComplete();
                hotView.hideLoadingView();
                return super.onFailure(error);
            }
        });
    }
}
