/*
 * Top-level response read by MyMallModelConverter.convert, whose first step is getData on this
 * wrapper.
 */
package com.garvifen.mobile.mall.datamodel;

import com.garvifen.base.request.StringErrorDetectableModel;

public class MyMallDataModel extends StringErrorDetectableModel {
    private MyMallWrapDataModel data;

    public MyMallWrapDataModel getData() {
        return data;
    }

    public void setData(MyMallWrapDataModel data) {
        this.data = data;
    }
}
