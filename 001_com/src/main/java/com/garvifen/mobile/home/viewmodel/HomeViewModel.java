/*
 * Holds the home page's list of rows; the getter passes through convert and the setter sends no
 * notification.
 */
package com.garvifen.mobile.home.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

import java.util.List;

// 对应整个Home page
public class HomeViewModel extends ViewModel {
    private List<RowViewModel> items;

    public List<RowViewModel> getItems() {
        return convert(items);
    }

    public void setItems(List<RowViewModel> items) {
        this.items = items;
    }
}
