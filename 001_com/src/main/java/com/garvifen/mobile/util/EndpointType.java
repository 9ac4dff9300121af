/*
 * Supplies the base urls that the network layer requests through BaseUrlProvider. Each constant
 * reads its own host setting from the HostConfig instance tied to App on every call, caching
 * nothing, and reduces it to scheme, authority and a trailing slash. A change in HostConfig
 * therefore shows up on the next getBaseUrl call.
 */
package com.garvifen.mobile.util;

import android.net.Uri;

import com.garvifen.event.HostConfig;
import com.garvifen.framework.lib.network.BaseUrlProvider;
import com.garvifen.mobile.App;

/**
 * Endpoint base url 配置.
 */
public enum EndpointType implements BaseUrlProvider {

    // 数据服务基础api
    SERVER {
        @Override
        public String getBaseUrl() {
            return toBaseUrl(HostConfig.getInstance(App.getInstance()).getBackEndBaseUrl());
        }
    },

    // 通用H5地址
    H5 {
        @Override
        public String getBaseUrl() {
            return toBaseUrl(HostConfig.getInstance(App.getInstance()).getMobileH5Url());
        }
    },

    // 数据服务基础api
    APPI {
        @Override
        public String getBaseUrl() {
            return toBaseUrl(HostConfig.getInstance(App.getInstance()).getMobileAppUrl());
        }
    },

    // 推送服务
    PUSH {
        @Override
        public String getBaseUrl() {
            return toBaseUrl(HostConfig.getInstance(App.getInstance()).getMobilePushUrl());
        }
    },

    // 消息服务
    UMS {
        @Override
        public String getBaseUrl() {
            return toBaseUrl(HostConfig.getInstance(App.getInstance()).getUmsUrl());
        }
    },

    // 更新服务
    UPDATE {
        @Override
        public String getBaseUrl() {
            return toBaseUrl(HostConfig.getInstance(App.getInstance()).getMobileUpdateUrl());
        }
    },

    // 商城服务
    MALL {
        @Override
        public String getBaseUrl() {
            return toBaseUrl(HostConfig.getInstance(App.getInstance()).getBackEndMallUrl());
        }
    },

    // 自选服务
    STOCK {
        @Override
        public String getBaseUrl() {
            return toBaseUrl(HostConfig.getInstance(App.getInstance()).getUserStockUrl());
        }
    },

    /**
     * Same reduction, applied to the value from getGblficcUrl.
     */
    GBL {
        @Override
        public String getBaseUrl() {
            return toBaseUrl(HostConfig.getInstance(App.getInstance()).getGblficcUrl());
        }
    };

    private static String toBaseUrl(String url) {
        // Path, query and fragment are dropped: a setting with scheme https, authority host:8080
        // and path /api/v1 yields scheme, "://", host:8080 and "/" joined, with /api/v1 gone. The
        // setting must carry a scheme and an authority; otherwise getScheme or getEncodedAuthority
        // returns null and concat throws NullPointerException.
        Uri uri = Uri.parse(url);
        // The authority keeps a port that the host setting names, e.g. a server on this machine.
        return uri.getScheme().concat("://").concat(uri.getEncodedAuthority()).concat("/");
    }
}
