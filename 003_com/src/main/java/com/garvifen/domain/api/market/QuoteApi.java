package com.garvifen.domain.api.market;

import com.garvifen.domain.model.KChart;
import com.garvifen.domain.model.Stock;
import com.garvifen.domain.model.TimeTrend5Bean;
import com.garvifen.domain.model.TimeTrendBean;
import com.garvifen.domain.model.WatchBean;

import java.util.List;

import rx.Observable;

/**
 * stockType is an int throughout; addWatch also takes a market flag.
 */
public interface QuoteApi {
    Observable<WatchBean> removeWatch(String stockCode);

    Observable<Stock> getStock(String code, int stockType);

    Observable<WatchBean> addWatch(String stockCode, int stockType, String marketFlag);

    Observable<List<KChart>> getKCharts(String stockCode, int stockType, String period, int max);

    Observable<TimeTrendBean> getTimeTrend(String stockCode, int stockType);

    /**
     * The history and realtime K-chart calls share one parameter shape: symbol, type,
     * start, size.
     */
    Observable<List<KChart>> getKChartsHistory(String symbol, int type, String start, int size);

    Observable<TimeTrend5Bean> getTimeTrend5(String stockCode, int stockType);

    Observable<List<KChart>> getKChartsRealtime(String symbol, int type, String start, int size);

}
