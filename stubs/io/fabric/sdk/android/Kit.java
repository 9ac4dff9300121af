// Stand-in for Fabric's io.fabric.sdk.android.Kit: a part started by Fabric.with.
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {
    protected abstract void onStart(Context context);
}
