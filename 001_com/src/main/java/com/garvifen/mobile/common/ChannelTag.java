/*
 * Maps channel codes to drawable icons. findByCode compares the code with each constant in
 * declaration order, ignoring case, and falls back to DEFAULT; getIconResByCode reads the icon of
 * that result. FENG_BB shares FENG_CX's icon, and FOR_NEW_USER shares FENG_ZQ's.
 */
package com.garvifen.mobile.common;

import com.garvifen.mobile.R;

public enum ChannelTag {

    FENG_RT("FENG_RT", R.drawable.ic_feng_rt_default),
    FENG_YY("FENG_YY", R.drawable.ic_feng_yy_default),
    FENG_CX("FENG_CX", R.drawable.ic_feng_cx_default),
    FENG_BB("FENG_BB", R.drawable.ic_feng_cx_default),
    FENG_ZQ("FENG_ZQ", R.drawable.ic_feng_zq_default),
    FOR_NEW_USER("FOR_NEW_USER", R.drawable.ic_feng_zq_default),
    DEFAULT("DEFAULT", R.drawable.ic_channel_tag_default);

    private String code;
    private int iconRes;

    ChannelTag(String code, int iconRes) {
        this.code = code;
        this.iconRes = iconRes;
    }

    public static int getIconResByCode(String code) {
        return findByCode(code).iconRes;
    }

    public String getCode() {
        return code;
    }

    public int getIconRes() {
        return iconRes;
    }

    /**
     * A null code matches nothing, because equalsIgnoreCase returns false for null, so it yields
     * DEFAULT; "feng_bb" yields FENG_BB.
     */
    public static ChannelTag findByCode(String code) {
        for (ChannelTag tag : ChannelTag.values()) {
            if (tag.getCode().equalsIgnoreCase(code)) {
                return tag;
            }
        }
        return DEFAULT;
    }
}
