/*
 * Fetches a fund list through the FundManager singleton and hands the caller a view-model copy of
 * it. On success each DMRfundList item is copied field by field into a VMFundinfo inside a new
 * VMRfundList. On failure the caller receives the error as processed by the base listener.
 */
package com.garvifen.mobile.fund.manager;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.fund.datamodel.DMRfundList;
import com.garvifen.mobile.fund.viewmodel.VMFundinfo;
import com.garvifen.mobile.fund.viewmodel.VMRfundList;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;

import java.util.ArrayList;
import java.util.List;

public class FundListViewModelManager extends Manager {
    public FundListViewModelManager() {
    }

    /**
     * Passes category, sort key and direction straight to FundManager. On success the caller is
     * notified before super.onSuccess, and its second argument is errorDetected as received.
     */
    public void requestFundList(final ViewModelResponseListener<VMRfundList> vmRfundListViewModelResponseListener,
                                String categoryType, String sortBy, boolean isDesc) {
        FundManager.getInstance().getFundList(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel result, boolean errorDetected) {
                handleResponse((DMRfundList) result, errorDetected);
            }

            public void handleResponse(DMRfundList result, boolean errorDetected) {
                vmRfundListViewModelResponseListener.onSuccess(convertToViewModel(result), errorDetected);
                super.onSuccess(result, errorDetected);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel result) {
                // The caller gets the value returned by the base onFailure, not the raw failure
                // result.
                vmRfundListViewModelResponseListener.onFailure(super.onFailure(result));
                return super.onFailure(result);
            }
        }, categoryType, sortBy, isDesc);
    }

    /**
     * Creates one VMFundinfo per source item, in source order. Each copies code, name, money flag,
     * net value, the daily, monthly, six-month, yearly and total increases, earnings per 10000 and
     * seven-day rate. An empty source list yields an empty view-model list.
     */
    private VMRfundList convertToViewModel(DMRfundList data) {
        VMRfundList vmRfundList = new VMRfundList();
        List<VMFundinfo> data1 = new ArrayList<>();
        for (int i = 0; i < data.getData().size(); i++) {
            VMFundinfo vmFundinfo = new VMFundinfo();
            vmFundinfo.setCode(data.getData().get(i).getCode());
            vmFundinfo.setName(data.getData().get(i).getName());
            vmFundinfo.setIsMoney(data.getData().get(i).isMoney());
            vmFundinfo.setNetValue(data.getData().get(i).getNetValue());
            vmFundinfo.setDailyIncrease(data.getData().get(i).getDailyIncrease());
            vmFundinfo.setMonthlyIncrease(data.getData().get(i).getMonthlyIncrease());
            vmFundinfo.setSixMonthsIncrease(data.getData().get(i).getSixMonthsIncrease());
            vmFundinfo.setYearlyIncrease(data.getData().get(i).getYearlyIncrease());
            vmFundinfo.setTotalIncrease(data.getData().get(i).getTotalIncrease());
            vmFundinfo.setEarningPer10000(data.getData().get(i).getEarningPer10000());
            vmFundinfo.setRateOf7days(data.getData().get(i).getRateOf7days());
            data1.add(vmFundinfo);
        }
        vmRfundList.setData(data1);
        return vmRfundList;
    }


}
