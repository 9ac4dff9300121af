/*
 * Contract for an optional-stock list screen: set stocks, refresh the list, and show a selected
 * count passed as an int.
 */
package com.garvifen.phoenix.mvp.view.optional;

import com.garvifen.domain.model.OptionalBean;
import com.garvifen.phoenix.mvp.view.BaseView;

import java.util.List;

public interface OptionalListView extends BaseView {

    void setStocks(List<OptionalBean> selects);

    void onRefreshSelectNum(int num);

    void onRefreshListView();
}
