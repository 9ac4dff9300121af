/*
 * Pages through fund news for an IFundNewsView, ten items per page, and records which items the
 * user has opened. loadFundNews fetches startPage and resets currentPage to it; loadMoreFundNews
 * fetches currentPage + 1 and advances currentPage on success. Both give the view a
 * ConditionChecker that reports whether a full page came back. hasData remembers whether any
 * refresh has returned items, so an empty or failed refresh shows the no-data state only when
 * nothing was shown before.
 */
package com.garvifen.mobile.fund.manager;

import android.content.Context;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.fund.activity.IFundNewsView;
import com.garvifen.mobile.fund.datamodel.DMRfundNews;
import com.garvifen.mobile.guar_insu.adapter.BasePagerRecyclerAdapter;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;

import java.util.Arrays;
import java.util.List;

public class FundNewsManager extends Manager {

    private static final int PAGE_SIZE = 10;
    private static final int REFRESH_TYPE = 0;
    private static final int LOAD_MORE_TYPE = 1;
    /**
     * Preferences key for a comma-separated list of news ids the user has opened.
     */
    public static final String BROWSED_RECORDS_KEY = "browsed_fund_news_records";
    IFundNewsView newsView;

    private int startPage = 1;
    private int currentPage = 1;
    /**
     * Set once a refresh returns at least one item and never cleared, so later empty or failed
     * refreshes keep the existing content.
     */
    private boolean hasData;

    public FundNewsManager(Context mContext, IFundNewsView newsView) {
        super(mContext);
        this.newsView = newsView;
    }

    /**
     * The page is startPage for a refresh and currentPage + 1 for load more. currentPage changes
     * only in success callbacks, so a failed load-more asks for the same page again.
     */
    private VolleyRequestParam buildFundNewsParams(int request_type) {
        final VolleyRequestParam params = VolleyRequestParam.newInstance(mContext, R.string.api_fund_news);
        params.setHostType(ApiRequest.HostType.appi);
        params.setMethod(0);
        params.setResourceType(ApiRequest.ServiceType.APP);
        params.setApiVersion("v1");
        params.add("pageSize", PAGE_SIZE);
        if (request_type == REFRESH_TYPE) {
            params.add("page", startPage);
        } else {
            params.add("page", currentPage + 1);
        }
        params.setDataModelClass(DMRfundNews.class);
        params.build();
        return params;
    }

    public void loadFundNews() {
        final VolleyRequestParam fundNews = buildFundNewsParams(REFRESH_TYPE);
        FundManager.getInstance().sendRequest(fundNews, new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel result, boolean errorDetected) {
                DMRfundNews rsp = (DMRfundNews) result;
                handleResponse(rsp, errorDetected);
            }

            public void handleResponse(final DMRfundNews result, boolean errorDetected) {
                super.onSuccess(result, errorDetected);
                List<DMRfundNews.DMfundNews> news = result.getData();
                if (news.size() == 0 && !hasData) {
                    newsView.showNoData();
                } else {
                    newsView.hideNoData();
                    hasData = true;
                }
                newsView.onRefreshFinish(news, new BasePagerRecyclerAdapter.ConditionChecker() {
                    @Override
                    public boolean check() {
                        // A full page means more may follow: 10 items gives true, 7 gives false.
                        return result.getData().size() == PAGE_SIZE;
                    }
                });
                // Reset only after a successful refresh, so the next load-more asks for startPage
                // + 1.
                currentPage = startPage;
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel result) {
                if (!hasData) {
                    newsView.showNoData();
                }
                // On failure the view gets a null list and a checker that always reports no
                // further pages.
                newsView.onRefreshFinish(null, new BasePagerRecyclerAdapter.ConditionChecker() {
                    @Override
                    public boolean check() {
                        return false;
                    }
                });
                return super.onFailure(result);
            }

        });
    }

    public void loadMoreFundNews() {
        final VolleyRequestParam fundNews = buildFundNewsParams(LOAD_MORE_TYPE);
        FundManager.getInstance().sendRequest(fundNews, new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel result, boolean errorDetected) {
                DMRfundNews rsp = (DMRfundNews) result;
                handleResponse(rsp, errorDetected);
            }

            public void handleResponse(final DMRfundNews result, boolean errorDetected) {
                super.onSuccess(result, errorDetected);
                newsView.onLoadMoreSuccess(result.getData(), new BasePagerRecyclerAdapter.ConditionChecker() {
                    @Override
                    public boolean check() {
                        return result.getData().size() == PAGE_SIZE;
                    }
                });
                currentPage++;
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel result) {
                if(result.isVolleyError()){
                    newsView.onLoadMoreError();
                }
                return super.onFailure(result);
            }
        });
    }

    /**
     * Appends the item's id to the stored list and marks the row through updateItemBg, but only
     * when the id is not already listed. Navigation to the item's URL happens either way. For
     * example, stored "3,8" with id 5 becomes "3,8,5", while id 8 leaves it unchanged.
     */
    public void onNewsClicked(int position,DMRfundNews.DMfundNews dmfundNews) {
        String news = App.getInstance().prefs.getString(BROWSED_RECORDS_KEY);
        StringBuilder stringBuilder = new StringBuilder(news);
        List<String> cachedNews = Arrays.asList(stringBuilder.toString().split(","));
        String id = String.valueOf(dmfundNews.getId());
        if (!cachedNews.contains(id)) {
            stringBuilder.append(",").append(id);
            App.getInstance().prefs.putString(BROWSED_RECORDS_KEY, stringBuilder.toString());
            newsView.updateItemBg(position);
        }
        newsView.jumpToFundNewsDetail(dmfundNews.getUrl());
    }
}
