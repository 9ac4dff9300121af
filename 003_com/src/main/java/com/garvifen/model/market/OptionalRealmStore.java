/*
 * Keeps the watch list in the default Realm. Saved symbols are FlaggedRecord rows, and
 * KeyValueRecord rows mark symbols hidden from the normal listings. Every public method opens its
 * own default Realm and closes it before returning, and the reads copy managed rows into plain
 * OptionalBean objects before closing. saveOptional and deleteLocalOptional queue async
 * transactions; the other writes commit on the calling thread.
 */
package com.garvifen.model.market;

import com.garvifen.domain.market.OptionalStore;
import com.garvifen.domain.model.OptionalBean;
import com.garvifen.model.realm.FlaggedRecord;
import com.garvifen.model.realm.KeyValueRecord;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * FlaggedRecord rows hold saved optionals. A KeyValueRecord for a symbol hides that symbol from
 * getOptionals and getSelectedOptionals. deleteLocalOptional adds such a row and restoreLocalOptional deletes
 * it.
 */
public class OptionalRealmStore implements OptionalStore {

    /**
     * Runs inside the transaction Realm opens for AddWatchTransaction; copyToRealm needs that open
     * write transaction on the given Realm.
     */
    static void persistWatch(KeyValueRecord watch, Realm realm) {
        realm.copyToRealm(watch);
    }

    static void persistOptional(FlaggedRecord optional, Realm realm) {
        realm.copyToRealm(optional);
    }

    /**
     * Runs inside SyncOptionalTransaction. Each bean becomes an enabled FlaggedRecord with the
     * symbol as key, nameCn as value, stocktype as level and market as description; no timestamp
     * is set here.
     */
    void storeOptionals(List<OptionalBean> optionals, Realm realm) {
        // Locks on the store instance, so two calls on the same store run their loops one at a
        // time.
        synchronized (this) {
            for (OptionalBean o : optionals)
                try {
                    FlaggedRecord record = new FlaggedRecord();
                    record.setKey(o.getSymbol());
                    record.setValue(o.getNameCn());
                    record.setLevel(o.getStocktype());
                    record.setDescription(o.getMarket());
                    record.setEnabled(true);
                    realm.copyToRealm(record);

                } catch (Exception e) {
                    // a failing entry is skipped
                }
        }
    }


    @Override
    public List<OptionalBean> getOptionals() {
        List<OptionalBean> optionals = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        // Sorted newest first. Each row costs one extra KeyValueRecord query.
        for (FlaggedRecord o : realm.where(FlaggedRecord.class).findAllSorted("timestamp", Sort.DESCENDING)) {

            // symbols that also have a KeyValueRecord entry are left out
            KeyValueRecord removed =
                    realm.where(KeyValueRecord.class).equalTo("key", o.getKey()).findFirst();

            // Example: saved rows A, B and C, newest first, plus a KeyValueRecord for B, give [A,
            // C].
            if (removed == null) {
                OptionalBean optional = new OptionalBean();
                optional.setSymbol(o.getKey());
                optional.setNameCn(o.getValue());
                optional.setMarket(o.getDescription());
                optional.setStocktype(o.getLevel());
                optional.setSync(o.isEnabled());
                optionals.add(optional);
            }

        }

        // Close comes after the loop because the RealmResults and rows can't be read once the
        // Realm is closed; the returned beans are plain objects.
        realm.close();
        return optionals;
    }

    @Override
    public void saveOptionals(List<OptionalBean> optionals, boolean clean) {

        // The old table is deleted and committed in its own transaction before the new rows are
        // written, so the replace is two separate commits, not one.
        clearOptionals();

        Realm realm = Realm.getDefaultInstance();

        // executeTransaction runs on this thread and commits when storeOptionals returns; entries
        // that threw were already skipped inside it.
        realm.executeTransaction(SyncOptionalTransaction.create(
                this,
                optionals
        ));
        realm.close();
    }

    @Override
    public void deleteOptional(String id) {
        Realm realm = Realm.getDefaultInstance();

        // Only the first row with this key is removed, and an unknown id changes nothing.
        FlaggedRecord optional =
                realm.where(FlaggedRecord.class).equalTo("key", id).findFirst();
        if (optional != null) {
            realm.beginTransaction();
            optional.deleteFromRealm();
            realm.commitTransaction();
        }
        realm.close();
    }

    /**
     * The timestamp is set to now, so this symbol sorts first in getOptionals; sync goes into
     * enabled, which getSelectedOptionals filters on.
     */
    @Override
    public void saveOptional(String symbol, String name, String market, int stockType, boolean sync) {
        FlaggedRecord optional = new FlaggedRecord();
        optional.setKey(symbol);
        optional.setValue(name);
        optional.setDescription(market);
        optional.setLevel(stockType);
        optional.setTimestamp(System.currentTimeMillis());
        optional.setEnabled(sync);
        Realm realm = Realm.getDefaultInstance();
        // The write is queued async, so the record may not be readable yet when this method
        // returns.
        realm.executeTransactionAsync(AddOptionalTransaction.create(optional));
        realm.close();
    }


    @Override
    public List<OptionalBean> getSelectedOptionals() {
        List<OptionalBean> optionals = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        // Keeps only records that are not synced, then applies the same KeyValueRecord hiding as
        // getOptionals.
        for (FlaggedRecord o : realm.where(FlaggedRecord.class).equalTo("enabled", false).findAllSorted("timestamp", Sort.DESCENDING)) {

            KeyValueRecord removed =
                    realm.where(KeyValueRecord.class).equalTo("key", o.getKey()).findFirst();
            if (removed == null) {
                OptionalBean optional = new OptionalBean();
                optional.setSymbol(o.getKey());
                optional.setNameCn(o.getValue());
                optional.setMarket(o.getDescription());
                optional.setStocktype(o.getLevel());
                optional.setSync(o.isEnabled());
                optionals.add(optional);
            }

        }

        realm.close();
        return optionals;
    }

    @Override
    public void deleteLocalOptional(String id) {
        Realm realm = Realm.getDefaultInstance();

        // The check skips symbols that are already hidden, so repeated calls with one id don't add
        // more rows.
        KeyValueRecord existing =
                realm.where(KeyValueRecord.class).equalTo("key", id).findFirst();
        if (existing == null) {
            KeyValueRecord watch = new KeyValueRecord();
            watch.setKey(id);
            watch.setTimestamp(System.currentTimeMillis());
            // Only key and timestamp are set on the queued row.
            realm.executeTransactionAsync(AddWatchTransaction.create(watch));
        }
        realm.close();
    }


    /**
     * Lists the KeyValueRecord entries themselves, newest first. Sync is not set on these
     * beans, and an empty table gives an empty list.
     */
    @Override
    public List<OptionalBean> getLocalOptionals() {
        List<OptionalBean> list = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        RealmResults<KeyValueRecord> watchList =
                realm.where(KeyValueRecord.class).findAllSorted("timestamp", Sort.DESCENDING);
        if (watchList.size() > 0) {
            OptionalBean optional;
            for (KeyValueRecord record : watchList) {
                optional = new OptionalBean();
                optional.setSymbol(record.getKey());
                optional.setNameCn(record.getValue());
                optional.setMarket(record.getDescription());
                optional.setStocktype(record.getLevel());
                list.add(optional);
            }
        }
        realm.close();
        return list;
    }

    @Override
    public void restoreLocalOptional(String symbol) {
        // 去除删除的条目
        Realm realm = Realm.getDefaultInstance();

        KeyValueRecord watch =
                realm.where(KeyValueRecord.class).equalTo("key", symbol).findFirst();
        // Deleting the first hiding row for the symbol lets getOptionals list it again; nothing
        // happens if no row exists.
        if (watch != null) {
            realm.beginTransaction();
            watch.deleteFromRealm();
            realm.commitTransaction();
        }
        realm.close();

    }

    @Override
    public void clear() {
        Realm r = Realm.getDefaultInstance();
        try {
            // If delete or commit throws, the finally block finds the open transaction and cancels
            // it before closing the Realm.
            r.beginTransaction();
            // Removes every KeyValueRecord, so every hidden symbol shows again in getOptionals.
            r.delete(KeyValueRecord.class);
            r.commitTransaction();
        } finally {
            if (r.isInTransaction()) r.cancelTransaction();
            r.close();
        }

    }

    public void clearOptionals() {
        Realm r = Realm.getDefaultInstance();
        try {
            r.beginTransaction();

            // Deletes every saved FlaggedRecord; KeyValueRecord rows are untouched, so symbols
            // hidden before stay hidden if they are saved again.
            r.delete(FlaggedRecord.class);
            r.commitTransaction();
        } finally {
            if (r.isInTransaction()) r.cancelTransaction();
            r.close();
        }
    }
}
