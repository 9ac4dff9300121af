package com.garvifen.phoenix.mvp.presenter;

import com.garvifen.phoenix.mvp.view.BaseView;

/**
 * Presenter的抽象接口（MVP中的Presenter）
 */
public interface MVPPresenter<V extends BaseView> {

    /**
     * Presenter和与其交互的IView的联系进行绑定
     */
    void attachView(V view);

    /**
     * 页面回到前台时调用
     */
    void onStart();

    /**
     * 取消页面时终止耗时操作
     */
    void onStop();

    /**
     * 页面销毁时将Presenter引用释放
     */
    void onDestroy();

}
