package com.garvifen.mobile.inscurrent.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * Account info of the insurance current account: earnings, holdings, the optional top banner and
 * the introduction tips.
 */
public class DMInsCurrentInfoData extends DataModel {

    private Double yesterdayInterest;
    private Double totalInterest;
    private double totalAsset;
    private Banner banner;
    private boolean isInvestCurrent;
    private String[] tips;
    private String productId;

    public Double getYesterdayInterest() {
        return yesterdayInterest;
    }

    public void setYesterdayInterest(Double yesterdayInterest) {
        this.yesterdayInterest = yesterdayInterest;
    }

    public Double getTotalInterest() {
        return totalInterest;
    }

    public void setTotalInterest(Double totalInterest) {
        this.totalInterest = totalInterest;
    }

    public double getTotalAsset() {
        return totalAsset;
    }

    public void setTotalAsset(double totalAsset) {
        this.totalAsset = totalAsset;
    }

    public Banner getBanner() {
        return banner;
    }

    public void setBanner(Banner banner) {
        this.banner = banner;
    }

    public boolean isInvestCurrent() {
        return isInvestCurrent;
    }

    public void setIsInvestCurrent(boolean isInvestCurrent) {
        this.isInvestCurrent = isInvestCurrent;
    }

    public String[] getTips() {
        return tips;
    }

    public void setTips(String[] tips) {
        this.tips = tips;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Top banner of the account page: its link and the tip shown on it.
     */
    public static class Banner extends DataModel {

        private String link;
        private String tip;

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }
    }
}
