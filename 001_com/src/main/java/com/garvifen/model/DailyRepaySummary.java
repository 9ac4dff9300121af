/*
 * One day's repayment totals. Principal and interest are each split into paid and unpaid, and
 * boxed fields may be null. The derived getters treat null as 0.0 and sum these parts into income
 * and totals. isRealRepaymentDay and isFullPaid classify the day from those sums.
 */
package com.garvifen.model;

import com.garvifen.base.model.IDataModel;

public class DailyRepaySummary implements IDataModel {
	/**
	 * Boxed fields may arrive as null; equals and hashCode handle null, and the getters below
	 * replace it with 0.0.
	 */
	public Long date;
	public Double unRepayAmount;
	public Double paidAmount;
	public Double unRepayInterest;
	public Double paidInterest;

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		else if (o instanceof DailyRepaySummary) {
			DailyRepaySummary rhs = (DailyRepaySummary) o;

			// Compares all five fields null-safely. Double.equals compares bit patterns, so 0.0
			// and -0.0 count as different here.
			return (this.date != null ? this.date.equals(rhs.date) : rhs.date == null)
					&& (this.unRepayAmount != null ? this.unRepayAmount.equals(rhs.unRepayAmount) : rhs.unRepayAmount == null)
					&& (this.paidAmount != null ? this.paidAmount.equals(rhs.paidAmount) : rhs.paidAmount == null)
					&& (this.unRepayInterest != null ? this.unRepayInterest.equals(rhs.unRepayInterest) : rhs.unRepayInterest == null)
					&& (this.paidInterest != null ? this.paidInterest.equals(rhs.paidInterest) : rhs.paidInterest == null);
		}

		return false;
	}

	@Override
	public int hashCode() {
		int result = date != null ? date.hashCode() : 0;
		result = 31 * result + (unRepayAmount != null ? unRepayAmount.hashCode() : 0);
		result = 31 * result + (paidAmount != null ? paidAmount.hashCode() : 0);
		result = 31 * result + (unRepayInterest != null ? unRepayInterest.hashCode() : 0);
		result = 31 * result + (paidInterest != null ? paidInterest.hashCode() : 0);
		return result;
	}

	/**
	 * Returns the raw date, which can be null, unlike the amount getters below.
	 */
	public Long getRepayDate() {
		return date;
	}

	/**
	 * 已还本金
	 */
	public Double getPaidPrincipal() {
		// Missing paid principal counts as 0.0. getUnpayPrincipal, getPaidInterest and
		// getUnpayInterest do the same for their fields.
		return paidAmount == null ? 0.0 : paidAmount.doubleValue();
	}

	/**
	 * 未还本金
	 */
	public Double getUnpayPrincipal() {
		return unRepayAmount == null ? 0.0 : unRepayAmount.doubleValue();
	}

	/**
	 * 已还利息
	 */
	public Double getPaidInterest() {
		return paidInterest == null ? 0.0 : paidInterest.doubleValue();
	}

	/**
	 * 未还利息
	 */
	public Double getUnpayInterest() {
		return unRepayInterest == null ? 0.0 : unRepayInterest.doubleValue();
	}

	/**
	 * 未还收入
	 */
	public Double getUnpayIncome() {
		// Unpaid principal plus unpaid interest; for example 50.0 + 2.5 gives 52.5.
		return getUnpayPrincipal() + getUnpayInterest();
	}

	/**
	 * 已还收入
	 */
	public Double getPaidIncome() {
		return getPaidPrincipal() + getPaidInterest();
	}

	/**
	 * 总本金
	 */
	public Double getTotalPrincipal() {
		return getPaidPrincipal() + getUnpayPrincipal();
	}

	/**
	 * 总利息
	 */
	public Double getTotalInterest() {
		return getPaidInterest() + getUnpayInterest();
	}

	/**
	 * 总收益
	 */
	public Double getTotalIncome() {
		// Adds all four amounts: paid 100 + unpaid 50 principal and paid 5 + unpaid 2.5 interest
		// give 157.5.
		return getTotalPrincipal() + getTotalInterest();
	}

	public boolean isRealRepaymentDay() {
		// A day counts as a repayment day only when some principal or interest, paid or not, is
		// above zero. A day whose fields are all null or zero does not count.
		return getTotalIncome() > 0.00d;
	}

	public boolean isFullPaid() {
		// With paid principal 100, paid interest 5 and nothing unpaid, this is true. Adding 50 of
		// unpaid principal makes it false, and a day with no amounts at all is never fully paid.
		return isRealRepaymentDay() && !(getUnpayIncome() > 0.00d);
	}

}
