/*
 * Loads a paged, sortable list of pledge-eligible funds for a FundRecordView and drives an
 * optional banner image from the same response. Each first-page method resets currentPage to 1
 * inside its param builder (except refresh, whose default builder keeps it), bumps listGeneration,
 * and sends the request through executeRequest or executeRequestWithTag. Those queue a
 * GsonModelRequest on the shared VolleyManager. The two next-page methods request currentPage + 1
 * and share the single loadingMore flag, so only one next-page request runs at a time. They
 * advance currentPage only if no first-page load started in the meantime. Sorting uses either a
 * SORT_KEYS entry chosen by index or, for the rate lists, the fixed rateSevenDay key.
 */
package com.garvifen.mobile.fund.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.Request;
import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.callback2.VolleyManager;
import com.garvifen.mobile.network.model.GsonModelRequest;
import com.garvifen.mobile.fund.datamodel.DMRfundCanPlanPledge;
import com.garvifen.mobile.fund.fragment.FundRecordView;
import com.garvifen.mobile.manager.Manager;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.ImageLoadConfig;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.mobile.util.PageRouter;

import java.util.HashMap;
import java.util.Map;

public class FundPledgePresenter extends Manager  {

    /**
     * Tag carried by reload requests, so that a later reload can cancel the ones still queued or
     * running.
     */
    private static final String TAG_RELOAD = "REQ_RELOAD";

    private static final String KEY_CATEGORY = "category";
    private static final String KEY_PAGE = "page";
    private static final String KEY_SIZE = "size";
    private static final String KEY_SORT_BY = "sortBy";
    private static final String KEY_DESC = "desc";
    /**
     * The page size is kept as a String because every param map is String to String.
     */
    private static final String DEFAULT_PAGE_SIZE = "20";

    // 默认排序依据
    private static final int DEFAULT_SORT_INDEX = 3;
    private static final String SORT_RATE_SEVEN_DAY = "rateSevenDay";
    private static final boolean DEFAULT_DESC = true;
    /**
     * Sort keys addressed by sortIndex. Valid indexes are 0 to 5. Any other index throws
     * ArrayIndexOutOfBoundsException while the params are built, before any request is sent.
     * DEFAULT_SORT_INDEX 3 picks "sixMonth".
     */
    private static final String[] SORT_KEYS = {
            "",
            "oneDay",
            "oneMonth",
            "sixMonth",
            "oneYear",
            "allTime"
    };

    /**
     * True while a next-page request from either loadNextSortedPage or loadMoreRateList is in
     * flight. Both callbacks of each clear it. While it is set, further next-page calls return at
     * once.
     */
    private boolean loadingMore;
    /**
     * Bumped whenever a first-page load starts, so a next-page response from an older list is
     * dropped.
     */
    private int listGeneration;
    private boolean enabled;

    private String category;
    /**
     * Page number of the last page merged into the list, starting at 1. The first-page builders
     * reset it to 1 when the request is built, and each next-page success raises it by one.
     */
    private int currentPage = 1;

    /**
     * Set through setBannerView. bindBanner dereferences it, so it must be set before any response
     * that carries data arrives.
     */
    private ImageView bannerView;
    private FundRecordView view;


    public FundPledgePresenter(Context context, FundRecordView iFundRecordView) {

        super(context);
        this.view = iFundRecordView;

    }

    public void setEnabled(boolean enabled) {

        this.enabled = enabled;

    }

    public void setCategory(String category) {

        this.category = category;

    }

    public void setBannerView(ImageView bannerView) {

        this.bannerView = bannerView;

    }

    /**
     * Attaches the listener to the params, wraps them in a GsonModelRequest and queues it on the
     * VolleyManager obtained from the application context. Results come back only through the
     * listener.
     */
    public <T extends IDataModel> void executeRequest(VolleyRequestParam requestParam,
                                                      AopResponseListener<T> listener) {
        requestParam.setResponseListeners(listener);
        Request request = new GsonModelRequest<>(requestParam);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);

    }

    /**
     * Works like executeRequest but also sets a tag on the request, which lets reload cancel
     * earlier tagged requests through the queue's cancelAll.
     */
    public <T extends IDataModel> void executeRequestWithTag(VolleyRequestParam requestParam,
                                                             AopResponseListener<T> listener,
                                                             Object tag) {
        requestParam.setResponseListeners(listener);
        GsonModelRequest request = new GsonModelRequest<>(requestParam);
        request.setTag(tag);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);

    }

    /**
     * 构建默认的请求参数
     */
    private HashMap<String, String> buildDefaultParams() {

        // Reads currentPage without resetting it, so refresh asks for whatever page is current.
        // With the defaults it sends sortBy sixMonth, desc true and size 20.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(currentPage));
        params.put("sortBy", SORT_KEYS[DEFAULT_SORT_INDEX]);
        params.put("desc", String.valueOf(DEFAULT_DESC));
        params.put("size", DEFAULT_PAGE_SIZE);

        return params;

    }

    /**
     * Resets currentPage to 1 as a side effect before sending page 1, so a following next-page
     * call asks for page 2. For example, (4, false) gives page 1, sortBy oneYear, desc false and
     * size 20.
     */
    private HashMap<String, String> buildSortParams(int index, boolean desc) {

        // 首页
        currentPage = 1;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(currentPage));
        params.put("sortBy", SORT_KEYS[index]);
        params.put("desc", String.valueOf(desc));
        params.put("size", DEFAULT_PAGE_SIZE);

        return params;

    }

    /**
     * Builds the same first-page map as buildSortParams, including the reset of currentPage to 1.
     */
    private HashMap<String, String> buildRefreshParams(int index, boolean desc) {

        // 首页
        currentPage = 1;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(currentPage));
        params.put("sortBy", SORT_KEYS[index]);
        params.put("desc", String.valueOf(desc));
        params.put("size", DEFAULT_PAGE_SIZE);

        return params;

    }

    /**
     * Also identical to buildSortParams, with the same reset of currentPage to 1 at build time.
     */
    private HashMap<String, String> buildSortResetParams(int index, boolean desc) {

        // 首页
        currentPage = 1;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(currentPage));
        params.put("sortBy", SORT_KEYS[index]);
        params.put("desc", String.valueOf(desc));
        params.put("size", DEFAULT_PAGE_SIZE);

        return params;

    }

    /**
     * Reads currentPage without changing it. The increment happens only in the success callback,
     * so after a failure the same page is asked for again on the next call. For example,
     * currentPage 3 and index 1 give page 4 with sortBy oneDay.
     */
    private HashMap<String, String> buildSortNextPageParams(int index, boolean desc) {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(currentPage + 1));
        params.put("sortBy", SORT_KEYS[index]);
        params.put("desc", String.valueOf(desc));
        params.put("size", DEFAULT_PAGE_SIZE);

        return params;

    }

    /**
     * 构建刷新时参数
     */
    private HashMap<String, String> buildRateRefreshParams() {

        // 首页
        currentPage = 1;
        // First page of the rate list: resets currentPage to 1 and sorts by rateSevenDay in the
        // default descending order, without using SORT_KEYS.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(currentPage));
        params.put("sortBy", SORT_RATE_SEVEN_DAY);
        params.put("desc", String.valueOf(DEFAULT_DESC));
        params.put("size", DEFAULT_PAGE_SIZE);

        return params;

    }

    /**
     * Next rate-list page at currentPage + 1, with the same fixed rateSevenDay sort and order as
     * the rate first page.
     */
    private HashMap<String, String> buildRateNextPageParams() {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(currentPage + 1));
        params.put("sortBy", SORT_RATE_SEVEN_DAY);
        params.put("desc", String.valueOf(DEFAULT_DESC));
        params.put("size", DEFAULT_PAGE_SIZE);

        return params;

    }

    private HashMap<String, String> buildRateFirstPageParams() {

        // 首页
        currentPage = 1;
        // Builds the same map as buildRateRefreshParams, and likewise resets currentPage to 1.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(currentPage));
        params.put("sortBy", SORT_RATE_SEVEN_DAY);
        params.put("desc", String.valueOf(DEFAULT_DESC));
        params.put("size", DEFAULT_PAGE_SIZE);

        return params;

    }

    /**
     * Copies every map entry into the request params, so the map alone decides the page, sort and
     * size. Each response is parsed into DMRfundCanPlanPledge.
     */
    private VolleyRequestParam buildRequest(HashMap<String, String> params) {

        VolleyRequestParam param = VolleyRequestParam.newInstance(mContext, R.string.api_fund_pledge_list);
        param.setHostType(ApiRequest.HostType.h5);
        param.setMethod(0);
        param.setApiVersion("v2");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            param.add(entry.getKey(), entry.getValue());
        }
        param.setDataModelClass(DMRfundCanPlanPledge.class);
        param.build();
        return param;

    }

    /**
     * 绑定 banner, 根据 banner 配置初始化
     */
    private void bindBanner(final String img, final String url, boolean showPic) {

        // TextUtils.isEmpty is true for null or empty, and in that case any click listener left by
        // a previous banner is removed, so tapping the banner no longer routes anywhere.
        if (!TextUtils.isEmpty(url)) {
            bannerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageRouter.routePageOrUrl(mContext, url, true);
                }
            });
        } else {
            bannerView.setOnClickListener(null);
        }

        // When showPic is false the banner is set to GONE, so it takes no layout space and no
        // image is loaded.
        if (showPic) {
            bannerView.setVisibility(View.VISIBLE);
            ImageLoadManager.displayWithOptions(img, bannerView,
                    ImageLoadConfig.optionsWithReset(R.drawable.loanlist_banner_default));
        } else {
            bannerView.setVisibility(View.GONE);
        }

    }

    public void refresh() {
        view.hideLoading();
        // Bumping listGeneration before sending makes any next-page response already in flight
        // skip both its append and its currentPage increment.
        listGeneration++;
        VolleyRequestParam param = buildRequest(buildDefaultParams());
        AppLog.debug("URL", param.getUrl());
        executeRequest(param, new AopResponseListener<DMRfundCanPlanPledge>() {

            @Override
            public void onSuccess(DMRfundCanPlanPledge data, boolean errorDetected) {

                super.onSuccess(data, errorDetected);
                view.showEmptyState();
                view.refreshComplete();

                // Funds and banner are updated only when the body carries data. The empty-state
                // and refresh-complete calls above run either way.
                if (data.getData() != null) {

                    view.showRefreshedFunds(data.getData().convertToDMRfundList());
                    bindBanner(data.getData().getTopBanner(),
                            data.getData().getBannerUrl(),
                            data.getData().getShowBanner());

                }

            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel failureData) {

                view.showEmptyState();
                view.showNetworkError();
                return super.onFailure(failureData);

            }

        });

    }

    public void reload(final int sortIndex, boolean desc) {

        view.refreshComplete();
        view.hideLoading();
        // Cancels any reload still pending under its tag before sending a new one. A quick run of
        // sort changes therefore leaves only the last reload's response to update the view.
        VolleyManager.getInstance(mContext).getRequestQueue().cancelAll(TAG_RELOAD);
        listGeneration++;
        executeRequestWithTag(buildRequest(buildRefreshParams(sortIndex, desc)),
                new AopResponseListener<DMRfundCanPlanPledge>() {

                    @Override
                    public void onSuccess(DMRfundCanPlanPledge data, boolean errorDetected) {

                        super.onSuccess(data, errorDetected);
                        view.showEmptyState();
                        view.refreshComplete();
                        if (data != null && data.getData() != null) {
                            bindBanner(data.getData().getTopBanner(),
                                    data.getData().getBannerUrl(),
                                    data.getData().getShowBanner());
                            view.showRefreshedFunds(data.getData().convertToDMRfundList());
                        }

                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel failureData) {

                        view.showEmptyState();
                        view.showNetworkError();
                        return super.onFailure(failureData);

                    }

                }, TAG_RELOAD);

    }

    /**
     * Loads page 1 for the given sort and passes it to appendFunds rather than showRefreshedFunds.
     * It also binds the banner when data is present.
     */
    public void loadSorted(final int sortIndex, boolean desc) {
        listGeneration++;

        executeRequest(buildRequest(buildSortParams(sortIndex, desc)),
                new AopResponseListener<DMRfundCanPlanPledge>() {

                    @Override
                    public void onSuccess(DMRfundCanPlanPledge data, boolean errorDetected) {

                        super.onSuccess(data, errorDetected);
                        view.showLoading();
                        view.refreshComplete();
                        //有数据才刷新默认数据
                        if (data != null) {

                            AppLog.debug("BaseFrag", "onSuccess: *********************************");

                            if (data.getData() != null) {
                                bindBanner(data.getData().getTopBanner(),
                                        data.getData().getBannerUrl(),
                                        data.getData().getShowBanner());
                                view.appendFunds(data.getData().convertToDMRfundList());

                            }

                        }

                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel failureData) {

                        view.showLoading();
                        if (failureData != null && failureData.isBusinessError()) {


                        }
                        return super.onFailure(failureData);

                    }

                });

    }

    /**
     * Guards with loadingMore and remembers the generation at send time. For example, if
     * sortFundList runs while this request is out, listGeneration grows, so the late page is
     * dropped and currentPage stays at the 1 that was just set.
     */
    public void loadNextSortedPage(final int sortIndex, boolean desc) {

        if (loadingMore) return;
        loadingMore = true;
        final int generation = listGeneration;
        executeRequest(buildRequest(buildSortNextPageParams(sortIndex, desc)),
                new AopResponseListener<DMRfundCanPlanPledge>() {

                    @Override
                    public void onSuccess(DMRfundCanPlanPledge data, boolean errorDetected) {

                        super.onSuccess(data, errorDetected);
                        loadingMore = false;
                        // All three checks must pass before the page is shown and currentPage
                        // advances. loadingMore is cleared first, so a dropped response still
                        // frees the guard.
                        if (generation == listGeneration && data != null && data.getData() != null) {

                            view.showFunds(data.getData().convertToDMRfundList());
                            currentPage++;

                        }

                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel failureData) {

                        loadingMore = false;
                        // loadMoreComplete is sent only for Volley errors. Other failures just
                        // release the guard.
                        if (failureData.isVolleyError()) {
                            view.loadMoreComplete();
                        }
                        return super.onFailure(failureData);

                    }

                });

    }

    /**
     * Fetches the first page for the given sort and hands it to showCachedFunds. A failure only
     * goes to the base listener and leaves the view as it is.
     */
    public void sortFundList(final int sortIndex, boolean desc) {
        listGeneration++;

        executeRequest(buildRequest(buildSortResetParams(sortIndex, desc)),
                new AopResponseListener<DMRfundCanPlanPledge>() {

                    @Override
                    public void onSuccess(DMRfundCanPlanPledge data, boolean errorDetected) {

                        super.onSuccess(data, errorDetected);
                        if (data != null && data.getData() != null) {

                            view.showCachedFunds(data.getData().convertToDMRfundList());

                        }

                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel failureData) {

                        return super.onFailure(failureData);

                    }

                });

    }


    /**
     * 获取货币基金列表
     *
     */
    public void loadCurrencyFunds() {
        // Shows the rate-sorted first page through showRefreshedFunds. Unlike refresh, it does not
        // bind the banner.
        listGeneration++;

        view.hideLoading();
        VolleyRequestParam param = buildRequest(buildRateRefreshParams());
        AppLog.debug("Manager", "getCurrencyFundList: **************************** url = " + param.getUrl());

        executeRequest(param, new AopResponseListener<DMRfundCanPlanPledge>() {

            @Override
            public void onSuccess(DMRfundCanPlanPledge data, boolean errorDetected) {

                super.onSuccess(data, errorDetected);
                view.showEmptyState();
                view.refreshComplete();
                if (data != null && data.getData() != null) {
                    view.showRefreshedFunds(data.getData().convertToDMRfundList());
                }

            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel failureData) {

                view.showEmptyState();
                view.showNetworkError();
                return super.onFailure(failureData);

            }

        });
    }

    /**
     * 获取收益排行列表
     *
     */
    public void refreshRateList() {
        // Passes the rate-sorted first page to appendFunds, and calls showLoading on both success
        // and failure.
        listGeneration++;

        executeRequest(buildRequest(buildRateFirstPageParams()),
                new AopResponseListener<DMRfundCanPlanPledge>() {

                    @Override
                    public void onSuccess(DMRfundCanPlanPledge data, boolean errorDetected) {

                        super.onSuccess(data, errorDetected);
                        view.showLoading();
                        view.refreshComplete();
                        if (data != null) {

                            AppLog.debug("BaseFrag", "refresh invoke");
                            if (data.getData() != null) {

                                view.appendFunds(data.getData().convertToDMRfundList());

                            }

                        }

                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel failureData) {

                        view.showLoading();
                        return super.onFailure(failureData);

                    }

                });

    }

    public void loadMoreRateList() {

        // Rate-list counterpart of loadNextSortedPage. It shares the same loadingMore guard, so a
        // pending sorted next page blocks this call and the other way round.
        if (loadingMore) return;
        loadingMore = true;
        final int generation = listGeneration;
        VolleyRequestParam param = buildRequest(buildRateNextPageParams());
        Log.d("FJR", "loadMoreFundList: "+ param.getUrl());
        executeRequest(param,
                new AopResponseListener<DMRfundCanPlanPledge>() {

                    @Override
                    public void onSuccess(DMRfundCanPlanPledge data, boolean errorDetected) {

                        super.onSuccess(data, errorDetected);
                        loadingMore = false;
                        if (generation == listGeneration && data != null && data.getData() != null) {

                            view.showFunds(data.getData().convertToDMRfundList());

                            currentPage++;

                        }

                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel failureData) {

                        // The error code and message are logged before the guard is released.
                        AppLog.debug("FJR", "error code -> " + failureData.getError().getCode()
                                + ";error msg ->" + failureData.getError().getMessage());
                        loadingMore = false;
                        if (failureData.isVolleyError()) {

                            view.loadMoreComplete();

                        }
                        return super.onFailure(failureData);

                    }

                });

    }

}
