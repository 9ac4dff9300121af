/*
 * Drives one form step of account opening. It validates personal and employment fields read from
 * an AccountTwoView, posts them as a JSON string through AccountApi, and on success advances the
 * container activity. init creates the LocalBroadcast that onDestroy unregisters, so init must run
 * first. postData uses isNext as its gate, so a failed check shows one toast and sends nothing.
 * workTypeSelect opens a list-selection screen for the work type.
 */
package com.garvifen.phoenix.mvp.presenter.account.impl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.garvifen.common.util.ToastUtils;
import com.garvifen.domain.api.account.AccountApi;
import com.garvifen.domain.model.AccountBean;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.mvp.model.InputValidator;
import com.garvifen.phoenix.mvp.model.LocalBroadcast;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.account.IAccountTwoPreseneter;
import com.garvifen.phoenix.mvp.view.profile.AccountTwoView;
import com.garvifen.phoenix.views.activities.account.AccountContainerActivity;
import com.garvifen.phoenix.views.activities.account.ListSelectActivity_;

public class AccountTwoPresenter extends BasePresenter<AccountTwoView>
        implements IAccountTwoPreseneter {

    /**
     * This field is filled by the members injector, not a constructor, so it stays null until
     * injection has run; postData calls it.
     */
    AccountApi accountOneInteractor;

    private LocalBroadcast localBroadcast;

    @Override
    public void init() {
        // onDestroy unregisters this object with no null check, so it assumes init has already
        // run.
        localBroadcast = new LocalBroadcast(mView.context());
        localBroadcast.register("work_select_action");
        // Each received text and position is forwarded to the view's setFirstValue.
        localBroadcast.setWorkTypeListener((txt, pos) -> mView.setFirstValue(txt, pos));
    }

    @Override
    public boolean isNext() {
        // The checks run in a fixed order and stop at the first failure, showing only that toast
        // and returning false. For example, a valid Chinese name with an empty pinyin first name
        // stops at the next check. Only this first emptiness test trims, so a whitespace-only
        // value in a later field is left to its validator.
        if (TextUtils.isEmpty(mView.getChineseName().trim())) {
            ToastUtils.show(R.string.stock_account_name_error);
        } else if (!InputValidator.isChineseOnly(mView.getChineseName())) {
            ToastUtils.show(R.string.stock_account_name_error2);
        } else if (TextUtils.isEmpty(mView.getPinyinFirstName())) {
            ToastUtils.show(R.string.stock_account_pinyin_supername_error);
        } else if (!InputValidator.isLettersOnly(mView.getPinyinFirstName())) {
            ToastUtils.show(R.string.stock_account_pinyin_supername_error2);
        } else if (TextUtils.isEmpty(mView.getPinyinLastName())) {
            ToastUtils.show(R.string.stock_account_pinyin_name_error);
        } else if (!InputValidator.isLettersOnly(mView.getPinyinLastName())) {
            ToastUtils.show(R.string.stock_account_pinyin_name_error2);
        } else if (TextUtils.isEmpty(mView.getIdNumber())) {
            ToastUtils.show(R.string.stock_account_identity_error);
        } else if (!InputValidator.isIdCardLengthValid(mView.getIdNumber())) {
            ToastUtils.show(R.string.stock_account_identity_error2);
        } else if (TextUtils.isEmpty(mView.getIdAddress())) {
            ToastUtils.show(R.string.stock_account_address_error);
        } else if (!InputValidator.isLengthInRange(mView.getIdAddress())) {
            ToastUtils.show(R.string.stock_account_address_error2);
        } else if (TextUtils.isEmpty(mView.getEmail())) {
            ToastUtils.show(R.string.stock_account_email_error);
        } else if (!InputValidator.isEmailValid(mView.getEmail())) {
            ToastUtils.show(R.string.stock_account_email_error2);
        } else if (mView.isOfficeWorker()) {
            //选择上班族时
            if (TextUtils.isEmpty(mView.getCompanyName())) {
                // An office worker needs a company name of at least 5 characters, a work status,
                // and a position of at least 2 characters. For example, a 4-character company name
                // fails here.
                ToastUtils.show(R.string.stock_account_company_name_error);
            } else if (mView.getCompanyName().length() < 5) {
                ToastUtils.show(R.string.stock_account_company_name_length_error);
            } else if (TextUtils.isEmpty(mView.getWorkStatus())) {
                ToastUtils.show(R.string.stock_account_work_type_error);
            } else if (TextUtils.isEmpty(mView.getWorkPosition())) {
                ToastUtils.show(R.string.stock_account_position_error);
            } else if (mView.getWorkPosition().length() < 2) {
                ToastUtils.show(R.string.stock_account_position_length_error);
            } else {
                return true;
            }
        } else if (mView.isOtherIncome()) {
            //选择其他收入时
            if (TextUtils.isEmpty(mView.getIncomeSourceDesc())) {
                // Other income needs a description of at least 2 characters. Any other choice
                // skips the extra checks and returns true.
                ToastUtils.show(R.string.stock_account_income_other_detail_error);
            } else if (mView.getIncomeSourceDesc().length() < 2) {
                ToastUtils.show(R.string.stock_account_income_other_detail_length_error);
            } else {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        localBroadcast.unregister();
    }

    @Override
    public void postData() {
        // The progress indicator is shown only after validation passes, and it is hidden in the
        // response callback.
        if (isNext()) {
            mView.showProgress();
            JSONObject params = new JSONObject();
            params.put("chName", mView.getChineseName());
            params.put("pyFirstName", mView.getPinyinFirstName());
            params.put("pyLastName", mView.getPinyinLastName());
            params.put("gender", mView.getGender());
            params.put("idNum", mView.getIdNumber());
            params.put("idAddress", mView.getIdAddress());
            params.put("email", mView.getEmail());
            params.put("marriage", mView.getMarriage());
            params.put("workStatus", mView.getWorkStatus());
            // Office workers send the company fields. Everyone else sends incomeSource, plus
            // incomeSourceDesc only when other income is chosen.
            if (mView.isOfficeWorker()) {
                params.put("companyName", mView.getCompanyName());
                params.put("companyType", mView.getCompanyType());
                params.put("workPosition", mView.getWorkPosition());
            } else {
                params.put("incomeSource", mView.getIncomeSource());
                if (mView.isOtherIncome()) {
                    params.put("incomeSourceDesc", mView.getIncomeSourceDesc());
                }
            }
            // The callback casts the response to AccountBean. On success it treats the view's
            // context as an AccountContainerActivity and calls next(); otherwise it toasts the
            // error message.
            subscribe(accountOneInteractor.postStepTwoData(params.toJSONString()), (o) -> {
                AccountBean bean = (AccountBean) o;
                if (bean.isSuccess()) {
                    ((AccountContainerActivity) mView.context()).next();
                } else {
                    ToastUtils.show(bean.getError().getMessage());
                }
                mView.hideProgress();
            });
        }
    }

    @Override
    public void workTypeSelect() {
        // Preselects the view's current company type in the stock_work_type list.
        ListSelectActivity_.intent(mView.context()).arrayRes(R.array.stock_work_type).title(getString(R.string.stock_account_work_type_title)).type(4).selected(mView.getCompanyType()).start();
    }
}
