/*
 * Carries the data shown when previewing a dividend-method change: a top tip, the fund's name and
 * code, and the dividend method as both a value and a display name. toString prints all five
 * strings.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

public class DMpreviewDfvidend extends DataModel {

    private String topTips;

    private String name;

    private String code;

    /**
     * dividendMethod and dividendMethodName are set separately. Nothing in this class keeps them
     * consistent, so a caller that changes one must also set the other.
     */
    private String dividendMethod;

    private String dividendMethodName;

    public String getTopTips() {
        return topTips;
    }

    public void setTopTips(String topTips) {
        this.topTips = topTips;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDividendMethod() {
        return dividendMethod;
    }

    public void setDividendMethod(String dividendMethod) {
        this.dividendMethod = dividendMethod;
    }

    public String getDividendMethodName() {
        return dividendMethodName;
    }

    public void setDividendMethodName(String dividendMethodName) {
        this.dividendMethodName = dividendMethodName;
    }

    /**
     * Each string field is wrapped in single quotes. A null field prints as null inside the
     * quotes.
     */
    @Override
    public String toString() {
        return "DMpreviewDfvidend{" +
                "topTips='" + topTips + '\'' +
                ", name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", dividendMethod='" + dividendMethod + '\'' +
                ", dividendMethodName='" + dividendMethodName + '\'' +
                '}';
    }
}
