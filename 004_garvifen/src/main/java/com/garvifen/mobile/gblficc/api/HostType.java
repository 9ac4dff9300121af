/*
 * Supplies the base host for each server the client calls through HostProvider.getHost, with one
 * enum constant per host. Each constant except GBL returns a fixed string.
 */
package com.garvifen.mobile.gblficc.api;

import com.garvifen.framework.data.InfoLoader;
import com.garvifen.framework.network.HostProvider;
import com.garvifen.framework.lib.util.AppContext;

/**
 * 客户端host类型枚举
 */
public enum HostType implements HostProvider {
    APPI() {
        @Override
        public String getHost() {
            return "http://appi.lender.example";
        }

    }, STOCK() {
        @Override
        public String getHost() {
            return "https://stock.lender.example/";
        }

    },H5() {
        @Override
        public String getHost() {
            return "http://mt03.lender.example/";
        }

    },
    GBL(){
        @Override
        public String getHost() {
            // Calls InfoLoader.loadHostInfo with the application context on every getHost call, so
            // its value can change while the app runs.
            return InfoLoader.loadHostInfo(AppContext.getInstance().getContext()).getHost();
        }
    },
    NEW() {
        @Override
        public String getHost() {
            return "https://10.10.1.16/";
        }
    };
}
