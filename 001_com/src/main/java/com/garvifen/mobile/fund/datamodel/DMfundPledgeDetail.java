package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * Detail of a fixed investment plan.
 */
public class DMfundPledgeDetail extends DataModel {
	private String name;
	private String code;
	private String amount;
	private String bankName;
	private String category;
	private String fixPlanDate;
	private String last4;
	private String nextPlanDate;
	private String planEndType;
	private String planEndTypeDesc;
	private String planStatus;
	private String planStatusDesc;
	private String signDate;
	private String totalAmount;
	private String analogTotalEarning;
	private String analogTotalEarningDate;
	private String totalPeriodsNum;
	private Boolean isStrategyFund;

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	public String getAmount() {
		return amount;
	}

	public String getBankName() {
		return bankName;
	}

	public String getCategory() {
		return category;
	}

	public String getFixPlanDate() {
		return fixPlanDate;
	}

	public String getLast4() {
		return last4;
	}

	public String getNextPlanDate() {
		return nextPlanDate;
	}

	public String getPlanEndType() {
		return planEndType;
	}

	public String getPlanEndTypeDesc() {
		return planEndTypeDesc;
	}

	public String getPlanStatus() {
		return planStatus;
	}

	public String getPlanStatusDesc() {
		return planStatusDesc;
	}

	public String getSignDate() {
		return signDate;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public String getAnalogTotalEarning() {
		return analogTotalEarning;
	}

	public String getAnalogTotalEarningDate() {
		return analogTotalEarningDate;
	}

	public String getTotalPeriodsNum() {
		return totalPeriodsNum;
	}

	public boolean getStrategyFund() {
		return isStrategyFund != null && isStrategyFund;
	}
}
