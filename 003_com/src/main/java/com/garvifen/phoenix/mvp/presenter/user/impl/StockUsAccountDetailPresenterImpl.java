/*
 * Implements the account detail contract with a getData that does nothing and holds no view.
 */
package com.garvifen.phoenix.mvp.presenter.user.impl;

import com.garvifen.phoenix.mvp.presenter.user.IStockUsAccountDetailPresenter;

public class StockUsAccountDetailPresenterImpl implements IStockUsAccountDetailPresenter {

    @Override
    public void getData() {
    }

}
