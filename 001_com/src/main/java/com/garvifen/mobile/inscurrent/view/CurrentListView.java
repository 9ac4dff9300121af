/*
 * Screen callbacks: loading and empty-data toggles, buy rows as DMChannelInfo, sell rows as
 * DMRedeem, a tip dialog, redeem navigation by product id, and refresh.
 */
package com.garvifen.mobile.inscurrent.view;

import com.garvifen.mobile.inscurrent.datamodel.DMChannelInfo;
import com.garvifen.mobile.inscurrent.datamodel.DMRedeem;

import java.util.List;

public interface CurrentListView {
	void showSingleDialog(String tip);
	void showBuyData(List<DMChannelInfo> datas);
	void showSellData(List<DMRedeem> datas);
	void hideLoadingView();
	void showLoadingView();
	void showNoData();
	void hideNoData();
	void gotoRedeemPage(String productId);
	void refresh();
}
