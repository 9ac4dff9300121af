/*
 * Holds a status code with used and unused counts. The two count getters turn a missing value into
 * 0, while getStatus returns the stored Integer, which can be null.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

public class DMfundHoldDetailTip extends DataModel{
	
	private Integer status;
	private Integer unUsedNumber;
	private Integer usedNumber;
	
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public Integer getUnUsedNumber() {
		return unUsedNumber !=null?unUsedNumber:0;
	}
	public void setUnUsedNumber(Integer unUsedNumber) {
		this.unUsedNumber = unUsedNumber;
	}
	public Integer getUsedNumber() {
		return usedNumber !=null?usedNumber:0;
	}
	public void setUsedNumber(Integer usedNumber) {
		this.usedNumber = usedNumber;
	}
	
}
