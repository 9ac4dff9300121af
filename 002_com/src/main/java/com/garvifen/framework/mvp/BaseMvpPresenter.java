package com.garvifen.framework.mvp;

import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import com.garvifen.framework.business.ModelTransformerFactory;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base class which presenters can extend. This class implements simple basic
 * functionality of a presenter
 *
 * @param <V> type of view which this presenter presents
 */
public class BaseMvpPresenter<V extends IMvpView> implements IMvpPresenter<V> {

    /**
     * Held weakly so a presenter that outlives its view does not keep the Activity or Fragment in
     * memory. Callers must null-check getView().
     */
    private WeakReference<V> mViewRef;
    /**
     * Collects every subscription started here so destroy() can cancel them together. Once it is
     * unsubscribed, anything added later is unsubscribed at once.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    @UiThread
    public void attachView(V view) {
        mViewRef = new WeakReference<V>(view);
    }

    @Nullable
    @UiThread
    public V getView() {
        return mViewRef == null ? null : mViewRef.get();
    }

    /**
     * @return true if a view is attached to this presenter or false otherwise
     */
    @UiThread
    public boolean isViewAttached() {
        // The referenced view can be garbage collected without detachView being called, so both
        // checks are needed.
        return mViewRef != null && mViewRef.get() != null;
    }

    @Override
    @UiThread
    public void detachView(boolean retainInstance) {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    @Override
    public void subscribeNetwork(Subscription subscription) {
        mSubscriptions.add(subscription);
    }

    @Override
    public void subscribeNetwork(Observable observable, Subscriber subscriber) {
        // Work runs on the io scheduler and results are delivered on the main thread, so
        // subscriber callbacks may touch views.
        mSubscriptions.add(observable.compose(ModelTransformerFactory.getBaseModelTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }

    @Override
    public void subscribeNetwork(Observable observable, Subscriber subscriber, Observable.Transformer transformer) {
        mSubscriptions.add(observable.compose(transformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    /**
     * Method that control the lifecycle of the view. It should be called in the view's
     * (Activity or Fragment) onDestroy() method
     */
    @Override
    @CallSuper
    public void destroy() {
        detachView(false);
        // After this call the presenter can start no further network work, because new
        // subscriptions are cancelled as soon as they are added.
        mSubscriptions.unsubscribe();
    }
}
