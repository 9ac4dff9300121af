/*
 * Callbacks MsgManager uses to toggle the loading view, deliver message-center data and end the
 * refresh state.
 */
package com.garvifen.mobile.act.view;

import com.garvifen.mobile.act.model.MsgCenterData;
import com.garvifen.mobile.p2p.view.IGarvifenView;

public interface IMsgCenterView extends IGarvifenView {
    public void showLoadingView();

    public void hideLoadingView();

    public void setData(MsgCenterData getData);

    public void onRefresDataComplete();

}
