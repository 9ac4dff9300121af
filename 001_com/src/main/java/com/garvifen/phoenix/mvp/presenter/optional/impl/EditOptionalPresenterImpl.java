/*
 * Drives the screen that edits the saved stock list, whose items carry a check flag. Its methods
 * select all or none of the items, count the checked ones, or delete them, and each ends with a
 * view refresh. Deleting removes a checked item from the passed list and from the
 * OptionalDataManager singleton, and from the database interactor only when checkUserLogin returns
 * false. updateOptional writes the singleton's list through that interactor and sends a broadcast
 * with type 1.
 */
package com.garvifen.phoenix.mvp.presenter.optional.impl;

import android.content.Intent;

import javax.inject.Inject;

import com.garvifen.common.utils.UserUtils;
import com.garvifen.domain.interactor.stock.ControlInteractor;
import com.garvifen.domain.interactor.stock.OptionalDbInteractor;
import com.garvifen.domain.model.OptionalBean;
import com.garvifen.phoenix.mvp.view.optional.EditOptionalView;
import com.garvifen.phoenix.mvp.model.OptionalDataManager;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.optional.IEditOptionalPresenter;

import java.util.Iterator;
import java.util.List;

public class EditOptionalPresenterImpl extends BasePresenter<EditOptionalView> implements IEditOptionalPresenter {

    @Inject
    ControlInteractor   controlInteractor;
    @Inject
    OptionalDbInteractor mOptionalDbInteractor;

    @Inject
    public EditOptionalPresenterImpl() {
    }

    @Override
    public void getData() {
        // Unlike updateOptional, this does not check mView for null, so it must run while a view
        // is attached.
        List<OptionalBean> optionals = OptionalDataManager.getInstance().getOptionals();
        mView.setStocks(optionals);
    }


    // 直接修改list数据
    @Override
    public void deleteSelectItem(List<OptionalBean> oldList) {
        // An Iterator is needed so that it.remove() can drop items while looping; removing through
        // the list inside a for-each loop would throw ConcurrentModificationException.
        Iterator<OptionalBean> it = oldList.iterator();
        while (it.hasNext()) {
            OptionalBean bean = it.next();
            if (bean.isCheck()) {
                if (!UserUtils.checkUserLogin()) {
                    mOptionalDbInteractor.deleteOptional(bean.getSymbol());
                }
                OptionalDataManager.getInstance().deleteOptional(bean.getSymbol());
                it.remove();
            }
        }
        mView.onRefreshListView();
    }

    @Override
    public void setIsSelectAll(boolean isSelectAll, List<OptionalBean> oldList) {
        // Every item's flag becomes isSelectAll; an empty list only triggers the refresh.
        for (OptionalBean oldBean : oldList) {
            if (isSelectAll) {
                oldBean.setIsCheck(true);
            } else {
                oldBean.setIsCheck(false);
            }
        }
        mView.onRefreshListView();
    }

    @Override
    public void calSelectNum(List<OptionalBean> oldList) {
        // Example: flags true, false, true give a count of 2.
        int i = 0;
        for (OptionalBean bean : oldList) {
            if (bean.isCheck()) {
                i++;
            }
        }
        mView.onRefreshSelectNum(i);
    }

    @Override
    public void updateOptional() {
        if (mView != null) {
            // The full list from the singleton is sent along with the current login state.
            mOptionalDbInteractor.updateOptionals(OptionalDataManager.getInstance().getOptionals(), UserUtils.checkUserLogin());
            // 发广播通知自选列表已更新
            Intent broadcast = new Intent();
            broadcast.setAction("optioanl_aciton");
            broadcast.putExtra("type", 1);
            mView.context().sendBroadcast(broadcast);
        }
    }

}
