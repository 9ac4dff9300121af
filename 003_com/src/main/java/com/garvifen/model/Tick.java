/*
 * Holds one quote, trade or snapshot record for a security as an immutable protobuf message, and
 * moves it to and from the protobuf wire format through the Wire library. Values are made by the
 * constructors or by TickBuilder, whose build() requires symbol, tickType and dateType; every
 * other field may be null. A null field is left off the wire and out of toString. TickAdapter
 * writes fields 1 to 31 in tag order and then any unknown bytes kept from an earlier decode.
 * Decoding fills a TickBuilder tag by tag and ends in build(), so the same required-field check
 * also applies when parsing. equals, hashCode and newBuilder all count the kept unknown bytes as
 * part of the value.
 */
package com.garvifen.model;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.io.IOException;

/**
 * 报价数据结构
 */
public final class Tick extends Message<Tick, Tick.TickBuilder> {
    private static final long serialVersionUID = 0L;
    /**
     * The String defaults are all the empty string, but neither build() nor decode falls back to
     * them: a string field that was never set stays null on the Tick rather than becoming "".
     */
    public static final String DEFAULT_TOTALMARKETCAPIT = "";
    public static final String DEFAULT_TOTALSTOCKISSUE = "";
    public static final String DEFAULT_STIME = "";
    public static final String DEFAULT_TRADEDATE = "";
    public static final String DEFAULT_SYMBOL = "";
    public static final String DEFAULT_QUOTEDATE = "";

    /**
     * The one adapter for the whole message. The constructor hands it to Message, so encoding a
     * Tick by any route, and encodedSize, both go through TickAdapter.
     */
    public static final ProtoAdapter<Tick> ADAPTER = new TickAdapter();

    /**
     * UNKNOWN carries the wire number -1, not 0, so this default is the only constant whose number
     * is negative. Like the other defaults, nothing in build() or decode assigns it to a null
     * tickType.
     */
    public static final TickType DEFAULT_TICKTYPE = TickType.UNKNOWN;

    public static final DateType DEFAULT_DATETYPE = DateType.STOCK_REALTIME;

    /**
     * The numeric defaults are all zero, yet a Float or Integer field that was never set stays
     * null on the Tick. A maintainer reading a field must therefore handle null rather than expect
     * 0.
     */
    public static final Float DEFAULT_TRADEPRICE = 0F;

    public static final Integer DEFAULT_TRADESIZE = 0;

    public static final Float DEFAULT_ASKPRICE = 0F;

    public static final Integer DEFAULT_ASKSIZE = 0;

    public static final Float DEFAULT_BIDPRICE = 0F;

    public static final Integer DEFAULT_BIDSIZE = 0;

    public static final Float DEFAULT_CURRENTPRICE = 0F;

    public static final Float DEFAULT_YSTCLOSPRICE = 0F;

    public static final Integer DEFAULT_YSTTRADEVOL = 0;

    public static final Float DEFAULT_TRADEHIGH = 0F;

    public static final Float DEFAULT_TRADELOW = 0F;

    public static final Float DEFAULT_TRADEOPEN = 0F;

    public static final Float DEFAULT_NETCHANGE = 0F;

    public static final Float DEFAULT_PERCHANGE = 0F;

    public static final Integer DEFAULT_TRADEVOL = 0;

    public static final Integer DEFAULT_TRADEVOLPERMIN = 0;

    public static final Float DEFAULT_TRADEPRICEPERMIN = 0F;

    public static final Float DEFAULT_TURNOVER = 0F;

    public static final Float DEFAULT_WEEK52LOW = 0F;

    public static final Float DEFAULT_WEEK52HIGH = 0F;

    public static final Float DEFAULT_PE = 0F;

    public static final Float DEFAULT_EPS = 0F;

    public static final Float DEFAULT_AVGPRICE = 0F;

    /**
     * 逐笔、交易、快照
     */
    public final TickType tickType;

    /**
     * 股票：真实、延时；指数：真实、延时；ETF：真实、延时；期权：真实、延时
     * 默认股票真实
     */
    public final DateType dateType;

    /**
     * 交易价
     */
    public final Float tradePrice;

    /**
     * 交易量
     */
    public final Integer tradeSize;

    /**
     * 申卖价
     */
    public final Float askPrice;

    /**
     * 申卖量
     */
    public final Integer askSize;

    /**
     * 申买价
     */
    public final Float bidPrice;

    /**
     * 申买量
     */
    public final Integer bidSize;

    /**
     * 当前价格
     */
    public final Float currentPrice;

    /**
     * 昨收价
     */
    public final Float ystClosPrice;

    /**
     * 昨交易量
     */
    public final Integer ystTradeVol;

    /**
     * 逐笔、交易、快照——时间戳
     */
    public final String tradeDate;

    /**
     * 快照数据时间戳
     */
    public final String quoteDate;

    /**
     * An optional string sent as tag 15. When it is null it is skipped by encode and encodedSize
     * and left out of toString.
     */
    public final String stime;

    /**
     * 最高
     */
    public final Float tradeHigh;

    /**
     * 最低
     */
    public final Float tradeLow;

    /**
     * 开盘
     */
    public final Float tradeOpen;

    /**
     * 涨跌
     */
    public final Float netChange;

    /**
     * 涨幅
     */
    public final Float perChange;

    /**
     * 交易量
     */
    public final Integer tradeVol;

    /**
     * 每分交易量
     */
    public final Integer tradeVolPerMin;

    /**
     * 每分交易价
     */
    public final Float tradePricePerMin;

    /**
     * 换手率
     */
    public final Float turnover;

    /**
     * 52周最低价
     */
    public final Float Week52Low;

    /**
     * 52周最高价
     */
    public final Float Week52High;

    /**
     * 市盈率
     */
    public final Float PE;

    /**
     * 每股收益
     */
    public final Float EPS;

    /**
     * 总股本
     */
    public final String totalStockIssue;

    /**
     * 总市值
     */
    public final String totalMarketCapit;

    /**
     * 均价
     */
    public final Float avgPrice;

    /**
     * 证券代码
     */
    public final String symbol;
    /**
     * Each constant's number is the value written to the wire for tag 2. As a protobuf varint,
     * UNKNOWN's -1 is sign-extended and takes ten bytes, while SNAP, TICK and TRADE each take one.
     */
    public enum TickType implements WireEnum {
        UNKNOWN(-1),
        SNAP(0),
        TICK(1),
        TRADE(2);

        /**
         * The wire number that getValue reports. It is final, so a constant's encoding never
         * changes at run time.
         */
        private final int value;

        /**
         * Wire's enum adapter maps numbers back to constants through fromValue below. A null
         * result there surfaces as EnumConstantNotFoundException, which TickAdapter.decode catches
         * for tag 2.
         */
        public static final ProtoAdapter<TickType> ADAPTER = ProtoAdapter.newEnumAdapter(TickType.class);

        private TickType(int value) {
            this.value = value;
        }

        /**
         * Must cover exactly the numbers given to the constants above. For example, if a wire
         * value of 3 arrives, it falls to the default branch and yields null, and decode then
         * keeps it as an unknown field instead of failing.
         */
        public static TickType fromValue(int value) {
            switch (value) {
                case -1:
                    return UNKNOWN;
                case 0:
                    return SNAP;
                case 1:
                    return TICK;
                case 2:
                    return TRADE;
                default:
                    return null;
            }
        }

        /**
         * The adapter calls this when encoding, so the number passed to the constant's
         * constructor, not ordinal(), is what goes on the wire.
         */
        @Override
        public int getValue() {
            return value;
        }
    }

    /**
     * Covers four instrument kinds, each in a real-time and a delayed variant. The wire numbers
     * run 0 to 7 with real-time even and delayed odd, and STOCK_REALTIME takes number 0.
     */
    public enum DateType implements WireEnum {
        STOCK_REALTIME(0),
        STOCK_DELAY(1),
        IDX_REALTIME(2),
        IDX_DELAY(3),
        ETF_REALTIME(4),
        ETF_DELAY(5),
        OPTION_REALTIME(6),
        OPTION_DELAY(7);

        private final int value;

        /**
         * Decodes tag 3. An unmapped number makes this adapter throw
         * EnumConstantNotFoundException, and decode turns that into an unknown field.
         */
        public static final ProtoAdapter<DateType> ADAPTER = ProtoAdapter.newEnumAdapter(DateType.class);

        private DateType(int value) {
            this.value = value;
        }

        /**
         * Worked case: a wire value of 8 matches no case and returns null. decode then keeps 8 as
         * an unknown varint under tag 3, dateType stays unset, and build() rejects the message
         * unless a later tag 3 supplies a known value.
         */
        public static DateType fromValue(int value) {
            switch (value) {
                case 0:
                    return STOCK_REALTIME;
                case 1:
                    return STOCK_DELAY;
                case 2:
                    return IDX_REALTIME;
                case 3:
                    return IDX_DELAY;
                case 4:
                    return ETF_REALTIME;
                case 5:
                    return ETF_DELAY;
                case 6:
                    return OPTION_REALTIME;
                case 7:
                    return OPTION_DELAY;
                default:
                    return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    /**
     * Same as the full constructor but with no unknown fields, which suits values created in code
     * rather than parsed from bytes.
     */
    public Tick(String symbol, TickType tickType, DateType dateType, Float tradePrice, Integer tradeSize, Float askPrice, Integer askSize, Float bidPrice, Integer bidSize, Float currentPrice, Float ystClosPrice, Integer ystTradeVol, String tradeDate, String quoteDate, String stime, Float tradeHigh, Float tradeLow, Float tradeOpen, Float netChange, Float perChange, Integer tradeVol, Integer tradeVolPerMin, Float tradePricePerMin, Float turnover, Float Week52Low, Float Week52High, Float PE, Float EPS, String totalStockIssue, String totalMarketCapit, Float avgPrice) {
        this(symbol, tickType, dateType, tradePrice, tradeSize, askPrice, askSize, bidPrice, bidSize, currentPrice, ystClosPrice, ystTradeVol, tradeDate, quoteDate, stime, tradeHigh, tradeLow, tradeOpen, netChange, perChange, tradeVol, tradeVolPerMin, tradePricePerMin, turnover, Week52Low, Week52High, PE, EPS, totalStockIssue, totalMarketCapit, avgPrice, ByteString.EMPTY);
    }

    /**
     * Unlike TickBuilder.build(), this constructor checks nothing, so a caller can produce a Tick
     * whose symbol, tickType or dateType is null. Code that calls it directly must supply those
     * three fields itself.
     */
    public Tick(String symbol, TickType tickType, DateType dateType, Float tradePrice, Integer tradeSize, Float askPrice, Integer askSize, Float bidPrice, Integer bidSize, Float currentPrice, Float ystClosPrice, Integer ystTradeVol, String tradeDate, String quoteDate, String stime, Float tradeHigh, Float tradeLow, Float tradeOpen, Float netChange, Float perChange, Integer tradeVol, Integer tradeVolPerMin, Float tradePricePerMin, Float turnover, Float Week52Low, Float Week52High, Float PE, Float EPS, String totalStockIssue, String totalMarketCapit, Float avgPrice, ByteString unknownFields) {
        // The adapter and unknown bytes go to Message first. unknownFields() later returns these
        // bytes for equals, hashCode, newBuilder and re-encoding.
        super(ADAPTER, unknownFields);
        this.symbol = symbol;
        this.tickType = tickType;
        this.dateType = dateType;
        this.tradePrice = tradePrice;
        this.tradeSize = tradeSize;
        this.askPrice = askPrice;
        this.askSize = askSize;
        this.bidPrice = bidPrice;
        this.bidSize = bidSize;
        this.currentPrice = currentPrice;
        this.ystClosPrice = ystClosPrice;
        this.ystTradeVol = ystTradeVol;
        this.tradeDate = tradeDate;
        this.quoteDate = quoteDate;
        this.stime = stime;
        this.tradeHigh = tradeHigh;
        this.tradeLow = tradeLow;
        this.tradeOpen = tradeOpen;
        this.netChange = netChange;
        this.perChange = perChange;
        this.tradeVol = tradeVol;
        this.tradeVolPerMin = tradeVolPerMin;
        this.tradePricePerMin = tradePricePerMin;
        this.turnover = turnover;
        this.Week52Low = Week52Low;
        this.Week52High = Week52High;
        this.PE = PE;
        this.EPS = EPS;
        this.totalStockIssue = totalStockIssue;
        this.totalMarketCapit = totalMarketCapit;
        this.avgPrice = avgPrice;
    }

    /**
     * Compares all 31 fields and the unknown bytes. Two ticks that differ only in unrecognised
     * wire data, such as an unmapped enum number, are therefore not equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Tick)) return false;
        Tick o = (Tick) other;
        // Unknown fields are compared first. Each later pair is compared only while every earlier
        // pair matched, because && stops at the first false.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(symbol, o.symbol)
                && Internal.equals(tickType, o.tickType)
                && Internal.equals(dateType, o.dateType)
                && Internal.equals(tradePrice, o.tradePrice)
                && Internal.equals(tradeSize, o.tradeSize)
                && Internal.equals(askPrice, o.askPrice)
                && Internal.equals(askSize, o.askSize)
                && Internal.equals(bidPrice, o.bidPrice)
                && Internal.equals(bidSize, o.bidSize)
                && Internal.equals(currentPrice, o.currentPrice)
                && Internal.equals(ystClosPrice, o.ystClosPrice)
                && Internal.equals(ystTradeVol, o.ystTradeVol)
                && Internal.equals(tradeDate, o.tradeDate)
                && Internal.equals(quoteDate, o.quoteDate)
                && Internal.equals(stime, o.stime)
                && Internal.equals(tradeHigh, o.tradeHigh)
                && Internal.equals(tradeLow, o.tradeLow)
                && Internal.equals(tradeOpen, o.tradeOpen)
                && Internal.equals(netChange, o.netChange)
                && Internal.equals(perChange, o.perChange)
                && Internal.equals(tradeVol, o.tradeVol)
                && Internal.equals(tradeVolPerMin, o.tradeVolPerMin)
                && Internal.equals(tradePricePerMin, o.tradePricePerMin)
                && Internal.equals(turnover, o.turnover)
                && Internal.equals(Week52Low, o.Week52Low)
                && Internal.equals(Week52High, o.Week52High)
                && Internal.equals(PE, o.PE)
                && Internal.equals(EPS, o.EPS)
                && Internal.equals(totalStockIssue, o.totalStockIssue)
                && Internal.equals(totalMarketCapit, o.totalMarketCapit)
                && Internal.equals(avgPrice, o.avgPrice);
    }

    @Override
    public int hashCode() {
        // hashCode here is the cached field inherited from Message, not this method. All fields
        // are final, so a hash worked out once stays valid for the object's lifetime.
        int result = hashCode;
        // Zero marks "not yet computed". A value whose true hash happens to be 0 is therefore
        // recomputed on every call, which is still correct, just not cached.
        if (result == 0) {
            // Starting from the unknown-field hash keeps hashCode consistent with equals, which
            // also compares those bytes.
            result = unknownFields().hashCode();
            // Each step multiplies the running result by 37 and adds the next field's hash, with 0
            // for null. For example, with unknown hash 0 and symbol hash 5, the result is 0*37+5 =
            // 5 after symbol and 5*37+h after tickType. Field order therefore affects the result.
            result = result * 37 + (symbol != null ? symbol.hashCode() : 0);
            result = result * 37 + (tickType != null ? tickType.hashCode() : 0);
            result = result * 37 + (dateType != null ? dateType.hashCode() : 0);
            result = result * 37 + (tradePrice != null ? tradePrice.hashCode() : 0);
            result = result * 37 + (tradeSize != null ? tradeSize.hashCode() : 0);
            result = result * 37 + (askPrice != null ? askPrice.hashCode() : 0);
            result = result * 37 + (askSize != null ? askSize.hashCode() : 0);
            result = result * 37 + (bidPrice != null ? bidPrice.hashCode() : 0);
            result = result * 37 + (bidSize != null ? bidSize.hashCode() : 0);
            result = result * 37 + (currentPrice != null ? currentPrice.hashCode() : 0);
            result = result * 37 + (ystClosPrice != null ? ystClosPrice.hashCode() : 0);
            result = result * 37 + (ystTradeVol != null ? ystTradeVol.hashCode() : 0);
            result = result * 37 + (tradeDate != null ? tradeDate.hashCode() : 0);
            result = result * 37 + (quoteDate != null ? quoteDate.hashCode() : 0);
            result = result * 37 + (stime != null ? stime.hashCode() : 0);
            result = result * 37 + (tradeHigh != null ? tradeHigh.hashCode() : 0);
            result = result * 37 + (tradeLow != null ? tradeLow.hashCode() : 0);
            result = result * 37 + (tradeOpen != null ? tradeOpen.hashCode() : 0);
            result = result * 37 + (netChange != null ? netChange.hashCode() : 0);
            result = result * 37 + (perChange != null ? perChange.hashCode() : 0);
            result = result * 37 + (tradeVol != null ? tradeVol.hashCode() : 0);
            result = result * 37 + (tradeVolPerMin != null ? tradeVolPerMin.hashCode() : 0);
            result = result * 37 + (tradePricePerMin != null ? tradePricePerMin.hashCode() : 0);
            result = result * 37 + (turnover != null ? turnover.hashCode() : 0);
            result = result * 37 + (Week52Low != null ? Week52Low.hashCode() : 0);
            result = result * 37 + (Week52High != null ? Week52High.hashCode() : 0);
            result = result * 37 + (PE != null ? PE.hashCode() : 0);
            result = result * 37 + (EPS != null ? EPS.hashCode() : 0);
            result = result * 37 + (totalStockIssue != null ? totalStockIssue.hashCode() : 0);
            result = result * 37 + (totalMarketCapit != null ? totalMarketCapit.hashCode() : 0);
            result = result * 37 + (avgPrice != null ? avgPrice.hashCode() : 0);
            // Storing the result here is what lets the next call skip the recomputation.
            hashCode = result;
        }
        return result;
    }

    /**
     * Copies every field and the unknown bytes into a fresh builder, so a caller can change a few
     * fields and build() a new Tick while this one stays as it was.
     */
    @Override
    public TickBuilder newBuilder() {
        TickBuilder builder = new TickBuilder();
        builder.symbol = symbol;
        builder.tickType = tickType;
        builder.dateType = dateType;
        builder.tradePrice = tradePrice;
        builder.tradeSize = tradeSize;
        builder.askPrice = askPrice;
        builder.askSize = askSize;
        builder.bidPrice = bidPrice;
        builder.bidSize = bidSize;
        builder.currentPrice = currentPrice;
        builder.ystClosPrice = ystClosPrice;
        builder.ystTradeVol = ystTradeVol;
        builder.tradeDate = tradeDate;
        builder.quoteDate = quoteDate;
        builder.stime = stime;
        builder.tradeHigh = tradeHigh;
        builder.tradeLow = tradeLow;
        builder.tradeOpen = tradeOpen;
        builder.netChange = netChange;
        builder.perChange = perChange;
        builder.tradeVol = tradeVol;
        builder.tradeVolPerMin = tradeVolPerMin;
        builder.tradePricePerMin = tradePricePerMin;
        builder.turnover = turnover;
        builder.Week52Low = Week52Low;
        builder.Week52High = Week52High;
        builder.PE = PE;
        builder.EPS = EPS;
        builder.totalStockIssue = totalStockIssue;
        builder.totalMarketCapit = totalMarketCapit;
        builder.avgPrice = avgPrice;
        // Without this copy, a Tick decoded with unrecognised tags would lose them after a
        // newBuilder().build() round trip.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Lists only non-null fields, in declaration order from symbol to avgPrice, with Tick{ at the
     * start and } at the end.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every entry is written with a leading ", ", whether or not it ends up first. The final
        // replace strips the surplus separator from the front.
        if (symbol != null) builder.append(", symbol=").append(symbol);
        if (tickType != null) builder.append(", tickType=").append(tickType);
        if (dateType != null) builder.append(", dateType=").append(dateType);
        if (tradePrice != null) builder.append(", dealPrice=").append(tradePrice);
        if (tradeSize != null) builder.append(", tradeSize=").append(tradeSize);
        if (askPrice != null) builder.append(", askPrice=").append(askPrice);
        if (askSize != null) builder.append(", askSize=").append(askSize);
        if (bidPrice != null) builder.append(", bidPrice=").append(bidPrice);
        if (bidSize != null) builder.append(", bidSize=").append(bidSize);
        if (currentPrice != null) builder.append(", currentPrice=").append(currentPrice);
        if (ystClosPrice != null) builder.append(", ystClosPrice=").append(ystClosPrice);
        if (ystTradeVol != null) builder.append(", ystTradeVol=").append(ystTradeVol);
        if (tradeDate != null) builder.append(", tradeDate=").append(tradeDate);
        if (quoteDate != null) builder.append(", quoteDate=").append(quoteDate);
        if (stime != null) builder.append(", stime=").append(stime);
        if (tradeHigh != null) builder.append(", tradeHigh=").append(tradeHigh);
        if (tradeLow != null) builder.append(", tradeLow=").append(tradeLow);
        if (tradeOpen != null) builder.append(", tradeOpen=").append(tradeOpen);
        if (netChange != null) builder.append(", netChange=").append(netChange);
        if (perChange != null) builder.append(", perChange=").append(perChange);
        if (tradeVol != null) builder.append(", tradeVol=").append(tradeVol);
        if (tradeVolPerMin != null) builder.append(", tradeVolPerMin=").append(tradeVolPerMin);
        if (tradePricePerMin != null) builder.append(", tradePricePerMin=").append(tradePricePerMin);
        if (turnover != null) builder.append(", turnover=").append(turnover);
        if (Week52Low != null) builder.append(", Week52Low=").append(Week52Low);
        if (Week52High != null) builder.append(", Week52High=").append(Week52High);
        if (PE != null) builder.append(", PE=").append(PE);
        if (EPS != null) builder.append(", EPS=").append(EPS);
        if (totalStockIssue != null) builder.append(", totalStockIssue=").append(totalStockIssue);
        if (totalMarketCapit != null) builder.append(", totalMarketCapit=").append(totalMarketCapit);
        if (avgPrice != null) builder.append(", avgPrice=").append(avgPrice);
        // Worked example: with only symbol "AB" set, the buffer holds ", symbol=AB", and replacing
        // its first two characters gives "Tick{symbol=AB}". With every field null the buffer is
        // empty; replace(0, 2, ...) then clamps the end to length 0 and the result is "Tick{}".
        return builder.replace(0, 2, "Tick{").append('}').toString();
    }

    /**
     * Mutable staging area for a Tick. Fields can be set directly or through the chained setters
     * below, and nothing is checked until build().
     */
    public static final class TickBuilder extends Message.Builder<Tick, TickBuilder> {
        /**
         * 逐笔、交易、快照
         */
        public TickType tickType;

        /**
         * 股票：真实、延时；指数：真实、延时；ETF：真实、延时；期权：真实、延时
         * 默认股票真实
         */
        public DateType dateType;

        /**
         * 交易价
         */
        public Float tradePrice;

        /**
         * 交易量
         */
        public Integer tradeSize;

        /**
         * 申卖价
         */
        public Float askPrice;

        /**
         * 申卖量
         */
        public Integer askSize;

        /**
         * 申买价
         */
        public Float bidPrice;

        /**
         * 申买量
         */
        public Integer bidSize;

        /**
         * 当前价格
         */
        public Float currentPrice;

        /**
         * 昨收价
         */
        public Float ystClosPrice;

        /**
         * 昨交易量
         */
        public Integer ystTradeVol;

        /**
         * 逐笔、交易、快照——时间戳
         */
        public String tradeDate;

        /**
         * 快照数据时间戳
         */
        public String quoteDate;

        /**
         * Optional string for tag 15. It has a setter like the other fields, and decode fills it
         * through that setter.
         */
        public String stime;

        /**
         * 最高
         */
        public Float tradeHigh;

        /**
         * 最低
         */
        public Float tradeLow;

        /**
         * 开盘
         */
        public Float tradeOpen;

        /**
         * 涨跌
         */
        public Float netChange;

        /**
         * 涨幅
         */
        public Float perChange;

        /**
         * 交易量
         */
        public Integer tradeVol;

        /**
         * 每分交易量
         */
        public Integer tradeVolPerMin;

        /**
         * 每分交易价
         */
        public Float tradePricePerMin;

        /**
         * 换手率
         */
        public Float turnover;

        /**
         * 52周最低价
         */
        public Float Week52Low;

        /**
         * 52周最高价
         */
        public Float Week52High;

        /**
         * 市盈率
         */
        public Float PE;

        /**
         * 每股收益
         */
        public Float EPS;

        /**
         * 总股本
         */
        public String totalStockIssue;

        /**
         * 总市值
         */
        public String totalMarketCapit;

        /**
         * 均价
         */
        public Float avgPrice;

        /**
         * 证券代码
         */
        public String symbol;

        /**
         * Every field starts null, so a freshly made builder fails build() until symbol, tickType
         * and dateType are assigned.
         */
        public TickBuilder() {
        }
        /**
         * 股票：真实、延时；指数：真实、延时；ETF：真实、延时；期权：真实、延时
         * 默认股票真实
         */
        public TickBuilder dateType(DateType dateType) {
            // Accepts null without complaint. A null dateType is caught only later, when build()
            // runs.
            this.dateType = dateType;
            return this;
        }

        /**
         * 逐笔、交易、快照
         */
        public TickBuilder tickType(TickType tickType) {
            // Also reached from decode for tag 2 each time that tag appears, so the last
            // occurrence on the wire wins.
            this.tickType = tickType;
            return this;
        }

        /**
         * 交易价
         */
        public TickBuilder tradePrice(Float tradePrice) {
            this.tradePrice = tradePrice;
            return this;
        }

        /**
         * 交易量
         */
        public TickBuilder tradeSize(Integer tradeSize) {
            this.tradeSize = tradeSize;
            return this;
        }

        /**
         * 证券代码
         */
        public TickBuilder symbol(String symbol) {
            // One of the three fields that build() requires. Setting it to null here is allowed,
            // but build() then throws.
            this.symbol = symbol;
            return this;
        }

        @Override
        public Tick build() {
            // Only these three fields are required. Every other field may stay null and is then
            // simply omitted from encoding and from toString.
            if (symbol == null || tickType == null || dateType == null) {
                // Wire's helper builds an IllegalStateException that names which of the three are
                // missing. Because decode ends in build(), bytes lacking tag 1, 2 or 3 fail in the
                // same way.
                throw Internal.missingRequiredFields(symbol, "symbol", tickType, "tickType", dateType, "dateType");
            }
            // buildUnknownFields packs anything added through addUnknownField, including unmapped
            // enum numbers from decode, into the new Tick.
            return new Tick(symbol, tickType, dateType, tradePrice, tradeSize, askPrice, askSize, bidPrice, bidSize, currentPrice, ystClosPrice, ystTradeVol, tradeDate, quoteDate, stime, tradeHigh, tradeLow, tradeOpen, netChange, perChange, tradeVol, tradeVolPerMin, tradePricePerMin, turnover, Week52Low, Week52High, PE, EPS, totalStockIssue, totalMarketCapit, avgPrice, buildUnknownFields());
        }

        /**
         * 申卖价
         */
        public TickBuilder askPrice(Float askPrice) {
            this.askPrice = askPrice;
            return this;
        }

        /**
         * 申卖量
         */
        public TickBuilder askSize(Integer askSize) {
            this.askSize = askSize;
            return this;
        }

        /**
         * 逐笔、交易、快照——时间戳
         */
        public TickBuilder tradeDate(String tradeDate) {
            // Like every setter here, it assigns and returns this so that calls can be chained. A
            // second call simply replaces the first value.
            this.tradeDate = tradeDate;
            return this;
        }

        /**
         * 申买价
         */
        public TickBuilder bidPrice(Float bidPrice) {
            this.bidPrice = bidPrice;
            return this;
        }

        /**
         * 申买量
         */
        public TickBuilder bidSize(Integer bidSize) {
            this.bidSize = bidSize;
            return this;
        }

        /**
         * 快照数据时间戳
         */
        public TickBuilder quoteDate(String quoteDate) {
            this.quoteDate = quoteDate;
            return this;
        }

        /**
         * 当前价格
         */
        public TickBuilder currentPrice(Float currentPrice) {
            this.currentPrice = currentPrice;
            return this;
        }

        /**
         * 昨交易量
         */
        public TickBuilder ystTradeVol(Integer ystTradeVol) {
            this.ystTradeVol = ystTradeVol;
            return this;
        }

        /**
         * stime's only setter. It is a plain string, so no format is checked.
         */
        public TickBuilder stime(String stime) {
            this.stime = stime;
            return this;
        }

        /**
         * 昨收价
         */
        public TickBuilder ystClosPrice(Float ystClosPrice) {
            this.ystClosPrice = ystClosPrice;
            return this;
        }

        /**
         * 交易量
         */
        public TickBuilder tradeVol(Integer tradeVol) {
            this.tradeVol = tradeVol;
            return this;
        }

        /**
         * 总股本
         */
        public TickBuilder totalStockIssue(String totalStockIssue) {
            // The two market-size fields are carried as strings, not numbers, so their text is
            // passed through encode and decode unchanged.
            this.totalStockIssue = totalStockIssue;
            return this;
        }

        /**
         * 最高
         */
        public TickBuilder tradeHigh(Float tradeHigh) {
            this.tradeHigh = tradeHigh;
            return this;
        }

        /**
         * 每分交易量
         */
        public TickBuilder tradeVolPerMin(Integer tradeVolPerMin) {
            this.tradeVolPerMin = tradeVolPerMin;
            return this;
        }

        /**
         * 总市值
         */
        public TickBuilder totalMarketCapit(String totalMarketCapit) {
            this.totalMarketCapit = totalMarketCapit;
            return this;
        }

        /**
         * 最低
         */
        public TickBuilder tradeLow(Float tradeLow) {
            this.tradeLow = tradeLow;
            return this;
        }

        /**
         * 开盘
         */
        public TickBuilder tradeOpen(Float tradeOpen) {
            this.tradeOpen = tradeOpen;
            return this;
        }

        /**
         * 涨跌
         */
        public TickBuilder netChange(Float netChange) {
            this.netChange = netChange;
            return this;
        }

        /**
         * 涨幅
         */
        public TickBuilder perChange(Float perChange) {
            this.perChange = perChange;
            return this;
        }

        /**
         * 每分交易价
         */
        public TickBuilder tradePricePerMin(Float tradePricePerMin) {
            this.tradePricePerMin = tradePricePerMin;
            return this;
        }

        /**
         * 换手率
         */
        public TickBuilder turnover(Float turnover) {
            this.turnover = turnover;
            return this;
        }

        /**
         * 52周最低价
         */
        public TickBuilder Week52Low(Float Week52Low) {
            this.Week52Low = Week52Low;
            return this;
        }

        /**
         * 52周最高价
         */
        public TickBuilder Week52High(Float Week52High) {
            this.Week52High = Week52High;
            return this;
        }

        /**
         * 市盈率
         */
        public TickBuilder PE(Float PE) {
            this.PE = PE;
            return this;
        }

        /**
         * 每股收益
         */
        public TickBuilder EPS(Float EPS) {
            this.EPS = EPS;
            return this;
        }

        /**
         * 均价
         */
        public TickBuilder avgPrice(Float avgPrice) {
            this.avgPrice = avgPrice;
            return this;
        }

    }

    /**
     * Knows each field's tag number and wire type. encodedSize, encode and decode must agree on
     * these, or bytes written by one will not read back through the others.
     */
    private static final class TickAdapter extends ProtoAdapter<Tick> {
        TickAdapter() {
            // LENGTH_DELIMITED because a Tick nested inside another message is written as a length
            // prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, Tick.class);
        }

        @Override
        public int encodedSize(Tick value) {
            // Must add up exactly what encode writes, field for field. Worked sizes: tradePrice
            // under tag 4 is a one-byte key plus four float bytes, five in total, while tradeHigh
            // under tag 16 needs a two-byte key, six in total. A symbol "AB" under tag 1 costs
            // 1+1+2 = 4.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.symbol)
                    + TickType.ADAPTER.encodedSizeWithTag(2, value.tickType)
                    + DateType.ADAPTER.encodedSizeWithTag(3, value.dateType)
                    + (value.tradePrice != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(4, value.tradePrice) : 0)
                    + (value.tradeSize != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.tradeSize) : 0)
                    + (value.askPrice != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(6, value.askPrice) : 0)
                    + (value.askSize != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.askSize) : 0)
                    + (value.bidPrice != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(8, value.bidPrice) : 0)
                    + (value.bidSize != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.bidSize) : 0)
                    + (value.currentPrice != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(10, value.currentPrice) : 0)
                    + (value.ystClosPrice != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(11, value.ystClosPrice) : 0)
                    + (value.ystTradeVol != null ? ProtoAdapter.INT32.encodedSizeWithTag(12, value.ystTradeVol) : 0)
                    + (value.tradeDate != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.tradeDate) : 0)
                    + (value.quoteDate != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.quoteDate) : 0)
                    + (value.stime != null ? ProtoAdapter.STRING.encodedSizeWithTag(15, value.stime) : 0)
                    + (value.tradeHigh != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(16, value.tradeHigh) : 0)
                    + (value.tradeLow != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(17, value.tradeLow) : 0)
                    + (value.tradeOpen != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(18, value.tradeOpen) : 0)
                    + (value.netChange != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(19, value.netChange) : 0)
                    + (value.perChange != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(20, value.perChange) : 0)
                    + (value.tradeVol != null ? ProtoAdapter.INT32.encodedSizeWithTag(21, value.tradeVol) : 0)
                    + (value.tradeVolPerMin != null ? ProtoAdapter.INT32.encodedSizeWithTag(22, value.tradeVolPerMin) : 0)
                    + (value.tradePricePerMin != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(23, value.tradePricePerMin) : 0)
                    + (value.turnover != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(24, value.turnover) : 0)
                    + (value.Week52Low != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(25, value.Week52Low) : 0)
                    + (value.Week52High != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(26, value.Week52High) : 0)
                    + (value.PE != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(27, value.PE) : 0)
                    + (value.EPS != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(28, value.EPS) : 0)
                    + (value.totalStockIssue != null ? ProtoAdapter.STRING.encodedSizeWithTag(29, value.totalStockIssue) : 0)
                    + (value.totalMarketCapit != null ? ProtoAdapter.STRING.encodedSizeWithTag(30, value.totalMarketCapit) : 0)
                    + (value.avgPrice != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(31, value.avgPrice) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Tick value) throws IOException {
            // The three required fields are written unconditionally, with no null guard. A Tick
            // made by build() or decode always has them set.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.symbol);
            TickType.ADAPTER.encodeWithTag(writer, 2, value.tickType);
            DateType.ADAPTER.encodeWithTag(writer, 3, value.dateType);
            // Optional fields are written only when non-null. The guard is repeated for each
            // field, and encodedSize uses the same guards so that the two stay in step.
            if (value.tradePrice != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 4, value.tradePrice);
            if (value.tradeSize != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.tradeSize);
            if (value.askPrice != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 6, value.askPrice);
            if (value.askSize != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.askSize);
            if (value.bidPrice != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 8, value.bidPrice);
            if (value.bidSize != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.bidSize);
            if (value.currentPrice != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 10, value.currentPrice);
            if (value.ystClosPrice != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 11, value.ystClosPrice);
            if (value.ystTradeVol != null) ProtoAdapter.INT32.encodeWithTag(writer, 12, value.ystTradeVol);
            if (value.tradeDate != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.tradeDate);
            if (value.quoteDate != null) ProtoAdapter.STRING.encodeWithTag(writer, 14, value.quoteDate);
            if (value.stime != null) ProtoAdapter.STRING.encodeWithTag(writer, 15, value.stime);
            if (value.tradeHigh != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 16, value.tradeHigh);
            if (value.tradeLow != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 17, value.tradeLow);
            if (value.tradeOpen != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 18, value.tradeOpen);
            if (value.netChange != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 19, value.netChange);
            if (value.perChange != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 20, value.perChange);
            if (value.tradeVol != null) ProtoAdapter.INT32.encodeWithTag(writer, 21, value.tradeVol);
            if (value.tradeVolPerMin != null) ProtoAdapter.INT32.encodeWithTag(writer, 22, value.tradeVolPerMin);
            if (value.tradePricePerMin != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 23, value.tradePricePerMin);
            if (value.turnover != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 24, value.turnover);
            if (value.Week52Low != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 25, value.Week52Low);
            if (value.Week52High != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 26, value.Week52High);
            if (value.PE != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 27, value.PE);
            if (value.EPS != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 28, value.EPS);
            if (value.totalStockIssue != null) ProtoAdapter.STRING.encodeWithTag(writer, 29, value.totalStockIssue);
            if (value.totalMarketCapit != null) ProtoAdapter.STRING.encodeWithTag(writer, 30, value.totalMarketCapit);
            if (value.avgPrice != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 31, value.avgPrice);
            // Unknown bytes go last, in the form they were read. A decoded Tick therefore
            // re-encodes tags it does not recognise without losing them, though they end up after
            // the known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Tick decode(ProtoReader reader) throws IOException {
            // Decoding collects into a builder rather than local variables, so that the builder's
            // setters, unknown-field buffer and required-field check are all reused.
            TickBuilder builder = new TickBuilder();
            // The token marks where this message's bytes end. It must be handed back to
            // endMessage, which keeps nested and length-delimited reads aligned.
            long token = reader.beginMessage();
            // nextTag returns -1 once the message's bytes are used up. Tags may arrive in any
            // order and may repeat.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A repeated tag overwrites the earlier value, because each setter just
                    // assigns, so the last copy on the wire wins.
                    case 1: builder.symbol(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: {
                        try {
                            // Decoding the enum may throw for a number that fromValue does not
                            // map, for example 5 under tag 2.
                            builder.tickType(TickType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // The number is kept as an unknown varint under the same tag rather
                            // than being dropped, so re-encoding reproduces it. tickType itself
                            // stays unset or keeps an earlier value.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, Long.valueOf(e.value));
                        }
                        break;
                    }
                    case 3: {
                        try {
                            builder.dateType(DateType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // Same handling as for tickType. An unmapped dateType number stays in
                            // the unknown bytes, and build() fails unless a valid tag 3 also
                            // appears.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, Long.valueOf(e.value));
                        }
                        break;
                    }
                    // The float and int32 tags need no try block, because every number read under
                    // these tags has a valid value.
                    case 4: builder.tradePrice(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 5: builder.tradeSize(ProtoAdapter.INT32.decode(reader)); break;
                    case 6: builder.askPrice(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 7: builder.askSize(ProtoAdapter.INT32.decode(reader)); break;
                    case 8: builder.bidPrice(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 9: builder.bidSize(ProtoAdapter.INT32.decode(reader)); break;
                    case 10: builder.currentPrice(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 11: builder.ystClosPrice(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 12: builder.ystTradeVol(ProtoAdapter.INT32.decode(reader)); break;
                    case 13: builder.tradeDate(ProtoAdapter.STRING.decode(reader)); break;
                    case 14: builder.quoteDate(ProtoAdapter.STRING.decode(reader)); break;
                    case 15: builder.stime(ProtoAdapter.STRING.decode(reader)); break;
                    case 16: builder.tradeHigh(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 17: builder.tradeLow(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 18: builder.tradeOpen(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 19: builder.netChange(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 20: builder.perChange(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 21: builder.tradeVol(ProtoAdapter.INT32.decode(reader)); break;
                    case 22: builder.tradeVolPerMin(ProtoAdapter.INT32.decode(reader)); break;
                    case 23: builder.tradePricePerMin(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 24: builder.turnover(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 25: builder.Week52Low(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 26: builder.Week52High(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 27: builder.PE(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 28: builder.EPS(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 29: builder.totalStockIssue(ProtoAdapter.STRING.decode(reader)); break;
                    case 30: builder.totalMarketCapit(ProtoAdapter.STRING.decode(reader)); break;
                    case 31: builder.avgPrice(ProtoAdapter.FLOAT.decode(reader)); break;
                    default: {
                        // Any tag outside 1 to 31 is read with its raw encoding and kept as an
                        // unknown field, so newer senders' extra fields survive a decode and
                        // encode round trip.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            // Closes the message opened by beginMessage. It is called only after the loop has
            // consumed every tag.
            reader.endMessage(token);
            // May throw from the required-field check, so a byte stream that parses but lacks
            // symbol, tickType or dateType still fails at this point.
            return builder.build();
        }
    }
}
