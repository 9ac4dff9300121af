/*
 * Gathers watch-list data from two sources: remote calls made through OtherApi clients that are
 * built on each call with the current NetEngine headers, and local reads of the same Realm tables
 * OptionalDbRepositoryImpl writes. The local entry read leaves out any symbol that has a row in
 * DeleteOptionalModel. Each read opens its own default Realm instance and closes it before
 * returning.
 */
package com.garvifen.model.repository.market;

import javax.inject.Inject;

import com.garvifen.domain.repository.market.OptionalRepository;
import com.garvifen.domain.model.BannerBean;
import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.OptionalBean;
import com.garvifen.model.database.table.DeleteOptionalModel;
import com.garvifen.model.database.table.OptionalDbModel;
import com.garvifen.model.engine.APIFactory;
import com.garvifen.model.engine.NetEngine;
import com.garvifen.model.rest.api.OtherApi;
import com.garvifen.model.rest.model.market.IOptionalModel;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.bn;

public class OptionalRepositoryImpl implements OptionalRepository {

    @Inject
    IOptionalModel mModel;

    @Inject
    public OptionalRepositoryImpl() {

    }


    @Override
    public bn<BodyResponse<OptionalBean>> loadOptionalList(String codes) {
        // A new OtherApi client is built on every call with the headers NetEngine returns at that
        // moment, so header changes apply to the next request.
        return APIFactory.create(OtherApi.class, NetEngine.getHeaders()).optional(com.alibaba.fastjson.a_2.b(codes));
    }

    /**
     * The plugin value goes into a one-entry request map under the key "t". HashMap accepts null,
     * so a null plugin is sent as given.
     */
    @Override
    public bn<BodyResponse<BannerBean>> loadBanner(String plugin) {
        OtherApi api = APIFactory.create(OtherApi.class, NetEngine.getHeaders());
        Map<String, String> banner = new HashMap<>();
        banner.put("t", plugin);
        return api.loadBanner(banner);
    }

    @Override
    public bn<BodyResponse<BannerBean>> loadAccountBanner(String plugin) {
        OtherApi api = APIFactory.create(OtherApi.class, NetEngine.getHeaders());
        Map<String, String> banner = new HashMap<>();
        banner.put("t", plugin);
        return api.loadBanner(banner);
    }


    /**
     * Unlike the reads in OptionalDbRepositoryImpl, this one does not copy the isSync flag. Each
     * row costs one extra query on the delete table, and a non-null result drops that symbol.
     */
    @Override
    public List<OptionalBean> loadOptionalListFromDb() {
        List<OptionalBean> beans = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        RealmResults<OptionalDbModel> optionalModels = realm.where(OptionalDbModel.class).b("time", Sort.DESCENDING);
        if (optionalModels.g()) {
            for (OptionalDbModel model : optionalModels) {
                DeleteOptionalModel deleteOptionalModel = realm.where(DeleteOptionalModel.class).a("symbol", model.realmGet$symbol()).i();
                if (deleteOptionalModel == null) {
                    OptionalBean bean = new OptionalBean();
                    bean.setSymbol(model.realmGet$symbol());
                    bean.setNameCn(model.realmGet$name());
                    bean.setMarket(model.realmGet$market());
                    bean.setStocktype(model.realmGet$sty());
                    beans.add(bean);
                }
            }
        }
        // The getters above read live rows, so closing must come after every bean is filled.
        realm.close();
        return beans;
    }

    /**
     * Copies delete-table rows into beans without any sync flag, in the order the query on "time"
     * gives. An empty table returns an empty list.
     */
    @Override
    public List<OptionalBean> loadDeleteListFromDb() {
        List<OptionalBean> list = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        RealmResults<DeleteOptionalModel> deleteModels = realm.where(DeleteOptionalModel.class).b("time", Sort.DESCENDING);
        for (DeleteOptionalModel m : deleteModels) {
            if (deleteModels.g()) {
                OptionalBean bean = new OptionalBean();
                bean.setSymbol(m.realmGet$symbol());
                bean.setNameCn(m.realmGet$name());
                bean.setMarket(m.realmGet$market());
                bean.setStocktype(m.realmGet$sty());
                list.add(bean);
            }
        }
        realm.close();
        return list;
    }
}
