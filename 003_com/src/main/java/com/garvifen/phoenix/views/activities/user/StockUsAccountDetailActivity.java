/*
 * Account detail screen with no members of its own; all its behaviour comes from BaseActivity, and
 * @ModuleName names StockUsAccountDetailModule.
 */
package com.garvifen.phoenix.views.activities.user;

import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.user.StockUsAccountDetailModule;
import com.garvifen.phoenix.views.activities.BaseActivity;

@ModuleName(StockUsAccountDetailModule.class)
public class StockUsAccountDetailActivity<IStockUsAccountDetailPresenter> extends BaseActivity {



}
