/*
 * Rewrites each outgoing OkHttp request so it carries a fixed set of device, app and channel
 * headers plus two token headers, then passes it on down the chain. Values are read from the app
 * context on every call, so each request picks up the token and channel info current at that
 * moment.
 */
package com.garvifen.framework.lib.network;

import com.garvifen.framework.lib.host_interact.ProviderInfoReader;
import com.garvifen.framework.lib.util.AppContext;
import com.garvifen.framework.lib.util.AppInfo;
import com.garvifen.framework.lib.util.DeviceUtil;
import com.garvifen.framework.lib.util.SystemInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();

        //公共参数处理
        builder.addHeader("pl", "02").
                addHeader("rl", DeviceUtil.getResolution()).
                addHeader("vs", AppInfo.getVersionName()).
                addHeader("wv", ProviderInfoReader.getChannelInfo(AppContext.getInstance().getContext()).getWebVersion()).
                addHeader("ml", SystemInfo.getModel()).
                addHeader("id", DeviceUtil.getDeviceId(AppContext.getInstance().getContext())).
                addHeader("os", SystemInfo.getOsVersion()).
                addHeader("cr", DeviceUtil.getCarrier(AppContext.getInstance().getContext())).
                addHeader("ch", ProviderInfoReader.getChannelInfo(AppContext.getInstance().getContext()).getChannel()).
                addHeader("le", SystemInfo.getLanguage()).
                build();

        String tokenType = ProviderInfoReader.getTokenInfo(AppContext.getInstance().getContext()).getTokenType();
        String token = ProviderInfoReader.getTokenInfo(AppContext.getInstance().getContext()).getToken();

        // Nulls become empty strings; for example type "Bearer" and token "abc" give Authorization
        // "Bearer abc", while both null give a single space.
        tokenType = tokenType != null ? tokenType : "";
        token = token != null ? token : "";

        builder.addHeader("token", token).addHeader("Authorization", tokenType.concat(" ").concat(token));

        return chain.proceed(builder.build());
    }
}
