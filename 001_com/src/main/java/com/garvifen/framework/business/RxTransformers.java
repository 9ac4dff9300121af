/*
 * Rx transformers that normalise network results and errors before they reach a NetSubscriber.
 * unwrapResponse turns an ApiResponse into its data or a ServerException and converts every other
 * error through ResponseExceptionHandler. handleErrors does only the error conversion, for streams
 * that are not wrapped in an envelope.
 */
package com.garvifen.framework.business;

import rx.Observable;
import rx.functions.Func1;

public class RxTransformers {
    public static <T> Observable.Transformer<ApiResponse<T>, T> unwrapResponse() {
        return new Observable.Transformer<ApiResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<ApiResponse<T>> observable) {
                return observable.map(new Func1<ApiResponse<T>, T>() {
                    @Override
                    public T call(ApiResponse<T> response) {
                        // A failed envelope becomes a ServerException; for example, success false
                        // with error code 4001 reaches NetSubscriber.onServerError carrying code
                        // 4001.
                        if (!response.success) {
                            throw new ServerException(response.error.code,
                                response.error.type, response.error.message);
                        }

                        return response.data;
                    }
                }).onErrorResumeNext(new Func1<Throwable, Observable<? extends T>>() {
                    @Override public Observable<? extends T> call(Throwable throwable) {
                        // Server errors pass through unchanged so they are not re-mapped as
                        // UNKNOWN. Transport and parse errors from upstream become
                        // ResponseException.
                        if (throwable instanceof ServerException) {
                            return Observable.error(throwable);
                        } else {
                            return Observable.error(ResponseExceptionHandler.toResponseException(throwable));
                        }
                    }
                });
            }
        };
    }

    public static <T> Observable.Transformer<T, T> handleErrors() {
        return new Observable.Transformer<T, T>() {
            @Override public Observable<T> call(Observable<T> tObservable) {
                // Items pass through unchanged; only the error path is converted.
                return tObservable.map(new Func1<T, T>() {
                    @Override public T call(T t) {
                        return t;
                    }
                }).onErrorResumeNext(new Func1<Throwable, Observable<? extends T>>() {
                    @Override public Observable<? extends T> call(Throwable throwable) {
                        return Observable.error(ResponseExceptionHandler.toResponseException(throwable));
                    }
                });
            }
        };
    }
}
