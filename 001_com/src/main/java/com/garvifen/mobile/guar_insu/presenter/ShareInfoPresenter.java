/*
 * Requests recommendation info for a user and a creation through the H5 endpoint's
 * GuaInsApiService and opens the share dialog on the attached GuaInsShareView for each emitted
 * result. The inherited subscribe manages the subscription, and the NetSubscriber receives the
 * view and false.
 */
package com.garvifen.mobile.guar_insu.presenter;

import com.garvifen.framework.business.NetSubscriber;
import com.garvifen.framework.lib.network.ServiceFactory;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.mobile.guar_insu.model.GuaInsApiService;
import com.garvifen.mobile.guar_insu.model.RecInfo;
import com.garvifen.mobile.guar_insu.view.GuaInsShareView;
import com.garvifen.mobile.util.EndpointType;

public class ShareInfoPresenter extends BasePresenter2<GuaInsShareView> {


    public void loadRecInfo(String uid, String creationId) {
        subscribe(ServiceFactory.createService(EndpointType.H5, GuaInsApiService.class).getRecInfo(uid, creationId), new NetSubscriber(getView(), false) {
            @Override
            public void onNext(Object o) {
                // The emitted object is cast to RecInfo, so any other type fails here with
                // ClassCastException.
                handleSuccess((RecInfo) o);
            }

            public void handleSuccess(RecInfo recInfo) {
                // When getView() returns null, the result is dropped without error.
                GuaInsShareView view = ShareInfoPresenter.this.getView();
                if (view != null) {
                    view.showShareDialog(recInfo);
                }
            }
        });
    }

}
