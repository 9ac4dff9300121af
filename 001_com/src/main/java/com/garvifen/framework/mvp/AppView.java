package com.garvifen.framework.mvp;

/**
 * Callbacks a presenter can invoke on its view: toasts, loading, refreshing, SSL and token errors.
 */
public interface AppView extends MvpView{

    /**
     * 显示提示消息
     */
    void showToast(String message);

    /**
     * 显示请求加载视图
     *
     * @param isCancel 是否可以取消加载
     */
    void showLoadingView(boolean isCancel);

    /**
     * 隐藏加载视图
     */
    void hideLoadingView();

    /**
     * 隐藏刷新视图
     */
    void hideRefreshingView();

    /**
     * 显示 ssl 证书校验错误
     */
    void showSSLError();

    /**
     * 显示 access-token 认证失败
     */
    void showUnauthorizedError();
}
