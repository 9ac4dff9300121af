/*
 * Requests a trading detail for a fund code, trade id, submitTime and ocTime through FundManager's
 * submitModifyDividend call. It relays the DMRtradingDetail reply to the caller's listener before
 * the base onSuccess runs. On failure the caller receives the value returned by the base
 * listener's onFailure.
 */
package com.garvifen.mobile.fund.manager;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.fund.datamodel.DMRtradingDetail;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;

public class TradingDetailManager extends Manager {

    public TradingDetailManager() {
    }

    public void requestTradingDetail(String fundCode, String tradeId, String submitTime, String ocTime, final AopResponseListener<DMRtradingDetail> listener) {
        FundManager.getInstance().submitModifyDividend(fundCode, tradeId, submitTime, ocTime, new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel result, boolean errorDetected) {
                handleResponse((DMRtradingDetail) result, errorDetected);
            }

            public void handleResponse(DMRtradingDetail result, boolean errorDetected) {
                listener.onSuccess(result, true);
                super.onSuccess(result, errorDetected);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel result) {
                listener.onFailure(super.onFailure(result));
                return super.onFailure(result);
            }
        });
    }
}
