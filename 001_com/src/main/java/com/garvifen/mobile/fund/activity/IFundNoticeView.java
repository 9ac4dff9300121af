/*
 * View contract for fund notice lists: it adds loading and empty-state toggles, item background
 * updates and navigation by notice id to the paged-load callbacks.
 */
package com.garvifen.mobile.fund.activity;

import com.garvifen.mobile.fund.datamodel.DMRfundNotice;
import com.garvifen.mobile.fund.fragment.PagedLoadCallback;

/**
 * 基金公告的UI接口
 */
public interface IFundNoticeView extends PagedLoadCallback<DMRfundNotice.DMfundNotice> {

	void showLoading();

	void hideLoading();

	void showNoData();

	void hideNoData();

	void updateItemBg(int position);

	void jumpToFundNoticeDetail(String id);
}
