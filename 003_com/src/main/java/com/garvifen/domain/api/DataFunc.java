/*
 * Raw Func1 that turns a BodyResponse into its data list; BaseRepository.unwrapList maps with it
 * after its filters.
 */
package com.garvifen.domain.api;

import com.garvifen.domain.model.BodyResponse;

import rx.functions.Func1;

final class DataFunc implements Func1 {

    private static final DataFunc INSTANCE = new DataFunc();

    private DataFunc() {

    }

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // A non-BodyResponse input fails this cast with ClassCastException.
        return ((BodyResponse) o).getData();
    }
}
