package com.garvifen.mobile.mall.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;
import java.util.List;

/**
 * The mall home's rows (each with its style) and its products (the gift shop and the boon shop).
 */
public class MallHomeWrapViewModel extends ViewModel {

    private List<MallHomeRawViewModel> list;
    private List<MallHomeProductViewModel> products;

    public List<MallHomeRawViewModel> getList() {
        return list;
    }

    public void setList(List<MallHomeRawViewModel> list) {
        this.list = list;
    }

    public List<MallHomeProductViewModel> getProducts() {
        return products;
    }

    public void setProducts(List<MallHomeProductViewModel> products) {
        this.products = products;
    }
}
