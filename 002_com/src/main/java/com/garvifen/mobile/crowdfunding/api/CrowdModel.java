package com.garvifen.mobile.crowdfunding.api;

import com.garvifen.framework.business.ResponseExceptionHandler;

import java.io.Serializable;

import rx.Observable;
import rx.functions.Func1;

/**
 * The reply of the pledge calls: whether it succeeded, and its data (the placed order).
 */
public class CrowdModel<T> implements Serializable {
    public boolean success;
    public T data;

    /**
     * Hands on the reply's data; a failed call without data becomes a ResponseException. A failed
     * call with data hands it on, as its error list is shown by the caller.
     */
    public static <T> Observable.Transformer<CrowdModel<T>, T> getCrowdModelTransformer() {
        return new Observable.Transformer<CrowdModel<T>, T>() {
            @Override
            public Observable<T> call(Observable<CrowdModel<T>> observable) {
                return observable.map(new Func1<CrowdModel<T>, T>() {
                    @Override
                    public T call(CrowdModel<T> model) {
                        if (!model.success && model.data == null) {
                            throw new IllegalStateException("The pledge call did not succeed");
                        }
                        return model.data;
                    }
                }).onErrorResumeNext(new Func1<Throwable, Observable<? extends T>>() {
                    @Override
                    public Observable<? extends T> call(Throwable throwable) {
                        return Observable.error(ResponseExceptionHandler.toResponseException(throwable));
                    }
                });
            }
        };
    }
}
