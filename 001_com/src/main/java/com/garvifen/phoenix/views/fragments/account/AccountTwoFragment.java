/*
 * Shows the second account-opening step, which collects identity details, email, marriage, work
 * status, company and income-source answers, and reports each value to the presenter through
 * getters. Once the views are bound, it attaches listeners and sets defaults. It then applies
 * saved data from AccountDataManager, then the step-2 reasons, then cached data, so a later source
 * overrides an earlier one. Two radio-group listeners show the company and money sections only
 * when they apply. The work-type row is filled by a presenter-driven picker through setWorkType,
 * and the cached data is applied again whenever the fragment is shown.
 */
package com.garvifen.phoenix.views.fragments.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvifen.domain.model.AccountStepBean;
import com.garvifen.domain.model.IdentityFrontBean;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.account.AccountTwoModule;
import com.garvifen.phoenix.mvp.model.AccountDataManager;
import com.garvifen.phoenix.mvp.presenter.account.IAccountTwoPreseneter;
import com.garvifen.phoenix.mvp.view.account.AccountTwoView;
import com.garvifen.phoenix.utils.AnalyticsTracker;
import com.garvifen.phoenix.views.activities.account.AccountContainerActivity;
import com.garvifen.phoenix.views.fragments.BaseFragment;
import com.garvifen.phoenix.views.widgets.AccountInfoItemView;
import com.garvifen.phoenix.views.widgets.MyRadioGroup;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.stock_frag_account_two)
@ModuleName(AccountTwoModule.class)
public class AccountTwoFragment extends BaseFragment<IAccountTwoPreseneter> implements AccountTwoView {

    @ViewById
    MyRadioGroup marriageGroup;
    @ViewById
    MyRadioGroup workGroup;
    @ViewById
    MyRadioGroup genderGroup;
    @ViewById
    MyRadioGroup incomeGroup;


    @ViewById
    AccountInfoItemView nameView;
    @ViewById
    AccountInfoItemView pinyinSurnameView;
    @ViewById
    AccountInfoItemView pinyinNameView;
    @ViewById
    AccountInfoItemView identityNoView;
    @ViewById
    AccountInfoItemView addressView;

    @ViewById
    AccountInfoItemView emailView;

    @ViewById
    AccountInfoItemView companyNameView;
    @ViewById
    AccountInfoItemView workTypeView;
    @ViewById
    AccountInfoItemView positionView;
    @ViewById
    AccountInfoItemView otherDetailView;

    @ViewById
    LinearLayout moneyGroup;
    @ViewById
    LinearLayout companyGroup;
    @ViewById
    LinearLayout headerGroup;
    @ViewById
    LinearLayout reasonsGroup;
    @ViewById
    LinearLayout moneyGroupOther;
    @ViewById
    TextView nextButton;
    @ViewById
    TextView headerText;
    @ViewById
    ScrollView scrollLayout;

    /**
     * Only this literal space is stripped by the text getters; other whitespace is left to trim.
     */
    private static final String SPACE = " ";

    @Override
    protected void onViewBound() {

        AnalyticsTracker.trackPage(getActivity(), "page_open_account_2");

        // A change of work status shows or hides the company and money sections, and a change of
        // income source shows or hides the free-text other-income section.
        workGroup.setCheckChangeListener(this::updateCompanyVisibility);
        incomeGroup.setCheckChangeListener(this::updateMoneyGroupVisibility);

        workGroup.setChecked(R.id.work_tab1);
        marriageGroup.setChecked(R.id.marriage_tab1);
        incomeGroup.setChecked(R.id.income_tab1);
        genderGroup.setChecked(R.id.gender_man);

        // the work type is picked from a list, not typed in
        workTypeView.setRightEnable(false);
        workTypeView.setShowCancel(false);
        // Clicks on the row's edit box go to the presenter's picker, since the box cannot be typed
        // into.
        workTypeView.getRightEditText().setOnClickListener(this::onWorkTypeRowClick);
        // Tag 6 is the default work-type index, the same fallback showAccountInfo uses when
        // companyType is null.
        workTypeView.setTag(6);

        // The cast requires AccountContainerActivity as the host; on the final step the button
        // shows the commit label.
        if (((AccountContainerActivity) getActivity()).isLastOne()) {
            nextButton.setText(getString(R.string.stock_commit_account));
        }

        // Input limits are 100 characters on one line for the address, 16 for the name, 18 for the
        // ID number and 50 on one line for the other-income detail.
        addressView.setSingleLine(true);
        addressView.setInputLength(100);


        nameView.setInputLength(16);
        identityNoView.setInputLength(18);

        // Dedicated input modes restrict the ID number and the two pinyin fields.
        identityNoView.setIdentityInputMode();
        pinyinSurnameView.setPinyinInputMode();
        pinyinNameView.setPinyinInputMode();
        otherDetailView.setInputLength(50);
        otherDetailView.setSingleLine(true);

        // Saved data comes first, then the step-2 reasons, then the cached data. Because the
        // cached pass is last, cached entries replace the saved ones whenever cached data exists.
        showAccountInfo(AccountDataManager.getInstance().getAccountData());
        showReasons(AccountDataManager.getInstance().getReasons(String.valueOf(2)));


        showAccountInfo(AccountDataManager.getInstance().getCachedAccountData());
    }


    /**
     * Work tabs 1 and 2 count as employed, the same split isEmployed uses: both money sections are
     * hidden and the company section is shown. Any other status hides the company section and
     * shows the money section. The other-income section is shown as well only when the income
     * group's checked tag equals "3".
     */
    void updateCompanyVisibility(int checkedId) {
        switch (checkedId) {
            case R.id.work_tab1:
            case R.id.work_tab2:
                moneyGroup.setVisibility(View.GONE);
                moneyGroupOther.setVisibility(View.GONE);
                companyGroup.setVisibility(View.VISIBLE);
                break;
            default:
                if (incomeGroup.getCheckedTag().equals("3")) {
                    moneyGroupOther.setVisibility(View.VISIBLE);
                }
                moneyGroup.setVisibility(View.VISIBLE);
                companyGroup.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Income tabs 1 to 3 hide the other-income section; any other checked id, such as tab 4, shows
     * it.
     */
    private void updateMoneyGroupVisibility(int checkedId) {
        switch (checkedId) {
            case R.id.income_tab1:
            case R.id.income_tab2:
            case R.id.income_tab3:
                moneyGroupOther.setVisibility(View.GONE);
                break;
            default:
                moneyGroupOther.setVisibility(View.VISIBLE);
                break;

        }
    }

    private void onWorkTypeRowClick(View view) {
        presenter.workTypeSelect();
    }

    @Override
    public void onPresenterAttached() {
        presenter.init();
    }

    /**
     * Returns the name as typed with every space removed: " ab  c " becomes "abc". The trim then
     * removes only other leading or trailing control whitespace, such as tabs. The other text
     * getters work the same way.
     */
    @Override
    public String getSymbol() {
        return nameView.getEditText().replaceAll(SPACE, "").trim();
    }

    @Override
    public String getPinyinSurname() {
        return pinyinSurnameView.getEditText().replaceAll(SPACE, "").trim();
    }

    @Override
    public String getPinyinName() {
        return pinyinNameView.getEditText().replaceAll(SPACE, "").trim();
    }

    @Override
    public String getIdentityNo() {
        return identityNoView.getEditText().replaceAll(SPACE, "").trim();
    }

    @Override
    public String getAddress() {
        return addressView.getEditText().replaceAll(SPACE, "").trim();
    }

    @Override
    public String getEmail() {
        return emailView.getEditText().replaceAll(SPACE, "").trim();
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
    public String getGender2() {
        return genderGroup.getCheckedTag();
    }

    /**
     * When no tag is set this returns the string "null", whereas getWorkTypeValue returns 0 in
     * that case.
     */
    @Override
    public String getWorkTypeTag() {
        return String.valueOf(workTypeView.getTag());
    }

    @Override
    public String getCompanyName() {
        return companyNameView.getEditText().replaceAll(SPACE, "").trim();
    }

    @Override
    public int getWorkTypeValue() {
        // The cast unboxes the Integer stored by setTag(int); every place in this class tags the
        // view with an int.
        return workTypeView.getTag() == null ? 0 : (int) workTypeView.getTag();
    }

    @Override
    public boolean isEmployed() {
        return workGroup.getCheckedId() == R.id.work_tab1
            || workGroup.getCheckedId() == R.id.work_tab2;
    }

    /**
     * Other income counts only when the user is not employed, because the income section is hidden
     * for employed users. For example, income tab 4 together with work tab 1 gives false.
     */
    @Override
    public boolean isOtherIncome() {
        return !isEmployed() && (incomeGroup.getCheckedId() == R.id.income_tab4);
    }

    /**
     * This is the picker callback: it shows the chosen label and stores its index as the tag read
     * by getWorkTypeTag and getWorkTypeValue.
     */
    @Override
    public void setWorkType(String workTypes, int which) {
        workTypeView.setEditText(workTypes);
        workTypeView.setTag(which);
    }

    @Override
    public String getPosition() {
        return positionView.getEditText().replaceAll(SPACE, "").trim();
    }

    @Override
    public String getIncomeSource() {
        return incomeGroup.getCheckedTag();
    }

    @Override
    public String getOtherDetail() {
        return otherDetailView.getEditText().replaceAll(SPACE, "").trim();
    }

    /**
     * Fields are applied only when info exists. A gender of 0 checks gender_man and any other
     * value checks gender_woman. A null companyType falls back to index 6 for both the
     * stock_work_type label and the tag, so a stored companyType must be within that array.
     */
    @Override
    public void showAccountInfo(AccountStepBean.DataBean result) {
        if (result != null && result.info != null) {
            nameView.setEditText(result.info.chName);
            pinyinSurnameView.setEditText(result.info.pyFirstName);
            pinyinNameView.setEditText(result.info.pyLastName);
            identityNoView.setEditText(result.info.idNum);
            addressView.setEditText(result.info.idAddress);
            genderGroup.setChecked(result.info.gender == 0 ? R.id.gender_man : R.id.gender_woman);
            emailView.setEditText(result.info.email);

            marriageGroup.setCheckedByIndex(result.info.marriage);
            workGroup.setCheckedByIndex(result.info.workStatus);
            incomeGroup.setCheckedByIndex(result.info.incomeSource);

            otherDetailView.setEditText(result.info.incomeSourceDesc);
            companyNameView.setEditText(result.info.companyName);
            workTypeView.setEditText(getResources().getStringArray(R.array.stock_work_type)[result.info.companyType
                == null ? 6 : result.info.companyType]);
            workTypeView.setTag(result.info.companyType == null ? 6 : result.info.companyType);
            positionView.setEditText(result.info.workPosition);

        }
    }

    /**
     * Unlike showAccountInfo, this sets the gender by index from the data. The cast on null
     * selects which setIdentityFront overload is called.
     */
    @Override
    public void showIdentityInfo(IdentityFrontBean result) {
        if (result != null && result.getData() != null) {
            nameView.setEditText(result.getData().getChName());
            pinyinSurnameView.setEditText(result.getData().getPyFirstName());
            pinyinNameView.setEditText(result.getData().getPyLastName());
            identityNoView.setEditText(result.getData().getIdNum());
            addressView.setEditText(result.getData().getIdAddress());
            genderGroup.setCheckedByIndex(result.getData().getGender());

            // the scanned identity data is shown only once
            AccountDataManager.getInstance().setIdentityFront((IdentityFrontBean) null);
        }
    }

    /**
     * The reasons area is shown and the header hidden only when at least one reason exists. Each
     * message becomes a row numbered from 1, appended after any rows already in reasonsGroup.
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

    @Click(R.id.next)
    void onNextClick() {
        presenter.postData();
    }

    /**
     * A click on the whole work-type row also opens the picker, in addition to the edit-box
     * listener set in onViewBound.
     */
    @Click(R.id.work_type_name)
    void onWorkTypeClick() {
        presenter.workTypeSelect();
    }

    /**
     * Each time the fragment becomes visible again, the cached data is reapplied over the form;
     * hiding it changes nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            showAccountInfo(AccountDataManager.getInstance().getCachedAccountData());
        }
    }
}
