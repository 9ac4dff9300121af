package com.garvifen.mobile.crowdfunding.api;

import com.garvifen.event.HostConfig;
import com.garvifen.framework.lib.network.Retrofit2Host;
import com.garvifen.framework.lib.util.AppContext;

/**
 * The hosts of the crowdfunding calls, read from the host's host setting on each use: the crowdfunding (ZC), its
 * recommendations (ZC_TJ) and the little painter (XHJ) calls go to the back end, the dividend history to the H5 host.
 */
public enum CdfHost implements Retrofit2Host {
    ZC {
        @Override
        public String getHost() {
            return HostConfig.getInstance(AppContext.getInstance().getContext()).getBackEndBaseUrl();
        }
    },
    ZC_TJ {
        @Override
        public String getHost() {
            return HostConfig.getInstance(AppContext.getInstance().getContext()).getBackEndBaseUrl();
        }
    },
    XHJ {
        @Override
        public String getHost() {
            return HostConfig.getInstance(AppContext.getInstance().getContext()).getBackEndBaseUrl();
        }
    },
    H5 {
        @Override
        public String getHost() {
            return HostConfig.getInstance(AppContext.getInstance().getContext()).getMobileH5Url();
        }
    }
}
