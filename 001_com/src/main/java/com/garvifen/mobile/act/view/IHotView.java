/*
 * Callbacks HotManager drives: toggling the loading view, delivering a page with a refresh flag,
 * and ending the refresh.
 */
package com.garvifen.mobile.act.view;

import com.garvifen.mobile.act.model.HotListData;
import com.garvifen.mobile.p2p.view.IGarvifenView;

public interface IHotView extends IGarvifenView {
    public void showLoadingView();

    public void hideLoadingView();

    public void setData(HotListData hotListData, boolean isRefresh);

    public void onRefresDataComplete();

}
