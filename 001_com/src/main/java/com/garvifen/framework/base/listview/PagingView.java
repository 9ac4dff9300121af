/*
 * View contract for paged lists: replace the list, append a page, or signal that no more data
 * exists.
 */
package com.garvifen.framework.base.listview;

import com.garvifen.framework.mvp.AppView;

import java.util.List;

public interface PagingView<T> extends AppView {
    void showList(List<T> data);

    void appendList(List<T> data);

    void showNoMoreData();
}
