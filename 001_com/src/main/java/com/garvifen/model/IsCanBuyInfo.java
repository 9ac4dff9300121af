package com.garvifen.model;

import java.io.Serializable;

/**
 * Whether the user may buy a product; if not, a tag (e.g. NOT_VIP), a text to show and the
 * member-system page to open.
 */
public class IsCanBuyInfo implements Serializable {

    private boolean canBuy;

    private String cannotBuyTag;

    private String cannotBuyInfo;

    private String memberSysH5Url;

    public boolean isCanBuy() {
        return canBuy;
    }

    public String getCannotBuyTag() {
        return cannotBuyTag;
    }

    public String getCannotBuyInfo() {
        return cannotBuyInfo;
    }

    public String getMemberSysH5Url() {
        return memberSysH5Url;
    }

    public void setMemberSysH5Url(String memberSysH5Url) {
        this.memberSysH5Url = memberSysH5Url;
    }
}
