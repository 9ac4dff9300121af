package com.garvifen.mobile.inscurrent.datamodel;

import com.garvifen.base.model.DataModel;
import java.util.List;

/**
 * Detail of an insurance current-account product; status is a ProductStatus name (OPENED, FINISHED, UNSHELVE).
 */
public class DMinsCurrentDetail extends DataModel {

    private String id;
    private String name;
    private String rateString;
    private int minAmount;
    private String status;
    private List<DMinsCurrentDetailInfo> infos;
    private String faqLink;
    private String contractUrl;
    private DMshareInfo shareInfo;

    public boolean isOpen() {
        return "OPENED".equals(status);
    }

    public boolean isFinished() {
        return "FINISHED".equals(status);
    }

    public boolean isUnshelve() {
        return "UNSHELVE".equals(status);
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

    public String getRateString() {
        return rateString;
    }

    public void setRateString(String rateString) {
        this.rateString = rateString;
    }

    public int getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(int minAmount) {
        this.minAmount = minAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DMinsCurrentDetailInfo> getInfos() {
        return infos;
    }

    public void setInfos(List<DMinsCurrentDetailInfo> infos) {
        this.infos = infos;
    }

    public String getFaqLink() {
        return faqLink;
    }

    public void setFaqLink(String faqLink) {
        this.faqLink = faqLink;
    }

    public String getContractUrl() {
        return contractUrl;
    }

    public void setContractUrl(String contractUrl) {
        this.contractUrl = contractUrl;
    }

    public DMshareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(DMshareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }
}
