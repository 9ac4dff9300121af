/*
 * Carries profit amounts as private doubles with plain getters and setters, extending DataModel.
 * Every value starts at zero and none is checked or rounded.
 */
package com.garvifen.model;

import com.garvifen.base.model.DataModel;

public class ProfitDataModel extends DataModel {

    private double insurance;// 理财险
    private double insCurrent;// 理财险货币基金
    /**
     * total is stored as set. Nothing here sums the other four fields into it, so it can disagree
     * with them.
     */
    private double total;// 总计
    private double regular;// 定期
    private double current;// 基金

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
}
