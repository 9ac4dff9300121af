/*
 * Turnover figures on top of DataModel, one private double per product line plus an overall total,
 * each reached through its own getter and setter.
 */
package com.garvifen.model;

import com.garvifen.base.model.DataModel;

public class TurnoverDataModel extends DataModel {
    /**
     * 债券交易.
     */
    private double creditAssign;
    /**
     * 钱袋子.
     */
    private double current;
    /**
     * 定期.
     */
    private double regular;
    /**
     * 固定总的交易额.
     */
    private double total;
    /**
     * The two insurance fields have their own accessors like the other products, but they are held
     * separately from current and regular.
     */
    private double insCurrent;
    private double insurance;
    /**
     * 凤金.
     */
    private double fund;

    public double getInsurance() {
        return insurance;
    }

    public void setInsurance(double insurance) {
        this.insurance = insurance;
    }

    public double getInsCurrent() {
        return insCurrent;
    }

    public void setInsCurrent(double insCurrent) {
        this.insCurrent = insCurrent;
    }

    /**
     * Returns the total exactly as it was set. It is never recomputed from the product fields, so
     * it can differ from their sum when the source sends inconsistent values.
     */
    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getRegular() {
        return regular;
    }

    public void setRegular(double regular) {
        this.regular = regular;
    }

    public double getCurrent() {
        return current;
    }

    public void setCurrent(double current) {
        this.current = current;
    }

    public double getCreditAssign() {
        return creditAssign;
    }

    public void setCreditAssign(double creditAssign) {
        this.creditAssign = creditAssign;
    }

    public double getFund() {
        return fund;
    }

    public void setFund(double fund) {
        this.fund = fund;
    }
}
