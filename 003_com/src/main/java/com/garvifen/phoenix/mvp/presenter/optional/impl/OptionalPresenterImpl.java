/*
 * Presenter for the watchlist screen. getRemoteOptionList() first uploads symbols still waiting to
 * be added, if the user is logged in. It then sends the stored symbols as JSON, puts the returned
 * list in the OptionalStockManager singleton, saves it, shows it and subscribes to live quotes for
 * every symbol. Each incoming quote updates the matching row's price and moves the row to its
 * place in the current sort order. init() must run before the broadcast listener is active, and
 * onDestroy() unregisters it.
 */
package com.garvifen.phoenix.mvp.presenter.optional.impl;

import com.garvifen.common.util.NumberParser;
import com.garvifen.domain.api.market.BannerApi;
import com.garvifen.domain.api.market.OptionalApi;
import com.garvifen.domain.api.market.WatchApi;
import com.garvifen.domain.model.OptionalBean;
import com.garvifen.domain.model.Stock;
import com.garvifen.domain.model.WatchBean;
import com.garvifen.model.client.SessionHelper;
import com.garvifen.phoenix.prefs.OptionalJson;
import com.garvifen.phoenix.mvp.model.LocalBroadcast;
import com.garvifen.phoenix.mvp.model.OptionalStockManager;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.optional.IOptionalPresenter;
import com.garvifen.phoenix.mvp.view.optional.OptionalEditView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OptionalPresenterImpl extends BasePresenter<OptionalEditView> implements IOptionalPresenter {
    BannerApi mInteractor;
    OptionalApi mOptionalDbInteractor;
    WatchApi mControlInteractor;
    /**
     * This is read once, when the presenter is constructed, and stockNormal() shows exactly this
     * reference.
     */
    private List<OptionalBean> optionalList = OptionalStockManager.getInstance().getOptionals();
    private LocalBroadcast localBroadcast;

    private void getOptionalList(final boolean isRefresh) {
        String stockJson;
        // When logged in, the symbols come from the cached optionals; when logged out, from the
        // locally stored optionals.
        if (SessionHelper.isLoggedIn(mView.context())) {
            stockJson = OptionalJson.buildOptionalJson(mOptionalDbInteractor.getCachedOptionals());
        } else {
            stockJson = OptionalJson.buildOptionalJson(mOptionalDbInteractor
                    .getOptionals());
        }
        // On success, the order is: store in the manager, save with the login flag, show the list,
        // subscribe to quotes, then hide progress.
        subscribeList(mInteractor.getOptionalsByGroup(stockJson), list -> {
            OptionalStockManager.getInstance().setOptionals(list);
            mOptionalDbInteractor.saveOptionals(OptionalStockManager.getInstance().getOptionals(), SessionHelper.isLoggedIn(mView.context()));
            mView.loadComplete(OptionalStockManager.getInstance().getOptionals(), isRefresh);
            subscribeStocks();
            mView.hideProgress();
        });
    }

    private void subscribeStocks() {
        List<String> symbolList = new ArrayList<>();
        // The symbols to subscribe are the keys of the manager's map, and each symbol is also
        // registered as its own name.
        for (Map.Entry<String, OptionalBean> bean : OptionalStockManager.getInstance().getOptionalMap().entrySet()) {
            String symbol = bean.getKey();
            symbolList.add(symbol);
            OptionalStockManager.getInstance().putName(symbol, symbol);
        }
        subscribePortfolio(symbolList.toArray(new String[symbolList.size()]));
    }


    @Override
    public void getRemoteOptionList(final boolean isRefresh, boolean isNeedLogin) {
        if (mView != null && mView.isLoading()) {
            mView.showProgress();
        }
        // Pending additions are uploaded only when logged in and the list is not empty. After
        // addWatch succeeds, the local pending store is cleared and then the list is fetched. When
        // logged out, the pending entries stay and the fetch runs at once.
        List<OptionalBean> needAddOptionalList = mOptionalDbInteractor.getPendingOptionals();
        if (SessionHelper.isLoggedIn(mView.context()) && needAddOptionalList.size() > 0) {
            String addJson = OptionalJson.buildSymbolListJson(needAddOptionalList);
            subscribe(mControlInteractor.addWatch(addJson), (WatchBean watchBean) -> {
                mOptionalDbInteractor.clearOptionals();
                getOptionalList(isRefresh);
                mView.hideProgress();
            });
        } else {
            getOptionalList(isRefresh);
        }
    }

    @Override
    public void init() {
        localBroadcast = new LocalBroadcast(mView.context());
        localBroadcast.register("optioanl_aciton");
        localBroadcast.setDataListener(new LocalBroadcast.DataListener() {
            @Override
            public void getRemoteList() {
                // A broadcast asking for the remote list re-fetches it as a non-refresh load.
                OptionalPresenterImpl.this.getRemoteOptionList(false, false);
            }

            @Override
            public void update() {
                // The sort order is reset to normal before the list is saved and shown again.
                mView.setOrderNormal();
                updateOptional();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a presenter that is destroyed before init() ran.
        if (localBroadcast != null) {
            localBroadcast.unregister();
        }
    }

    @Override
    public void onReceiveStockMarket(Stock stock) {
        super.onReceiveStockMarket(stock);
        if (mView != null) {
            List<OptionalBean> list = mView.getCurrentAdapterList();
            // Quotes are dropped, not queued, while the list is scrolling or empty.
            if (mView.isListScroll() || list.size() <= 0) {
                return;
            }
            String symbol = stock.getSymbol();
            float currentPrice = stock.getLatestPrice();
            float priceChangeRatio = NumberParser.parseFloat(stock.getChangeRate());
            int position = -1;
            // The row is matched by symbol, ignoring case. An unchanged price returns at once with
            // no redraw. CHANGE becomes 1 when the price fell and 2 when it rose; for example,
            // 10.5 to 10.2 gives 1.
            for (int i = 0; i < list.size(); i++) {
                OptionalBean bean = list.get(i);
                if (bean.getSymbol().equalsIgnoreCase(symbol)) {
                    if (bean.getCurrentPrice() == currentPrice) {
                        return;
                    }
                    if (bean.getCurrentPrice() > currentPrice) {
                        bean.CHANGE = 1;
                    } else {
                        bean.CHANGE = 2;
                    }
                    position = i;
                    break;
                }
            }
            // A position of -1 means the symbol is not in the displayed list, and the quote is
            // ignored.
            if (position >= 0) {
                OptionalBean updateBean = list.get(position);
                updateBean.setCurrentPrice(currentPrice);
                updateBean.setPriceChangeRatio(priceChangeRatio);
                int moveToPos = 0;
                List<OptionalBean> sortedList = OptionalStockManager.getInstance().getSortedOptionals();
                // For UP and DOWN, the manager is sorted (0 for UP, 1 for DOWN) and the symbol's
                // index in the sorted list becomes the target. NORMAL keeps the row where it is.
                // If the symbol is not found, the target stays 0.
                switch (mView.getCurrentOrder()) {
                    case UP:
                        OptionalStockManager.getInstance().sortOptionals(0);
                        for (int i = 0; i < sortedList.size(); i++) {
                            OptionalBean sortedBean = sortedList.get(i);
                            if (sortedBean.getSymbol().equalsIgnoreCase(symbol)) {
                                moveToPos = i;
                                break;
                            }
                        }
                        break;
                    case DOWN:
                        OptionalStockManager.getInstance().sortOptionals(1);
                        for (int i = 0; i < sortedList.size(); i++) {
                            OptionalBean sortedBean = sortedList.get(i);
                            if (sortedBean.getSymbol().equalsIgnoreCase(symbol)) {
                                moveToPos = i;
                                break;
                            }
                        }
                        break;
                    case NORMAL:
                        moveToPos = position;
                        break;
                }
                // If the row stays put, only that row is redrawn. Otherwise it is moved: for
                // example, position 4 to target 1 removes index 4, inserts it at 1, moves the view
                // item from 4 to 1 and redraws index 1.
                if (position == moveToPos) {
                    mView.notifyListItem(position);
                } else {
                    list.add(moveToPos, list.remove(position));
                    mView.moveListItem(position, moveToPos);
                    mView.notifyListItem(moveToPos);
                }
            }
        }
    }

    @Override
    public void stockDown() {
        // Sort code 1 is the same one the DOWN case uses for live quotes.
        OptionalStockManager.getInstance().sortOptionals(1);
        mView.onRefresh(OptionalStockManager.getInstance().getSortedOptionals());
    }

    @Override
    public void stockNormal() {
        mView.onRefresh(optionalList);
    }

    @Override
    public void stockUp() {
        // Sort code 0 matches the UP case for live quotes.
        OptionalStockManager.getInstance().sortOptionals(0);
        mView.onRefresh(OptionalStockManager.getInstance().getSortedOptionals());
    }

    @Override
    public void updateOptional() {
        // When logged in, the manager's whole list is sent as JSON to removeWatch. Only after it
        // succeeds is the list shown, quotes resubscribed, the local store cleared and the list
        // saved again. When logged out, the list is shown and saved locally, and quotes are not
        // resubscribed.
        if (SessionHelper.isLoggedIn(mView.context())) {
            String deleteJson = OptionalJson.buildOptionalJson(OptionalStockManager.getInstance().getOptionals());
            subscribe(mControlInteractor.removeWatch(deleteJson), (WatchBean watchBean) -> {
                if (mView != null) {
                    mView.loadComplete(OptionalStockManager.getInstance().getOptionals(), false);
                    subscribeStocks();
                    mOptionalDbInteractor.clearOptionals();
                    mOptionalDbInteractor.saveOptionals(OptionalStockManager.getInstance().getOptionals(), SessionHelper.isLoggedIn(mView.context()));
                }
            });
        } else {
            mView.loadComplete(OptionalStockManager.getInstance().getOptionals(), false);
            mOptionalDbInteractor.saveOptionals(OptionalStockManager.getInstance().getOptionals(), SessionHelper.isLoggedIn(mView.context()));
        }
    }
}
