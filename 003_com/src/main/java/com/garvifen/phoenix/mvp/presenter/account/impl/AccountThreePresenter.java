/*
 * Drives the risk-assessment form step of the account-opening flow. Three start methods open a
 * list selector, and the chosen items come back through a local broadcast that init maps onto the
 * view's value slots. postData validates the two required choices and the view's isEnabled flag,
 * sends the form as a JSON string through the injected AccountApi and advances the container
 * activity on success. init must run before onDestroy, which unregisters its broadcast.
 */
package com.garvifen.phoenix.mvp.presenter.account.impl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.garvifen.common.util.ToastUtils;
import com.garvifen.domain.api.account.AccountApi;
import com.garvifen.domain.model.AccountBean;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.mvp.view.profile.ProfileFormView;
import com.garvifen.phoenix.mvp.model.LocalBroadcast;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.account.IAccountThreePreseneter;
import com.garvifen.phoenix.views.activities.account.AccountContainerActivity;
import com.garvifen.phoenix.views.activities.account.ListSelectActivity_;

import rx.functions.Action1;

/**
 * Description: 开户风险测评
 **/
public class AccountThreePresenter extends BasePresenter<ProfileFormView> implements IAccountThreePreseneter {

    AccountApi accountOneInteractor;
    private LocalBroadcast localBroadcast;

    /**
     * Checks the hint before the caption and returns at the first empty one, so each attempt shows
     * at most one toast. For example, if both are empty, only the experience-group error appears.
     */
    private boolean isNext() {
        if (TextUtils.isEmpty(mView.getHint())) {
            ToastUtils.show(R.string.stock_account_radio_experience_group_error);
            return false;
        }

        if (TextUtils.isEmpty(mView.getCaption())) {
            ToastUtils.show(R.string.stock_account_radio_purpose_group_error);
            return false;
        }
        return true;
    }


    @Override
    public void init() {
        localBroadcast = new LocalBroadcast(mView.context());
        localBroadcast.register("income_select_action");
        // Each callback writes the chosen name and int into one view slot: incomeSelect to the
        // first, availableSelect to the second and totalMoney to the third.
        localBroadcast.setIncomeListener(new LocalBroadcast.IncomeSelectListener() {
            @Override
            public void incomeSelect(String name, int value) {
                mView.setFirstValue(name, value);
            }

            @Override
            public void availableSelect(String name, int value) {
                mView.setSecondValue(name, value);
            }

            @Override
            public void totalMoney(String name, int value) {
                mView.setThirdValue(name, value);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        localBroadcast.unregister();
    }

    @Override
    public void postData() {
        if (isNext()) {
            // The agreement toast can appear only after both required choices are filled.
            if (mView.isEnabled()) {
                mView.showProgress();

                JSONObject params = new JSONObject();
                params.put("ftAccountType", mView.getSymbol());
                // Each of the three values must parse as a decimal int, because Integer.valueOf
                // throws NumberFormatException on a null or non-numeric string. For example, "3"
                // is sent as the number 3.
                params.put("annualIncome", Integer.valueOf(mView.getSecondValue()));
                params.put("availableAsset", Integer.valueOf(mView.getThirdValue()));
                params.put("totalAsset", Integer.valueOf(mView.getFourthValue()));
                params.put("investmentExperience", mView.getHint());
                params.put("investmentPurpose", mView.getCaption());

                // Unlike the signature step, every failed reply toasts its error message whatever
                // its code, and progress is hidden on both outcomes.
                subscribe(accountOneInteractor.postStepThreeData(params.toJSONString()), new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        AccountBean bean = (AccountBean) o;
                        if (bean.isSuccess()) {
                            ((AccountContainerActivity) mView.context()).next();
                        } else {
                            ToastUtils.show(bean.getError().getMessage());
                        }
                        mView.hideProgress();
                    }
                });
            } else {
                ToastUtils.show(R.string.stock_account_agree_error);
            }
        }
    }

    @Override
    public void startSelectAvailableMoney() {
        // Passes the array, the title, type 2 (startSelectIncome passes 1 and
        // startSelectTotalMoney passes 3) and the view's third value as the current selection.
        ListSelectActivity_.intent(mView.context())
                .arrayRes(R.array.stock_available)
                .title(getString(R.string.stock_account_current_asset))
                .type(2)
                .selected(mView.getThirdValue())
                .start();
    }

    @Override
    public void startSelectIncome() {
        // Preselects the view's second value, which is the same value postData sends as
        // annualIncome.
        ListSelectActivity_.intent(mView.context())
                .arrayRes(R.array.stock_income)
                .title(getString(R.string.stock_account_year_money))
                .type(1)
                .selected(mView.getSecondValue())
                .start();
    }

    @Override
    public void startSelectTotalMoney() {
        // Preselects the fourth value, which postData sends as totalAsset.
        ListSelectActivity_.intent(mView.context())
                .arrayRes(R.array.stock_total_money)
                .title(getString(R.string.stock_account_all_money))
                .type(3)
                .selected(mView.getFourthValue())
                .start();
    }

}
