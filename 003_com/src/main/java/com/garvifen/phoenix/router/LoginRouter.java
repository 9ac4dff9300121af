/*
 * Three static launchers that start the login activity by class name, and each does nothing when
 * the context is null. They differ only in their extras: openLogin and openLoginWithTarget fix
 * "from" at 1024, and the latter adds the caller's intent under "targetIntent".
 * openLoginWithTargetFrom takes the from code as an argument.
 */
package com.garvifen.phoenix.router;

import android.content.Context;
import android.content.Intent;

public class LoginRouter {

    public static void openLogin(Context context) {
        if (context != null) {
            Intent intent = new Intent();
            intent.putExtra("from", 1024);
            intent.setClassName(context, "com.garvifen.mobile.act.impl.Login_");
            context.startActivity(intent);
        }
    }

    public static void openLoginWithTarget(Context context, Intent targetIntent) {
        if (context != null) {
            Intent intent = new Intent();
            // Intent is Parcelable, so the whole target intent travels inside the login intent.
            intent.putExtra("targetIntent", targetIntent);
            intent.putExtra("from", 1024);
            intent.setClassName(context, "com.garvifen.mobile.act.impl.Login_");
            context.startActivity(intent);
        }
    }

    public static void openLoginWithTargetFrom(Context context, Intent targetIntent, int loginFrom) {
        if (context != null) {
            Intent intent = new Intent();
            intent.putExtra("targetIntent", targetIntent);
            intent.putExtra("from", loginFrom);
            intent.setClassName(context, "com.garvifen.mobile.act.impl.Login_");
            context.startActivity(intent);
        }
    }
}
