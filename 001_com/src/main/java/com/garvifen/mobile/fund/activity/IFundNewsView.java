/*
 * View contract for fund news lists: it adds empty-state toggles, item background updates and
 * navigation to a news item by id to the paged-load callbacks.
 */
package com.garvifen.mobile.fund.activity;

import com.garvifen.mobile.fund.datamodel.DMRfundNews;
import com.garvifen.mobile.fund.fragment.PagedLoadCallback;

/**
 * 基金新闻的UI接口
 */
public interface IFundNewsView extends PagedLoadCallback<DMRfundNews.DMfundNews> {

    void showNoData();

    void hideNoData();

    void updateItemBg(int position);

    void jumpToFundNewsDetail(String newsId);
}
