package com.garvifen.mobile.center.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;
import com.garvifen.mobile.center.datamodel.DMProfitList;
import com.garvifen.mobile.common.Formatter;

import java.util.List;

/**
 * Each amount has a formatted string and a double that are set separately. The string setters
 * never touch the double fields, so callers must set both to keep them consistent.
 */
public class VMRUserAssetDetail extends ViewModel {

	private static final String TAG = "VMRUserAssetDetail";

	//总额
	private String balance;
	private double balanceDouble;
	private String balancePercent;
	private String frozenAmount;
	private double frozenAmountDouble;
	private String frozenAmountPercent;
	private double incFinanceInterest;
	// 本月已回款本息
	private String paidInterest;
	private double paidInterestDouble;
	private String paidInterestPercent;

	// 本月未回款利息
	private String unRepayInterest;
	private double unRepayInterestDouble;
	private String unRepayInterestPercent;
	private String unRepayInterestPercent2;
	// 本月未回款本金
	private String unRepayAmount;
	private double unRepayAmountDouble;
	private String unRepayAmountPercent;

	private String regularAmount;
	private double regularAmountDouble;
	private String regularInterest;
	private double regularInterestDouble;
	private int currentMonth;
	private String profitYear;
	private List<DMProfitList> profitList;

	/**
	 * Computed on each call from paidInterestDouble and unRepayAmountDouble, e.g. 100.50 + 2000.00
	 * = 2100.50. The string setters do not affect the result.
	 */
	public double getIncFinanceInterest() {
		return paidInterestDouble + unRepayAmountDouble;
	}

	/**
	 * @return the balanceDouble
	 */
	public double getBalanceDouble() {
		return balanceDouble;
	}

	/**
	 * @param balanceDouble
	 *            the balanceDouble to set
	 */
	public void setBalanceDouble(double balanceDouble) {
		// Does not update the balance string; call setBalance as well.
		this.balanceDouble = balanceDouble;
	}

	/**
	 * @return the balancePercent
	 */
	public String getBalancePercent() {
		return balancePercent;
	}

	/**
	 * @param balancePercent
	 *            the balancePercent to set
	 */
	public void setBalancePercent(String balancePercent) {
		// Percent strings are stored as given; nothing in this class derives them from the
		// amounts.
		this.balancePercent = balancePercent;
	}

	/**
	 * @return the balance
	 */
	public String getBalance() {
		return balance;
	}

	/**
	 * @param _balance
	 *            the balance to set
	 */
	public void setBalance(double _balance) {
		// Zero, negative and NaN balances all show "0.00"; only positive values reach the
		// formatter.
		if (_balance > 0) {
			this.balance = Formatter.formatAmountTwoDecimalsPlain(_balance);
		} else {
			balance = "0.00";
		}
	}

	/**
	 * @return the currentMonth
	 */
	public int getCurrentMonth() {
		return currentMonth;
	}

	/**
	 * @param currentMonth
	 *            the currentMonth to set
	 */
	public void setCurrentMonth(int currentMonth) {
		// Stored without a range check, so any int is accepted.
		this.currentMonth = currentMonth;
	}

	/**
	 * @return the unRepayInterestPercent2
	 */
	public String getUnRepayInterestPercent2() {
		return unRepayInterestPercent2;
	}

	/**
	 * @param unRepayInterestPercent2
	 *            the unRepayInterestPercent2 to set
	 */
	public void setUnRepayInterestPercent2(String unRepayInterestPercent2) {
		// Independent of unRepayInterestPercent; neither setter updates the other.
		this.unRepayInterestPercent2 = unRepayInterestPercent2;
	}

	/**
	 * @return the paidInterestPercent
	 */
	public String getPaidInterestPercent() {
		return paidInterestPercent;
	}

	/**
	 * @param paidInterestPercent
	 *            the paidInterestPercent to set
	 */
	public void setPaidInterestPercent(String paidInterestPercent) {
		this.paidInterestPercent = paidInterestPercent;
	}

	/**
	 * @return the unRepayInterestPercent
	 */
	public String getUnRepayInterestPercent() {
		return unRepayInterestPercent;
	}

	/**
	 * @param unRepayInterestPercent
	 *            the unRepayInterestPercent to set
	 */
	public void setUnRepayInterestPercent(String unRepayInterestPercent) {
		this.unRepayInterestPercent = unRepayInterestPercent;
	}

	/**
	 * @return the unRepayAmountPercent
	 */
	public String getUnRepayAmountPercent() {
		return unRepayAmountPercent;
	}

	/**
	 * @param unRepayAmountPercent
	 *            the unRepayAmountPercent to set
	 */
	public void setUnRepayAmountPercent(String unRepayAmountPercent) {
		this.unRepayAmountPercent = unRepayAmountPercent;
	}

	/**
	 * @return the frozenAmountPercent
	 */
	public String getFrozenAmountPercent() {
		return frozenAmountPercent;
	}

	/**
	 * @param frozenAmountPercent
	 *            the frozenAmountPercent to set
	 */
	public void setFrozenAmountPercent(String frozenAmountPercent) {
		this.frozenAmountPercent = frozenAmountPercent;
	}

	/**
	 * @return the regularInterestDouble
	 */
	public double getRegularInterestDouble() {
		return regularInterestDouble;
	}

	/**
	 * @param regularInterestDouble
	 *            the regularInterestDouble to set
	 */
	public void setRegularInterestDouble(double regularInterestDouble) {
		this.regularInterestDouble = regularInterestDouble;
	}

	/**
	 * @return the regularAmountDouble
	 */
	public double getRegularAmountDouble() {
		return regularAmountDouble;
	}

	/**
	 * @param regularAmountDouble
	 *            the regularAmountDouble to set
	 */
	public void setRegularAmountDouble(double regularAmountDouble) {
		this.regularAmountDouble = regularAmountDouble;
	}

	/**
	 * @return the paidInterestDouble
	 */
	public double getPaidInterestDouble() {
		return paidInterestDouble;
	}

	/**
	 * @param paidInterestDouble
	 *            the paidInterestDouble to set
	 */
	public void setPaidInterestDouble(double paidInterestDouble) {
		// Feeds getIncFinanceInterest but does not update the paidInterest string.
		this.paidInterestDouble = paidInterestDouble;
	}

	/**
	 * @return the unRepayInterestDouble
	 */
	public double getUnRepayInterestDouble() {
		return unRepayInterestDouble;
	}

	/**
	 * @param unRepayInterestDouble
	 *            the unRepayInterestDouble to set
	 */
	public void setUnRepayInterestDouble(double unRepayInterestDouble) {
		this.unRepayInterestDouble = unRepayInterestDouble;
	}

	/**
	 * @return the unRepayAmountDouble
	 */
	public double getUnRepayAmountDouble() {
		return unRepayAmountDouble;
	}

	/**
	 * @param unRepayAmountDouble
	 *            the unRepayAmountDouble to set
	 */
	public void setUnRepayAmountDouble(double unRepayAmountDouble) {
		// Feeds getIncFinanceInterest together with paidInterestDouble.
		this.unRepayAmountDouble = unRepayAmountDouble;
	}

	/**
	 * @return the frozenAmountDouble
	 */
	public double getFrozenAmountDouble() {
		return frozenAmountDouble;
	}

	/**
	 * @param frozenAmountDouble
	 *            the frozenAmountDouble to set
	 */
	public void setFrozenAmountDouble(double frozenAmountDouble) {
		this.frozenAmountDouble = frozenAmountDouble;
	}

	/**
	 * @return the frozenAmount
	 */
	public String getFrozenAmount() {
		return frozenAmount;
	}

	/**
	 * @param _frozenSum
	 *            the frozenAmount to set
	 */
	public void setFrozenAmount(double _frozenSum) {
		// Same clamp as balance: anything not above zero is shown as "0.00".
		if (_frozenSum > 0) {
			this.frozenAmount = Formatter.formatAmountTwoDecimalsPlain(_frozenSum);
		} else {
			frozenAmount = "0.00";
		}
	}

	/**
	 * @return the unRepayAmount
	 */
	public String getUnRepayAmount() {
		return unRepayAmount;
	}

	/**
	 * @param _unRepayAmount
	 *            the unRepayAmount to set
	 */
	public void setUnRepayAmount(double _unRepayAmount) {

		// No clamp here, unlike balance: zero and negative amounts go to the formatter unchanged.
		this.unRepayAmount = Formatter.formatAmountTwoDecimalsPlain(_unRepayAmount);

	}

	/**
	 * @return the unRepayInterest
	 */
	public String getUnRepayInterest() {
		return unRepayInterest;
	}

	/**
	 * @param _unRepayInterest
	 *            the unRepayInterest to set
	 */
	public void setUnRepayInterest(double _unRepayInterest) {

		// Also unclamped, so a negative interest is formatted as it is rather than shown as
		// "0.00".
		this.unRepayInterest = Formatter.formatAmountTwoDecimalsPlain(_unRepayInterest);

	}

	/**
	 * @return the paidInterest
	 */
	public String getPaidInterest() {
		return paidInterest;
	}

	/**
	 * @param _paidInterest
	 *            the paidInterest to set
	 */
	public void setPaidInterest(double _paidInterest) {

		// Unclamped like unRepayInterest; the formatter alone decides how zero and negative values
		// look.
		this.paidInterest = Formatter.formatAmountTwoDecimalsPlain(_paidInterest);

	}

	/**
	 * @return the regularAmount
	 */
	public String getRegularAmount() {
		return regularAmount;
	}

	/**
	 * @param _regularAmount
	 *            the regularAmount to set
	 */
	public void setRegularAmount(double _regularAmount) {
		// Non-positive and NaN values become "0.00".
		if (_regularAmount > 0) {
			this.regularAmount = Formatter.formatAmountTwoDecimalsPlain(_regularAmount);
		} else {
			regularAmount = "0.00";
		}

	}

	/**
	 * @return the regularInterest
	 */
	public String getRegularInterest() {
		return regularInterest;
	}

	/**
	 * @param _regularInterest
	 *            the regularInterest to set
	 */
	public void setRegularInterest(double _regularInterest) {
		// Non-positive and NaN values become "0.00".
		if (_regularInterest > 0) {
			this.regularInterest = Formatter.formatAmountTwoDecimalsPlain(_regularInterest);
		} else {
			regularInterest = "0.00";
		}

	}

	/**
	 * 
	 * @Description:获取年份
	 * @return
	 */
	public String getProfitYear() {
		return profitYear;
	}

	/**
	 * 
	 * @Description:设置年份
	 * @param profitYear
	 */
	public void setProfitYear(String profitYear) {
		// Kept as a string; no parsing or year validation happens here.
		this.profitYear = profitYear;
	}

	/**
	 * 以月为单位的资产统计
	 * 
	 * @return
	 */
	public List<DMProfitList> getProfitList() {
		return profitList;
	}

	/**
	 * 以月为单位的资产统计
	 * 
	 * @param profitList
	 */
	public void setProfitList(List<DMProfitList> profitList) {
		// Stored by reference, not copied, so later changes to the list show through
		// getProfitList.
		this.profitList = profitList;
	}

}
