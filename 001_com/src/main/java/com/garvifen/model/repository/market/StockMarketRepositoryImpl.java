/*
 * Serves stock market data to the domain layer from two sources: the network, through the injected
 * IStockMarketModel and per-call OtherApi clients, and local storage, through Realm tables and a
 * preferences entry. Network getters pass each response through the matching injected mapper, so
 * callers get domain types such as Stock, TimeTrendBean and KChart. Disk getters rebuild the same
 * domain types from stored rows. The public save methods write those rows, and the transform
 * helpers build them from raw numeric rows keyed by symbol. The five-day trend is the exception:
 * it is kept as one JSON string per symbol in preferences rather than in a table.
 */
package com.garvifen.model.repository.market;

import javax.inject.Inject;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garvifen.common.util.DateFormatter;
import com.garvifen.common.util.JsonUtils;
import com.garvifen.common.util.PrefUtils;
import com.garvifen.domain.repository.market.StockMarketRepository;
import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.KChart;
import com.garvifen.domain.model.Stock;
import com.garvifen.domain.model.TimeTrend;
import com.garvifen.domain.model.TimeTrend5Bean;
import com.garvifen.domain.model.TimeTrendBean;
import com.garvifen.domain.model.WatchBean;
import com.garvifen.model.database.table.DayKChartDAO;
import com.garvifen.model.database.table.MonthKChartDAO;
import com.garvifen.model.database.table.TimeTrendDAO;
import com.garvifen.model.database.table.WeekKChartDAO;
import com.garvifen.model.engine.APIFactory;
import com.garvifen.model.engine.NetEngine;
import com.garvifen.model.entities.StockEntity;
import com.garvifen.model.entities.mapper.KChartMapper;
import com.garvifen.model.entities.mapper.StockMapper;
import com.garvifen.model.entities.mapper.TimeTrend5Mapper;
import com.garvifen.model.entities.mapper.TimeTrendMapper;
import com.garvifen.model.repository.BaseRepository;
import com.garvifen.model.rest.api.OtherApi;
import com.garvifen.model.rest.model.market.IStockMarketModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Field injection fills the model and mappers only after the empty constructor has run, so none of
 * them can be used from the constructor itself.
 */
public class StockMarketRepositoryImpl extends BaseRepository implements StockMarketRepository {

    @Inject
    IStockMarketModel mModel;

    @Inject
    StockMapper mStockMapper;
    @Inject
    KChartMapper mKChartMapper;
    @Inject
    TimeTrendMapper mTimeTrendMapper;
    @Inject
    TimeTrend5Mapper mTimeTrend5Mapper;
    /**
     * Not injected; addAttention and deleteAttention replace it on every call, so it holds only
     * the client built by the latest of those calls.
     */
    OtherApi optionModelImpl;

    @Inject
    public StockMarketRepositoryImpl() {

    }

    @Override
    public Observable<BodyResponse<Stock>> getStockDetailInfo(String symbol, String market) {
        // Symbol and market go to the model unchanged, and mStockMapper.transform is supplied for
        // converting the response, so the network result arrives as the domain Stock type.
        return mModel.getFundamental(symbol, market).r(mStockMapper::transform);
    }

    @Override
    public Observable<BodyResponse<TimeTrendBean>> getRealTime(String symbol, String market) {
        return mModel.getRealTime(symbol, market).r(mTimeTrendMapper::transform);
    }

    @Override
    public Observable<BodyResponse<TimeTrend5Bean>> getFiveDay(String symbol, String market) {
        return mModel.getFiveDay(symbol, market).r(mTimeTrend5Mapper::transform);
    }

    @Override
    public Observable<BodyResponse<KChart>> getDayK(String symbol, String market, String startDate, String endDate) {
        // Day, week and month K lines share one KChartMapper; only the model endpoint differs, and
        // the start and end date strings are passed through without any checking here.
        return mModel.getDayK(symbol, market, startDate, endDate).r(response -> mKChartMapper.transform(response));
    }

    @Override
    public Observable<BodyResponse<KChart>> getWeekK(String symbol, String market, String startDate, String endDate) {
        // Same shape as getDayK, only calling the week endpoint.
        return mModel.getWeekK(symbol, market, startDate, endDate).r(mKChartMapper::transform);
    }

    @Override
    public Observable<BodyResponse<KChart>> getMonthK(String symbol, String market, String startDate, String endDate) {
        // Same shape as getDayK, only calling the month endpoint.
        return mModel.getMonthK(symbol, market, startDate, endDate).r(mKChartMapper::transform);
    }

    @Override
    public Observable<WatchBean> addAttention(String symbol, int type, String market) {
        // Built per call from NetEngine.getHeaders(), so the headers in force when this method
        // runs are the ones the request carries.
        optionModelImpl = APIFactory.create(OtherApi.class, NetEngine.getHeaders());
        // The body nests one object with keys sty, s and mk inside an array under ses, so a single
        // call watches a single symbol together with its type and market.
        JSONObject map = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        jsonObject.a("sty", type);
        jsonObject.a("s", symbol);
        jsonObject.a("mk", market);
        jsonArray.add(jsonObject);
        map.a("ses", jsonArray);
        return optionModelImpl.watch(map);
    }

    @Override
    public Observable<WatchBean> deleteAttention(String symbol) {
        optionModelImpl = APIFactory.create(OtherApi.class, NetEngine.getHeaders());
        // Unlike addAttention, the array holds the bare symbol string under the key s, with no
        // market or type.
        JSONObject map = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(symbol);
        map.a("s", jsonArray);
        return optionModelImpl.unWatch(map);
    }

    @Override
    public Observable<Stock> getStockDetailInfoFromDisk(String symbol) {
        // The stored StockEntity is looked up by its symbol field and handed to the same
        // mStockMapper used for network results, so the disk and network paths yield the same
        // Stock shape.
        return Realm.x().b(StockEntity.class)
                .a("symbol", symbol).j().asObservable()
                .l(entity -> entity.isLoaded()).m().r(entity -> mStockMapper.transform(entity));
    }

    @Override
    public Observable<TimeTrendBean> getStockTimeTrendFromDisk(String symbol) {
        // The query is built on the symbol and time fields of TimeTrendDAO for the requested
        // symbol.
        return Realm.x().b(TimeTrendDAO.class).a("symbol", symbol).n("time").m().l(RealmResults::g).m()
                .r(tas -> {
                    TimeTrendBean bean = new TimeTrendBean();
                    List<TimeTrend> list = new ArrayList<>();
                    // preClose ends up as the value on the last row iterated; every row written by
                    // transform carries the same preClose, so any row gives it. With no rows, the
                    // bean gets an empty list and 0.0f.
                    float preClose = 0.0f;
                    for (TimeTrendDAO timeTrendDAO : tas) {
                        preClose = timeTrendDAO.realmGet$preClose();
                        list.add(new TimeTrend(timeTrendDAO.realmGet$time(), timeTrendDAO.realmGet$price(), timeTrendDAO.realmGet$avgPrice(), timeTrendDAO.realmGet$volume()));
                    }
                    bean.setItems(list);
                    bean.setPreClose(preClose);
                    return bean;
                });
    }

    @Override
    public Observable<TimeTrend5Bean> getStockTimeTrend5FromDisk(String symbol) {
        // The preferences read, the JSON parse and the mapping all run when this method is called,
        // not when something subscribes. The value therefore reflects what saveStockTimeTrend5
        // last stored under STOCK_FIVE_DAY and the symbol before the call.
        com.garvifen.model.entities.TimeTrend5Bean timeTrend5Bean = JsonUtils.fromJson(PrefUtils.get(NetEngine.mContext, "STOCK_FIVE_DAY", symbol), com.garvifen.model.entities.TimeTrend5Bean.class);
        return Observable.a(mTimeTrend5Mapper.transform(timeTrend5Bean));
    }

    @Override
    public Observable<List<KChart>> getDayKFromDisk(String symbol) {
        // Each DayKChartDAO row is copied field by field into a new KChart, so the returned list
        // holds plain objects that are separate from the Realm rows.
        return Realm.x().b(DayKChartDAO.class).a("symbol", symbol).m("time").m().l(RealmResults::g).m()
                .r(tas -> {
                    List<KChart> kChartList = new ArrayList<>();
                    for (DayKChartDAO dayKDao : tas) {
                        KChart kChart = new KChart();
                        kChart.setOpen(dayKDao.realmGet$open());
                        kChart.setClose(dayKDao.realmGet$close());
                        kChart.setHigh(dayKDao.realmGet$high());
                        kChart.setLow(dayKDao.realmGet$low());
                        kChart.setTime(dayKDao.realmGet$time());
                        kChart.setVolume(dayKDao.realmGet$volume());
                        kChartList.add(kChart);
                    }
                    return kChartList;
                });
    }

    @Override
    public Observable<List<KChart>> getWeekKFromDisk(String symbol) {
        // Same field-by-field copy as getDayKFromDisk, over WeekKChartDAO rows.
        return Realm.x().b(WeekKChartDAO.class).a("symbol", symbol).m("time").m().l(RealmResults::g).m()
                .r(tas -> {
                    List<KChart> kChartList = new ArrayList<>();
                    for (WeekKChartDAO weekKDao : tas) {
                        KChart k = new KChart();
                        k.setOpen(weekKDao.realmGet$open());
                        k.setClose(weekKDao.realmGet$close());
                        k.setHigh(weekKDao.realmGet$high());
                        k.setLow(weekKDao.realmGet$low());
                        k.setTime(weekKDao.realmGet$time());
                        k.setVolume(weekKDao.realmGet$volume());
                        kChartList.add(k);
                    }
                    return kChartList;
                });
    }

    @Override
    public Observable<List<KChart>> getMonthKFromDisk(String symbol) {
        // Same field-by-field copy as getDayKFromDisk, over MonthKChartDAO rows.
        return Realm.x().b(MonthKChartDAO.class).a("symbol", symbol).n("time").m().l(RealmResults::g).m()
                .r(tas -> {
                    List<KChart> kChartList = new ArrayList<>();
                    for (MonthKChartDAO monthKDao : tas) {
                        KChart k = new KChart();
                        k.setOpen(monthKDao.realmGet$open());
                        k.setClose(monthKDao.realmGet$close());
                        k.setHigh(monthKDao.realmGet$high());
                        k.setLow(monthKDao.realmGet$low());
                        k.setTime(monthKDao.realmGet$time());
                        k.setVolume(monthKDao.realmGet$volume());
                        kChartList.add(k);
                    }
                    return kChartList;
                });
    }

    public void saveStockEntity(StockEntity entity) {
        // Each save opens its own Realm instance and closes it in finally, so the instance is
        // released even when writing throws.
        Realm realm = Realm.x();
        try {
            realm.h();
            realm.b(entity);
            realm.i();
        } finally {
            realm.close();
        }
    }

    /**
     * Takes rows such as those built by the private transform below, whose ids repeat for the same
     * symbol and minute.
     */
    public void saveStockTimeTrend(List<TimeTrendDAO> daos) {
        Realm realm = Realm.x();
        try {
            realm.h();
            realm.b(daos);
            realm.i();
        } finally {
            realm.close();
        }
    }

    // five-day trend is cached as raw JSON in preferences, keyed by symbol
    public void saveStockTimeTrend5(String symbol, String timeTrend5Bean) {
        // The stored string must be JSON that JsonUtils can parse into the entity TimeTrend5Bean,
        // because getStockTimeTrend5FromDisk reads it back as that class.
        PrefUtils.put(NetEngine.mContext, "STOCK_FIVE_DAY", symbol, timeTrend5Bean);
    }

    /**
     * Turns each raw row into a TimeTrendDAO. Index 0 is a timestamp written as digits, 1 the
     * price, 2 the average price and 4 the volume; index 3 is not read.
     */
    private List<TimeTrendDAO> transform(com.garvifen.model.entities.TimeTrendBean bean, String symbol) {
        List<TimeTrendDAO> list = new ArrayList<>();
        for (int i = 0; i < bean.items.size(); i++) {
            TimeTrendDAO td = new TimeTrendDAO();
            ArrayList<Double> doubles = bean.items.get(i);
            // longValue() drops any fraction before the digits are counted, so only the integer
            // digits decide which pattern applies.
            String timeStr = String.valueOf(doubles.get(0).longValue());
            // Any length other than 14 or 12 leaves time at 0, and that 0 then flows into both the
            // id and the stored time.
            long time = 0L;
            // time arrives either with or without seconds
            if (timeStr.length() == 14) {
                time = DateFormatter.parse("yyyyMMddHHmmss", timeStr);
            } else if (timeStr.length() == 12) {
                time = DateFormatter.parse("yyyyMMddHHmm", timeStr);
            }
            // The id keeps only hour and minute. For symbol ABC, a 09:30 row gives ABC_0930
            // whatever its day, so a row for the same minute on another day has the same id.
            td.realmSet$id(symbol + "_" + DateFormatter.format("HHmm", time));
            td.realmSet$symbol(symbol);
            td.realmSet$time(time);
            // A null price, average price or volume becomes zero here instead of failing on
            // unboxing; index 0 has no such fallback.
            td.realmSet$price(doubles.get(1) == null ? 0f : doubles.get(1).floatValue());
            td.realmSet$avgPrice(doubles.get(2) == null ? 0f : doubles.get(2).floatValue());
            td.realmSet$volume(doubles.get(4) == null ? 0L : doubles.get(4).longValue());
            // Every row copies the bean's preClose, which is how getStockTimeTrendFromDisk
            // recovers it from the rows.
            td.realmSet$preClose(bean.preClose);
            list.add(td);
        }
        return list;
    }

    /**
     * Same open, write and close-in-finally pattern as saveStockEntity, for rows built by
     * transform.
     */
    public void saveDayK(List<DayKChartDAO> list) {
        Realm realm = Realm.x();
        try {
            realm.h();
            realm.b(list);
            realm.i();
        } finally {
            realm.close();
        }
    }

    /**
     * Same pattern, for rows built by transform1.
     */
    public void saveWeekK(List<WeekKChartDAO> list) {
        Realm realm = Realm.x();
        try {
            realm.h();
            realm.b(list);
            realm.i();
        } finally {
            realm.close();
        }
    }

    /**
     * Same pattern, for rows built by transform2.
     */
    public void saveMonthK(List<MonthKChartDAO> list) {
        Realm realm = Realm.x();
        try {
            realm.h();
            realm.b(list);
            realm.i();
        } finally {
            realm.close();
        }
    }

    /**
     * Converts raw day-K rows. Index 0 is a yyyyMMdd date, 1 open, 2 close, 3 high, 4 low and 6
     * volume; index 5 is not read. Only volume has a null fallback to 0.
     */
    public List<DayKChartDAO> transform(List<ArrayList<Double>> items, String symbol) {
        List<DayKChartDAO> list = new ArrayList<>();
        for (ArrayList<Double> doubles : items) {
            DayKChartDAO dayKChartDAO = new DayKChartDAO();
            long time = DateFormatter.parse("yyyyMMdd", String.valueOf(doubles.get(0).longValue()));
            // The id uses the parsed time in milliseconds, so for symbol ABC each distinct date
            // yields a distinct id, unlike the minute-only id of the time-trend rows.
            dayKChartDAO.realmSet$id(symbol + "_" + time);
            dayKChartDAO.realmSet$symbol(symbol);
            dayKChartDAO.realmSet$time(time);
            dayKChartDAO.realmSet$open(doubles.get(1).floatValue());
            dayKChartDAO.realmSet$close(doubles.get(2).floatValue());
            dayKChartDAO.realmSet$high(doubles.get(3).floatValue());
            dayKChartDAO.realmSet$low(doubles.get(4).floatValue());
            dayKChartDAO.realmSet$volume(doubles.get(6) == null ? 0L : doubles.get(6).longValue());
            list.add(dayKChartDAO);
        }
        return list;
    }

    /**
     * Same column layout and id rule as transform, producing WeekKChartDAO rows for saveWeekK.
     */
    public List<WeekKChartDAO> transform1(List<ArrayList<Double>> items, String symbol) {
        List<WeekKChartDAO> list = new ArrayList<>();
        for (ArrayList<Double> doubles : items) {
            WeekKChartDAO weekKChartDAO = new WeekKChartDAO();
            long time = DateFormatter.parse("yyyyMMdd", String.valueOf(doubles.get(0).longValue()));
            weekKChartDAO.realmSet$id(symbol + "_" + time);
            weekKChartDAO.realmSet$symbol(symbol);
            weekKChartDAO.realmSet$time(time);
            weekKChartDAO.realmSet$open(doubles.get(1).floatValue());
            weekKChartDAO.realmSet$close(doubles.get(2).floatValue());
            weekKChartDAO.realmSet$high(doubles.get(3).floatValue());
            weekKChartDAO.realmSet$low(doubles.get(4).floatValue());
            weekKChartDAO.realmSet$volume(doubles.get(6) == null ? 0L : doubles.get(6).longValue());
            list.add(weekKChartDAO);
        }
        return list;
    }

    /**
     * Same column layout and id rule as transform, producing MonthKChartDAO rows for saveMonthK.
     */
    public List<MonthKChartDAO> transform2(List<ArrayList<Double>> items, String symbol) {
        List<MonthKChartDAO> list = new ArrayList<>();
        for (ArrayList<Double> doubles : items) {
            MonthKChartDAO monthKChartDAO = new MonthKChartDAO();
            long time = DateFormatter.parse("yyyyMMdd", String.valueOf(doubles.get(0).longValue()));
            monthKChartDAO.realmSet$id(symbol + "_" + time);
            monthKChartDAO.realmSet$symbol(symbol);
            monthKChartDAO.realmSet$time(time);
            monthKChartDAO.realmSet$open(doubles.get(1).floatValue());
            monthKChartDAO.realmSet$close(doubles.get(2).floatValue());
            monthKChartDAO.realmSet$high(doubles.get(3).floatValue());
            monthKChartDAO.realmSet$low(doubles.get(4).floatValue());
            monthKChartDAO.realmSet$volume(doubles.get(6) == null ? 0L : doubles.get(6).longValue());
            list.add(monthKChartDAO);
        }
        return list;
    }
}
