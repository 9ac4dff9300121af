/*
 * Drives the real-money trading screen by switching one layout between a sign-in guide, an
 * account-opening status panel and a three-tab list of holdings, orders and trade records. Views
 * are bound by the subclass before onViewReady runs, which builds the fragments and sets
 * initialized. checkStatus asks the presenter for the account-opening status only once that flag
 * is set. The remaining public methods implement the account-status view: show* methods pick the
 * visible panel and fill it, setters fill the header figures, and afterCheckStatus ends the
 * loading state. Clicks on the status panel are routed by the status string stored as the panel's
 * tag.
 */
package com.garvifen.phoenix.views.activities.trade;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvifen.mobile.util.common.DeviceInfo;
import com.garvifen.common.widget.PtrCoordinatorLayout;
import com.garvifen.common.widget.PtrLayout;
import com.garvifen.domain.model.AccountStepBean;
import com.garvifen.domain.model.BannerBean;
import com.garvifen.model.client.SessionHelper;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.trade.StockTradeModule;
import com.garvifen.phoenix.mvp.model.AccountInfoCache;
import com.garvifen.phoenix.mvp.presenter.trade.ITradePresenter;
import com.garvifen.phoenix.mvp.view.account.AccountStatusView;
import com.garvifen.phoenix.prefs.Analytics;
import com.garvifen.phoenix.prefs.UserInfoPrefs;
import com.garvifen.phoenix.router.AppRouter;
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

@ModuleName(StockTradeModule.class)
public class StockTradeActivity extends BaseActivity<ITradePresenter> implements AccountStatusView {

    SimpleDraweeView accountAdvert;

    PtrCoordinatorLayout refreshLayout;

    ViewPager viewPager;

    TabLayout tabLayout;

    TextView accountText;

    TextView amountText;

    TextView marketValueText;

    TextView holdChangeText;

    TextView holdChangeRateText;

    TextView totalChangeText;

    TextView usableCashText;

    TextView cashBalanceText;

    TextView usableMarginText;

    TextView marginBalanceText;

    TextView commissionPrompt;

    TextView lessPrompt;

    ViewGroup headerInfoGroup;

    ViewGroup accountStatusGroup;

    ViewGroup accountGuideGroup;

    LinearLayout verifyActionGroup;

    TextView verifyActionTitle;

    TextView verifyActionContent;

    TextView openAccountButton;

    AccountProgress accountProgress;

    TextView reasonsTitle;

    TextView loginButton;

    /**
     * Tab index to show, set from the fragmentTab extra by the subclass and by onNewIntent, and
     * applied by selectTab, which skips negative values.
     */
    int selectedTab;

    /**
     * Kept beside the fragments list so tab positions 0, 1 and 2 can refresh their fragment
     * directly.
     */
    private TradeHoldingFragment holdingFragment;
    private EntrustFragment entrustFragment;
    private TradeRecordFragment tradeRecordFragment;

    /**
     * Set in onViewReady; checkStatus and onResume test it before asking the presenter for the
     * account status.
     */
    private boolean initialized = false;
    /**
     * Starts true and is cleared only by afterCheckStatus; read through isLoading.
     */
    private boolean loading = true;
    /**
     * Insertion order fixes the page positions: holdings, orders, then trade records.
     */
    private List<Fragment> fragments = new ArrayList<>();


    /**
     * Compares the status string that showVerifyAction stored as the view's tag, ignoring case.
     * succeed opens cash-in help, incomplete resumes opening at the account's current step, and
     * ft_rejected opens the account container at 1. self_rejected and FT_PENDING reopen the listed
     * steps, and any other status opens the completion screen.
     */
    void handleVerifyClick(AccountStepBean.DataBean accountStatus, View v) {
        if (((String) v.getTag()).equalsIgnoreCase("succeed")) {
            //入金
            Analytics.onEvent(this.activity, "trades_how_to_deposit_click");
            new AppRouter().openCashInHelp(this);
        } else if (((String) v.getTag()).equalsIgnoreCase("incomplete")) {
            //继续开户
            Analytics.onEvent(this.activity, "trades_continue_click");
            new AppRouter().openAccountWithFlag(this, accountStatus.step, false);
        } else if (((String) v.getTag()).equalsIgnoreCase("ft_rejected")) {
            new AppRouter().openAccountContainer(this, 1);
        } else if (((String) v.getTag()).equalsIgnoreCase("self_rejected") || ((String) v.getTag()).equalsIgnoreCase("FT_PENDING")) {
            // Each step number gets a trailing colon, so steps 2 and 4 give "2:4:" and an empty
            // list gives an empty string.
            String rejectSteps = "";
            for(Integer key : accountStatus.steps){
                 rejectSteps += key + ":";
            }
            new AppRouter().openAccountWithName(this, rejectSteps, false);
        } else {
            new AppRouter().openAccountComplete(this);
        }
    }

    /**
     * Hides the second line when content is null or empty, and stores the status on the panel so
     * handleVerifyClick can read it back from the clicked view.
     */
    private void showVerifyAction(String title, String content, final AccountStepBean.DataBean accountStatus) {
        verifyActionTitle.setText(title);
        if (TextUtils.isEmpty(content)) {
            verifyActionContent.setVisibility(View.GONE);
        } else {
            verifyActionContent.setVisibility(View.VISIBLE);
            verifyActionContent.setText(content);
        }
        verifyActionGroup.setTag(accountStatus.status);
        // The lambda captures this status object, so each call replaces the previous click target.
        verifyActionGroup.setOnClickListener(v -> handleVerifyClick(accountStatus, v));
    }

    /**
     * Empties the list that the reason methods append to and hides its heading.
     */
    @Override
    public void clearRejectReasons() {
        LinearLayout reasonGroup = (LinearLayout) accountStatusGroup.findViewById(R.id.reasons_group);
        reasonGroup.removeAllViews();
        reasonsTitle.setVisibility(View.GONE);
    }

    /**
     * Appends one numbered item per field of every reason without removing earlier items.
     * Numbering runs across reasons, so reasons with 2 and 3 fields give items 1 to 5. The shared
     * reason cache is emptied on every call and refilled, keyed by step number, only when cache is
     * true.
     */
    @Override
    public void showRejectedReasons(List<AccountStepBean.DataBean.ReasonsBean> rejectedReasonsList, boolean cache) {
        accountProgress.setStep(AccountProgress.Step.OPEN);
        LinearLayout reasonGroup = (LinearLayout) accountStatusGroup.findViewById(R.id.reasons_group);
        AccountInfoCache.getInstance().clearReasons();
        // The heading follows the reason count, so reasons whose field lists are all empty still
        // show it.
        if (rejectedReasonsList.size() > 0) {
            reasonsTitle.setVisibility(View.VISIBLE);
        } else {
            reasonsTitle.setVisibility(View.GONE);
        }
        int count = 1;
        for (int i = 0; i < rejectedReasonsList.size(); i++) {
            AccountStepBean.DataBean.ReasonsBean reasonsBean = rejectedReasonsList.get(i);

            if (cache) {
                AccountInfoCache.getInstance().putReason(String.valueOf(reasonsBean.step), reasonsBean);
            }
            List<AccountStepBean.DataBean.ReasonsBean.FieldsBean> fieldsBeanList = reasonsBean.fields;
            for (int j = 0; j < fieldsBeanList.size(); j++) {
                AccountStepBean.DataBean.ReasonsBean.FieldsBean fieldBean = fieldsBeanList.get(j);
                reasonGroup.addView(AccountInfoCache.getInstance().createReasonItemView(this, fieldBean.message, count));
                count = count + 1;
            }
        }
    }

    /**
     * Opens the link of the first banner in the list that showBanner passed in.
     */
    void onBannerClick(List list, View view) {
        new AppRouter().insertRouterUrl(this, ((BannerBean) list.get(0)).getOpenurl());
    }

    /**
     * Loads the first banner's image, or hides the advert when the list is empty or a signed-in
     * user already has a bond number.
     */
    @Override
    public void showBanner(final List<BannerBean> bannerBeans) {
        if (bannerBeans.size() > 0) {
            String URL = bannerBeans.get(0).getImgurl();
            if (SessionHelper.isLoggedIn(StockTradeActivity.this)) {
                if (UserInfoPrefs.hasBondNo(StockTradeActivity.this)) {
                    accountAdvert.setVisibility(View.GONE);
                    // Returning here skips loading the image and setting the click listener.
                    return;
                } else {
                    accountAdvert.setVisibility(View.VISIBLE);
                }
            } else {
                accountAdvert.setVisibility(View.VISIBLE);
            }
            accountAdvert.setImageURI(Uri.parse(URL));
        } else {
            accountAdvert.setVisibility(View.GONE);
        }
        accountAdvert.setOnClickListener(v -> onBannerClick(bannerBeans, v));
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        refreshLayout.setRefreshing(isRefresh);
    }

    /**
     * This and the next two state methods do nothing until views are bound, which they test
     * through headerInfoGroup. This one keeps only the header, hiding tabs, pages, guide and
     * status panel.
     */
    @Override
    public void showTradeHeader() {
        if (headerInfoGroup != null) {
            headerInfoGroup.setVisibility(View.VISIBLE);
            accountGuideGroup.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            accountGuideGroup.setVisibility(View.GONE);
            accountStatusGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Header plus the account-opening status panel, with the tab list hidden.
     */
    @Override
    public void showAccountStaus() {
        if (headerInfoGroup != null) {
            headerInfoGroup.setVisibility(View.VISIBLE);
            accountGuideGroup.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            accountGuideGroup.setVisibility(View.GONE);
            accountStatusGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows header, tabs and pages, then refreshes the fragment for the selected tab. Any position
     * other than 0 or 1, including -1 when no tab is selected, refreshes the trade record
     * fragment.
     */
    @Override
    public void showTradeList() {
        if (headerInfoGroup != null) {
            viewPager.setVisibility(View.VISIBLE);
            headerInfoGroup.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            accountStatusGroup.setVisibility(View.GONE);
            accountGuideGroup.setVisibility(View.GONE);
            if (tabLayout.getSelectedTabPosition() == 0) {
                holdingFragment.refresh();

            } else if (tabLayout.getSelectedTabPosition() == 1) {
                entrustFragment.refresh();
            } else {
                tradeRecordFragment.refresh();
            }
        }
    }

    /**
     * Reports whether the pager itself is GONE. showTradeHeader and showAccountStaus set it so,
     * showTradeList clears it, and showGuide leaves it unchanged.
     */
    @Override
    public boolean isLoadTradeList() {
        return viewPager.getVisibility() == View.GONE;
    }

    /**
     * Hides the whole refreshable area for the sign-in guide and asks an existing presenter for
     * the advert banner. The refreshLayout check skips all of this before views are bound.
     */
    @Override
    public void showGuide() {
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.GONE);
            accountGuideGroup.setVisibility(View.VISIBLE);
            if (presenter != null) {
                presenter.getAccountAdvert();
            }
        }
    }

    @Override
    public void setUsableCash(String usableCash) {
        this.usableCashText.setText(usableCash);
    }

    @Override
    public void setCashBalance(String cashBalance) {
        this.cashBalanceText.setText(cashBalance);
    }

    @Override
    public void setAmount(String amount) {
        this.amountText.setText(amount);
    }

    @Override
    public void setMarketValue(String marketValue) {
        this.marketValueText.setText(marketValue);
    }

    @Override
    public void setHoldChange(String holdChangeStr) {
        this.holdChangeText.setText(holdChangeStr);
    }

    @Override
    public void setHoldChangeTextColor(int color) {
        this.holdChangeText.setTextColor(color);
    }

    @Override
    public void setHoldChangeRate(String totalChangeRate) {
        this.holdChangeRateText.setText(totalChangeRate);
    }

    @Override
    public void setHoldChangeRateTextColor(int color) {
        this.holdChangeRateText.setTextColor(color);
    }

    @Override
    public void setTotalChange(String totalChange) {
        this.totalChangeText.setText(totalChange);
    }

    @Override
    public void setTotalChangeTextColor(int color) {
        this.totalChangeText.setTextColor(color);
    }

    @Override
    public void setAccount(String account) {
        this.accountText.setText(account);
    }

    @Override
    public void setUsableMargin(String usableMarginStr) {
        this.usableMarginText.setText(usableMarginStr);
    }

    @Override
    public void setMarginBalance(String marginBalanceStr) {
        this.marginBalanceText.setText(marginBalanceStr);
    }


    /**
     * Ends the loading state that starts as true and stops the pull-to-refresh spinner.
     */
    @Override
    public void afterCheckStatus() {
        loading = false;
        refreshLayout.setRefreshing(false);
    }


    @Override
    public void afterCheckDepositStatus() {

    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Runs once the views are bound: marks the screen initialized, builds the three fragments in
     * tab order, wires pager, tabs and pull-to-refresh, and sizes the banner.
     */
    @Override
    protected void onViewReady() {
        Analytics.onEvent(this, "page_trades");
        initialized = true;
        holdingFragment = TradeHoldingFragment_.builder().build();
        entrustFragment = EntrustFragment_.builder().build();
        tradeRecordFragment = TradeRecordFragment_.builder().build();
        fragments.add(holdingFragment);
        fragments.add(entrustFragment);
        fragments.add(tradeRecordFragment);
        final String[] titles =getResources().getStringArray(R.array.stock_trade_tab);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Positions beyond the title array's length get an empty title instead of an index
                // error.
                return (position >= 0 && position < titles.length) ? titles[position] : "";
            }
        });

        // With three pages, a limit of 2 keeps all three fragments attached whichever page is
        // shown.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        // Each selection moves the pager and refreshes that tab's fragment; positions past 1
        // refresh the trade records.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tabPosition = tab.getPosition();
                viewPager.setCurrentItem(tabPosition);
                if(tabPosition == 0){
                    holdingFragment.refresh();
                } else if(tabPosition == 1){
                    entrustFragment.refresh();
                } else{
                    tradeRecordFragment.refresh();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });




        // Pulling down re-runs the whole status check; load-more does nothing.
        refreshLayout.setOnRefreshListener(new PtrLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                checkStatus();
            }

            @Override
            public void onLoadMore() {

            }
        });

        // banner keeps a 750:170 aspect ratio at full screen width
        int width = DeviceInfo.getDisplayMetrics(this).widthPixels;
        // On a 1080-pixel-wide screen the height is 1080 / 750 × 170 = 244.8, cast down to 244.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) (width / 750.0 * 170));
        accountAdvert.setLayoutParams(params);
    }


    /**
     * Open-account click: signed-in users go to account opening, others to sign-in first.
     */
    void bindModule() {
        if (SessionHelper.isLoggedIn(this)) {
            Analytics.onEvent(this.activity, "trades_open_account_click");
            //已登录，去开户
            new AppRouter().openAccountContainer(this);
        } else {
            //去登录
            new AppRouter().openLogin(this);
        }
    }

    /**
     * Login click; a signed-in user's tap does nothing.
     */
    void onLoginClick() {
        if (!SessionHelper.isLoggedIn(this)) {
            //去登录
            new AppRouter().openLogin(this);
        }
    }

    @Override
    protected String getAppBarTitle() {
        return "实盘交易";
    }

    /**
     * Any result other than OK closes this screen, whatever the request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            finish();
        }
    }

    public void onAskClick() {
        new AppRouter().openStockHelper(activity);
    }


    /**
     * Re-reads the tab extra from the new intent, falling back to tab 0 when it is absent, and
     * switches to it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        selectedTab = intent.getIntExtra("fragmentTab", 0);
        selectTab();
    }

    /**
     * Runs the first status check and applies the requested tab once the presenter is available.
     * An interrupted sleep is ignored and the check still runs.
     */
    @Override
    protected void onPresenterInjectFinish() {
        // short delay before the first status check
        try {
            Thread.sleep(250);
        } catch (InterruptedException e) {
        }

        checkStatus();
        selectTab();
    }

    /**
     * Negative indexes and an unbound pager are skipped.
     */
    private void selectTab() {
        if (selectedTab >= 0 && viewPager != null) {
            viewPager.setCurrentItem(selectedTab);
        }
    }

    /**
     * Signed-in users get a status request, but only after onViewReady. Signed-out users see the
     * guide, which may request the advert even before then. The login button is toggled only once
     * initialized.
     */
    public void checkStatus() {
        if (SessionHelper.isLoggedIn(this)) {
            if (initialized) {
                presenter.getOpenAccountStatus();
                loginButton.setVisibility(View.GONE);
            }
        } else {
            showGuide();
            if (initialized) {
                loginButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Re-checks status each time the screen returns to the front, once both presenter and views
     * are ready.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null && initialized) {
            checkStatus();
        }
    }

    @Override
    public void showAccountSuccess(AccountStepBean.DataBean accountStatus) {
        accountProgress.setStep(AccountProgress.Step.WITHDRAW);
        showVerifyAction(getString(R.string.stock_account_verify_withdraw_title), getString(R.string.stock_account_verify_withdraw_content), accountStatus);
    }

    /**
     * Only an action title is shown, since empty content hides the second line.
     */
    @Override
    public void showAccountSeftRejected(AccountStepBean.DataBean accountStatus) {
        accountProgress.setStep(AccountProgress.Step.OPEN);
        showVerifyAction(getString(R.string.stock_account_verify_seft_rejected_action1), "", accountStatus);
    }

    /**
     * Steps 1 to 4 get their own label, and any other value, including 0 or above 4, uses the
     * step-5 label. For step 3 the content is formatted from the step-3 label and the text "3".
     */
    @Override
    public void showAccountInComplete(AccountStepBean.DataBean accounStatus) {
        accountProgress.setStep(AccountProgress.Step.OPEN);
        String title = getString(R.string.stock_account_verify_continue_title);
        String ongoingStr;
        switch (accounStatus.step){
            case 1:
                ongoingStr = getString(R.string.stock_account_verify_continue_step1);
                break;
            case 2:
                ongoingStr = getString(R.string.stock_account_verify_continue_step2);
                break;
            case 3:
                ongoingStr = getString(R.string.stock_account_verify_continue_step3);
                break;
            case 4:
                ongoingStr = getString(R.string.stock_account_verify_continue_step4);
                break;
            default:
                ongoingStr = getString(R.string.stock_account_verify_continue_step5);
                break;
        }
        String content = String.format(getString(R.string.stock_account_verify_continue_content),ongoingStr,String.valueOf(accounStatus.step));
        showVerifyAction(title, content, accounStatus);
    }

    /**
     * Appends messages numbered from 1 in list order. Unlike showRejectedReasons, it neither
     * clears nor fills the reason cache.
     */
    @Override
    public void showFtRejectedReasons(List<AccountStepBean.DataBean.FtReason> reasons) {
        accountProgress.setStep(AccountProgress.Step.OPEN);
        LinearLayout reasonGroup = (LinearLayout) accountStatusGroup.findViewById(R.id.reasons_group);
        if (reasons.size() > 0) {
            reasonsTitle.setVisibility(View.VISIBLE);
        } else {
            reasonsTitle.setVisibility(View.GONE);
        }
        for (int i = 0; i < reasons.size(); i++) {
            AccountStepBean.DataBean.FtReason reason = reasons.get(i);
            reasonGroup.addView(AccountInfoCache.getInstance().createReasonItemView(this, reason.message, i + 1));
        }
    }

    @Override
    public void showAccountComplete(AccountStepBean.DataBean accounStatus) {
        accountProgress.setStep(AccountProgress.Step.CHECK);
        showVerifyAction(getString(R.string.stock_account_verify_check_title), getString(R.string.stock_account_verify_check_content), accounStatus);
    }

    /**
     * The same amount fills both placeholders of the shortage prompt.
     */
    @Override
    public void showMoneyPrompt(boolean show, String amount) {
        if (show) {
            lessPrompt.setVisibility(View.VISIBLE);
            lessPrompt.setText(String.format(getString(R.string.stock_account_money_lack_prompt), amount, amount));
        } else {
            lessPrompt.setVisibility(View.GONE);
        }
    }

    /**
     * A positive count shows the commission prompt, with the expiry date when one is given and the
     * shorter format otherwise; zero or a negative count hides it.
     */
    @Override
    public void showFreeTradeCount(int count, String expireDateStr) {
        commissionPrompt.setVisibility(View.VISIBLE);
        if (count > 0) {
            if (!TextUtils.isEmpty(expireDateStr)) {
                String promptStr = String.format(getString(R.string.stock_transaction_prompt_commission), count, expireDateStr);
                commissionPrompt.setText(promptStr);
            } else {
                String promptStr = String.format(getString(R.string.stock_transaction_prompt_commission2), count);
                commissionPrompt.setText(promptStr);
            }
        } else {
            commissionPrompt.setVisibility(View.GONE);
        }
    }

}
