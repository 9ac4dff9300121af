package com.garvifen.mobile.mall.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

/**
 * One goods category of the gift shop.
 */
public class MallGoodsCategoryViewModel extends ViewModel {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
