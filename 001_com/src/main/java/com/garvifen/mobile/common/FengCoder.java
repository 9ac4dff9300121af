/*
 * Loads the fengcoder native library once, when the class initializes, and forwards encrypt,
 * decrypt and validate, together with the stored Context, to the matching native methods.
 */
package com.garvifen.mobile.common;

import android.content.Context;

public class FengCoder {
    private Context context;

    static {
        System.loadLibrary("fengcoder");
    }

    public FengCoder(Context context) {
        this.context = context;
    }

    public String encrypt(String str) {
        return encode(context, str);
    }

    public String decrypt(String str) {
        return decode(context, str);
    }

    public void validate() {
        validation(context);
    }

    private native String encode(Context context, String str);

    private native String decode(Context context, String str);

    private native void validation(Context context);
}
