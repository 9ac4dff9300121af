/*
 * Serializable span of years, months and days.
 */
package com.garvifen.model;

import java.io.Serializable;

public class Duration implements Serializable {
    private static final long serialVersionUID = 8381015081513342833L;

	public int years;

	public int months;

	public int days;

	public int totalMonths;

	public int totalDays;

	/**
	 * Skips non-positive parts before summing. With years 1 and months -2 this gives "12", while
	 * getTotalMonths gives 10.
	 */
	public String getTotalMonth() {
		int totalMonth = 0;
		if (this.years > 0)
			totalMonth += this.years * 12;
		if (this.months > 0)
			totalMonth += this.months;
		return String.valueOf(totalMonth);
	}

	/**
	 * Computes years*12 + months with no sign check and does not read the totalMonths field.
	 */
	public int getTotalMonths() {
		return this.years * 12 + this.months;
	}

    public Duration() {
    }

    public Duration(int years, int months, int days) {
        this.years = years;
        this.months = months;
        this.days = days;
    }
}
