/*
 * Gives repositories two Observable helpers. One persists each emitted BodyResponse's data into
 * the default Realm as a side effect and passes the response on unchanged. The other converts a
 * response's payload type through a BaseMapper.
 */
package com.garvifen.model.repository;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.model.entities.mapper.BaseMapper;

import io.realm.Realm;
import io.realm.RealmObject;

import rx.Observable;

public class BaseRepository {

    protected <T extends RealmObject> Observable<BodyResponse<T>> saveDataToRealm(Observable<BodyResponse<T>> result) {
        return result.doOnNext(response -> {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.beginTransaction();
                // The payload is cast to Iterable, so getData must hold a collection of Realm
                // objects; every element is copied in this single transaction.
                realm.copyToRealm((Iterable<T>) response.getData());
                realm.commitTransaction();
            } catch (RuntimeException e) {
                // A failed copy is rolled back before the exception is rethrown, so no partial
                // batch is committed; the finally block still closes the instance.
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                throw e;
            } finally {
                realm.close();
            }
        });
    }

    protected <T, D> Observable<BodyResponse<T>> map(Observable<BodyResponse<D>> result, BaseMapper<T, D> mapper) {
        return result.map(mapper::transform);
    }
}
