package com.garvifen.mobile.mall.model;

/**
 * One goods category of a gift shop's header.
 */
public class MallGoodsCategoryDataModel {

    private String cid;
    private String name;
}
