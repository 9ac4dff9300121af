package com.garvifen.mobile.mall.model;

/**
 * One of the mall home's gift shops ("feng" gift shop, "boon" shop): its product id and name.
 */
public class MallHomeProductModel {

    private String pId;
    private String pName;

    public String getpId() {
        return pId;
    }

    public String getpName() {
        return pName;
    }
}
