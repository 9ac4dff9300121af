/*
 * Loads the user's accumulated income through FundManager and returns a VMTotalIncome to the
 * caller. The base AopResponseListener sees every response first. Converted data is forwarded only
 * when present, and failures pass on the base handler's model. convertIncome copies each interest
 * category and its Double form, and for some categories adds its share of the total interest.
 */
package com.garvifen.mobile.center.request2;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.datamodel.DMRTotalIncome;
import com.garvifen.mobile.center.datamodel.DMTotalIncome;
import com.garvifen.mobile.center.viewmodel.VMTotalIncome;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;

/**
 * 累计收益Manager
 *
 */
public class TotalIncomeManager extends Manager {

    /**
     * 获取累计收益
     */
    public void loadTotalIncome(final ViewModelResponseListener<VMTotalIncome> resultListener) {
        FundManager.getInstance().getTotalIncome(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel datamodel, boolean errorDetected) {
                DMRTotalIncome dmrTotalIncome = (DMRTotalIncome) datamodel;
                super.onSuccess(dmrTotalIncome, errorDetected);
                // Only getData() is checked. When there is no data, resultListener is not called.
                if (dmrTotalIncome.getData() != null) {
                    VMTotalIncome vmTotalIncome = convertIncome(dmrTotalIncome.getData());
                    // errorDetected is passed on as received.
                    resultListener.onSuccess(vmTotalIncome, errorDetected);
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel dataModel) {
                // Forwards the result of the base onFailure.
                resultListener.onFailure(super.onFailure(dataModel));
                return super.onFailure(dataModel);
            }
        });
    }

    /**
     * 转化累计收益VMTotalIncome
     */
    private VMTotalIncome convertIncome(DMTotalIncome dmTotalIncome) {
        VMTotalIncome vmTotalIncome = new VMTotalIncome();
        vmTotalIncome.setRegularInterest(dmTotalIncome.getRegularInterest());
        vmTotalIncome.setInsInterest(dmTotalIncome.getInsInterest());
        // interest is the overall income and the base (second argument) of every percentage in
        // this method.
        vmTotalIncome.setInterest(dmTotalIncome.getInterest());
        vmTotalIncome.setRegularInterestDouble(dmTotalIncome.getRegularInterest());
        vmTotalIncome.setPhCurrentInterest(dmTotalIncome.getPhCurrentInterest());
        vmTotalIncome.setInsInterestDouble(dmTotalIncome.getInsInterest());
        vmTotalIncome.setInterestDouble(dmTotalIncome.getInterest());

        vmTotalIncome.setInsCurrentInterest(dmTotalIncome.getInsCurrentInterest());
        vmTotalIncome.setInsCurrentInterestDouble(dmTotalIncome.getInsCurrentInterest());
        // Shares are computed for insCurrent, regular, insurance, fund and experience-gold
        // interest. PhCurrent, fixed-current and net-loan interest get none.
        vmTotalIncome.setInsCurrentInterestPercent(convertPercent(dmTotalIncome.getInsCurrentInterest(), dmTotalIncome.getInterest()));
        
        vmTotalIncome.setRegularInterestPercent(convertPercent(dmTotalIncome.getRegularInterest(), dmTotalIncome.getInterest()));
        vmTotalIncome.setInsInterestPercent(convertPercent(dmTotalIncome.getInsInterest(), dmTotalIncome.getInterest()));

        vmTotalIncome.setFundInterest(dmTotalIncome.getFundInterest());
        vmTotalIncome.setFundInterestDouble(dmTotalIncome.getFundInterest());
        vmTotalIncome.setFundInterestPercent(convertPercent(dmTotalIncome.getFundInterest(), dmTotalIncome.getInterest()));

        // Experience-gold interest maps onto the view model's ExpGold fields.
        vmTotalIncome.setExpGoldInterest(dmTotalIncome.getExperienceGoldInterest());
        vmTotalIncome.setExpGoldInterestDouble(dmTotalIncome.getExperienceGoldInterest());
        vmTotalIncome.setExpGoldInterestPercent(convertPercent(dmTotalIncome.getExperienceGoldInterest(), dmTotalIncome.getInterest()));

        // The view model's RegularIncome fields take fixedCurrentInterest, not regularInterest.
        vmTotalIncome.setRegularIncome(dmTotalIncome.getFixedCurrentInterest());
        vmTotalIncome.setRegularIncomeDouble(dmTotalIncome.getFixedCurrentInterest());

        // The Double form of phCurrent interest is set here, apart from its plain value set
        // earlier.
        vmTotalIncome.setPhCurrentInterestDouble(dmTotalIncome.getPhCurrentInterest());

        vmTotalIncome.setNetLoanInterest(dmTotalIncome.getNetLoanInterest());
        // Net-loan interest is copied as given and as Double, with no share of the total.
        vmTotalIncome.setNetLoanInterestDouble(dmTotalIncome.getNetLoanInterest());
        return vmTotalIncome;
    }

}
