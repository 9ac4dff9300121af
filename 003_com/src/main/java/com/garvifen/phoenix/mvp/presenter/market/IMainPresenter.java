/*
 * Presenter contract for a RefreshView, with account status as its only operation.
 */
package com.garvifen.phoenix.mvp.presenter.market;

import com.garvifen.phoenix.mvp.presenter.MVPPresenter;
import com.garvifen.phoenix.mvp.view.stock.RefreshView;

public interface IMainPresenter extends MVPPresenter<RefreshView> {
    /**
     * 获取账户状态
     */
    void getAccountStatus();
}
