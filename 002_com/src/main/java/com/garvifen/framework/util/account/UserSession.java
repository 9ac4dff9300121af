package com.garvifen.framework.util.account;

import android.content.Context;
import android.text.TextUtils;

import com.garvifen.mobile.common.SecurePrefs;

/**
 * The host's signed-in user as a plug-in sees it: the login name the host recorded last (its login names are kept
 * oldest first, comma separated).
 */
public class UserSession {

    private final Context context;
    private String history;
    private String userName;

    UserSession(Context context) {
        this.context = context;
    }

    public void init() {
        history = null;
        userName = null;
    }

    public void sync() {
        history = SecurePrefs.getInstance(context).getString(SecurePrefs.APP_LOGIN_NAME_HISTORY);
        if (!TextUtils.isEmpty(history)) {
            String[] names = history.split(",");
            userName = names[names.length - 1];
        }
    }

    public String getUserName() {
        return userName;
    }
}
