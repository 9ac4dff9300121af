package com.garvifen.phoenix.mvp.view.account;

import com.garvifen.domain.model.Order;
import com.garvifen.phoenix.mvp.view.BaseView;

import java.util.List;

/**
 * Separate append and set entry points. getDataList lets the presenter read back what the view
 * holds.
 */
public interface OrderListView extends BaseView {
    void appendListData(List<Order> list);

    void setListData(List<Order> list);

    List<Order> getDataList();

    void showPinDialog();

    void setCanLoad(boolean canLoad);

    void notifyItemChange(int position);

    /**
     * The symbol travels with name, price and number into the dialog.
     */
    void showCancelDialog(String symbol, String name, String price, String number);

}
