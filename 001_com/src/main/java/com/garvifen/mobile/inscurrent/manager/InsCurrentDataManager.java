/*
 * Loads the user's current-account data from FundManager: summary info, earnings pages and
 * transfer pages. Each is mapped into a view model for a ViewModelResponseListener. Each load
 * method wraps the caller's listener in an anonymous AopResponseListener, which casts the response
 * to the expected data model, runs the base success handling, converts it, and then calls the
 * caller with true. On failure, the base onFailure result is passed through.
 * getInsCurrentCanRedeem is a plain pass-through whose listener receives the raw data model, with
 * no conversion. The class declares no fields.
 */
package com.garvifen.mobile.inscurrent.manager;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.inscurrent.datamodel.DMInscurrentEarningItem;
import com.garvifen.mobile.inscurrent.datamodel.DMInscurrentTrasferItem;
import com.garvifen.mobile.inscurrent.datamodel.DMRInsCurrentCanRedeem;
import com.garvifen.mobile.inscurrent.datamodel.DMRInsCurrentInfo;
import com.garvifen.mobile.inscurrent.datamodel.DMRInscurrentEarning;
import com.garvifen.mobile.inscurrent.datamodel.DMRInscurrentTransfer;
import com.garvifen.mobile.inscurrent.viewmodel.VMInscurrentEarningItem;
import com.garvifen.mobile.inscurrent.viewmodel.VMInscurrentTrasferItem;
import com.garvifen.mobile.inscurrent.viewmodel.VMRInsCurrentInfo;
import com.garvifen.mobile.inscurrent.viewmodel.VMRInscurrentEarning;
import com.garvifen.mobile.inscurrent.viewmodel.VMRInscurrentTransfer;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;

import java.util.Date;

public class InsCurrentDataManager extends Manager {

    /**
     * The listener is handed straight to FundManager, so it gets the unconverted
     * DMRInsCurrentCanRedeem.
     */
    public void getInsCurrentCanRedeem(AopResponseListener<DMRInsCurrentCanRedeem> listener, String productId) {
        FundManager.getInstance().getInsCurrentCanRedeem(listener, productId);
    }

    public void loadCurrentInfo(final ViewModelResponseListener<VMRInsCurrentInfo> listener) {
        FundManager.getInstance().getInsCurrentInfo(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel model, boolean errorDetected) {
                handleInfo((DMRInsCurrentInfo) model, errorDetected);
            }

            public void handleInfo(DMRInsCurrentInfo dataModel, boolean errorDetected) {
                // Base handling comes first. The listener then always receives true, even when
                // errorDetected was set.
                super.onSuccess(dataModel, errorDetected);
                listener.onSuccess(toCurrentInfoViewModel(dataModel), true);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                listener.onFailure(super.onFailure(errorModel));
                return super.onFailure(errorModel);
            }
        });
    }

    /**
     * Unlike the earnings and transfer converters, this one does not check for null data. A
     * response without data throws at the first getter chain.
     */
    private VMRInsCurrentInfo toCurrentInfoViewModel(DMRInsCurrentInfo dataModel) {
        VMRInsCurrentInfo vm = new VMRInsCurrentInfo();
        vm.setYesterdayInterest(dataModel.getData().getYesterdayInterest());
        vm.setTotalInterest(dataModel.getData().getTotalInterest());
        vm.setTotalAsset(dataModel.getData().getTotalAsset());
        // The banner is optional. When it is absent, the banner link and tip keep the view model's
        // default values.
        if (dataModel.getData().getBanner() != null) {
            vm.setBannerLink(dataModel.getData().getBanner().getLink());
            vm.setBannerTip(dataModel.getData().getBanner().getTip());
        }
        vm.setInvestCurrent(dataModel.getData().isInvestCurrent());
        vm.setTips(dataModel.getData().getTips());
        vm.setProductId(dataModel.getData().getProductId());
        return vm;
    }

    /**
     * pagingParams is forwarded unchanged. Page size and position are decided by the caller.
     */
    public void loadEarnings(final ViewModelResponseListener<VMRInscurrentEarning> listener, PagingParams pagingParams) {
        FundManager.getInstance().getCurrentEarnings(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel model, boolean errorDetected) {
                handleEarning((DMRInscurrentEarning) model, errorDetected);
            }

            public void handleEarning(DMRInscurrentEarning dataModel, boolean errorDetected) {
                // Same order as loadCurrentInfo: base success handling, then the caller with true.
                super.onSuccess(dataModel, errorDetected);
                listener.onSuccess(toEarningViewModel(dataModel), true);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                listener.onFailure(super.onFailure(errorModel));
                return super.onFailure(errorModel);
            }
        }, pagingParams);
    }

    private VMRInscurrentEarning toEarningViewModel(DMRInscurrentEarning dataModel) {
        VMRInscurrentEarning vm = new VMRInscurrentEarning();
        // A null response or null data yields an empty view model instead of an exception, so the
        // listener still gets an object.
        if (dataModel == null || dataModel.getData() == null) {
            return vm;
        }
        // totalSize is copied from the response, not counted from results. It can therefore differ
        // from the number of items added below.
        vm.setTotalSize(dataModel.getData().getTotalSize());
        // results must be non-null when data is present. Each server item becomes one view item,
        // appended in the order received.
        for (DMInscurrentEarningItem item : dataModel.getData().getResults()) {
            VMInscurrentEarningItem vitem = new VMInscurrentEarningItem();
            vitem.setDealTime(item.getDealTime());
            vitem.setHoldAmount(item.getHoldAmount());
            vitem.setName(item.getName());
            vitem.setInterest(item.getInterest());
            vm.getItems().add(vitem);
        }
        return vm;
    }

    /**
     * transferType and pagingParams are both forwarded unchanged to FundManager.
     */
    public void loadTransfers(final ViewModelResponseListener<VMRInscurrentTransfer> listener, String transferType, PagingParams pagingParams) {
        FundManager.getInstance().getCurrentAccountList(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel model, boolean errorDetected) {
                handleTransfer((DMRInscurrentTransfer) model, errorDetected);
            }

            public void handleTransfer(DMRInscurrentTransfer dataModel, boolean errorDetected) {
                super.onSuccess(dataModel, errorDetected);
                listener.onSuccess(toTransferViewModel(dataModel), true);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                listener.onFailure(super.onFailure(errorModel));
                return super.onFailure(errorModel);
            }
        }, transferType, pagingParams);
    }

    /**
     * Follows the same guard and copy pattern as toEarningViewModel, but also formats each deal
     * time.
     */
    private VMRInscurrentTransfer toTransferViewModel(DMRInscurrentTransfer dataModel) {
        VMRInscurrentTransfer vm = new VMRInscurrentTransfer();
        if (dataModel == null || dataModel.getData() == null) {
            return vm;
        }
        vm.setTotalSize(dataModel.getData().getTotalSize());
        for (DMInscurrentTrasferItem item : dataModel.getData().getResults()) {
            VMInscurrentTrasferItem vitem = new VMInscurrentTrasferItem();
            vitem.setName(item.getName());
            // new Date(long) reads the value as milliseconds since the epoch. A null deal time
            // becomes an empty string instead of reaching the formatter.
            if (item.getDealTime() != null) {
                vitem.setDealTime(Formatter.formatYmdDate(new Date(item.getDealTime())));
            } else {
                vitem.setDealTime("");
            }

            vitem.setDealAmount(item.getDealAmount());
            vitem.setCardNoAbbr(item.getCardNoAbbr());
            vitem.setStatus(toStatus(item.getStatus()));
            vitem.setStatusLabel(item.getStatusLabel());

            vm.getItems().add(vitem);
        }
        return vm;
    }

    /**
     * This is an identity mapping: the server status string is stored unchanged.
     */
    private String toStatus(String status) {
        return status;
    }
}
