/*
 * Carries a banner link and banner image URL with two lists, selection types and funds. When a
 * banner value is missing, its getter returns the four-letter text "null" instead of a Java null,
 * so callers always get a string. The two lists are returned as stored and may be null.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class DMfundIntellgentData extends DataModel{

	private String bannerLink;
	private String bannerUrl;
	private List<DMfundIntellgentType> selectionType;
	private List<DMfundIntellgentList> fundList;
	
	public String getBannerLink() {
		return bannerLink !=null?bannerLink:"null";
	}
	public void setBannerLink(String bannerLink) {
		this.bannerLink = bannerLink;
	}
	public String getBannerUrl() {
		return bannerUrl !=null?bannerUrl:"null";
	}
	public void setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
	}
	public List<DMfundIntellgentType> getSelectionType() {
		return selectionType;
	}
	public void setSelectionType(List<DMfundIntellgentType> selectionType) {
		this.selectionType = selectionType;
	}

	public List<DMfundIntellgentList> getFundList() {
		return fundList;
	}
	public void setFundList(List<DMfundIntellgentList> fundList) {
		this.fundList = fundList;
	}
	
}
