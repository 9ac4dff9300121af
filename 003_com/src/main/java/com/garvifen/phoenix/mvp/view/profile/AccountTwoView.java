package com.garvifen.phoenix.mvp.view.profile;

import com.garvifen.phoenix.mvp.view.BaseView;

/**
 * The form of account step two (AccountTwoFragment), as AccountTwoPresenter reads and fills it.
 */
public interface AccountTwoView extends BaseView {

    String getChineseName();

    String getPinyinFirstName();

    String getPinyinLastName();

    String getIdNumber();

    String getIdAddress();

    String getEmail();

    String getMarriage();

    String getGender();

    String getWorkStatus();

    String getCompanyName();

    int getCompanyType();

    String getWorkPosition();

    String getIncomeSource();

    String getIncomeSourceDesc();

    boolean isOfficeWorker();

    boolean isOtherIncome();

    void setFirstValue(String text, int index);
}
