/*
 * Loads one strategy's detail for a given code through the FundApiManager singleton. It converts
 * the DMRfundStrategyDetail response into a VMfundStrategyDetail for the caller. On success the
 * base callback's onSuccess runs before the listener is told; on failure the listener hears first.
 * A null listener is allowed, and results then go only through the base callback.
 */
package com.garvifen.mobile.fund.manager;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.fund.datamodel.DMRfundStrategyDetail;
import com.garvifen.mobile.fund.datamodel.DMfundStrategyDetail;
import com.garvifen.mobile.fund.viewmodel.VMfundStrategyDetail;
import com.garvifen.mobile.manager.Manager;

public class FundStrategyDetailManager extends Manager {

    /**
     * code is passed after the callback, as the last argument of getStrategyDetail.
     */
    public void loadStrategyDetail(String code, final ViewModelResponseListener<VMfundStrategyDetail> listener) {
        FundApiManager.getInstance().getStrategyDetail(new AopResponseListener<DMRfundStrategyDetail>() {
            @Override
            public void onSuccess(DMRfundStrategyDetail response, boolean errorDetected) {
                handleResponse(response, errorDetected);
            }

            public void handleResponse(DMRfundStrategyDetail response, boolean errorDetected) {
                // response must be non-null, since getData is called on it below; only the data
                // inside may be null.
                super.onSuccess(response, errorDetected);
                if (listener != null) {
                    // The listener always gets true as the second argument, whatever errorDetected
                    // was.
                    listener.onSuccess(toViewModel(response.getData()),true);
                }
            }

            // Returns the base result unchanged, whether or not a listener was told.
            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                if (listener != null) {
                    listener.onFailure(error);
                }
                return super.onFailure(error);
            }
        }, code);
    }

    /**
     * Copies each field one to one. Null data gives a VMfundStrategyDetail with nothing set, so
     * the listener still gets an object rather than null.
     */
    private VMfundStrategyDetail toViewModel(DMfundStrategyDetail data) {
        VMfundStrategyDetail vm = new VMfundStrategyDetail();
        if (null != data) {
            vm.setName(data.getName());
            vm.setCode(data.getCode());
            vm.setNetValueDate(data.getNetValueDate());
            vm.setTotalIncrease(data.getTotalIncrease());
            vm.setPlanOk(data.getPlanOk());
            vm.setPurchaseOk(data.getPurchaseOk());
            vm.setStrategyExplainUrl(data.getStrategyExplainUrl());
            vm.setStrategySummary(data.getStrategySummary());
            vm.setInvestFunds(data.getInvestFunds());
            vm.setType(data.getType());
            vm.setDailyIncrease(data.getDailyIncrease());
            vm.setNetValue(data.getNetValue());
            vm.setInvestRate(data.getInvestRate());
            vm.setInvestRateUrl(data.getInvestRateUrl());
            vm.setOneMonth(data.getOneMonth());
            vm.setSixMonth(data.getSixMonth());
            vm.setOperationMethod(data.getOperationMethod());

        }
        return vm;
    }
}
