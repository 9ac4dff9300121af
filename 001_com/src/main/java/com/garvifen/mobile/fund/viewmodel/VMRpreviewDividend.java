/*
 * Carries five string fields for a dividend preview: a tips text, the fund name and code, and a
 * dividend method given both as a value and as a display name. Every accessor is a plain get/set
 * pair with no null handling, and toString wraps each field in quotes, printing an unset field as
 * null.
 */
package com.garvifen.mobile.fund.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

public class VMRpreviewDividend extends ViewModel {


    private String topTips;  //分红方式
    private String name;  //基金名称
    private String code;  //基金代码
    /**
     * The method value and its name are set separately; nothing here keeps them in step, so a
     * caller that changes one has to set the other as well.
     */
    private String dividendMethod;    //默认分红类型
    private String dividendMethodName;    //默认分红类型名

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

    @Override
    public String toString() {
        return "VMRpreviewDividend{" +
                "topTips='" + topTips + '\'' +
                ", name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", dividendMethod='" + dividendMethod + '\'' +
                ", dividendMethodName='" + dividendMethodName + '\'' +
                '}';
    }
}
