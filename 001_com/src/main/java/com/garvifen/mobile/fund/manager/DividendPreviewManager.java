/*
 * Asks the fund manager for a preview of changing a fund's dividend method and hands the result to
 * a view-model listener. On success the callback converts the data model into a
 * VMRpreviewDividend, passes it to the listener, then lets the base response handler see it. On
 * failure the error goes through the base failure handler before it reaches the listener.
 */
package com.garvifen.mobile.fund.manager;

import android.text.TextUtils;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.fund.datamodel.DMRpreviewModifyDividend;
import com.garvifen.mobile.fund.viewmodel.VMRpreviewDividend;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;

public class DividendPreviewManager extends Manager {

    /**
     * 获取股息方式预览
     *
     * @param dividendMethond
     * @param listener
     */
    public void getDividendPreview(String dividendMethond, final ViewModelResponseListener<VMRpreviewDividend> listener) {
        FundManager.getInstance().previewModifyDividend(dividendMethond, new AopResponseListener() {

            @Override
            public void onSuccess(IDataModel model, boolean errorDetected) {
                handleResponse((DMRpreviewModifyDividend) model, errorDetected);
            }

            // The listener is notified before the base handler runs, and always with true as its
            // second argument, whatever errorDetected was.
            public void handleResponse(DMRpreviewModifyDividend dm, boolean errorDetected) {
                listener.onSuccess(convertDividendPreview(dm), true);
                super.onSuccess(dm, errorDetected);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                listener.onFailure(super.onFailure(error));
                return super.onFailure(error);
            }
        });
    }

    /**
     * Copies code, name, dividend method and its display name from the response data. Top tips are
     * copied only when non-empty, so an empty value leaves the view model's own default in place.
     */
    private VMRpreviewDividend convertDividendPreview(DMRpreviewModifyDividend dm) {
        VMRpreviewDividend vm = new VMRpreviewDividend();
        if (!TextUtils.isEmpty(dm.toString())) {
            if (!TextUtils.isEmpty(dm.getData().getTopTips())) {
                vm.setTopTips(dm.getData().getTopTips());
            }
            vm.setCode(dm.getData().getCode());
            vm.setName(dm.getData().getName());
            vm.setDividendMethod(dm.getData().getDividendMethod());
            vm.setDividendMethodName(dm.getData().getDividendMethodName());

        }
        return vm;
    }
}
