/*
 * Activity that shows a company's name, website and introduction for a symbol passed as an extra.
 * It shows the passed name as soon as the views are bound and asks the presenter for info once
 * injection finishes; the presenter then fills the three fields through the view setters.
 */
package com.garvifen.phoenix.views.activities.market;

import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.market.CompanyInfoModule;
import com.garvifen.phoenix.mvp.view.market.CompanyInfoView;
import com.garvifen.phoenix.mvp.presenter.market.ICompanyInfoPresenter;
import com.garvifen.phoenix.views.activities.BaseActivity;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@ModuleName(CompanyInfoModule.class)
@EActivity(R.layout.stock_activity_companyinfo)
public class CompanyInfoActivity extends BaseActivity<ICompanyInfoPresenter> implements CompanyInfoView {

    @ViewById
    TextView nameView;
    @ViewById
    TextView websiteView;
    @ViewById
    TextView introView;

    @Extra
    String symbol;
    @Extra
    String name;

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.stock_about);
    }

    @Override
    protected void onViewsReady() {
        // Shows the name from the launch extra right away; setName may replace it once the
        // presenter answers.
        nameView.setText(name);
    }

    @Override
    protected void onPresenterInjectFinish() {
        // symbol comes from the extra and stays null if the launcher set none.
        presenter.getInfo(symbol);
    }


    @Override
    public void setName(String name) {
        nameView.setText(name);
    }

    @Override
    public void setWebsite(String website) {
        websiteView.setText(website);
    }

    @Override
    public void setIntro(String intro) {
        introView.setText(intro);
    }

}
