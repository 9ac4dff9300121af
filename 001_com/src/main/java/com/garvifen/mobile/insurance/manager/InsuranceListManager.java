/*
 * Fetches one page of the insurance product list and turns it into view items for a listener.
 * loadInsuranceList builds an RPInsuranceList from the paging parameters and sends it through the
 * FundManager singleton. On success the response is cast to DMRInsuranceList, converted item by
 * item by convertInsuranceItem, and handed to the listener before the base AopResponseListener
 * handling runs. Status strings are mapped to display text and a background drawable through the
 * three STATUS constants, using the Manager's mContext for string resources.
 */
package com.garvifen.mobile.insurance.manager;

import android.content.Context;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.insurance.datamodel.DMInsuranceListItem;
import com.garvifen.mobile.insurance.datamodel.DMRInsuranceList;
import com.garvifen.mobile.insurance.request.RPInsuranceList;
import com.garvifen.mobile.insurance.viewmodel.VMInsuranceListItem;
import com.garvifen.mobile.insurance.viewmodel.VMRInsuranceList;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;

import java.util.ArrayList;

public class InsuranceListManager extends Manager {

    /**
     * Codes compared with each item's getStatus(). Every comparison is written as
     * constant.equals(status), so a null status matches none of them and never throws.
     */
    public static final String STATUS_ON_SALE = "0";
    public static final String STATUS_SOLD_OUT = "1";
    public static final String STATUS_STOPPED = "2";


    public void loadInsuranceList(final Context context, final ViewModelResponseListener<VMRInsuranceList> listener,
                                  final PagingParams paging) {

        RPInsuranceList requestModel = new RPInsuranceList(context, paging);

        FundManager.getInstance().sendRequest(requestModel, new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel t, boolean errorDetected) {
                // The cast expects this request to yield a DMRInsuranceList; any other IDataModel
                // would throw ClassCastException here.
                handleSuccess((DMRInsuranceList) t, errorDetected);
            }

            public void handleSuccess(DMRInsuranceList rInsuranceList, boolean errorDetected) {
                // The listener gets the converted list with true as its flag whatever
                // errorDetected holds. The real flag reaches only super.onSuccess, which runs
                // after the listener returns.
                listener.onSuccess(convertInsuranceList(rInsuranceList), true);
                super.onSuccess(rInsuranceList, errorDetected);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                // super.onFailure runs twice: once to build the model given to the listener, and
                // again after the listener to produce this method's return value.
                listener.onFailure(super.onFailure(errorModel));
                return super.onFailure(errorModel);
            }
        });
    }

    private VMRInsuranceList convertInsuranceList(DMRInsuranceList list) {
        VMRInsuranceList vmList = new VMRInsuranceList();
        ArrayList<VMInsuranceListItem> viewItems = new ArrayList<VMInsuranceListItem>();
        vmList.setItems(viewItems);
        // With no data the result still carries an empty item list, but setTotalSize is skipped,
        // so the total keeps the view model's default.
        if (list.getData() == null) {
            return vmList;
        }
        // When data is present, getResults() must be non-null, since the loop has no guard for it.
        for (DMInsuranceListItem dmItem : list.getData().getResults()) {
            viewItems.add(convertInsuranceItem(dmItem));
        }

        vmList.setTotalSize(list.getData().getTotalSize());
        return vmList;
    }

    private VMInsuranceListItem convertInsuranceItem(DMInsuranceListItem item) {
        VMInsuranceListItem viewItem = new VMInsuranceListItem();
        viewItem.setId(item.getId());
        viewItem.setInsName(item.getInsName());
        viewItem.setInsHistoryROI(item.getInsHistoryROI());
        viewItem.setInsHoldPeriod(extractHoldPeriod(item));
        viewItem.setInsProductUnit(formatProductUnit(item));
        viewItem.setSoldOutStatus(item.getSoldOutStatus());
        viewItem.setStatusTxt(mapStatusText(item.getStatus()));
        viewItem.setBackgroundResId(mapBackgroundResId(item.getStatus()));
        viewItem.setNoFeeLabel(formatNoFeeLabel(item.getInsHoldPeriod()));
        viewItem.setIzSoldOut(isSoldOut(item.getStatus()));
        //历史销量
        viewItem.setHistoryAmountTotal(Formatter.getIntegerFormatNoGroup().format(item.getHistoryAmountTotal()));
        return viewItem;
    }

    private boolean isSoldOut(String status) {
        return STATUS_ON_SALE.equals(status);
    }


    private String extractHoldPeriod(DMInsuranceListItem item) {
        return item.getInsHoldPeriod();
    }

    private String formatProductUnit(DMInsuranceListItem item) {
        return Formatter.formatIntegerString(item.getInsProductUnit());
    }


    /**
     * Unknown or null statuses fall back to the same text as STATUS_ON_SALE. For example, "1"
     * gives the sold_out string and "7" gives the insurance_frag_buy_now string.
     */
    private String mapStatusText(String status) {
        if (STATUS_ON_SALE.equals(status)) {
            return mContext.getString(R.string.insurance_frag_buy_now);
        } else if (STATUS_SOLD_OUT.equals(status)) {
            return mContext.getString(R.string.sold_out);
        } else if (STATUS_STOPPED.equals(status)) {
            return mContext.getString(R.string.insurance_tingshou);
        }
        return mContext.getString(R.string.insurance_frag_buy_now);
    }

    /**
     * Only STATUS_ON_SALE gets the first drawable; sold-out, stopped, unknown and null statuses
     * all share the second one.
     */
    private int mapBackgroundResId(String status) {
        if (STATUS_ON_SALE.equals(status)) {
            return R.drawable.loan_item_new_reshouzhong;
        }
        return R.drawable.loan_item_new_other;
    }

    private String formatNoFeeLabel(String month) {
        // Integer.parseInt drops leading zeros, so month "03" gives 3 followed by the after-month
        // string. A null, empty or non-numeric month throws NumberFormatException, which stops the
        // whole list conversion inside onSuccess.
        return Integer.parseInt(month) + mContext.getString(R.string.insurace_frag_after_month);
    }


}
