/*
 * Drives the stock search screen. Typed text becomes search requests, a hot-stock list is loaded,
 * and stocks are added to or removed from the watch list. For a logged-in user, watch changes go
 * to the control interactor, and local state and the database are updated only after the reply
 * reports success. For a guest, changes are written directly to the local database and
 * OptionalDataManager. Every watch path ends with the view refreshing its list. onDestroy sends a
 * broadcast before the base teardown.
 */
package com.garvifen.phoenix.mvp.presenter.market.impl;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.garvifen.common.util.AccountUtils;
import com.garvifen.common.util.ToastUtil;
import com.garvifen.domain.interactor.stock.ControlInteractor;
import com.garvifen.domain.interactor.stock.OptionalDbInteractor;
import com.garvifen.domain.interactor.stock.SearchInteractor;
import com.garvifen.domain.interactor.stock.StockHotInteractor;
import com.garvifen.domain.model.SearchBean;
import com.garvifen.domain.model.WatchBean;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.mvp.view.search.SearchView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.market.ISearchPresenter;
import com.garvifen.phoenix.mvp.model.OptionalDataManager;
import com.garvifen.phoenix.utils.OptionalStringUtils;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import rx.Observable;
import rx.Subscription;

public class SearchPresenterImpl extends BasePresenter<SearchView> implements ISearchPresenter {

    @Inject
    SearchInteractor mSearchInteractor;
    @Inject
    ControlInteractor mOptionalControlInteractor;
    @Inject
    StockHotInteractor mHotStockInteractor;
    @Inject
    OptionalDbInteractor mOptionalDbInteractor;

    /**
     * Holds the most recent search request so the next keyword can cancel it. It is null until the
     * first search.
     */
    private Subscription lastSearchSubscription;

    @Inject
    public SearchPresenterImpl() {
    }

    @Override
    public void initSearch(Observable<CharSequence> search) {
        // The lambda sets the search panel to visible for non-empty text and gone for empty text,
        // and returns true only when the text is non-empty. The 350 millisecond value goes to p,
        // and each value that reaches g starts getSearchListData.
        search.h(1).l(str -> {
            if (!TextUtils.isEmpty(str)) {
                mView.setSearchVisiable(View.VISIBLE);
            } else {
                mView.setSearchVisiable(View.GONE);
            }
            return !TextUtils.isEmpty(str);
        }).p(350, TimeUnit.MILLISECONDS).g(str -> {
            getSearchListData(str);
        });

    }

    @Override
    public void getHotStockList() {
        subscribeList(mHotStockInteractor.getHotStocks(), dataStockResult -> {
            mView.setHotStockList(dataStockResult);
        });
    }

    @Override
    public void getSearchListData(CharSequence keyWord) {
        // Cancelling an unfinished earlier search stops an older, slower reply from overwriting
        // the results for the current keyword. Example: "AP" is still loading when "APP" arrives,
        // so the "AP" subscription is dropped.
        if (lastSearchSubscription != null && !lastSearchSubscription.isUnsubscribed()) {
            lastSearchSubscription.unsubscribe();
        }
        this.lastSearchSubscription = subscribeList(mSearchInteractor.search(keyWord.toString())
                , searchBeen -> {
                    mView.setSearchList(searchBeen);
                });

    }

    @Override
    public void watch(SearchBean searchBean) {
        // Only the logged-in path waits for the server before touching OptionalDataManager or the
        // database.
        if (AccountUtils.isLoggedIn()) {
            subscribe(mOptionalControlInteractor.watch(OptionalStringUtils.buildWatchParam(searchBean.getSymbol(), searchBean.getMarket(), searchBean.getStockType()))
                    , watchBean -> setWatchStatus(watchBean, searchBean.getSymbol(), searchBean.getName(), searchBean.getMarket(), searchBean.getStockType()));
        } else {
            mOptionalDbInteractor.restoreLocalOptional(searchBean.getSymbol());
            // The database insert and the success toast happen only when OptionalDataManager.add
            // returns true. The view refreshes either way. The last argument is false here, while
            // server-confirmed watches pass true.
            if (OptionalDataManager.getInstance().add(searchBean.getSymbol(), searchBean.getName(), searchBean.getMarket(), searchBean.getStockType())) {
                mOptionalDbInteractor.insertOptional(searchBean.getSymbol(), searchBean.getName(), searchBean.getMarket(), searchBean.getStockType(), false);
                ToastUtil.show(R.string.stock_optional_watch_success);
            }
            mView.onRefreshList();
        }
    }

    /**
     * Handles the server reply to a watch request. On success it repeats the add, insert and toast
     * steps with the flag set to true. On failure it shows the reply's error message. The list
     * refreshes in both cases.
     */
    private void setWatchStatus(WatchBean watchBean, String symbol, String name, String market, int stockType) {
        if (watchBean.isSuccess()) {
            if (OptionalDataManager.getInstance().add(symbol, name, market, stockType)) {
                mOptionalDbInteractor.insertOptional(symbol, name, market, stockType, true);
                ToastUtil.show(R.string.stock_optional_watch_success);
            }
        } else {
            ToastUtil.show(watchBean.getError().getMessage());
        }
        mView.onRefreshList();
    }

    @Override
    public void unWatch(SearchBean searchBean) {
        if (AccountUtils.isLoggedIn()) {
            subscribe(mOptionalControlInteractor.unWatch(OptionalStringUtils.buildSymbolParam(searchBean.getSymbol())), watchBean -> setUnWatchStatus(watchBean, searchBean.getSymbol()));
        } else {
            // For guests, the success toast is shown before the local delete and removal run, and
            // their outcome is not checked.
            ToastUtil.show(R.string.stock_optional_unwatch_success);
            mOptionalDbInteractor.deleteLocalOptional(searchBean.getSymbol());
            OptionalDataManager.getInstance().remove(searchBean.getSymbol());
            mView.onRefreshList();
        }
    }

    /**
     * This server-confirmed path calls deleteOptional, while the guest path calls
     * deleteLocalOptional. The refresh runs whether the reply succeeded or failed.
     */
    private void setUnWatchStatus(WatchBean watchBean, String symbol) {
        if (watchBean.isSuccess()) {
            ToastUtil.show(R.string.stock_optional_unwatch_success);
            mOptionalDbInteractor.deleteOptional(symbol);
            OptionalDataManager.getInstance().remove(symbol);
        } else {
            ToastUtil.show(watchBean.getError().getMessage());
        }
        mView.onRefreshList();
    }

    @Override
    public void updateOptional() {
        // The view supplies the Context used to send the broadcast, so with no view attached
        // nothing is sent.
        if (mView != null) {
            Intent intent = new Intent();
            intent.setAction("optioanl_aciton");
            // Receivers get the integer extra "type" set to 0 along with the action string.
            intent.putExtra("type", 0);
            mView.context().sendBroadcast(intent);
        }
    }

    @Override
    public void onDestroy() {
        // The broadcast goes out before the base presenter's onDestroy runs.
        updateOptional();
        super.onDestroy();
    }
}
