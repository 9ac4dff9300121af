/*
 * Groups what a purchase flow reads for one product: product, holder and evaluation sub-models, a
 * purchase ceiling, a card description, a list of DMunionpayBankCard entries and a user address
 * object. Every member is a plain getter and setter that stores and returns references unchanged,
 * with no validation and no derived values.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class DMInsuranceBuyInfo extends DataModel {

    private DMInsuranceProductInfo productInfo;
    private DMInsuranceHolderInfo holderInfo;
    private DMInsuranceEvaluateInfo evaluateInfo;
    /**
     * This is 0 until it is set, and nothing in this class checks it against a quantity.
     */
    private int canBuyMax;
    private String cardBinDesc;
    /**
     * Despite its name, this holds a list of card objects, not a number.
     */
    private List<DMunionpayBankCard> supportBankCount;
    private DMInsuranceUserAddressDTO userAddressDTO;

    public DMInsuranceUserAddressDTO getUserAddressDTO() {
        return userAddressDTO;
    }

    public void setUserAddressDTO(DMInsuranceUserAddressDTO userAddressDTO) {
        this.userAddressDTO = userAddressDTO;
    }

    public List<DMunionpayBankCard> getSupportBankCount() {
        return supportBankCount;
    }

    public void setSupportBankCount(List<DMunionpayBankCard> supportBankCount) {
        this.supportBankCount = supportBankCount;
    }

    public String getCardBinDesc() {
        return cardBinDesc;
    }

    public void setCardBinDesc(String cardBinDesc) {
        this.cardBinDesc = cardBinDesc;
    }

    public DMInsuranceProductInfo getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(DMInsuranceProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    public DMInsuranceHolderInfo getHolderInfo() {
        return holderInfo;
    }

    public void setHolderInfo(DMInsuranceHolderInfo holderInfo) {
        this.holderInfo = holderInfo;
    }

    public DMInsuranceEvaluateInfo getEvaluateInfo() {
        return evaluateInfo;
    }

    public void setEvaluateInfo(DMInsuranceEvaluateInfo evaluateInfo) {
        this.evaluateInfo = evaluateInfo;
    }

    public int getCanBuyMax() {
        return canBuyMax;
    }

    public void setCanBuyMax(int canBuyMax) {
        this.canBuyMax = canBuyMax;
    }

    /**
     * Declared apart from the other fields but handled the same way; it stays null until it is
     * set.
     */
    private String productId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
