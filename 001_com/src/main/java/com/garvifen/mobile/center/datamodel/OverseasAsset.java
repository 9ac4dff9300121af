/*
 * Carries the overseas asset figures for one trade date as a DataModel subclass. The snake_case
 * field names are kept as-is in the getter and setter names.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

public class OverseasAsset extends DataModel {

    private String trade_date;
    /**
     * The amounts are boxed Double rather than double, so each one is null until set, and unboxing
     * a null one throws NullPointerException.
     */
    private Double total_account_value;
    private Double field;
    private Double total_field;

    public String getTrade_date() {
        return trade_date;
    }

    public void setTrade_date(String trade_date) {
        this.trade_date = trade_date;
    }

    public Double getTotal_account_value() {
        return total_account_value;
    }

    public void setTotal_account_value(Double total_account_value) {
        this.total_account_value = total_account_value;
    }

    public Double getField() {
        return field;
    }

    public void setField(Double field) {
        this.field = field;
    }

    public Double getTotal_field() {
        return total_field;
    }

    public void setTotal_field(Double total_field) {
        this.total_field = total_field;
    }
}
