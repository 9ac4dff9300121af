/*
 * Treats the user as logged in exactly when the user info loaded for the given context has a
 * non-empty user id.
 */
package com.garvifen.mobile.gblficc.content;

import android.content.Context;
import android.text.TextUtils;

import com.garvifen.framework.data.InfoLoader;

public class LoginUtil {

    public static boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(InfoLoader.loadUserInfo(context).getUserId());
    }

}
