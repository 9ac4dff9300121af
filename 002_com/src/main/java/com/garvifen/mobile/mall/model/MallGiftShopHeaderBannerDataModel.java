package com.garvifen.mobile.mall.model;

/**
 * One banner of a gift shop's header: its image.
 */
public class MallGiftShopHeaderBannerDataModel {

    private String imgSrc;

    public String getImgSrc() {
        return imgSrc;
    }
}
