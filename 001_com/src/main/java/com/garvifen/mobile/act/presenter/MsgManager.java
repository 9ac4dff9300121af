/*
 * Fetches the message-center data with one parameterless GET to /push/new and hands it to the
 * IMsgCenterView given at construction. request shows the loading view, then each callback hides
 * it and ends the refresh state. On success the view is refreshed only when the model carries
 * data.
 */
package com.garvifen.mobile.act.presenter;

import com.android.volley.Request;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.act.model.MsgCenterModel;
import com.garvifen.mobile.act.view.IMsgCenterView;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;

public class MsgManager extends Manager {


    /**
     * Apart from the ext(user()) values, no query values are added. The response is parsed into
     * MsgCenterModel.
     */
    private VolleyRequestParam buildParams() {
        VolleyRequestParam params = VolleyRequestParam.newInstance(mContext, "/push/new");
        params.ext(user());
        // 设置多领域的key
        params.setHostType(ApiRequest.HostType.appi);
        params.setResourceType(ApiRequest.ServiceType.APP);
        params.setSubResourceType(ApiRequest.SubResourceType.API);
        params.setApiVersion("v1");
        params.setMethod(Request.Method.GET);
        params.setDataModelClass(MsgCenterModel.class);
        params.build();
        return params;
    }

    /**
     * Callback target, set once by the constructor and used without null checks.
     */
    private IMsgCenterView iMsgCenterView;

    public MsgManager(IMsgCenterView setMsgData) {
        this.iMsgCenterView = setMsgData;
    }


    public void request() {
        iMsgCenterView.showLoadingView();
        VolleyRequestParam params = buildParams();
        FundManager.getInstance().<MsgCenterModel>sendRequest(params, new AopResponseListener<MsgCenterModel>() {

            @Override
            public void onSuccess(MsgCenterModel msgCenterModel, boolean errorDetected) {
                super.onSuccess(msgCenterModel, errorDetected);
                iMsgCenterView.hideLoadingView();
                // A null getData() leaves the view untouched except for hiding the loading view.
                if (null != msgCenterModel.getData()) {
                    iMsgCenterView.setData(msgCenterModel.getData());
                    iMsgCenterView.onRefresDataComplete();
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                // 刷新失败状态
                iMsgCenterView.onRefresDataComplete();
                iMsgCenterView.hideLoadingView();
                return super.onFailure(error);
            }
        });

    }

}
