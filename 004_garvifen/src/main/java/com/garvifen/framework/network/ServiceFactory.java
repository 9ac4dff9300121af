/*
 * Turns a HostProvider and an API interface into a Retrofit service bound to that provider's host.
 */
package com.garvifen.framework.network;

public class ServiceFactory {

	public static <T> T createService(HostProvider provider, Class<T> service) {
		return RetrofitClient.getInstance().getRetrofit(provider.getHost()).create(service);
	}

}
