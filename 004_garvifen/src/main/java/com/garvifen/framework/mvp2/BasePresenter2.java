/*
 * Base presenter that holds its view weakly and tracks the Rx subscriptions it starts. attachView
 * and detachView set and clear the reference, and subscribe runs work off the main thread and
 * records it. onDestroy detaches the view and cancels everything.
 */
package com.garvifen.framework.mvp2;

import com.garvifen.framework.business.RxTransformers;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BasePresenter2<V extends MvpView> {
    /**
     * Weak, so the presenter never keeps a destroyed view alive; getView can return null and
     * callers must check.
     */
    private WeakReference<V> viewRef;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    public void attachView(V view) {
        viewRef = new WeakReference<V>(view);
    }

    public V getView() {
        return (viewRef == null) ? null : viewRef.get();
    }

    public boolean isViewAttached() {
        return (viewRef != null && viewRef.get() != null);
    }

    public void detachView(boolean retainInstance) {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public void subscribe(Observable observable, Subscriber subscriber) {
        Subscription subscription = observable.compose(RxTransformers.unwrapResponse())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        subscriptions.add(subscription);
    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onDestroy() {
        detachView(false);
        // Once unsubscribed, the composite cancels any later subscription as soon as subscribe
        // adds it.
        subscriptions.unsubscribe();
    }
}
