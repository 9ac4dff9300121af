/*
 * Side-effect action that BaseRepository.handleErrors attaches with doOnNext, so each response's
 * error is checked against the owning repository.
 */
package com.garvifen.domain.api;

import com.garvifen.domain.model.BodyResponse;

import rx.functions.Action1;

final class ErrorAction implements Action1 {

    private final BaseRepository repository;

    private ErrorAction(BaseRepository repository) {
        this.repository = repository;
    }

    public static Action1 create(BaseRepository repository) {
        return new ErrorAction(repository);
    }

    @Override
    public void call(Object o) {
        // An exception thrown by throwOnError here reaches subscribers as onError.
        BaseRepository.accessCheckError(repository, (BodyResponse) o);
    }
}
