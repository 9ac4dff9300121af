/*
 * Shows a company profile screen for one stock symbol: the symbol and a provisional name arrive as
 * fields, the presenter is asked for the company info once it is injected, and it answers through
 * the three setters that fill the name, website and intro text views.
 */
package com.garvifen.phoenix.views.activities.market;

import android.widget.TextView;

import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.market.CompanyInfoModule;
import com.garvifen.phoenix.mvp.presenter.market.ICompanyInfoPresenter;
import com.garvifen.phoenix.mvp.view.stock.CompanyInfoView;
import com.garvifen.phoenix.views.activities.BaseActivity;

@ModuleName(CompanyInfoModule.class)
public class CompanyInfoActivity extends BaseActivity<ICompanyInfoPresenter> implements CompanyInfoView{


    String symbol;
    String name;
    TextView nameView;
    TextView websiteView;
    TextView introView;

    /**
     * Shows the name passed in until the presenter's reply arrives; setName later overwrites it.
     */
    @Override
    protected void onViewReady() {
        nameView.setText(name);
    }

    @Override
    protected String getAppBarTitle() {
        return getString(R.string.stock_about);
    }

    @Override
    protected void onPresenterInjectFinish() {
        presenter.getInfo(symbol);
    }

    @Override
    public void setIntro(String introText) {
        introView.setText(introText);
    }

    @Override
    public void setName(String name) {
        nameView.setText(name);
    }

    @Override
    public void setWebsite(String website) {
        websiteView.setText(website);
    }
}
