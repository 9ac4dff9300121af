/*
 * Data model for one loan entry: private fields with plain getters and setters that store and
 * return values unchanged. The one derived value is getExtraRateString, which returns the value of
 * the ADJUSTINTEREST item of the first privilege in the list.
 */
package com.garvifen.mobile.p2p.model;

import com.garvifen.base.model.DataModel;
import com.garvifen.mobile.expgold.datamodel.DMKeyDesPair;
import com.garvifen.model.Privilege;
import com.garvifen.model.PrivilegeItem;

import java.util.List;

public class DMGarvifenLoan extends DataModel {


    private String ctag;
    private DMLoanHeader header;
    private String detailUrl;
    private String footer;
    private String id;
    private String title;
    private String status;
    private String repayMethod;
    /**
     * An object of its own here, unlike the double percentRate of DMGarvifenLoanDetailData.
     */
    private DMPercentRate percentRate;
    private String duration;
    /**
     * Kept as a string, unlike the numeric minAmount below; the two fields are independent and
     * neither setter touches the other.
     */
    private String minInvest;
    private DMKeyDesPair productCategory;
    private List<Privilege> privileges;
    private String extendInfo;
    private List<String> tags;
    private boolean showCurrentTag;//标识是否是当天发售标的
    /**
     * A primitive, so it reads 0.0 until set and an unset value cannot be told apart from zero.
     */
    private double minAmount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRepayMethod() {
        return repayMethod;
    }

    public void setRepayMethod(String repayMethod) {
        this.repayMethod = repayMethod;
    }

    public DMPercentRate getPercentRate() {
        return percentRate;
    }

    public void setPercentRate(DMPercentRate percentRate) {
        this.percentRate = percentRate;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public DMKeyDesPair getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(DMKeyDesPair productCategory) {
        this.productCategory = productCategory;
    }

    public double getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

    public List<Privilege> getPrivileges() {
        return privileges;
    }

    public void setPrivileges(List<Privilege> privileges) {
        this.privileges = privileges;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getMinInvest() {
        return minInvest;
    }

    /**
     * Returns false unless set, since the field is a primitive boolean.
     */
    public boolean isShowCurrentTag() {
        return showCurrentTag;
    }

    public void setShowCurrentTag(boolean showCurrentTag) {
        this.showCurrentTag = showCurrentTag;
    }

    public void setMinInvest(String minInvest) {
        this.minInvest = minInvest;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getCtag() {
        return ctag;
    }

    public void setCtag(String ctag) {
        this.ctag = ctag;
    }

    public DMLoanHeader getHeader() {
        return header;
    }

    public void setHeader(DMLoanHeader header) {
        this.header = header;
    }

    /**
     * Looks only at the first privilege: returns its ADJUSTINTEREST item's value, or null when the
     * list is null or empty, its first element is null, or that item is null. For example,
     * privileges [p0, p1] where p0.getADJUSTINTEREST() is null give null even if p1 carries an
     * item.
     */
    public String getExtraRateString() {
        PrivilegeItem privilegeItemInterest;
        // The assignment inside the condition runs only after the earlier checks pass, because &&
        // stops at the first false term, so get(0) is never reached on an empty list.
        if (privileges != null && !privileges.isEmpty() && privileges.get(0) != null && (privilegeItemInterest = privileges.get(0).getADJUSTINTEREST()) != null) {
            return privilegeItemInterest.getValue();
        }
        return null;
    }

    public String getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }

}
