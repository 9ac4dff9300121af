/*
 * Maps five backend areas to base URLs for the network layer's BaseUrlProvider. Each constant
 * overrides getBaseUrl and asks ApiRequest for its own domain, passing the application's base
 * context. Nothing is cached here, so each call repeats the lookup and reflects whatever
 * ApiRequest returns at that moment.
 */
package com.garvifen.mobile.util;

import com.garvifen.event.ApiRequest;
import com.garvifen.framework.lib.network.BaseUrlProvider;
import com.garvifen.mobile.App;

public enum ApiDomain implements BaseUrlProvider {
    SERVER {
        @Override
        public String getBaseUrl() {
            return ApiRequest.getBaseDomain(App.getInstance().getBaseContext());
        }
    },
    H5 {
        @Override
        public String getBaseUrl() {
            return ApiRequest.getBaseMobileH5Domain(App.getInstance().getBaseContext());
        }
    },
    APPI {
        @Override
        public String getBaseUrl() {
            return ApiRequest.getBaseMobileAppDomain(App.getInstance().getBaseContext());
        }
    },
    PUSH {
        @Override
        public String getBaseUrl() {
            return ApiRequest.getBaseMobilePushDomain(App.getInstance().getBaseContext());
        }
    },
    UPDATE {
        @Override
        public String getBaseUrl() {
            return ApiRequest.getBaseMobileUpdateDomain(App.getInstance().getBaseContext());
        }
    }
}
