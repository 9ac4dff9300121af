package com.garvifen.mobile.home_optization.view;

import com.garvifen.data.datamodel.DMuserInvestSummery;
import com.garvifen.mobile.home.model.HomeDataModel;
import com.garvifen.mobile.home.model.RowItemDataModel;
import com.garvifen.mobile.home.viewmodel.RedPacketViewModel;
import com.garvifen.mobile.home_optization.model.DMuserMsg;
import com.garvifen.model.GlobleCount;

import java.util.List;

/**
 * The home screen as HomePresenter drives it.
 */
public interface HomeView {

    void refreshHomeData();

    void showHomeData(HomeDataModel data);

    void showInvestSummary(DMuserInvestSummery summery);

    void showUserMsg(DMuserMsg.MsgData data);

    void showGlobalCount(GlobleCount count);

    void showRedPackets(List<RedPacketViewModel> packList);

    void hideRedPackets();

    void showLoading();

    void hideLoading();

    void showNoData();

    void hideNoData();

    void showPromotionEntry(String imgUrl);

    void hidePromotionEntry();

    void showPromotionDialog(List<RowItemDataModel> itemDataModels);
}
