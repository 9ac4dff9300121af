package com.garvifen.framework.lib.network;

/**
 * 定义 Domain 的接口
 */
public interface Retrofit2Host {
    /**
     * Base Url
     */
    String getHost();
}
