/*
 * Holds one security's quote snapshot as plain fields with getters and setters, plus two inner
 * types for an hour-trade quote and a list of index quotes. Numeric fields are primitives, so an
 * unset value reads as zero or false rather than null. Text fields, hourTrade and indices stay
 * null until set. The only logic is in getChange and getChangeRate, which replace a null with a
 * placeholder. Status and type codes are declared here as constants, but the status and type
 * fields are plain ints and their setters take any value.
 */
package com.garvifen.domain.model;

import java.util.List;

public class Stock {

    /**
     * Status codes run from 0 to 6 with no gaps. setStatus stores whatever int it gets, so a value
     * outside this range passes through and getStatus returns it unchanged.
     */
    public static final int STATUS_BEFORE_TRADE = 0;
    public static final int STATUS_TRADING = 1;
    public static final int STATUS_AFTER_TRADE = 2;
    public static final int STATUS_NO_TRADE = 3;
    public static final int STATUS_CLOSED = 4;
    public static final int STATUS_SUSPEND = 5;
    public static final int STATUS_DROP = 6;

    /**
     * Type codes run from 0 to 3 and are a separate group from the status codes. The same number
     * can mean different things: 1 is TYPE_ETF in type but STATUS_TRADING in status, so compare
     * each field only against its own group.
     */
    public static final int TYPE_STOCK = 0;
    public static final int TYPE_ETF = 1;
    public static final int TYPE_OPTION = 2;
    public static final int TYPE_INDEX = 3;

    /**
     * amount and amplitude are the only double fields. The price fields below are float, so their
     * precision is lower than these two.
     */
    private double amount;
    private double amplitude;
    private float askPrice;
    private int askSize;
    private float avgPrice;
    private float bidPrice;
    private int bidSize;
    /**
     * Kept as text, unlike the float change fields of HourTrade and Index, so the value is shown
     * as it was stored. The getters below never return null for these two.
     */
    private String change;
    private String changeRate;
    private long currTime;
    private float eps;
    private float etf;
    private long floatShares;
    private float high;
    /**
     * This field starts with a capital letter, unlike low52. Its accessors are still getHigh52 and
     * setHigh52. setHigh52 assigns without this because the parameter differs in case.
     */
    private float High52;
    /**
     * Null until setHourTrade runs, so a caller chaining getHourTrade().getLatestPrice() must
     * check for null first.
     */
    private HourTrade hourTrade;
    private String hourTradeStatus;
    /**
     * setIndices stores the given list by reference. Later changes to that list show through
     * getIndices, and the field is null until set.
     */
    private List<Index> indices;
    private String intro;
    private float latestPrice;
    private float low;
    private float low52;
    private String market;
    private float marketValue;
    private String name;
    private float open;
    private float per;
    private float preClose;
    private String quoteDate;
    /**
     * shares, floatShares, volume, tradeVolPerMin and currTime are long, so counts above the int
     * limit of 2,147,483,647 fit without overflow.
     */
    private long shares;
    private int status;
    private String symbol;
    private String timeZone;
    private String tradeStatus;
    private long tradeVolPerMin;
    private float tun;
    private int type;
    private long volume;
    /**
     * Follows the boolean bean pattern: the getter is isAttention, the setter is setAttention, and
     * the field starts false.
     */
    private boolean isAttention;

    public double getAmount() {
        return amount;
    }

    public double getAmplitude() {
        return amplitude;
    }

    public float getAskPrice() {
        return askPrice;
    }

    public int getAskSize() {
        return askSize;
    }

    public float getAvgPrice() {
        return avgPrice;
    }

    public float getBidPrice() {
        return bidPrice;
    }

    public int getBidSize() {
        return bidSize;
    }

    /**
     * Returns "--" when no change text has been set, so a display can show the result directly.
     * Only null is replaced; any other string comes back unchanged.
     */
    public String getChange() {
        return change == null ? "--" : change;
    }

    /**
     * Same null rule as getChange. A changeRate that was never set comes back as "--", so a caller
     * that parses it as a number must handle that placeholder.
     */
    public String getChangeRate() {
        return changeRate == null ? "--" : changeRate;
    }

    public long getCurrTime() {
        return currTime;
    }

    public float getEps() {
        return eps;
    }

    public float getEtf() {
        return etf;
    }

    public long getFloatShares() {
        return floatShares;
    }

    public float getHigh() {
        return high;
    }

    public float getHigh52() {
        return High52;
    }

    public HourTrade getHourTrade() {
        return hourTrade;
    }

    public String getHourTradeStatus() {
        return hourTradeStatus;
    }

    public List<Index> getIndices() {
        return indices;
    }

    public String getIntro() {
        return intro;
    }

    public float getLatestPrice() {
        return latestPrice;
    }

    public float getLow() {
        return low;
    }

    public float getLow52() {
        return low52;
    }

    public String getMarket() {
        return market;
    }

    public float getMarketValue() {
        return marketValue;
    }

    public String getName() {
        return name;
    }

    public float getOpen() {
        return open;
    }

    public float getPer() {
        return per;
    }

    public float getPreClose() {
        return preClose;
    }

    public String getQuoteDate() {
        return quoteDate;
    }

    public long getShares() {
        return shares;
    }

    public int getStatus() {
        return status;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public long getTradeVolPerMin() {
        return tradeVolPerMin;
    }

    public float getTun() {
        return tun;
    }

    public int getType() {
        return type;
    }

    public long getVolume() {
        return volume;
    }

    public boolean isAttention() {
        return isAttention;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setAmplitude(double amplitude) {
        this.amplitude = amplitude;
    }

    public void setAskPrice(float askPrice) {
        this.askPrice = askPrice;
    }

    public void setAskSize(int askSize) {
        this.askSize = askSize;
    }

    public void setAttention(boolean attention) {
        isAttention = attention;
    }

    public void setAvgPrice(float avgPrice) {
        this.avgPrice = avgPrice;
    }

    public void setBidPrice(float bidPrice) {
        this.bidPrice = bidPrice;
    }

    public void setBidSize(int bidSize) {
        this.bidSize = bidSize;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public void setChangeRate(String changeRate) {
        this.changeRate = changeRate;
    }

    public void setCurrTime(long currTime) {
        this.currTime = currTime;
    }

    public void setEps(float eps) {
        this.eps = eps;
    }

    public void setEtf(float etf) {
        this.etf = etf;
    }

    public void setFloatShares(long floatShares) {
        this.floatShares = floatShares;
    }

    public void setHigh(float high) {
        this.high = high;
    }

    public void setHigh52(float high52) {
        High52 = high52;
    }

    public void setHourTrade(HourTrade hourTrade) {
        this.hourTrade = hourTrade;
    }

    public void setHourTradeStatus(String hourTradeStatus) {
        this.hourTradeStatus = hourTradeStatus;
    }

    public void setIndices(List<Index> indices) {
        this.indices = indices;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setLatestPrice(float latestPrice) {
        this.latestPrice = latestPrice;
    }

    public void setLow(float low) {
        this.low = low;
    }

    public void setLow52(float low52) {
        this.low52 = low52;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setMarketValue(float marketValue) {
        this.marketValue = marketValue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpen(float open) {
        this.open = open;
    }

    public void setPer(float per) {
        this.per = per;
    }

    public void setPreClose(float preClose) {
        this.preClose = preClose;
    }

    public void setQuoteDate(String quoteDate) {
        this.quoteDate = quoteDate;
    }

    public void setShares(long shares) {
        this.shares = shares;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public void setTradeVolPerMin(long tradeVolPerMin) {
        this.tradeVolPerMin = tradeVolPerMin;
    }

    public void setTun(float tun) {
        this.tun = tun;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVolume(long volume) {
        this.volume = volume;
    }

    /**
     * A non-static inner class, so creating one needs an existing Stock, as in stock.new
     * HourTrade(). Its change and changeRate are floats, unlike Stock's String fields of the same
     * names, and they get no null placeholder.
     */
    public class HourTrade {
        private float change;
        private float changeRate;
        private float latestPrice;
        /**
         * time is text here, while Stock.currTime is a long, so the two cannot be compared without
         * parsing.
         */
        private String time;

        public float getChange() {
            return change;
        }

        public float getChangeRate() {
            return changeRate;
        }

        public float getLatestPrice() {
            return latestPrice;
        }

        public String getTime() {
            return time;
        }

        public void setChange(float change) {
            this.change = change;
        }

        public void setChangeRate(float changeRate) {
            this.changeRate = changeRate;
        }

        public void setLatestPrice(float latestPrice) {
            this.latestPrice = latestPrice;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * Also non-static, so each Index needs an enclosing Stock. Inside this class its own name
     * field shadows Stock.name, so getName returns the index's name, not the stock's.
     */
    public class Index {
        private float change;
        private float changeRate;
        private String name;
        private float price;

        public float getChange() {
            return change;
        }

        public float getChangeRate() {
            return changeRate;
        }

        public String getName() {
            return name;
        }

        public float getPrice() {
            return price;
        }

        public void setChange(float change) {
            this.change = change;
        }

        public void setChangeRate(float changeRate) {
            this.changeRate = changeRate;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(float price) {
            this.price = price;
        }
    }
}
