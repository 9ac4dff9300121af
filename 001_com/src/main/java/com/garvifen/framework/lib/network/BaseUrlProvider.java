/*
 * Supplies the base URL that ServiceFactory uses to pick a Retrofit instance.
 */
package com.garvifen.framework.lib.network;

public interface BaseUrlProvider {
    String getBaseUrl();
}
