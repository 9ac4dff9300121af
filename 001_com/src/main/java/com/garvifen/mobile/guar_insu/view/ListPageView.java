/*
 * Declares a generic list-page view contract. It covers loading, first-page and next-page content,
 * each flagged with whether paging reached the end, and empty, error, refresh, tips, input-reset
 * and navigation hooks.
 */
package com.garvifen.mobile.guar_insu.view;

import java.util.List;

/**
 * 规定通用的基本行为
 */
public interface ListPageView<E> {

    /**
     * State codes meant for showLoading.
     */
    public static final int STATE_LOADING = 10001;
    public static final int STATE_ERROR = 10002;

    /**
     * 等待状态
     */
    void showLoading(int state);

    void showContent(List<E> dataList, boolean pageLimitToEnd);

    void showMoreContent(List<E> dataList, boolean pageLimitToEnd);

    void hideLoading();

    /**
     * 没有获取到数据
     */
    void showNoData();

    void hideNoData();

    /**
     * 刷新
     */
    void hideRefresh(boolean reEnd);

    /**
     * 错误信息
     */
    void showError(int resid);

    void jump();

    void resetInput();

    void showTips(String msg);
}
