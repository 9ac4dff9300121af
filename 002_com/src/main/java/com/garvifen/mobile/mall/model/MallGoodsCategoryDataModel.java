package com.garvifen.mobile.mall.model;

/**
 * One goods category of a gift shop's header.
 */
public class MallGoodsCategoryDataModel {

    private String cid;
    private String name;

    /** The category's id (its "cid"). */
    public String getId() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
