/*
 * Static helpers that build fresh bridge maps of native session data for JavaScript. They cover
 * request headers from ApiClient plus the login token when one exists, the set of backend domains
 * under short keys, and the visitor's login state, token and user id. All values are read from the
 * App singleton at call time.
 */
package com.garvifen.nativemodule;

import android.text.TextUtils;

import com.facebook.react.bridge.WritableNativeMap;
import com.garvifen.api.ApiClient;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.util.ClientInfo;

import java.util.Map;

public class GarvifenModuleProvider {

    public static WritableNativeMap provideHeader() {
        // A throwaway client built only to compute headers for the current user, with an empty
        // second argument and the current channel name.
        ApiClient client = new ApiClient(App.getInstance(), "", ClientInfo.getInstance().getChannelName());
        WritableNativeMap map = new WritableNativeMap();

        Map<String, String> header = client.getHeaders(App.getInstance().user());
        for (Map.Entry<String, String> entry : header.entrySet()) {
            map.putString(entry.getKey(), entry.getValue());
        }
        // The token key is added only when the token is non-empty, so JS must treat a missing
        // "token" as logged out.
        if (!TextUtils.isEmpty(App.getInstance().getToken())) {
            map.putString("token", App.getInstance().getToken());
        }
        return map;
    }

    public static WritableNativeMap provideHost() {
        WritableNativeMap nativeMap = new WritableNativeMap();
        // Keys backend, cms, h5, gbl and stock each map to the domain ApiRequest returns for the
        // app context.
        nativeMap.putString("backend", ApiRequest.getBaseDomain(App.getInstance()));
        nativeMap.putString("cms", ApiRequest.getBaseMobileAppDomain(App.getInstance()));
        nativeMap.putString("h5", ApiRequest.getBaseMobileH5Domain(App.getInstance()));
        nativeMap.putString("gbl", ApiRequest.getBaseMobileGblDomain(App.getInstance()));
        nativeMap.putString("stock", ApiRequest.getBaseMobileStockDomain(App.getInstance()));

        return nativeMap;
    }

    public static WritableNativeMap provideVisitor() {
        WritableNativeMap map = new WritableNativeMap();
        map.putBoolean("isLogin", App.getInstance().isLogin());
        // The same token is exposed under both "token" and "accessToken".
        map.putString("token", App.getInstance().getToken());
        map.putString("accessToken", App.getInstance().getToken());
        // Reads user().user.id directly, so it relies on user() and its inner user being non-null
        // even when isLogin is false.
        map.putString("userId", App.getInstance().user().user.id);
        return map;
    }
}
