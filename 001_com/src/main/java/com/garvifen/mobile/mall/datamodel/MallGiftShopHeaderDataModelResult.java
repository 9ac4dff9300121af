/*
 * Response wrapper that extends StringErrorDetectableModel and carries a single
 * MallGiftShopHeaderDataModel payload via getData and setData.
 */
package com.garvifen.mobile.mall.datamodel;

import com.garvifen.base.request.StringErrorDetectableModel;

public class MallGiftShopHeaderDataModelResult extends StringErrorDetectableModel {
    private MallGiftShopHeaderDataModel data;

    public MallGiftShopHeaderDataModel getData() {
        return data;
    }

    public void setData(MallGiftShopHeaderDataModel data) {
        this.data = data;
    }
}
