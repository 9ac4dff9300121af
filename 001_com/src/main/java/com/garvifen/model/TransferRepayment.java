package com.garvifen.model;

/**
 * One repayment period's figures for a transfer, shaped like RepaymentDetail, though this class
 * does not implement Serializable.
 */
public class TransferRepayment {

    private static final long serialVersionUID = 6149652723679320799L;

    //待收利息-原
    public  double amountInterest;

    //待收本金-原
    public double amountPrincipal;

    //未清金额,剩余本息
    public double amountOutstanding;

    //用于不同页面转换,后台返回interest+principal
    public double amount;

    //回款时间
    public String dueDate;

    /**
     * Adds interest and principal on every call and ignores the stored amount; for example, 3.2
     * and 200 give 203.2.
     */
    public double getAmount()
    {
        return amountInterest+amountPrincipal;
    }

}
