/*
 * Each constant supplies a base URL read from ConfigHelper under its own key, for example
 * host_server for SERVER. The lookup runs on every getBaseUrl call, so the result reflects the
 * configuration at that moment.
 */
package com.garvifen.framework.business;

import com.garvifen.framework.lib.network.BaseUrlProvider;
import com.garvifen.framework.lib.util.ConfigHelper;

public enum HostType implements BaseUrlProvider {
    SERVER {
        @Override
        public String getBaseUrl() {
            return ConfigHelper.getConfig("host_server");
        }
    },
    H5 {
        @Override
        public String getBaseUrl() {
            return ConfigHelper.getConfig("host_h5");
        }
    },
    APPI {
        @Override
        public String getBaseUrl() {
            return ConfigHelper.getConfig("host_appi");
        }
    },
    PUSH {
        @Override
        public String getBaseUrl() {
            return ConfigHelper.getConfig("host_push");
        }
    },
    UPDATE {
        @Override
        public String getBaseUrl() {
            return ConfigHelper.getConfig("host_update");
        }
    }
}
