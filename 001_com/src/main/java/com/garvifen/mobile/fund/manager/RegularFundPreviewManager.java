/*
 * Loads a preview of a regular fund investment plan for a fund code and amount and hands it to a
 * view-model listener as a VMregularFundPreview. The callback passes the response to the base
 * handler first. It then converts the response data only when both the listener and the response
 * are present. Failures go straight to the listener and then to the base handler.
 */
package com.garvifen.mobile.fund.manager;

import android.text.TextUtils;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.fund.datamodel.DMRfundTradePlanPreview;
import com.garvifen.mobile.fund.datamodel.DMfundTradePlanPreview;
import com.garvifen.mobile.fund.viewmodel.VMregularFundPreview;
import com.garvifen.mobile.manager.Manager;

public class RegularFundPreviewManager extends Manager {
    public void getRegularFundPreview(final ViewModelResponseListener<VMregularFundPreview> listener, String fundCode, String amount) {
        FundApiManager.getInstance().getTradePlanPreview(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel model, boolean errorDetected) {
                handleResponse((DMRfundTradePlanPreview) model, errorDetected);
            }

            public void handleResponse(DMRfundTradePlanPreview dm, boolean errorDetected) {
                super.onSuccess(dm, errorDetected);
                // A null listener or a null response ends here with no call, so the caller gets no
                // success notice in either case.
                if (listener != null && dm != null) {
                    listener.onSuccess(convertRegularFundPreview(dm.getData()), true);
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                listener.onFailure(error);
                return super.onFailure(error);
            }
        }, fundCode, amount);

    }

    private VMregularFundPreview convertRegularFundPreview(DMfundTradePlanPreview dm) {
        VMregularFundPreview vm = new VMregularFundPreview();
        // Fields are copied only when present: null objects and empty strings leave the view
        // model's defaults in place. A missing fund block still gives a view model with tips,
        // risk, bank limit and cards set where the response has them.
        if (dm != null) {
            if (!TextUtils.isEmpty(dm.getTopTips())) {
                vm.setTopTips(dm.getTopTips());
            }

            if (dm.getBeyondRisk() != null) {
                vm.setBeyondRisk(dm.getBeyondRisk());
            }

            if (dm.getIsMaxBanksNum() != null) {
                vm.setIsMaxBanksNum(dm.getIsMaxBanksNum());
            }

            if (dm.getFund() != null){
                if (!TextUtils.isEmpty(dm.getFund().getName())) {
                    vm.setName(dm.getFund().getName());
                }

                if (!TextUtils.isEmpty(dm.getFund().getCode())) {
                    vm.setCode(dm.getFund().getCode());
                }

                // Net value is the one fund field copied with no presence check.
                vm.setNetValue(dm.getFund().getNetValue());

                if (!TextUtils.isEmpty(dm.getFund().getAmount())) {
                    vm.setAmount(dm.getFund().getAmount());
                }

                if (dm.getFund().getNetValueDate() != null) {
                    // The net value date is turned into display text by
                    // Formatter.formatMonthDayMillis before it is stored.
                    vm.setNetValueDate(Formatter.formatMonthDayMillis(dm.getFund().getNetValueDate()));
                }

                if (dm.getFund().getMinAmount() != null) {
                    vm.setMinAmount(dm.getFund().getMinAmount());
                }

                if (dm.getFund().getMaxAmount() != null) {
                    vm.setMaxAmount(dm.getFund().getMaxAmount());
                }

                if (!TextUtils.isEmpty(dm.getFund().getPlanPeriod())) {
                    vm.setPlanPeriod(dm.getFund().getPlanPeriod());
                }

                if (!TextUtils.isEmpty(dm.getFund().getPlanDate())) {
                    vm.setPlanDate(dm.getFund().getPlanDate());
                }
            }

            if (dm.getCards() != null) {
                vm.setCards(dm.getCards());
            }

            // Both strategy-fund flags are copied with no check, after all the guarded fields.
            vm.setBuyStrategyFund(dm.getBuyStrategyFund());

            vm.setStrategyFund(dm.getStrategyFund());

        }
        return vm;
    }
}
