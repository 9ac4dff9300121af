/*
 * Second account step: a personal-details form of text items and radio groups, read and written by
 * the presenter through the AccountTwoView methods. Work-status and income-source choices show or
 * hide the company, income and other-income sections through check listeners. initViews stores
 * defaults and input limits, then overlays cached account info, the reasons stored for step "2",
 * and any cached identity-front result. Text getters strip all spaces before returning.
 */
package com.garvifen.phoenix.views.fragments.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvifen.domain.model.AccountStepBean;
import com.garvifen.domain.model.IdentityFrontBean;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.account.AccountTwoModule;
import com.garvifen.phoenix.mvp.model.AccountInfoCache;
import com.garvifen.phoenix.mvp.view.profile.AccountTwoView;
import com.garvifen.phoenix.mvp.presenter.account.IAccountTwoPreseneter;
import com.garvifen.phoenix.prefs.Analytics;
import com.garvifen.phoenix.views.activities.account.AccountContainerActivity;
import com.garvifen.phoenix.views.fragments.BaseFragment;
import com.garvifen.phoenix.views.widgets.AccountInfoItemView;
import com.garvifen.phoenix.views.widgets.MyRadioGroup;

@ModuleName(AccountTwoModule.class)
public class AccountTwoFragment extends BaseFragment<IAccountTwoPreseneter> implements AccountTwoView {

    MyRadioGroup marriageGroup;

    MyRadioGroup workGroup;

    MyRadioGroup genderGroup;

    MyRadioGroup incomeGroup;

    AccountInfoItemView nameItem;

    AccountInfoItemView pinyinSurnameItem;

    AccountInfoItemView pinyinNameItem;

    AccountInfoItemView identityNoItem;

    AccountInfoItemView addressItem;

    AccountInfoItemView emailItem;

    AccountInfoItemView companyNameItem;

    AccountInfoItemView workTypeItem;

    AccountInfoItemView positionItem;

    AccountInfoItemView otherDetailItem;

    LinearLayout moneyGroup;

    LinearLayout companyGroup;

    LinearLayout headerGroup;
    LinearLayout reasonsGroup;
    LinearLayout otherMoneyGroup;

    TextView nextButton;

    TextView headerText;
    ScrollView scrollView;

    /**
     * Click entry points: AccountTwoFragment_ wires postData to the next button and selectWorkType
     * to the whole work-type item.
     */
    void postData() {
        presenter.postData();
    }

    void selectWorkType() {
        presenter.workTypeSelect();
    }

    @Override
    public String getChineseName() {
        // Removes every space and then trims any other edge whitespace. For example, " Li  Ming "
        // becomes "LiMing".
        return nameItem.getEditText().replaceAll(" ", "").trim();
    }

    /**
     * income_tab1 to income_tab3 hide the other-income section, and any other checked id shows it.
     */
    void updateIncomeGroupVisibility(int checkedId) {
        switch (checkedId) {
            case R.id.income_tab1:
            case R.id.income_tab2:
            case R.id.income_tab3:
                otherMoneyGroup.setVisibility(View.GONE);
                break;
            default:
                otherMoneyGroup.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * work_tab1 and work_tab2 show the company section and hide both income sections; every other
     * status does the reverse. In the default branch, otherMoneyGroup becomes visible only when
     * the income tag is "3", and otherwise keeps its current visibility.
     */
    final void updateWorkGroupVisibility(int checkedId) {
        switch (checkedId) {
            case R.id.work_tab1:
            case R.id.work_tab2:
                moneyGroup.setVisibility(View.GONE);
                otherMoneyGroup.setVisibility(View.GONE);
                companyGroup.setVisibility(View.VISIBLE);
                break;
            default:
                // keep the other-income details shown while that income source is checked
                if (incomeGroup.getCheckedTag().equals("3")) {
                    otherMoneyGroup.setVisibility(View.VISIBLE);
                }
                moneyGroup.setVisibility(View.VISIBLE);
                companyGroup.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Reached from a tap on the work-type item's right edit text, set up in initViews. It calls
     * the same presenter method as selectWorkType.
     */
    void onWorkTypeClick(View view) {
        presenter.workTypeSelect();
    }

    /**
     * Shows one numbered line per reason field, starting at 1, and hides the header text. A null
     * bean, null fields or an empty list returns with nothing changed. New items are appended to
     * any already in reasonsGroup.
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
        // Missing data or info returns early and keeps the defaults from initViews.
        if (null == data || null == data.info)
            return;
        nameItem.setEditText(data.info.chName);
        pinyinSurnameItem.setEditText(data.info.pyFirstName);
        pinyinNameItem.setEditText(data.info.pyLastName);
        identityNoItem.setEditText(data.info.idNum);
        addressItem.setEditText(data.info.idAddress);
        // Gender 0 checks the man tab; any other value, including an unexpected one, checks the
        // woman tab.
        genderGroup.setChecked(data.info.gender == 0 ? R.id.gender_man : R.id.gender_woman);
        emailItem.setEditText(data.info.email);
        marriageGroup.setCheckedByIndex(data.info.marriage);
        workGroup.setCheckedByIndex(data.info.workStatus);
        incomeGroup.setCheckedByIndex(data.info.incomeSource);
        otherDetailItem.setEditText(data.info.incomeSourceDesc);
        companyNameItem.setEditText(data.info.companyName);
        // A null companyType falls back to index 6, the same default tag initViews stores. The tag
        // follows the text, so a submit without picking again sends the cached type.
        workTypeItem.setEditText(getResources().getStringArray(R.array.stock_work_type)[null == data.info
                .companyType ? 6 : data.info.companyType]);
        workTypeItem.setTag(null == data.info.companyType ? 6 : data.info.companyType);
        positionItem.setEditText(data.info.workPosition);
    }

    /**
     * Overwrites the name, pinyin, ID number, address and gender with the identity-front result.
     * Gender is applied here by index, not by the 0-versus-other rule used in showAccountInfo.
     * Once the fields are filled, null is handed to the cache's setIdentityFront. An early return
     * leaves the cache untouched.
     */
    public void showIdentityInfo(IdentityFrontBean bean) {
        if (null == bean || null == bean.getData())
            return;
        nameItem.setEditText(bean.getData().getChName());
        pinyinSurnameItem.setEditText(bean.getData().getPyFirstName());
        pinyinNameItem.setEditText(bean.getData().getPyLastName());
        identityNoItem.setEditText(bean.getData().getIdNum());
        addressItem.setEditText(bean.getData().getIdAddress());
        genderGroup.setCheckedByIndex(bean.getData().getGender());
        AccountInfoCache.getInstance().setIdentityFront(null);
    }

    /**
     * Stores the chosen work type's text and its index; getCompanyType later reads that index back
     * from the tag.
     */
    @Override
    public void setFirstValue(String text, int index) {
        workTypeItem.setEditText(text);
        workTypeItem.setTag(index);
    }

    @Override
    public String getPinyinFirstName() {
        return pinyinSurnameItem.getEditText().replaceAll(" ", "").trim();
    }

    @Override
    public String getPinyinLastName() {
        return pinyinNameItem.getEditText().replaceAll(" ", "").trim();
    }

    @Override
    public String getIdNumber() {
        return identityNoItem.getEditText().replaceAll(" ", "").trim();
    }

    @Override
    public String getIdAddress() {
        return addressItem.getEditText().replaceAll(" ", "").trim();
    }

    @Override
    public String getEmail() {
        return emailItem.getEditText().replaceAll(" ", "").trim();
    }

    @Override
    public String getMarriage() {
        return marriageGroup.getCheckedTag();
    }

    @Override
    public String getWorkStatus() {
        return workGroup.getCheckedTag();
    }

    @Override
    public String getGender() {
        return genderGroup.getCheckedTag();
    }

    @Override
    public String getWorkPosition() {
        return positionItem.getEditText().replaceAll(" ", "").trim();
    }

    @Override
    public String getIncomeSource() {
        return incomeGroup.getCheckedTag();
    }

    @Override
    public String getIncomeSourceDesc() {
        return otherDetailItem.getEditText().replaceAll(" ", "").trim();
    }

    @Override
    public String getCompanyName() {
        return companyNameItem.getEditText().replaceAll(" ", "").trim();
    }

    @Override
    public int getCompanyType() {
        // Returns 0 when no tag is set. initViews stores 6, or the cached type, until setFirstValue
        // stores a choice. A tag that is not an Integer throws ClassCastException.
        return null == workTypeItem.getTag() ? 0 : (int) workTypeItem.getTag();
    }

    @Override
    public boolean isOfficeWorker() {
        // The same two tabs that switch updateWorkGroupVisibility to the company section.
        return workGroup.getCheckedId() == R.id.work_tab1 || workGroup.getCheckedId() == R.id.work_tab2;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment becomes visible again, the cached identity-front result is
        // applied. Hiding the fragment does nothing here.
        if (!hidden)
            showIdentityInfo(AccountInfoCache.getInstance().getIdentityFront());
    }

    @Override
    public boolean isOtherIncome() {
        // Office workers never count as other income, even with income_tab4 checked, since their
        // income sections are hidden.
        return !isOfficeWorker() && incomeGroup.getCheckedId() == R.id.income_tab4;
    }

    @Override
    public void onPresenterReady() {
        // Presenter setup starts here, once the presenter is ready.
        presenter.init();
    }

    @Override
    protected void initViews() {
        Analytics.onEvent(getActivity(), "page_open_account_2");
        // The check listeners are attached before the default checks below, and the defaults are
        // set before the cached info, so cached values override them.
        workGroup.setCheckChangeListener(checkedId -> updateWorkGroupVisibility(checkedId));
        incomeGroup.setCheckChangeListener(checkedId -> updateIncomeGroupVisibility(checkedId));
        workGroup.setChecked(R.id.work_tab1);
        marriageGroup.setChecked(R.id.marriage_tab1);
        incomeGroup.setChecked(R.id.income_tab1);
        genderGroup.setChecked(R.id.gender_man);
        // The right text is configured without a cancel control, and a tap on it is routed to
        // onWorkTypeClick, so it reaches the same presenter call as a tap on the whole item.
        workTypeItem.setRightEnable(false);
        workTypeItem.setShowCancel(false);
        workTypeItem.getRightEditText().setOnClickListener(view -> onWorkTypeClick(view));
        // Default type index 6, the same fallback showAccountInfo uses for a null companyType.
        workTypeItem.setTag(6);
        // The host activity must be an AccountContainerActivity, or this cast throws
        // ClassCastException.
        if (((AccountContainerActivity) getActivity()).isLastOne()) {
            nextButton.setText(getString(R.string.stock_commit_account));
        }
        addressItem.setSingleLine(true);
        // Length limits: address 100, name 16, ID number 18, other-income detail 50.
        addressItem.setInputLength(100);
        nameItem.setInputLength(16);
        identityNoItem.setInputLength(18);
        identityNoItem.setEnglishAndNum();
        pinyinSurnameItem.setEnglish();
        pinyinNameItem.setEnglish();
        otherDetailItem.setInputLength(50);
        otherDetailItem.setSingleLine(true);
        // Order matters: the cached account info fills the form, the step "2" reasons follow, and
        // the identity-front result comes last, so it overwrites the name, pinyin, ID number,
        // address and gender from the cache.
        showAccountInfo(AccountInfoCache.getInstance().getDataBean());
        showReasons(AccountInfoCache.getInstance().getReason(String.valueOf(2)));
        showIdentityInfo(AccountInfoCache.getInstance().getIdentityFront());
    }

}
