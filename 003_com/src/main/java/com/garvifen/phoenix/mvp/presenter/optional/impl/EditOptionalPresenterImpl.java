/*
 * Presenter for the watchlist edit screen. It works on the list the view passes in: it changes
 * each item's check flag or removes checked items. Deleted symbols are also removed from the
 * OptionalStockManager singleton. updateOptional() saves the singleton's list through OptionalApi
 * and sends a broadcast with the same action string that OptionalPresenterImpl.init() registers
 * for. It also adds the extra "type" = 1. Apart from updateOptional(), these methods call the view
 * without checking it for null.
 */
package com.garvifen.phoenix.mvp.presenter.optional.impl;

import android.content.Intent;

import com.garvifen.domain.api.market.OptionalApi;
import com.garvifen.domain.api.market.WatchApi;
import com.garvifen.domain.model.OptionalBean;
import com.garvifen.model.client.SessionHelper;
import com.garvifen.phoenix.mvp.model.OptionalStockManager;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.optional.IEditOptionalPresenter;
import com.garvifen.phoenix.mvp.view.optional.OptionalListView;

import java.util.Iterator;
import java.util.List;

public class EditOptionalPresenterImpl extends BasePresenter<OptionalListView> implements IEditOptionalPresenter {

    WatchApi controlInteractor;

    OptionalApi mOptionalDbInteractor;


    @Override
    public void calSelectNum(List<OptionalBean> data) {
        // Only checked items are counted; for example, 3 checked out of 5 gives 3, and an empty
        // list gives 0.
        int selectNum = 0;
        for (OptionalBean bean : data) {
            if (bean.isCheck()) {
                selectNum = selectNum + 1;
            }
        }
        mView.onRefreshSelectNum(selectNum);
    }

    @Override
    public void deleteSelectItem(List<OptionalBean> data) {
        // An explicit Iterator is used so that items can be removed during the loop; removing from
        // the list inside a for-each loop would throw ConcurrentModificationException.
        Iterator<OptionalBean> iterator = data.iterator();
        while (iterator.hasNext()) {
            OptionalBean opTional = iterator.next();
            if (opTional.isCheck()) {
                // The local database entry is deleted only when logged out; when logged in, the
                // symbol is removed only from the in-memory manager.
                if (!SessionHelper.isLoggedIn(mView.context())) {
                    mOptionalDbInteractor.deleteLocalOptional(opTional.getSymbol());
                }
                OptionalStockManager.getInstance().removeOptional(opTional.getSymbol());
                // This removes the item from the caller's own list, which the view then redraws.
                iterator.remove();
            }
        }
        mView.onRefreshListView();
    }

    @Override
    public void getData() {
        // The view receives the manager's list itself, not a filtered subset.
        List<OptionalBean> list = OptionalStockManager.getInstance().getOptionals();
        mView.setStocks(list);
    }

    @Override
    public void setIsSelectAll(boolean select, List<OptionalBean> data) {
        for (OptionalBean bean : data) {
            if (select) {
                bean.setIsCheck(true);
            } else {
                bean.setIsCheck(false);
            }
        }
        mView.onRefreshListView();
    }

    @Override
    public void updateOptional() {
        if (mView != null) {
            // The second argument tells the save whether the user is logged in.
            mOptionalDbInteractor.saveOptionals(OptionalStockManager.getInstance().getOptionals(), SessionHelper.isLoggedIn(mView.context()));
            Intent intent = new Intent();
            intent.setAction("optioanl_aciton");
            // The extra "type" is 1 for this broadcast.
            intent.putExtra("type", 1);
            mView.context().sendBroadcast(intent);
        }
    }
}
