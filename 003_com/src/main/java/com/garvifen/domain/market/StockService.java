/*
 * RxJava calls for a single stock: watch-list add and remove, which return WatchBean, plus detail,
 * K-chart and time-trend data in BodyResponse lists.
 */
package com.garvifen.domain.market;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.KChart;
import com.garvifen.domain.model.Stock;
import com.garvifen.domain.model.TimeTrend5Bean;
import com.garvifen.domain.model.TimeTrendBean;
import com.garvifen.domain.model.WatchBean;

import rx.Observable;

public interface StockService {
    Observable<WatchBean> deleteAttention(String symbol);

    /**
     * type is an int, but market is a string.
     */
    Observable<WatchBean> addAttention(String symbol, int type, String market);

    Observable<BodyResponse<Stock>> getStockDetail(String symbol, String type);

    /**
     * getKChart and getKChartHistory take the same string parameters and return the same type, so
     * the caller picks the endpoint by method, not by arguments.
     */
    Observable<BodyResponse<KChart>> getKChart(String symbol, String type, String start, String size);

    Observable<BodyResponse<TimeTrendBean>> getTimeTrend(String symbol, String size);

    Observable<BodyResponse<KChart>> getKChartHistory(String symbol, String type, String start, String size);

    /**
     * getTimeTrend5 takes the same symbol and size strings as getTimeTrend but yields
     * TimeTrend5Bean instead.
     */
    Observable<BodyResponse<TimeTrend5Bean>> getTimeTrend5(String symbol, String size);

    /**
     * symbol and type each pack several values into a single string.
     */
    Observable<BodyResponse<KChart>> getKChartBatch(String symbol, String type, String start, String size);
}
