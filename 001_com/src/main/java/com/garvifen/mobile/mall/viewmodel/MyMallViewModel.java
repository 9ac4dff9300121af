package com.garvifen.mobile.mall.viewmodel;

import android.databinding.Bindable;

import com.garvifen.base.viewmodel.ViewModel;

public class MyMallViewModel extends ViewModel {
    private String userName;
    private MyMallWrapViewModel data;

    @Bindable
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        notifyPropertyChanged(116);
    }

    @Bindable
    public MyMallWrapViewModel getData() {
        return data;
    }

    public void setData(MyMallWrapViewModel data) {
        this.data = data;
        notifyPropertyChanged(13);
    }

    /**
     * Requires data, its orders list and its credit to be set, or this throws. The credit setters
     * notify, and userName and the cleared orders raise their own change notifications, so
     * bound views are refreshed.
     */
    public void reset() {
        setUserName("");
        data.getOrders().clear();
        notifyPropertyChanged(13);
        data.getCredit().setAvailablePoints("--");
        data.getCredit().setLevelName("");
        data.getCredit().setLevel("");
        data.getCredit().setUserId("");
    }
}
