/*
 * Drives a CurrentListView from three requests. Channel info fills the buy list, the redeem list
 * fills the sell list, and a can-redeem check runs before the redeem page opens. Each callback
 * runs the base listener handling first, hides the loading view, and then shows data, an empty
 * state or a dialog. The view is stored once in the constructor. The load callbacks check it for
 * null before use. checkCanRedeem calls showLoadingView on it directly, so the view must be
 * non-null there.
 */
package com.garvifen.mobile.inscurrent.manager;

import android.text.TextUtils;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.inscurrent.datamodel.DMRChannelInfo;
import com.garvifen.mobile.inscurrent.datamodel.DMRInsCurrentCanRedeem;
import com.garvifen.mobile.inscurrent.datamodel.DMRRedeem;
import com.garvifen.mobile.inscurrent.view.CurrentListView;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;

public class InsCurrentRedeemManager extends Manager {

    /**
     * Set only in the constructor. It may be null, which the load callbacks tolerate.
     */
    private CurrentListView view;

    public InsCurrentRedeemManager(CurrentListView view) {
        this.view = view;
    }

    /**
     * This method does not show the loading view itself. Success shows buy data, and failure shows
     * the no-data state; both hide loading first.
     */
    public void loadChannelInfo() {
        FundManager.getInstance().getInsChannelInfo(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel model, boolean errorDetected) {
                handleChannelInfo((DMRChannelInfo) model, errorDetected);
            }

            public void handleChannelInfo(DMRChannelInfo dataModel, boolean errorDetected) {
                super.onSuccess(dataModel, errorDetected);
                if (view != null) {
                    view.hideLoadingView();
                    // getData is passed on as-is. Checking its contents is left to the view.
                    view.showBuyData(dataModel.getData());
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                if (view != null) {
                    view.hideLoadingView();
                    view.showNoData();
                }
                return super.onFailure(errorModel);
            }
        });
    }

    /**
     * Mirrors loadChannelInfo, but fills the sell side from the redeem list.
     */
    public void loadRedeemInfo() {

        FundManager.getInstance().getInsRedeemList(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel model, boolean errorDetected) {
                handleRedeemInfo((DMRRedeem) model, errorDetected);
            }

            public void handleRedeemInfo(DMRRedeem dataModel, boolean errorDetected) {
                super.onSuccess(dataModel, errorDetected);
                if (view != null) {
                    view.hideLoadingView();
                    view.showSellData(dataModel.getData());
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                if (view != null) {
                    view.hideLoadingView();
                    view.showNoData();
                }
                return super.onFailure(errorModel);
            }
        });
    }

    public void checkCanRedeem(final String productId) {
        // This is dereferenced without a null check, unlike the callbacks.
        view.showLoadingView();
        InsCurrentDataManager manager = new InsCurrentDataManager();
        // A fresh InsCurrentDataManager is used only for its pass-through, which delivers the raw
        // DMRInsCurrentCanRedeem to this listener.
        manager.getInsCurrentCanRedeem(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel model, boolean errorDetected) {
                handleCanRedeem((DMRInsCurrentCanRedeem) model, errorDetected);
            }

            public void handleCanRedeem(DMRInsCurrentCanRedeem dataModel, boolean errorDetected) {
                super.onSuccess(dataModel, errorDetected);
                if (view != null) {
                    view.hideLoadingView();
                }
                // Loading is hidden before this check. A response without data therefore clears
                // the indicator and shows nothing else.
                if (dataModel == null || dataModel.getData() == null) {
                    return;
                }
                String status = dataModel.getData().getStatusType();
                String tip = dataModel.getData().getTip();
                // Only the exact string SUCCESS opens the redeem page. Any other status, including
                // null, shows the tip only when it is non-empty. For example, a null status with
                // an empty tip leaves the screen unchanged.
                if (!"SUCCESS".equals(status)) {
                    if (!TextUtils.isEmpty(tip)) {
                        view.showSingleDialog(tip);
                    }
                } else {
                    // productId comes from the enclosing call and is captured as final.
                    view.gotoRedeemPage(productId);
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                if (view != null) {
                    view.hideLoadingView();
                }
                // On failure, the loading indicator is cleared and the base result is returned. No
                // dialog or empty state is shown.
                return super.onFailure(errorModel);
            }

        }, productId);
    }
}
