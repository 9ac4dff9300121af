/*
 * Loads a paged list of fund news for an IFundNewsView2, remembers which items the user has
 * opened, and opens a chosen item. refresh and loadLatest both fetch the first page and reset
 * currentPage to firstPage on success. loadMore asks for currentPage + 1 and moves currentPage
 * forward only when that page holds items. All three build their request through buildRequest,
 * which picks the page number from the mode, and send it through the FundManager singleton.
 * Results and failures reach the UI only through view callbacks. Opened item ids are kept as one
 * comma-joined string in app preferences under BROWSED_NEWS_KEY.
 */
package com.garvifen.mobile.fund.manager;

import android.content.Context;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.fund.activity.IFundNewsView2;
import com.garvifen.mobile.fund.datamodel.DMRfundNews;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;

import java.util.Arrays;
import java.util.List;

public class FundNewsPresenter extends Manager {

    /**
     * Preferences key for the comma-joined ids of news items already opened. It is public, so code
     * outside this class can read the same record.
     */
    public static final String BROWSED_NEWS_KEY = "browsed_fund_news_records";

    /**
     * 每页显示的数据条数
     */
    private static final int PAGE_SIZE = 10;
    /**
     * 加载第一页
     */
    private static final int MODE_LATEST = 0;
    /**
     * 加载下一页
     */
    private static final int MODE_NEXT_PAGE = 1;
    /**
     * 刷新
     */
    private static final int MODE_REFRESH = 2;
    /**
     * 首页页码
     */
    private int firstPage = 1;
    /**
     * 当前页码
     */
    private int currentPage = 1;

    /**
     * Becomes true the first time loadLatest gets a non-empty page and stays true after that. From
     * then on, an empty or failed loadLatest no longer shows the no-data state; refresh ignores
     * this flag.
     */
    private boolean hasLoaded;
    IFundNewsView2 view;

    public FundNewsPresenter(Context context, IFundNewsView2 view) {
        super(context);
        this.view = view;
    }

    /**
     * Builds the news list request. The latest and refresh modes both ask for firstPage, and the
     * next-page mode asks for currentPage + 1. For example, after two successful loadMore calls
     * currentPage is 3, so page 4 is requested. currentPage is only read here, never changed.
     */
    private VolleyRequestParam buildRequest(int mode) {
        VolleyRequestParam param = VolleyRequestParam.newInstance(mContext,
                R.string.api_fund_news);
        param.setHostType(ApiRequest.HostType.update);
        param.setMethod(0);
        param.setResourceType(ApiRequest.ServiceType.APP);
        param.setApiVersion("v1");
        param.add("pageSize", PAGE_SIZE);
        if (mode == MODE_LATEST || mode == MODE_REFRESH) {
            param.add("page", firstPage);
        } else {
            param.add("page", currentPage + 1);
        }
        param.setDataModelClass(DMRfundNews.class);
        param.build();
        return param;
    }

    public void refresh() {
        view.showLoading();
        FundManager.getInstance().sendRequest(buildRequest(MODE_REFRESH), new AopResponseListener<DMRfundNews>() {
            @Override
            public void onSuccess(DMRfundNews data, boolean errorDetected) {
                super.onSuccess(data, errorDetected);
                view.hideLoading();
                List<DMRfundNews.DMfundNews> newses = data.getData();
                // An empty first page shows the no-data state instead of handing the view an empty
                // list.
                if (newses.size() == 0) {
                    view.showNoData();
                } else {
                    view.onRefreshFinish(true, newses);
                }
                // Resets paging so the next loadMore asks for firstPage + 1, whatever pages were
                // loaded before.
                currentPage = firstPage;

            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel failureData) {
                view.hideLoading();
                view.showNoData();
                return super.onFailure(failureData);
            }
        });
    }

    public void loadLatest() {
        FundManager.getInstance().sendRequest(buildRequest(MODE_LATEST), new AopResponseListener<DMRfundNews>() {
            @Override
            public void onSuccess(DMRfundNews data, boolean errorDetected) {
                super.onSuccess(data, errorDetected);
                List<DMRfundNews.DMfundNews> newses = data.getData();
                if (newses.size() == 0 && !hasLoaded) {
                    view.showNoData();
                } else {
                    view.hideNoData();
                    hasLoaded = true;
                }
                // The view is told the load finished on every success, with the list whether it is
                // empty or not.
                view.onRefreshFinish(true, newses);
                currentPage = firstPage;
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel failureData) {
                if (!hasLoaded) {
                    view.showNoData();
                }
                // A failure still ends the view's refresh, with no items.
                view.onRefreshFinish(false, null);
                return super.onFailure(failureData);
            }
        });
    }

    public void loadMore() {
        FundManager.getInstance().sendRequest(buildRequest(MODE_NEXT_PAGE), new AopResponseListener<DMRfundNews>() {
            @Override
            public void onSuccess(DMRfundNews data, boolean errorDetected) {
                super.onSuccess(data, errorDetected);
                int length = data.getData().size();
                // A page shorter than PAGE_SIZE means there are no further pages. For example, 7
                // items end paging, yet those 7 are still passed to the view below.
                if (length < PAGE_SIZE) {
                    view.onLoadMoreOver();
                }
                if (length != 0) {
                    view.onLoadMoreSuccess(data.getData());
                    // currentPage advances only when items arrived, so an empty page leaves the
                    // next request on the same page number.
                    currentPage++;

                }

            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel failureData) {
                // Only failures flagged as Volley errors reach the view. Any other failure is only
                // passed to the base listener.
                if (failureData.isVolleyError()) {
                    view.onLoadMoreError();
                }

                return super.onFailure(failureData);
            }
        });
    }

    /**
     * Marks the item as read on first open, then always opens its url; ids are compared as strings
     * of getId(). For example, with "12,34" stored and id 56, 56 is not in ["12","34"], so
     * "12,34,56" is saved and the row background is updated. Opening 34 again skips both steps.
     */
    public void onItemClick(int position, DMRfundNews.DMfundNews fundNews) {
        String str = App.getInstance().prefs.getString(BROWSED_NEWS_KEY);
        StringBuilder sb = new StringBuilder(str);
        List<String> browsedRecords = Arrays.asList(sb.toString().split(","));
        String newsId = String.valueOf(fundNews.getId());
        if (!browsedRecords.contains(newsId)) {
            App.getInstance().prefs.putString(BROWSED_NEWS_KEY, sb.append(",").append(newsId).toString());
            view.updateItemBg(position);
        }
        view.jumpToFundNewsDetail(fundNews.getUrl());
    }
}
