/*
 * Realm-persistable Gson model of one stock quote with its company details. Scalar fields map from
 * the short JSON keys in their annotations, while indices and hourTrade pull nested Index and
 * HourTrade objects into the same record as Realm links. Unannotated fields match JSON keys equal
 * to their Java names.
 */
package com.garvifen.model.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class StockEntity extends RealmObject{
	
  @SerializedName("s")
  public String symbol;

  @SerializedName("nc")
  public String nameCN;

  /**
   * Kept as String, unlike the float change fields in Index and HourTrade, so arithmetic needs
   * parsing first.
   */
  @SerializedName("nch")
  public String change;

  @SerializedName("ulr") // 变化率
  public String changeRate;

  @SerializedName("o")
  public float open;//开盘价

  @SerializedName("pc")
  public float preClose;//收盘价

  @SerializedName("h")
  public float high;//当日最高价

  @SerializedName("l")
  public float low;//当日最低价

  @SerializedName("cr")
  public float latestPrice;//实时价格

  @SerializedName("mc")
  public float marketValue;//总市值

  @SerializedName("v")
  public long volume;//成交量

  /**
   * This field and the bid, ask, amplitude and etf fields have no annotation, so Gson reads them
   * only under their exact Java names.
   */
  public double amount;//成交额

  public float bidPrice;// 买方挂单额

  public int bidSize;// 买方挂单量

  public float askPrice;// 卖方挂单额

  public int askSize;//卖方挂单量

  @SerializedName("so")
  public long floatShares;//外部流通量

  public double amplitude;//振幅

  @SerializedName("p")
  public float per;//市盈率

  @SerializedName("ep")
  public float eps;//摊薄每股收益

  @SerializedName("sh")
  public long shares;//总股本

  @SerializedName("syst")
  public int status;//市场状态

  @SerializedName("qd")
  public String quoteDate;//报价时间

  @SerializedName("systn")
  public String tradeStatus;//市场状态

  @SerializedName("w52l")
  public float low52;//52周最低价

  @SerializedName("w52h")
  public float High52;//52周最高价

  public float etf;//是否是ETF

  @SerializedName("est")
  public String timeZone;//时区

  @SerializedName("sty")
  public int type;//股票类型

  @SerializedName("chr")
  public float tun;//换手率

  @SerializedName("systa")
  public String hourTradeStatus;//盘后交易市场状态

  @SerializedName("mk")
  public String market;//市场

  @SerializedName("i")
  public RealmList<Index> indices;//股票指数

  @SerializedName("isp")
  public boolean isAttention;//是否关注

  @SerializedName("intr")
  public String intro;//公司介绍

  @SerializedName("ht")
  public HourTrade hourTrade;//盘后交易
  
}
