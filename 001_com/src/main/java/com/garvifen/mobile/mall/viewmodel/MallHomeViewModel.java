package com.garvifen.mobile.mall.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

/**
 * The mall home: its rows and products, and how many rows the back end counts.
 */
public class MallHomeViewModel extends ViewModel {

    private int count;
    private MallHomeWrapViewModel data;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public MallHomeWrapViewModel getData() {
        return data;
    }

    public void setData(MallHomeWrapViewModel data) {
        this.data = data;
    }
}
