/*
 * Fetches the fund brand list through the FundManager singleton and gives the caller a
 * VMRfundBrandList instead of the raw DMRfundBrandList. On success the response is converted and
 * the listener is told before the base callback's onSuccess runs. On failure the listener gets
 * whatever the base onFailure returns.
 */
package com.garvifen.mobile.fund.manager;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.fund.datamodel.DMRfundBrandList;
import com.garvifen.mobile.fund.viewmodel.VMRfundBrandList;
import com.garvifen.mobile.fund.viewmodel.VMfundBrand;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;

import java.util.ArrayList;
import java.util.List;

public class FundBrandManager extends Manager {

    public void loadBrandList(final ViewModelResponseListener<VMRfundBrandList> listener) {

        FundManager.getInstance().getFundBrands(new AopResponseListener<DMRfundBrandList>() {

            @Override
            public void onSuccess(DMRfundBrandList response, boolean errorDetected) {
                handleResponse(response, errorDetected);
            }

            // The listener always gets true as the second argument, whatever errorDetected was. It
            // hears before super.onSuccess runs.
            public void handleResponse(DMRfundBrandList response, boolean errorDetected) {
                listener.onSuccess(toViewModel(response), true);
                super.onSuccess(response, errorDetected);
            }

            // super.onFailure runs twice: once for the value passed to the listener and again for
            // the return value.
            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                listener.onFailure(super.onFailure(error));
                return super.onFailure(error);
            }
        });
    }

    /**
     * Copies name, code and img from each element of getData() into a new VMfundBrand, keeping
     * their order. getData() must be non-null; an empty list gives a view model with an empty
     * list.
     */
    private VMRfundBrandList toViewModel(DMRfundBrandList response) {
        VMRfundBrandList vm = new VMRfundBrandList();

        List<VMfundBrand> tempList = new ArrayList<>();
        for (int i = 0; i < response.getData().size(); i++) {
            VMfundBrand temp = new VMfundBrand();
            temp.setName(response.getData().get(i).getName());
            temp.setCode(response.getData().get(i).getCode());
            temp.setImg(response.getData().get(i).getImg());
            tempList.add(temp);
        }
        vm.setData(tempList);
        return vm;
    }
}
