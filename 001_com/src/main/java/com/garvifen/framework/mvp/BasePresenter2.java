/*
 * Default presenter that holds its view only through a WeakReference and collects every Rx
 * subscription it starts in one CompositeSubscription. subscribe and subscribeWithOperator apply a
 * transformer, either RxTransformers.unwrapResponse or the caller's. They run the source on the io
 * scheduler and deliver to the subscriber on the Android main thread. onDestroy detaches the view
 * and unsubscribes everything collected; onResume and onPause do nothing by default.
 */
package com.garvifen.framework.mvp;

import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

import com.garvifen.framework.business.RxTransformers;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * base presenter
 */
public class BasePresenter2<V extends MvpView> implements Presenter<V> {

    /**
     * Weak so the presenter does not keep its view reachable; getView can return null once the
     * view is collected, even without detachView.
     */
    private WeakReference<V> viewRef;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @UiThread @Override
    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    @UiThread @Nullable
    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    @UiThread
    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    @UiThread @Override
    public void detachView(boolean retainInstance) {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    @Override
    public void addSubscription(Subscription v) {
        subscriptions.add(v);
    }

    @Override
    public void subscribe(Observable o, Subscriber subscriber) {
        subscriptions.add(o.compose(RxTransformers.unwrapResponse())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    @Override
    public void subscribeWithOperator(Observable o, Subscriber subscriber, Observable.Transformer op) {
        subscriptions.add(o.compose(op)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @CallSuper @Override
    public void onDestroy() {
        detachView(false);
        // After this, a CompositeSubscription unsubscribes anything added later at once, so this
        // presenter cannot start new work after onDestroy.
        subscriptions.unsubscribe();
    }
}
