/*
 * Pairs each home-list row type with an integer code and the layout resource used to draw it.
 * fromType scans the constants for a matching code and falls back to ROW_TYPE_UNKNOWN. isKnown and
 * isKnownType test for anything other than that fallback, so fromType(12) is known while
 * fromType(13) is not.
 */
package com.garvifen.mobile.home.model2;

import com.garvifen.mobile.R;

public enum HomeRowType {

    ROW_USER_INFO(0, R.layout.home_list_item_type_0),
    ROW_BIG_BANNER(1, R.layout.home_list_item_type_1),
    ROW_RECOMMAND_LOAN(2, R.layout.home_list_item_type_2),
    ROW_TEXT_LIST(3, R.layout.home_list_item_type_3),
    ROW_FUNCTION_BUTTONS(4, R.layout.home_list_item_type_4),
    ROW_SYSTEM_MESSAGE(5, R.layout.home_list_item_type_5),
    ROW_HORIZONAL_SCROLL_IMAGES(6, R.layout.home_list_item_type_6),
    /**
     * This row has a layout value of 0 instead of a layout id, so getLayoutRes gives nothing that
     * can be inflated for it.
     */
    ROW_REDPACKET_FLOAT_BUTTON(7, 0),
    ROW_CURRENT_LOAN(8, R.layout.home_list_item_type_8),
    ROW_INSURANCE_LIST(9, R.layout.home_list_item_type_9),
    ROW_INSURANCE_CURRENT(10, R.layout.home_list_item_type_10),
    ROW_TYPE_FUND_HOTSPOT(11,R.layout.home_list_item_type_11),
    ROW_TYPE_FUND_HOME_CHOICE(12,R.layout.home_list_item_type_12),
    /**
     * Both the code and the layout are -1. fromType(-1) therefore matches this constant directly,
     * and any unlisted code reaches it through the fallback.
     */
    ROW_TYPE_UNKNOWN(-1, -1);

    int type;
    int layoutRes;

    HomeRowType(int type, int layoutRes) {
        this.type = type;
        this.layoutRes = layoutRes;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public int getType() {
        return type;
    }

    /**
     * This is a linear scan over values(). Codes are unique, so at most one constant can match.
     */
    public static HomeRowType fromType(int type) {

        for (HomeRowType rowType : HomeRowType.values()) {
            if (rowType.getType() == type) {
                return rowType;
            }
        }

        return ROW_TYPE_UNKNOWN;
    }

    public static boolean isKnown(HomeRowType rowType) {
        return !HomeRowType.ROW_TYPE_UNKNOWN.equals(rowType);
    }

    public static boolean isKnownType(int type) {
        return !HomeRowType.ROW_TYPE_UNKNOWN.equals(fromType(type));
    }

}
