package com.garvifen.framework.util.account;

import android.content.Context;

/**
 * Hands a plug-in screen the host's user session.
 */
public class UserSessionProvider {

    public static UserSession getSession(Context context) {
        return new UserSession(context.getApplicationContext());
    }
}
