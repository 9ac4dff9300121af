/*
 * Declares the MarketAPI calls for one stock's data: real-time and five-day trend beans, daily,
 * weekly and monthly series, and a StockEntity for the fundamentals. Every call takes the stock
 * code under s and the stock type under sty. The three series calls also take start and ps, and
 * they return a BodyResponse wrapping a bare ArrayList of Double rather than a bean.
 */
package com.garvifen.model.rest.model.market;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.model.annotations.API;
import com.garvifen.model.annotations.ParamName;
import com.garvifen.model.entities.StockEntity;
import com.garvifen.model.entities.TimeTrend5Bean;
import com.garvifen.model.entities.TimeTrendBean;
import com.garvifen.model.rest.api.MarketAPI;

import java.util.ArrayList;

import rx.bn;

/**
 * start and ps are passed as Strings, so a caller holding numeric paging values must convert them
 * first. Judging by the Java name pageSize, ps is the page size. The day, week and month series
 * calls have identical parameter lists and differ only in method name.
 */
@API(MarketAPI.class)
public interface IStockMarketModel {

    /**
     * 详情 实时信息
     */
    bn<BodyResponse<TimeTrendBean>> getRealTime(@ParamName("s") String stockCode, @ParamName("sty") String stockType);

    /**
     * 5日分时走势
     * (s, sty)
     */
    bn<BodyResponse<TimeTrend5Bean>> getFiveDay(@ParamName("s") String stockCode, @ParamName("sty") String stockType);

    /**
     * 日K线
     * (s,sty,start ps)
     */
    bn<BodyResponse<ArrayList<Double>>> getDayK(@ParamName("s") String stockCode,
                                                @ParamName("sty") String stockType,
                                                @ParamName("start") String start,
                                                @ParamName("ps") String pageSize);

    /**
     * 周K线
     * (s,sty,start ps)
     */
    bn<BodyResponse<ArrayList<Double>>> getWeekK(@ParamName("s") String stockCode,
                                                 @ParamName("sty") String stockType,
                                                 @ParamName("start") String start,
                                                 @ParamName("ps") String pageSize);

    /**
     * 月K线
     * (s,sty,start ps)
     */
    bn<BodyResponse<ArrayList<Double>>> getMonthK(@ParamName("s") String stockCode,
                                                  @ParamName("sty") String stockType,
                                                  @ParamName("start") String start,
                                                  @ParamName("ps") String pageSize);

    /**
     * 基本面
     */
    bn<BodyResponse<StockEntity>> getFundamental(@ParamName("s") String stockCode, @ParamName("sty") String stockType);

}
