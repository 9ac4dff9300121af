/*
 * Search screen contract: hot stocks and search results arrive as separate lists, and
 * setSearchVisiable takes an int value.
 */
package com.garvifen.phoenix.mvp.view.search;

import com.garvifen.domain.model.HotStockBean;
import com.garvifen.domain.model.SearchBean;
import com.garvifen.phoenix.mvp.view.BaseView;

import java.util.List;

public interface SearchView2 extends BaseView {
    void setHotStockList(List<HotStockBean> list);

    void setSearchList(List<SearchBean> list);

    void onRefreshList();

    void setSearchVisiable(int visiable);
}
