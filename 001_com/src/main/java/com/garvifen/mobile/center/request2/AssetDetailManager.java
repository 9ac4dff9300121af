/*
 * Fetches the user's asset detail through FundManager and hands a view model to the caller.
 * getAssetDetail registers an AopResponseListener. On success the response goes to the listener's
 * base handling first, then its data is converted by convertDetail and sent to resultListener. On
 * failure, the model returned by the base handler is forwarded. convertDetail copies each amount
 * twice, once as given and once through a Double setter, and adds percentages from the inherited
 * convertPercent.
 */
package com.garvifen.mobile.center.request2;

import android.content.Context;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.datamodel.DMRUserAssetDetail;
import com.garvifen.mobile.center.datamodel.DMUserAssetDetail;
import com.garvifen.mobile.center.viewmodel.VMRUserAssetDetail;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;

public class AssetDetailManager extends Manager {

    private static final String TAG = "UserAssetDetailManager";

    /**
     * 获取用户资产详情
     */
    public void getAssetDetail(Context context, final ViewModelResponseListener<VMRUserAssetDetail> resultListener) {
        // Nothing is returned here; results reach resultListener only through the callback below.
        FundManager.getInstance(context).loadAssetDetail(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel datamodel, boolean errorDetected) {
                DMRUserAssetDetail dmAssetDetail = (DMRUserAssetDetail) datamodel;
                // super.onSuccess runs before the null checks, so the base listener sees every
                // response, including one whose data is null.
                super.onSuccess(dmAssetDetail, errorDetected);
                // When the response or its data is null, resultListener gets no call at all, so a
                // caller waiting on success will not be notified for such a response.
                if (dmAssetDetail != null && dmAssetDetail.getData() != null) {
                    VMRUserAssetDetail vmUserAssetDetail = convertDetail(dmAssetDetail.getData());
                    resultListener.onSuccess(vmUserAssetDetail, errorDetected);
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel dataModel) {
                // resultListener receives the model returned by the base onFailure, not the raw
                // model passed in.
                resultListener.onFailure(super.onFailure(dataModel));
                return super.onFailure(dataModel);
            }
        });
    }

    /**
     * 将从网络获取的资产详情转换成VM
     */
    private VMRUserAssetDetail convertDetail(DMUserAssetDetail dmAssetDetail) {
        VMRUserAssetDetail vmUserAssetDetail = new VMRUserAssetDetail();
        vmUserAssetDetail.setRegularAmount(dmAssetDetail.getRegularAmount());
        vmUserAssetDetail.setFrozenAmount(dmAssetDetail.getFrozenAmount());
        vmUserAssetDetail.setPaidInterest(dmAssetDetail.getPaidInterest());
        vmUserAssetDetail.setProfitList(dmAssetDetail.getProfitList());
        vmUserAssetDetail.setProfitYear(dmAssetDetail.getProfitYear());
        vmUserAssetDetail.setRegularInterest(dmAssetDetail.getRegularInterest());
        vmUserAssetDetail.setUnRepayAmount(dmAssetDetail.getUnRepayAmount());
        vmUserAssetDetail.setUnRepayInterest(dmAssetDetail.getUnRepayInterest());
        vmUserAssetDetail.setCurrentMonth(dmAssetDetail.getCurrentMonth());

        // Each amount is set again through its Double setter, so both setters of a field receive
        // the same source value.
        vmUserAssetDetail.setFrozenAmountDouble(dmAssetDetail.getFrozenAmount());
        vmUserAssetDetail.setRegularAmountDouble(dmAssetDetail.getRegularAmount());
        vmUserAssetDetail.setPaidInterestDouble(dmAssetDetail.getPaidInterest());
        vmUserAssetDetail.setRegularInterestDouble(dmAssetDetail.getRegularInterest());
        vmUserAssetDetail.setUnRepayAmountDouble(dmAssetDetail.getUnRepayAmount());
        vmUserAssetDetail.setUnRepayInterestDouble(dmAssetDetail.getUnRepayInterest());

        // convertPercent takes the part first and the base second. Unrepaid amount, unrepaid
        // interest, frozen amount and balance are all measured against regularAmount.
        vmUserAssetDetail.setUnRepayAmountPercent(convertPercent(dmAssetDetail.getUnRepayAmount(), dmAssetDetail.getRegularAmount()));
        vmUserAssetDetail.setUnRepayInterestPercent(convertPercent(dmAssetDetail.getUnRepayInterest(), dmAssetDetail.getRegularAmount()));

        vmUserAssetDetail.setFrozenAmountPercent(convertPercent(dmAssetDetail.getFrozenAmount(), dmAssetDetail.getRegularAmount()));
        // Interest shares use regularInterest as the base instead. This is why unrepaid interest
        // has two percentages: UnRepayInterestPercent against regularAmount and
        // UnRepayInterestPercent2 against regularInterest.
        vmUserAssetDetail.setPaidInterestPercent(convertPercent(dmAssetDetail.getPaidInterest(), dmAssetDetail.getRegularInterest()));
        vmUserAssetDetail.setUnRepayInterestPercent2(convertPercent(dmAssetDetail.getUnRepayInterest(), dmAssetDetail.getRegularInterest()));

        // balancePercent；// 总可用金额 balance占比
        vmUserAssetDetail.setBalance(dmAssetDetail.getBalance());
        vmUserAssetDetail.setBalanceDouble(dmAssetDetail.getBalance());
        vmUserAssetDetail.setBalancePercent(convertPercent(dmAssetDetail.getBalance(), dmAssetDetail.getRegularAmount()));


        return vmUserAssetDetail;
    }
}
