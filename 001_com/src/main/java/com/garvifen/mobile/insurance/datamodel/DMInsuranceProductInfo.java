/*
 * Holds what is needed to buy one insurance product: ids and names, unit investment amount, a
 * per-purchase limit, a contract list, evaluation and service text, and a delivery address split
 * into province, city and county parts. Every getter returns its field unchanged and every setter
 * overwrites it with no validation, so callers must do any checks themselves.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class DMInsuranceProductInfo extends DataModel {

	private String productId;
	private String fengInsName;
	private String insName;
	// 每笔购买单位投资的金额
	private double insProductUnit;
	// 单个budget的的购买限额
	private int insSingleBuyLimit;

	/**
	 * Stored and returned as the same list reference; it stays null until setMoContract is called.
	 */
	private List<DMInsuranceContract> moContract;

	/**
	 * Array kept beside the single mobileEvaluateBearDetail string; the class never links or
	 * builds one from the other.
	 */
	private String[] evaluateBearType;

	private String mobileEvaluateBearDetail;

	private String[] institutionService;

	private String cityName;

	private String provienceName;
	
	/**
	 * city and county are held apart from cityName and countyName; each is set on its own and none
	 * is derived from another.
	 */
	private String city;
	private String county;
	private String countyName;
	private String consigneeAddress;
	
	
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

	public String[] getInstitutionService() {
		return institutionService;
	}

	public void setInstitutionService(String[] institutionService) {
		this.institutionService = institutionService;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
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
	/**
	 * Held as a double here, whereas the list item model keeps its unit amount as a String.
	 */
	public double getInsProductUnit() {
		return insProductUnit;
	}
	public void setInsProductUnit(double insProductUnit) {
		this.insProductUnit = insProductUnit;
	}
	public int getInsSingleBuyLimit() {
		return insSingleBuyLimit;
	}
	/**
	 * Stores any int, zero or negative included; no range is checked.
	 */
	public void setInsSingleBuyLimit(int insSingleBuyLimit) {
		this.insSingleBuyLimit = insSingleBuyLimit;
	}
	public List<DMInsuranceContract> getMoContract() {
		return moContract;
	}
	public void setMoContract(List<DMInsuranceContract> moContract) {
		this.moContract = moContract;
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
	
	/**
	 * Free-text address stored as given, separate from the province, city and county fields.
	 */
	public void setConsigneeAddress(String consigneeAddress) {
		this.consigneeAddress = consigneeAddress;
	}
	public String getProvienceName() {
		return provienceName;
	}
	public void setProvienceName(String provienceName) {
		this.provienceName = provienceName;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	
}
