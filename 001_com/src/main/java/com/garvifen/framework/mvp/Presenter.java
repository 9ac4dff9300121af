package com.garvifen.framework.mvp;

import android.support.annotation.am;

import rx.d_2;
import rx.j_2;
import rx.k;

/**
 * MVP中的presenter层接口，所有的控制层接口均需要实现此接口
 */
public interface Presenter<V extends MvpView> {

    /**
     * 绑定视图
     */
    @am
    void attachView(V view);

    /**
     * 订阅事件
     */
    @am
    void subscribe(d_2 o, j_2 subscriber);

    /**
     * 带转换器的订阅
     */
    @am
    void subscribeWithOperator(d_2 o, j_2 subscriber, d_2.d op);

    /**
     * 添加订阅事件
     */
    @am
    void addSubscription(k v);

    /**
     * 取消绑定视图
     */
    @am
    void detachView(boolean retainInstance);

    /**
     * 跟 {@link AppCompatActivity#onResume()} 的方法设置相同
     */
    @am
    void onResume();

    /**
     * 跟 {@link AppCompatActivity#onPause()} 的方法设置相同
     */
    @am
    void onPause();

    /**
     * 跟 {@link AppCompatActivity#onDestroy()} 的方法设置相同
     */
    @am
    void onDestroy();
}
