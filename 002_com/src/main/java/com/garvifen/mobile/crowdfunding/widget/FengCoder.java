/*
 * Bridges to the native library "fengcoder", which is loaded when the class is initialised. The
 * public methods forward the text, together with the stored context, to the matching native
 * methods.
 */
package com.garvifen.mobile.crowdfunding.widget;

import android.content.Context;

public class FengCoder {

    private Context mCtx;

    public FengCoder(Context ctx) {
        this.mCtx = ctx;
    }

    private native String encode(Context ctx,String text);
    private native String decode(Context ctx,String text);
    private native void validation(Context ctx);

    public String encode(String text){
        return encode(mCtx,text);
    }
    public String decode(String text){
        return decode(mCtx,text );
    }
    public void validation(){
        validation(mCtx);
    }

    static {
        System.loadLibrary("fengcoder");
    }
}
