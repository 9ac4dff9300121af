package com.garvifen.mobile.mall.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

/**
 * One sort condition of the gift shop's goods (its id is the sort the back end takes).
 */
public class MallGoodSearchConditionViewModel extends ViewModel {

    private String id;
    private String name;

    public MallGoodSearchConditionViewModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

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
