/*
 * Drives a stock search screen: typed text becomes debounced search requests whose results go to
 * the view, a hot-stock list is loaded on demand, and stocks can be added to or removed from the
 * user's optional list. Watch and unwatch branch on login state. When logged in they use the
 * remote watch API; otherwise they touch only the local optional store and OptionalStockManager.
 * Both paths end by asking the view to refresh its list, and destruction broadcasts an intent so
 * other parts of the app can react to optional-list changes.
 */
package com.garvifen.phoenix.mvp.presenter.market.impl;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.garvifen.common.util.ToastUtils;
import com.garvifen.domain.api.market.HotStockApi;
import com.garvifen.domain.api.market.OptionalApi;
import com.garvifen.domain.api.market.SearchApi;
import com.garvifen.domain.api.market.WatchApi;
import com.garvifen.domain.model.HotStockBean;
import com.garvifen.domain.model.SearchBean;
import com.garvifen.domain.model.WatchBean;
import com.garvifen.model.client.SessionHelper;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.mvp.model.OptionalStockManager;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.market.ISearchPresenter;
import com.garvifen.phoenix.mvp.view.search.SearchView2;
import com.garvifen.phoenix.prefs.OptionalJson;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class SearchPresenterImpl extends BasePresenter<SearchView2> implements ISearchPresenter {

    /**
     * These four collaborators are package-private and are set by
     * SearchPresenterImpl_MembersInjector after construction, so they are null until injection
     * runs.
     */
    SearchApi mSearchInteractor;

    WatchApi mOptionalControlInteractor;

    HotStockApi mHotStockInteractor;

    OptionalApi mOptionalDbInteractor;

    /**
     * Holds the search request in flight so a newer query can cancel it; null until the first
     * search.
     */
    private Subscription lastSearchSubscription;

    @Override
    public void initSearch(Observable<CharSequence> module) {
        // skip(1) drops the first value the observable emits. Every later value, empty or not,
        // updates the visibility of the search area, but only non-empty text passes on.
        module.skip(1).filter(new Func1<CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence str) {
                if (!TextUtils.isEmpty(str)) {
                    mView.setSearchVisiable(View.VISIBLE);
                }else{
                    mView.setSearchVisiable(View.GONE);
                }
                return !TextUtils.isEmpty(str);
            }
        }).debounce(350, TimeUnit.MILLISECONDS).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                // Reached only after 350 ms with no new non-empty text, so typing "a", "ab", "abc"
                // in quick succession produces a single search for "abc".
                getSearchListData(charSequence);
            }
        });

    }

    @Override
    public void getHotStockList() {
        subscribeList(mHotStockInteractor.getHotStocks(), new Action1<List<HotStockBean>>() {
            @Override
            public void call(List<HotStockBean> list) {
                mView.setHotStockList(list);
            }
        });
    }

    @Override
    public void getSearchListData(CharSequence value) {
        // Cancels the previous search if it is still running, so a slower response to an older
        // query cannot overwrite the list for the newer one.
        if (lastSearchSubscription != null && !lastSearchSubscription.isUnsubscribed()) {
            lastSearchSubscription.unsubscribe();
        }
        // value must be non-null, since toString is called on it directly.
        lastSearchSubscription = subscribeList(mSearchInteractor.searchStocks(value.toString()), new Action1<List<SearchBean>>() {
            @Override
            public void call(List<SearchBean> list) {
                mView.setSearchList(list);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Sends the optional-list broadcast before the base presenter's teardown runs.
        updateOptional();
        super.onDestroy();
    }

    @Override
    public void unWatch(final SearchBean bean) {
        // Logged in: the request goes through the remote watch API, and local state changes only
        // in setUnWatchStatus, when the response reports success.
        if (SessionHelper.isLoggedIn(mView.context())) {
            subscribe(mOptionalControlInteractor.addWatch(OptionalJson.buildSymbolJson(bean.getSymbol())), new Action1<WatchBean>() {
                @Override
                public void call(WatchBean watchBean) {
                    setUnWatchStatus(watchBean, bean.getSymbol());
                }
            });


        } else {
            // Logged out: removes the symbol from the local store and the in-memory manager
            // straight away, with no server call.
            ToastUtils.show(R.string.stock_optional_unwatch_success);
            mOptionalDbInteractor.deleteLocalOptional(bean.getSymbol());
            OptionalStockManager.getInstance().removeOptional(bean.getSymbol());
            mView.onRefreshList();
        }
    }

    @Override
    public void watch(final SearchBean bean) {
        if (SessionHelper.isLoggedIn(mView.context())) {
            subscribe(mOptionalControlInteractor.getWatch(OptionalJson.buildSessionJson(bean.getSymbol(), bean.getMarket(), bean.getStockType())), new Action1<WatchBean>() {
                @Override
                public void call(WatchBean watchBean) {
                    setWatchStatus(watchBean, bean.getSymbol(), bean.getName(), bean.getMarket(), bean.getStockType());
                }
            });

        } else {
            // addOptional's boolean result gates the detail write and the toast; when it returns
            // false, only the list refresh happens. The last argument false marks this local path,
            // while the logged-in path passes true.
            mOptionalDbInteractor.restoreLocalOptional(bean.getSymbol());
            if (OptionalStockManager.getInstance().addOptional(bean.getSymbol(), bean.getName(), bean.getMarket(), bean.getStockType())) {
                mOptionalDbInteractor.addOptionalDetail(bean.getSymbol(), bean.getName(), bean.getMarket(), bean.getStockType(), false);
                ToastUtils.show(R.string.stock_optional_watch_success);
            }
            mView.onRefreshList();
        }
    }


    private void setWatchStatus(WatchBean watchBean, String symbolJson, String name, String market, int stockType) {
        // Local state changes only on success; on failure the server's error message is shown
        // instead.
        if (watchBean.isSuccess()) {
            if (OptionalStockManager.getInstance().addOptional(symbolJson, name, market, stockType)) {
                mOptionalDbInteractor.addOptionalDetail(symbolJson, name, market, stockType, true);
                ToastUtils.show(R.string.stock_optional_watch_success);
            }
        } else {
            ToastUtils.show(watchBean.getError().getMessage());
        }
        // Refreshes on both success and failure, so the view reflects whatever state resulted.
        mView.onRefreshList();
    }

    private void setUnWatchStatus(WatchBean watchBean, String symbolJson) {
        if (watchBean.isSuccess()) {
            ToastUtils.show(R.string.stock_optional_unwatch_success);
            mOptionalDbInteractor.deleteOptional(symbolJson);
            OptionalStockManager.getInstance().removeOptional(symbolJson);
        } else {
            ToastUtils.show(watchBean.getError().getMessage());
        }
        mView.onRefreshList();
    }

    @Override
    public void updateOptional() {
        // With no view attached nothing is broadcast, since the context comes from the view.
        if (mView != null) {
            Intent intent = new Intent();
            // A receiver must match this exact action string; the type extra is set to 0.
            intent.setAction("optioanl_aciton");
            intent.putExtra("type", 0);
            mView.context().sendBroadcast(intent);
        }
    }
}
