package com.garvifen.domain.market;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.KChart;
import com.garvifen.domain.model.Stock;
import com.garvifen.domain.model.TimeTrend5Bean;
import com.garvifen.domain.model.TimeTrendBean;
import com.garvifen.domain.model.WatchBean;

import rx.e_2;

public interface StockService {
    e_2<WatchBean> getStockWatch(String symbol);

    /**
     * page is an int, but psize is a string, as are all the other sizes here.
     */
    e_2<WatchBean> getWatchByPage(String symbol, int page, String psize);

    e_2<BodyResponse<Stock>> getStockDetail(String symbol, String type);

    e_2<BodyResponse<KChart>> getKChart(String symbol, String type, String start, String size);

    e_2<BodyResponse<TimeTrendBean>> getTimeTrend(String symbol, String size);

    e_2<BodyResponse<KChart>> getKChartHistory(String symbol, String type, String size, String kseq);

    e_2<BodyResponse<TimeTrend5Bean>> getTimeTrend5(String symbol, String size);

    /**
     * symbols and types each pack several values into a single string.
     */
    e_2<BodyResponse<KChart>> getKChartBatch(String symbols, String types, String size, String kseq);
}
