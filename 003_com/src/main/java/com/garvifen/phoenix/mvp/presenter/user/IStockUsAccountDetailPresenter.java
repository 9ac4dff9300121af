/*
 * Contract with a single getData call, not tied to any view type.
 */
package com.garvifen.phoenix.mvp.presenter.user;

public interface IStockUsAccountDetailPresenter {

    void getData();

}
