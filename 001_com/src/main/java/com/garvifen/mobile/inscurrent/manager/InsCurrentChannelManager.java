/*
 * Fetches the current-product channel through FundManager and turns the returned data model into a
 * VMInscurrentChannel for the caller's listener. The anonymous AopResponseListener casts the
 * response, runs the base listener's success handling, and then hands on the converted view model.
 * On failure, the result of the base onFailure goes to the view listener and is also returned. The
 * raw status string is mapped through the ProductStatus enum before it reaches the view model.
 */
package com.garvifen.mobile.inscurrent.manager;

import android.content.Context;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.inscurrent.enums.ProductStatus;
import com.garvifen.mobile.inscurrent.datamodel.DMInscurrentData;
import com.garvifen.mobile.inscurrent.datamodel.DMRInscurrentChannel;
import com.garvifen.mobile.inscurrent.viewmodel.VMInscurrentChannel;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;

public class InsCurrentChannelManager extends Manager {

    public void loadChannels(final Context context, final ViewModelResponseListener<VMInscurrentChannel> viewListener) {
        FundManager.getInstance().getCurrentChannel(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel model, boolean errorDetected) {
                handleChannel((DMRInscurrentChannel) model, errorDetected);
            }

            public void handleChannel(DMRInscurrentChannel dataModel, boolean errorDetected) {
                // Base success handling runs before conversion. The view listener is always passed
                // true, whatever errorDetected was.
                super.onSuccess(dataModel, errorDetected);
                viewListener.onSuccess(toChannelViewModel(dataModel), true);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                // The caller receives whatever the base onFailure produced, not the raw
                // errorModel.
                viewListener.onFailure(super.onFailure(errorModel));
                return super.onFailure(errorModel);
            }
        });
    }

    private VMInscurrentChannel toChannelViewModel(DMRInscurrentChannel model) {
        VMInscurrentChannel vm = new VMInscurrentChannel();
        // The response must carry data. If getData returns null, the first setter below throws
        // NullPointerException.
        DMInscurrentData data = model.getData();

        vm.setId(data.getId());
        vm.setName(data.getName());
        vm.setDesc(data.getDesc());
        vm.setRate(data.getRate());
        vm.setMinBuyAmount(data.getMinBuyAmount());
        vm.setMaxBuyAmount(data.getMaxBuyAmount());
        vm.setStepBuyAmount(data.getStepBuyAmount());
        vm.setIsInvestCurrent(data.isInvestCurrent());
        vm.setTips(data.getTips());
        vm.setDayIncomeTips(data.getDayIncomeTips());
        // 状态
        vm.setStatus(mapStatus(data));
        return vm;
    }

    private String mapStatus(DMInscurrentData data) {
        // Enum.valueOf needs an exact constant name. A name with different case or an unknown name
        // throws IllegalArgumentException, and null throws NullPointerException.
        return ProductStatus.valueOf(data.getStatus()).getKey();
    }

}
