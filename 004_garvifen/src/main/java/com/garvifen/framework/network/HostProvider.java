/*
 * Supplies the base URL that ServiceFactory uses to choose a Retrofit instance.
 */
package com.garvifen.framework.network;

/**
 * 服务器地址提供者接口 
 */
public interface HostProvider {
	String getHost();
}
