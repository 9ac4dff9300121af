/*
 * Home page response holding a count and a list of GuaInsRowDataModel rows, with isNoData as its
 * emptiness check.
 */
package com.garvifen.mobile.guar_insu.model;

import com.garvifen.base.request.StringErrorDetectableModel;

import java.util.List;

public class GuaInsHomeDataModel extends StringErrorDetectableModel {

    private Integer count;

    private List<GuaInsRowDataModel> data;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<GuaInsRowDataModel> getData() {
        return data;
    }

    public void setData(List<GuaInsRowDataModel> data) {
        this.data = data;
    }

    /**
     * 是否没有数据
     *
     * @return true - 没有数据
     */
    public boolean isNoData() {
        // Null and empty lists both count as no data; count is not consulted.
        return data == null ||
                data.isEmpty();
    }
}
