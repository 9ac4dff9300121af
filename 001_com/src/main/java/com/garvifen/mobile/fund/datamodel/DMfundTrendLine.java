package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;
import java.util.List;

/**
 * One series of a fund trend: its name, its increase in percent over the span, and one point per date.
 */
public class DMfundTrendLine extends DataModel {
	private String name;
	private Double increase;
	private List<Double> points;

	public String getName() {
		return name;
	}

	public Double getIncrease() {
		return increase;
	}

	public List<Double> getPoints() {
		return points;
	}
}
