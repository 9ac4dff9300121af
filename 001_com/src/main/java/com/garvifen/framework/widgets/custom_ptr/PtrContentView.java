/*
 * View contract that a PtrPresenter drives: first pages, appended pages, errors, empty states and
 * tips.
 */
package com.garvifen.framework.widgets.custom_ptr;

import com.garvifen.framework.mvp.AppView;

import java.util.List;

public interface PtrContentView<E> extends AppView {
    void showContent(List<E> data, boolean needScrollToTop);
    void showMoreContent(List<E> data, boolean hasMore);
    void showError(int code);
    void showNoData();
    void hideNoData();
    void showTips(String tips);
}
