// Stand-in for com.facebook.soloader.SoLoader, which finds and loads native libraries (React Native's, Fresco's).
// Those cannot run in this build's JVM (see ReactInstanceManager), so there is nothing to load: Fresco then keeps
// to its Java code paths.
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {
    public static void init(Context context, boolean nativeExopackage) {
        // no native library to look up
    }

    public static void init(Context context, int flags) {
        // no native library to look up
    }

    public static boolean loadLibrary(String shortName) {
        throw new UnsatisfiedLinkError("no native library " + shortName + " in this build");
    }
}
