/*
 * Lists chart indicators, each with a display label and a numeric group; only group 0 (MA, BOLL,
 * EMA) gives isPrimary true. value() returns the label, which for VOLUME is not the constant name.
 */
package com.garvifen.phoenix.views.widgets;

public enum IndicatorType {
    MA("MA",0), BOLL("BOLL",0), EMA("EMA",0),
    VOLUME("成交量",1), MACD("MACD",1), KDJ("KDJ",1), RSI("RSI",1),
    ARBR("ARBR",1), OBV("OBV",1), WR("WR",1), EMV("EMV",1),
    DMA("DMA",1), DMI("DMI",1), CCI("CCI",1), BIAS("BIAS",1), SAR("SAR",1);

    private String value;
    private int type;

    IndicatorType(String name,int type) {
        this.value = name;
        this.type = type;
    }

    public boolean isPrimary() {
        return type == 0;
    }

    public String value() {
        return value;
    }
}
