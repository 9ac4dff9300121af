/*
 * Names five backend hosts for Retrofit2Host. Each constant reads its address from PrefsMgr under
 * its own key, such as "host_server" for SERVER. The lookup runs on every getHost call, so the
 * enum itself stores no address.
 */
package com.garvifen.framework.business;

import com.garvifen.framework.lib.network.Retrofit2Host;
import com.garvifen.framework.lib.utils.PrefsMgr;

public enum FjrHost implements Retrofit2Host {
    SERVER {
        @Override
        public String getHost() {
            return PrefsMgr.getString("host_server");
        }
    }, H5 {
        @Override
        public String getHost() {
            return PrefsMgr.getString("host_h5");
        }
    }, APPI {
        @Override
        public String getHost() {
            return PrefsMgr.getString("host_appi");
        }
    }, PUSH {
        @Override
        public String getHost() {
            return PrefsMgr.getString("host_push");
        }
    }, UPDATE {
        @Override
        public String getHost() {
            return PrefsMgr.getString("host_update");
        }
    };


}
