// Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory. The real API talks to the WeChat client
// installed on the device; no such client is part of this build, so the API answers "not installed" and sends
// nothing (sendReq returns false). Registration is only recorded.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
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
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Log.d("WXAPI", "WeChat is not installed; request " + req.transaction + " of app " + (registeredAppId != null ? registeredAppId : appId) + " not sent");
                return false;
            }
        };
    }
}
