/*
 * Account-detail screen that carries the StockUsAccountDetailModule annotation and implements
 * StockUsAccountDetailView, adding no members of its own on top of BaseActivity; its subclass
 * inflates the layout.
 */
package com.garvifen.phoenix.views.activities.user;

import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.user.StockUsAccountDetailModule;
import com.garvifen.phoenix.mvp.view.user.StockUsAccountDetailView;
import com.garvifen.phoenix.views.activities.BaseActivity;

import org.androidannotations.annotations.EActivity;

@ModuleName(StockUsAccountDetailModule.class)
@EActivity(R.layout.stock_activity_stock_us_account_detail)
public class StockUsAccountDetailActivity<IStockUsAccountDetailPresenter> extends BaseActivity implements
        StockUsAccountDetailView {

}
