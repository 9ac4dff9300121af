/*
 * Pairs a list of InvestBenefit entries with a remark string and renders both in toString.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.ArrayList;

public class DMInvestBenefit extends DataModel {
    private ArrayList<InvestBenefit> repayments;
    private String remark;

    public ArrayList<InvestBenefit> getRepayments() {
        return repayments;
    }

    public void setRepayments(ArrayList<InvestBenefit> repayments) {
        this.repayments = repayments;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The list prints through its own toString, which calls each InvestBenefit's toString; a null
     * remark prints as remark='null', and an empty list with remark "x" gives
     * DMInvestBenefit{repayments=[], remark='x'}.
     */
    @Override
    public String toString() {
        return "DMInvestBenefit{" +
                "repayments=" + repayments +
                ", remark='" + remark + '\'' +
                '}';
    }
}
