/*
 * Enumerates the mall home row styles, pairing each numeric id and style string with a layout
 * resource; two linear lookups map a stored id or a server style string back to a constant.
 */
package com.garvifen.mobile.mall.common;

import com.garvifen.mobile.R;

public enum MallRowStyle {
    STYLE_BANNER(0, R.layout.mall_home_type_banner, "BANNER"),
    STYLE_BIGPIC(1, R.layout.mall_home_type_big_pic, "BIG_PIC"),
    STYLE_SMALL_PIC_LISt(2, R.layout.mall_home_type_small_pic_list_recycle, "SMALL_PIC_LIST"),
    STYLE_BOTTOM_PIC(3, R.layout.mall_home_type_bottom_pic, "BOTTOM_PIC");

    int id;
    int resId;
    String style;

    public int getId() {
        return id;
    }

    public int getResId() {
        return resId;
    }

    public String getStyle() {
        return style;
    }

    private MallRowStyle(int id, int resId, String style) {
        this.id = id;
        this.resId = resId;
        this.style = style;
    }

    /**
     * Scans the constants in declaration order and returns the first whose id matches, or null
     * when none does, e.g. 3 gives STYLE_BOTTOM_PIC and 7 gives null.
     */
    public static MallRowStyle getMallRowStyleById(int id) {
        MallRowStyle rowStyle = null;

        for (MallRowStyle style : MallRowStyle.values()) {
            if(style.getId() == id){
                rowStyle = style;
                break;
            }
        }

        return rowStyle;
    }

    /**
     * The comparison is case-sensitive, so "banner" or a null argument yields null and callers
     * must handle it.
     */
    public static MallRowStyle getMallRowStyleByStyleString(String style) {
        MallRowStyle rowStyle = null;

        for (MallRowStyle tmp : MallRowStyle.values()) {
            if(tmp.style.equals(style)){
                rowStyle = tmp;
                break;
            }
        }

        return rowStyle;
    }

}
