package com.garvifen.mobile.mall.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

/**
 * One favourite goods row: name, points and picture; target is the goods id. Set before the row is bound.
 */
public class MallAttontionItemViewModel extends ViewModel {

    private String title;
    private String amount;
    private String img;
    private String target;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
