/*
 * Wraps one FlaggedRecord in a Realm transaction. saveOptional queues it with
 * executeTransactionAsync, and execute copies the record into the Realm that Realm passes in,
 * through OptionalRealmStore.persistOptional.
 */
package com.garvifen.model.market;

import com.garvifen.model.realm.FlaggedRecord;

import io.realm.Realm;

final class AddOptionalTransaction implements Realm.Transaction {
    private final FlaggedRecord optional;

    private AddOptionalTransaction(FlaggedRecord optional) {
        this.optional = optional;
    }

    public static Realm.Transaction create(FlaggedRecord optional) {
        return new AddOptionalTransaction(optional);
    }

    @Override
    public void execute(Realm realm) {
        OptionalRealmStore.persistOptional(optional, realm);
    }
}
