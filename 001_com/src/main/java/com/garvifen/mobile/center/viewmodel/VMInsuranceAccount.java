/*
 * Holds insurance account figures as display strings: each amount setter takes a double and stores
 * it formatted to two decimals, while the seven-day list is stored as given.
 */
package com.garvifen.mobile.center.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;
import com.garvifen.mobile.center.datamodel.DMTotalIncomeProfit;
import com.garvifen.mobile.common.Formatter;

import java.util.List;

public class VMInsuranceAccount extends ViewModel {

	/**
	 * Null until its setter runs; the other amount strings behave the same way.
	 */
	private String interestYesterday;

	private String interestSumTotal;

	private String totalInvestAmount;

	private List<DMTotalIncomeProfit> sevenDayInterestDatas;
	
	
	public String getInterestYesterday() {
		return interestYesterday;
	}

	/**
	 * Only values above zero go through the formatter; zero, negatives and NaN all become "0.00",
	 * so an input of -3 shows as "0.00", not a negative amount.
	 */
	public void setInterestYesterday(double _interestYesterday) {
		if (_interestYesterday > 0) {
			interestYesterday = Formatter.formatAmountTwoDecimalsPlain(_interestYesterday);
		} else {
			interestYesterday = "0.00";
		}
	}

	public String getInterestSumTotal() {
		return interestSumTotal;
	}

	public void setInterestSumTotal(double _interestSumTotal) {
		if (_interestSumTotal > 0) {
			interestSumTotal = Formatter.formatAmountTwoDecimalsPlain(_interestSumTotal);
		} else {
			interestSumTotal = "0.00";
		}
	}
	
	public String getTotalInvestAmount() {
		return totalInvestAmount;
	}

	public void setTotalInvestAmount(double _totalInvestAmount) {
		if (_totalInvestAmount > 0) {
			totalInvestAmount = Formatter.formatAmountTwoDecimalsPlain(_totalInvestAmount);
		} else {
			totalInvestAmount = "0.00";
		}
	}
	

	public List<DMTotalIncomeProfit> getSevenDayInterestDatas() {
		return sevenDayInterestDatas;
	}

	public void setSevenDayInterestDatas(List<DMTotalIncomeProfit> sevenDayInterestDatas) {
		this.sevenDayInterestDatas = sevenDayInterestDatas;
	}

}
