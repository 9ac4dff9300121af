/*
 * Repayment plan payload with the totals of interest, principal and both, the list of
 * RepaymentPlanItem entries, a status string, the related Loan and a pre-repayment flag.
 */
package com.garvifen.model;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class RepaymentPlan extends DataModel {


    //待回款利息
    public double totaInterest;

    //待回款本金
    public double totalPrincipal;

    //待回款本息
    public double totalAmount;

    //回款计划
    public List<RepaymentPlanItem> investRepayments;

    //状态
    public String status;

    //借款信息
    public Loan loanExt;

    //不会被赎回,用于判断是否显示坐标图
    public boolean izPreRepayed;


}
