/*
 * Drives the watch list screen. The current list lives in the OptionalDataManager singleton, is
 * saved locally through OptionalDbInteractor and, when AccountUtils.c() is true, is also sent to
 * the remote watch list through ControlInteractor. init must run once the view is attached,
 * because it reads mView.context() and registers a LocalBroadcast whose callbacks call
 * updateOptional and getRemoteOptionList. Each load or update that succeeds ends in
 * subscribeStocks, which subscribes to live quotes. Each quote then arrives in
 * onReceiveStockMarket, which patches the matching row and moves it to keep the view's current
 * order.
 */
package com.garvifen.phoenix.mvp.presenter.optional.impl;

import javax.inject.Inject;

import com.garvifen.common.utils.AccountUtils;
import com.garvifen.common.utils.NumberUtils2;
import com.garvifen.domain.interactor.optional.ControlInteractor;
import com.garvifen.domain.interactor.optional.OptionalDbInteractor;
import com.garvifen.domain.interactor.optional.OptionalInteractor;
import com.garvifen.domain.model.OptionalBean;
import com.garvifen.domain.model.Stock;
import com.garvifen.domain.model.WatchBean;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.mvp.view.optional.OptionalView;
import com.garvifen.phoenix.mvp.model.LocalBroadcast;
import com.garvifen.phoenix.mvp.model.OptionalDataManager;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.optional.IOptionalPresenter;
import com.garvifen.phoenix.utils.ConnectivityUtils;
import com.garvifen.phoenix.utils.OptionalStringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.functions.Action1;

public class OptionalPresenterImpl extends BasePresenter<OptionalView> implements IOptionalPresenter {

    @Inject
    OptionalInteractor mInteractor;

    @Inject
    ControlInteractor mControlInteractor;

    @Inject
    OptionalDbInteractor mOptionalDbInteractor;

    /**
     * Created in init and unregistered in onDestroy; it stays null if init never ran, which is why
     * onDestroy checks it.
     */
    private LocalBroadcast localBroadcast;
    //保存原始数据
    private List<OptionalBean> optionalList = OptionalDataManager.getInstance().getOptionals();

    @Inject
    public OptionalPresenterImpl() {
    }

    @Override
    public void init() {
        localBroadcast = new LocalBroadcast(mView.context());
        localBroadcast.addAction("optioanl_aciton");
        localBroadcast.setListener(new LocalBroadcast.BroadcastListener() {
            @Override
            public void update() {
                // The view's order is reset to normal before the update redraws it.
                mView.setOrderNormal();
                updateOptional();
            }

            @Override
            public void getRemoteList() {
                // Both flags are false, so getOptionalList receives isRefresh false.
                getRemoteOptionList(false, false);
            }
        });
        // The two default entries are added only when a network is available.
        if (ConnectivityUtils.isNetworkAvailable(mView.context())) {
            mOptionalDbInteractor.addOptional(".COMP", mView.context().getResources().getString(R.string.stock_stock_default_cmop), "US", 3, false);
            mOptionalDbInteractor.addOptional(".DJI", mView.context().getResources().getString(R.string.stock_stock_default_dji), "US", 3, false);
        }
    }


    @Override
    public void getRemoteOptionList(boolean isAdd, boolean isDelete) {
        // The progress indicator is shown only while the view reports it is loading.
        if (mView != null && mView.isLoading()) {
            mView.showProgress();
        }
        final List<OptionalBean> localList = mOptionalDbInteractor.getLocalOptionals();

        // Local rows are uploaded only when AccountUtils.c() is true and the table is not empty.
        // On success the table is cleared and the list is queried again, so the server's answer
        // replaces the local rows. Otherwise the list is queried at once. The isAdd flag is
        // forwarded as isRefresh.
        if (AccountUtils.c() && localList.size() > 0) {
            String list = OptionalStringUtils.buildWatchParam(localList);
            subscribe(mControlInteractor.uploadWatchList(list), new Action1<WatchBean>() {
                @Override
                public void call(WatchBean watchBean) {
                    //清除重新插入
                    mOptionalDbInteractor.clearOptionals();
                    getOptionalList(isAdd);
                    mView.hideProgress();
                }
            });
        } else {
            getOptionalList(isAdd);
        }
    }

    /**
     * Symbols come from the user table or the guest table, chosen by AccountUtils.c(). The query
     * result is stored in the manager, saved back under the same flag and shown. subscribeStocks
     * runs after the manager has been given the new list.
     */
    private void getOptionalList(final boolean isRefresh) {
        String symbols = AccountUtils.c() ? OptionalStringUtils.joinSymbols(mOptionalDbInteractor.getUserOptionals()) : OptionalStringUtils.joinSymbols(mOptionalDbInteractor.getGuestOptionals());
        subscribeList(mInteractor.queryOptionals(symbols), new Action1<List<OptionalBean>>() {
            @Override
            public void call(List<OptionalBean> optionals) {
                OptionalDataManager.getInstance().setOptionals(optionals);
                mOptionalDbInteractor.saveOptionals(OptionalDataManager.getInstance().getOptionals(), AccountUtils.c());
                mView.loadComplete(OptionalDataManager.getInstance().getOptionals(), isRefresh);
                subscribeStocks();
                mView.hideProgress();
            }
        });
    }

    @Override
    public void updateOptional() {
        // The remote update sends the manager's current list as one joined symbol string. The view
        // redraws only after the server answers, and only if it is still attached. The other
        // branch redraws and saves at once, without subscribing to quotes again.
        if (AccountUtils.c()) {
            subscribe(mControlInteractor.updateWatchList(OptionalStringUtils.joinSymbols(OptionalDataManager.getInstance().getOptionals())), new Action1<WatchBean>() {
                @Override
                public void call(WatchBean watchBean) {
                    if (mView != null) {
                        mView.loadComplete(OptionalDataManager.getInstance().getOptionals(), false);
                        subscribeStocks();
                        // The table is cleared before the save, so the save starts from an empty
                        // table.
                        mOptionalDbInteractor.clearOptionals();
                        mOptionalDbInteractor.saveOptionals(OptionalDataManager.getInstance().getOptionals(), AccountUtils.c());
                    }
                }
            });
        } else {
            mView.loadComplete(OptionalDataManager.getInstance().getOptionals(), false);
            mOptionalDbInteractor.saveOptionals(OptionalDataManager.getInstance().getOptionals(), AccountUtils.c());
        }

    }


    /**
     * Every key in the manager's map is registered with putSymbol, with the symbol as both key and
     * value. It is then collected into the array passed to subscribePortfolio.
     */
    private void subscribeStocks() {
        List<String> symbols = new ArrayList<>();
        Set<Map.Entry<String, OptionalBean>> entrys = OptionalDataManager.getInstance().getOptionalMap().entrySet();
        for (Map.Entry<String, OptionalBean> entry : entrys) {
            String symobl = entry.getKey();
            symbols.add(symobl);
            OptionalDataManager.getInstance().putSymbol(symobl, symobl);
        }
        subscribePortfolio(symbols.toArray(new String[symbols.size()]));
    }


    @Override
    public void stockNormal() {
        mView.onRefresh(optionalList);
    }

    @Override
    public void stockDown() {
        // stockDown passes 0x01 and stockUp passes 0x00. onReceiveStockMarket uses the same codes
        // for the DOWN and UP orders.
        OptionalDataManager.getInstance().sort(0x01);
        mView.onRefresh(OptionalDataManager.getInstance().getSortedOptionals());
    }

    @Override
    public void stockUp() {
        OptionalDataManager.getInstance().sort(0x00);
        mView.onRefresh(OptionalDataManager.getInstance().getSortedOptionals());
    }


    /*接收Stock return*/
    @Override
    public void onReceiveStockMarket(Stock stock) {
        super.onReceiveStockMarket(stock);
        // The super call runs even when the view has gone.
        if (mView == null) {
            return;
        }
        List<OptionalBean> list = mView.getCurrentAdapterList();
        // Quotes are ignored while the list scrolls or is empty, so rows never move under the
        // user's finger.
        if (mView.isListScroll() || list.size() <= 0) {
            return;
        }

        String symbol = stock.getSymbol();
        float currentPrice = stock.getLatestPrice();
        float changePercentage = NumberUtils2.toFloat(stock.getChangeRate());
        int currentIndex = -1;
        // The first row whose symbol matches, ignoring case, is used. An unchanged price returns
        // without redrawing. A lower new price sets CHANGE to 1 and a higher one sets it to 2.
        // With no match, currentIndex stays -1 and nothing happens.
        for (int i = 0; i < list.size(); i++) {
            OptionalBean optional = list.get(i);
            if (!optional.getSymbol().equalsIgnoreCase(symbol)) {
                continue;
            }
            if (optional.getCurrentPrice() == currentPrice) {
                return;
            } else if (optional.getCurrentPrice() > currentPrice) {
                //下跌
                optional.CHANGE = 1;
                currentIndex = i;
                break;
            } else {
                //上涨
                optional.CHANGE = 2;
                currentIndex = i;
                break;
            }
        }

        if (currentIndex >= 0) {
            OptionalBean current = list.get(currentIndex);
            current.setCurrentPrice(currentPrice);
            current.setPriceChangeRatio(changePercentage);
            int changeIndex = 0x00;
            // The sorted list is fetched before the matching sort call. Its position of the symbol
            // becomes the row's target index.
            List<OptionalBean> beans = OptionalDataManager.getInstance().getSortedOptionals();
            switch (mView.getCurrentOrder()) {
            case UP:
                OptionalDataManager.getInstance().sort(0x00);
                for (int i = 0; i < beans.size(); i++) {
                    if (beans.get(i).getSymbol().equalsIgnoreCase(symbol)) {
                        changeIndex = i;
                        break;
                    }
                }
                break;
            case DOWN:
                OptionalDataManager.getInstance().sort(0x01);
                for (int i = 0; i < beans.size(); i++) {
                    if (beans.get(i).getSymbol().equalsIgnoreCase(symbol)) {
                        changeIndex = i;
                        break;
                    }
                }
                break;
            case NORMAL:
                // In normal order the row keeps its place, so only that row is redrawn.
                changeIndex = currentIndex;
                break;
            default:
                break;
            }
            if (currentIndex == changeIndex) {
                mView.notifyListItem(currentIndex);
                return;
            }
            // The row is moved inside the adapter list to match the view. For example, with
            // currentIndex 4 and changeIndex 1, the row is removed at 4 and inserted at 1.
            // moveListItem(4, 1) moves it on screen, and row 1 is redrawn with the new price.
            list.add(changeIndex, list.remove(currentIndex));
            mView.moveListItem(currentIndex, changeIndex);
            mView.notifyListItem(changeIndex);
        }
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first. The broadcast is then unregistered only if init created it.
        super.onDestroy();
        if (localBroadcast != null) {
            localBroadcast.unregister();
        }
    }
}
