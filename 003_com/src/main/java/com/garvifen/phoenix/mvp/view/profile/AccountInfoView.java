/*
 * Profile contract with a setter for the account number and getters for phone, email, ID number,
 * bank card, symbol and an info item widget, plus verified and editable flags.
 */
package com.garvifen.phoenix.mvp.view.profile;

import com.garvifen.phoenix.mvp.view.BaseView;
import com.garvifen.phoenix.views.widgets.AccountInfoItemView;

public interface AccountInfoView extends BaseView {

    void setAccountNo(String accountNo);

    String getPhone();

    String getEmail();

    String getIdNumber();

    String getBankCard();

    AccountInfoItemView getInfoItem();

    boolean isVerified();

    boolean isEditable();

    String getSymbol();
}
