/*
 * Pairs each home-page module id with the layout resource used for it, and maps ids back to
 * modules. ROW_TYPE_UNKNOWN, with id -1 and layout -1, is the fallback.
 */
package com.garvifen.mobile.fund.order;

import com.garvifen.mobile.R;

public enum HomeCmsModule {
    APP_FUND_HOME_BANNER(1, R.layout.fund_home_cms_viewpager),
    FUND_MARKET(2, R.layout.fund_home_cms_buttons),
    APP_FUND_HOME_ADV(3, R.layout.fund_home_cms_adv),
    FUND_HOTSPOT(4, R.layout.fund_home_cms_hotspot_list),
    APP_FUND_HOME_CHOICE(5, R.layout.fund_home_cms_hori_recyclerview_image),
    TOP5(6, R.layout.fund_home_cms_hori_top5),
    PUBLICATION(7, R.layout.fund_home_cms_publication_list),
    ROW_TYPE_UNKNOWN(-1, -1);

    int id;
    int layoutId;

    HomeCmsModule(int id, int layoutId) {
        this.id = id;
        this.layoutId = layoutId;

    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getId() {
        return id;
    }

    /**
     * A linear scan: fromId(4) gives FUND_HOTSPOT, and fromId(9) gives ROW_TYPE_UNKNOWN, whose
     * layout id is -1.
     */
    public static HomeCmsModule fromId(int id) {
        for (HomeCmsModule r : values()) {
            if (r.getId() == id) {
                return r;
            }
        }
        return ROW_TYPE_UNKNOWN;
    }

    /**
     * A null argument counts as known, because equals(null) returns false.
     */
    public static boolean isKnown(HomeCmsModule id) {
        return !ROW_TYPE_UNKNOWN.equals(id);
    }

    /**
     * Also false for -1 itself, since fromId(-1) returns ROW_TYPE_UNKNOWN.
     */
    public static boolean isKnownId(int id) {
        return !ROW_TYPE_UNKNOWN.equals(fromId(id));
    }

}
