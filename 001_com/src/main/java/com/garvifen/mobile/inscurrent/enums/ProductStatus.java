package com.garvifen.mobile.inscurrent.enums;

import com.garvifen.mobile.crowdfunding.model.enums.BaseEnum;

/**
 * Maps each product status to a display label returned by getKey. FINISHED and UNSHELVE share one
 * label, so the label alone cannot tell them apart.
 */
public enum ProductStatus implements BaseEnum {

    /** 已售罄 */
    FINISHED("已售罄"),
    /** 立即购买 */
    OPENED("立即购买"),
    /** 已售罄 */
    UNSHELVE("已售罄");

    private String label;
    ProductStatus(String label) {
        this.label = label;
    }

    @Override
    public String getKey() {
        return label;
    }
}
