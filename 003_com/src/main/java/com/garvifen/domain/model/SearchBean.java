package com.garvifen.domain.model;

import com.google.gson.annotations.SerializedName;

public class SearchBean {

  @SerializedName("mk")
  private String market;
  @SerializedName("nc")
  private String name;
  /**
   * Uses the same SerializedName values "mk", "nc" and "s" as OptionalBean, but stock type takes "t" here
   * where OptionalBean uses "sty".
   */
  @SerializedName("t")
  private int stockType;
  @SerializedName("s")
  private String symbol;
  public String getMarket() {
    return market;
  }

  public String getName() {
    return name;
  }

  public int getStockType() {
    return stockType;
  }

  public String getSymbol() {
    return symbol;
  }
  public void setMarket(String market) {
    this.market = market;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setStockType(int stockType) {
    this.stockType = stockType;
  }

  public void setSymbol(String symbol) {
    this.symbol = symbol;
  }

}
