package com.garvifen.mobile.insurance.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;
import com.garvifen.mobile.insurance.datamodel.DMInsuranceContract;
import com.garvifen.mobile.insurance.datamodel.DMunionpayBankCard;
import java.util.List;

/**
 * Everything the insurance purchase form shows: product terms, holder info, risk evaluation, saved address and supported banks.
 */
public class VMInsuranceBuyInfo extends ViewModel {

    private int canBuyMax;
    private String fengInsName;
    private String insName;
    private String[] institutionService;
    private double insProductUnit;
    private int insSingleBuyLimit;
    private List<DMInsuranceContract> moContract;
    private String[] evaluateBearType;
    private String mobileEvaluateBearDetail;
    private String bankNo;
    private String cardId;
    private String name;
    private String idNumber;
    private String mobile;
    private String email;
    private String address;
    private boolean izBoundLLCard;
    private String bankCardNo;
    private String evaluateId;
    private String evaluateResult;
    private String addressId;
    private String provience;
    private String provinceName;
    private String city;
    private String cityName;
    private String county;
    private String countyName;
    private String consigneeAddress;
    private List<DMunionpayBankCard> supportBankCount;

    public int getCanBuyMax() {
        return canBuyMax;
    }

    public void setCanBuyMax(int canBuyMax) {
        this.canBuyMax = canBuyMax;
    }

    public String getFengInsName() {
        return fengInsName;
    }

    public void setFengInsName(String fengInsName) {
        this.fengInsName = fengInsName;
    }

    public String getInsName() {
        return insName;
    }

    public void setInsName(String insName) {
        this.insName = insName;
    }

    public String[] getInstitutionService() {
        return institutionService;
    }

    public void setInstitutionService(String[] institutionService) {
        this.institutionService = institutionService;
    }

    public double getInsProductUnit() {
        return insProductUnit;
    }

    public void setInsProductUnit(double insProductUnit) {
        this.insProductUnit = insProductUnit;
    }

    public int getInsSingleBuyLimit() {
        return insSingleBuyLimit;
    }

    public void setInsSingleBuyLimit(int insSingleBuyLimit) {
        this.insSingleBuyLimit = insSingleBuyLimit;
    }

    public List<DMInsuranceContract> getMoContract() {
        return moContract;
    }

    public void setMoContract(List<DMInsuranceContract> moContract) {
        this.moContract = moContract;
    }

    public String[] getEvaluateBearType() {
        return evaluateBearType;
    }

    public void setEvaluateBearType(String[] evaluateBearType) {
        this.evaluateBearType = evaluateBearType;
    }

    public String getMobileEvaluateBearDetail() {
        return mobileEvaluateBearDetail;
    }

    public void setMobileEvaluateBearDetail(String mobileEvaluateBearDetail) {
        this.mobileEvaluateBearDetail = mobileEvaluateBearDetail;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isIzBoundLLCard() {
        return izBoundLLCard;
    }

    public void setIzBoundLLCard(boolean izBoundLLCard) {
        this.izBoundLLCard = izBoundLLCard;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getEvaluateId() {
        return evaluateId;
    }

    public void setEvaluateId(String evaluateId) {
        this.evaluateId = evaluateId;
    }

    public String getEvaluateResult() {
        return evaluateResult;
    }

    public void setEvaluateResult(String evaluateResult) {
        this.evaluateResult = evaluateResult;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getProvience() {
        return provience;
    }

    public void setProvience(String provience) {
        this.provience = provience;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        this.consigneeAddress = consigneeAddress;
    }

    public List<DMunionpayBankCard> getSupportBankCount() {
        return supportBankCount;
    }

    public void setSupportBankCount(List<DMunionpayBankCard> supportBankCount) {
        this.supportBankCount = supportBankCount;
    }
}
