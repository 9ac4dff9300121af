/*
 * Lists the item kinds of the discover list, each pairing an integer type with the layout resource
 * to inflate. The type numbers run 0 to 14 with no gaps. TEMPLATE_BOTTOM sits between TEMPLATE_9
 * and TEMPLATE_10 and takes 11, so TEMPLATE_10 to TEMPLATE_12 are 12 to 14.
 */
package com.garvifen.mobile.discover.model;

import com.garvifen.base.model.IDataModel;
import com.garvifen.mobile.R;

public enum FoundItemType implements IDataModel {

    RECOMMOND(0, R.layout.discover_recommond),
    FUNC_BTN(1, R.layout.discover_func_btn),
    FUNC_BTN_VAR(2, R.layout.discover_func_btn_var),
    BANNER(3, R.layout.discover_banner),
    BANNER_VAR(4, R.layout.discover_banner_var),
    TEMPLATE_4(5, R.layout.discover_template_4),
    TEMPLATE_5(6, R.layout.discover_template_5),
    TEMPLATE_6(7, R.layout.discover_template_6),
    TEMPLATE_7(8, R.layout.discover_template_7),
    TEMPLATE_8(9, R.layout.discover_template_8),
    TEMPLATE_9(10, R.layout.discover_template_9),
    TEMPLATE_BOTTOM(11, R.layout.discover_bottom),
    TEMPLATE_10(12, R.layout.discover_template_10),
    TEMPLATE_11(13, R.layout.discover_template_11),
    TEMPLATE_12(14, R.layout.discover_template_12);
    /**
     * Every constant's type equals its ordinal; this holds only while new constants are appended
     * with the next number.
     */
    private FoundItemType(int type, int layoutId) {
        this.type = type;
        this.layoutId = layoutId;
    }

    private int type;
    private int layoutId;


    public int getType() {
        return type;
    }

    /**
     * Enum constants are single shared instances, so calling either setter changes the value for
     * every user of that constant for the rest of the process.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }
}
