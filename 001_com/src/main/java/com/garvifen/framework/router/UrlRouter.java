package com.garvifen.framework.router;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Opens a link with the screen of this app that declares it handles the link (an ACTION_VIEW
 * intent filter for it). route answers false when no screen does, or when the only one is the
 * screen asking, so the caller's own routing takes over.
 */
public class UrlRouter {

    private static UrlRouter instance;

    private final Context context;

    /** The context the router was last obtained with; links open from it. */
    private WeakReference<Context> caller = new WeakReference<>(null);

    private UrlRouter(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UrlRouter getInstance(Context context) {
        if (instance == null) {
            instance = new UrlRouter(context);
        }
        instance.caller = new WeakReference<>(context);
        return instance;
    }

    /** Opens the link from the given context; true when a screen of this app took it. */
    public boolean route(Context from, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(context.getPackageName());
        List<ResolveInfo> handlers = context.getPackageManager().queryIntentActivities(intent, 0);
        if (handlers == null || handlers.isEmpty()) {
            return false;
        }
        ResolveInfo handler = null;
        for (ResolveInfo candidate : handlers) {
            if (!(from instanceof Activity) || !from.getClass().getName().equals(candidate.activityInfo.name)) {
                handler = candidate;
                break;
            }
        }
        if (handler == null) {
            return false;
        }
        intent.setComponent(new ComponentName(handler.activityInfo.packageName, handler.activityInfo.name));
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
        return true;
    }

    public boolean route(String url) {
        Context from = caller.get();
        return route(from != null ? from : context, url);
    }
}
