/*
 * Holds one entry of a watched stock list, filled by Gson from short JSON keys, and makes entries
 * sortable by price change ratio. Sort direction comes from one static field shared by all
 * instances, so setOrder must be called before a sort, and it affects every sort that follows.
 * compareTo maps a null ratio through getValue to an extreme float so that nulls always land at
 * the end.
 */
package com.garvifen.domain.model;

import com.google.gson.annotations.SerializedName;

public class OptionalBean implements Comparable<OptionalBean> {

  /**
   * CHANGE is a per-instance field, not static like the constants below. It starts at
   * CHANGE_NORMAL's value of 0.
   */
  public int CHANGE = 0;
  public static final int CHANGE_UP = 1;
  public static final int CHANGE_DOWN = 2;
  public static final int CHANGE_NORMAL = 0;

  /**
   * 两个常量 ，用来定义排序，0为升序，１为降序
   */
  public static int order;
  /**
   * order is static, so setting it for one list changes how every list of this type sorts.
   * compareTo treats only 1 as descending, and any other value sorts ascending.
   */
  public static final int ORDER_ASC = 0;
  public static final int ORDER_DES = 1;


  public static int getOrder() {
    return order;
  }

  public static int getOrderAsc() {
    return ORDER_ASC;
  }

  public static int getOrderDes() {
    return ORDER_DES;
  }

  // null values sort last in either order
  private Float getValue(Float rate) {
    // Example in ascending order: 0.1, null and -0.2 map to 0.1, MAX and -0.2, giving -0.2, 0.1,
    // null. In descending order null maps to -MAX, giving 0.1, -0.2, null.
    return order == 1 ? rate == null ? -Float.MAX_VALUE : rate
            : rate == null ? Float.MAX_VALUE : rate;
  }



  public static void setOrder(int order) {
    OptionalBean.order = order;
  }

  @Override
  public int compareTo(OptionalBean another) {
    Float left = getValue(PriceChangeRatio);
    Float right = getValue(another.getPriceChangeRatio());
    // For descending order the operands are swapped rather than the result negated.
    return order == 1 ? right.compareTo(left) : left.compareTo(right);
  }

  public Float getCurrentPrice() {
    return currentPrice;
  }

  public String getMarket() {
    return market;
  }

  public String getNameCn() {
    return nameCn;
  }

  public Float getPriceChangeRatio() {
    return PriceChangeRatio;
  }

  public int getStocktype() {
    return stocktype;
  }

  public String getSymbol() {
    return symbol;
  }

  public int getSymbolState() {
    return symbolState;
  }
  public boolean isCheck() {
    return isCheck;
  }


  public boolean isSync() {
    return isSync;
  }

  public void setCheck(boolean isCheck) {
    this.isCheck = isCheck;
  }
  public void setCurrentPrice(Float currentPrice) {
    this.currentPrice = currentPrice;
  }

  /**
   * Writes the same isCheck field as setCheck, so the two setters are interchangeable.
   */
  public void setIsCheck(boolean isCheck) {
    this.isCheck = isCheck;
  }

  public void setMarket(String market) {
    this.market = market;
  }

  public void setNameCn(String nameCn) {
    this.nameCn = nameCn;
  }

  public void setPriceChangeRatio(Float priceChangeRatio) {
    PriceChangeRatio = priceChangeRatio;
  }

  public void setStocktype(int stocktype) {
    this.stocktype = stocktype;
  }

  public void setSymbol(String symbol) {
    this.symbol = symbol;
  }

  public void setSymbolState(int symbolState) {
    this.symbolState = symbolState;
  }

  public void setSync(boolean isSync) {
    this.isSync = isSync;
  }



  /**
   * isCheck and isSync have no SerializedName, so Gson matches them by their field names.
   */
  private boolean isCheck;
  @SerializedName("sty")
  private int stocktype;  // 1 指数 2 股票 100 美股
  @SerializedName("s")
  private String symbol;  //usRBA
  @com.google.gson.annotations.SerializedName("mk")
  private String market; //    市场代码	US 美股 CH 沪A HK 港股
  @SerializedName("nc")
  private String nameCn; // 中文名
  /**
   * The JSON key "ulr" fills this capitalised field. Sorting reads only this field.
   */
  @SerializedName("ulr")
  private Float PriceChangeRatio; // 涨跌幅		20％ = 0.2, 负号在前
  @SerializedName("cr")
  private Float currentPrice; //   当前价格		标的最近交易价格

  /**
   * The class gives no meaning to the int values of symbolState.
   */
  @SerializedName("syst")
  private int symbolState;
  private boolean isSync;

}
