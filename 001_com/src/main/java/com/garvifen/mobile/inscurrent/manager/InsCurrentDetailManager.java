/*
 * Requests product detail with an RPinsCurrentDetail built from the context and product id, and
 * gates a button action on the user being logged in. In the detail callback, the caller is
 * notified with the converted view model first, and the base success handling runs afterwards. The
 * login helper disables the button straight away. Only when no token is stored does it open the
 * login screen and re-enable the button.
 */
package com.garvifen.mobile.inscurrent.manager;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.act.impl.Login_;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.inscurrent.datamodel.DMRinsCurrentDetail;
import com.garvifen.mobile.inscurrent.request.RPinsCurrentDetail;
import com.garvifen.mobile.inscurrent.viewmodel.VMinsCurrentDetail;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;
import com.garvifen.mobile.util.ClientInfo;

public class InsCurrentDetailManager extends Manager {

    private static final String logTag = "InsCurrentDetailManager";

    public void loadDetail(final Context context, final ViewModelResponseListener<VMinsCurrentDetail> listener, String productId) {
        // The request object is built before sending, so the context and productId are fixed when
        // the call starts.
        final RPinsCurrentDetail request = new RPinsCurrentDetail(context, productId);
        FundManager.getInstance().sendRequest(request, new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel model, boolean errorDetected) {
                handleDetail((DMRinsCurrentDetail) model, errorDetected);
            }

            public void handleDetail(DMRinsCurrentDetail dataModel, boolean errorDetected) {
                // The listener is told before the base success handling runs. It is always passed
                // true, whatever errorDetected was.
                listener.onSuccess(toDetailViewModel(dataModel), true);
                super.onSuccess(dataModel, errorDetected);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                // The base onFailure result goes to the caller and is also returned to the network
                // layer.
                listener.onFailure(super.onFailure(errorModel));
                return super.onFailure(errorModel);
            }
        });
    }

    private VMinsCurrentDetail toDetailViewModel(DMRinsCurrentDetail model) {
        return new VMinsCurrentDetail();
    }

    /**
     * When a token exists, nothing is started and the button is left disabled.
     */
    public void gotoLoginIfNeeded(Base act, View loginBtn) {
        loginBtn.setEnabled(false);
        if (!ClientInfo.getInstance().hasToken()) {
            Intent intent = new Intent(act, Login_.class);
            intent.putExtra("from", 19);
            act.startActivity(intent);
            // The button is re-enabled right after startActivity, so it is usable again when the
            // user returns from login.
            loginBtn.setEnabled(true);
        }
    }
}
