package com.garvifen.mobile.mall.config;

import android.content.Context;

import com.garvifen.event.HostConfig;
import com.garvifen.framework.lib.util.AppContext;
import com.garvifen.mobile.crowdfunding.R;

/**
 * The mall's H5 pages (newcomer help, investing for points, the points rules), on the host's H5 host.
 */
public class MallUrlConfig {

    private static String page(int path) {
        Context context = AppContext.getInstance().getContext();
        return HostConfig.getInstance(context).getMobileH5Url() + context.getString(path);
    }

    public static String getHelpUrl() {
        return page(R.string.mall_url_help);
    }

    public static String getInvestPointsUrl() {
        return page(R.string.mall_url_invest_points);
    }

    public static String getPointRuleUrl() {
        return page(R.string.mall_url_point_rule);
    }
}
