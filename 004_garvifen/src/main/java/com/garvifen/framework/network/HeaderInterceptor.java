/*
 * Adds a shared set of short-named headers (platform, screen size, versions, model, device id, OS,
 * carrier, channel, locale) and the user's token to each request. It then passes the rewritten
 * request on down the OkHttp chain.
 */
package com.garvifen.framework.network;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.garvifen.framework.data.InfoLoader;
import com.garvifen.framework.lib.util.AppContext;
import com.garvifen.framework.util.AppUtils;
import com.garvifen.framework.util.DeviceInfo2;
import com.garvifen.framework.util.DeviceUtils;

import java.io.IOException;

/**
 * 拦截器：用来添加公共参数信息
 */
public class HeaderInterceptor implements Interceptor {

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request.Builder builder = chain.request().newBuilder();
		// header() replaces any value already set under the same name, so these values override
		// ones set by the caller.
		builder.header("pl", "02")
			.header("rl", DeviceUtils.getScreenResolution())
			.header("vs", AppUtils.getVersionName())
			.header("wv", InfoLoader.loadClientInfo(AppContext.getInstance().getContext()).getWebVersion())
			.header("ml", DeviceInfo2.getModel())
			.header("id", DeviceUtils.getDeviceId(AppContext.getInstance().getContext()))
			.header("os", DeviceInfo2.getSdkVersion())
			.header("cr", DeviceUtils.getSimOperator(AppContext.getInstance().getContext()))
			.header("ch", InfoLoader.loadClientInfo(AppContext.getInstance().getContext()).getChannel()).header("le", DeviceInfo2.getLocale()).build();

		// Client and user info are loaded again for every request, so a changed token is sent on
		// the next call.
		String tokenType = InfoLoader.loadUserInfo(AppContext.getInstance().getContext()).getTokenType();
		String token = InfoLoader.loadUserInfo(AppContext.getInstance().getContext()).getToken();
		tokenType = (tokenType == null ? "" : tokenType);
		// Missing parts become empty strings, so with no type and no token the header is a single
		// space. With type "Bearer" and token "abc" it is "Bearer abc".
		String authorization = tokenType + " " + (token == null ? "" : token);

		builder.header("token", token == null ? "" : token).header("Authorization", authorization);

		return chain.proceed(builder.build());
	}

}
