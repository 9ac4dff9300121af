/*
 * Third account step: a form of three radio groups, three index-tagged choice items and a
 * WatchView2 toggle, read and written by the presenter through the ProfileFormView methods. Clicks
 * from the bound widgets call the package-private methods, which hand off to the presenter.
 * initViews first stores defaults, then overlays cached account info from AccountInfoCache, then
 * lists any reasons stored for step "3". The widget fields are filled in by the subclass before
 * initViews runs.
 */
package com.garvifen.phoenix.views.fragments.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.domain.model.AccountStepBean;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.account.AccountThreeModule;
import com.garvifen.phoenix.mvp.model.AccountInfoCache;
import com.garvifen.phoenix.mvp.view.profile.ProfileFormView;
import com.garvifen.phoenix.mvp.presenter.account.IAccountThreePreseneter;
import com.garvifen.phoenix.prefs.Analytics;
import com.garvifen.phoenix.views.activities.account.AccountContainerActivity;
import com.garvifen.phoenix.views.fragments.BaseFragment;
import com.garvifen.phoenix.views.widgets.AccountInfoItemView2;
import com.garvifen.phoenix.views.widgets.MyRadioGroup;
import com.garvifen.phoenix.views.widgets.WatchView2;

@ModuleName(AccountThreeModule.class)
public class AccountThreeFragment extends BaseFragment<IAccountThreePreseneter> implements ProfileFormView {

    MyRadioGroup experienceGroup;

    MyRadioGroup purposeGroup;

    MyRadioGroup accountTypeGroup;

    AccountInfoItemView2 incomeItem;

    AccountInfoItemView2 availableMoneyItem;

    AccountInfoItemView2 totalMoneyItem;

    TextView nextButton;

    WatchView2 watchView;

    LinearLayout headerGroup;
    LinearLayout reasonsGroup;
    TextView headerText;

    /**
     * Click entry points that AccountThreeFragment_ wires to the next button and the three choice
     * items; each one only forwards to the presenter.
     */
    void postData() {
        presenter.postData();
    }

    void selectIncome() {
        presenter.startSelectIncome();
    }

    void selectAvailableMoney() {
        presenter.startSelectAvailableMoney();
    }

    void selectTotalMoney() {
        presenter.startSelectTotalMoney();
    }

    @Override
    public String getSymbol() {
        // Returns the tag of the checked account-type tab. initViews checks account_type_tab1, so
        // a tag is present from the start.
        return accountTypeGroup.getCheckedTag();
    }

    /**
     * Shows one numbered line per reason field. For example, two fields produce items numbered 1
     * and 2, and the header text is hidden. A null bean, null fields or an empty list returns
     * before any visibility change. Items are added to whatever reasonsGroup already holds.
     */
    public void showReasons(AccountStepBean.DataBean.ReasonsBean bean) {
        if (null == bean || null == bean.fields || bean.fields.size() <= 0) {
            return;
        }
        reasonsGroup.setVisibility(View.VISIBLE);
        headerText.setVisibility(View.GONE);
        for (int i = 0; i < bean.fields.size(); i++) {
            AccountStepBean.DataBean.ReasonsBean.FieldsBean fieldsBean = bean.fields.get(i);
            TextView reasonItem = AccountInfoCache.getInstance().createReasonItemDarkView(getActivity(), fieldsBean
                    .message, i + 1);
            reasonsGroup.addView(reasonItem);
        }
    }

    public void showAccountInfo(AccountStepBean.DataBean data) {
        // Missing data or info returns early and leaves the defaults from initViews in place.
        if (null == data || null == data.info)
            return;
        accountTypeGroup.setCheckedByIndex(data.info.ftAccountType);
        // The cached values are used directly as indices into the resource arrays. A value outside
        // an array's range throws ArrayIndexOutOfBoundsException.
        // The index tags follow the texts, so a submit without picking again sends the cached
        // values.
        incomeItem.setText(getResources().getStringArray(R.array.stock_income)[data.info.annualIncome]);
        incomeItem.setTag(data.info.annualIncome);
        availableMoneyItem.setText(getResources().getStringArray(R.array.stock_available)[data.info.availableAsset]);
        availableMoneyItem.setTag(data.info.availableAsset);
        // A null totalAsset uses index 1 for both the text and the tag.
        totalMoneyItem.setText(getResources().getStringArray(R.array.stock_total_money)[null == data.info.totalAsset ? 1 : data.info.totalAsset]);
        totalMoneyItem.setTag(null == data.info.totalAsset ? 1 : data.info.totalAsset);
        experienceGroup.setCheckedByIndex(data.info.investmentExperience);
        purposeGroup.setCheckedByIndex(data.info.investmentPurpose);
    }

    /**
     * The setter and getter numbering is offset by one. setFirstValue and getSecondValue both act
     * on incomeItem, setSecondValue and getThirdValue on availableMoneyItem, and setThirdValue and
     * getFourthValue on totalMoneyItem.
     */
    @Override
    public void setFirstValue(String text, int index) {
        incomeItem.setText(text);
        incomeItem.setTag(index);
    }

    @Override
    public int getSecondValue() {
        return incomeItem.getIndexTag();
    }

    @Override
    public void setSecondValue(String text, int index) {
        availableMoneyItem.setText(text);
        availableMoneyItem.setTag(index);
    }

    @Override
    public int getThirdValue() {
        return availableMoneyItem.getIndexTag();
    }

    @Override
    public void setThirdValue(String text, int index) {
        totalMoneyItem.setText(text);
        totalMoneyItem.setTag(index);
    }

    @Override
    public int getFourthValue() {
        return totalMoneyItem.getIndexTag();
    }

    @Override
    public String getHint() {
        // The experience group's checked tag backs getHint, and the purpose group's checked tag
        // backs getCaption.
        return experienceGroup.getCheckedTag();
    }

    @Override
    public String getCaption() {
        return purposeGroup.getCheckedTag();
    }

    @Override
    public boolean isEnabled() {
        // Only the WATCH status counts as enabled; any other status of the toggle returns false.
        return watchView.getCurrentWatchStatus() == WatchView2.WatchView2Status.WATCH;
    }

    @Override
    protected void onPresenterReady() {
        // The base setup runs before presenter.init.
        super.onPresenterReady();
        presenter.init();
    }


    @Override
    protected void initViews() {
        Analytics.onEvent(getActivity(), "page_open_account_3");
        accountTypeGroup.setChecked(R.id.account_type_tab1);
        // The cast requires the host activity to be an AccountContainerActivity; any other host
        // throws ClassCastException.
        if (((AccountContainerActivity) getActivity()).isLastOne()) {
            nextButton.setText(getString(R.string.stock_commit_account));
        }
        // Default total-money index; cached info applied next replaces it.
        totalMoneyItem.setTag(1);
        // The defaults above are stored first so the cached info applied here overrides them. The
        // reasons are then looked up under the key "3".
        showAccountInfo(AccountInfoCache.getInstance().getDataBean());
        showReasons(AccountInfoCache.getInstance().getReason(String.valueOf(3)));
    }

}
