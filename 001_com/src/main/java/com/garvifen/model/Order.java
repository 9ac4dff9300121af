/*
 * Serializable bundle of a project title with its invest order and reward details.
 */
package com.garvifen.model;

import java.io.Serializable;

public class Order implements Serializable {

	private static final long serialVersionUID = 8413763192163591257L;
	
	public String projectTitle;
	public FundingInvestInfo order;
	public FundingReward reward;
}
