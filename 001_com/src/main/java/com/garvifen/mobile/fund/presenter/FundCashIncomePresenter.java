/*
 * Loads one page of daily cash-income records from the H5 FundApi service and shows them in the
 * cash-income view, either replacing or extending the current list depending on the append flag.
 */
package com.garvifen.mobile.fund.presenter;

import com.garvifen.framework.business.NetSubscriber;
import com.garvifen.framework.lib.network.ServiceFactory;
import com.garvifen.mobile.fund.FundApi;
import com.garvifen.mobile.fund.contract.CashIncomeContract;
import com.garvifen.mobile.fund.datamodel.DMFundCashIncomeItem;
import com.garvifen.mobile.util.ApiDomain;

import java.util.List;

public class FundCashIncomePresenter extends CashIncomeContract.CashIncomePresenter {

    private FundApi fundService;

    public FundCashIncomePresenter() {
        fundService = ServiceFactory.createService(ApiDomain.H5, FundApi.class);
    }

    @Override
    public void loadIncomeList(boolean showLoading, final boolean append, int page, int pageSize) {
        // The service takes pageSize before page, the reverse of this method's parameter order.
        subscribe(fundService.getCashDayIncoming(pageSize, page), new NetSubscriber<List<DMFundCashIncomeItem>>(getView(), showLoading) {

            @Override
            public void onNext(List<DMFundCashIncomeItem> list) {
                handleIncomeList(list);
            }

            public void handleIncomeList(List<DMFundCashIncomeItem> list) {
                if (getView() != null) {
                    // An empty page calls showEmpty rather than appendIncomeList, even when
                    // appending.
                    if (list.size() <= 0) {
                        getView().showEmpty();
                    } else if (append) {
                        getView().appendIncomeList(list);
                    } else {
                        getView().showIncomeList(list);
                    }
                }
            }
        });
    }

}
