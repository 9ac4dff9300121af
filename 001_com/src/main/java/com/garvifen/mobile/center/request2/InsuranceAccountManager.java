/*
 * Requests the user's interest-bearing insurance account from FundManager and delivers a
 * VMInsuranceAccount to the caller. The listener first passes each response to the base
 * AopResponseListener, then converts the data with convertAccount when it is present. On failure,
 * the model from the base handler is forwarded.
 */
package com.garvifen.mobile.center.request2;

import android.content.Context;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.datamodel.DMInsuranceAccount;
import com.garvifen.mobile.center.datamodel.DMRInsuranceAccount;
import com.garvifen.mobile.center.viewmodel.VMInsuranceAccount;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;

public class InsuranceAccountManager extends Manager {
    /**
     * 获取保险有息资产
     */
    public void getInsuranceAccount(Context context, final ViewModelResponseListener<VMInsuranceAccount> resultListener) {
        FundManager.getInstance().getInsuranceAccount(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel datamodel, boolean errorDetected) {
                DMRInsuranceAccount dmRInsAccount = (DMRInsuranceAccount)datamodel;
                super.onSuccess(dmRInsAccount, errorDetected);
                // Only the data is checked for null here. When it is null, resultListener is not
                // called.
                if (dmRInsAccount.getData() != null){
                    VMInsuranceAccount vmAccm = convertAccount(dmRInsAccount.getData());
                    resultListener.onSuccess(vmAccm, errorDetected);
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
     * Copies four fields one to one, with no Double or percentage fields. The seven-day interest
     * list goes to the view model as the getter returns it, without conversion to chart entries.
     */
    private VMInsuranceAccount convertAccount(DMInsuranceAccount dmInsuranceAccount) {
        VMInsuranceAccount vmuAccm = new VMInsuranceAccount();
        vmuAccm.setInterestSumTotal(dmInsuranceAccount.getInterestSumTotal());
        vmuAccm.setInterestYesterday(dmInsuranceAccount.getInterestYesterday());
        vmuAccm.setSevenDayInterestDatas(dmInsuranceAccount.getSevenDayInterestDatas());
        vmuAccm.setTotalInvestAmount(dmInsuranceAccount.getTotalInvestAmount());
        return vmuAccm;
    }
}
