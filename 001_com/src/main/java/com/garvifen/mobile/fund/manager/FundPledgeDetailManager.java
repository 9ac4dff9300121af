/*
 * Fetches the detail of a fund's fixed investment plan for a given code and delivers it to a
 * view-model listener as a VMfundPledgeDetail. getPledgeDetail passes its callback and the code to
 * FundApiManager.getPlanDetail. On success the response's data is flattened field by field into
 * the view model. On failure the raw error goes to the listener before the base failure handler
 * sees it.
 */
package com.garvifen.mobile.fund.manager;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.fund.datamodel.DMRfundPledgeDetail;
import com.garvifen.mobile.fund.datamodel.DMfundPledgeDetail;
import com.garvifen.mobile.fund.viewmodel.VMfundPledgeDetail;
import com.garvifen.mobile.manager.Manager;

public class FundPledgeDetailManager extends Manager{
    public void getPledgeDetail(final ViewModelResponseListener<VMfundPledgeDetail> listener, String code) {
        FundApiManager.getInstance().getPlanDetail(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel model, boolean errorDetected) {
                handleResponse((DMRfundPledgeDetail) model, errorDetected);
            }

            // The base handler sees the response first. The listener is called only for a non-null
            // response, and it always gets true as the second argument, whatever errorDetected was.
            public void handleResponse(DMRfundPledgeDetail dm, boolean errorDetected) {
                super.onSuccess(dm, errorDetected);
                if (dm != null) {
                    listener.onSuccess(convertPledgeDetail(dm.getData()), true);
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                // The listener receives the error as it arrived, not the value returned by the
                // base handler.
                listener.onFailure(error);
                return super.onFailure(error);
            }
        }, code);
    }

    /**
     * A null data object yields an empty view model rather than null, so the listener never
     * receives null from this path.
     */
    private VMfundPledgeDetail convertPledgeDetail(DMfundPledgeDetail dm) {
        VMfundPledgeDetail vm = new VMfundPledgeDetail();
        if (dm != null) {
            vm.setName(dm.getName());
            vm.setCode(dm.getCode());
            vm.setAmount(dm.getAmount());
            vm.setBankName(dm.getBankName());
            vm.setCategory(dm.getCategory());
            vm.setFixPlanDate(dm.getFixPlanDate());
            vm.setLast4(dm.getLast4());
            vm.setNextPlanDate(dm.getNextPlanDate());
            vm.setPlanEndType(dm.getPlanEndType());
            vm.setPlanEndTypeDesc(dm.getPlanEndTypeDesc());
            vm.setPlanStatus(dm.getPlanStatus());
            vm.setPlanStatusDesc(dm.getPlanStatusDesc());
            vm.setSignDate(dm.getSignDate());
            vm.setTotalAmount(dm.getTotalAmount());
            // Hold amount and hold date are filled from the analog total earning and its date, not
            // from fields named for holdings.
            vm.setTotalHoldAmount(dm.getAnalogTotalEarning());
            vm.setTotalHoldDate(dm.getAnalogTotalEarningDate());
            vm.setNextPlanDate(dm.getNextPlanDate());
            vm.setTotalPeriodsNum(dm.getTotalPeriodsNum());
            vm.setStrategyFund(dm.getStrategyFund());


        }
       return  vm;
    }
}
