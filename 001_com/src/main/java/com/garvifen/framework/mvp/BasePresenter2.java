package com.garvifen.framework.mvp;

import android.support.annotation.aa;
import android.support.annotation.am;
import android.support.annotation.i;

import com.garvifen.framework.business.RxTransformers;

import java.lang.ref.WeakReference;

import rx.d_2;
import rx.j_2;
import rx.k;
import rx.schedulers.Schedulers;

/**
 * base presenter
 */
public class BasePresenter2<V extends MvpView> implements Presenter<V> {

    /**
     * Held weakly so a presenter that outlives its view does not keep the view from being
     * collected.
     */
    private WeakReference<V> viewRef;
    private rx.j.b_2 subscriptions = new rx.j.b_2();

    @am @Override
    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    @am @aa
    public V getView() {
        // Null before attachView, after detachView, and once the view has been collected; callers
        // must check.
        return viewRef == null ? null : viewRef.get();
    }

    @am
    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    @am @Override
    public void detachView(boolean retainInstance) {
        // After the first call the reference is null, so repeated calls do nothing.
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    @Override
    public void addSubscription(k v) {
        subscriptions.a(v);
    }

    @Override
    public void subscribe(d_2 o, j_2 subscriber) {
        // Every subscription goes into one shared container, which onDestroy handles all at once.
        subscriptions.a(o.a(RxTransformers.unwrapResponse())
                .d(Schedulers.io())
                .a(rx.a.b.a_2.a())
                .b(subscriber));
    }

    @Override
    public void subscribeWithOperator(d_2 o, j_2 subscriber, d_2.d op) {
        subscriptions.a(o.a(op)
                .d(Schedulers.io())
                .a(rx.a.b.a_2.a())
                .b(subscriber));
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @i @Override
    public void onDestroy() {
        // The view is released first, then the shared subscription container is handled.
        detachView(false);
        subscriptions.b_();
    }
}
