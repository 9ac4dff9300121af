package com.garvifen.domain.api;

import com.garvifen.domain.error.AuthException;
import com.garvifen.domain.error.ServerException2;
import com.garvifen.domain.model.BodyResponse;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * service相应数据解包和错误处理
 */
public abstract class BaseRepository {

    // entry points for the function classes of this package, which cannot reach the private helpers below
    static Boolean accessHasData(BodyResponse o) {
        return hasData(o);
    }

    static void accessCheckError(BaseRepository repository, BodyResponse o) {
        repository.checkError(o);
    }

    static Object accessFirstItem(BodyResponse o) {
        return firstItem(o);
    }

    static Boolean accessIsNonNull(BodyResponse o) {
        return isNonNull(o);
    }

    /**
     * Tests the response itself, not its data list.
     */
    private static Boolean isNonNull(BodyResponse o) {
        return o != null;
    }

    /**
     * Returns null for an empty list; getData() must be non-null, or this throws
     * NullPointerException.
     */
    private static Object firstItem(BodyResponse o) {
        return o.getData().size() != 0 ? o.getData().get(0) : null;
    }

    /**
     * Checks only that the list exists, so an empty list still yields true.
     */
    private static Boolean hasData(BodyResponse o) {
        return o.getData() != null;
    }

    /**
     * The response must be non-null, since getError() is called on it directly.
     */
    private void checkError(BodyResponse o) {
        com.garvifen.domain.model.Error error = o.getError();
        // Goes through the public method, so a subclass override of throwOnError also applies
        // here.
        throwOnError(error);
    }

    /**
     * Any non-null error throws, whatever its code; only a null error returns normally.
     */
    public void throwOnError(final com.garvifen.domain.model.Error error) {
        if (error == null) return;
        // these codes are reported as auth failures, all others as server errors
        switch (error.code) {
            case 401005:
            case 401012:
            case 401014:
                throw new AuthException(error.code, error.msg);
        }
        throw new ServerException2(error.code, error.msg);
    }

    /**
     * 从rxjava dispose 统一错误处理
     *
     * @param observable 需要初始化和处理的服务
     * @param <D>        service数据类型
     * @return 一个相应的服务
     */
    protected <D> Observable<BodyResponse<D>> handleErrors(Observable<BodyResponse<D>> observable) {
        // A null input yields null, and unwrapData or unwrapList would then throw
        // NullPointerException.
        if (observable == null) return null;
        // Each call gets its own ErrorAction, bound to this repository.
        return applySchedulers(observable)
                .doOnNext(ErrorAction.create(this));
    }

    /**
     * 流水线
     * params: BodyResponse<D>
     * return: D
     *
     * @param observable 请求服务
     * @param <D>        数据类型
     * @return 数据
     */
    protected final <D> Observable<D> unwrapData(Observable<BodyResponse<D>> observable) {
        // FirstItemFunc yields null when the data list is empty.
        return handleErrors(observable)
                .filter(HasDataFunc.instance())
                .map(FirstItemFunc.instance());
    }

    /**
     * 流水线
     * params: BodyResponse<D>
     * return: List<D>
     *
     * @param observable 请求服务
     * @param <D>        数据类型
     * @return 数据
     */
    protected final <D> Observable<List<D>> unwrapList(Observable<BodyResponse<D>> observable) {
        // DataFunc returns getData() unchecked; NonNullFunc tests only the response, so HasDataFunc
        // also skips a missing list.
        return handleErrors(observable)
                .filter(NonNullFunc.instance())
                .filter(HasDataFunc.instance())
                .map(DataFunc.instance());
    }

    /**
     * 初始化线程
     *
     * @param observable 需要初始化的服务
     * @param <T>        数据类型
     * @return 一个相应的服务
     */
    protected <T> Observable<T> applySchedulers(Observable<T> observable) {
        // Overriding this also changes handleErrors, which calls it.
        return observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io());
    }
}
