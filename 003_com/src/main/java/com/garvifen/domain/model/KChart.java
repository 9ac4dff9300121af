/*
 * Holds one bar of chart data: the open, high, low and close prices, the time and the volume, plus
 * a slot for each technical indicator value tied to that bar. Nothing here computes or checks a
 * value. Every field is public and also has a plain getter and setter, so both paths read and
 * write the same state. Indicator fields start from one of two values, -1 or Java's default of 0,
 * so a caller testing whether a value was filled in must know which group the field belongs to.
 */
package com.garvifen.domain.model;

/**
 * Fields are written either directly or through the setters, and nothing checks them. Two copies
 * therefore hold equal values only if both were filled the same way.
 */
public class KChart {


  /**
   *
   * 开收高低价
   */

  public float close;
  /**
   * These prices and close above start at 0. Nothing enforces low <= open, close <= high, so
   * whatever a setter receives is kept.
   */
  public float high;
  public float low;
  public float open;

  /**
   *
   * 成交量
   */
  public long time;
  /**
   * volume and time are both long. The class fixes no unit for time, so its meaning comes from the
   * code that fills it.
   */
  public long volume;

  /**
   *
   * 移动平均
   */
  public float ma5 = -1;
  /**
   * Like ma5, these averages start at -1 instead of 0. A 0 here therefore came from a write, and a
   * caller checks for -1 to see that ma50 was never set.
   */
  public float ma10 = -1;
  public float ma14 = -1;
  public float ma20 = -1;
  public float ma50 = -1;


  /**
   *
   * 布林线
   */
  public float bollUp = -1;
  /**
   * The band fields share the -1 start and are set independently, so nothing keeps bollDown <=
   * bollMid <= bollUp.
   */
  public float bollMid = -1;
  public float bollDown = -1;


  /**
   *
   * 指数平均数指标
   */
  public float ema5 = -1;
  /**
   * ema5 and ema10 start at -1, like the moving averages.
   */
  public float ema10 = -1;


  /**
   *
   * 指数平均数指标
   */
  public float ema12 = -1;
  /**
   * ema12, ema20 and ema26 form a second group that also starts at -1.
   */
  public float ema20 = -1;
  public float ema26 = -1;

  /**
   *
   * 相对强弱指数
   * rsi >70 超买状态 需要调整 <30超卖 需要调整
   */
  public float rsi6 = -1;
  /**
   * RSI values start at -1, which is outside the 0 to 100 range that the 70 and 30 thresholds
   * above refer to, so -1 cannot be read as a real value.
   */
  public float rsi12 = -1;
  public float rsi24 = -1;

  /**
   *
   * 随机指标
   */
  public float kdjK = -1;
  /**
   * The three KDJ values start at -1 and are stored separately, so nothing here ties J to K and D.
   */
  public float kdjD = -1;
  public float kdjJ = -1;

  /**
   * 平滑异同平均线
   */
  public float macd = -1;
  /**
   * Only macd starts at -1, while macdDif and macdDea start at 0. An unset check in this group
   * must therefore compare each field with its own starting value.
   */
  public float macdDif;
  public float macdDea;


  /**
   * rate 换手率
   * ddd 平行线差
   */
  public float rate;
  /**
   * From rate above down to the end of the fields, every indicator starts at 0 rather than -1. For
   * these fields, 0 means either a real reading or a value that was never set.
   */
  public float ddd;


  /**
   * 威廉超买超卖
   */
  public float wr1;
  /**
   * wr1 and wr2 are stored separately, with no link between them.
   */
  public float wr2;

  /**
   *
   * 顺势指标
   */
  public float cci;

  /**
   *
   * 动向指标
   */
  public float pdi;
  /**
   * pdi, mdi, adx and adxr are independent fields, and none of them is derived from another here.
   */
  public float mdi;
  public float adx;
  public float adxr;

  /**
   *
   * 乖离率
   */
  public float bias6;
  public float bias12;
  public float bias24;

  /**
   *
   * 抛物线指标
   */
  public float sar;

  /**
   *
   * 能量潮
   */
  public long obv;

  /**
   *
   * 人气意愿指标
   */
  public float ar;
  /**
   * ar and br are set separately and are not paired or checked.
   */
  public float br;


  /**
   *
   * 简易波动指标
   */
   public float emv;
   /**
    * emv and emva are each written on their own, and nothing here computes one from the other.
    */
   public float emva;

  /**
   *
   * 平均线
   */
   public float ama;


  /**
   * Every getter and setter below reads or writes one field as is. A NaN or a negative value
   * passed in is kept, and it is indistinguishable from the -1 start only if it equals -1.
   */
  public float getAdx() {
    return adx;
  }

  public float getAdxr() {
    return adxr;
  }

  public float getAma() {
    return ama;
  }

  public float getAr() {
    return ar;
  }

  public float getBias12() {
    return bias12;
  }

  public float getBias24() {
    return bias24;
  }

  public float getBias6() {
    return bias6;
  }

  public float getBollDown() {
    return bollDown;
  }

  public float getBollMid() {
    return bollMid;
  }

  public float getBollUp() {
    return bollUp;
  }

  public float getBr() {
    return br;
  }

  public float getCci() {
    return cci;
  }

  public float getClose() {
    return close;
  }

  public float getDdd() {
    return ddd;
  }

  public float getEma10() {
    return ema10;
  }

  public float getEma12() {
    return ema12;
  }

  public float getEma20() {
    return ema20;
  }

  public float getEma26() {
    return ema26;
  }

  public float getEma5() {
    return ema5;
  }

  public float getEmv() {
    return emv;
  }

  public float getEmva() {
    return emva;
  }

  public float getHigh() {
    return high;
  }

  public float getKdjD() {
    return kdjD;
  }

  public float getKdjJ() {
    return kdjJ;
  }

  public float getKdjK() {
    return kdjK;
  }

  public float getLow() {
    return low;
  }

  public float getMa10() {
    return ma10;
  }

  public float getMa14() {
    return ma14;
  }

  public float getMa20() {
    return ma20;
  }

  public float getMa5() {
    return ma5;
  }

  public float getMa50() {
    return ma50;
  }

  public float getMacd() {
    return macd;
  }

  public float getMacdDea() {
    return macdDea;
  }

  public float getMacdDif() {
    return macdDif;
  }

  public float getMdi() {
    return mdi;
  }

  public long getObv() {
    return obv;
  }

  public float getOpen() {
    return open;
  }

  public float getPdi() {
    return pdi;
  }

  public float getRate() {
    return rate;
  }

  public float getRsi12() {
    return rsi12;
  }

  public float getRsi24() {
    return rsi24;
  }

  public float getRsi6() {
    return rsi6;
  }

  public float getSar() {
    return sar;
  }

  public long getTime() {
    return time;
  }

  public long getVolume() {
    return volume;
  }

  public float getWr1() {
    return wr1;
  }

  public float getWr2() {
    return wr2;
  }

  public void setAdx(float adx) {
    this.adx = adx;
  }

  public void setAdxr(float adxr) {
    this.adxr = adxr;
  }

  public void setAma(float ama) {
    this.ama = ama;
  }

  public void setAr(float ar) {
    this.ar = ar;
  }

  public void setBias12(float bias12) {
    this.bias12 = bias12;
  }

  public void setBias24(float bias24) {
    this.bias24 = bias24;
  }

  public void setBias6(float bias6) {
    this.bias6 = bias6;
  }

  public void setBollDown(float bollDown) {
    this.bollDown = bollDown;
  }

  public void setBollMid(float bollMid) {
    this.bollMid = bollMid;
  }

  public void setBollUp(float bollUp) {
    this.bollUp = bollUp;
  }

  public void setBr(float br) {
    this.br = br;
  }

  public void setCci(float cci) {
    this.cci = cci;
  }

  public void setClose(float close) {
    this.close = close;
  }

  public void setDdd(float ddd) {
    this.ddd = ddd;
  }

  public void setEma10(float ema10) {
    this.ema10 = ema10;
  }

  public void setEma12(float ema12) {
    this.ema12 = ema12;
  }

  public void setEma20(float ema20) {
    this.ema20 = ema20;
  }

  public void setEma26(float ema26) {
    this.ema26 = ema26;
  }

  public void setEma5(float ema5) {
    this.ema5 = ema5;
  }

  public void setEmv(float emv) {
    this.emv = emv;
  }

  public void setEmva(float emva) {
    this.emva = emva;
  }

  public void setHigh(float high) {
    this.high = high;
  }

  public void setKdjD(float kdjD) {
    this.kdjD = kdjD;
  }

  public void setKdjJ(float kdjJ) {
    this.kdjJ = kdjJ;
  }

  public void setKdjK(float kdjK) {
    this.kdjK = kdjK;
  }

  public void setLow(float low) {
    this.low = low;
  }

  public void setMa10(float ma10) {
    this.ma10 = ma10;
  }

  public void setMa14(float ma14) {
    this.ma14 = ma14;
  }

  public void setMa20(float ma20) {
    this.ma20 = ma20;
  }

  public void setMa5(float ma5) {
    this.ma5 = ma5;
  }

  public void setMa50(float ma50) {
    this.ma50 = ma50;
  }

  public void setMacd(float macd) {
    this.macd = macd;
  }

  public void setMacdDea(float macdDea) {
    this.macdDea = macdDea;
  }

  public void setMacdDif(float macdDif) {
    this.macdDif = macdDif;
  }

  public void setMdi(float mdi) {
    this.mdi = mdi;
  }

  public void setObv(long obv) {
    this.obv = obv;
  }

  public void setOpen(float open) {
    this.open = open;
  }

  public void setPdi(float pdi) {
    this.pdi = pdi;
  }

  public void setRate(float rate) {
    this.rate = rate;
  }

  public void setRsi12(float rsi12) {
    this.rsi12 = rsi12;
  }

  public void setRsi24(float rsi24) {
    this.rsi24 = rsi24;
  }

  public void setRsi6(float rsi6) {
    this.rsi6 = rsi6;
  }

  public void setSar(float sar) {
    this.sar = sar;
  }

  public void setTime(long time) {
    this.time = time;
  }

  public void setVolume(long volume) {
    this.volume = volume;
  }

  public void setWr1(float wr1) {
    this.wr1 = wr1;
  }

  public void setWr2(float wr2) {
    this.wr2 = wr2;
  }
}
