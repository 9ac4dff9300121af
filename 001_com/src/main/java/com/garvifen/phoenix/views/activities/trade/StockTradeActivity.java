/*
 * Shows the real trading screen in one of three states: a guide with a banner, an account-opening
 * status panel with rejection reasons, or a header with a three-page tab pager for holdings,
 * entrustments and records. The activity implements TradeView, so the injected ITradePresenter
 * decides which state to show through the show and set callbacks. onViewsReady builds the pager
 * and sets tabsInitialized. checkStatus, which runs after presenter injection and on each resume,
 * only queries the presenter once that flag is set. Taps on the account action row are routed to
 * Navigator destinations by the status string stored in the row's tag.
 */
package com.garvifen.phoenix.views.activities.trade;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvifen.common.account.AccountUtils;
import com.garvifen.common.widget.PtrCoordinatorLayout;
import com.garvifen.domain.model.AccountStepBean;
import com.garvifen.domain.model.BannerBean;
import com.garvifen.mobile.R;
import com.garvifen.mobile.common.AdSize;
import com.garvifen.mobile.util.AccountManager;
import com.garvifen.phoenix.navigation.Navigator;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.trade.StockTradeModule;
import com.garvifen.phoenix.mvp.model.AccountDataManager;
import com.garvifen.phoenix.mvp.presenter.trade.ITradePresenter;
import com.garvifen.phoenix.mvp.view.trade.TradeView;
import com.garvifen.phoenix.utils.AccountNumberUtils;
import com.garvifen.phoenix.utils.AnalyticsTracker;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.fragments.trade.EntrustFragment;
import com.garvifen.phoenix.views.fragments.trade.EntrustFragment_;
import com.garvifen.phoenix.views.fragments.trade.TradeHoldingFragment;
import com.garvifen.phoenix.views.fragments.trade.TradeHoldingFragment_;
import com.garvifen.phoenix.views.fragments.trade.TradeRecordFragment;
import com.garvifen.phoenix.views.fragments.trade.TradeRecordFragment_;
import com.garvifen.phoenix.views.widgets.AccountProgress;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@ModuleName(StockTradeModule.class)
@OptionsMenu(R.menu.stock_menu_help)
@EActivity(R.layout.stock_fragment_deal)
public class StockTradeActivity extends BaseActivity<ITradePresenter> implements TradeView {

    /**
     * Filled by onViewsReady in the order holdings, entrust, record. This order matches the tab
     * positions 0, 1 and 2 that showTradeList checks.
     */
    List<Fragment> fragments = new ArrayList<>();
    @ViewById
    LinearLayout accountActionContainer;
    @ViewById
    TextView accountActionTitle;
    @ViewById
    TextView accountActionSubtitle;
    @ViewById
    TextView accountActionHint;
    @ViewById
    AccountProgress accountProgress;
    @ViewById
    TextView reasonsLabel;
    @ViewById
    TextView openAccountHint;
    /**
     * Page requested on launch. selectTab ignores negative values, and onNewIntent overwrites it
     * from the "fragmentTab" extra.
     */
    @Extra
    int tabIndex;
    TradeHoldingFragment holdingFragment;
    EntrustFragment entrustFragment;
    TradeRecordFragment recordFragment;
    @ViewById
    SimpleDraweeView bannerView;
    @ViewById
    PtrCoordinatorLayout refreshLayout;
    @ViewById
    ViewPager viewPager;
    @ViewById
    TabLayout tabLayout;
    @ViewById
    TextView accountText;
    @ViewById
    TextView amountText;
    @ViewById
    TextView marketValueText;
    @ViewById
    TextView holdChangeText;
    @ViewById
    TextView holdChangeRateText;
    @ViewById
    TextView totalChangeText;
    @ViewById
    TextView usableCashText;
    @ViewById
    TextView cashBalanceText;
    @ViewById
    TextView usableMarginText;
    @ViewById
    TextView marginBalanceText;
    @ViewById
    TextView freeTradeCountText;
    @ViewById
    TextView moneyPromptText;
    @ViewById
    ViewGroup tradeHeaderContainer;
    @ViewById
    ViewGroup accountStatusContainer;
    @ViewById
    ViewGroup guideContainer;
    /**
     * Set by onViewsReady. Until then, checkStatus and onResume skip the presenter call and the
     * hint view, which do not exist yet.
     */
    private boolean tabsInitialized = false;
    /**
     * Starts true and is cleared only by afterCheckStatus; the presenter reads it through
     * isLoading.
     */
    private boolean loading = true;

    /**
     * Opens the account flow when logged in, otherwise asks the user to log in.
     **/
    @Click(R.id.btn_open_account)
    void loadModuleAsync() {
        // Only the logged-in branch records the analytics event. The login screen is opened with
        // the source "transaction".
        if (AccountUtils.isLoggedIn()) {
            AnalyticsTracker.onEvent(context, "trades_open_account_click");
            new Navigator().toOpenAccount(StockTradeActivity.this);
        } else {
            new Navigator().toLogin(StockTradeActivity.this, "transaction");
        }
    }


    @Click(R.id.tv_tip_header)
    void onLoginClick() {
        // Has no effect for a user who is already logged in.
        if (!AccountUtils.isLoggedIn()) {
            new Navigator().toLogin(StockTradeActivity.this, "transaction");
        }
    }


    @Override
    protected void onPresenterInjectFinish() {
        // Blocks the calling thread for 250 ms. An interrupt is swallowed, and the status check
        // then runs at once.
        try {
            Thread.sleep(250);
        } catch (InterruptedException e) {
            // ignore
        }
        // The status is checked before the saved tab index is applied to the pager.
        checkStatus();
        selectTab();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent without the extra resets the index to 0, the holdings page.
        tabIndex = intent.getIntExtra("fragmentTab", 0);
        selectTab();
    }

    private void selectTab() {
        // viewPager is null until views are bound, so a call made earlier is skipped rather than
        // failing.
        if (tabIndex >= 0 && viewPager != null) {
            viewPager.setCurrentItem(tabIndex);
        }
    }

    /**
     * Updates the screen according to the login state.
     */
    public void checkStatus() {
        // Logged in: once the tabs exist, asks the presenter for the account-opening status and
        // hides the hint. Logged out: always shows the guide, and shows the hint only after setup.
        if (AccountUtils.isLoggedIn()) {
            if (tabsInitialized) {
                presenter.getOpenAccountStatus();
                openAccountHint.setVisibility(View.GONE);
            }
        } else {
            showGuide();
            if (tabsInitialized) {
                openAccountHint.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks on each return to the screen, but only after both the presenter and the tabs
        // are ready.
        if (presenter != null && tabsInitialized) {
            checkStatus();
        }
    }

    @Override
    protected void onViewsReady() {
        tabsInitialized = true;
        holdingFragment = TradeHoldingFragment_.builder().build();
        entrustFragment = EntrustFragment_.builder().build();
        recordFragment = TradeRecordFragment_.builder().build();
        fragments.add(holdingFragment);
        fragments.add(entrustFragment);
        fragments.add(recordFragment);

        // The tab titles come from a string array, one per fragment, in the same order as the
        // fragments list.
        String[] stringArray = getResources().getStringArray(R.array.stock_trade_tab);
        TradePagerAdapter viewPagerAdapter = new TradePagerAdapter(this, getSupportFragmentManager(), stringArray);
        viewPager.setAdapter(viewPagerAdapter);
        // With three pages, a limit of 2 keeps every page alive whichever page is current, so
        // switching tabs does not rebuild fragments.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new TabSelectedListener(this));
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        double screenWidth = AccountManager.getInstance().getScreenWidth();
        // Scales the banner to full screen width while keeping the ad's aspect ratio. For a
        // 1080-pixel screen and a 750 by 300 ad, the height is 1080 / 750 × 300 = 432. screenWidth
        // is a double, so the ratio keeps its fraction until the cast to int.
        double imgHeight = screenWidth / AdSize.HOME_LICAI_AD.getWidth() * AdSize.HOME_LICAI_AD.getHeight();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                (int) screenWidth, (int) imgHeight);
        bannerView.setLayoutParams(params);
    }

    @Override
    public void showMoneyPrompt(boolean show, String amount) {
        if (show) {
            moneyPromptText.setVisibility(View.VISIBLE);
            // The amount is passed twice because the prompt format takes it in two places.
            moneyPromptText.setText(String.format(getString(R.string.stock_account_money_lack_prompt), amount, amount));
        } else {
            moneyPromptText.setVisibility(View.GONE);
        }
    }


    @Override
    public void showFreeTradeCount(int totalCount, String remainTip, String freeTvPrompt) {
        freeTradeCountText.setVisibility(View.VISIBLE);
        // Only freeTvPrompt decides the outcome: a null or empty prompt hides the text, otherwise
        // the prompt is shown as is.
        if (TextUtils.isEmpty(freeTvPrompt)) {
            freeTradeCountText.setVisibility(View.GONE);
        } else {
            freeTradeCountText.setVisibility(View.VISIBLE);
            freeTradeCountText.setText(freeTvPrompt);
        }
    }


    @Override
    public void showAccountSuccess(final AccountStepBean.DataBean accountStep, String statusText) {
        // Account opened: the progress bar moves to the withdraw step, and the caller's status
        // text becomes the subtitle.
        accountProgress.setStep(AccountProgress.Step.WITHDRAW);
        showAccountAction(getString(R.string.stock_account_verify_withdraw_title), statusText, accountStep);
    }

    @Override
    public void showAccountInComplete(AccountStepBean.DataBean accountStep) {
        accountProgress.setStep(AccountProgress.Step.OPEN);
        String title = getString(R.string.stock_account_verify_continue_title);
        int step = accountStep.step;
        String stepName;
        // Steps 1 to 4 have their own names; every other value, such as 0 or 7, uses the step-5
        // name. The raw number is still formatted into the content, so step 7 reads as the step-5
        // name with "7".
        if (step == 1) {
            stepName = getString(R.string.stock_account_verify_continue_step1);
        } else if (step == 2) {
            stepName = getString(R.string.stock_account_verify_continue_step2);
        } else if (step == 3) {
            stepName = getString(R.string.stock_account_verify_continue_step3);
        } else if (step == 4) {
            stepName = getString(R.string.stock_account_verify_continue_step4);
        } else {
            stepName = getString(R.string.stock_account_verify_continue_step5);
        }
        String content = String.format(getString(R.string.stock_account_verify_continue_content), stepName, String
                .valueOf(step));
        showAccountAction(title, content, accountStep);
    }

    @Override
    public void showAccountComplete(final AccountStepBean.DataBean accountStep) {
        accountProgress.setStep(AccountProgress.Step.CHECK);
        String title = getString(R.string.stock_account_verify_check_title);
        String content = getString(R.string.stock_account_verify_check_content);
        showAccountAction(title, content, accountStep);
    }

    @Override
    public void showAccountSeftRejected(final AccountStepBean.DataBean accountStep) {
        accountProgress.setStep(AccountProgress.Step.OPEN);
        // An empty subtitle makes showAccountAction hide the subtitle line.
        String title = getString(R.string.stock_account_verify_seft_rejected_action1);
        showAccountAction(title, "", accountStep);
    }

    @Override
    public void showRejectedReasons(List<AccountStepBean.DataBean.ReasonsBean> steps, boolean resetLocal) {
        accountProgress.setStep(AccountProgress.Step.OPEN);
        // Items are appended to reasons_group; existing children stay until clearRejectReasons
        // removes them.
        LinearLayout reasonsGroup = ((LinearLayout) accountStatusContainer.findViewById(R.id.reasons_group));
        // The cached reasons are always cleared, but they are refilled only when resetLocal is
        // true, keyed by the reason's step as a string.
        AccountDataManager.getInstance().clearReasons();
        if (steps.size() > 0) {
            reasonsLabel.setVisibility(View.VISIBLE);
        } else {
            reasonsLabel.setVisibility(View.GONE);
        }
        // Numbering runs across all reasons' fields. Two reasons with 2 fields and 1 field give
        // items 1, 2 and 3.
        int reasonIndex = 1;
        for (int i = 0; i < steps.size(); i++) {
            AccountStepBean.DataBean.ReasonsBean reason = steps.get(i);

            if (resetLocal) {
                AccountDataManager.getInstance().putReason(String.valueOf(reason.step), reason);
            }

            final List<AccountStepBean.DataBean.ReasonsBean.FieldsBean> fields = reason.fields;
            // Each reason needs a non-null fields list; a reason with no fields adds no items.
            for (int j = 0; j < fields.size(); j++) {
                AccountStepBean.DataBean.ReasonsBean.FieldsBean field = fields.get(j);
                View reasonItem = AccountDataManager.getInstance().createReasonItem(StockTradeActivity.this, field.message, reasonIndex++);
                reasonsGroup.addView(reasonItem);
            }
        }

    }

    @Override
    public void showFtRejectedReasons(List<AccountStepBean.DataBean.FtReason> reasons) {
        accountProgress.setStep(AccountProgress.Step.OPEN);
        LinearLayout reasonsGroup = ((LinearLayout) accountStatusContainer.findViewById(R.id.reasons_group));
        // Unlike showRejectedReasons, this adds one numbered item per reason and caches nothing in
        // AccountDataManager.
        int reasonIndex = 1;
        if (reasons.size() > 0) {
            reasonsLabel.setVisibility(View.VISIBLE);
        } else {
            reasonsLabel.setVisibility(View.GONE);
        }
        for (int i = 0; i < reasons.size(); i++) {
            AccountStepBean.DataBean.FtReason value = reasons.get(i);
            View reasonItem = AccountDataManager.getInstance().createReasonItem(StockTradeActivity.this, value.message, reasonIndex++);
            reasonsGroup.addView(reasonItem);
        }
    }

    @Override
    public void clearRejectReasons() {
        LinearLayout reasonsGroup = ((LinearLayout) accountStatusContainer.findViewById(R.id.reasons_group));
        reasonsGroup.removeAllViews();
        reasonsLabel.setVisibility(View.GONE);
    }

    private void showAccountAction(String title, String subtitle, final AccountStepBean.DataBean accountStep) {
        accountActionTitle.setText(title);
        if (TextUtils.isEmpty(subtitle)) {
            accountActionSubtitle.setVisibility(View.GONE);
        } else {
            accountActionSubtitle.setVisibility(View.VISIBLE);
            accountActionSubtitle.setText(subtitle);
        }

        // The click handler branches on this tag, not on accountStep.status. Each call also
        // replaces the previous listener with one bound to the new step data.
        accountActionContainer.setTag(accountStep.status);
        accountActionContainer.setOnClickListener(v -> onAccountActionClick(accountStep, v));
    }

    // Navigates according to the account status stored in the view's tag
    private void onAccountActionClick(final AccountStepBean.DataBean accountStep, View v) {
        // Status comparisons ignore case. A tag that is null or not a String makes the cast or the
        // call here throw.
        if (((String) v.getTag()).equalsIgnoreCase("succeed")) {
            AnalyticsTracker.onEvent(context, "trades_how_to_deposit_click");
            new Navigator().toDepositGuide(StockTradeActivity.this);
        } else if (((String) v.getTag()).equalsIgnoreCase("incomplete")) {
            AnalyticsTracker.onEvent(context, "trades_continue_click");
            new Navigator().toAccountStep(StockTradeActivity.this, accountStep.step, false);
        } else if (((String) v.getTag()).equalsIgnoreCase("ft_rejected")) {
            new Navigator().toFtRejectedStep(StockTradeActivity.this, 1);
        } else if (((String) v.getTag()).equalsIgnoreCase("self_rejected") || ((String) v.getTag()).equalsIgnoreCase
                ("FT_PENDING")) {
            // Joins the step numbers with a trailing colon, so steps [1, 3] give "1:3:", and an
            // empty list gives "".
            StringBuilder temp = new StringBuilder();
            for (Integer item : accountStep.steps) {
                temp.append(item).append(":");
            }
            new Navigator().toRejectedSteps(StockTradeActivity.this, temp.toString(), false);
        } else {
            // Any status not matched above opens the general account status page.
            new Navigator().toAccountStatus(StockTradeActivity.this);
        }
    }

    @Override
    public void showTradeList() {
        // tradeHeaderContainer being null means views are not bound, so the call does nothing.
        // Only the fragment of the selected tab is refreshed, and any position other than 0 or 1
        // refreshes the record page.
        if (tradeHeaderContainer != null) {
            viewPager.setVisibility(View.VISIBLE);
            tradeHeaderContainer.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            accountStatusContainer.setVisibility(View.GONE);
            guideContainer.setVisibility(View.GONE);
            if (tabLayout.getSelectedTabPosition() == 0) {
                holdingFragment.refresh();
            } else if (tabLayout.getSelectedTabPosition() == 1) {
                entrustFragment.refresh();
            } else {
                recordFragment.refresh();
            }
        }
    }

    @Override
    public void showGuide() {
        // Also a no-op before views are bound. The advert request is skipped while the presenter
        // is still null.
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.GONE);
            guideContainer.setVisibility(View.VISIBLE);
            if (presenter != null) {
                presenter.getAccountAdvert();
            }
        }
    }

    @Override
    public void showAccountStaus() {
        // Status state: shows the header and the account status panel and hides the tabs, the
        // pager and the guide.
        if (tradeHeaderContainer != null) {
            tradeHeaderContainer.setVisibility(View.VISIBLE);
            guideContainer.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            guideContainer.setVisibility(View.GONE);
            accountStatusContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showTradeHeader() {
        // Same as showAccountStaus, except that the account status panel is hidden as well,
        // leaving only the header.
        if (tradeHeaderContainer != null) {
            tradeHeaderContainer.setVisibility(View.VISIBLE);
            guideContainer.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            guideContainer.setVisibility(View.GONE);
            accountStatusContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterCheckStatus() {
        // Ends the loading phase and stops the pull-to-refresh spinner started by RefreshListener
        // or setRefreshing.
        loading = false;
        refreshLayout.setRefreshing(false);
    }


    @Override
    public void afterCheckDepositStatus() {

    }

    @Override
    public void setAccount(String account) {
        accountText.setText(account);
    }

    @Override
    public void setAmount(String amount) {
        amountText.setText(amount);
    }

    @Override
    public void setMarketValue(String marketValue) {
        marketValueText.setText(marketValue);
    }

    @Override
    public void setHoldChange(String holdChange) {
        holdChangeText.setText(holdChange);
    }

    @Override
    public void setHoldChangeTextColor(int color) {
        holdChangeText.setTextColor(color);
    }

    @Override
    public void setHoldChangeRate(String holdChangeRate) {
        holdChangeRateText.setText(holdChangeRate);
    }

    @Override
    public void setHoldChangeRateTextColor(int color) {
        holdChangeRateText.setTextColor(color);
    }

    @Override
    public void setTotalChange(String totalChange) {
        totalChangeText.setText(totalChange);
    }

    @Override
    public void setTotalChangeTextColor(int color) {
        totalChangeText.setTextColor(color);
    }

    @Override
    public void setUsableCash(String usableCash) {
        usableCashText.setText(usableCash);
    }

    @Override
    public void setCashBalance(String cashBalance) {
        cashBalanceText.setText(cashBalance);
    }

    @Override
    public void setUsableMargin(String usableMargin) {
        usableMarginText.setText(usableMargin);
    }

    @Override
    public void setMarginBalance(String marginBalance) {
        marginBalanceText.setText(marginBalance);
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    @Override
    public boolean isLoadTradeList() {
        // True whenever the pager is hidden, that is, in the guide, status or header-only states.
        return viewPager.getVisibility() == View.GONE;
    }

    @OptionsItem(R.id.tv_phone_number)
    public void onAskClick() {
        new Navigator().toHelp(context);
    }

    @Override
    public void showBanner(List<BannerBean> bannerBeens) {
        // An empty list hides the banner. A logged-in user who already has an account number also
        // gets a hidden banner; the method returns early, and no image or new listener is set.
        // Otherwise the first banner's image is shown.
        if (bannerBeens.size() > 0) {
            if (AccountUtils.isLoggedIn()) {
                if (AccountNumberUtils.hasAccountNumber(StockTradeActivity.this)) {
                    bannerView.setVisibility(View.GONE);
                    return;
                } else {
                    bannerView.setVisibility(View.VISIBLE);
                }
            } else {
                bannerView.setVisibility(View.VISIBLE);
            }
            bannerView.setImageURI(Uri.parse(bannerBeens.get(0).getImgurl()));
        } else {
            bannerView.setVisibility(View.GONE);
        }
        bannerView.setOnClickListener(v -> onBannerClick(bannerBeens, v));
    }

    private void onBannerClick(List bannerBeens, View v) {
        // Clicks always open the first banner's target page, whatever the list's length.
        new Navigator().toWebPage(StockTradeActivity.this, ((BannerBean) bannerBeens.get(0)).getOpenurl());
    }



    @Override
    protected String getToolbarTitle() {
        return "实盘交易";
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, from any request code, closes this screen.
        if (resultCode != RESULT_OK) {
            finish();
        }
    }


}
