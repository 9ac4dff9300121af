/*
 * The trading tab screen switches among three layouts: a login and open-account guide, an
 * account-status panel with progress and reject reasons, and a header with a three-page tab pager
 * of holdings, entrusts and records. initViews builds the pager and wires the tab and
 * pull-to-refresh listeners. It must run after the view fields are bound. The initialized flag
 * keeps refreshAccountState from touching views before that. refreshAccountState checks the login
 * state and asks the presenter for the advert or the account status. The presenter then calls back
 * through the AccountStatusView methods to pick the layout and fill in text, colours, banners and
 * reasons.
 */
package com.garvifen.phoenix.views.fragments;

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
import com.garvifen.common.widget.PtrCoordinatorLayout;
import com.garvifen.common.widget.PtrLayout;
import com.garvifen.domain.model.AccountStepBean;
import com.garvifen.domain.model.BannerBean;
import com.garvifen.model.client.SessionHelper;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.router.AppRouter;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.trade.StockTradeModule;
import com.garvifen.phoenix.ums.PageTracker;
import com.garvifen.phoenix.mvp.model.AccountInfoCache;
import com.garvifen.phoenix.mvp.presenter.trade.ITradePresenter;
import com.garvifen.phoenix.mvp.view.account.AccountStatusView;
import com.garvifen.phoenix.prefs.Analytics;
import com.garvifen.phoenix.prefs.UserInfoPrefs;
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
public class TradeFragment extends BaseFragment<ITradePresenter> implements AccountStatusView {
    /**
     * 是否初始化绘制UI
     */
    private boolean initialized = false;

    /**
     * Starts true and is cleared only by afterCheckStatus, once the presenter reports that the
     * status check is done.
     */
    private boolean statusPending = true;

    SimpleDraweeView advertImage;

    PtrCoordinatorLayout ptrLayout;

    ViewPager viewPager;

    TabLayout tabLayout;

    // 资金账户
    TextView account;
    // 实时总金额
    TextView amount;
    // 持仓市值
    TextView marketValue;
    // 持仓盈亏
    TextView holdChange;
    // 盈亏比例
    TextView holdChangeRate;
    // 当日盈亏
    TextView totalChange;
    // 可用现金
    TextView usableCash;
    // 现金可取
    TextView cashBalance;
    // 可用两融
    TextView usableMargin;
    // 融资可借
    TextView marginBalance;

    // 交易佣金
    TextView commissionPrompt;
    /**
     * Shows the insufficient-funds prompt filled in by showMoneyPrompt.
     */
    TextView lessPrompt;

    ViewGroup headerInfoGroup;

    ViewGroup accountStatusGroup;

    ViewGroup accountGuideGroup;

    LinearLayout verifyAction;

    TextView verifyActionTitle;

    TextView verifyActionContent;

    TextView openAccountButton;

    AccountProgress accountProgress;

    TextView reasonsTitle;

    TextView loginButton;

    /**
     * The three child pages are kept as fields so that tab selection and showTradeList can call
     * refresh on the page that matches each tab index.
     */
    private TradeHoldingFragment holdingFragment;
    private EntrustFragment entrustFragment;
    private TradeRecordFragment recordFragment;
    /**
     * Pager order is 0 holdings, 1 entrusts, 2 records, and the tab listener and showTradeList
     * rely on that order.
     */
    private List<Fragment> pages = new ArrayList<Fragment>();
    /**
     * This is the page selected at the end of initViews; it keeps the int default of 0, the
     * holdings page, unless it is assigned.
     */
    private int initialTab;

    /**
     * This runs after all view fields are bound. It marks the screen ready, builds the pages, and
     * connects the adapter, tabs and pull-to-refresh before it selects initialTab.
     */
    @Override
    protected void initViews() {
        // Setting this flag first lets refreshAccountState and onResume touch the views from now
        // on.
        initialized = true;

        holdingFragment = TradeHoldingFragment_.builder().build();
        entrustFragment = EntrustFragment_.builder().build();
        recordFragment = TradeRecordFragment_.builder().build();

        pages.add(holdingFragment);
        pages.add(entrustFragment);
        pages.add(recordFragment);

        // Tab titles come from a string array that may be shorter than the page list, so
        // getPageTitle guards the index.
        final String[] titles = getResources().getStringArray(R.array.stock_trade_tab);
        FragmentPagerAdapter mFragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // An index with no matching title gets an empty title instead of throwing
                // ArrayIndexOutOfBoundsException; for example, with 2 titles, page 2 has no title.
                return position >= 0 && position < titles.length ? titles[position] : "";
            }
        };
        viewPager.setAdapter(mFragmentPagerAdapter);
        // With 3 pages and a limit of 2, every page stays attached from any position; from page 0,
        // pages 1 and 2 are both within 2.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        // This replaces the listener that setupWithViewPager installed, so the pager is moved to
        // the selected page here before that page is refreshed.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                viewPager.setCurrentItem(pos);
                // Any position other than 0 or 1 falls through to the records page.
                if (pos == 0) {
                    holdingFragment.refresh();
                } else if (pos == 1) {
                    entrustFragment.refresh();
                } else {
                    recordFragment.refresh();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Pull-to-refresh reloads only the account state; load-more is ignored.
        ptrLayout.setOnRefreshListener(new PtrLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                refreshAccountState();
            }

            @Override
            public void onLoadMore() {

            }
        });

        viewPager.setCurrentItem(initialTab);
    }

    /**
     * A logged-in user is sent to the account-opening flow and the click is tracked; anyone else
     * is sent to login first.
     */
    void onOpenAccountClick() {
        if (SessionHelper.isLoggedIn(getActivity())) {
            Analytics.trackEvent(activity, "trades_open_account_click");
            new AppRouter().openAccountContainer(getActivity());
        } else {
            new AppRouter().openLogin(getActivity());
        }
    }

    /**
     * Login opens only when there is no session, so a repeated tap after logging in does nothing.
     */
    void openLogin() {
        if (!SessionHelper.isLoggedIn(getActivity())) {
            new AppRouter().openLogin(getActivity());
        }
    }

    /**
     * The guide branch also covers a detached fragment whose getActivity() is null. View work in
     * either branch waits until initialized is true, so a call before initViews does nothing
     * visible.
     */
    public void refreshAccountState() {
        // When there is no activity or no session, the guide is shown, the advert is requested,
        // and the login button appears.
        if (getActivity() == null || !SessionHelper.isLoggedIn(getActivity())) {
            showGuide();
            if (initialized) {
                if (( presenter != null )) {
                    presenter.getAccountAdvert();
                }
                loginButton.setVisibility(View.VISIBLE);
            }
            return;
        }
        // In the logged-in branch, presenter is used without a null check, so this relies on
        // initialized only becoming true once a presenter exists.
        if (initialized) {
            presenter.getOpenAccountStatus();
            loginButton.setVisibility(View.GONE);
        }
    }

    /**
     * The state is refreshed first, then the advert is requested, even when the user is logged in.
     */
    @Override
    protected void onPresenterReady() {
        try {
            Thread.sleep(250);
        } catch (InterruptedException e) {

        }
        refreshAccountState();
        if (this.presenter != null) {
            presenter.getAccountAdvert();
        }
    }

    // the view's tag holds the account status set in showAccountStep
    final void onStepClick(final AccountStepBean.DataBean res, View v) {
        // The tag is compared case-insensitively. succeed opens the deposit help, incomplete
        // resumes the flow at res.step, and ft_rejected opens the container at 1. self_rejected or
        // FT_PENDING rebuilds the step list, and any other status opens the completion page. The
        // tag must be a non-null String.
        if (( (String) v.getTag() ).equalsIgnoreCase("succeed")) {
            Analytics.trackEvent(activity, "trades_how_to_deposit_click");
            new AppRouter().openCashInHelp(getActivity());
        } else if (( (String) v.getTag() ).equalsIgnoreCase("incomplete")) {
            Analytics.trackEvent(activity, "trades_continue_click");
            new AppRouter().openAccountWithFlag(getActivity(), res.step, false);
        } else if (( (String) v.getTag() ).equalsIgnoreCase("ft_rejected")) {
            new AppRouter().openAccountContainer(getActivity(), 1);
        } else if (( (String) v.getTag() ).equalsIgnoreCase("self_rejected") ||
                ( (String) v.getTag() ).equalsIgnoreCase("FT_PENDING")) {
            // Each step is followed by a colon; for example, steps [2, 4] give "2:4:".
            String stepTag = "";
            for (Integer s : res.steps) {
                stepTag = stepTag + s + ":";
            }
            new AppRouter().openAccountWithName(getActivity(), stepTag, false);
            return;
        } else {
            new AppRouter().openAccountComplete(getActivity());
        }

    }

    /**
     * This fills the verify card and stores the status on the clickable view. A listener built
     * from this fragment and res then handles the tap.
     */
    private void showAccountStep(String title, String content, final AccountStepBean.DataBean res) {
        verifyActionTitle.setText(title);
        // With empty content, the second line is hidden so that no blank row takes up space.
        if (TextUtils.isEmpty(content)) {
            verifyActionContent.setVisibility(View.GONE);
        } else {
            verifyActionContent.setVisibility(View.VISIBLE);
            verifyActionContent.setText(content);
        }
        // onStepClick reads this tag to choose where the tap goes.
        verifyAction.setTag(res.status);
        verifyAction.setOnClickListener(TradeFragmentClickListener.create(this, res));
    }


    @Override
    public void setAccount(String account) {
        this.account.setText(account);
    }

    @Override
    public void setAmount(String amount) {
        this.amount.setText(amount);
    }

    @Override
    public void setMarketValue(String marketValue) {
        this.marketValue.setText(marketValue);
    }

    @Override
    public void setHoldChange(String holdChange) {
        this.holdChange.setText(holdChange);
    }

    @Override
    public void setHoldChangeRate(String holdChangeRate) {
        this.holdChangeRate.setText(holdChangeRate);
    }

    @Override
    public void setHoldChangeTextColor(int color) {
        this.holdChange.setTextColor(color);
    }

    @Override
    public void setHoldChangeRateTextColor(int color) {
        this.holdChangeRate.setTextColor(color);
    }

    @Override
    public void setTotalChangeTextColor(int color) {
        this.totalChange.setTextColor(color);

    }

    @Override
    public void setTotalChange(String dailyChange) {
        this.totalChange.setText(dailyChange);
    }

    @Override
    public void setUsableCash(String usableCash) {
        this.usableCash.setText(usableCash);
    }

    @Override
    public void setCashBalance(String cashBalance) {
        this.cashBalance.setText(cashBalance);
    }

    @Override
    public void setUsableMargin(String usableMargin) {
        this.usableMargin.setText(usableMargin);
    }

    @Override
    public void setMarginBalance(String marginBalance) {
        this.marginBalance.setText(marginBalance);
    }

    @Override
    public void showBanner(final List<BannerBean> banners) {
        // With at least one banner, it is hidden for a logged-in user who has a bond number and
        // shown otherwise, and only the first banner's image is loaded. An empty list hides the
        // image.
        if (banners.size() > 0) {
            if (SessionHelper.isLoggedIn(getActivity())) {
                if (UserInfoPrefs.hasBondNo(getActivity())) {
                    this.advertImage.setVisibility(View.GONE);
                    // This return skips installing the click listener below.
                    return;
                } else {
                    this.advertImage.setVisibility(View.VISIBLE);
                }
            } else {
                this.advertImage.setVisibility(View.VISIBLE);
            }
            this.advertImage.setImageURI(Uri.parse(banners.get(0).getImgurl()));
        } else {
            this.advertImage.setVisibility(View.GONE);
        }
        // The click opens the first banner's URL through the router.
        this.advertImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppRouter().insertRouterUrl(getActivity(), banners.get(0).getOpenurl());
            }
        });
    }

    @Override
    public void setRefreshing(boolean freshing) {
        ptrLayout.setRefreshing(freshing);
    }

    /**
     * The null check covers calls made after onDestroyView has cleared the view fields. The guide
     * replaces the whole refreshable area and requests the advert.
     */
    @Override
    public void showGuide() {
        if (ptrLayout != null) {
            ptrLayout.setVisibility(View.GONE);
            accountGuideGroup.setVisibility(View.VISIBLE);
            if (( presenter != null )) {
                presenter.getAccountAdvert();
            }
        }
    }

    /**
     * The account-status layout shows the header and status panel and hides the tabs, pager and
     * guide.
     */
    @Override
    public void showAccountStaus() {
        if (( headerInfoGroup != null )) {
            headerInfoGroup.setVisibility(View.VISIBLE);
            accountGuideGroup.setVisibility(View.GONE);
            ptrLayout.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            accountGuideGroup.setVisibility(View.GONE);
            accountStatusGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The trade-list layout shows the header, tabs and pager and hides the status and guide
     * panels. It then refreshes the page for the selected tab.
     */
    @Override
    public void showTradeList() {
        if (( headerInfoGroup != null )) {
            viewPager.setVisibility(View.VISIBLE);
            headerInfoGroup.setVisibility(View.VISIBLE);
            ptrLayout.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            accountStatusGroup.setVisibility(View.GONE);
            accountGuideGroup.setVisibility(View.GONE);
            // If no tab is selected, getSelectedTabPosition returns -1, and this falls through to
            // the records page.
            if (tabLayout.getSelectedTabPosition() == 0) {
                holdingFragment.refresh();
            } else if (tabLayout.getSelectedTabPosition() == 1) {
                entrustFragment.refresh();
            } else {
                recordFragment.refresh();
            }
        }
    }

    /**
     * The header-only layout shows the account header and hides the tabs, pager, status panel and
     * guide.
     */
    @Override
    public void showTradeHeader() {
        if (( headerInfoGroup != null )) {
            headerInfoGroup.setVisibility(View.VISIBLE);
            accountGuideGroup.setVisibility(View.GONE);
            ptrLayout.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            accountGuideGroup.setVisibility(View.GONE);
            accountStatusGroup.setVisibility(View.GONE);
        }
    }

    /**
     * This removes every reason row from the status panel and hides the title. It is needed
     * because both reason methods only append rows.
     */
    @Override
    public void clearRejectReasons() {
        LinearLayout reasons = (LinearLayout) accountStatusGroup.findViewById(R.id.reasons_group);
        reasons.removeAllViews();
        reasonsTitle.setVisibility(View.GONE);
    }

    /**
     * This returns true while the pager is hidden, that is, in the guide, status or header-only
     * layouts.
     */
    @Override
    public boolean isLoadTradeList() {
        return ( viewPager.getVisibility() == View.GONE ) ? true : false;
    }

    /**
     * Called after a status check, it clears the pending flag and stops the pull-to-refresh
     * spinner.
     */
    @Override
    public void afterCheckStatus() {
        statusPending = false;
        ptrLayout.setRefreshing(false);
    }

    @Override
    public void afterCheckDepositStatus() {
    }

    /**
     * Steps 1 to 4 each map to their own label. Any other value, including 0 or anything above 4,
     * uses the step-5 label.
     */
    @Override
    public void showAccountInComplete(AccountStepBean.DataBean res) {
        accountProgress.setStep(AccountProgress.Step.OPEN);
        String title = getString(R.string.stock_account_verify_continue_title);
        String step = "";
        if (res.step == 1) {
            step = getString(R.string.stock_account_verify_continue_step1);
        } else if (res.step == 2) {
            step = getString(R.string.stock_account_verify_continue_step2);
        } else if (res.step == 3) {
            step = getString(R.string.stock_account_verify_continue_step3);
        } else if (res.step == 4) {
            step = getString(R.string.stock_account_verify_continue_step4);
        } else {
            step = getString(R.string.stock_account_verify_continue_step5);
        }
        // The content format gets the step label and the step number as text; for example, step 2
        // gives the step-2 label and "2".
        String content = String.format(getString(R.string.stock_account_verify_continue_content), step, String.valueOf(res.step));
        showAccountStep(title, content, res);
    }

    @Override
    public void showAccountComplete(AccountStepBean.DataBean res) {
        accountProgress.setStep(AccountProgress.Step.CHECK);
        String title = getString(R.string.stock_account_verify_check_title);
        String content = getString(R.string.stock_account_verify_check_content);
        showAccountStep(title, content, res);
    }

    @Override
    public void showAccountSuccess(AccountStepBean.DataBean res) {
        accountProgress.setStep(AccountProgress.Step.WITHDRAW);
        String title = getString(R.string.stock_account_verify_withdraw_title);
        String content = getString(R.string.stock_account_verify_withdraw_content);
        showAccountStep(title, content, res);
    }

    /**
     * A self-rejected account shows a title only, and the empty content hides the second line in
     * showAccountStep.
     */
    @Override
    public void showAccountSeftRejected(AccountStepBean.DataBean res) {
        accountProgress.setStep(AccountProgress.Step.OPEN);
        String title = getString(R.string.stock_account_verify_seft_rejected_action1);
        String content = "";
        showAccountStep(title, content, res);
    }

    /**
     * Rows are appended and numbered from 1. Rows already present stay unless clearRejectReasons
     * ran first.
     */
    @Override
    public void showFtRejectedReasons(List<AccountStepBean.DataBean.FtReason> reasons) {
        accountProgress.setStep(AccountProgress.Step.OPEN);

        View itemView = null;
        LinearLayout reasonsView = (LinearLayout) accountStatusGroup.findViewById(R.id.reasons_group);
        if (reasons.size() > 0) {
            reasonsTitle.setVisibility(View.VISIBLE);
        } else {
            reasonsTitle.setVisibility(View.GONE);
        }
        for (int i = 0; i < reasons.size(); i++) {
            AccountStepBean.DataBean.FtReason reasonsBean = reasons.get(i);
            itemView = AccountInfoCache.getInstance().createReasonItemView(getActivity(), reasonsBean.message, i + 1);
            reasonsView.addView(itemView);
        }
    }

    @Override
    public void showRejectedReasons(List<AccountStepBean.DataBean.ReasonsBean> reasons, boolean saveReasons) {
        accountProgress.setStep(AccountProgress.Step.OPEN);
        View itemView = null;
        List<AccountStepBean.DataBean.ReasonsBean.FieldsBean> fieldsBeans = null;
        LinearLayout reasonsView = (LinearLayout) accountStatusGroup.findViewById(R.id.reasons_group);

        // Only the cached reasons are cleared here. The rows already in reasons_group stay.
        AccountInfoCache.getInstance().clearReasons();
        if (reasons.size() > 0) {
            reasonsTitle.setVisibility(View.VISIBLE);
        } else {
            reasonsTitle.setVisibility(View.GONE);
        }
        // The numbering runs across all reasons, not per reason; for example, reasons with 2 and 3
        // fields give rows 1 to 5.
        int index = 1;
        for (int j = 0; j < reasons.size(); j++) {
            AccountStepBean.DataBean.ReasonsBean response = reasons.get(j);
            // When saving is requested, each reason is cached under its step number as a string,
            // and a later reason with the same step replaces the earlier one.
            if (saveReasons) {
                AccountInfoCache.getInstance().putReason(String.valueOf(response.step), response);
            }
            fieldsBeans = response.fields;
            for (int i = 0; i < fieldsBeans.size(); i++) {
                AccountStepBean.DataBean.ReasonsBean.FieldsBean fieldsBean = fieldsBeans.get(i);
                itemView = AccountInfoCache.getInstance().createReasonItemView(getActivity(), fieldsBean.message, index);
                reasonsView.addView(itemView);
                index++;
            }
        }
    }

    /**
     * The same amount fills both placeholders in the prompt format.
     */
    @Override
    public void showMoneyPrompt(boolean isShow, String money) {
        if (isShow) {
            lessPrompt.setVisibility(View.VISIBLE);
            lessPrompt.setText(String.format(getString(R.string.stock_account_money_lack_prompt), money, money));
        } else {
            lessPrompt.setVisibility(View.GONE);
        }
    }

    /**
     * The prompt is made visible first and hidden again when count is 0 or negative.
     */
    @Override
    public void showFreeTradeCount(int count, String money) {
        commissionPrompt.setVisibility(View.VISIBLE);
        // With an amount, the commission format takes the count and the amount. An empty or null
        // amount uses the count-only format.
        if (count > 0) {
            if (!TextUtils.isEmpty(money)) {
                commissionPrompt.setText(String.format(getString(R.string.stock_transaction_prompt_commission), count, money));
            } else {
                commissionPrompt.setText(String.format(getString(R.string.stock_transaction_prompt_commission2), count));
            }
        } else {
            commissionPrompt.setVisibility(View.GONE);
        }
    }

    /**
     * The state is refreshed only once both the presenter and the views are ready, so an early
     * resume does nothing here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (( presenter != null ) && ( initialized )) {
            refreshAccountState();
        }

        // The page name is recorded only while the fragment is visible to the user.
        if (userVisible) {
            PageTracker.setActivityName(getActivity(), getClass().getSimpleName());
        }
    }

    @Override
    protected boolean isTrackingEnabled() {
        return true;
    }
}
