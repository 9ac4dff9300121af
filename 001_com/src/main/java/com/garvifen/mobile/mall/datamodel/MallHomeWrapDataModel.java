/*
 * Extends StringErrorDetectableModel and holds two lists, raw entries and products. Both getters
 * return the stored list references unchanged, so each stays null until set.
 */
package com.garvifen.mobile.mall.datamodel;

import com.garvifen.mobile.mall.model.MallHomeProductModel;
import com.garvifen.base.request.StringErrorDetectableModel;

import java.util.List;

public class MallHomeWrapDataModel extends StringErrorDetectableModel {

    private List<MallHomeRawDataModel> list;

    private List<MallHomeProductModel> products;

    public List<MallHomeRawDataModel> getList() {
        return list;
    }

    public void setList(List<MallHomeRawDataModel> list) {
        this.list = list;
    }

    public List<MallHomeProductModel> getProducts() {
        return products;
    }

    public void setProducts(List<MallHomeProductModel> products) {
        this.products = products;
    }

}
