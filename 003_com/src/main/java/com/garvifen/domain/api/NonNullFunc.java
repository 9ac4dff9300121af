/*
 * Shared raw Func1 that BaseRepository.unwrapList uses as its first filter, dropping null
 * responses before HasDataFunc reads their data.
 */
package com.garvifen.domain.api;

import com.garvifen.domain.model.BodyResponse;

import rx.functions.Func1;

final class NonNullFunc implements Func1 {

    private static final NonNullFunc INSTANCE = new NonNullFunc();

    private NonNullFunc() {

    }

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // The boxed Boolean is what filter reads from a Func1.
        return BaseRepository.accessIsNonNull((BodyResponse) o);
    }
}
