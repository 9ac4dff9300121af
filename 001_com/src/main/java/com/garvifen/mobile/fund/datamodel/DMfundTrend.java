package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;
import java.util.List;

/**
 * Trend of a fund: the dates (millis) and one line of points per series, in the same order as dates.
 */
public class DMfundTrend extends DataModel {
	private List<Long> dates;
	private List<DMfundTrendLine> lines;

	public List<Long> getDates() {
		return dates;
	}

	public List<DMfundTrendLine> getLines() {
		return lines;
	}
}
