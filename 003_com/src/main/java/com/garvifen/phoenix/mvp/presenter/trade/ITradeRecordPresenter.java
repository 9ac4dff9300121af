/*
 * Presenter contract for a deal list view, loading its first page and further pages.
 */
package com.garvifen.phoenix.mvp.presenter.trade;

import com.garvifen.phoenix.mvp.presenter.MVPPresenter;
import com.garvifen.phoenix.mvp.view.account.DealListView;

public interface ITradeRecordPresenter extends MVPPresenter<DealListView> {

    void getList();

    void loadList();
}
