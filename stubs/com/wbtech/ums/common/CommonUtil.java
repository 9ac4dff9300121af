// Stand-in for the Cobub UMS SDK's com.wbtech.ums.common.CommonUtil: small view/activity helpers the app borrows, and
// the app's manifest meta-data that the SDK reads its settings from.
package com.wbtech.ums.common;

import android.app.Activity;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

public class CommonUtil {
    private static Object manifestMetaData;

    public static void setManifestMetaData(Object metaData) {
        manifestMetaData = metaData;
    }

    /** Lets touches up to `extra` pixels around the view reach it (through its parent's TouchDelegate). */
    public static void enlargeHitRect(final View view, final int extra) {
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                bounds.left -= extra;
                bounds.top -= extra;
                bounds.right += extra;
                bounds.bottom += extra;
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
