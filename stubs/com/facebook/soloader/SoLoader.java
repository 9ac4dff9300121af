// Stand-in for com.facebook.soloader.SoLoader, which finds and loads React Native's native libraries. The engine
// those libraries make up cannot run in this build's JVM (see ReactInstanceManager), so there is nothing to load.
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {
    public static void init(Context context, boolean nativeExopackage) {
        // no native library to look up
    }
}
