/*
 * Adds device, app and session headers to each outgoing OkHttp request and passes the rebuilt
 * request down the chain. Device values and the channel come from helper classes on each call, and
 * the user id and tokens come from App's current user.
 */
package com.garvifen.mobile.interceptor;

import android.text.TextUtils;

import com.garvifen.framework.lib.host_interact.ProviderInfoReader;
import com.garvifen.framework.lib.util.AppContext;
import com.garvifen.framework.lib.util.AppVersionUtil;
import com.garvifen.framework.lib.util.DeviceInfo2;
import com.garvifen.mobile.App;
import com.garvifen.mobile.util.ClientInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        // header() replaces any existing value of the same name, so these override headers the
        // caller set.
        builder.header("pl", "02")
                .header("rl", DeviceInfo2.getRelease())
                .header("vs", AppVersionUtil.getVersionName())
                .header("wv", ProviderInfoReader.read(AppContext.getInstance().getContext()).getVersion())
                .header("ml", com.garvifen.framework.util.DeviceInfo2.getModel())
                .header("id", DeviceInfo2.getDeviceId(AppContext.getInstance().getContext()))
                .header("os", com.garvifen.framework.util.DeviceInfo2.getSdkVersion())
                .header("cr", DeviceInfo2.getCarrier(AppContext.getInstance().getContext()))
                .header("ch", ClientInfo.getInstance().getChannel())
                .header("le", com.garvifen.framework.util.DeviceInfo2.getLocale())
                .build();

        String userId = App.getInstance().user().user.getId();
        String token_type = App.getInstance().user().token_type;
        String access_token = App.getInstance().user().access_token;

        // Empty or null parts become "", so Authorization is "Bearer abc" when both are set and a
        // single space when neither is.
        if(TextUtils.isEmpty(token_type)) {
            token_type = "";
        }
        if(TextUtils.isEmpty(access_token)) {
            access_token = "";
        }

        String auth = token_type + " " + access_token;

        // uid falls back to "" when the user id is empty.
        builder.header("uid", TextUtils.isEmpty(userId) ? "" : userId)
                .header("token", access_token == null ? "" : access_token)
                .header("Authorization", auth);

        // Proceeds with a request built from the builder, which carries both groups of headers.
        return chain.proceed(builder.build());
    }
}
