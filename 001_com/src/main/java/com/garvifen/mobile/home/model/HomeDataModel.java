/*
 * Wraps a count and a list of home rows. getData passes the list through the inherited convert,
 * while isNoData reads the raw field directly.
 */
package com.garvifen.mobile.home.model;

import com.garvifen.base.request.StringErrorDetectableModel;

import java.util.List;

public class HomeDataModel extends StringErrorDetectableModel {
    private Integer count;
    private List<RowDataModel> data;

    /**
     * A null count is reported as 0 instead of null.
     */
    public Integer getCount() {
        return count == null ? 0 : count.intValue();
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<RowDataModel> getData() {
        return convert(data);
    }

    public void setData(List<RowDataModel> data) {
        this.data = data;
    }

    public boolean isNoData() {
        return this.data == null || this.data.isEmpty();
    }
}
