/*
 * Pairs three interest and investment totals with a list of DMsevenDayInterestData points. The
 * totals are primitive doubles, so unset ones read as 0.0 and need no null check.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class DMinsCurrentAccountSevenInterest extends DataModel {
    private double interestYesterday;
    private double interestSumTotal;
    private double totalInvestAmount;

    /**
     * Nothing enforces seven entries. The list is null until set and holds whatever list reference
     * the setter was given.
     */
    private List<DMsevenDayInterestData> sevenDayInterestDatas;

	public double getInterestYesterday() {
		return interestYesterday;
	}

	public void setInterestYesterday(double interestYesterday) {
		this.interestYesterday = interestYesterday;
	}

	public double getInterestSumTotal() {
		return interestSumTotal;
	}

	public void setInterestSumTotal(double interestSumTotal) {
		this.interestSumTotal = interestSumTotal;
	}

	public double getTotalInvestAmount() {
		return totalInvestAmount;
	}

	public void setTotalInvestAmount(double totalInvestAmount) {
		this.totalInvestAmount = totalInvestAmount;
	}

	public List<DMsevenDayInterestData> getSevenDayInterestDatas() {
		return sevenDayInterestDatas;
	}

	public void setSevenDayInterestDatas(
			List<DMsevenDayInterestData> sevenDayInterestDatas) {
		this.sevenDayInterestDatas = sevenDayInterestDatas;
	}


}
