/*
 * Carries one insurance product's detail: text fields, an array of title image strings and two
 * lists of DMProductDiscription and DMCommonProblems entries. Every property is a plain field
 * behind a getter and setter, with no checks, conversion or computed values. The object holds
 * exactly what was last set and reads null for anything never set.
 */
package com.garvifen.mobile.insurance.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;
import com.garvifen.mobile.insurance.datamodel.DMCommonProblems;
import com.garvifen.mobile.insurance.datamodel.DMProductDiscription;

import java.util.List;

/**
 * 保险产品详情
 */
public class VMRInsuranceDetail extends ViewModel {
    private String id;
    private String fengInsName;
    /**
     * The getter returns this array as stored, so writing into it changes what later readers see.
     * A null array is passed back as null.
     */
    private String[] titleIMGs;
    private String insHistoryROI;
    private String insName;
    private String hesitatePeriod; // 犹豫期
    private String insPeriod;// 保险期
    private String insHoldPeriod; // 持有期
    private String insYieldType; // 收益类型
    /**
     * Both lists are kept by reference and may be null or empty. Nothing here guards either case,
     * so iterating a null list from a getter throws.
     */
    private List<DMProductDiscription> productDiscription;
    private List<DMCommonProblems> commonProblems;
    /**
     * soldOutStatus is text with no boolean partner here, unlike the list item model, which also
     * has izSoldOut.
     */
    private String soldOutStatus;
    /**
     * Stored exactly as given; nothing here checks that it is a well-formed address.
     */
    private String productContractURL;
    private String redeemExplain; // 领取说明
    /**
     * A double that defaults to 0.0, while the list item stores its insProductUnit as a String.
     * Values moving between the two need converting, and 0.0 cannot be told apart from never set.
     */
    private double insProductUnit; // 起投金额

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFengInsName() {
        return fengInsName;
    }

    public void setFengInsName(String fengInsName) {
        this.fengInsName = fengInsName;
    }

    public String[] getTitleIMGs() {
        return titleIMGs;
    }

    public void setTitleIMGs(String[] titleIMGs) {
        this.titleIMGs = titleIMGs;
    }

    public String getInsHistoryROI() {
        return insHistoryROI;
    }

    public void setInsHistoryROI(String insHistoryROI) {
        this.insHistoryROI = insHistoryROI;
    }

    public String getInsName() {
        return insName;
    }

    public void setInsName(String insName) {
        this.insName = insName;
    }

    public String getHesitatePeriod() {
        return hesitatePeriod;
    }

    public void setHesitatePeriod(String hesitatePeriod) {
        this.hesitatePeriod = hesitatePeriod;
    }

    public String getInsPeriod() {
        return insPeriod;
    }

    public void setInsPeriod(String insPeriod) {
        this.insPeriod = insPeriod;
    }

    public String getInsHoldPeriod() {
        return insHoldPeriod;
    }

    public void setInsHoldPeriod(String insHoldPeriod) {
        this.insHoldPeriod = insHoldPeriod;
    }

    public String getInsYieldType() {
        return insYieldType;
    }

    public void setInsYieldType(String insYieldType) {
        this.insYieldType = insYieldType;
    }

    public List<DMProductDiscription> getProductDiscription() {
        return productDiscription;
    }

    public void setProductDiscription(List<DMProductDiscription> productDiscription) {
        this.productDiscription = productDiscription;
    }

    public List<DMCommonProblems> getCommonProblems() {
        return commonProblems;
    }

    public void setCommonProblems(List<DMCommonProblems> commonProblems) {
        this.commonProblems = commonProblems;
    }

    public String getSoldOutStatus() {
        return soldOutStatus;
    }

    public void setSoldOutStatus(String soldOutStatus) {
        this.soldOutStatus = soldOutStatus;
    }

    public String getProductContractURL() {
        return productContractURL;
    }

    public void setProductContractURL(String productContractURL) {
        this.productContractURL = productContractURL;
    }

    public String getRedeemExplain() {
        return redeemExplain;
    }

    public void setRedeemExplain(String redeemExplain) {
        this.redeemExplain = redeemExplain;
    }

    public double getInsProductUnit() {
        return insProductUnit;
    }

    public void setInsProductUnit(double insProductUnit) {
        this.insProductUnit = insProductUnit;
    }
}
