/*
 * Screen contract the caller reads account, password and PIN strings from.
 */
package com.garvifen.phoenix.mvp.view.account;

import com.garvifen.phoenix.mvp.view.BaseView;

public interface LoginView extends BaseView {
    String getAccount();

    String getPassword();

    String getPin();
}
