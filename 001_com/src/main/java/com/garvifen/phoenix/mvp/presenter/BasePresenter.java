/*
 * Base presenter for MVP screens. It holds the attached view and keeps one RxJava subscription per
 * onNext callback class, so a repeated request replaces the earlier one. Every stream it
 * subscribes routes errors and completion into shared handlers that stop the view's progress and
 * refresh state and show toasts. While started it listens for connection, stock and trade events
 * and remembers market and portfolio subscription names, re-sending them on start or socket
 * reconnection and cancelling them on stop. Call attachView before onStart or any request;
 * onDestroy cancels requests and drops the view.
 */
package com.garvifen.phoenix.mvp.presenter;

import android.os.Handler;
import android.support.annotation.StringRes;
import android.support.annotation.h;
import android.support.annotation.i;

import com.garvifen.common.service.ServiceMessage;
import com.garvifen.common.service.TradeServiceMessage;
import com.garvifen.common.util.AccountUtils;
import com.garvifen.common.util.EventBusHelper;
import com.garvifen.common.util.JsonUtils;
import com.garvifen.common.util.Logger;
import com.garvifen.common.util.ServiceDispatcher;
import com.garvifen.common.util.SocketServiceHelper;
import com.garvifen.common.util.ToastUtil;
import com.garvifen.domain.exception.AuthenticationException;
import com.garvifen.domain.exception.CustomException;
import com.garvifen.domain.exception.TradeAuthenticationException;
import com.garvifen.domain.model.Stock;
import com.garvifen.domain.model.TradeInfo;
import com.garvifen.phoenix.event.ConnectionEvent;
import com.garvifen.phoenix.network.NetworkRequest;
import com.garvifen.phoenix.navigation.Navigator;
import com.garvifen.phoenix.mvp.view.MvpView;
import com.garvifen.phoenix.utils.AccountNumberUtils;

import javax.inject.Inject;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class BasePresenter<V extends MvpView> implements MVPPresenter<V> {
    /**
     * Uses the runtime class, so each subclass logs under its own simple name.
     */
    protected String TAG = getClass().getSimpleName();
    protected Logger logger = new Logger(TAG);

    @Inject
    protected Navigator mNavigator;
    public V mView;
    protected Handler mHandler;
    /**
     * Gates subscribeStock and subscribePortfolio and makes repeated onStart calls do their work
     * only once.
     */
    private boolean mIsStarted;
    protected final Action0 mComplete = new Complete();//事件完成回调，用于关闭 ProgressBar 或者SwipefreshRefresh 刷新控件
    protected final Action1<Throwable> mError = new Error();//错误日志

    /**
     * Keyed by the class name of the onNext callback (see cacheObservable), so all instances of
     * one callback class share a single slot.
     */
    private Map<String, NetworkRequest> networks = new HashMap<String, NetworkRequest>();//缓存net请求
    /**
     * Entries are kept in the bracketed form that was sent, e.g. "[AAA]", with duplicates skipped.
     */
    private ArrayList<String> mStockSubscribeList = new ArrayList<String>();//缓存股票市场数据订阅内容
    /**
     * Holds either a single JSON argument as given or the bracketed comma-joined argument list.
     */
    private ArrayList<String> mPortfolioSubscribeList = new ArrayList<String>();//缓存投资组合订阅内容

    /**
     * 将mView 与presenter连接
     * 必须先调用 {@link #attachView(MvpView)} 才能进行请求接口的操作
     *
     */
    @Override
    public final void attachView(V view) {
        // No null check here; the helpers below test mView before touching it.
        this.mView = view;
    }

    /**
     * 打开连接
     */
    @Override
    @h
    public synchronized void onStart() {
        if (!mIsStarted) {
            mIsStarted = true;
            EventBusHelper.register(this);
            reSubscribeStock();
        }
    }

    /**
     * 停止web连接
     */
    @Override
    @h
    public void onStop() {
        // The flag is cleared first so subscribe calls made from here on are dropped; the saved
        // lists are kept so the next onStart can resend them.
        mIsStarted = false;
        stopViewRefreshing();
        EventBusHelper.unregister(this);
        cancelStockSubscribe();

    }

    /**
     * 防止生命周期流程紊乱，删除view的引用
     */
    @Override
    @h
    public void onDestroy() {
        // Requests are cancelled before the view is dropped, so the handlers see the view only
        // while it is still attached.
        cancelNetWork();
        mView = null;
        System.gc();
    }

    /**
     * 停止可能正在进行的刷新操作
     */
    @h
    protected void stopViewRefreshing() {
        // After onDestroy mView is null, so late completions or errors skip the view updates.
        if (mView != null) {
            mView.hideProgress();
            mView.setRefreshing(false);//停止刷新状态
        }
    }

    /**
     * Overridable hook for CustomException; by default the exception message becomes a toast.
     */
    protected void processError(CustomException e) {
        ToastUtil.show(e.getMessage());
    }


    /**
     * 刷新界面
     */
    private void requestNetWork() {
        // Re-runs every cached request: any live subscription is unsubscribed, then the stored
        // observable is subscribed again with its callback and the shared handlers, replacing the
        // stored subscription.
        for (String key : networks.keySet()) {
            NetworkRequest request = networks.get(key);
            if (!request.getSubscription().isUnsubscribed()) {
                request.getSubscription().unsubscribe();
            }
            request.setSubscription(request.getObservable().subscribe(request.getOnNext(), mError, mComplete));
        }
    }

    /**
     * 取消所有未完成请求
     */
    private void cancelNetWork() {
        // An explicit iterator allows removal during the walk; live subscriptions are unsubscribed
        // and their entries kept, while entries already unsubscribed are removed.
        Iterator<String> it = networks.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            NetworkRequest request = networks.get(key);
            if (!request.getSubscription().isUnsubscribed()) {
                request.getSubscription().unsubscribe();
            } else {
                it.remove();
            }
        }
    }

    /**
     * 通过事件总线传递数据
     *
     * @param event
     */
    public void onEventMainThread(final ConnectionEvent event) {
        onSocketReconnection(event);
    }

    /**
     * 接收股票市场数据
     *
     * @param market (实体类)
     */
    public void onEventMainThread(final Stock market) {
        onReceiveStockMarket(market);
    }

    public void onEventMainThread(final TradeInfo tradeInfo) {
        onReceiveTradeInfo(tradeInfo);
    }

    /**
     * The default reaction resends every saved subscription; an override that does not call super
     * skips that resend.
     */
    @h
    public void onSocketReconnection(ConnectionEvent event) {
        reSubscribeStock();
    }

    /**
     * Empty hook for subclasses.
     */
    public void onReceiveStockMarket(Stock market) {

    }

    public void onReceiveTradeInfo(TradeInfo tradeInfo) {

    }

    private void reSubscribeStock() {
        // The outer brackets are stripped because subscribeStock adds them back: "[AAA]" becomes
        // "AAA", then "[AAA]" again, which is already listed and so is not added twice.
        for (String stock : mStockSubscribeList) {
            // stored entries are already wrapped in brackets
            subscribeStock(stock.substring(1, stock.length() - 1));
        }
        // Loops over a copy because subscribePortfolio may add to mPortfolioSubscribeList; a JSON
        // entry is passed whole, while "[a,b]" is passed as "a,b" and rebuilt to "[a,b]".
        for (String portfolio : new ArrayList<String>(mPortfolioSubscribeList)) {
            // non-JSON entries were stored wrapped in brackets by the join
            subscribePortfolio(JsonUtils.isJson(portfolio) ? portfolio : portfolio.substring(1, portfolio.length() - 1));
        }
    }

    private void cancelStockSubscribe() {
        // Sends the stored bracketed names unchanged, synchronously on the calling thread, unlike
        // the subscribe methods.
        for (String stock : mStockSubscribeList) {
            final ServiceMessage stockMessage = new ServiceMessage("market-unsubscribe", stock);
            ServiceDispatcher.send(JsonUtils.toJson(stockMessage));
        }
        for (String portfolio : mPortfolioSubscribeList) {
            final ServiceMessage portfolioMessage = new ServiceMessage("portfolio-unsubscribe", portfolio);
            ServiceDispatcher.send(JsonUtils.toJson(portfolioMessage));
        }
    }

    @i
    protected <D> Observable<D> wrapModelObservable(Observable<D> modelObservable) {
        // A null observable gives a null result.
        if (modelObservable == null) return null;

        return modelObservable.a(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the new subscription; a live earlier request whose callback has the same class is
     * unsubscribed first.
     */
    protected <D> Subscription subscribe(Observable<D> modelObservable, Action1<D> onNext) {	//添加一个监听者
        return cacheObservable(onNext, wrapModelObservable(modelObservable));
    }


    private Subscription cacheObservable(Action1 onNext, Observable modelObservable) {
        // For an anonymous callback the key is a name such as "FooPresenter$1", so every subscribe
        // made through that one anonymous class overwrites the same entry.
        String key = onNext.getClass().getName();
        if (networks.containsKey(key)) {
            NetworkRequest request = networks.get(key);
            if (!request.getSubscription().isUnsubscribed()) {
                request.getSubscription().unsubscribe();
            }
        }

        // Subscribes before storing so the cached request holds the live subscription that
        // cancelNetWork and requestNetWork use.
        Subscription subscription = modelObservable.subscribe(onNext, mError, mComplete);
        networks.put(key, new NetworkRequest(modelObservable, onNext, subscription));

        return subscription;

    }

    protected <D> Subscription subscribeList(Observable<List<D>> listModelObservable, Action1<List<D>> onNext) {
        return cacheObservable(onNext, wrapModelObservable(listModelObservable));
    }


    @i
    protected String getString(@StringRes int resId) {
        // Returns an empty string when no view is attached.
        return mView == null ? "" : mView.context().getString(resId);
    }

    protected void subscribeStock(String stock) {
        // Before onStart or after onStop the stock is neither saved nor sent.
        if (!mIsStarted) {
            return;
        }
        // "AAA" becomes "[AAA]", the form both saved and sent.
        stock = "[" + stock + "]";

        final ServiceMessage stockMessage = new ServiceMessage("market-subscribe", stock);

        if (!mStockSubscribeList.contains(stock)) {
            mStockSubscribeList.add(stock);
        }

        // The list update above happens on the caller's thread; only the send runs on a new thread
        // per call.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ServiceDispatcher.send(JsonUtils.toJson(stockMessage));
            }
        }).start();

    }

    protected void subscribePortfolio(String... portfolio) {
        if (portfolio.length < 1) {
            return;
        } else if (!mIsStarted) {
            return;
        }

        final String subscribeName;
        // A single JSON argument is used as is; otherwise the arguments are joined: ("a","b")
        // gives "[a,b," and the trailing comma becomes "]", giving "[a,b]", while a single "a"
        // gives "[a]".
        if (portfolio.length == 1 && JsonUtils.isJson(portfolio[0])) {
            subscribeName = portfolio[0];
        } else {
            StringBuilder array = new StringBuilder("[");
            for (String p : portfolio) {
                array.append(p).append(",");
            }
            array.replace(array.length() - 1, array.length(), "]");
            subscribeName = array.toString();
        }

        final ServiceMessage stockMessage = new ServiceMessage("portfolio-subscribe", subscribeName);
        if (!mPortfolioSubscribeList.contains(subscribeName)) {
            mPortfolioSubscribeList.add(subscribeName);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                ServiceDispatcher.send(JsonUtils.toJson(stockMessage));
            }
        }).start();
    }

    protected void subscribeTrade(String accountNumber) {
        // Not gated by mIsStarted and not remembered, so it is neither resent on reconnection nor
        // cancelled in onStop, and it goes through SocketServiceHelper rather than
        // ServiceDispatcher.
        final TradeServiceMessage tradeMessage = new TradeServiceMessage("subscribe-trade", accountNumber);

        new Thread(new Runnable() {
            @Override
            public void run() {
                SocketServiceHelper.send(JsonUtils.toJson(tradeMessage));
            }
        }).start();
    }

    /**
     * Builds the name as subscribePortfolio does, so a single "AAA" gives "[AAA]" and matches the
     * subscribeStock entry; not gated by mIsStarted, and it is sent synchronously.
     */
    protected void unSubscribeStock(String... portfolio) {
        if (portfolio.length < 1) {
            return;
        }
        final String subscribeName;

        if (portfolio.length == 1 && JsonUtils.isJson(portfolio[0])) {
            subscribeName = portfolio[0];
        } else {
            StringBuilder array = new StringBuilder("[");
            for (String p : portfolio) {
                array.append(p).append(",");
            }
            array.replace(array.length() - 1, array.length(), "]");
            subscribeName = array.toString();
        }

        final ServiceMessage stockMessage = new ServiceMessage("market-unsubscribe", subscribeName);
        if (mStockSubscribeList.contains(subscribeName)) {
            mStockSubscribeList.remove(subscribeName);
        }
        ServiceDispatcher.send(JsonUtils.toJson(stockMessage));
    }

    public void navigateTradeLogin() {
        // Dereferences mView, so it needs an attached view; the error handler checks for one
        // before calling.
        mNavigator.navigateToTradeLogin(mView.context(), 0);
    }

    //=====================================
    //============统一错误处理=============
    //=====================================
    private final class Complete implements Action0 {
        @Override
        public void call() {
            stopViewRefreshing();
        }
    }

    private final class Error implements Action1<Throwable> {

        @Override
        public void call(Throwable throwable) {

            // Branch order matters: UnknownHostException and InterruptedIOException (including
            // socket timeouts) are IOExceptions and must precede the IOException branch, which
            // swallows other I/O errors without a toast.
            String error = throwable.getMessage();
            logger.error(error);
            //处理统一的drawBack 错误
            stopViewRefreshing();

            if (throwable instanceof retrofit2.adapter.rxjava.HttpException) {
                ToastUtil.show("服务器错误");
            } else if (throwable instanceof UnknownHostException) {
                ToastUtil.show("当前网络不可用,请检查网络设置");
            } else if (throwable instanceof InterruptedIOException) {
                ToastUtil.show("网络连接失败,请稍后重试");
            } else if (throwable instanceof IOException) {
                // other I/O errors are ignored
            } else if (throwable instanceof AuthenticationException) {

                Logger.log("重新登录");
                //本地账户过期,重新登录
                ToastUtil.show("token过期,请重新登录");
                // Logout happens even without a view; navigation to login needs one and uses a new
                // Navigator instead of the injected field.
                AccountUtils.logout();
                if (mView != null) {
                    Navigator mNavigator = new Navigator();
                    mNavigator.navigateToLogin(mView.context(), "transaction");
                }
            } else if (throwable instanceof TradeAuthenticationException) {
                ToastUtil.show(throwable.getMessage());

                if (mView != null) {
                    // The stored trade account is cleared before the trade login screen opens.
                    AccountNumberUtils.clearTradeAccount(mView.context());
                    navigateTradeLogin();
                }
            } else if (throwable instanceof CustomException) {
                // Throwables matching no branch are only logged, after the refresh state has been
                // stopped.
                processError((CustomException) throwable);
            }
        }

    }
}
