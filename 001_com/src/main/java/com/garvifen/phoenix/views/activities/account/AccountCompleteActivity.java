/*
 * Final screen of the account-opening flow, which it reaches once the container flow has no step
 * left. After the presenter is injected, it asks the presenter for a banner and logs a page-open
 * event. The presenter answers through showBanner. Each user action (look around, help, banner
 * tap, back) logs an analytics event and then hands off to a new Navigator.
 */
package com.garvifen.phoenix.views.activities.account;

import android.net.Uri;
import android.widget.Button;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvifen.domain.model.BannerBean;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.account.AccountCompleteModule;
import com.garvifen.phoenix.mvp.view.account.AccountCompleteView;
import com.garvifen.phoenix.mvp.presenter.account.IAccountCompletePreseneter;
import com.garvifen.phoenix.navigation.Navigator;
import com.garvifen.phoenix.utils.AnalyticsTracker;
import com.garvifen.phoenix.views.activities.BaseActivity;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@ModuleName(AccountCompleteModule.class)
@EActivity(R.layout.stock_activity_account_complete)
@OptionsMenu(R.menu.stock_menu_help)
public class AccountCompleteActivity extends BaseActivity<IAccountCompletePreseneter> implements AccountCompleteView {

    @ViewById(R.id.look)
    Button lookButton;

    @ViewById(R.id.banner)
    SimpleDraweeView bannerView;

    @Click(R.id.look)
    void onLookClick() {
        AnalyticsTracker.trackEvent(this, "open_account_done_look_around_click");
        // A fresh Navigator is created on each click rather than kept in a field, so no navigation
        // state carries over between clicks.
        Navigator navigator = new Navigator();
        navigator.openLookAround(this);
    }

    @OptionsItem(R.id.menu_help)
    public void onHelpClick() {
        AnalyticsTracker.trackEvent(this, "open_account_done_question_click", "1");
        Navigator navigator = new Navigator();
        navigator.openHelp(this);
    }

    @Override
    protected void onPresenterInjectFinish() {
        // The banner request is sent only here, once the presenter exists, because calling it any
        // earlier would dereference a presenter that is not yet injected.
        presenter.loadAccountBanner();
        AnalyticsTracker.trackEvent(this, "page_open_account_done");
    }

    @Override
    public void showBanner(BannerBean bannerBean) {
        // The image is loaded by URI, so the banner bean's image URL must be a parseable URI
        // string.
        bannerView.setImageURI(Uri.parse(bannerBean.getImgurl()));
        // The lambda captures the bean, so each showBanner call replaces the listener and a tap
        // opens the most recently delivered banner's URL.
        bannerView.setOnClickListener(view -> {
            AnalyticsTracker.trackEvent(this, "open_account_done_banner_click", "1");
            Navigator navigator = new Navigator();
            navigator.openUrl(this, bannerBean.getOpenurl());
        });
    }

    @Override
    protected String getToolbarTitle() {
        return getResources().getString(R.string.stock_account_title);
    }

    @Override
    public void onBackPressed() {
        // The back event is logged after super.onBackPressed has already started finishing the
        // activity.
        super.onBackPressed();
        AnalyticsTracker.trackEvent(this, "open_account_done_back_click", "1");
    }
}
