/*
 * Declares the per-stock market calls bound to MarketAPI: getRealTime, getFiveDay, the day, week
 * and month K calls, and getFundamental. Every call sends the stock as "s" and a style as "sty".
 * The K calls also send a start and a page size "ps", and all arguments are strings. Every result
 * comes wrapped in BodyResponse.
 */
package com.garvifen.model.rest.model.market;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.model.annotation.FieldLabel;
import com.garvifen.model.annotation.TypeRef;
import com.garvifen.model.entities.StockEntity;
import com.garvifen.model.entities.TimeTrend5Bean;
import com.garvifen.model.entities.TimeTrendBean;
import com.garvifen.model.rest.api.MarketAPI;

import java.util.ArrayList;

import rx.Observable;

@TypeRef(type = MarketAPI.class)
public interface IStockMarketModel {
    /**
     * getRealTime and getFiveDay take the same pair of arguments and differ only in result type,
     * TimeTrendBean versus TimeTrend5Bean.
     */
    Observable<BodyResponse<TimeTrendBean>> getRealTime(@FieldLabel("s") String stock, @FieldLabel("sty") String style);

    Observable<BodyResponse<TimeTrend5Bean>> getFiveDay(@FieldLabel("s") String stock, @FieldLabel("sty") String style);

    /**
     * The K calls return a raw ArrayList of Double rather than an entity, so the caller must know
     * the order of values in the list. Start and ps go as strings, for example "20" rather than
     * 20.
     */
    Observable<BodyResponse<ArrayList<Double>>> getDayK(@FieldLabel("s") String stock, @FieldLabel("sty") String style,
                                                        @FieldLabel("start") String start,
                                                        @FieldLabel("ps") String pageSize);
    Observable<BodyResponse<ArrayList<Double>>> getWeekK(@FieldLabel("s") String stock, @FieldLabel("sty") String style,
                                                         @FieldLabel("start") String start,
                                                         @FieldLabel("ps") String pageSize);

    Observable<BodyResponse<ArrayList<Double>>> getMonthK(@FieldLabel("s") String stock, @FieldLabel("sty") String style,
                                                          @FieldLabel("start") String start,
                                                          @FieldLabel("ps") String pageSize);

    /**
     * Returns the same StockEntity type, with the same s and sty labels, as
     * IOrderModel.getStockPrice.
     */
    Observable<BodyResponse<StockEntity>> getFundamental(@FieldLabel("s") String stock, @FieldLabel("sty") String style);
}
