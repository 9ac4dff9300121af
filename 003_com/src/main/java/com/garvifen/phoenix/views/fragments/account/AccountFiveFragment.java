/*
 * Shows the fifth account-opening step, with an account name field, two password fields and two
 * PIN fields, and gives their text to the presenter through the AccountInfoView methods.
 * AccountFiveFragment_ binds the view fields before initViews runs. initViews then sets input
 * rules, relabels the next button on the last step, and lists any rejection reasons cached for
 * step "5". Pressing next hands control to presenter.postData, and onPresenterReady starts the
 * presenter with init.
 */
package com.garvifen.phoenix.views.fragments.account;

import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.domain.model.AccountStepBean;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.account.AccountFiveModule;
import com.garvifen.phoenix.mvp.model.AccountInfoCache;
import com.garvifen.phoenix.mvp.presenter.account.IAccountFivePreseneter;
import com.garvifen.phoenix.mvp.view.profile.AccountInfoView;
import com.garvifen.phoenix.prefs.Analytics;
import com.garvifen.phoenix.views.activities.account.AccountContainerActivity;
import com.garvifen.phoenix.views.fragments.BaseFragment;
import com.garvifen.phoenix.views.widgets.AccountInfoItemView;

@ModuleName(AccountFiveModule.class)
public class AccountFiveFragment extends BaseFragment<IAccountFivePreseneter> implements AccountInfoView {

    TextView nextButton;

    AccountInfoItemView accountNameItem;
    AccountInfoItemView passwordItem;
    AccountInfoItemView confirmPasswordItem;
    AccountInfoItemView pinItem;
    AccountInfoItemView confirmPinItem;
    LinearLayout headerGroup;
    LinearLayout reasonsGroup;
    TextView headerText;


    @Override
    public String getSymbol() {
        return accountNameItem.getEditText();
    }

    /**
     * Appends one numbered item per reason field, counting from 1, so three fields give items 1, 2
     * and 3, each built from that field's message. The reasons group is shown and the plain header
     * hidden only when there is at least one field; for null or empty input nothing changes.
     */
    public void showReasons(AccountStepBean.DataBean.ReasonsBean bean) {
        if (bean != null && bean.fields != null && bean.fields.size() > 0) {
            reasonsGroup.setVisibility(View.VISIBLE);
            headerText.setVisibility(View.GONE);
            AccountStepBean.DataBean.ReasonsBean.FieldsBean entity = null;
            TextView reasonTextView = null;
            for (int i = 0; i < bean.fields.size(); i++) {
                entity = bean.fields.get(i);
                reasonTextView = AccountInfoCache.getInstance().createReasonItemDarkView(getActivity(), entity.message, i + 1);
                reasonsGroup.addView(reasonTextView);
            }
        }
    }


    @Override
    public void setAccountNo(String value) {
        accountNameItem.setEditText(value);
    }

    /**
     * getPhone reads the password field, getEmail the confirm-password field, getIdNumber the PIN
     * field and getBankCard the confirm-PIN field; callers receive whatever those fields hold.
     */
    @Override
    public String getPhone() {
        return passwordItem.getEditText();
    }

    @Override
    public String getEmail() {
        return confirmPasswordItem.getEditText();
    }

    @Override
    public String getIdNumber() {
        return pinItem.getEditText();
    }

    @Override
    public String getBankCard() {
        return confirmPinItem.getEditText();
    }


    @Override
    public AccountInfoItemView getInfoItem() {
        return accountNameItem;
    }

    @Override
    public boolean isVerified() {
        return !isHidden();
    }

    @Override
    public boolean isEditable() {
        // Requires the host activity to be an AccountContainerActivity; any other host makes the
        // cast throw ClassCastException.
        return ((AccountContainerActivity) getActivity()).isVisiable();
    }

    void next() {
        presenter.postData();
    }

    @Override
    protected void onPresenterReady() {
        presenter.init();
    }

    @Override
    protected void initViews() {
        Analytics.onEvent(getActivity(), "page_open_account_5");
        // Passwords are masked and capped at 16 characters, and PINs are numeric and capped at 4;
        // the setEnglishAndNum and setNumber calls below apply to the same fields after these
        // limits.
        passwordItem.setInputPassword();
        passwordItem.setInputLength(16);
        confirmPasswordItem.setInputPassword();
        confirmPasswordItem.setInputLength(16);
        pinItem.setInputType(InputType.TYPE_CLASS_NUMBER);
        pinItem.setInputLength(4);
        confirmPinItem.setInputType(InputType.TYPE_CLASS_NUMBER);
        confirmPinItem.setInputLength(4);
        if (((AccountContainerActivity) getActivity()).isLastOne()) {
            nextButton.setText(getString(R.string.stock_commit_account));
        }
        accountNameItem.setEnglishAndNum();
        passwordItem.setEnglishAndNum();
        confirmPasswordItem.setEnglishAndNum();
        pinItem.setNumber();
        confirmPinItem.setNumber();


        showReasons(AccountInfoCache.getInstance().getReason(String.valueOf(5)));
    }

}
