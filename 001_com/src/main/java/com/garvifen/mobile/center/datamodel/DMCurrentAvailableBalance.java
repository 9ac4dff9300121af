package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;
import java.util.List;

/**
 * Available balance of the account: the usable and the withdraw-frozen amounts, plus the recommended products (mark).
 */
public class DMCurrentAvailableBalance extends DataModel {

    private double availableAmount;
    private double withDrawFrozenAmount;
    private List<DMCurrentRecommendItem> mark;

    public double getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(double availableAmount) {
        this.availableAmount = availableAmount;
    }

    public double getWithDrawFrozenAmount() {
        return withDrawFrozenAmount;
    }

    public void setWithDrawFrozenAmount(double withDrawFrozenAmount) {
        this.withDrawFrozenAmount = withDrawFrozenAmount;
    }

    public List<DMCurrentRecommendItem> getMark() {
        return mark;
    }

    public void setMark(List<DMCurrentRecommendItem> mark) {
        this.mark = mark;
    }
}
