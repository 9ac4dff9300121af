/*
 * Drives a project summary screen by issuing one network request per public method and forwarding
 * each result to the attached IProjectSummary view. Each method builds a call on a CdfApi service,
 * wraps it in an anonymous NetSubscriber and hands both to subscribeWithOperator together with a
 * transformer, so results arrive asynchronously through onNext or onError. Every subscriber
 * captures the view once, when the request is created, and later calls it without a null check.
 * All calls but the recommendation query go to the ZC host, and the methods are independent, so
 * they may be called in any order.
 */
package com.garvifen.mobile.crowdfunding.presenter;

import com.garvifen.model.BaseModel;
import com.garvifen.framework.business.RxTransformers;
import com.garvifen.framework.business.NetSubscriber;
import com.garvifen.framework.lib.network.APIServiceFactory;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.mobile.crowdfunding.api.CdfApi;
import com.garvifen.mobile.crowdfunding.api.CdfHost;
import com.garvifen.mobile.crowdfunding.model.FundingLike;
import com.garvifen.mobile.crowdfunding.model.FundingLikeCount;
import com.garvifen.mobile.crowdfunding.model.FundingProjectDetail;
import com.garvifen.mobile.crowdfunding.model.FundingRecommen;
import com.garvifen.mobile.crowdfunding.view.IProjectSummary;

public class ProjectSummaryPresenter extends BasePresenter2<IProjectSummary> {
    /**
     * Service for the ZC host, shared by every request here except the recommendation query.
     */
    CdfApi mCdfApi = APIServiceFactory.createAPIService(CdfHost.ZC, CdfApi.class);
    /**
     * Built from the same CdfApi interface as mCdfApi but for CdfHost.ZC_TJ, so identical method
     * names reach a different host.
     */
    CdfApi mTJApi = APIServiceFactory.createAPIService(CdfHost.ZC_TJ, CdfApi.class);

    /**
     * Loads the project detail. On success the view gets showDetails; on failure the NetSubscriber
     * base handles the error first and then the view gets showError.
     */
    public void getData(String projectId) {
        subscribeWithOperator(
                mCdfApi.getDetails(projectId),
                new NetSubscriber<FundingProjectDetail>(getView(), true) {
                    // Holds the view as it was when this subscriber was built, that is, when
                    // getData was called; a later change of view does not update this field.
                    IProjectSummary mSummary;

                    {
                        // The instance initializer runs during construction, before the
                        // subscription starts, so the view must be attached at this point because
                        // onNext and onError call mSummary without checking for null.
                        mSummary = ProjectSummaryPresenter.this.getView();
                    }

                    @Override
                    public void onNext(FundingProjectDetail fundingProjectDetail) {
                        mSummary.showDetails(fundingProjectDetail);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The NetSubscriber error handling runs first, then the screen-specific
                        // showError.
                        super.onError(e);
                        mSummary.showError();
                    }
                },
                RxTransformers.<FundingProjectDetail>handleErrors());
    }

    /**
     * Requests urewards for the project. Unlike the other requests it uses unwrapResponse rather
     * than handleErrors, and neither callback reaches the view, so success is silent and errors
     * get only the NetSubscriber base handling.
     */
    public void urewardsRequest(String projectId) {
        subscribeWithOperator(
                mCdfApi.getUrewards(projectId),
                new NetSubscriber<BaseModel>(getView(), true) {
                    IProjectSummary mSummary;

                    {
                        mSummary = ProjectSummaryPresenter.this.getView();
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                },
                RxTransformers.<BaseModel>unwrapResponse());
    }

    /**
     * Removes the like mark and passes the returned FundingLike to showCancelLike; errors get only
     * the base NetSubscriber handling, so the view receives no call on failure.
     */
    public void unmarkLikeRequest(String projectId) {
        subscribeWithOperator(
                mCdfApi.getUnmarkLike(projectId),
                new NetSubscriber<FundingLike>(getView(), true) {
                    IProjectSummary mSummary;

                    {
                        mSummary = ProjectSummaryPresenter.this.getView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(FundingLike baseModel) {
                        mSummary.showCancelLike(baseModel);
                    }
                },
                RxTransformers.<FundingLike>handleErrors());
    }

    /**
     * Counterpart of unmarkLikeRequest: sets the like mark and reports through showClickLike.
     */
    public void markLikeeRequest(String projectId) {
        subscribeWithOperator(
                mCdfApi.getMarkLike(projectId),
                new NetSubscriber<FundingLike>(getView(), true) {
                    IProjectSummary mSummary;

                    {
                        mSummary = ProjectSummaryPresenter.this.getView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(FundingLike baseModel) {
                        mSummary.showClickLike(baseModel);
                    }
                },
                RxTransformers.<FundingLike>handleErrors());
    }

    /**
     * Removes the favorite mark; the result goes to showCancelFavorite and failures stay with the
     * NetSubscriber base.
     */
    public void unmarkFavoritRequest(String projectId) {
        subscribeWithOperator(
                mCdfApi.getUnmarkFavorite(projectId),
                new NetSubscriber<FundingLike>(getView(), true) {
                    IProjectSummary mSummary;

                    {
                        mSummary = ProjectSummaryPresenter.this.getView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(FundingLike baseModel) {
                        mSummary.showCancelFavorite(baseModel);
                    }
                },
                RxTransformers.<FundingLike>handleErrors());
    }

    /**
     * Sets the favorite mark and reports the FundingLike through showClickFavorite.
     */
    public void markFavoritRequest(String projectId) {
        subscribeWithOperator(
                mCdfApi.getMarkFavorite(projectId),
                new NetSubscriber<FundingLike>(getView(), true) {
                    IProjectSummary mSummary;

                    {
                        mSummary = ProjectSummaryPresenter.this.getView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(FundingLike baseModel) {
                        mSummary.showClickFavorite(baseModel);
                    }
                },
                RxTransformers.<FundingLike>handleErrors());
    }

    /**
     * Fetches the favorite count as a FundingLikeCount for showFavoriteNumber; the same model type
     * serves likeNumber.
     */
    public void favoriteNumber(String projectId) {
        subscribeWithOperator(
                mCdfApi.getFavoriteNumber(projectId),
                new NetSubscriber<FundingLikeCount>(getView(), true) {
                    IProjectSummary mSummary;

                    {
                        mSummary = ProjectSummaryPresenter.this.getView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(FundingLikeCount baseModel) {
                        mSummary.showFavoriteNumber(baseModel);
                    }
                },
                RxTransformers.<FundingLikeCount>handleErrors());
    }

    /**
     * Fetches the like count and hands it to showLikeNumber.
     */
    public void likeNumber(String projectId) {
        subscribeWithOperator(
                mCdfApi.getLikeNumber(projectId),
                new NetSubscriber<FundingLikeCount>(getView(), true) {
                    IProjectSummary mSummary;

                    {
                        mSummary = ProjectSummaryPresenter.this.getView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(FundingLikeCount baseModel) {
                        mSummary.showLikeNumber(baseModel);
                    }
                },
                RxTransformers.<FundingLikeCount>handleErrors());
    }

    /**
     * Asks whether the project is already a favorite. The answer arrives as a FundingLike passed
     * to showThisFavorite, the same model that the mark and unmark calls return.
     */
    public void isFavorite(String projectId) {
        subscribeWithOperator(
                mCdfApi.getIsFavorite(projectId),
                new NetSubscriber<FundingLike>(getView(), true) {
                    IProjectSummary mSummary;

                    {
                        mSummary = ProjectSummaryPresenter.this.getView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(FundingLike baseModel) {
                        mSummary.showThisFavorite(baseModel);
                    }
                },
                RxTransformers.<FundingLike>handleErrors());
    }

    /**
     * Asks whether the project is already liked and passes the FundingLike to showThisLike.
     */
    public void isLike(String projectId) {
        subscribeWithOperator(
                mCdfApi.getIsLike(projectId),
                new NetSubscriber<FundingLike>(getView(), true) {
                    IProjectSummary mSummary;

                    {
                        mSummary = ProjectSummaryPresenter.this.getView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(FundingLike baseModel) {
                        mSummary.showThisLike(baseModel);
                    }
                },
                RxTransformers.<FundingLike>handleErrors());
    }

    /**
     * Unlike the other methods, this queries the ZC_TJ host.
     */
    public void getRecommen(String projectID) {
        // Like getData, this reports both outcomes to the view: showRecommend on success, and
        // showRecommendrror after the base error handling on failure.
        subscribeWithOperator(
                mTJApi.getrecommend(projectID),
                new NetSubscriber<FundingRecommen>(getView(), true) {
                    IProjectSummary mSummary;

                    {
                        mSummary = ProjectSummaryPresenter.this.getView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mSummary.showRecommendrror();
                    }

                    @Override
                    public void onNext(FundingRecommen baseModel) {
                        mSummary.showRecommend(baseModel);
                    }
                },
                RxTransformers.<FundingRecommen>handleErrors());
    }
}
