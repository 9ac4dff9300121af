/*
 * Trading tab screen that switches between three panels: a guide with an advert banner for users
 * who are not logged in, an account-status panel showing account-opening progress and rejection
 * reasons, and the trading view with an account header plus holdings, entrust and record pages in
 * a ViewPager. The TradeView callbacks choose which panel is visible and fill the header text and
 * prompts. Presenter work in refreshAccountState and onResume waits until onViewBound sets
 * initialized. showAccountAction stores the account status on verifyActionGroup, and
 * onAccountActionClick routes on that status to the next screen.
 */
package com.garvifen.phoenix.views.fragments;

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
import com.garvifen.common.utils.AccountUtils;
import com.garvifen.common.widget.PtrCoordinatorLayout;
import com.garvifen.domain.model.AccountStepBean;
import com.garvifen.domain.model.BannerBean;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.trade.StockTradeModule;
import com.garvifen.phoenix.mvp.view.trade.TradeView;
import com.garvifen.phoenix.mvp.model.AccountDataManager;
import com.garvifen.phoenix.mvp.presenter.trade.ITradePresenter;
import com.garvifen.phoenix.navigation.Navigator;
import com.garvifen.phoenix.utils.AccountNumberUtils;
import com.garvifen.phoenix.utils.AnalyticsTracker;
import com.garvifen.phoenix.views.fragments.trade.EntrustFragment;
import com.garvifen.phoenix.views.fragments.trade.EntrustFragment_;
import com.garvifen.phoenix.views.fragments.trade.TradeHoldingFragment;
import com.garvifen.phoenix.views.fragments.trade.TradeHoldingFragment_;
import com.garvifen.phoenix.views.fragments.trade.TradeRecordFragment;
import com.garvifen.phoenix.views.fragments.trade.TradeRecordFragment_;
import com.garvifen.phoenix.views.widgets.AccountProgress;
import com.wbtech.ums.UmsAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@ModuleName(StockTradeModule.class)
@EFragment(R.layout.stock_fragment_deal)
public class TradeFragment extends BaseFragment<ITradePresenter> implements TradeView {

    @ViewById
    SimpleDraweeView accountAdvertImage;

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
    TextView commissionPromptText;

    @ViewById
    TextView lessPromptText;

    @ViewById
    ViewGroup headerInfoGroup;

    @ViewById
    ViewGroup accountStatusGroup;

    @ViewById
    ViewGroup accountGuideGroup;
    @ViewById
    LinearLayout verifyActionGroup;
    @ViewById
    TextView verifyTitleText;
    @ViewById
    TextView verifyContentText;
    @ViewById
    TextView openAccountButton;
    @ViewById
    AccountProgress accountProgress;
    @ViewById
    TextView reasonsTitleText;
    @ViewById
    TextView loginButton;

    /**
     * Logged-in users are tracked and sent to account opening; anyone else is first sent to the
     * transaction entry with the key "transaction".
     */
    @Click(R.id.open_account)
    void getSymbol() {
        if (AccountUtils.isLogin()) {
            AnalyticsTracker.trackEvent(activity, "trades_open_account_click");
            new Navigator().openAccount(getActivity());
        } else {
            new Navigator().openTransaction(getActivity(), "transaction");
        }
    }

    /**
     * Does nothing when already logged in, which matches refreshAccountState hiding this button in
     * that case.
     */
    @Click(R.id.login)
    void onLoginClick() {
        if (!AccountUtils.isLogin()) {
            new Navigator().openTransaction(getActivity(), "transaction");
        }
    }

    /**
     * Child pages, created in onViewBound and reached by tab position 0, 1 and 2 in showTradeList.
     */
    TradeHoldingFragment holdingFragment;
    EntrustFragment entrustFragment;
    TradeRecordFragment recordFragment;

    /**
     * Page index requested through setCurrentPage; it defaults to 0, the holdings page, and is
     * applied once the pager is bound.
     */
    private int initialTab;

    /**
     * Set once views are bound; until then refreshAccountState and onResume skip presenter calls
     * and login button updates.
     */
    private boolean initialized = false;

    /**
     * True until the first afterCheckStatus call; nothing in this class sets it back to true.
     */
    private boolean loading = true;

    /**
     * Pages in adapter order, filled by onViewBound.
     */
    List<Fragment> fragments = new ArrayList<>();

    /**
     * Refreshes account state, then requests the advert if a presenter exists; before binding,
     * refreshAccountState only reaches showGuide for logged-out users.
     */
    @Override
    protected void onPresenterAttached() {
        // Short pause before the account state is refreshed
        try {
            Thread.sleep(250);
        } catch (InterruptedException e) {
        }
        refreshAccountState();
        if (presenter != null) {
            presenter.getAccountAdvert();
        }
    }

    /**
     * Negative positions are ignored; otherwise the index is stored so onViewBound can apply it if
     * the pager does not exist yet, e.g. setCurrentPage(2) before binding opens the record page
     * later.
     */
    public void setCurrentPage(int position) {
        if (position >= 0) {
            initialTab = position;
            if (viewPager != null) {
                viewPager.setCurrentItem(initialTab);
            }
        }
    }

    /**
     * Logged in with an activity, it asks for the opening status and hides login, but only after
     * binding. Otherwise, including when detached from an activity, it shows the guide and, after
     * binding, requests the advert and shows the login button.
     */
    public void refreshAccountState() {
        if (getActivity() != null && AccountUtils.isLogin()) {
            if (initialized) {
                presenter.getOpenAccountStatus();
                loginButton.setVisibility(View.GONE);
            }
        } else {
            showGuide();
            if (initialized) {
                if (presenter != null) {
                    presenter.getAccountAdvert();
                }
                loginButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Skips the refresh on resumes that come before the presenter and views are ready.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null && initialized) {
            refreshAccountState();
        }
        if (umsEnabled) {
            UmsAgent.setActivityName(getClass().getSimpleName());
        }
    }

    /**
     * initialized is set first so refreshes triggered from here on reach the presenter.
     */
    @Override
    protected void onViewBound() {
        initialized = true;

        // The order of the adds fixes page positions: 0 holdings, 1 entrust, 2 record, which
        // showTradeList relies on.
        holdingFragment = TradeHoldingFragment_.builder().build();
        entrustFragment = EntrustFragment_.builder().build();
        recordFragment = TradeRecordFragment_.builder().build();
        fragments.add(holdingFragment);
        fragments.add(entrustFragment);
        fragments.add(recordFragment);
        String[] pageTitles = getResources().getStringArray(R.array.stock_trade_tab);
        TradePagerAdapter adapter = new TradePagerAdapter(this, getChildFragmentManager(), pageTitles);
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page attached from any position, so switching
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(2);

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new TradeTabSelectedListener(this));

        refreshLayout.setOnRefreshListener(new TradeRefreshListener(this));
        // Applies any page stored by setCurrentPage before the views existed.
        viewPager.setCurrentItem(initialTab);
    }

    /**
     * needMoney fills both placeholders of the lack prompt.
     */
    @Override
    public void showMoneyPrompt(boolean isLack, String needMoney) {
        if (isLack) {
            lessPromptText.setVisibility(View.VISIBLE);
            lessPromptText.setText(
                    String.format(getString(R.string.stock_account_money_lack_prompt), needMoney, needMoney));
        } else {
            lessPromptText.setVisibility(View.GONE);
        }
    }

    /**
     * Shown only for a positive count; the message names the stock when stockName is non-empty and
     * falls back to the count-only text otherwise.
     */
    @Override
    public void showFreeTradeCount(int freeTradeCount, String stockName, String reserveCommission) {
        commissionPromptText.setVisibility(View.VISIBLE);
        if (freeTradeCount > 0) {
            if (!TextUtils.isEmpty(stockName)) {
                commissionPromptText.setText(String.format(getString(R.string.stock_transaction_prompt_commission),
                        freeTradeCount, stockName));
            } else {
                commissionPromptText.setText(String.format(getString(R.string.stock_transaction_prompt_commission2),
                        freeTradeCount));
            }
        } else {
            commissionPromptText.setVisibility(View.GONE);
        }
    }

    /**
     * Opening succeeded: progress moves to the withdraw step and the action card shows the
     * withdraw title and content.
     */
    @Override
    public void showAccountSuccess(AccountStepBean.DataBean data, String balance) {
        accountProgress.setStep(AccountProgress.Step.WITHDRAW);
        showAccountAction(getString(R.string.stock_account_verify_withdraw_title),
                getString(R.string.stock_account_verify_withdraw_content),
                data);
    }

    /**
     * Steps 1 to 4 select their own titles; any other value, such as 0 or 7, uses the step-5
     * title. For step 3 the content is formatted with the step-3 title and "3".
     */
    @Override
    public void showAccountInComplete(AccountStepBean.DataBean data) {
        accountProgress.setStep(AccountProgress.Step.OPEN);
        String verifyTitle = getString(R.string.stock_account_verify_continue_title);
        String stepTitle;
        if (data.step == 1) {
            stepTitle = getString(R.string.stock_account_verify_continue_step1);
        } else if (data.step == 2) {
            stepTitle = getString(R.string.stock_account_verify_continue_step2);
        } else if (data.step == 3) {
            stepTitle = getString(R.string.stock_account_verify_continue_step3);
        } else if (data.step == 4) {
            stepTitle = getString(R.string.stock_account_verify_continue_step4);
        } else {
            stepTitle = getString(R.string.stock_account_verify_continue_step5);
        }
        String verifyContent = String.format(getString(R.string.stock_account_verify_continue_content), stepTitle,
                String.valueOf(data.step));
        showAccountAction(verifyTitle, verifyContent, data);
    }

    /**
     * Submitted application: progress shows the check step.
     */
    @Override
    public void showAccountComplete(AccountStepBean.DataBean data) {
        accountProgress.setStep(AccountProgress.Step.CHECK);
        showAccountAction(getString(R.string.stock_account_verify_check_title),
                getString(R.string.stock_account_verify_check_content),
                data);
    }

    @Override
    public void showAccountSeftRejected(AccountStepBean.DataBean data) {
        accountProgress.setStep(AccountProgress.Step.OPEN);
        // Empty content makes showAccountAction hide the content line, leaving only the title.
        showAccountAction(getString(R.string.stock_account_verify_seft_rejected_action1), "", data);
    }

    /**
     * Views are appended to reasons_group without removing old ones, so clearRejectReasons must
     * run first to avoid repeated lines. The reason store is cleared on each call and, when
     * isBalance is set, refilled keyed by each reason's step as text.
     */
    @Override
    public void showRejectedReasons(List<AccountStepBean.DataBean.ReasonsBean> reasonsBeans, boolean isBalance) {

        accountProgress.setStep(AccountProgress.Step.OPEN);

        LinearLayout reasonsGroup = (LinearLayout) accountStatusGroup.findViewById(R.id.reasons_group);
        AccountDataManager.getInstance().clear();
        // Numbering runs across all fields of all reasons: two fields in the first reason and one
        // in the second are numbered 1, 2 and 3.
        int index = 1;
        if (reasonsBeans.size() > 0) {
            reasonsTitleText.setVisibility(View.VISIBLE);
        } else {
            reasonsTitleText.setVisibility(View.GONE);
        }
        for (int i = 0; i < reasonsBeans.size(); i++) {
            AccountStepBean.DataBean.ReasonsBean rejectData = reasonsBeans.get(i);
            if (isBalance) {
                AccountDataManager.getInstance().save(String.valueOf(rejectData.step), rejectData);
            }
            List<AccountStepBean.DataBean.ReasonsBean.FieldsBean> fieldList = rejectData.fields;
            for (int j = 0; j < fieldList.size(); j++) {
                AccountStepBean.DataBean.ReasonsBean.FieldsBean fieldsBean = fieldList.get(j);
                View reasonView = AccountDataManager.getInstance().createReasonView(getActivity(), fieldsBean.message,
                        index);
                index++;
                reasonsGroup.addView(reasonView);
            }
        }
    }

    /**
     * Like showRejectedReasons but with one numbered line per reason, starting at 1, and without
     * touching the AccountDataManager store.
     */
    @Override
    public void showFtRejectedReasons(List<AccountStepBean.DataBean.FtReason> rejectReasons) {
        accountProgress.setStep(AccountProgress.Step.OPEN);

        LinearLayout reasonsGroup = (LinearLayout) accountStatusGroup.findViewById(R.id.reasons_group);
        if (rejectReasons.size() > 0) {
            reasonsTitleText.setVisibility(View.VISIBLE);
        } else {
            reasonsTitleText.setVisibility(View.GONE);
        }

        for (int i = 0; i < rejectReasons.size(); i++) {
            AccountStepBean.DataBean.FtReason rejectReason = rejectReasons.get(i);
            View reasonView = AccountDataManager.getInstance().createReasonView(getActivity(), rejectReason.message, i
                    + 1);
            reasonsGroup.addView(reasonView);
        }
    }

    /**
     * Removes the appended reason lines and hides their title, undoing both reason methods.
     */
    @Override
    public void clearRejectReasons() {
        LinearLayout reasonsGroup = (LinearLayout) accountStatusGroup.findViewById(R.id.reasons_group);
        reasonsGroup.removeAllViews();
        reasonsTitleText.setVisibility(View.GONE);
    }

    private void showAccountAction(String verifyTitle, String verifyContent, AccountStepBean.DataBean data) {
        verifyTitleText.setText(verifyTitle);
        if (TextUtils.isEmpty(verifyContent)) {
            verifyContentText.setVisibility(View.GONE);
        } else {
            verifyContentText.setVisibility(View.VISIBLE);
            verifyContentText.setText(verifyContent);
        }
        // The account status is kept in the tag and read back on click
        verifyActionGroup.setTag(data.status);
        verifyActionGroup.setOnClickListener(ActionClickListener.create(this, data));
    }

    /**
     * Expects the view tag to hold the status String set by showAccountAction; matches ignore
     * case, and any status not listed opens the rejected screen.
     */
    final void onAccountActionClick(AccountStepBean.DataBean data, View view) {
        if (((String) view.getTag()).equalsIgnoreCase("succeed")) {
            AnalyticsTracker.trackEvent(activity, "trades_how_to_deposit_click");
            new Navigator().openDeposit(getActivity());
        } else if (((String) view.getTag()).equalsIgnoreCase("incomplete")) {
            AnalyticsTracker.trackEvent(activity, "trades_continue_click");
            new Navigator().openAccountStep(getActivity(), data.step, false);
        } else if (((String) view.getTag()).equalsIgnoreCase("ft_rejected")) {
            new Navigator().openFtRejected(getActivity(), 1);
        } else if (((String) view.getTag()).equalsIgnoreCase("self_rejected") || ((String) view.getTag())
                .equalsIgnoreCase("FT_PENDING")) {
            // Steps are joined as "step:step:..."
            String steps = "";
            // For steps 2 and 4 this yields "2:4:", keeping the trailing colon.
            Iterator i = data.steps.iterator();
            while (i.hasNext()) {
                steps += i.next() + ":";
            }
            new Navigator().openAccountSteps(getActivity(), steps, false);
        } else {
            new Navigator().openAccountRejected(getActivity());
        }
    }

    /**
     * Guarded on headerInfoGroup, since view fields are null after the view is destroyed.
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

            // Loads data only in the visible page: position 0 holdings, 1 entrust, and any other
            // value, including -1 when no tab is selected, goes to records.
            if (tabLayout.getSelectedTabPosition() == 0) {
                holdingFragment.getSymbol();
            } else if (tabLayout.getSelectedTabPosition() == 1) {
                entrustFragment.getSymbol();
            } else {
                recordFragment.getSymbol();
            }
        }
    }

    /**
     * Hides the refresh area and shows the guide; does nothing before binding or after the view is
     * destroyed.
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

    /**
     * Status panel in place of the tabs and pager; showTradeHeader does the same but hides the
     * status panel too.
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
     * Marks the first status check as complete and stops the pull-to-refresh indicator.
     */
    @Override
    public void afterCheckStatus() {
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
        this.holdChangeText.setText(holdChange);
    }

    @Override
    public void setHoldChangeTextColor(int color) {
        this.holdChangeText.setTextColor(color);
    }

    @Override
    public void setHoldChangeRate(String holdChangeRate) {
        this.holdChangeRateText.setText(holdChangeRate);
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
    public void setUsableCash(String usableCash) {
        this.usableCashText.setText(usableCash);
    }

    @Override
    public void setCashBalance(String cashBalance) {
        this.cashBalanceText.setText(cashBalance);
    }

    @Override
    public void setUsableMargin(String usableMargin) {
        this.usableMarginText.setText(usableMargin);
    }

    @Override
    public void setMarginBalance(String marginBalance) {
        this.marginBalanceText.setText(marginBalance);
    }

    @Override
    public void setRefreshing(boolean refresh) {
        refreshLayout.setRefreshing(refresh);
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    /**
     * True while the pager is hidden, as after showAccountStaus or showTradeHeader.
     */
    @Override
    public boolean isLoadTradeList() {
        return viewPager.getVisibility() == View.GONE;
    }

    /**
     * An empty list hides the image. Logged-in users with a saved account number have it hidden
     * and return before the image or click listener is set; otherwise the first banner's image is
     * shown.
     */
    @Override
    public void showBanner(final List<BannerBean> data) {
        if (data.size() > 0) {
            if (AccountUtils.isLogin()) {
                if (AccountNumberUtils.hasAccountNumber(getActivity())) {
                    accountAdvertImage.setVisibility(View.GONE);
                    return;
                }
                accountAdvertImage.setVisibility(View.VISIBLE);
            } else {
                accountAdvertImage.setVisibility(View.VISIBLE);
            }
            accountAdvertImage.setImageURI(Uri.parse(data.get(0).getImgurl()));
        } else {
            accountAdvertImage.setVisibility(View.GONE);
        }
        // The listener is attached even when the list is empty and the image hidden.
        accountAdvertImage.setOnClickListener(new BannerClickListener(this, data));
    }

    @Override
    protected boolean needsUmsTracking() {
        return true;
    }
}
