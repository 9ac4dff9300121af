/*
 * Contract for a deal list: two methods take Order lists, and setCanLoad takes a flag for further
 * loading.
 */
package com.garvifen.phoenix.mvp.view.account;

import com.garvifen.domain.model.Order;
import com.garvifen.phoenix.mvp.view.BaseView;

import java.util.List;

public interface DealListView extends BaseView {
    void setDealList(List<Order> dealList);

    void appendDealList(List<Order> dealList);

    void setCanLoad(boolean canLoad);
}
