/*
 * Drives a form step that checks the view's personal, identity, contact and employment fields,
 * sends them through AccountInteractor.createAccount, and advances the hosting
 * AccountContainerActivity when the result succeeds. init registers a LocalBroadcast for
 * "work_select_action" whose callback passes content and code to the view through setWorkType;
 * onDestroy unregisters it, so init must run first. postData uses isNext as a gate, and isNext
 * stops at the first bad field with a toast. workTypeSelect opens ListSelectActivity_ over the
 * work type array.
 */
package com.garvifen.phoenix.mvp.presenter.account.impl;

import android.text.TextUtils;

import javax.inject.Inject;

import com.alibaba.fastjson.d_2;
import com.garvifen.common.utils.ToastUtil;
import com.garvifen.domain.interactor.account.AccountInteractor;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.mvp.view.account.AccountTwoView;
import com.garvifen.phoenix.mvp.model.InputValidator;
import com.garvifen.phoenix.mvp.model.LocalBroadcast;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.account.IAccountTwoPreseneter;
import com.garvifen.phoenix.views.activities.account.AccountContainerActivity;
import com.garvifen.phoenix.views.activities.account.ListSelectActivity_;

public class AccountTwoPresenter extends BasePresenter<AccountTwoView> implements IAccountTwoPreseneter {

    /**
     * Set by AccountTwoPresenter_MembersInjector after construction, so it is still null while the
     * constructor runs.
     */
    @Inject
    AccountInteractor accountOneInteractor;

    /**
     * Created in init and unregistered in onDestroy; it stays null until init has run.
     */
    private LocalBroadcast localBroadcast;

    @Inject
    public AccountTwoPresenter() {

    }

    @Override
    public void init() {
        // mView must already be set when init is called, since the receiver is built on the view's
        // context.
        localBroadcast = new LocalBroadcast(mView.context());
        localBroadcast.registerAction("work_select_action");
        // Every broadcast for the registered action hands its content and code to the view
        // unchanged.
        localBroadcast.setListener((content, code) -> {
            mView.setWorkType(content, code);
        });
    }

    @Override
    public void postData() {
        // When validation fails nothing is shown or sent; isNext has already shown a toast for the
        // first bad field.
        if (isNext()) {
            // The progress indicator is hidden only inside the result callback below, after either
            // outcome.
            mView.showProgress();
            d_2 params = new d_2();
            params.a("chName", mView.getChName());
            params.a("pyFirstName", mView.getPyFirstName());
            params.a("pyLastName", mView.getPyLastName());
            params.a("gender", mView.getGender());
            params.a("idNum", mView.getIdNum());
            params.a("idAddress", mView.getIdAddress());
            params.a("email", mView.getEmail());
            params.a("marriage", mView.getMarriage());
            params.a("workStatus", mView.getWorkStatus());
            // Employed users send company name, type and position; everyone else sends the income
            // source, with its description only for the other-income case, the same split isNext
            // checks.
            if (mView.isEmployed()) { // 有工作
                params.a("companyName", mView.getCompanyName());
                params.a("companyType", mView.getCompanyType());
                params.a("workPosition", mView.getWorkPosition());
            } else {
                params.a("incomeSource", mView.getIncomeSource());

                if (mView.isOtherIncome()) {
                    params.a("incomeSourceDesc", mView.getIncomeSourceDesc());
                }
            }
            // On success the view's context is cast to AccountContainerActivity, so this step must
            // be hosted in that activity or the cast fails.
            subscribe(accountOneInteractor.createAccount(params.a()), bean -> {
                if (bean.isSuccess()) {
                    ((AccountContainerActivity) mView.context()).next();
                } else {
                    // getError is read only when isSuccess is false, so a failed result must carry
                    // an error object.
                    ToastUtil.show(bean.getError().getMessage());
                }
                mView.hideProgress();
            });
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so one call shows at most one
     * toast; for example an empty email with every earlier field valid shows only the email error.
     */
    @Override
    public boolean isNext() {
        // Only the Chinese name is trimmed before the emptiness test, so a name of spaces fails
        // here, while the other fields reach their validators untrimmed.
        if (TextUtils.isEmpty(mView.getChName().trim())) {
            ToastUtil.show(R.string.stock_account_name_error);
            return false;
        } else if (!InputValidator.isValidName(mView.getChName())) {
            ToastUtil.show(R.string.stock_account_name_error2);
            return false;
        } else if (TextUtils.isEmpty(mView.getPyFirstName())) {
            ToastUtil.show(R.string.stock_account_pinyin_supername_error);
            return false;
        } else if (!InputValidator.isValidPinyin(mView.getPyFirstName())) {
            ToastUtil.show(R.string.stock_account_pinyin_supername_error2);
            return false;
        } else if (TextUtils.isEmpty(mView.getPyLastName())) {
            ToastUtil.show(R.string.stock_account_pinyin_name_error);
            return false;
        } else if (!InputValidator.isValidPinyin(mView.getPyLastName())) {
            ToastUtil.show(R.string.stock_account_pinyin_name_error2);
            return false;

        } else if (TextUtils.isEmpty(mView.getIdNum())) {
            ToastUtil.show(R.string.stock_account_identity_error);
            return false;
        } else if (!InputValidator.isValidIdentity(mView.getIdNum())) {
            ToastUtil.show(R.string.stock_account_identity_error2);
            return false;
        } else if (TextUtils.isEmpty(mView.getIdAddress())) {
            ToastUtil.show(R.string.stock_account_address_error);
            return false;
        } else if (!InputValidator.isValidAddress(mView.getIdAddress())) {
            ToastUtil.show(R.string.stock_account_address_error2);
            return false;
        } else if (TextUtils.isEmpty(mView.getEmail())) {
            ToastUtil.show(R.string.stock_account_email_error);
            return false;
        } else if (!InputValidator.isValidEmail(mView.getEmail())) {
            ToastUtil.show(R.string.stock_account_email_error2);
            return false;
        } else if (mView.isEmployed()) {
            if (TextUtils.isEmpty(mView.getCompanyName())) {
                ToastUtil.show(R.string.stock_account_company_name_error);
                return false;
            } else if (mView.getCompanyName().length() < 5) {
                ToastUtil.show(R.string.stock_account_company_name_length_error);
                return false;
            } else if (TextUtils.isEmpty(mView.getWorkStatus())) {
                ToastUtil.show(R.string.stock_account_work_type_error);
                return false;
            } else if (TextUtils.isEmpty(mView.getWorkPosition())) {
                ToastUtil.show(R.string.stock_account_position_error);
                return false;
            } else if (mView.getWorkPosition().length() < 2) {
                ToastUtil.show(R.string.stock_account_position_length_error);
                return false;
            }
            return true;
        } else if (mView.isOtherIncome()) {
            if (TextUtils.isEmpty(mView.getIncomeSourceDesc())) {
                ToastUtil.show(R.string.stock_account_income_other_detail_error);
                return false;

            } else if (mView.getIncomeSourceDesc().length() < 2) {
                ToastUtil.show(R.string.stock_account_income_other_detail_length_error);
                return false;

            }
            return true;
        }
        // Not employed and not other income, so the common checks are enough.
        return true;
    }

    @Override
    public void workTypeSelect() {
        // Opens the list screen with the work type array as choices, list type 4, and the view's
        // company type as the preselected position.
        ListSelectActivity_.intent(mView.context())
                .arrayId(R.array.stock_work_type)
                .title(getString(R.string.stock_account_work_type_title))
                .type(4)
                .selectPosition(mView.getCompanyType())
                .start();
    }

    @Override
    public void onDestroy() {
        // The parent teardown runs before the receiver is unregistered; localBroadcast is null
        // unless init ran, so init must precede onDestroy.
        super.onDestroy();
        localBroadcast.unregister();
    }
}
