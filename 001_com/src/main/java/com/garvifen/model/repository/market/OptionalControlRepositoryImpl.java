/*
 * Manages the watchlist in two places. Remote watch, unwatch and update calls go through an
 * OtherApi client built with NetEngine's current headers. Local copies live as OptionalDbModel
 * rows in the default Realm, and every local method opens its own instance, writes inside a
 * transaction and closes it. updateOptionalDb calls clearTable first and then inserts one row per
 * bean.
 */
package com.garvifen.model.repository.market;

import javax.inject.Inject;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvifen.domain.repository.market.OptionalControlRepository;
import com.garvifen.domain.model.OptionalBean;
import com.garvifen.domain.model.WatchBean;
import com.garvifen.model.database.table.OptionalDbModel;
import com.garvifen.model.engine.APIFactory;
import com.garvifen.model.engine.NetEngine;
import com.garvifen.model.rest.api.OtherApi;
import com.garvifen.model.rest.model.market.IOptionalControlModel;

import io.realm.Realm;

import java.util.List;

import rx.Observable;

public class OptionalControlRepositoryImpl implements OptionalControlRepository {

    @Inject
    IOptionalControlModel mModel;

    @Inject
    public OptionalControlRepositoryImpl() {

    }

    @Override
    public Observable<WatchBean> watch(String symbol) {
        // The argument is a JSON object string rather than a bare symbol; it is parsed eagerly, so
        // bad input throws here, and the parsed object is passed to the API call.
        JSONObject jsonData=JSON.parseObject(symbol);
        optionModelImpl = APIFactory.create(OtherApi.class,NetEngine.getHeaders());
        return optionModelImpl.watch(jsonData);
    }

    @Override
    public Observable<WatchBean> unWatch(String symbol) {
        JSONObject jsonData=JSON.parseObject(symbol);
        optionModelImpl = APIFactory.create(OtherApi.class,NetEngine.getHeaders());
        return optionModelImpl.unWatch(jsonData);
    }

    /**
     * Sends the parsed JSON through the API's update call; the local table is not touched here.
     */
    @Override
    public Observable<WatchBean> update(String symbol) {
        JSONObject jsonObject = JSON.parseObject(symbol);
        optionModelImpl = APIFactory.create(OtherApi.class,NetEngine.getHeaders());
        return optionModelImpl.update(jsonObject);
    }

    @Override
    public void addOptionalDb(String symbol, String name, String market, int sty) {
        Realm realm = Realm.getDefaultInstance();
        // findFirst yields null when no row has this symbol, and only then is a row created, so
        // repeated adds of one symbol keep the first row and its values.
        OptionalDbModel optionalDbModel = (OptionalDbModel) realm.where(OptionalDbModel.class).equalTo("symbol",symbol).findFirst();
        if (optionalDbModel==null){
            realm.beginTransaction();
            optionalDbModel = realm.createObject(OptionalDbModel.class);
            optionalDbModel.realmSet$symbol(symbol);
            optionalDbModel.realmSet$name(name);
            optionalDbModel.realmSet$market(market);
            optionalDbModel.realmSet$sty(sty);
            // Only rows added here get a timestamp; updateOptionalDb does not set time.
            optionalDbModel.realmSet$time(System.currentTimeMillis());
            realm.commitTransaction();
        }
        realm.close();
    }

    @Override
    public void removeOptionalDb(String symbol) {
        Realm realm = Realm.getDefaultInstance();
        OptionalDbModel optionalDbModel = (OptionalDbModel) realm.where(OptionalDbModel.class).equalTo("symbol",symbol).findFirst();
        // Removing a symbol that has no row only opens and closes the Realm.
        if (optionalDbModel != null) {
            realm.beginTransaction();
            optionalDbModel.deleteFromRealm();
            realm.commitTransaction();
        }
        realm.close();
    }

    @Override
    public void updateOptionalDb(List<OptionalBean> optionalBeans) {
        Realm realm = Realm.getDefaultInstance();
        // clearTable uses its own Realm instance and commits before the loop starts, separately
        // from the inserts below.
        clearTable(OptionalDbModel.class);
        for (OptionalBean optionalBean:optionalBeans){
            // Each bean gets its own transaction, so N beans mean N commits; an empty list inserts
            // nothing.
            realm.beginTransaction();
            OptionalDbModel newOptionalDbModel = realm.createObject(OptionalDbModel.class);
            newOptionalDbModel.realmSet$symbol(optionalBean.getSymbol());
            newOptionalDbModel.realmSet$name(optionalBean.getNameCn());
            // nameCn is stored as name and stocktype as sty; the symbol is not looked up first, so
            // a list that repeats a symbol creates duplicate rows.
            newOptionalDbModel.realmSet$sty(optionalBean.getStocktype());
            newOptionalDbModel.realmSet$market(optionalBean.getMarket());
            realm.commitTransaction();
        }
        realm.close();
    }

    @Override
    public void clearTable(Class clazz) {
        Realm realm = Realm.getDefaultInstance();
        // The whole call runs in one write transaction on a fresh default instance and commits
        // before returning.
        realm.beginTransaction();
        realm.c(clazz);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Rebuilt by each remote method before use, so it always holds the latest client.
     */
    OtherApi optionModelImpl;
}
