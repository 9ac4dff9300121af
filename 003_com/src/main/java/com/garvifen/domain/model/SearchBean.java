package com.garvifen.domain.model;

import com.c.a.a.c_2;

public class SearchBean {

  @c_2(a = "mk")
  private String market;
  @c_2(a = "nc")
  private String name;
  /**
   * Uses the same c_2 values "mk", "nc" and "s" as OptionalBean, but stock type takes "t" here
   * where OptionalBean uses "sty".
   */
  @c_2(a = "t")
  private int stockType;
  @c_2(a = "s")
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
