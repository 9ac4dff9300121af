package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;
import java.util.List;

/**
 * Redeem preview of a strategy product: one entry per fund that can be sold.
 */
public class DMfundStrategyRedeemPreview extends DataModel {
	private String strategyName;
	private String topTips;
	private List<DMfundStrategyRedeemListItem> redeemList;

	public String getStrategyName() {
		return strategyName;
	}

	public String getTopTips() {
		return topTips;
	}

	public List<DMfundStrategyRedeemListItem> getRedeemList() {
		return redeemList;
	}
}
