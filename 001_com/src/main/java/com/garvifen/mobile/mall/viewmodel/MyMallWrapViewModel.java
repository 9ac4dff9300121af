/*
 * Groups one credit view model with a list of order view models for data binding. Each setter
 * replaces the reference and raises its own change notification.
 */
package com.garvifen.mobile.mall.viewmodel;

import android.databinding.Bindable;

import com.garvifen.base.viewmodel.ViewModel;

import java.util.List;

public class MyMallWrapViewModel extends ViewModel {

    private MyMallCreditViewModel credit;
    /**
     * Kept by reference. Changes made to the list in place, such as clear() or add(), raise no
     * notification from this class, so whoever changes it must notify.
     */
    private List<MyMallOrderViewModel> orders;

    @Bindable
    public MyMallCreditViewModel getCredit() {
        return credit;
    }

    public void setCredit(MyMallCreditViewModel credit) {
        this.credit = credit;
        notifyPropertyChanged(11);
    }

    @Bindable
    public List<MyMallOrderViewModel> getOrders() {
        return orders;
    }

    public void setOrders(List<MyMallOrderViewModel> orders) {
        this.orders = orders;
        notifyPropertyChanged(70);
    }
}
