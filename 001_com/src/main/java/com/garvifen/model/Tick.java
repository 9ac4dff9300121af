/*
 * Defines an immutable protobuf message, built on the Wire library, that carries price, size,
 * volume and date values for one symbol. It has 31 tagged fields: symbol, tickType and dateType
 * are required, and the other 28 are optional, so they may be null. A Builder collects values,
 * build() checks the three required fields and calls the full constructor, and newBuilder() copies
 * an existing Tick back into a Builder. The nested ProtoAdapter_Tick, published as ADAPTER, sizes
 * and writes a Tick tag by tag with its unknown fields appended, and it decodes bytes into a
 * Builder before calling build(). Unknown tags and unrecognised enum numbers from the wire are
 * kept as unknown fields, so they survive a decode–encode round trip and count in equals and
 * hashCode.
 */
package com.garvifen.model;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.io.IOException;

/**
 * Every field is final and set once in the constructor. To change a value, call newBuilder(), set
 * the field, and build() a new Tick.
 */
public final class Tick extends Message<Tick, Tick.Builder> {

    /**
     * Required tag 1. build() throws if it is null, and encode writes it without a null check.
     * Tags 1 to 15 need a one-byte key on the wire, while tags 16 to 31 need two bytes.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED)
    public final String symbol;

    /**
     * Required tag 2. When decode meets an enum number outside TickType, the number is stored
     * among the unknown fields instead of here. This field then stays null, and build() fails
     * unless a valid value also arrived.
     */
    @WireField(tag = 2, adapter = "com.garvifen.model.Tick$TickType#ADAPTER", label = WireField.Label.REQUIRED)
    public final TickType tickType;

    /**
     * Required tag 3, holding a DataType. It follows the same rules as tickType: build() rejects
     * null, and unrecognised numbers on the wire go to the unknown fields.
     */
    @WireField(tag = 3, adapter = "com.garvifen.model.Tick$DataType#ADAPTER", label = WireField.Label.REQUIRED)
    public final DataType dateType;

    /**
     * The optional fields start here and are nullable boxes. Null means the tag was absent:
     * encodedSize and encode skip it, and toString leaves it out. A float costs a one-byte key
     * plus four fixed bytes, so tradePrice = 12.5f encodes in 5 bytes.
     */
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#FLOAT")
    public final Float tradePrice;

    /**
     * INT32 fields are written as varints. tradeSize = 100 takes a one-byte key plus one value
     * byte, 2 bytes in all. A negative value is sign-extended to ten varint bytes, 11 bytes in
     * all.
     */
    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer tradeSize;

    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#FLOAT")
    public final Float askPrice;

    @WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer askSize;

    @WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#FLOAT")
    public final Float bidPrice;

    @WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer bidSize;

    @WireField(tag = 10, adapter = "com.squareup.wire.ProtoAdapter#FLOAT")
    public final Float currentPrice;

    @WireField(tag = 11, adapter = "com.squareup.wire.ProtoAdapter#FLOAT")
    public final Float ystClosPrice;

    @WireField(tag = 12, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer ystTradeVol;

    /**
     * String fields are written as a key, a length and UTF-8 bytes. A non-null empty string is
     * still written with a zero length, whereas null is omitted entirely.
     */
    @WireField(tag = 13, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String tradeDate;

    @WireField(tag = 14, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String quoteDate;

    @WireField(tag = 15, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String stime;

    /**
     * From tag 16 on, the key takes two bytes, so tradeHigh as a float costs 6 bytes rather than
     * the 5 a tag below 16 would need.
     */
    @WireField(tag = 16, adapter = "com.squareup.wire.ProtoAdapter#FLOAT")
    public final Float tradeHigh;

    @WireField(tag = 17, adapter = "com.squareup.wire.ProtoAdapter#FLOAT")
    public final Float tradeLow;

    @WireField(tag = 18, adapter = "com.squareup.wire.ProtoAdapter#FLOAT")
    public final Float tradeOpen;

    @WireField(tag = 19, adapter = "com.squareup.wire.ProtoAdapter#FLOAT")
    public final Float netChange;

    @WireField(tag = 20, adapter = "com.squareup.wire.ProtoAdapter#FLOAT")
    public final Float perChange;

    @WireField(tag = 21, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer tradeVol;

    @WireField(tag = 22, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer tradeVolPerMin;

    @WireField(tag = 23, adapter = "com.squareup.wire.ProtoAdapter#FLOAT")
    public final Float tradePricePerMin;

    @WireField(tag = 24, adapter = "com.squareup.wire.ProtoAdapter#FLOAT")
    public final Float turnover;

    @WireField(tag = 25, adapter = "com.squareup.wire.ProtoAdapter#FLOAT")
    public final Float Week52Low;

    @WireField(tag = 26, adapter = "com.squareup.wire.ProtoAdapter#FLOAT")
    public final Float Week52High;

    @WireField(tag = 27, adapter = "com.squareup.wire.ProtoAdapter#FLOAT")
    public final Float PE;

    @WireField(tag = 28, adapter = "com.squareup.wire.ProtoAdapter#FLOAT")
    public final Float EPS;

    /**
     * totalStockIssue and totalMarketCapit travel as strings, not numbers, so any numeric parsing
     * is left to whoever reads them.
     */
    @WireField(tag = 29, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String totalStockIssue;

    @WireField(tag = 30, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String totalMarketCapit;

    @WireField(tag = 31, adapter = "com.squareup.wire.ProtoAdapter#FLOAT")
    public final Float avgPrice;


    /**
     * Explicit id for Java serialization, so the id does not depend on the default that Java
     * computes from the class members.
     */
    private static final long serialVersionUID = 0L;

    /**
     * Shared adapter passed by the constructor to the Message superclass, and used by callers to
     * encode and decode. ProtoAdapter_Tick holds no fields, so one instance serves every Tick.
     */
    public static final ProtoAdapter<Tick> ADAPTER = new ProtoAdapter_Tick();

    /**
     * Default values for the proto fields. build() passes fields through unchanged, so an unset
     * optional field in a built Tick is null, not the value listed here. Callers that want a
     * default must substitute it themselves.
     */
    public static final TickType DEFAULT_TICKTYPE = TickType.UNKNOWN;

    /**
     * The dateType default is STOCK_REALTIME, the constant numbered 0, while the tickType default
     * above is UNKNOWN, numbered -1.
     */
    public static final DataType DEFAULT_DATETYPE = DataType.STOCK_REALTIME;

    public static final Float DEFAULT_TRADEPRICE = 0.0f;

    public static final Integer DEFAULT_TRADESIZE = 0;

    public static final Float DEFAULT_ASKPRICE = 0.0f;

    public static final Integer DEFAULT_ASKSIZE = 0;

    public static final Float DEFAULT_BIDPRICE = 0.0f;

    public static final Integer DEFAULT_BIDSIZE = 0;

    public static final Float DEFAULT_CURRENTPRICE = 0.0f;

    public static final Float DEFAULT_YSTCLOSPRICE = 0.0f;

    public static final Integer DEFAULT_YSTTRADEVOL = 0;

    public static final String DEFAULT_TRADEDATE = "";

    public static final String DEFAULT_QUOTEDATE = "";

    public static final String DEFAULT_STIME = "";

    public static final Float DEFAULT_TRADEHIGH = 0.0f;

    public static final Float DEFAULT_TRADELOW = 0.0f;

    public static final Float DEFAULT_TRADEOPEN = 0.0f;

    public static final Float DEFAULT_NETCHANGE = 0.0f;

    public static final Float DEFAULT_PERCHANGE = 0.0f;

    public static final Integer DEFAULT_TRADEVOL = 0;

    public static final Integer DEFAULT_TRADEVOLPERMIN = 0;

    public static final Float DEFAULT_TRADEPRICEPERMIN = 0.0f;

    public static final Float DEFAULT_TURNOVER = 0.0f;

    public static final Float DEFAULT_WEEK52LOW = 0.0f;

    public static final Float DEFAULT_WEEK52HIGH = 0.0f;

    public static final Float DEFAULT_PE = 0.0f;

    public static final Float DEFAULT_EPS = 0.0f;

    public static final String DEFAULT_TOTALSTOCKISSUE = "";

    public static final String DEFAULT_TOTALMARKETCAPIT = "";

    public static final Float DEFAULT_AVGPRICE = 0.0f;


    /**
     * Record kind; getValue() supplies the int32 number written on the wire for each constant.
     */
    public enum TickType implements WireEnum {
        /**
         * UNKNOWN is -1, so writing it costs a key plus ten varint bytes, while SNAP, TICK and
         * TRADE each fit in a single value byte.
         */
        UNKNOWN(-1), SNAP(0), TICK(1), TRADE(2);

        /**
         * Created from the enum class when the class initialises. ProtoAdapter_Tick.decode catches
         * the EnumConstantNotFoundException it raises for numbers that have no constant.
         */
        public static final ProtoAdapter<TickType> ADAPTER = ProtoAdapter.newEnumAdapter(TickType.class);

        private final int value;
        private TickType(int value) {
            this.value = value;
        }

        /**
         * Maps a wire number back to its constant. Any number other than -1 to 2 returns null, so
         * callers must handle null.
         */
        public static TickType fromValue(int value) {
            switch (value) {
                case -1: return UNKNOWN;
                case 0: return SNAP;
                case 1: return TICK;
                case 2: return TRADE;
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
     * Eight constants numbered 0 to 7 in declaration order, so each number equals the constant's
     * ordinal. Adding a constant means giving it a new number here and a matching case in
     * fromValue.
     */
    public enum DataType implements WireEnum {
        STOCK_REALTIME(0), STOCK_DELAY(1), IDX_REALTIME(2), IDX_DELAY(3),
        ETF_REALTIME(4), ETF_DELAY(5), OPTION_REALTIME(6), OPTION_DELAY(7);

        public static final ProtoAdapter<DataType> ADAPTER = ProtoAdapter.newEnumAdapter(DataType.class);

        private final int value;
        private DataType(int value) {this.value = value;}

        /**
         * Inverse of getValue. Numbers 0 to 7 give the matching constant, and anything else, for
         * example 8 or -1, gives null.
         */
        public static DataType fromValue(int value) {
            switch (value) {
                case 0: return STOCK_REALTIME;
                case 1: return STOCK_DELAY;
                case 2: return IDX_REALTIME;
                case 3: return IDX_DELAY;
                case 4: return ETF_REALTIME;
                case 5: return ETF_DELAY;
                case 6: return OPTION_REALTIME;
                case 7: return OPTION_DELAY;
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
     * Convenience constructor for a Tick with no unknown fields; it forwards all 31 values plus
     * ByteString.EMPTY. It does not check the required fields, which only Builder.build() does.
     */
    public Tick(String symbol, TickType tickType, DataType dateType, Float tradePrice, Integer tradeSize,
                Float askPrice, Integer askSize, Float bidPrice, Integer bidSize, Float currentPrice, Float ystClosPrice,
                Integer ystTradeVol, String tradeDate, String quoteDate, String stime, Float tradeHigh, Float tradeLow,
                Float tradeOpen, Float netChange, Float perChange, Integer tradeVol, Integer tradeVolPerMin,
                Float tradePricePerMin, Float turnover, Float week52Low, Float week52High, Float pe, Float eps,
                String totalStockIssue, String totalMarketCapit, Float avgPrice) {
        this(symbol, tickType, dateType, tradePrice, tradeSize, askPrice, askSize, bidPrice, bidSize, currentPrice,
                ystClosPrice, ystTradeVol, tradeDate, quoteDate, stime, tradeHigh, tradeLow, tradeOpen, netChange, perChange,
                tradeVol, tradeVolPerMin, tradePricePerMin, turnover, week52Low, week52High, pe, eps, totalStockIssue,
                totalMarketCapit, avgPrice, ByteString.EMPTY);
    }

    /**
     * Full constructor that assigns each argument to its final field in tag order. The parameters
     * week52Low, week52High, pe and eps fill the capitalised fields Week52Low, Week52High, PE and
     * EPS. Many neighbouring parameters share a type, so a swapped argument compiles but stores
     * the value in the wrong field.
     */
    public Tick(String symbol, TickType tickType, DataType dateType, Float tradePrice, Integer tradeSize,
                Float askPrice, Integer askSize, Float bidPrice, Integer bidSize, Float currentPrice, Float ystClosPrice,
                Integer ystTradeVol, String tradeDate, String quoteDate, String stime, Float tradeHigh, Float tradeLow,
                Float tradeOpen, Float netChange, Float perChange, Integer tradeVol, Integer tradeVolPerMin,
                Float tradePricePerMin, Float turnover, Float week52Low, Float week52High, Float pe, Float eps,
                String totalStockIssue, String totalMarketCapit, Float avgPrice, ByteString unknownFields) {
        // Hands the adapter and the unknown-field bytes to Message. unknownFields() later returns
        // those bytes for encode, equals, hashCode and newBuilder.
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
        this.Week52Low = week52Low;
        this.Week52High = week52High;
        this.PE = pe;
        this.EPS = eps;
        this.totalStockIssue = totalStockIssue;
        this.totalMarketCapit = totalMarketCapit;
        this.avgPrice = avgPrice;
    }

    /**
     * Copies every field and the unknown fields into a fresh Builder. The Tick itself never
     * changes, so edits to the builder appear only in the Tick returned by a later build().
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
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
        // Carrying the unknown bytes over keeps tags this class does not know through a decode,
        // edit, encode cycle.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two Ticks are equal only if their unknown-field bytes match as well as all 31 fields. The
     * same known values decoded from inputs with different extra tags therefore compare unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Tick)) return false;
        Tick tick = (Tick) o;
        return Internal.equals(unknownFields(), tick.unknownFields())
                && Internal.equals(symbol, tick.symbol)
                && Internal.equals(tickType, tick.tickType)
                && Internal.equals(dateType, tick.dateType)
                && Internal.equals(tradePrice, tick.tradePrice)
                && Internal.equals(tradeSize, tick.tradeSize)
                && Internal.equals(askPrice, tick.askPrice)
                && Internal.equals(askSize, tick.askSize)
                && Internal.equals(bidPrice, tick.bidPrice)
                && Internal.equals(bidSize, tick.bidSize)
                && Internal.equals(currentPrice, tick.currentPrice)
                && Internal.equals(ystClosPrice, tick.ystClosPrice)
                && Internal.equals(ystTradeVol, tick.ystTradeVol)
                && Internal.equals(tradeDate, tick.tradeDate)
                && Internal.equals(quoteDate, tick.quoteDate)
                && Internal.equals(stime, tick.stime)
                && Internal.equals(tradeHigh, tick.tradeHigh)
                && Internal.equals(tradeLow, tick.tradeLow)
                && Internal.equals(tradeOpen, tick.tradeOpen)
                && Internal.equals(netChange, tick.netChange)
                && Internal.equals(perChange, tick.perChange)
                && Internal.equals(tradeVol, tick.tradeVol)
                && Internal.equals(tradeVolPerMin, tick.tradeVolPerMin)
                && Internal.equals(tradePricePerMin, tick.tradePricePerMin)
                && Internal.equals(turnover, tick.turnover)
                && Internal.equals(Week52Low, tick.Week52Low)
                && Internal.equals(Week52High, tick.Week52High)
                && Internal.equals(PE, tick.PE)
                && Internal.equals(EPS, tick.EPS)
                && Internal.equals(totalStockIssue, tick.totalStockIssue)
                && Internal.equals(totalMarketCapit, tick.totalMarketCapit)
                && Internal.equals(avgPrice, tick.avgPrice);
    }

    /**
     * Caches the result in the inherited hashCode field, where 0 means not yet computed. A Tick
     * whose hash really is 0 recomputes it on every call. Because the fields are final, the cached
     * value never goes stale.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Folds in the unknown fields and then each field in tag order with multiplier 37,
            // counting null as 0. Thirty more steps follow the symbol, so two Ticks differing only
            // in symbol hash apart by the difference of the symbol hashes times 37 to the 30th
            // power, in wrapping int arithmetic.
            result = unknownFields().hashCode() * 37 + (symbol != null ? symbol.hashCode() : 0);
            result = result * 37 + (tickType != null ? tickType.hashCode() : 0);
            result = result * 37 + (dateType != null ? dateType.hashCode() : 0);
            result = result * 37 + (tradePrice != null ? tradePrice.hashCode() : 0);
            result = result * 37 + (tradeSize != null ? tradeSize.hashCode() : 0);
            result = result * 37 + (askPrice != null ? askPrice.hashCode() : 0);
            result = result * 37 + (askSize != null ? askSize.hashCode() : 0);
            result = result * 37 + ( bidPrice != null ? bidPrice.hashCode() : 0 );
            result = result * 37 + ( bidSize != null ? bidSize.hashCode() : 0 );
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
            // Callers racing here may each compute the hash, but they store the same number
            // because the inputs are immutable.
            hashCode = result;
        }
        return result;
    }

    /**
     * Lists only non-null fields as name=value pairs in tag order. The tradePrice field appears
     * under the label dealPrice, which matters when searching logs.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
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
        // Every piece begins with ", ", so replacing the first two characters with "Tick{" turns
        // ", symbol=ABC, tickType=TICK" into "Tick{symbol=ABC, tickType=TICK}". If every field is
        // null the builder is empty, replace clamps the end index to 0, and the result is
        // "Tick{}".
        return builder.replace(0, 2, "Tick{").append('}').toString();
    }


    /**
     * Sizes, writes and reads a Tick as a protobuf message. Its encodedSize and encode must stay
     * in step: the same fields, the same null tests and the same tags.
     */
    private static final class ProtoAdapter_Tick extends ProtoAdapter<Tick> {
        ProtoAdapter_Tick() {
            // LENGTH_DELIMITED is the wire type used when a Tick is embedded as a field of another
            // message.
            super(FieldEncoding.LENGTH_DELIMITED, Tick.class);
        }

        @Override
        public int encodedSize(Tick value) {
            // Must equal the bytes encode writes for the same value, because that count is what a
            // length prefix declares. Example: symbol "ABC" costs 5 (key, length, 3 bytes),
            // tickType TICK 2, dateType STOCK_REALTIME 2 and tradePrice 5; with nothing else set
            // and no unknown fields, the size is 14.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.symbol)
                    + TickType.ADAPTER.encodedSizeWithTag(2, value.tickType)
                    + DataType.ADAPTER.encodedSizeWithTag(3, value.dateType)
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
            // The three required fields are written first without null checks, relying on build()
            // having rejected null for them. Each non-null optional field follows in tag order.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.symbol);
            TickType.ADAPTER.encodeWithTag(writer, 2, value.tickType);
            DataType.ADAPTER.encodeWithTag(writer, 3, value.dateType);
            if (value.tradePrice != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 4, value.tradePrice);
            if (value.tradeSize != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.tradeSize);
            if (value.askPrice != null ) ProtoAdapter.FLOAT.encodeWithTag(writer, 6, value.askPrice);
            if (value.askSize != null)  ProtoAdapter.INT32.encodeWithTag(writer, 7, value.askSize);
            if (value.bidPrice != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 8, value.bidPrice);
            if (value.bidSize != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.bidSize);
            if (value.currentPrice != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 10, value.currentPrice);
            if (value.ystClosPrice != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 11, value.ystClosPrice);
            if (value.ystTradeVol != null) ProtoAdapter.INT32.encodeWithTag(writer, 12, value.ystTradeVol);
            if (value.tradeDate != null)  ProtoAdapter.STRING.encodeWithTag(writer, 13, value.tradeDate);
            if (value.quoteDate != null)  ProtoAdapter.STRING.encodeWithTag(writer, 14, value.quoteDate);
            if (value.stime != null)  ProtoAdapter.STRING.encodeWithTag(writer, 15, value.stime);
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
            // The saved unknown bytes go last, exactly as they were read, so tags this class does
            // not know are re-emitted after the known ones.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads fields into a fresh Builder until the message ends, then builds it. A payload
         * missing symbol, tickType or dateType therefore fails in build() rather than during
         * reading. A tag seen twice overwrites the earlier value, so the last one wins.
         */
        @Override
        public Tick decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks this message level and must be passed back to endMessage once its
            // fields are consumed.
            long token = reader.beginMessage();
            // nextTag returns -1 when this message's bytes are used up; any other value is the tag
            // of the next field.
            for (int i; (i = reader.nextTag()) != -1; ) {
                switch (i) {
                    case 1:
                        builder.symbol(ProtoAdapter.STRING.decode(reader));
                        break;
                    // unrecognized enum values are kept as unknown varint fields
                    case 2: try {
                        builder.tickType(TickType.ADAPTER.decode(reader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        // The raw number is stored under its own tag as a varint, so encode writes
                        // it back. tickType keeps whatever valid value was set before, or stays
                        // null, in which case build() throws.
                        builder.addUnknownField(i, FieldEncoding.VARINT, (long) e.value);
                    }
                        break;
                    case 3: try {
                        builder.dateType(DataType.ADAPTER.decode(reader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        // Same handling for dateType: the unrecognised number is kept under tag 3,
                        // and the field stays as it was, possibly null.
                        builder.addUnknownField(i, FieldEncoding.VARINT, (long) e.value);
                    }
                        break;
                    // Known optional tags decode with their scalar adapter and go through the
                    // matching builder setter.
                    case 4: builder.tradePrice(ProtoAdapter.FLOAT.decode(reader));
                        break;
                    case 5: builder.tradeSize(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 6: builder.askPrice(ProtoAdapter.FLOAT.decode(reader));
                        break;
                    case 7: builder.askSize(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 8: builder.bidPrice(ProtoAdapter.FLOAT.decode(reader));
                        break;
                    case 9: builder.bidSize(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 10: builder.currentPrice(ProtoAdapter.FLOAT.decode(reader));
                        break;
                    case 11: builder.ystClosPrice(ProtoAdapter.FLOAT.decode(reader));
                        break;
                    case 12: builder.ystTradeVol(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 13: builder.tradeDate(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 14: builder.quoteDate(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 15: builder.stime(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 16: builder.tradeHigh(ProtoAdapter.FLOAT.decode(reader));
                        break;
                    case 17: builder.tradeLow(ProtoAdapter.FLOAT.decode(reader));
                        break;
                    case 18: builder.tradeOpen(ProtoAdapter.FLOAT.decode(reader));
                        break;
                    case 19: builder.netChange(ProtoAdapter.FLOAT.decode(reader));
                        break;
                    case 20: builder.perChange(ProtoAdapter.FLOAT.decode(reader));
                        break;
                    case 21: builder.tradeVol(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 22: builder.tradeVolPerMin(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 23: builder.tradePricePerMin(ProtoAdapter.FLOAT.decode(reader));
                        break;
                    case 24: builder.turnover(ProtoAdapter.FLOAT.decode(reader));
                        break;
                    case 25: builder.Week52Low(ProtoAdapter.FLOAT.decode(reader));
                        break;
                    case 26: builder.Week52High(ProtoAdapter.FLOAT.decode(reader));
                        break;
                    case 27: builder.PE(ProtoAdapter.FLOAT.decode(reader));
                        break;
                    case 28: builder.EPS(ProtoAdapter.FLOAT.decode(reader));
                        break;
                    case 29: builder.totalStockIssue(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 30: builder.totalMarketCapit(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 31: builder.avgPrice(ProtoAdapter.FLOAT.decode(reader));
                        break;
                    default:
                        // Any other tag: take its wire type from the key, decode the raw value
                        // with that type's adapter, and store it so encode can write it back
                        // unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(i, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }}
            // Closes the message level opened by beginMessage before build() runs its
            // required-field check.
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Returns a copy with the unknown fields dropped. No field is marked as redacted, so all
         * 31 values, prices included, stay as they were.
         */
        @Override
        public Tick redact(Tick value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }






    /**
     * Mutable collector for Tick values. Fields are public and each setter returns this for
     * chaining, for example new
     * Builder().symbol("ABC").tickType(TickType.TICK).dateType(DataType.STOCK_DELAY).tradePrice(12.5f).build().
     */
    public static final class Builder extends Message.Builder<Tick, Builder> {
        /**
         * Fields start as null. A null required field makes build() throw, while a null optional
         * field means its tag is left out when encoding.
         */
        public String symbol;

        public TickType tickType;

        public DataType dateType;

        public Float tradePrice;

        public Integer tradeSize;

        public Float askPrice;

        public Integer askSize;

        public Float bidPrice;

        public Integer bidSize;

        public Float currentPrice;

        public Float ystClosPrice;

        public Integer ystTradeVol;

        public String tradeDate;

        public String quoteDate;

        public String stime;

        public Float tradeHigh;

        public Float tradeLow;

        public Float tradeOpen;

        public Float netChange;

        public Float perChange;

        public Integer tradeVol;

        public Integer tradeVolPerMin;

        public Float tradePricePerMin;

        public Float turnover;

        public Float Week52Low;

        public Float Week52High;

        public Float PE;

        public Float EPS;

        public String totalStockIssue;

        public String totalMarketCapit;

        public Float avgPrice;

        /**
         * Empty constructor; decode and newBuilder both start from it and then fill the fields.
         */
        public Builder() {

        }

        /**
         * Setters assign without checks, so passing null clears a field, and the last call for a
         * field wins.
         */
        public Builder  symbol(String symbol) {
            this.symbol = symbol;
            return this;
        }

        public Builder tickType(TickType tickType) {
            this.tickType = tickType;
            return this;
        }

        /**
         * The setter name keeps the spelling dateType, matching the field it assigns.
         */
        public Builder dateType(DataType dateType) {
            this.dateType = dateType;
            return this;
        }

        /**
         * For optional fields, passing null removes the field from the encoded output and from
         * toString.
         */
        public Builder  tradePrice(Float tradePrice) {
            this.tradePrice = tradePrice;
            return this;
        }

        public Builder  tradeSize(Integer tradeSize) {
            this.tradeSize = tradeSize;
            return this;
        }

        public Builder askPrice(Float askPrice) {
            this.askPrice = askPrice;
            return this;
        }

        public Builder askSize(Integer askSize) {
            this.askSize = askSize;
            return this;
        }

        public Builder bidPrice(Float bidPrice) {
            this.bidPrice = bidPrice;
            return this;
        }

        public Builder bidSize(Integer bidSize) {
            this.bidSize = bidSize;
            return this;
        }
        /**
         * Float setters store the boxed value as given; NaN or infinity is kept and encoded like
         * any other float.
         */
        public Builder currentPrice(Float currentPrice) {
            this.currentPrice = currentPrice;
            return this;
        }

        public Builder ystClosPrice(Float ystClosPrice) {
            this.ystClosPrice = ystClosPrice;
            return this;
        }

        public Builder ystTradeVol(Integer ystTradeVol) {
            this.ystTradeVol = ystTradeVol;
            return this;
        }

        public Builder tradeDate(String tradeDate) {
            this.tradeDate = tradeDate;
            return this;
        }

        public Builder quoteDate(String quoteDate) {
            this.quoteDate = quoteDate;
            return this;
        }

        public Builder stime(String stime) {
            this.stime = stime;
            return this;
        }
        /**
         * tradeHigh sits at tag 16 or above, where each key takes two bytes on the wire.
         */
        public Builder tradeHigh(Float tradeHigh) {
            this.tradeHigh = tradeHigh;
            return this;
        }

        public Builder tradeLow(Float tradeLow) {
            this.tradeLow = tradeLow;
            return this;
        }

        public Builder tradeOpen(Float tradeOpen) {
            this.tradeOpen = tradeOpen;
            return this;
        }

        public Builder netChange(Float netChange) {
            this.netChange = netChange;
            return this;
        }

        public Builder perChange(Float perChange) {
            this.perChange = perChange;
            return this;
        }

        public Builder tradeVol(Integer tradeVol) {
            this.tradeVol = tradeVol;
            return this;
        }
        /**
         * Integer setters accept any int. A negative value costs ten varint bytes when encoded.
         */
        public Builder tradeVolPerMin(Integer tradeVolPerMin) {
            this.tradeVolPerMin = tradeVolPerMin;
            return this;
        }
        public Builder tradePricePerMin(Float tradePricePerMin) {
            this.tradePricePerMin = tradePricePerMin;
            return this;
        }
        public Builder turnover(Float turnover) {
            this.turnover = turnover;
            return this;
        }

        /**
         * The setter names Week52Low, Week52High, PE and EPS match the capitalised fields, so
         * chains must use those exact capitals.
         */
        public Builder Week52Low(Float Week52Low) {
            this.Week52Low = Week52Low;
            return this;
        }
        public Builder Week52High(Float Week52High) {
            this.Week52High = Week52High;
            return this;
        }
        public Builder PE(Float PE) {
            this.PE = PE;
            return this;
        }
        public Builder EPS(Float EPS) {
            this.EPS = EPS;
            return this;
        }

        /**
         * An empty string is kept and written with a zero length, unlike null, which is omitted.
         */
        public Builder totalStockIssue(String totalStockIssue) {
            this.totalStockIssue = totalStockIssue;
            return this;
        }

        public Builder totalMarketCapit(String totalMarketCapit) {
            this.totalMarketCapit = totalMarketCapit;
            return this;
        }
        /**
         * avgPrice is tag 31, the highest tag the decoder recognises; anything higher goes to the
         * unknown fields.
         */
        public Builder avgPrice(Float avgPrice) {
            this.avgPrice = avgPrice;
            return this;
        }
        @Override
        public Tick build() {
            // If symbol, tickType or dateType is null, throws the exception that
            // Internal.missingRequiredFields returns. The name and value pairs let it report which
            // of the three are missing.
            if (symbol == null ||
                    tickType == null || dateType == null)
                throw Internal.missingRequiredFields(symbol, "symbol", tickType, "tickType", dateType, "dateType");
            // Passes the fields in constructor order, plus buildUnknownFields(), which holds the
            // bytes added through addUnknownField or addUnknownFields. Several neighbouring
            // arguments share a type, so a swap would compile but store values in the wrong
            // fields.
            return new Tick( symbol, tickType, dateType, tradePrice, tradeSize, askPrice, askSize, bidPrice,
                    bidSize, currentPrice, ystClosPrice, ystTradeVol,tradeDate, quoteDate, stime, tradeHigh, tradeLow,
                    tradeOpen, netChange, perChange, tradeVol,tradeVolPerMin, tradePricePerMin, turnover, Week52Low,
                    Week52High, PE, EPS,  totalStockIssue, totalMarketCapit, avgPrice, buildUnknownFields());
        }
    }
}
