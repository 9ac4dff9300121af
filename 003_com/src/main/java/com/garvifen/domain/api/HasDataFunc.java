/*
 * Shared raw Func1 used as a filter in unwrapData and unwrapList, passing only responses whose
 * data list is non-null.
 */
package com.garvifen.domain.api;

import com.garvifen.domain.model.BodyResponse;

import rx.functions.Func1;

final class HasDataFunc implements Func1 {

    private static final HasDataFunc INSTANCE = new HasDataFunc();

    private HasDataFunc() {

    }

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // A null response is not filtered here; getData is called on it.
        return BaseRepository.accessHasData((BodyResponse) o);
    }
}
