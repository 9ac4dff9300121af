/*
 * Fetches the user's balance through FundManager.getUserBalanceInfo and hands the caller a view
 * model with the available amount, balance and withdraw-frozen amount, plus each of the two
 * sub-amounts as a percentage of the balance.
 */
package com.garvifen.mobile.center.request2;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.viewmodel.VMuserBalanceInfo;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;
import com.garvifen.mobile.p2p.model.DMRuserBalanceInfo;
import com.garvifen.mobile.p2p.model.DMuserBalanceInfo;

public class BalanceManager extends Manager {

    public void loadBalanceInfo(final ViewModelResponseListener<VMuserBalanceInfo> listener) {
        AopResponseListener listener2 = new AopResponseListener() {
			
			@Override
			public void onSuccess(IDataModel response, boolean errorDetected) {
				handleSuccess((DMRuserBalanceInfo) response, errorDetected);
			}
			
			public void handleSuccess(DMRuserBalanceInfo response, boolean errorDetected) {
				super.onSuccess(response, errorDetected);
                // When the response or its data is null, the caller's listener gets neither
                // onSuccess nor onFailure.
                if(response != null && response.getData()!=null){
                    VMuserBalanceInfo vm = convertBalanceInfo(response.getData());
                    listener.onSuccess(vm, true);
                }
			}
			
			@Override
			public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel object) {
				listener.onFailure(super.onFailure(object));
				return super.onFailure(object);
			}
		};
		FundManager.getInstance().getUserBalanceInfo(listener2);
    }

    private VMuserBalanceInfo convertBalanceInfo(DMuserBalanceInfo response) {
        VMuserBalanceInfo result;
        if (response == null) {
            result = new VMuserBalanceInfo();
        } else {
            result = new VMuserBalanceInfo();
            result.setAvailableAmount(response.getAvailableAmount());
            result.setBalance(response.getBalance());
            result.setWithDrawFrozenAmount(response.getWithDrawFrozenAmount());

            // Both percentages are computed by convertPercent with the balance as the second
            // argument; a null input yields an empty view model.
            result.setAvailablePervent(convertPercent(response.getAvailableAmount(),response.getBalance()));
            result.setWithDrawFrozenPercent(convertPercent(response.getWithDrawFrozenAmount(),response.getBalance()));
        }
        return result;
    }


}
