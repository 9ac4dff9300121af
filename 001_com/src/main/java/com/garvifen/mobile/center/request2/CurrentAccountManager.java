/*
 * Loads the user's current-account assets through FundManager and turns them into a
 * VMinsCurrentAccount for the caller. It also turns seven-day interest records into chart entries.
 * getCurrentAccount lets the base AopResponseListener handle every response first, then converts
 * and forwards only responses that carry data. Failures are forwarded as the base handler returns
 * them. convertSevenDayInterests does not depend on the request and can be called on any list.
 */
package com.garvifen.mobile.center.request2;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.datamodel.DMRinsCurrentAccount;
import com.garvifen.mobile.center.datamodel.DMinsCurrentAccount;
import com.garvifen.mobile.center.datamodel.DMsevenDayInterestData;
import com.garvifen.mobile.center.viewmodel.VMinsCurrentAccount;
import com.garvifen.mobile.chart.model.ChartEntry;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;

import java.util.ArrayList;
import java.util.List;

/**
 * 活期资产Manager
 */
public class CurrentAccountManager extends Manager{


    /**
     * 获取活期资产
     */
    public void getCurrentAccount(final ViewModelResponseListener<VMinsCurrentAccount> resultListener) {
        FundManager.getInstance().getInsCurrentAccount(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel datamodel, boolean errorDetected) {
                DMRinsCurrentAccount dmRinsCurrentAccount = (DMRinsCurrentAccount) datamodel;
                super.onSuccess(dmRinsCurrentAccount, errorDetected);
                // Responses without a body or without data are not forwarded, so resultListener
                // may receive no callback for them.
                if (dmRinsCurrentAccount != null && dmRinsCurrentAccount.getData() != null) {
                    VMinsCurrentAccount vmAccm = convertAccount(dmRinsCurrentAccount.getData());
                    // errorDetected is passed on as received.
                    resultListener.onSuccess(vmAccm, errorDetected);
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel dataModel) {
                // Forwards the base handler's result rather than the raw failure model.
                resultListener.onFailure(super.onFailure(dataModel));
                return super.onFailure(dataModel);
            }
        });
    }


    /**
     * 数据的转换
     */
    private VMinsCurrentAccount convertAccount(DMinsCurrentAccount dmAccount) {
        VMinsCurrentAccount vmAccount = new VMinsCurrentAccount();

        // Each field is written twice from the same getter, once as given and once through its
        // Double setter.
        vmAccount.setTotalInvestAmount(dmAccount.getTotalInvestAmount());
        vmAccount.setTotalInvestAmountDouble(dmAccount.getTotalInvestAmount());
        vmAccount.setInterestYesterday(dmAccount.getInterestYesterday());
        vmAccount.setInterestYesterdayDouble(dmAccount.getInterestYesterday());
        vmAccount.setInterestSumTotal(dmAccount.getInterestSumTotal());
        vmAccount.setInterestSumTotalDouble(dmAccount.getInterestSumTotal());

        vmAccount.setAmountRedeemPending(dmAccount.getAmountRedeemPending());
        vmAccount.setAmountRedeemPendingDouble(dmAccount.getAmountRedeemPending());
        vmAccount.setAmountRedeemTotal(dmAccount.getAmountRedeemTotal());
        vmAccount.setAmountRedeemTotalDouble(dmAccount.getAmountRedeemTotal());
        return vmAccount;
    }

    /**
     * 将七日的实际数据转化为列表数据
     */
    public List<ChartEntry> convertSevenDayInterests(List<DMsevenDayInterestData> sevenDayInterests) {
        // A new list is returned even for null input, so callers get an empty list rather than
        // null.
        List<ChartEntry> entries = new ArrayList<ChartEntry>();
        if (sevenDayInterests != null) {
            // Entries keep the input order, and elements are not null-checked before their getters
            // are called.
            for (DMsevenDayInterestData sevenDayInterest : sevenDayInterests) {
                ChartEntry entry = new ChartEntry();
                // The label is the profit date formatted by Formatter.formatDateMinute. The value
                // is the profit amount as given.
                entry.setLabel(Formatter.formatDateMinute(sevenDayInterest.getProfitDate()));
                entry.setValue(sevenDayInterest.getProfitAmount());
                entries.add(entry);
            }
        }
        return entries;
    }

}
