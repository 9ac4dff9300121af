/*
 * Fetches the user's total assets through FundManager and gives the caller a VMRUserTotalAssets.
 * getTotalAssets hands each response to the base AopResponseListener before checking it, converts
 * only responses that carry data, and forwards the base handler's failure model on error.
 * convertAssets copies each category's amount and sets it again through a Double setter. For most
 * categories it also derives the category's share of the overall amount with the inherited
 * convertPercent.
 */
package com.garvifen.mobile.center.request2;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.datamodel.DMRUserTotalAssets;
import com.garvifen.mobile.center.datamodel.DMUserTotalAssets;
import com.garvifen.mobile.center.viewmodel.VMRUserTotalAssets;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;

public class TotalAssetsManager extends Manager {

    private static final String TAG = "UserTotalAssetsManager";

    /**
     * 获取用户总资产
     */
    public void getTotalAssets(final ViewModelResponseListener<VMRUserTotalAssets> resultListener) {
        FundManager.getInstance().loadTotalAssets(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel datamodel, boolean errorDetected) {
                DMRUserTotalAssets dmUserTotalAssets = (DMRUserTotalAssets) datamodel;
                super.onSuccess(dmUserTotalAssets, errorDetected);
                // A null response or null data means resultListener is not called.
                if (dmUserTotalAssets != null && dmUserTotalAssets.getData() != null) {
                    VMRUserTotalAssets vmUserTotalAssets = convertAssets(dmUserTotalAssets.getData());
                    // errorDetected is passed on as received.
                    resultListener.onSuccess(vmUserTotalAssets, errorDetected);
                }

            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel dataModel) {
                // resultListener gets what the base onFailure returns.
                resultListener.onFailure(super.onFailure(dataModel));
                return super.onFailure(dataModel);
            }
        });
    }

    /**
     * 将从网络获取的用户总资产转换成VM
     */
    private VMRUserTotalAssets convertAssets(DMUserTotalAssets dmUserTotalAssets) {

        VMRUserTotalAssets vmUserTotalAssets = new VMRUserTotalAssets();
        // amount is the overall total. Every percentage in this method uses it as the base (second
        // argument), with the category as the part.
        vmUserTotalAssets.setAmount(dmUserTotalAssets.getAmount());
        vmUserTotalAssets.setRegularAmount(dmUserTotalAssets.getRegularAmount());
        // PhCurrentAmount is copied in both forms but gets no percentage, unlike regular,
        // insurance, fund and the other shared categories.
        vmUserTotalAssets.setPhCurrentAmount(dmUserTotalAssets.getPhCurrentAmount());

        vmUserTotalAssets.setAmountDouble(dmUserTotalAssets.getAmount());
        vmUserTotalAssets.setRegalurDouble(dmUserTotalAssets.getRegularAmount());
        vmUserTotalAssets.setPhCurrentDouble(dmUserTotalAssets.getPhCurrentAmount());
        // The regular amount's share is written through the Regalur-named setters.
        vmUserTotalAssets.setRegalurPercent(convertPercent(dmUserTotalAssets.getRegularAmount(), dmUserTotalAssets.getAmount()));

        // Regular interest is copied as given and as Double, without a percentage.
        vmUserTotalAssets.setRegularInterest(dmUserTotalAssets.getRegularInterest());
        vmUserTotalAssets.setRegularInterestDouble(dmUserTotalAssets.getRegularInterest());

        vmUserTotalAssets.setInsAmount(dmUserTotalAssets.getInsAmount());
        vmUserTotalAssets.setInsAmountDouble(dmUserTotalAssets.getInsAmount());
        vmUserTotalAssets.setInsAmountPercent(convertPercent(dmUserTotalAssets.getInsAmount(), dmUserTotalAssets.getAmount()));

        vmUserTotalAssets.setInsCurrentAmount(dmUserTotalAssets.getInsCurrentAmount());
        vmUserTotalAssets.setInsCurrentAmountDouble(dmUserTotalAssets.getInsCurrentAmount());
        vmUserTotalAssets.setInsCurrentAmountPercent(convertPercent(dmUserTotalAssets.getInsCurrentAmount(), dmUserTotalAssets.getAmount()));

        vmUserTotalAssets.setFundAmount(dmUserTotalAssets.getFundAmount());
        vmUserTotalAssets.setFundAmountDouble(dmUserTotalAssets.getFundAmount());
        vmUserTotalAssets.setFundAmountPercent(convertPercent(dmUserTotalAssets.getFundAmount(), dmUserTotalAssets.getAmount()));

        // 体验金
        vmUserTotalAssets.setExpAmount(dmUserTotalAssets.getExperienceGoldAmount());
        vmUserTotalAssets.setExpAmountDouble(dmUserTotalAssets.getExperienceGoldAmount());
        vmUserTotalAssets.setExpAmountPercent(convertPercent(dmUserTotalAssets.getExperienceGoldAmount(), dmUserTotalAssets.getAmount()));

        // The view model's RegularIncome fields are filled from fixedCurrentAmount, not from
        // regularAmount.
        vmUserTotalAssets.setRegularIncomeAmount(dmUserTotalAssets.getFixedCurrentAmount());
        vmUserTotalAssets.setRegularIncomeDouble(dmUserTotalAssets.getFixedCurrentAmount());
        vmUserTotalAssets.setRegularIncomePercent(convertPercent(dmUserTotalAssets.getFixedCurrentAmount(), dmUserTotalAssets.getAmount()));

        // 网贷投资
        vmUserTotalAssets.setNetLoanAmount(dmUserTotalAssets.getNetLoanAmount());
        vmUserTotalAssets.setNetLoanAmountDouble(dmUserTotalAssets.getNetLoanAmount());
        vmUserTotalAssets.setNetLoanAmountPercent(convertPercent(dmUserTotalAssets.getNetLoanAmount(), dmUserTotalAssets.getAmount()));

        // 可用资金
        vmUserTotalAssets.setAvailableAmount(dmUserTotalAssets.getAvailableAmount());
        // Available funds get their amount, Double form and share of the total, like the other
        // shared categories above.
        vmUserTotalAssets.setAvailableAmountDouble(dmUserTotalAssets.getAvailableAmount());
        vmUserTotalAssets.setAvailableAmountPercent(convertPercent(dmUserTotalAssets.getAvailableAmount(), dmUserTotalAssets.getAmount()));

        // 冻结
        vmUserTotalAssets.setFrozenAmount(dmUserTotalAssets.getFrozenAmount());
        // Frozen amount is copied as given and as Double, with no share of the total.
        vmUserTotalAssets.setFrozenDouble(dmUserTotalAssets.getFrozenAmount());

        return vmUserTotalAssets;
    }

}
