/*
 * Bundles one credit record and a list of order records into a single model, through a plain
 * getter and setter for each.
 */
package com.garvifen.mobile.mall.datamodel;

import com.garvifen.base.request.StringErrorDetectableModel;

import java.util.List;

/**
 * 积分商城－我的积分
 */
public class MyMallWrapDataModel extends StringErrorDetectableModel {

    private MyMallCreditDataModel credit;
    /**
     * Stored by reference: setOrders does not copy, so later changes to the caller's list show
     * through getOrders.
     */
    private List<MyMallOrderDataModel> orders;

    public MyMallCreditDataModel getCredit() {
        return credit;
    }

    public void setCredit(MyMallCreditDataModel credit) {
        this.credit = credit;
    }

    public List<MyMallOrderDataModel> getOrders() {
        return orders;
    }

    public void setOrders(List<MyMallOrderDataModel> orders) {
        this.orders = orders;
    }
}
