package com.garvifen.framework.env_settings.view;

import com.garvifen.framework.mvp.AppView;

/**
 * The debug login screen as its presenter drives it.
 */
public interface LoginView extends AppView {

    /** Shows the SMS code field, which the server asks for before it accepts this login. */
    void showSMSVerificationCodeView();

    /** Goes to the given scene; "fjr://action/back" leaves the screen. */
    void go(String nextScene);
}
