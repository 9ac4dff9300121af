package com.garvifen.mobile.crowdfunding.model;

import java.io.Serializable;
import java.util.List;

/**
 * What the detail page recommends beside a project: other projects and the host's loans.
 */
public class FundingRecommen implements Serializable {
    private List<RecommendZCListBean> recommendZCList;
    private List<RecommendLoanListBean> recommendLoanList;

    public List<RecommendZCListBean> getRecommendZCList() {
        return recommendZCList;
    }

    public List<RecommendLoanListBean> getRecommendLoanList() {
        return recommendLoanList;
    }

    public static class RecommendZCListBean implements Serializable {
        private String id;
        private String title;
        private String introduction;
        private String bannerImg;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getBannerImg() {
            return bannerImg;
        }
    }

    public static class RecommendLoanListBean implements Serializable {
        private String id;
        private String title;
        private String status;
        private String repayMethod;
        private String corporationShortName;
        private String corporationDescription;
        private double percentDisplayRate;
        private double extraRate;
        private double minAmount;
        private double amount;
        private Duration duration;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getStatus() {
            return status;
        }

        public String getRepayMethod() {
            return repayMethod;
        }

        public String getCorporationShortName() {
            return corporationShortName;
        }

        public String getCorporationDescription() {
            return corporationDescription;
        }

        public double getPercentDisplayRate() {
            return percentDisplayRate;
        }

        public double getExtraRate() {
            return extraRate;
        }

        public double getMinAmount() {
            return minAmount;
        }

        public double getAmount() {
            return amount;
        }

        public Duration getDuration() {
            return duration;
        }
    }

    /** A loan's term in years, months and days. */
    public static class Duration implements Serializable {
        private int year;
        private int month;
        private int day;

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }
    }
}
