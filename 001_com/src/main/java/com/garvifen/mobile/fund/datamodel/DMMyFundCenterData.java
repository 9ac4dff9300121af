/*
 * Gathers the fund center page data into one object: a top notice, cash fund assets, user assets,
 * the held positions, plan details and welfare tips. It only stores references. Each part is its
 * own model, and every accessor returns or replaces the reference as is, so changes made through a
 * returned list or object show up here.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class DMMyFundCenterData extends DataModel {

    private DMMyFundCenterTopNotice topNotice;// 顶部提示文案
    private DMMyFundCashAssets cashAssets; // 富有宝资产情况
    private DMMyFundCenterUserAssets userAssets; // 三大资金资产
    /**
     * Null until set, so callers that loop over positions must check for null first.
     */
    private List<DMMyFundCenterListItem> positions;// 持有基金收益情况
    private DMMyFundPlanAssets planDetail;// 理财计划
    private DMmyFundCenterWelfareTips welfareTips;

    public DMmyFundCenterWelfareTips getWelfareTips() {
        return welfareTips;
    }

    public void setWelfareTips(DMmyFundCenterWelfareTips welfareTips) {
        this.welfareTips = welfareTips;
    }

    public DMMyFundCenterTopNotice getTopNotice() {
        return topNotice;
    }

    public void setTopNotice(DMMyFundCenterTopNotice topNotice) {
        this.topNotice = topNotice;
    }

    public DMMyFundCashAssets getCashAssets() {
        return cashAssets;
    }

    public void setCashAssets(DMMyFundCashAssets cashAssets) {
        this.cashAssets = cashAssets;
    }

    public DMMyFundPlanAssets getPlanDetail() {
        return planDetail;
    }

    public void setPlanDetail(DMMyFundPlanAssets planDetail) {
        this.planDetail = planDetail;
    }


    public DMMyFundCenterUserAssets getUserAssets() {
        return userAssets;
    }
    public void setUserAssets(DMMyFundCenterUserAssets userAssets) {
        this.userAssets = userAssets;
    }
    public List<DMMyFundCenterListItem> getPositions() {
        return positions;
    }
    public void setPositions(List<DMMyFundCenterListItem> positions) {
        this.positions = positions;
    }

}
