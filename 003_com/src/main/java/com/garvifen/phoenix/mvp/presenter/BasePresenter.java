/*
 * Base presenter that binds a view, runs Rx requests for subclasses and keeps socket market and
 * portfolio subscriptions matched to whether the page is started. Requests go through subscribe or
 * subscribeList, are moved to the main thread and recorded in a map keyed by the action's class.
 * All requests share mError and mComplete, which stop the view's progress and turn exceptions into
 * toasts or login screens. onStart registers for events and resends every remembered subscription,
 * onStop unregisters and sends unsubscribe messages but keeps the lists, and onDestroy cancels
 * requests and drops the view.
 */
package com.garvifen.phoenix.mvp.presenter;

import android.os.Handler;

import com.garvifen.common.util.EventBusUtils;
import com.garvifen.common.util.GsonUtils;
import com.garvifen.common.util.Logger2;
import com.garvifen.common.util.ToastUtils;
import com.garvifen.domain.error.ApiException;
import com.garvifen.domain.error.AuthException;
import com.garvifen.domain.error.ServerException2;
import com.garvifen.domain.model.Stock;
import com.garvifen.domain.model.TradeInfo;
import com.garvifen.model.client.LegacyMessageBridge;
import com.garvifen.model.client.MessageBridge;
import com.garvifen.model.client.SessionHelper;
import com.garvifen.model.service.ServiceRequest;
import com.garvifen.model.service.TradeSubscribeRequest;
import com.garvifen.phoenix.event.ConnectionEvent;
import com.garvifen.phoenix.model.SubscriptionHolder;
import com.garvifen.phoenix.router.AppRouter;
import com.garvifen.phoenix.prefs.UserInfoPrefs;
import com.garvifen.phoenix.mvp.view.BaseView;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 控制器的基类,统一处理网络异常和socket行情订阅
 * 当页面被覆盖时,取消行情订阅,当页面重回前台自动重新发起行情订阅
 *
 * @param <V> 视图类型
 */
public class BasePresenter<V extends BaseView> implements MVPPresenter<V> {

    /**
     * Uses the runtime class name, so each concrete subclass logs under its own tag.
     */
    protected String TAG = getClass().getSimpleName();
    protected Logger2 logger = new Logger2(TAG);

    @Inject protected AppRouter mNavigator;

    protected V mView;
    protected Handler mHandler;
    /**
     * Set by onStart and cleared by onStop; while false, subscribeStock and subscribePortfolio
     * return at once, so their requests are neither sent nor remembered.
     */
    private boolean mIsStarted;


    /**
     * 网络请求列表,应该绑定到当前观察者
     */
    private Map<String, SubscriptionHolder> networks = new HashMap<>();


    /**
     * 请求订阅证券
     */
    private ArrayList<String> mStockSubscribeList = new ArrayList<>();


    /**
     * 请求订阅组合持仓
     */
    private ArrayList<String> mPortfolioSubscribeList = new ArrayList<>();

    /**
     * 通用的网络请求完成回调
     */
    protected final Action0 mComplete = () -> {
        stopViewRefreshing();
    };

    /**
     * 通用的网络请求错误回调
     */
    protected final Action1<Throwable> mError = t -> {
        String msg = t.getMessage();
        logger.logFormat(msg);
        stopViewRefreshing();

        // Branch order matters: UnknownHostException and InterruptedIOException are IOException
        // subclasses, so they must be tested before the plain IOException branch, which shows
        // nothing for the rest.
        if (t instanceof retrofit2.adapter.rxjava.HttpException) {
            ToastUtils.show("服务器错误");
        } else if (t instanceof UnknownHostException) {
            ToastUtils.show("当前网络不可用,请检查网络设置");
        } else if (t instanceof InterruptedIOException) {
            ToastUtils.show("网络连接失败,请稍后重试");
        } else if (t instanceof IOException) {
            // 其他网络异常不做提示
        } else if (t instanceof ApiException) {
            // token过期，跳转到登录界面
            Logger2.debug("重新登录");
            ToastUtils.show("token过期,请重新登录");
            SessionHelper.noop();

            // The view may already be null if the request ends after onDestroy, and the login
            // screen needs its context.
            if (mView != null) {
                new AppRouter().openLogin(mView.context());
            }

        } else if (t instanceof AuthException) {
            ToastUtils.show(((AuthException) t).getMessage());
            if (mView != null) {
                // Clears the stored trade state first; navigateTradeLogin needs the attached view
                // checked just above.
                UserInfoPrefs.resetTradeStatus(mView.context());
                navigateTradeLogin();
            }
        } else if (t instanceof ServerException2) {
            processError((ServerException2) t);
        }
    };

    @Override
    public final void attachView(V v) {
        mView = v;
    }

    protected String getString(int id) {
        // Returns an empty string instead of failing when no view is attached.
        return mView == null ? "" : mView.context().getString(id);
    }

    @Override
    public void onDestroy() {
        // Live requests are unsubscribed first so their callbacks stop; any callback that still
        // runs sees the null view and skips UI work.
        cancelNetWork();
        mView = null;
        System.gc();
    }

    @Override
    public synchronized void onStart() {
        // The flag keeps a repeated onStart from registering twice for events and sending every
        // subscription twice.
        if (!mIsStarted) {
            mIsStarted = true;
            EventBusUtils.register(this);
            reSubscribeStock();
        }
    }

    @Override
    public void onStop() {
        mIsStarted = false;
        stopViewRefreshing();
        EventBusUtils.unregister(this);
        // Only sends unsubscribe messages; both lists are kept so the next onStart can subscribe
        // to the same codes again.
        cancelStockSubscribe();
    }


    private Subscription cacheObservable(Action1 action, Observable scheduler) {
        // Every call made with the same lambda or callback class gives the same key, so a second
        // refresh through that callback cancels the first if it is still running, and the map
        // keeps one holder per callback class.
        String key = action.getClass().getName();
        //同一网络请求没有执行完 停止之前的线程执行
        if (networks.containsKey(key)) {
            SubscriptionHolder holder = networks.get(key);
            if (!holder.getSubscriber().isUnsubscribed()) {
                holder.getSubscriber().unsubscribe();
            }
        }

        Subscription subscription = scheduler.subscribe(action, mError, mComplete);
        networks.put(key, new SubscriptionHolder(scheduler, action, subscription));
        return subscription;
    }

    /**
     * 跳转到交易登录界面
     */
    public void navigateTradeLogin() {
        // Requires an attached view and an injected mNavigator.
        mNavigator.openLoginScreen(mView.context(), 0);
    }

    /**
     * Subclasses can override this to handle server errors differently; the default only toasts
     * the message.
     */
    protected void processError(ServerException2 e) {
        ToastUtils.show(e.getMessage());
    }

    /**
     * 停止列表刷新
     */
    protected void stopViewRefreshing() {
        if (mView != null) {
            mView.hideProgress();
            mView.setRefreshing(false);
        }
    }

    /**
     * 取消网络请求
     */
    private void cancelNetWork() {
        // Active subscriptions are unsubscribed but stay in the map; only entries already
        // unsubscribed are removed, through the iterator so the loop over the key set stays valid.
        Iterator<String> iterator = networks.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            SubscriptionHolder holder = networks.get(key);
            if (!holder.getSubscriber().isUnsubscribed()) {
                holder.getSubscriber().unsubscribe();
            } else iterator.remove();
        }
    }

    /**
     * 取消证券行情订阅
     */
    private void cancelStockSubscribe() {
        // Sent on the calling thread, unlike the subscribe requests, which each use a new thread.
        for (String stock : mStockSubscribeList) {
            // 取消订阅
            ServiceRequest request = new ServiceRequest("market-unsubscribe", stock);
            MessageBridge.sendMessage(GsonUtils.toJson(request));
        }

        for (String portfolio : mPortfolioSubscribeList) {
            // 取消订阅
            ServiceRequest request = new ServiceRequest("portfolio-unsubscribe", portfolio);
            MessageBridge.sendMessage(GsonUtils.toJson(request));
        }
    }

    /**
     * 重新订阅证券行情
     */
    private void reSubscribeStock() {
        // Example: stored "[600000]" becomes "600000", which subscribeStock wraps again; contains
        // then finds the entry, so the list is not grown while it is being iterated.
        for (String stockCode : mStockSubscribeList) {
            // stored entries are already wrapped in brackets
            subscribeStock(stockCode.substring(1, stockCode.length() - 1));
        }
        // Iterates a copy so entries added by subscribePortfolio cannot disturb the loop; entries
        // that are JSON arrays go back whole, others lose their outer brackets and are wrapped
        // again by the join.
        for (String portfolio : new ArrayList<>(mPortfolioSubscribeList)) {
            // non-JSON entries were stored wrapped in brackets by the join
            subscribePortfolio(GsonUtils.isJsonArray(portfolio) ? portfolio : portfolio.substring(1, portfolio.length() - 1));
        }
    }

    /**
     * 重新发起网络请求
     */
    private void requestNetWork() {
        for (String key : networks.keySet()) {
            SubscriptionHolder holder = networks.get(key);
            if (!holder.getSubscriber().isUnsubscribed()) {
                holder.getSubscriber().unsubscribe();
            }
            Subscription subscriber = holder.getScheduler().subscribe(holder.getAction(), mError, mComplete);
            holder.setSubscriber(subscriber);
        }
    }

    /**
     * 订阅单支行情
     */
    protected void subscribeStock(String stockCode) {
        if (mIsStarted) {
            // Example: subscribeStock("600000") stores and sends "[600000]"; the contains check
            // keeps one entry per code however often it is called.
            String param = "[" + stockCode + "]";
            ServiceRequest request = new ServiceRequest("market-subscribe", param);
            if (!mStockSubscribeList.contains(param)) {
                mStockSubscribeList.add(param);
            }
            // Sending from a new thread means the caller does not wait for the message to go out.
            new Thread(() -> MessageBridge.sendMessage(GsonUtils.toJson(request))).start();
        }
    }

    /**
     * 请求组合数据
     */
    protected void subscribePortfolio(String... ports) {
        if (ports.length < 1) {
            return;
        }
        if (!mIsStarted) {
            return;
        }
        String portStr;
        // A single argument that is already a JSON array is used unchanged; otherwise the
        // arguments are joined, e.g. ("A","B") gives "[A,B]" and ("A") gives "[A]".
        if (ports.length == 1 && GsonUtils.isJsonArray(ports[0])) {
            portStr = ports[0];
        } else {
            StringBuilder builder = new StringBuilder("[");
            for (String temp : ports) {
                builder.append(temp).append(",");
            }
            // Swaps the trailing comma for the closing bracket; the length check above guarantees
            // at least one comma was appended.
            builder.replace(builder.length() - 1, builder.length(), "]");
            portStr = builder.toString();
        }

        ServiceRequest request = new ServiceRequest("portfolio-subscribe", portStr);
        if (!mPortfolioSubscribeList.contains(portStr)) {
            mPortfolioSubscribeList.add(portStr);
        }
        new Thread(() -> MessageBridge.sendMessage(GsonUtils.toJson(request))).start();
    }


    /**
     * 取消组合更新
     */
    protected void unSubscribeStock(String... ports) {
        if (ports.length < 1) {
            return;
        }
        String portStr;
        if (ports.length == 1 && GsonUtils.isJsonArray(ports[0])) {
            portStr = ports[0];
        } else {
            StringBuilder builder = new StringBuilder("[");
            for (String temp : ports) {
                builder.append(temp).append(",");
            }
            builder.replace(builder.length() - 1, builder.length(), "]");
            portStr = builder.toString();
        }
        // Builds the same bracketed string as subscribeStock, so unSubscribeStock("600000")
        // removes the "[600000]" entry and onStart will not resubscribe it; unlike subscribing,
        // this ignores mIsStarted and sends on the calling thread.
        ServiceRequest request = new ServiceRequest("market-unsubscribe", portStr);
        if (mStockSubscribeList.contains(portStr)) {
            mStockSubscribeList.remove(portStr);
        }
        MessageBridge.sendMessage(GsonUtils.toJson(request));
    }

    /**
     * 订阅交易消息
     */
    protected void subscribeTrade(String tradeAccount) {
        TradeSubscribeRequest request = new TradeSubscribeRequest("subscribe-trade", tradeAccount);
        // Not recorded in either list, so onStart and reconnection never resend trade
        // subscriptions.
        new Thread(() -> LegacyMessageBridge.sendMessage(GsonUtils.toJson(request))).start();
    }

    /**
     * 执行单个网络请求
     */
    protected  <D> Subscription subscribe(Observable<D> schedule, Action1<? super D> action) {
        // Hands the main-thread observable to cacheObservable, which starts it and tracks it under
        // the action's class.
        return cacheObservable(action, wrapModelObservable(schedule));
    }

    /**
     * 执行列表网络请求
     */
    protected <D> Subscription subscribeList(Observable<List<D>> schedule, Action1<List<D>> action) {
        return cacheObservable(action, wrapModelObservable(schedule));
    }

    /**
     * 执行后台服务请求
     */
    protected  <D> Observable<D> wrapModelObservable(Observable<D> schedule) {
        if (schedule == null) {
            return null;
        }
        // Only the delivery thread changes, so action, mError and mComplete run on the main
        // thread; where the work runs is left to the source observable.
        return schedule.observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 行情推送回调
     *
     * @param stock 行情数据
     */
    public void onEventMainThread(Stock stock) {
        // These handlers receive events only between onStart's register and onStop's unregister,
        // and each forwards to an overridable hook.
        onReceiveStockMarket(stock);
    }

    /**
     * 后台 Socket 重新连接成功后
     *
     * @param event 重连事件
     */
    public void onEventMainThread(ConnectionEvent event) {
        onSocketReconnection(event);
    }

    /**
     * 行情推送回调
     *
     * @param stock 行情数据
     */
    public void onReceiveStockMarket(Stock stock) {

    }

    /**
     * 后台 Socket 重新连接成功后
     *
     * @param event Event
     */
    public void onSocketReconnection(ConnectionEvent event) {
        // Resends every remembered subscription after a reconnect; overrides should call super to
        // keep that.
        reSubscribeStock();
    }

    /**
     * 保证 UI 主线程回调
     *
     * @param tradeInfo 交易订阅数据
     */
    public void onEventMainThread(TradeInfo tradeInfo) {
        onReceiveTradeInfo(tradeInfo);
    }

    /**
     * 交易数据回调
     *
     * @param tradeInfo TradeInfo
     */
    public void onReceiveTradeInfo(TradeInfo tradeInfo) {

    }
}
