/*
 * Serializable account summary that holds balances, profit totals, cumulative investment figures
 * and a list of ProfitInfo entries as public fields, with no logic of its own.
 */
package com.garvifen.model;

import java.io.Serializable;
import java.util.List;

public class UserAccountPandect implements Serializable {

    public List<ProfitInfo> profitList;

    public double availableAmount; // 可用余额
    public String amountUnit; // 金额单位
    public double acountAmount; // 账户总金额
    public double frozenAmount; // 冻结金额;


    public double profitAmount; // 收益总额
    public double dueProfitAmount; // 待收利息


    public int sumInvestCount; // 累计投资笔数
    public double sumInvestAmount; // 累计投资总额
    public long firstInvestDate; // 首次投资日期

    public double duePrincipalAmount; // 待收本金

}
