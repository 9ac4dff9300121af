/*
 * Loads the insurance home page data and drives a GuaInsShareView through loading, empty, content
 * and error states. refresh builds a fixed GET request for GuaInsHomeDataModel and sends it
 * through load, whose listener updates the view. The last non-empty result is kept in dataModel
 * and decides whether the empty state appears when a later load returns nothing or fails.
 */
package com.garvifen.mobile.guar_insu.presenter;

import com.android.volley.Request;
import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.callback2.VolleyManager;
import com.garvifen.mobile.network.model.GsonModelRequest;
import com.garvifen.mobile.guar_insu.model.GuaInsHomeDataModel;
import com.garvifen.mobile.guar_insu.model.GuaInsHomeItemDataProcessor;
import com.garvifen.mobile.guar_insu.view.GuaInsShareView;
import com.garvifen.mobile.manager.Manager;

public class HomePresenter extends Manager {

    private GuaInsShareView view;
    private GuaInsHomeDataModel dataModel;
    /**
     * True until the first load call, which is the only call that asks VolleyManager to deliver
     * the cached response before the network request is queued.
     */
    private boolean firstLoad = true;

    public HomePresenter(GuaInsShareView view){
        this.view = view;
    }

    /**
     * Uses the application context of the inherited mContext and marks every request cacheable.
     */
    public <T extends IDataModel> void load(VolleyRequestParam pm, AopResponseListener<T> listener) {
        pm.setResponseListeners(listener);
        GsonModelRequest<T> modelRequest = new GsonModelRequest<T>(pm);
        modelRequest.cache(true);
        if (firstLoad) {
            VolleyManager.getInstance(mContext.getApplicationContext()).deliverCachedResponse(modelRequest);
            firstLoad = false;
        }
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue((Request)modelRequest);
    }

    private VolleyRequestParam buildRequestParam(){
        VolleyRequestParam param = VolleyRequestParam.newInstance(mContext,"/insurance/home/app?v=1.3");
        param.setHostType(ApiRequest.HostType.appi);
        param.setResourceType(ApiRequest.ServiceType.APP);
        param.setMethod(Request.Method.GET);
        param.setApiVersion("v1");
        param.setDataModelClass(GuaInsHomeDataModel.class);
        param.build();

        return param;
    }

    public void refresh(boolean isShowLoading){
        if (isShowLoading)
        view.showLoadingView();
        load(buildRequestParam(),new AopResponseListener<GuaInsHomeDataModel>(){

            @Override
            public void onSuccess(GuaInsHomeDataModel iDataModel, boolean errorDetected) {
                handleSuccess(iDataModel,errorDetected);
            }

            public void handleSuccess(GuaInsHomeDataModel iDataModel, boolean errorDetected){
                super.onSuccess(iDataModel,errorDetected);
                view.hideLoadingView();
                // Example: an earlier load stored a non-empty model and the server now returns no
                // data, so the no-data view stays hidden. It is shown only when nothing non-empty
                // has loaded before.
                if (iDataModel.isNoData()){
                    if (dataModel!= null && !dataModel.isNoData()){
                    view.hideNoData();
                } else {
                    view.showNoData();
                }
                }   else {
                    view.hideNoData();
                    dataModel = iDataModel;
                }
                // Runs for both empty and non-empty results, always with the new model rather than
                // the stored dataModel.
                view.showContent(GuaInsHomeItemDataProcessor.handleItemData(iDataModel.getData()));
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                // Same empty-state rule as on success, so a failure after a successful load leaves
                // the no-data view hidden before the error is shown.
                if (dataModel!= null && !dataModel.isNoData()){
                    view.hideNoData();
                } else {
                    view.showNoData();
                }
                view.hideLoadingView();
                view.showError();
                return super.onFailure(model);
            }
        });
}
}
