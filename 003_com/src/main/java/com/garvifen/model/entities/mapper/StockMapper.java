/*
 * Builds domain Stock objects from two sources. The first is a StockEntity quote, copied field by
 * field along with its nested hour-trade data and index list. The second is a Tick, whose nullable
 * boxed numbers become primitives with 0 as the default. Only the entity overload plugs into
 * BaseMapper for response and list mapping; the Tick overload is a separate entry point.
 */
package com.garvifen.model.entities.mapper;

import com.garvifen.common.util.DateUtils;
import com.garvifen.common.util.NumberParser;
import com.garvifen.domain.model.Stock;
import com.garvifen.model.Tick;
import com.garvifen.model.entities.HourTrade;
import com.garvifen.model.entities.Index;
import com.garvifen.model.entities.StockEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stock实体类对应
 */
public class StockMapper extends BaseMapper<Stock, StockEntity>{

    @Override
    public Stock transform(StockEntity data) {
        // A null entity maps to null, so mapped lists can carry null entries.
        if (null == data)
            return null;
        Stock stock = new Stock();
        stock.setLow(data.low);
        stock.setHigh(data.high);
        stock.setAmount(data.amount);
        stock.setAmplitude(data.amplitude);
        stock.setAskPrice(data.askPrice);
        stock.setAskSize(data.askSize);
        stock.setAttention(data.isAttention);
        stock.setBidPrice(data.bidPrice);
        stock.setBidSize(data.bidSize);
        stock.setChangeRate(data.changeRate);
        stock.setChange(data.change);
        stock.setEps(data.eps);
        stock.setEtf(data.etf);
        stock.setFloatShares(data.floatShares);
        stock.setHigh52(data.High52);

        // Stock.HourTrade is an inner class, so a separate new Stock acts as its enclosing
        // instance; the hour trade is attached only when the entity has one, and otherwise the
        // property is left unset.
        Stock.HourTrade hourTrade = new Stock().new HourTrade();
        HourTrade hour = data.hourTrade;
        if (hour != null) {
            hourTrade.setLatestPrice(hour.latestPrice);
            hourTrade.setChange(hour.change);
            hourTrade.setChangeRate(hour.changeRate);
            hourTrade.setTime(hour.time);
            stock.setHourTrade(hourTrade);
        }

        // The index list is always set: it is empty when the entity has none, and otherwise holds
        // one Stock.Index per source entry in the same order, each built on its own new enclosing
        // Stock.
        List<Stock.Index> indices = new ArrayList<>();
        List<Index> oIndices = data.indices;
        Stock.Index index;
        if (oIndices != null) {
            for (int i = 0; i < oIndices.size(); i ++) {
                index = new Stock().new Index();
                index.setName(oIndices.get(i).name);
                index.setPrice(oIndices.get(i).price);
                index.setChange(oIndices.get(i).change);
                index.setChangeRate(oIndices.get(i).changeRate);
                indices.add(index);
            }
        }

        stock.setIndices(indices);
        stock.setLatestPrice(data.latestPrice);
        stock.setLow52(data.low52);
        stock.setMarketValue(data.marketValue);
        stock.setMarket(data.market);
        stock.setName(data.nameCN);
        stock.setOpen(data.open);
        stock.setPreClose(data.preClose);
        stock.setPer(data.per);
        stock.setShares(data.shares);
        stock.setSymbol(data.symbol);
        stock.setQuoteDate(data.quoteDate);
        stock.setStatus(data.status);
        stock.setTradeStatus(data.tradeStatus);
        stock.setHourTradeStatus(data.hourTradeStatus);
        stock.setTun(data.tun);
        stock.setType(data.type);
        stock.setVolume(data.volume);
        stock.setTimeZone(data.timeZone);
        stock.setIntro(data.intro);

        return stock;
    }

    /**
     * The tick itself is not null-checked, so it must be non-null; each null boxed number becomes
     * 0, so a null currentPrice gives a latestPrice of 0.0.
     */
    public Stock transform(Tick tick) {
        Stock stock = new Stock();
        stock.setSymbol(tick.symbol);
        stock.setLatestPrice(tick.currentPrice == null ? 0.0F : tick.currentPrice.floatValue());
        stock.setEps(tick.EPS == null ? 0.0F : tick.EPS.floatValue());
        stock.setPer(tick.PE == null ? 0.0F : tick.PE.floatValue());
        // change and changeRate are stored as text of the float, so a null netChange becomes "0.0"
        // and 1.5 becomes "1.5".
        stock.setChange(String.valueOf(tick.netChange == null ? 0.0F : tick.netChange.floatValue()));
        // The volume is narrowed with intValue() before it is stored as a long, so it is limited
        // to the int range.
        stock.setVolume(tick.tradeVol == null ? 0L : tick.tradeVol.intValue());
        stock.setChangeRate(String.valueOf(tick.perChange == null ? 0.0F : tick.perChange.floatValue()));
        stock.setHigh52(tick.Week52High == null ? 0.0F : tick.Week52High.floatValue());
        stock.setLow52(tick.Week52Low == null ? 0.0F : tick.Week52Low.floatValue());
        stock.setOpen(tick.tradeOpen == null ? 0.0F : tick.tradeOpen.floatValue());
        stock.setTun(tick.turnover == null ? 0.0F : tick.turnover.floatValue());
        stock.setHigh(tick.tradeHigh == null ? 0.0F : tick.tradeHigh.floatValue());
        stock.setLow(tick.tradeLow == null ? 0.0F : tick.tradeLow.floatValue());
        stock.setPreClose(tick.ystClosPrice == null ? 0.0F : tick.ystClosPrice.floatValue());
        // Shares and market value are read through NumberParser rather than through the
        // null-to-zero pattern used for the fields above.
        stock.setShares(NumberParser.parseLong(tick.totalStockIssue));
        stock.setMarketValue(NumberParser.parseFloat(tick.totalMarketCapit));
        // tradeVolPerMin is turned into an int, then into its decimal text, then parsed back by
        // NumberParser.parseInt; a null becomes "0" first.
        stock.setTradeVolPerMin(NumberParser.parseInt(String.valueOf(tick.tradeVolPerMin == null ? 0 : tick.tradeVolPerMin.intValue())));
        stock.setAvgPrice(tick.avgPrice == null ? 0.0F : tick.avgPrice.floatValue());
        // tradeDate is parsed with the fourteen-digit pattern yyyyMMddHHmmss into the current time
        // value.
        stock.setCurrTime(DateUtils.parseDate("yyyyMMddHHmmss", tick.tradeDate));
        return stock;
    }
}
