/*
 * Loads the user's fund center data through the FundManager singleton and flattens the
 * DMRMyFundCenter response into one VMMyFundCenter for the caller. The response has several
 * optional sections: top notice, user assets, welfare tips, cash assets, plan detail and a
 * positions list. toViewModel copies each section only when it is present and leaves the matching
 * view-model fields unset otherwise. Each position becomes a VMMyFundCenterItem added to the view
 * model's list in response order. On success the base handling runs before the listener; on
 * failure the listener gets what the base onFailure returns.
 */
package com.garvifen.mobile.fund.manager;

import android.util.Log;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.fund.datamodel.DMMyFundCashAssets;
import com.garvifen.mobile.fund.datamodel.DMMyFundCenterListItem;
import com.garvifen.mobile.fund.datamodel.DMMyFundCenterTopNotice;
import com.garvifen.mobile.fund.datamodel.DMMyFundCenterUserAssets;
import com.garvifen.mobile.fund.datamodel.DMMyFundPlanAssets;
import com.garvifen.mobile.fund.datamodel.DMRMyFundCenter;
import com.garvifen.mobile.fund.datamodel.DMmyFundCenterWelfareTips;
import com.garvifen.mobile.fund.viewmodel.VMMyFundCenter;
import com.garvifen.mobile.fund.viewmodel.VMMyFundCenterItem;
import com.garvifen.mobile.manager.FundManager;

import java.util.List;

public class MyFundCenterManager {

    public void loadMyFundCenter(final ViewModelResponseListener<VMMyFundCenter> listener) {

        FundManager.getInstance().loadMyFundCenter(new AopResponseListener<DMRMyFundCenter>() {
            @Override
            public void onSuccess(DMRMyFundCenter response, boolean errorDetected) {
                handleResponse(response, errorDetected);
            }

            // The listener always gets true as the second argument, whatever errorDetected was.
            public void handleResponse(DMRMyFundCenter response, boolean errorDetected) {
                super.onSuccess(response, errorDetected);
                listener.onSuccess(toViewModel(response), true);
            }

            // super.onFailure is called twice: once for the listener's argument and once for the
            // return value.
            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                listener.onFailure(super.onFailure(error));
                return super.onFailure(error);
            }
        });
    }

    /**
     * response itself must be non-null; a null getData() gives an empty VMMyFundCenter.
     */
    private VMMyFundCenter toViewModel(DMRMyFundCenter response) {
        VMMyFundCenter vm = new VMMyFundCenter();
        if (response.getData() != null) {
            // Despite its name, data holds only the top notice section, which gives the banner
            // word and url.
            DMMyFundCenterTopNotice data = response.getData().getTopNotice();
            DMMyFundCenterUserAssets assets = response.getData().getUserAssets();
            DMmyFundCenterWelfareTips welfareTips = response.getData().getWelfareTips();
            List<DMMyFundCenterListItem> list = response.getData().getPositions();
            DMMyFundCashAssets cashAssets = response.getData().getCashAssets();
            DMMyFundPlanAssets planAssets = response.getData().getPlanDetail();

            if (data != null) {
                vm.setBannerWord(data.getWord());
                vm.setBannerUrl(data.getUrl());
            }

            if (assets != null) {
                vm.setTotalAsset(assets.getTotalAsset());
                vm.setDayEarning(assets.getDayEarning());
                vm.setTotalEarning(assets.getTotalEarning());
            }

            if (welfareTips != null) {
                vm.setStatus(welfareTips.getStatus());
                vm.setAmount(welfareTips.getAmount());
                vm.setUnUsedNumber(welfareTips.getUnUsedNumber());
            }

            if (cashAssets != null) {
                vm.setCashTotalAsset(cashAssets.getTotalAsset());
                vm.setCashYesterdayEarning(cashAssets.getYesterdayEarning());
            }

            // Only the plan detail's desc is kept, stored as planStatus.
            if (planAssets != null) {
                vm.setPlanStatus(planAssets.getDesc());
            }

            // Items are added to the list from vm.getPositions(), so that getter must return a
            // non-null list that can be added to. A null positions list adds nothing.
            if (list != null) {
                for (DMMyFundCenterListItem temp : list) {
                    VMMyFundCenterItem item = new VMMyFundCenterItem();
                    item.setName(temp.getName());
                    item.setCode(temp.getCode());
                    item.setAmount(temp.getAmount());
                    item.setNetValue(temp.getNetValue());
                    item.setDayEarning(temp.getDayEarning());
                    // The date goes through formatDate, which returns it unchanged.
                    item.setDate(formatDate(temp.getDate()));
                    item.setTotalEarning(temp.getTotalEarning());
                    item.setIsMoney(temp.isMoney());
                    item.setRateOf7days(temp.getRateOf7days());
                    item.setIsEstimating(temp.isEstimating());
                    item.setBuySize(temp.getBuySize());
                    item.setRedeemSize(temp.getRedeemSize());
                    item.setCategory(temp.getCategory());
                    item.setStrategyFund(temp.getStrategyFund());
                    // Logs each item's category at debug level under the tag "fund".
                    Log.d("fund", "MyFundCenterManager vm category " + temp.getCategory());
                    vm.getPositions().add(item);
                }
            }
        }

        return vm;
    }

    /**
     * Returns its argument as is; null stays null.
     */
    private String formatDate(String number) {
        return number;
    }
}
