/*
 * Shared raw Func1 that BaseRepository.unwrapData maps over filtered responses, turning each into
 * the first element of its data list.
 */
package com.garvifen.domain.api;

import com.garvifen.domain.model.BodyResponse;

import rx.functions.Func1;

final class FirstItemFunc implements Func1 {

    private static final FirstItemFunc INSTANCE = new FirstItemFunc();

    private FirstItemFunc() {

    }

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // An empty data list yields null.
        return BaseRepository.accessFirstItem((BodyResponse) o);
    }
}
