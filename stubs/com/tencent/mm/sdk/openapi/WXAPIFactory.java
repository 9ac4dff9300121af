// Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory. The real API talks to the WeChat client
// installed on the device; no such client is part of this build, so the API answers "not installed" and sends
// nothing (sendReq returns false), unless a test's own call sets a client installed: then requests are handed on
// (sendReq returns true; nothing leaves the machine). Registration is only recorded.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
    private static boolean clientInstalled;

    /** For tests only: whether the device has a WeChat client. */
    public static void setClientInstalled(boolean installed) {
        clientInstalled = installed;
    }

    public static IWXAPI createWXAPI(Context context, final String appId) {
        return new IWXAPI() {
            private String registeredAppId;

            @Override
            public boolean registerApp(String id) {
                registeredAppId = id;
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return clientInstalled;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Log.d("WXAPI", "request " + req.transaction + " of app " + (registeredAppId != null ? registeredAppId : appId)
                        + (clientInstalled ? " handed to WeChat" : ": WeChat is not installed; not sent"));
                return clientInstalled;
            }
        };
    }
}
