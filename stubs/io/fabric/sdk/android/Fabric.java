// Stand-in for Fabric's io.fabric.sdk.android.Fabric: starts the given kits (here: Crashlytics, see there).
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static void with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            kit.onStart(context);
        }
    }
}
