package com.garvifen.framework.network;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.garvifen.framework.data.InfoLoader;
import com.garvifen.framework.util.AppContext;
import com.garvifen.framework.util.AppUtils;
import com.garvifen.framework.util.DeviceInfo2;
import com.garvifen.framework.util.DeviceUtils;

import java.io.IOException;

/**
 * 拦截器：用来添加公共参数信息
 */
public class HeaderInterceptor implements Interceptor {

	/**
	 * Every request is rebuilt with platform, screen, version, device, carrier, channel and locale
	 * fields, plus the token headers, before it proceeds.
	 */
	@Override
	public Response intercept(Chain chain) throws IOException {
		Request.Builder builder = chain.request().newBuilder();
		builder.b("pl", "02")
			.b("rl", DeviceUtils.getScreenResolution())
			.b("vs", AppUtils.getVersionName())
			.b("wv", InfoLoader.loadClientInfo(AppContext.getAppContext()).getWebVersion())
			.b("ml", DeviceInfo2.getModel())
			.b("id", DeviceUtils.getDeviceId2(AppContext.getAppContext()))
			.b("os", DeviceInfo2.getSdkVersion())
			.b("cr", DeviceUtils.getSimOperator2(AppContext.getAppContext()))
			.b("ch", InfoLoader.loadClientInfo(AppContext.getAppContext()).getChannel()).b("le", DeviceInfo2.getLocale()).build();

		String tokenType = InfoLoader.loadUserInfo(AppContext.getAppContext()).getTokenType();
		String token = InfoLoader.loadUserInfo(AppContext.getAppContext()).getToken();
		// A missing token type or token becomes an empty string, so Authorization is never null.
		// With neither one set, it is a single space.
		tokenType = (tokenType == null ? "" : tokenType);
		String authorization = tokenType + " " + (token == null ? "" : token);

		builder.b("token", token == null ? "" : token).b("Authorization", authorization);

		return chain.proceed(builder.build());
	}

}
