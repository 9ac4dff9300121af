/*
 * Serves market data for one stock: detail, K-line charts, intraday and five-day trends, and
 * watch-list changes. Each chart and trend method calls one IStockMarketModel method and maps the
 * raw response through a Func1 built from the matching mapper, turning model-layer types into
 * domain types. Watch-list methods build a fastjson body and send it through an OtherApi created
 * at call time. The model and mapper fields are read but never assigned in this class, so they
 * must be set before the methods that use them run.
 */
package com.garvifen.model.market;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.KChart;
import com.garvifen.domain.model.Stock;
import com.garvifen.domain.model.TimeTrend5Bean;
import com.garvifen.domain.model.TimeTrendBean;
import com.garvifen.domain.model.WatchBean;
import com.garvifen.domain.market.StockService;
import com.garvifen.model.entities.StockEntity;
import com.garvifen.model.entities.mapper.KChartMapper;
import com.garvifen.model.entities.mapper.StockMapper;
import com.garvifen.model.entities.mapper.TimeTrend5Mapper;
import com.garvifen.model.entities.mapper.TimeTrendMapper;
import com.garvifen.model.net.ApiFactory;
import com.garvifen.model.net.ModelFactory;
import com.garvifen.model.repository.BaseRepository;
import com.garvifen.model.rest.api.OtherApi;
import com.garvifen.model.rest.model.market.IStockMarketModel;

import java.util.ArrayList;

/**
 * 行情
 */
public class StockMarketPresenter extends BaseRepository implements StockService {

    IStockMarketModel stockMarketModel;

    StockMapper stockMapper;

    TimeTrendMapper timeTrendMapper;

    TimeTrend5Mapper timeTrend5Mapper;

    KChartMapper kChartMapper;

    /**
     * Reassigned on every watch-list call, so it only holds the API built by the latest such call.
     */
    OtherApi otherApi;

    /**
     * Package-private so code in this package can run a response through kChartMapper; getKChart
     * passes this presenter to StockMarketTransform.create.
     */
    final BodyResponse transformResponse(BodyResponse response) {
        return kChartMapper.transform(response);
    }


    @Override
    public rx.Observable<WatchBean> deleteAttention(String stockCode) {
        otherApi = ApiFactory.create(OtherApi.class, ModelFactory.getInstance());
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        com.alibaba.fastjson.JSONArray arr = new com.alibaba.fastjson.JSONArray();
        // The body is {"s": [stockCode]}, a one-element array, so each call sends a single code.
        arr.add(stockCode);
        jsonObject.put("s", arr);
        return otherApi.unWatch(jsonObject
        );
    }

    @Override
    public rx.Observable<WatchBean> addAttention(String stockCode, int sty, String mk) {
        otherApi = ApiFactory.create(OtherApi.class, ModelFactory.getInstance());
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        com.alibaba.fastjson.JSONArray arr = new com.alibaba.fastjson.JSONArray();
        com.alibaba.fastjson.JSONObject jsonObj = new com.alibaba.fastjson.JSONObject();
        jsonObj.put("sty", sty);
        jsonObj.put("s", stockCode);
        jsonObj.put("mk", mk);
        arr.add(jsonObj);
        // For stockCode "A1", sty 1 and mk "M" the body is {"ses": [{"sty": 1, "s": "A1", "mk":
        // "M"}]}; sty is sent as a number, the other two as strings.
        jsonObject.put("ses",arr);
        return otherApi.watch(jsonObject
        );

    }

    @Override
    public rx.Observable<BodyResponse<Stock>> getStockDetail(String stockCode, String mk) {
        rx.Observable<BodyResponse<StockEntity>> entity = stockMarketModel.getFundamental(stockCode, mk);
        // StockMapFunc is a raw Func1, so the change from StockEntity to Stock is not checked at
        // compile time; a non-BodyResponse item fails its cast.
        return entity.map(StockMapFunc.create(stockMapper));

    }


    @Override
    public rx.Observable<BodyResponse<KChart>> getKChart(String symbol, String type, String start, String size) {

        // Unlike the other chart methods, this hands the presenter itself to StockMarketTransform
        // rather than a mapper.
        return stockMarketModel.getDayK(symbol, type, start, size).map(StockMarketTransform.create(this));
    }

    @Override
    public rx.Observable<BodyResponse<TimeTrendBean>> getTimeTrend(String s, String mk) {
        rx.Observable<BodyResponse<com.garvifen.model.entities.TimeTrendBean>> bodyResponseModuleRepository = stockMarketModel
                .getRealTime(s, mk);
        // Converts the model-layer TimeTrendBean into the domain TimeTrendBean of the same simple
        // name through timeTrendMapper.
        return bodyResponseModuleRepository.map(TimeTrendTransform.create(timeTrendMapper));
    }

    @Override
    public rx.Observable<BodyResponse<KChart>> getKChartHistory(String symbol, String type, String start, String size) {
        rx.Observable<BodyResponse<ArrayList<Double>>> bodyResponseModuleRepository = stockMarketModel.getWeekK(symbol,
                type, start, size);
        // Weekly data arrives as a list of doubles and goes through KChartTransform;
        // getKChartBatch uses the same kChartMapper but a different transform class.
        return bodyResponseModuleRepository.map(KChartTransform.create(kChartMapper));
    }

    @Override
    public rx.Observable<BodyResponse<TimeTrend5Bean>> getTimeTrend5(String s, String mk) {
        rx.Observable<BodyResponse<com.garvifen.model.entities.TimeTrend5Bean>> entityModuleRepository = stockMarketModel
                .getFiveDay(s, mk);
        // The model-layer TimeTrend5Bean becomes the domain type through timeTrend5Mapper.
        return entityModuleRepository.map(TimeTrend5Transform.create(timeTrend5Mapper));

    }


    @Override
    public rx.Observable<BodyResponse<KChart>> getKChartBatch(String symbol, String type, String start, String size) {
        // start and size are passed to getMonthK unchanged and in that order.
        rx.Observable<BodyResponse<ArrayList<Double>>> bodyResponseModuleRepository = stockMarketModel.getMonthK(symbol,
                type, start, size);
        // KChartResponseTransform, not KChartTransform, wraps kChartMapper here, so changing one
        // transform does not affect the other path.
        return bodyResponseModuleRepository.map(KChartResponseTransform.create(kChartMapper));
    }


}
