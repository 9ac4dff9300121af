/*
 * Lists the home page row layouts, each pairing a numeric type code with a layout resource. The
 * codes run from 0 to 12 with each used once, but not in declaration order: KNOWLEDGE_V2 is 12.
 * The setters change the shared enum constant for every caller.
 */
package com.garvifen.mobile.guar_insu.model;

import com.garvifen.mobile.R;

public enum ItemType {
    /** 首页的列表item类型 */
    BANNER(0, R.layout.view_home_meal_show),
    FUNC_BTN(1, R.layout.item_type_10),
    FUNC_BTN_VAR(2, R.layout.view_home_talent),
    AD(3, R.layout.item_type_12),
    PRODUCT(4, R.layout.gua_ins_product),
    SERVICE(5, R.layout.gua_ins_home_item_service),
    KNOWLEDGE(6, R.layout.item_type_11),
    KNOWLEDGE_V2(12, R.layout.gua_ins_knowledge_v2),
    COOPERATION(7, R.layout.gua_ins_home_item_cooperation),
    SERVICE_VAR(8, R.layout.gua_ins_home_item_service_var),
    COOPERATIION_VAR(9, R.layout.gua_ins_home_item_cooperation_var),
    AD_VAR(10, R.layout.gua_ins_home_item_ad_var),
    AD_VARR(11, R.layout.gua_ins_home_item_ad_varr);

    private int type;
    private int layoutId;

    /**
     * Values are fixed by the constant list above; nothing here checks that codes are unique.
     */
    ItemType(int type, int layoutId) {
        this.type = type;
        this.layoutId = layoutId;
    }

    public int getType() {
        return type;
    }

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
