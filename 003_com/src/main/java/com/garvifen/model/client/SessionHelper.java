package com.garvifen.model.client;

import android.content.Context;

import com.garvifen.mobile.App;

/**
 * The host's sign-in as the stock part sees it: the part runs inside the host, whose Application holds the signed-in
 * user and its access token.
 */
public class SessionHelper {

    public static boolean isLoggedIn(Context context) {
        return App.getInstance() != null && App.getInstance().isLogin();
    }

    public static String getAccessToken(Context context) {
        return App.getInstance() == null ? null : App.getInstance().getToken();
    }

    /** An expired token needs nothing here: the host's login screen, opened next, signs the user in again. */
    public static void noop() {
    }
}
