/*
 * Builds domain Stock objects from two sources: a stored StockEntity read through its realmGet$
 * accessors, and a live Tick quote. The entity path copies every quote field, the optional
 * hour-trade block and the list of indices. The Tick path fills only the price and volume figures
 * it carries, replacing each null number with 0, and parses share count, market value and
 * per-minute volume through NumberUtils2. Both paths return a newly created Stock.
 */
package com.garvifen.model.entities.mapper;

import javax.inject.Inject;

import com.garvifen.common.util.DateFormatter;
import com.garvifen.common.util.NumberUtils2;
import com.garvifen.domain.model.Stock;
import com.garvifen.model.Tick;
import com.garvifen.model.entities.HourTrade;
import com.garvifen.model.entities.Index;
import com.garvifen.model.entities.StockEntity;

import java.util.ArrayList;
import java.util.List;

public class StockMapper extends BaseMapper<Stock, StockEntity>{

    @Inject
    public StockMapper(){

    }

    @Override
    public Stock transform(StockEntity data) {
        Stock stock = null;
        // A null entity maps to null, so BaseMapper list conversion keeps null entries.
        if(data == null) {
            return stock;
        }
        stock = new Stock();

        stock.setLow(data.realmGet$low());
        stock.setHigh(data.realmGet$high());

        stock.setAmount(data.realmGet$amount());
        stock.setAmplitude(data.realmGet$amplitude());
        stock.setAskPrice(data.realmGet$askPrice());
        stock.setAskSize(data.realmGet$askSize());
        stock.setAttention(data.realmGet$isAttention());
        stock.setBidPrice(data.realmGet$bidPrice());
        stock.setBidSize(data.realmGet$bidSize());
        stock.setChangeRate(data.realmGet$changeRate());
        stock.setChange(data.realmGet$change());
        stock.setEps(data.realmGet$eps());
        stock.setEtf(data.realmGet$etf());
        stock.setFloatShares(data.realmGet$floatShares());
        stock.setHigh52(data.realmGet$High52());

        // HourTrade is an inner class of Stock and needs an enclosing instance; a separate new
        // Stock serves as that enclosing instance, not the stock being built.
        Stock.HourTrade hourTradeBean = new Stock().new HourTrade();
        HourTrade tradeEntity = data.realmGet$hourTrade();
        // Without an hour-trade entity, setHourTrade is not called and the Stock keeps its own
        // default.
        if(tradeEntity != null) {
            hourTradeBean.setLatestPrice(tradeEntity.realmGet$latestPrice());
            hourTradeBean.setChange(tradeEntity.realmGet$change());
            hourTradeBean.setChangeRate(tradeEntity.realmGet$changeRate());
            hourTradeBean.setTime(tradeEntity.realmGet$time());
            stock.setHourTrade(hourTradeBean);
        }



        // Indices are always set: an absent entity list gives an empty list rather than null, and
        // entries keep the entity list's order.
        List<Stock.Index> indexList = new ArrayList<>();
        List<Index> indexEntityList = data.realmGet$indices();
        if(indexEntityList != null) {
            for (int i = 0; i < indexEntityList.size(); i++) {
                Stock.Index indexBean = new Stock().new Index();
                indexBean.setName(indexEntityList.get(i).realmGet$name());
                indexBean.setPrice(indexEntityList.get(i).realmGet$price());
                indexBean.setChange(indexEntityList.get(i).realmGet$change());
                indexBean.setChangeRate(indexEntityList.get(i).realmGet$changeRate());
                indexList.add(indexBean);
            }
        }
        stock.setIndices(indexList);

        stock.setLatestPrice(data.realmGet$latestPrice());
        stock.setLow52(data.realmGet$low52());
        stock.setMarketValue(data.realmGet$marketValue());
        stock.setMarket(data.realmGet$market());
        stock.setName(data.realmGet$nameCN());
        stock.setOpen(data.realmGet$open());
        stock.setPreClose(data.realmGet$preClose());
        stock.setPer(data.realmGet$per());
        stock.setShares(data.realmGet$shares());
        stock.setSymbol(data.realmGet$symbol());
        stock.setQuoteDate(data.realmGet$quoteDate());
        stock.setStatus(data.realmGet$status());
        stock.setTradeStatus(data.realmGet$tradeStatus());
        stock.setHourTradeStatus(data.realmGet$hourTradeStatus());
        stock.setTun(data.realmGet$tun());
        stock.setType(data.realmGet$type());
        stock.setVolume(data.realmGet$volume());
        stock.setTimeZone(data.realmGet$timeZone());
        stock.setIntro(data.realmGet$intro());
        return stock;
    }


    /**
     * Overload for live quotes that is not part of BaseMapper, so the wrapper methods never call
     * it, and tick must be non-null. Fields the Tick does not supply, such as name, indices and
     * hour trade, stay at Stock defaults.
     */
    public Stock transform(Tick tick) {
        Stock s = new Stock();

        s.setSymbol(tick.symbol);

        // Each nullable number falls back to 0, so unboxing never meets null.
        s.setLatestPrice(tick.currentPrice == null ? 0 : tick.currentPrice);
        s.setEps(tick.EPS == null ? 0 : tick.EPS);
        s.setPer(tick.PE == null ? 0 : tick.PE);
        // Change and change rate are stored as text, made with String.valueOf from the number or
        // its 0 fallback.
        s.setChange(String.valueOf(tick.netChange == null ? 0 : tick.netChange));
        // The cast to long drops any fractional part of the traded volume.
        s.setVolume(tick.tradeVol == null ? 0l : (long)(tick.tradeVol));

        s.setChangeRate(String.valueOf(String.valueOf(tick.perChange == null ? 0 : tick.perChange)));
        s.setHigh52(tick.Week52High == null ? 0 : tick.Week52High);
        s.setLow52(tick.Week52Low == null ? 0 : tick.Week52Low);
        s.setOpen(tick.tradeOpen == null ? 0 : tick.tradeOpen);
        s.setTun(tick.turnover == null ? 0 : tick.turnover);
        s.setHigh(tick.tradeHigh == null ? 0 : tick.tradeHigh);
        s.setLow(tick.tradeLow == null ? 0 : tick.tradeLow);
        s.setPreClose(tick.ystClosPrice == null ? 0 : tick.ystClosPrice);
        // Share count and market value are converted by NumberUtils2 from the Tick's raw values
        // instead of being copied directly.
        s.setShares(NumberUtils2.parseCount(tick.totalStockIssue));
        s.setMarketValue(NumberUtils2.parseMoney(tick.totalMarketCapit));
        // Per-minute volume is first turned into text, with null treated as 0, and that text is
        // passed to parseVolume.
        s.setTradeVolPerMin(NumberUtils2.parseVolume(String.valueOf(tick.tradeVolPerMin == null ? 0 : tick.tradeVolPerMin)));
        s.setAvgPrice(tick.avgPrice != null ? tick.avgPrice : 0);
        // tradeDate is parsed with a pattern that goes down to seconds and stored as currTime.
        s.setCurrTime(DateFormatter.parse("yyyyMMddHHmmss", tick.tradeDate));

        return s;
    }
}
