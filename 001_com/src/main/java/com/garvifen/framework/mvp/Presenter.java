package com.garvifen.framework.mvp;

import android.support.annotation.UiThread;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * MVP中的presenter层接口，所有的控制层接口均需要实现此接口
 */
public interface Presenter<V extends MvpView> {

    /**
     * 绑定视图
     */
    @UiThread
    void attachView(V view);

    /**
     * 订阅事件
     */
    @UiThread
    void subscribe(Observable o, Subscriber subscriber);

    /**
     * 带转换器的订阅
     */
    @UiThread
    void subscribeWithOperator(Observable o, Subscriber subscriber, Observable.Transformer op);

    /**
     * 添加订阅事件
     */
    @UiThread
    void addSubscription(Subscription v);

    /**
     * 取消绑定视图
     */
    @UiThread
    void detachView(boolean retainInstance);

    /**
     * 跟 {@link AppCompatActivity#onResume()} 的方法设置相同
     */
    @UiThread
    void onResume();

    /**
     * 跟 {@link AppCompatActivity#onPause()} 的方法设置相同
     */
    @UiThread
    void onPause();

    /**
     * 跟 {@link AppCompatActivity#onDestroy()} 的方法设置相同
     */
    @UiThread
    void onDestroy();
}
