/*
 * Wraps two risk-assessment calls and a confirm dialog for the current user. checkRiskAppetite
 * asks whether risk assessment is on and reports the answer through a RiskStateListener.
 * setDefaultRisk posts a request that sets the user to the default conservative profile and only
 * logs the outcome. Both take the user and context from the Manager base and send through the
 * FundManager singleton. showDialog does not depend on them.
 */
package com.garvifen.mobile.p2p.presenter;

import android.content.Context;
import android.util.Log;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;
import com.garvifen.mobile.p2p.model.DMRiskAppetite;
import com.garvifen.mobile.p2p.request.GarvifenRiskAppetiteRequest;
import com.garvifen.mobile.p2p.request.GarvifenRiskDefaultRequest;
import com.garvifen.ui.widget.GarvifenDialog;

public class RiskAppetiteManager extends Manager {

    /**
     * Callback for checkRiskAppetite: on success exactly one method is called, and on failure
     * neither is.
     */
    public interface RiskStateListener {
        void hasStartRisk();
        void noStartRisk(DMRiskAppetite data);
    }

    /**
     * 判断是否开启风险测评
     */
    public void checkRiskAppetite(final RiskStateListener listener) {
        // Without a logged-in user the uid stays at its initial value, and the request is still
        // sent.
        String uid = "";
        if(user() !=null && user().user != null){
            uid = user().user.id;
        }
        // The uid is passed both to the request constructor and as the userId parameter, and ext
        // attaches the user object.
        VolleyRequestParam<DMRiskAppetite> request = new GarvifenRiskAppetiteRequest(mContext,uid);
        request.add("userId", uid);
        request.ext(user());
        FundManager.getInstance().sendRequest(request,  new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel model, boolean errorDetected) {
                handleSuccess((DMRiskAppetite) model, errorDetected);
            }

            public void handleSuccess(final DMRiskAppetite data, boolean errorDetected) {
                super.onSuccess(data, errorDetected);
                // Only a non-null response with the state flag set counts as started. A null
                // response still reaches noStartRisk, so that callback must accept null.
                if (data != null && data.getData().isRiskAssessState()) {
                    listener.hasStartRisk();
                    return;
                }

               listener.noStartRisk(data);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {

                // No listener method runs on failure, so a caller waiting on a callback gets no
                // answer.
                return super.onFailure(error);
            }
        });
    }
    /**
     * 设置默认为 保守投资用户
     */
    public void setDefaultRisk() {
        String uid = "";
        if(user() !=null && user().user != null){
            uid = user().user.id;
        }
        VolleyRequestParam<DMRiskAppetite> request = new GarvifenRiskDefaultRequest(mContext,uid);
        request.ext(user());
        // Sent with sendPostRequest rather than sendRequest, and nothing is reported back to the
        // caller.
        FundManager.getInstance().sendPostRequest(request,  new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel model, boolean errorDetected) {
                handleSuccess((DMRiskAppetite) model, errorDetected);
            }

            public void handleSuccess(final DMRiskAppetite data, boolean errorDetected) {
                super.onSuccess(data, errorDetected);
                Log.d("risk", "设置保守投资用户成功");
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                Log.d("risk", "设置保守投资用户成功");
                return super.onFailure(error);
            }
        });
    }
    /**
     * Builds the dialog with the message as its subtitle, attaches the click listener, shows it
     * and returns it so the caller can keep a reference.
     */
    public GarvifenDialog showDialog(Context context, GarvifenDialog.ButtonClickListener listener, String nagativeButton, String posiveButton, String message) {
        GarvifenDialog alertDialog = new GarvifenDialog.DialogBuilder(context)
                .setSubTitleText(message)
                .setPositiveText(posiveButton)
                .setNegativeText(nagativeButton)
                .create();
        alertDialog.setButtonClickListener(listener);
        alertDialog.show();
        return alertDialog;
    }
}
