/*
 * Shows the screen that follows a finished account opening: it loads a banner through the
 * presenter, shows it, and routes its clicks. Every user action (look-around button, banner tap,
 * back, help) logs an Analytics event first and then, except for back, hands off to AppRouter. The
 * generated subclass binds the views and wires the look button and the help menu item to the
 * methods here.
 */
package com.garvifen.phoenix.views.activities.account;

import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvifen.domain.model.BannerBean;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.account.AccountCompleteModule;
import com.garvifen.phoenix.mvp.presenter.account.IAccountCompletePreseneter;
import com.garvifen.phoenix.mvp.view.profile.BannerView;
import com.garvifen.phoenix.prefs.Analytics;
import com.garvifen.phoenix.router.AppRouter;
import com.garvifen.phoenix.views.activities.BaseActivity;

@ModuleName(AccountCompleteModule.class)
public class AccountCompleteActivity extends BaseActivity<IAccountCompletePreseneter> implements BannerView {

    Button lookButton;
    SimpleDraweeView bannerView;


    /**
     * Runs when the look button is clicked, as wired in the generated subclass. It logs the
     * look-around event and then opens the main screen through AppRouter.
     */
    void bindModule() {

        Analytics.onEvent(this, "open_account_done_look_around_click");
        AppRouter router = new AppRouter();
        router.openMain(this);
    }


    @Override
    protected String getAppBarTitle() {
        return getResources().getString(R.string.stock_account_title);
    }

    @Override
    protected void onPresenterInjectFinish() {
        // The banner is requested only once the presenter has been injected, because the presenter
        // field is not usable before then. The result comes back through showBanner.
        presenter.loadAccountBanner();
        Analytics.onEvent(this, "page_open_account_done");
    }

    @Override
    public void showBanner(final BannerBean bean) {
        // The image URL comes from the bean. The click listener is set after the image, so it
        // holds the same bean whose image is on screen.
        bannerView.setImageURI(Uri.parse(bean.getImgurl()));

        bannerView.setOnClickListener(BannerClickListener.create(this, bean));
    }


    /**
     * Called by BannerClickListener. The bean's open URL is handed to AppRouter, which decides
     * where the tap leads.
     */
    void onBannerClick(BannerBean bean, View view) {
        Analytics.onEvent(this, "open_account_done_banner_click", "1");

        new AppRouter().insertRouterUrl(this, bean.getOpenurl());
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The event is logged after super.onBackPressed, so the activity has already started
        // finishing when it is sent.
        Analytics.onEvent(this, "open_account_done_back_click", "1");
    }

    public void onHelpClick() {
        Analytics.onEvent(this, "open_account_done_question_click", "1");
        new AppRouter().openStockHelper(this);
    }
}
