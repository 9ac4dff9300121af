/*
 * View contract for a project summary screen. Details and recommendations each have a result
 * callback and an error callback. Favorite and like counts both arrive as FundingLikeCount.
 * Favorite and like actions report through FundingLike in separate callbacks for a click, a cancel
 * and the current state.
 */
package com.garvifen.mobile.crowdfunding.view;

import com.garvifen.framework.mvp.AppView;
import com.garvifen.mobile.crowdfunding.model.FundingLike;
import com.garvifen.mobile.crowdfunding.model.FundingLikeCount;
import com.garvifen.mobile.crowdfunding.model.FundingProjectDetail;
import com.garvifen.mobile.crowdfunding.model.FundingRecommen;

public interface IProjectSummary extends AppView {

    public void showDetails(FundingProjectDetail fundingProjectDetail);

    void showError();


    void showRecommend(FundingRecommen fundingXHLists);

    void showRecommendrror();

    void showFavoriteNumber(FundingLikeCount fundingLikeCount);

    void showLikeNumber(FundingLikeCount fundingLikeCount);

    void showClickFavorite(FundingLike fundingLike);

    void showCancelFavorite(FundingLike fundingLike);

    void showThisFavorite(FundingLike fundingLike);

    void showCancelLike(FundingLike fundingLike);

    void showThisLike(FundingLike fundingLike);

    void showClickLike(FundingLike fundingLike);
}
