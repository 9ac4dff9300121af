/*
 * Holds a product image URL and an action URL. getActionUrl turns a null or empty actionUrl into
 * an empty string, so callers need no null check there, while getProductImgUrl may still return
 * null.
 */
package com.garvifen.mobile.center.datamodel;

import android.text.TextUtils;

import com.garvifen.base.model.DataModel;

public class DMRecommandInfo extends DataModel {

    private String productImgUrl;

    private String actionUrl;


    /**
     * 产品图URL
     */
    public String getProductImgUrl() {
        return productImgUrl;
    }

    public void setProductImgUrl(String productImgUrl) {
        this.productImgUrl = productImgUrl;
    }

    /**
     * 跳转URL，为空时返回空字符串
     */
    public String getActionUrl() {
        return TextUtils.isEmpty(actionUrl) ? "" : actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }
}
