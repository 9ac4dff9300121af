package com.garvifen.mobile.p2p.model;

import com.garvifen.base.model.DataModel;
import com.garvifen.model.IsCanBuyInfo;

import java.util.List;

/**
 * The product detail page of a loan or an incremental-finance product: the loan itself, the
 * product and company sections, the protection and supplement notes and the links at the bottom.
 */
public class DMGarvifenLoanDetailPageData extends DataModel {

    private LoanBean loan;
    private ProductDetailBean productDetail;
    private CorporationBean corporation;
    private SafetyProtectionBean safetyProtection;
    private SupplementDescBean supplementDesc;
    private List<BottomListBean> bottomList;
    private IsCanBuyInfo isCanBuyInfo;

    public LoanBean getLoan() {
        return loan;
    }

    public ProductDetailBean getProductDetail() {
        return productDetail;
    }

    public CorporationBean getCorporation() {
        return corporation;
    }

    public SafetyProtectionBean getSafetyProtection() {
        return safetyProtection;
    }

    public SupplementDescBean getSupplementDesc() {
        return supplementDesc;
    }

    public List<BottomListBean> getBottomList() {
        return bottomList;
    }

    public IsCanBuyInfo getIsCanBuyInfo() {
        return isCanBuyInfo;
    }

    public static class LoanBean extends DataModel {
        private String name;
        private String tag;
        private String status;
        private long beginAt;
        private String loanRequestId;
        private String rateString;
        private int durationNumber;
        private String duration;
        private String durationSmallDisplay;
        private double minAmount;
        private double remains;
        private String process;
        private boolean enabled;

        public String getName() {
            return name;
        }

        public String getTag() {
            return tag;
        }

        public String getStatus() {
            return status;
        }

        public long getBeginAt() {
            return beginAt;
        }

        public String getLoanRequestId() {
            return loanRequestId;
        }

        public String getRateString() {
            return rateString;
        }

        public int getDurationNumber() {
            return durationNumber;
        }

        public String getDuration() {
            return duration;
        }

        public String getDurationSmallDisplay() {
            return durationSmallDisplay;
        }

        public double getMinAmount() {
            return minAmount;
        }

        public double getRemains() {
            return remains;
        }

        public String getProcess() {
            return process;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    public static class CorporationBean extends DataModel {
        private String title;
        private String subTitle;
        private List<String> introduction;
        private String companyLogo;
        private String url;
        private String appUrl;

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public List<String> getIntroduction() {
            return introduction;
        }

        public String getCompanyLogo() {
            return companyLogo;
        }

        public String getUrl() {
            return url;
        }

        public String getAppUrl() {
            return appUrl;
        }
    }

    public static class SafetyProtectionBean extends DataModel {
        private String title;
        private String subTitle;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class SupplementDescBean extends DataModel {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    public static class BottomListBean extends DataModel {
        private String title;
        private String url;
        private String appUrl;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getAppUrl() {
            return appUrl;
        }
    }

    public static class ProductDetailBean extends DataModel {
        private String title;
        private String subTitle;
        private String url;
        private String appUrl;
        private List<ProductInfoBean> productInfo;

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getUrl() {
            return url;
        }

        public String getAppUrl() {
            return appUrl;
        }

        public List<ProductInfoBean> getProductInfo() {
            return productInfo;
        }

        public static class ProductInfoBean extends DataModel {
            private String key;
            private String title;
            private String content;
            private boolean showTip;

            public String getKey() {
                return key;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public boolean showTip() {
                return showTip;
            }
        }
    }
}
