/*
 * One period in a repayment plan, with its status, investment, amounts, period numbers and repay
 * timestamp; items sort by the due date held in the nested RepaymentDetail.
 */
package com.garvifen.model;

public class RepaymentPlanItem implements Comparable<RepaymentPlanItem> {



    // VALUE || CURRENT || OVERDUE || COMPLETED
    public String status;

    //invest
    public Invest invest;

    public Object repaySource;

    //某时刻mock数据多余
    public RepaymentDetail repayment;

    //当前期数
    public int currentPeriod;

    //总期数
    public int relativePeriod;

    //预回款
    public boolean izPreRepayment;

    public String id;

    public double repayAmount;

    public String investId;

    //回款时间时间戳
    public long repayDate;

    //费用列表
    public Object feeDetail;

    /**
     * Compares the dueDate strings character by character, not the repayDate timestamp. Both items
     * need a non-null repayment and dueDate, or a NullPointerException is thrown. The order is
     * chronological only if every date uses one zero-padded format such as yyyy-MM-dd.
     */
    @Override
    public int compareTo(RepaymentPlanItem other) {
        return repayment.dueDate.compareTo(other.repayment.dueDate);
    }
}
