/*
 * Holds a KeyValueRecord until Realm runs the transaction, then copies it into the Realm that
 * Realm hands to execute.
 */
package com.garvifen.model.market;

import com.garvifen.model.realm.KeyValueRecord;

import io.realm.Realm;

/**
 * Carries one KeyValueRecord from deleteLocalOptional and passes it to persistWatch when executed.
 */
final class AddWatchTransaction implements Realm.Transaction {
    private final KeyValueRecord watchItem;

    private AddWatchTransaction(KeyValueRecord watchItem) {
        this.watchItem = watchItem;
    }

    public static Realm.Transaction create(KeyValueRecord watchItem) {
        return new AddWatchTransaction(watchItem);
    }

    @Override
    public void execute(Realm realm) {
        // The copy logic lives in the static store method, so this class only carries the record.
        OptionalRealmStore.persistWatch(watchItem, realm);
    }
}
