/*
 * Defines what a login screen exposes: entered credentials and a success callback.
 */
package com.garvifen.phoenix.mvp.login;

import com.garvifen.phoenix.mvp.view.BaseView;

public interface LoginView extends BaseView{

    public void loginSuccess();
    public String getUsername();
    public String getPassword();
}
