/*
 * Keeps a local watch list of symbols in two Realm tables, OptionalDbModel for the entries and
 * DeleteOptionalModel for symbols marked as removed, and copies rows into OptionalBean objects for
 * callers. Both entry reads skip any symbol that also has a row in the delete table, so
 * addDeleteItemDb hides a symbol and removeDeleteItemDb shows it again. Each method opens the
 * default Realm instance itself and closes it before returning, and the class holds no fields, so
 * no state carries over between calls.
 */
package com.garvifen.model.repository.market;

import javax.inject.Inject;

import com.garvifen.domain.repository.market.OptionalDbRepository;
import com.garvifen.domain.model.OptionalBean;
import com.garvifen.model.database.table.DeleteOptionalModel;
import com.garvifen.model.database.table.OptionalDbModel;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class OptionalDbRepositoryImpl implements OptionalDbRepository {

    @Inject
    public OptionalDbRepositoryImpl() {
    }

    /**
     * Builds the result row by row in the order the query on "time" gives, copying the isSync flag
     * into each bean. An empty table gives an empty list, never null.
     */
    @Override
    public List<OptionalBean> loadOptionalFromDb() {
        List<OptionalBean> beans = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        RealmResults<OptionalDbModel> optionalModels = realm.where(OptionalDbModel.class).a("time", Sort.DESCENDING);
        for (OptionalDbModel model : optionalModels) {
            // This is one extra query per entry row, and a non-null result means the symbol
            // carries a delete mark, so the entry is left out.
            DeleteOptionalModel deleteOptionalModel = realm.where(DeleteOptionalModel.class).a("symbol", model.realmGet$symbol()).i();
            if (deleteOptionalModel == null) {
                OptionalBean bean = new OptionalBean();
                bean.setSymbol(model.realmGet$symbol());
                bean.setNameCn(model.realmGet$name());
                bean.setMarket(model.realmGet$market());
                bean.setStocktype(model.realmGet$sty());
                bean.setSync(model.realmGet$isSync());
                beans.add(bean);
            }
        }
        // The getters above read live rows, which can no longer be read once the instance is
        // closed, so closing must stay after the loop.
        realm.close();
        return beans;
    }

    /**
     * Same row-to-bean copy and delete-mark filter as loadOptionalFromDb, except that the query
     * also carries an isSync=false term.
     */
    @Override
    public List<OptionalBean> loadOfflineOptionalFromDb() {
        List<OptionalBean> beans = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        for (OptionalDbModel model : realm.where(OptionalDbModel.class).a("isSync", false).a("time", Sort.DESCENDING)) {
            DeleteOptionalModel deleteOptionalModel = realm.where(DeleteOptionalModel.class).a("symbol", model.realmGet$symbol()).i();
            if (deleteOptionalModel == null) {
                OptionalBean bean = new OptionalBean();
                bean.setSymbol(model.realmGet$symbol());
                bean.setNameCn(model.realmGet$name());
                bean.setMarket(model.realmGet$market());
                bean.setStocktype(model.realmGet$sty());
                bean.setSync(model.realmGet$isSync());
                beans.add(bean);
            }
        }
        realm.close();
        return beans;

    }

    /**
     * The sync flag is not copied here, and the size check only skips an empty loop, so an empty
     * table still returns an empty list.
     */
    @Override
    public List<OptionalBean> loadDeleteFromDb() {
        List<OptionalBean> list = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        RealmResults<DeleteOptionalModel> deleteModels = realm.where(DeleteOptionalModel.class).a("time", Sort.DESCENDING);
        if (deleteModels.size() > 0) {
            for (DeleteOptionalModel m : deleteModels) {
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

    /**
     * The row is built as a plain object before any instance is opened. Its time is set to the
     * current milliseconds, the field the read methods pass to their queries with Sort.DESCENDING.
     */
    @Override
    public void addOptionalDb(String symbol, String name, String market, int stock, boolean isSync) {
        OptionalDbModel model = new OptionalDbModel();
        model.realmSet$symbol(symbol);
        model.realmSet$name(name);
        model.realmSet$market(market);
        model.realmSet$sty(stock);
        model.realmSet$time(System.currentTimeMillis());
        model.realmSet$isSync(isSync);
        Realm db = Realm.getDefaultInstance();
        db.a((realm) -> realm.b(model));
        db.close();

    }

    /**
     * A symbol with no row leaves the table as it is. deleteFromRealm acts on the row fetched from
     * this same open instance, which is why the lookup and the delete share it.
     */
    @Override
    public void removeOptionalDb(String code) {
        Realm realm = Realm.getDefaultInstance();
        OptionalDbModel model = realm.where(OptionalDbModel.class).a("symbol", code).i();
        if (model != null) {
            realm.h();
            model.deleteFromRealm();
            realm.i();
        }
        realm.close();
    }

    /**
     * clearOptionalTable runs to completion on its own instance before this one is opened. Every
     * bean is then written with the same sync flag passed in here.
     */
    @Override
    public void updateOptionalDb(List<OptionalBean> optionalList, boolean sync) {
        clearOptionalTable();
        Realm db = Realm.getDefaultInstance();
        db.b((realm) -> {
            // The lock is this repository object, so it only orders this loop against other code
            // that is synchronized on the same instance.
            synchronized (OptionalDbRepositoryImpl.this) {
                for (OptionalBean bean : optionalList) {
                    try {
                        OptionalDbModel model = new OptionalDbModel();
                        model.realmSet$symbol(bean.getSymbol());
                        model.realmSet$name(bean.getNameCn());
                        model.realmSet$sty(bean.getStocktype());
                        model.realmSet$market(bean.getMarket());
                        model.realmSet$isSync(sync);
                        realm.b(model);
                    }catch (Exception e){
                        // a bean that cannot be stored is skipped
                    }
                }
            }
        });
        db.close();
    }


    @Override
    public void clearOptionalTable() {
        Realm realm = Realm.getDefaultInstance();
        realm.h();
        realm.c(OptionalDbModel.class);
        realm.i();
        realm.close();
    }

    @Override
    public void clearDeleteListTable() {
        Realm realm = Realm.getDefaultInstance();
        realm.h();
        realm.c(DeleteOptionalModel.class);
        realm.i();
        realm.close();
    }

    /**
     * A mark is added only when none exists for the symbol, so repeated calls leave one row that
     * keeps the first time stamp. Only symbol and time are set here.
     */
    @Override
    public void addDeleteItemDb(String code) {
        Realm realm = Realm.getDefaultInstance();
        DeleteOptionalModel deleteModel = realm.where(DeleteOptionalModel.class).a("symbol", code).i();
        if (deleteModel == null) {
            deleteModel = new DeleteOptionalModel();
            deleteModel.realmSet$symbol(code);
            deleteModel.realmSet$time(System.currentTimeMillis());
            // deleteModel is reassigned above, so it is not effectively final, and the lambda
            // needs this final copy to capture it.
            final DeleteOptionalModel delete = deleteModel;
            realm.a(transaction -> transaction.b(delete));
        }
        realm.close();
    }

    /**
     * Once the mark is gone, the symbol's entry row, if one still exists, shows up again in both
     * entry reads.
     */
    @Override
    public void removeDeleteItemDb(String code) {
        Realm realm = Realm.getDefaultInstance();
        DeleteOptionalModel model = realm.where(DeleteOptionalModel.class).a("symbol", code).i();
        if (model != null) {
            realm.h();
            model.deleteFromRealm();
            realm.i();
        }
        realm.close();
    }

}
