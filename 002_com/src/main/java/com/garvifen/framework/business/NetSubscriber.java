/*
 * RxJava subscriber for network calls that keeps an IBaseMvpView in step with the request. It
 * shows a loading view when the call starts and hides loading and refreshing views when the call
 * completes or fails. It turns failures into toasts or view callbacks. Subclasses supply onNext
 * and may override onServerError. A null view turns every UI step into a no-op.
 */
package com.garvifen.framework.business;

import com.garvifen.framework.BuildConfig;
import com.garvifen.framework.R;
import com.garvifen.framework.lib.utils.ContextHolder;
import com.garvifen.framework.lib.utils.LogHelper;
import com.garvifen.framework.lib.utils.NetworkUtil;
import com.garvifen.framework.lib.utils.ResMgr;
import com.garvifen.framework.mvp.IBaseMvpView;

import rx.Subscriber;

public abstract class NetSubscriber<T> extends Subscriber<T> {

    private IBaseMvpView mBaseMvpView;

    /**
     * 是否显示加载进度视图
     */
    private boolean isShowLoadingView;

    /**
     * 可取消加载
     */
    private boolean isCancelable;

    /**
     * By default the loading view is shown and is cancelable. The other constructors let callers
     * turn off the loading view or its cancelability.
     */
    public NetSubscriber(IBaseMvpView baseMvpView) {
        mBaseMvpView = baseMvpView;
        isShowLoadingView = true;
        isCancelable = true;
    }

    public NetSubscriber(IBaseMvpView baseMvpView, boolean isShowLoadingView) {
        mBaseMvpView = baseMvpView;
        this.isShowLoadingView = isShowLoadingView;
        isCancelable = true;
    }

    public NetSubscriber(IBaseMvpView baseMvpView, boolean isShowLoadingView, boolean isCancelable) {
        mBaseMvpView = baseMvpView;
        this.isShowLoadingView = isShowLoadingView;
        this.isCancelable = isCancelable;
    }

    @Override
    public void onStart() {
        super.onStart();
        // When offline, a toast is shown and onCompleted runs to hide loading views. The
        // subscription is then cancelled, so no later events arrive.
        if (!NetworkUtil.isConnected(ContextHolder.getContext())) {
            if (mBaseMvpView != null) {
                mBaseMvpView.showToast(ResMgr.getString(R.string.net_unavailable));
            }
            onCompleted();
            unsubscribe();
        } else {
            if (isShowLoadingView && mBaseMvpView != null) {
                mBaseMvpView.showLoadingView(isCancelable);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // RxJava never calls onCompleted after onError, so the views are hidden here as well. Only
        // ResponseException and ServerException produce feedback; any other throwable just hides
        // the views.
        if (mBaseMvpView != null) {
            mBaseMvpView.hideLoadingView();
            mBaseMvpView.hideRefreshingView();
            if (e instanceof ResponseException) {
                final ResponseException responseException = (ResponseException) e;
                // SSL and auth codes go to their own view callbacks. Other codes show the code and
                // message in debug builds and the generic net_busy text in release builds; for
                // example, code 1006 in a release build shows net_busy.
                if (responseException.code == ResponseExceptionHandler.ERROR.SSL_ERROR) {
                    mBaseMvpView.showSSLError();
                } else if (responseException.code == ResponseExceptionHandler.ERROR.AUTH_ERRROR) {
                    mBaseMvpView.showUnauthorizedError();
                } else if (BuildConfig.DEBUG) {
                    mBaseMvpView.showToast("code = " + responseException.code + " msg = " + responseException.message);
                } else {
                    mBaseMvpView.showToast(ResMgr.getString(R.string.net_busy));
                }
                LogHelper.e("NetSubscriber -> " + responseException.message);

            } else if (e instanceof ServerException) {
                // onServerError runs only when a view was given, since the call sits inside the
                // null check.
                onServerError((ServerException) e);
            }
        }
    }

    @Override
    public void onCompleted() {
        if (mBaseMvpView != null) {
            mBaseMvpView.hideLoadingView();
            mBaseMvpView.hideRefreshingView();
        }
    }

    /**
     * 服务器异常，如果需要自行处理，
     * 请覆写此方法
     *
     * @param e
     */
    protected void onServerError(ServerException e) {
        // do nothing
    }
}
