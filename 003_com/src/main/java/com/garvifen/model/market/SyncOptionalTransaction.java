/*
 * Holds a store and a list until Realm runs the transaction, then calls storeOptionals with that
 * transaction's Realm; saveOptionals runs it through executeTransaction.
 */
package com.garvifen.model.market;

import java.util.List;

import io.realm.Realm;

final class SyncOptionalTransaction implements Realm.Transaction {
    private final OptionalRealmStore store;
    /**
     * The list is raw; storeOptionals iterates it as OptionalBean, so an element of any other type
     * fails there.
     */
    private final List optionals;

    private SyncOptionalTransaction(OptionalRealmStore store, List optionals) {
        this.store = store;
        this.optionals = optionals;
    }

    public static Realm.Transaction create(OptionalRealmStore store, List optionals) {
        return new SyncOptionalTransaction(store, optionals);
    }

    @Override
    public void execute(Realm realm) {
        store.storeOptionals(optionals, realm);
    }
}
