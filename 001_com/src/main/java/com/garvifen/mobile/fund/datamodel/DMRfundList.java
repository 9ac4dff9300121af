/*
 * Holds a fund list in data. Each DMFundinfo entry carries a fund's name, code, net value,
 * increase figures and yield fields, and ObjectErrorDetectableModel supplies the rest of the
 * state. Every numeric and flag field is boxed, so any of them can be null when absent, and only
 * getStrategyFund maps null to a default.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;

import java.util.List;

public class DMRfundList extends ObjectErrorDetectableModel {
	private List<DMFundinfo> data;

	public List<DMFundinfo> getData() {
		return data;
	}

	public void setData(List<DMFundinfo> data) {
		this.data = data;
	}

	public static class DMFundinfo extends DataModel {
		private String name;
		private String code;
		/**
		 * Boxed flag that isMoney() returns as is, so callers must handle null before unboxing it.
		 */
		private Boolean isMoney;
		/**
		 * Boxed so that an absent value stays null, and getNetValue returns it unchanged with no
		 * zero default.
		 */
		private Float netValue;
		private Float dailyIncrease;
		private Float monthlyIncrease;
		private Float sixMonthsIncrease;
		private Float yearlyIncrease;
		private Float totalIncrease;
		private Float earningPer10000; // 每万份收益
		private Float rateOf7days; // 七日年化率
		private Boolean isStrategyFund; // 是否可投策略定投基金

		/**
		 * Unboxes with a null default, so a missing flag reads as false; unlike isMoney(), callers
		 * never get null here.
		 */
		public boolean getStrategyFund() {
			return isStrategyFund != null ? isStrategyFund : false;
		}

		/**
		 * Stores null unchanged, because the mapping of null to false happens only on read in
		 * getStrategyFund.
		 */
		public void setStrategyFund(Boolean isStrategyFund) {
			this.isStrategyFund = isStrategyFund;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public Boolean isMoney() {
			return isMoney;
		}

		public void setIsMoney(Boolean isMoney) {
			this.isMoney = isMoney;
		}

		public Float getNetValue() {
			return netValue;
		}

		public void setNetValue(Float netValue) {
			this.netValue = netValue;
		}

		public Float getDailyIncrease() {
			return dailyIncrease;
		}

		public void setDailyIncrease(Float dailyIncrease) {
			this.dailyIncrease = dailyIncrease;
		}

		public Float getMonthlyIncrease() {
			return monthlyIncrease;
		}

		public void setMonthlyIncrease(Float monthlyIncrease) {
			this.monthlyIncrease = monthlyIncrease;
		}

		public Float getSixMonthsIncrease() {
			return sixMonthsIncrease;
		}

		public void setSixMonthsIncrease(Float sixMonthsIncrease) {
			this.sixMonthsIncrease = sixMonthsIncrease;
		}

		public Float getYearlyIncrease() {
			return yearlyIncrease;
		}

		public void setYearlyIncrease(Float yearlyIncrease) {
			this.yearlyIncrease = yearlyIncrease;
		}

		public Float getTotalIncrease() {
			return totalIncrease;
		}

		public void setTotalIncrease(Float totalIncrease) {
			this.totalIncrease = totalIncrease;
		}

		public Float getEarningPer10000() {
			return earningPer10000;
		}

		public void setEarningPer10000(Float earningPer10000) {
			this.earningPer10000 = earningPer10000;
		}

		public Float getRateOf7days() {
			return rateOf7days;
		}

		public void setRateOf7days(Float rateOf7days) {
			this.rateOf7days = rateOf7days;
		}
	}
}
