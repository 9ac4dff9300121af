package com.garvifen.framework.mvp;

import android.support.annotation.UiThread;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * Contract between a presenter and its view type V. Every method is expected to be called on the
 * UI thread.
 */
public interface IMvpPresenter<V extends IMvpView> {

    /**
     * Set or attach the view to this presenter
     */
    @UiThread
    void attachView(V view);

    /**
     * Will be called if the view has been destroyed.
     *
     * @param retainInstance true if the presenter needs to survive a screen orientation change
     */
    @UiThread
    void detachView(boolean retainInstance);

    /**
     * Registers a subscription that is cancelled together with the presenter's others on
     * destroy().
     */
    @UiThread
    void subscribeNetwork(Subscription subscription);

    /**
     * In BaseMvpPresenter this overload applies the shared base model transformer before
     * subscribing.
     */
    @UiThread
    void subscribeNetwork(Observable observable, Subscriber subscriber);

    @UiThread
    void subscribeNetwork(Observable observable, Subscriber subscriber, Observable.Transformer transformer);

    /**
     * Method that control the life cycle of the view. It should be called in the view's
     * Activity.onResume() method
     */
    @UiThread
    void resume();

    /**
     * Method that control the life cycle of the view. It should be called in the view's
     * Activity.onPause() method
     */
    @UiThread
    void pause();

    /**
     * Method that control the life cycle of the view. It should be called in the view's
     * Activity.onDestroy() method
     */
    @UiThread
    void destroy();

}
