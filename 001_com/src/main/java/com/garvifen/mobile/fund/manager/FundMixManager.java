/*
 * Requests a fund's investment mix for a fund code through the FundManager singleton and reports
 * to a view-model listener. The request comes from FundRequestFactory with the code added as the
 * "code" parameter. On success the caller receives a VMinvestMix from buildInvestMix; on failure
 * it receives what the base listener's onFailure returns.
 */
package com.garvifen.mobile.fund.manager;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.fund.datamodel.DMRinvestMix;
import com.garvifen.mobile.fund.request.FundRequestFactory;
import com.garvifen.mobile.fund.viewmodel.VMinvestMix;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;

public class FundMixManager extends Manager {
    private static final String FUND_MIX_TAG = "FundMixManager";

    public FundMixManager() {

    }

    public void loadFundMix(String code, final ViewModelResponseListener<VMinvestMix> vMinvestMix) {
        FundManager.getInstance().sendRequest(FundRequestFactory.createInvestMixRequest().add("code", code), new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel result, boolean errorDetected) {
                handleResponse((DMRinvestMix) result, errorDetected);
            }

            public void handleResponse(DMRinvestMix result, boolean errorDetected) {
                // The caller is notified before the base listener's onSuccess runs.
                vMinvestMix.onSuccess(buildInvestMix(result), true);
                super.onSuccess(result, errorDetected);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel result) {
                vMinvestMix.onFailure(super.onFailure(result));
                return super.onFailure(result);
            }
        });
    }


    private VMinvestMix buildInvestMix(DMRinvestMix dmRinvestMix) {
        return new VMinvestMix();
    }
}
