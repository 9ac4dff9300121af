/*
 * Pairs the view that shows daily cash income with the abstract presenter that loads it by page.
 * The view can replace the list, append to it or show an empty state, and the presenter's load
 * call takes flags for showing loading and appending.
 */
package com.garvifen.mobile.fund.contract;

import com.garvifen.framework.mvp.AppView;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.mobile.fund.datamodel.DMFundCashIncomeItem;

import java.util.List;

public interface CashIncomeContract {

    interface CashIncomeView extends AppView {

        void showIncomeList(List<DMFundCashIncomeItem> list);

        void appendIncomeList(List<DMFundCashIncomeItem> list);

        void showEmpty();
    }

    abstract class CashIncomePresenter extends BasePresenter2<CashIncomeView> {
        public abstract void loadIncomeList(boolean showLoading, boolean append, int page, int pageSize);
    }
}
