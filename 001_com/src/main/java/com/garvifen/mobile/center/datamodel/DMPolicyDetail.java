/*
 * Holds one order's code, name, status and status message, a presenter flag, a nextHref string and
 * a list of PolicyItemData, each exposed through a getter and setter with no checks.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class DMPolicyDetail extends DataModel{

    private String orderCode;
    private String orderName;
    private String orderStatus;
    /**
     * Defaults to false; its accessors are isPresenter() and setIsPresenter(), so code that
     * matches properties by method name sees a read name presenter and a write name isPresenter.
     */
    private boolean isPresenter;
    private String orderStatusMsg;
    private String nextHref;
    /**
     * Null until setItems runs; the caller's list is stored without copying.
     */
    private List<PolicyItemData> items;

    public String getNextHref() {
        return nextHref;
    }

    public void setNextHref(String nextHref) {
        this.nextHref = nextHref;
    }

    public List<PolicyItemData> getItems() {
        return items;
    }

    public void setItems(List<PolicyItemData> items) {
        this.items = items;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderStatusMsg() {
        return orderStatusMsg;
    }

    public void setOrderStatusMsg(String orderStatusMsg) {
        this.orderStatusMsg = orderStatusMsg;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public boolean isPresenter() {
        return isPresenter;
    }

    public void setIsPresenter(boolean isPresenter) {
        this.isPresenter = isPresenter;
    }
}
