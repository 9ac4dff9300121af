/*
 * Contract for the watchlist edit screen: count checked items, delete them, toggle all, load the
 * list and persist the changes.
 */
package com.garvifen.phoenix.mvp.presenter.optional;

import com.garvifen.domain.model.OptionalBean;
import com.garvifen.phoenix.mvp.presenter.MVPPresenter;
import com.garvifen.phoenix.mvp.view.optional.OptionalListView;

import java.util.List;

public interface IEditOptionalPresenter extends MVPPresenter<OptionalListView> {

    void calSelectNum(List<OptionalBean> data);

    void deleteSelectItem(List<OptionalBean> data);

    void getData();

    void setIsSelectAll(boolean select, List<OptionalBean> data);

    void updateOptional();


}
