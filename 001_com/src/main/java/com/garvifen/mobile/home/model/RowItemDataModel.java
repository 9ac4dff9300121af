package com.garvifen.mobile.home.model;

import com.garvifen.base.model.DataModel;

import java.util.List;

/**
 * One item of a home-page row (RowDataModel.items), as the home API sends it.
 */
public class RowItemDataModel extends DataModel {

    private String id;
    private String type;
    private String title;
    private String subtitle;
    private String desc;
    private String image;
    private String imageBack;
    private String imgSrc;
    private String url;
    private String openurl;
    private String style;
    private String fontcolor;
    private String words;
    private String topRate;
    private String minInvest;
    private String duration;
    private List<String> downdesc;
    private String rightcont;
    private String extendInfo;
    private String loginName;
    private double amount;
    private double money;
    private String nc;
    private Double cr;
    private Double nch;
    private Double ulr;
    private String subimg;
    private String taxvalue;
    private String taxdes;
    private String term;
    private String mcount;
    private String munit;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    public String getImageBack() {
        return imageBack;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public String getUrl() {
        return url;
    }

    public String getOpenurl() {
        return openurl;
    }

    public String getStyle() {
        return style;
    }

    public String getFontcolor() {
        return fontcolor;
    }

    public String getWords() {
        return words;
    }

    public String getTopRate() {
        return topRate;
    }

    public String getMinInvest() {
        return minInvest;
    }

    public String getDuration() {
        return duration;
    }

    public List<String> getDowndesc() {
        return downdesc;
    }

    public String getRightcont() {
        return rightcont;
    }

    public String getExtendInfo() {
        return extendInfo;
    }

    public String getLoginName() {
        return loginName;
    }

    public double getAmount() {
        return amount;
    }

    public double getMoney() {
        return money;
    }

    public String getNc() {
        return nc;
    }

    public Double getCr() {
        return cr;
    }

    public Double getNch() {
        return nch;
    }

    public Double getUlr() {
        return ulr;
    }

    public String getSubimg() {
        return subimg;
    }

    public String getTaxvalue() {
        return taxvalue;
    }

    public String getTaxdes() {
        return taxdes;
    }

    public String getTerm() {
        return term;
    }

    public String getMcount() {
        return mcount;
    }

    public String getMunit() {
        return munit;
    }
}
