/*
 * View contract for a favorites list: it replaces or appends FundingFavoriteExt items, shows an
 * empty state, and ends the refresh and refreshing indicators once loading stops.
 */
package com.garvifen.mobile.crowdfunding.view;

import com.garvifen.framework.mvp.AppView;
import com.garvifen.mobile.crowdfunding.model.FundingFavoriteExt;

import java.util.List;

public interface IFundingFavoritesView extends AppView {
     void showFavoritesList(List<FundingFavoriteExt> data);
     void appendFavoritesList(List<FundingFavoriteExt> data );
     void refreshComplete();
     void showEmpty();
     void hideRefreshingView();
}
