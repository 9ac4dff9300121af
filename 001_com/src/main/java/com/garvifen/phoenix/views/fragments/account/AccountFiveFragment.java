/*
 * Fifth step of account opening: it collects an account name, a password and a PIN, with the
 * password and PIN each entered twice, through AccountInfoItemView widgets. Once the views are
 * bound, onViewBound sets input modes and lengths, relabels the button on the last step and lists
 * server rejection reasons for step key "5". The AccountFiveView getters and setters give the
 * presenter access to the field text. Submitting only calls presenter.postData. The container
 * activity supplies last-step and visibility state.
 */
package com.garvifen.phoenix.views.fragments.account;

import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.domain.model.AccountStepBean;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.account.AccountFiveModule;
import com.garvifen.phoenix.mvp.model.AccountDataManager;
import com.garvifen.phoenix.mvp.presenter.account.IAccountFivePreseneter;
import com.garvifen.phoenix.mvp.view.account.AccountFiveView;
import com.garvifen.phoenix.utils.AnalyticsTracker;
import com.garvifen.phoenix.views.activities.account.AccountContainerActivity;
import com.garvifen.phoenix.views.fragments.BaseFragment;
import com.garvifen.phoenix.views.widgets.AccountInfoItemView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.stock_frag_account_five)
@ModuleName(AccountFiveModule.class)
public class AccountFiveFragment extends BaseFragment<IAccountFivePreseneter> implements AccountFiveView {
    @ViewById
    TextView nextButton;
    @ViewById
    AccountInfoItemView accountNameView;
    @ViewById
    AccountInfoItemView accountPwdView;
    @ViewById
    AccountInfoItemView confirmPwdView;
    @ViewById
    AccountInfoItemView pinView;
    @ViewById
    AccountInfoItemView confirmPinView;

    @ViewById
    LinearLayout headerGroup;
    @ViewById
    LinearLayout reasonsGroup;
    @ViewById
    TextView headerText;

    /**
     * Submitting hands control entirely to the presenter; this method reads no field itself.
     */
    @Click(R.id.next)
    void onSubmit() {
        presenter.postData();
    }

    @Override
    protected void onPresenterAttached() {
        presenter.init();
    }

    @Override
    protected void onViewBound() {
        // This runs after the views are bound, so every @ViewById field can be used here.
        // Passwords are masked and capped at 16 characters, and both PIN fields take digits only,
        // capped at 4.
        AnalyticsTracker.trackPage(getActivity(), "page_open_account_5");
        accountPwdView.setPasswordMode();
        accountPwdView.setInputLength(16);
        confirmPwdView.setPasswordMode();
        confirmPwdView.setInputLength(16);
        pinView.setInputType(InputType.TYPE_CLASS_NUMBER);
        pinView.setInputLength(4);
        confirmPinView.setInputType(InputType.TYPE_CLASS_NUMBER);
        confirmPinView.setInputLength(4);
        // The host is cast to AccountContainerActivity, so any other host activity throws
        // ClassCastException here. On the final step the button shows the commit label instead of
        // next.
        if (((AccountContainerActivity) getActivity()).isLastOne()) {
            nextButton.setText(getString(R.string.stock_commit_account));
        }
        accountNameView.setTextKeyListener();
        accountPwdView.setTextKeyListener();
        confirmPwdView.setTextKeyListener();
        pinView.setNumericInput();
        confirmPinView.setNumericInput();
        // Reasons are looked up under the step key "5", which matches this step's number.
        showReasons(AccountDataManager.getInstance().getReasons(String.valueOf(5)));
    }


    @Override
    public String getAccountName() {
        return accountNameView.getEditText();
    }

    @Override
    public String getAccountPwd() {
        return accountPwdView.getEditText();
    }

    @Override
    public String getConfirmPwd() {
        return confirmPwdView.getEditText();
    }

    @Override
    public String getPin() {
        return pinView.getEditText();
    }

    @Override
    public String getConfirmPin() {
        return confirmPinView.getEditText();
    }

    @Override
    public void setAccountName(String accountName) {
        accountNameView.setEditText(accountName);
    }

    @Override
    public AccountInfoItemView getAccountNameView() {
        return accountNameView;
    }

    @Override
    public void showReasons(AccountStepBean.DataBean.ReasonsBean reasons) {
        // When reasons are null or empty nothing changes, so the default header stays visible.
        // Otherwise the header is hidden and one numbered view per field is appended, counting
        // from 1: three fields give views numbered 1, 2 and 3. Views are appended without clearing
        // the group first, so a second call adds to the existing list.
        if (reasons != null && reasons.fields != null && reasons.fields.size() > 0) {
            reasonsGroup.setVisibility(View.VISIBLE);
            headerText.setVisibility(View.GONE);
            for (int i = 0; i < reasons.fields.size(); i++) {
                AccountStepBean.DataBean.ReasonsBean.FieldsBean tmp = reasons.fields.get(i);
                TextView textView = AccountDataManager.getInstance().createReasonView(getActivity(), tmp.message, i + 1);
                reasonsGroup.addView(textView);
            }
        }
    }
    /**
     * Active here means only that the fragment is not hidden by a fragment transaction; whether it
     * is added or resumed is not checked.
     */
    @Override
    public boolean isFragmentActive() {
        return !isHidden();
    }

    @Override
    public boolean isContainerVisible() {
        // This uses the same AccountContainerActivity cast as onViewBound, so it has the same
        // hosting requirement.
        return ((AccountContainerActivity) getActivity()).isVisiable();
    }
}
