/*
 * Each field describes one product, as a detail view would read it: identity and name strings, a
 * banner array, period and yield strings, lists of description, common-problem and key/value
 * entries, a status, a contract link, redeem text and a unit amount. Every member is a getter and
 * setter that stores and returns references as given, with no copying, parsing or validation. The
 * nested lists tie this model to DMProductDiscription, DMCommonProblems and DMInsuranceItem, so
 * building the full structure means filling those child objects as well.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

/**
 * 产品详情
 */
public class DMInsuranceDetailData extends DataModel {
    private String id;
    private String fengInsName;
    /**
     * The getter returns this same array, so a caller that changes an element also changes this
     * object's state.
     */
    private String[] banners;
    /**
     * Return and period values are kept as strings, so any numeric comparison or calculation needs
     * parsing by the caller.
     */
    private String insHistoryROI;
    private String insName;
    private String hesitatePeriod;
    private String insPeriod;
    private String insHoldPeriod;
    private String insYieldType;
    private List<DMProductDiscription> productDiscUrl;
    private List<DMCommonProblems> commonProblems;
    /**
     * Each entry pairs a key with a DMInsuranceKeyValue, and the order is whatever order the list
     * holds.
     */
    private List<DMInsuranceItem> infos;
    /**
     * The status is free text, and nothing in this class maps it to PayStatus or RedeemStatus.
     */
    private String status;
    private String contractUrl;
    private String redeemExplain;
    /**
     * This is the only numeric field in the class; as a double it is 0.0 until it is set.
     */
    private double insProductUnit;

    public List<DMInsuranceItem> getInfos() {
        return infos;
    }

    public void setInfos(List<DMInsuranceItem> infos) {
        this.infos = infos;
    }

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

    public String[] getBanners() {
        return banners;
    }

    public void setBanners(String[] banners) {
        this.banners = banners;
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

    public List<DMProductDiscription> getProductDiscUrl() {
        return productDiscUrl;
    }

    public void setProductDiscUrl(List<DMProductDiscription> productDiscUrl) {
        this.productDiscUrl = productDiscUrl;
    }

    public List<DMCommonProblems> getCommonProblems() {
        return commonProblems;
    }

    public void setCommonProblems(List<DMCommonProblems> commonProblems) {
        this.commonProblems = commonProblems;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContractUrl() {
        return contractUrl;
    }

    public void setContractUrl(String contractUrl) {
        this.contractUrl = contractUrl;
    }

    public String getRedeemExplain() {
        return redeemExplain;
    }

    public void setRedeemExplain(String redeemExplain) {
        this.redeemExplain = redeemExplain;
    }

    public double getInsProductUnit()
    {
        return insProductUnit;
    }

    public void setInsProductUnit(double insProductUnit)
    {
        this.insProductUnit = insProductUnit;
    }
}
