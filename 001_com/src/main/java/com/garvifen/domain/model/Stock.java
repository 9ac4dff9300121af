/*
 * Mutable quote record holding identity fields, a type code and a status code, price and volume
 * figures, ask and bid values, an optional HourTrade snapshot and a list of Index entries. Only
 * getChange and getChangeRate hold logic: each returns "--" in place of null, and every other
 * getter returns its field as stored. The TYPE_* and STATUS_* constants give the codes meant for
 * type and status, but setType and setStatus accept any int. Primitive fields read as 0 until set,
 * while object fields stay null.
 */
package com.garvifen.domain.model;

import java.util.List;

public class Stock {
    //股票分类：0/普通股 1/ETF 2/期权 3/指数
    public static final int TYPE_STOCK = 0;
    public static final int TYPE_ETF = 1;
    public static final int TYPE_OPTION = 2;
    public static final int TYPE_INDEX = 3;
    //股票状态: 0/交易前 1/交易中 2/盘后 3/休市 4/收盘 5/停牌 6/摘牌
    public static final int STATUS_BEFORE_TRADE = 0;
    public static final int STATUS_TRADING = 1;
    public static final int STATUS_AFTER_TRADE = 2;
    public static final int STATUS_NO_TRADE = 3;
    public static final int STATUS_CLOSED = 4;
    public static final int STATUS_SUSPEND = 5;
    public static final int STATUS_DROP = 6;
    /**
     * Defaults to 0, the same value as TYPE_STOCK, so a type that was never set cannot be told
     * apart from TYPE_STOCK.
     */
    private int type;
    private boolean isAttention;
    /**
     * Defaults to 0, the same value as STATUS_BEFORE_TRADE, so a status that was never set cannot
     * be told apart from that code.
     */
    private int status;
    private String symbol;
    private String market;
    private String name;
    /**
     * tradeStatus and hourTradeStatus are free strings kept apart from the int status; nothing
     * here keeps them in step.
     */
    private String tradeStatus;
    private String hourTradeStatus;
    /**
     * Primitive floats read 0.0f when unset, so a price of 0 may mean the value was never filled.
     */
    private float latestPrice;
    private float preClose;
    private float avgPrice;
    /**
     * Null unless setHourTrade is called, so callers must check it before reading its fields.
     */
    private HourTrade hourTrade;
    /**
     * change and changeRate are Strings, unlike the float change fields of HourTrade and Index, so
     * they hold text as given rather than numbers.
     */
    private String change;
    private String changeRate;
    private float per;
    private float tun;
    private float High52;
    private float low52;
    private float open;
    private float high;
    private float low;
    /**
     * volume, tradeVolPerMin, floatShares and shares are long, and amount and amplitude are
     * double, giving more range than the float fields.
     */
    private long volume;
    private double amount;
    private long tradeVolPerMin;
    private double amplitude;
    private long floatShares;
    private long shares;
    private float eps;
    private float marketValue;
    private float askPrice;
    private int askSize;
    private float bidPrice;
    private int bidSize;
    private float etf;
    /**
     * Null until setIndices is called.
     */
    private List<Index> indices;
    private String intro;
    /**
     * Stored as given; this class does not convert it or relate it to quoteDate or timeZone, which
     * stay plain strings.
     */
    private long currTime;
    private String quoteDate;
    private String timeZone;

    public float getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(float avgPrice) {
        this.avgPrice = avgPrice;
    }

    public long getCurrTime() {
        return currTime;
    }

    public void setCurrTime(long currTime) {
        this.currTime = currTime;
    }

    public long getTradeVolPerMin() {
        return tradeVolPerMin;
    }

    public void setTradeVolPerMin(long tradeVolPerMin) {
        this.tradeVolPerMin = tradeVolPerMin;
    }

    public int getType() {
        return type;
    }

    public boolean isAttention() {
        return isAttention;
    }

    public int getStatus() {
        return status;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getMarket() {
        return market;
    }

    public String getName() {
        return name;
    }

    public float getLatestPrice() {
        return latestPrice;
    }

    public float getPreClose() {
        return preClose;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public HourTrade getHourTrade() {
        return hourTrade;
    }

    public long getFloatShares() {
        return floatShares;
    }

    public long getShares() {
        return shares;
    }

    public float getEps() {
        return eps;
    }

    public String getChange() {
        // Returns "--" when change is null, so callers never get null; a stored "--" and a missing
        // value look the same. Example: after setChange(null), getChange() gives "--".
        return change == null ? "--" : change;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public String getChangeRate() {
        // Same rule as getChange: a null changeRate reads as "--".
        return changeRate == null ? "--" : changeRate;
    }

    public void setChangeRate(String changeRate) {
        this.changeRate = changeRate;
    }

    public float getPer() {
        return per;
    }

    public float getTun() {
        return tun;
    }

    public float getHigh52() {
        return High52;
    }

    public float getLow52() {
        return low52;
    }

    public float getOpen() {
        return open;
    }

    public float getHigh() {
        return high;
    }

    public float getLow() {
        return low;
    }

    public long getVolume() {
        return volume;
    }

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

    public float getBidPrice() {
        return bidPrice;
    }

    public int getBidSize() {
        return bidSize;
    }

    public float getEtf() {
        return etf;
    }

    public List<Index> getIndices() {
        return indices;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The boolean getter is isAttention while this setter is setAttention; both work on the field
     * isAttention.
     */
    public void setAttention(boolean isAttention) {
        this.isAttention = isAttention;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLatestPrice(float latestPrice) {
        this.latestPrice = latestPrice;
    }

    public void setPreClose(float preClose) {
        this.preClose = preClose;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public void setHourTrade(HourTrade hourTrade) {
        this.hourTrade = hourTrade;
    }

    public void setFloatShares(long floatShares) {
        this.floatShares = floatShares;
    }

    public void setShares(long shares) {
        this.shares = shares;
    }

    public void setEps(float eps) {
        this.eps = eps;
    }

    public void setPer(float per) {
        this.per = per;
    }

    public void setTun(float tun) {
        this.tun = tun;
    }

    public void setHigh52(float high52) {
        // The parameter high52 differs in case from the field High52, so this bare assignment
        // writes the field; renaming the parameter to High52 would make it assign to itself.
        High52 = high52;
    }

    public void setLow52(float low52) {
        this.low52 = low52;
    }

    public void setOpen(float open) {
        this.open = open;
    }

    public void setHigh(float high) {
        this.high = high;
    }

    public void setLow(float low) {
        this.low = low;
    }

    public void setVolume(long volume) {
        this.volume = volume;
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

    public void setBidPrice(float bidPrice) {
        this.bidPrice = bidPrice;
    }

    public void setBidSize(int bidSize) {
        this.bidSize = bidSize;
    }

    public void setEtf(float etf) {
        this.etf = etf;
    }

    public void setIndices(List<Index> indices) {
        // Keeps the caller's list object, so later changes to that list show through getIndices.
        this.indices = indices;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getQuoteDate() {
        return quoteDate;
    }

    public void setQuoteDate(String quoteDate) {
        this.quoteDate = quoteDate;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public float getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(float marketValue) {
        this.marketValue = marketValue;
    }

    public String getHourTradeStatus() {
        return hourTradeStatus;
    }

    public void setHourTradeStatus(String hourTradeStatus) {
        this.hourTradeStatus = hourTradeStatus;
    }

    /**
     * Non-static inner class, so code creating one needs an existing Stock, for example stock.new
     * HourTrade(); its change and changeRate are floats, not the "--"-defaulting Strings of the
     * outer class.
     */
    public class HourTrade {
        private float latestPrice;

        private float change;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * Declared after the getTime and setTime that use it, which Java allows for fields; when
         * unset it is null.
         */
        private String time;
        private float changeRate;

        public float getLatestPrice() {
            return latestPrice;
        }

        public float getChange() {
            return change;
        }

        public float getChangeRate() {
            return changeRate;
        }

        public void setLatestPrice(float latestPrice) {
            this.latestPrice = latestPrice;
        }

        public void setChange(float change) {
            this.change = change;
        }

        public void setChangeRate(float changeRate) {
            this.changeRate = changeRate;
        }
    }

    /**
     * Also a non-static inner class of Stock, so instances come from stock.new Index(); its values
     * have no link to the outer quote's prices.
     */
    public class Index {
        private String name;
        private float price;

        /**
         * change and changeRate default to 0.0f when unset.
         */
        private float change;
        private float changeRate;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public float getChange() {
            return change;
        }

        public void setChange(float change) {
            this.change = change;
        }

        public float getChangeRate() {
            return changeRate;
        }

        public void setChangeRate(float changeRate) {
            this.changeRate = changeRate;
        }
    }
}
