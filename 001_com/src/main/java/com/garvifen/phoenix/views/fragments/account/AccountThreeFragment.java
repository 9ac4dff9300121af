/*
 * Shows the third account-opening step, where the user picks an account type, an investment
 * experience, an investment purpose and three income or asset ranges, and reports each choice to
 * the presenter through getters. After the presenter is attached, the fragment calls init on it.
 * After the views are bound, it tracks the page, sets defaults, then fills the form from the
 * shared AccountDataManager data and lists any step-3 reason messages. Row clicks ask the
 * presenter to start a picker, which answers through setYearIncome, setAvailableMoney or
 * setTotalMoney, storing both the shown text and the chosen index.
 */
package com.garvifen.phoenix.views.fragments.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.domain.model.AccountStepBean;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.account.AccountThreeModule;
import com.garvifen.phoenix.mvp.model.AccountDataManager;
import com.garvifen.phoenix.mvp.presenter.account.IAccountThreePreseneter;
import com.garvifen.phoenix.mvp.view.account.AccountThreeView;
import com.garvifen.phoenix.utils.AnalyticsTracker;
import com.garvifen.phoenix.views.activities.account.AccountContainerActivity;
import com.garvifen.phoenix.views.fragments.BaseFragment;
import com.garvifen.phoenix.views.widgets.AccountInfoItemView2;
import com.garvifen.phoenix.views.widgets.MyRadioGroup;
import com.garvifen.phoenix.views.widgets.WatchView2;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.stock_frag_account_three)
@ModuleName(AccountThreeModule.class)
public class AccountThreeFragment extends BaseFragment<IAccountThreePreseneter> implements AccountThreeView {

    @ViewById
    MyRadioGroup experienceGroup;
    @ViewById
    MyRadioGroup destinationGroup;
    @ViewById
    MyRadioGroup accountTypeGroup;

    @ViewById
    AccountInfoItemView2 yearIncomeView;
    @ViewById
    AccountInfoItemView2 availableMoneyView;
    @ViewById
    AccountInfoItemView2 totalMoneyView;

    @ViewById
    TextView nextButton;

    @ViewById
    WatchView2 watchView;

    @ViewById
    LinearLayout headerGroup;
    @ViewById
    LinearLayout reasonsGroup;
    @ViewById
    TextView headerText;

    /**
     * Submitting is left entirely to the presenter; this class keeps no form state of its own
     * beyond what the widgets hold.
     */
    @Click(R.id.next)
    void onNextClick() {

        presenter.postData();
    }

    @Click(R.id.year_income)
    void onIncomeClick() {
        presenter.startSelectIncome();
    }

    @Click(R.id.available_money)
    void onAvailableMoneyClick() {
        presenter.startSelectAvailableMoney();
    }

    @Click(R.id.total_money)
    void onTotalMoneyClick() {
        presenter.startSelectTotalMoney();
    }


    @Override
    protected void onPresenterAttached() {
        super.onPresenterAttached();
        presenter.init();
    }

    /**
     * Runs once the views exist, so every view field used here is already assigned.
     */
    @Override
    protected void onViewBound() {
        AnalyticsTracker.trackPage(getActivity(), "page_open_account_3");

        // The account type defaults to the first tab; showAccountInfo below overrides it when
        // saved info exists.
        accountTypeGroup.setChecked(R.id.account_type_tab1);

        // The container activity decides whether this is the final step, and if so the button
        // shows the commit label instead of its layout text. The cast requires this fragment to be
        // hosted by AccountContainerActivity.
        if (((AccountContainerActivity) getActivity()).isLastOne()) {
            nextButton.setText(getString(R.string.stock_commit_account));
        }
        // default total-money selection index
        totalMoneyView.setTag(1);
        // Saved data is applied after the defaults so that it wins over them; the argument 3
        // selects this step's reason list.
        showAccountInfo(AccountDataManager.getInstance().getAccountData());
        showReasons(AccountDataManager.getInstance().getReasons(String.valueOf(3)));

    }


    /**
     * The account type is reported as the checked button's tag string, not its index.
     */
    @Override
    public String getSymbol() {
        return accountTypeGroup.getCheckedTag();
    }

    /**
     * Returns the index stored as the row's tag by setYearIncome or showAccountInfo.
     */
    @Override
    public int getYearIncomeIndex() {
        return yearIncomeView.getIndexTag();
    }

    @Override
    public int getAvailableMoneyIndex() {
        return availableMoneyView.getIndexTag();
    }

    @Override
    public int getTotalMoneyIndex() {
        return totalMoneyView.getIndexTag();
    }


    @Override
    public String getExperience() {
        return experienceGroup.getCheckedTag();
    }

    @Override
    public String getDestination() {
        return destinationGroup.getCheckedTag();
    }


    /**
     * Each stored value is used directly as an index into a string array, so it must lie within
     * that array's bounds. A null totalAsset falls back to index 1, the same default tag set in
     * onViewBound: with totalAsset null the row shows stock_total_money[1] and is tagged 1.
     * Nothing changes when the result or its info is null.
     */
    @Override
    public void showAccountInfo(AccountStepBean.DataBean result) {

        if (result != null && result.info != null) {

            accountTypeGroup.setCheckedByIndex(result.info.ftAccountType);

            yearIncomeView.setText(getResources().getStringArray(R.array.stock_income)[result.info.annualIncome]);
            yearIncomeView.setTag(result.info.annualIncome);
            availableMoneyView.setText(getResources().getStringArray(R.array.stock_available)[result.info.availableAsset]);
            availableMoneyView.setTag(result.info.availableAsset);
            totalMoneyView.setText(getResources().getStringArray(R.array.stock_total_money)[result.info.totalAsset == null ? 1 : result.info.totalAsset]);
            totalMoneyView.setTag(result.info.totalAsset == null ? 1 : result.info.totalAsset);

            experienceGroup.setCheckedByIndex(result.info.investmentExperience);
            destinationGroup.setCheckedByIndex(result.info.investmentPurpose);
        }
    }

    /**
     * The reasons area is shown and the header hidden only when at least one reason exists. Each
     * message becomes a numbered row starting at 1, appended to whatever reasonsGroup already
     * holds.
     */
    @Override
    public void showReasons(AccountStepBean.DataBean.ReasonsBean result) {
        if (result != null && result.fields != null && result.fields.size() > 0) {
            reasonsGroup.setVisibility(View.VISIBLE);
            headerText.setVisibility(View.GONE);
            for (int i = 0; i < result.fields.size(); i++) {
                AccountStepBean.DataBean.ReasonsBean.FieldsBean fieldsBean = result.fields.get(i);
                TextView textView = AccountDataManager.getInstance().createReasonView(getActivity(), fieldsBean
                    .message, i + 1);
                reasonsGroup.addView(textView);

            }
        }
    }

    /**
     * This is the picker callback: the text is what the row shows, and which is the index that
     * getYearIncomeIndex later returns. The other two setters follow the same pattern.
     */
    @Override
    public void setYearIncome(String incomes, int which) {
        yearIncomeView.setText(incomes);
        yearIncomeView.setTag(which);
    }

    @Override
    public void setAvailableMoney(String availables, int which) {
        availableMoneyView.setText(availables);
        availableMoneyView.setTag(which);
    }

    @Override
    public void setTotalMoney(String totals, int which) {
        totalMoneyView.setText(totals);
        totalMoneyView.setTag(which);
    }

    /**
     * Returns true only while the watch view reports WATCH; any other status counts as not
     * watching.
     */
    @Override
    public boolean isWatching() {
        return watchView.getCurrentWatchStatus() == WatchView2.WatchStatus.WATCH;
    }
}
