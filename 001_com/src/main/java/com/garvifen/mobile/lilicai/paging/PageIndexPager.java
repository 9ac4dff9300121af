/*
 * Pages a request by page number and page size. reload restarts at page 1 and loadMore keeps the
 * current page; fetch writes both values into the query for GET or into the body for POST, then
 * sends through FundManager. The caller must report each successful page with onLoadSuccess, which
 * stores the total size and advances to the next page, and isNoMoreData compares that page with
 * the page count.
 */
package com.garvifen.mobile.lilicai.paging;

import com.android.volley.Request;
import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.RequestAopParam;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.StatisticsManager;

public class PageIndexPager {
    private VolleyRequestParam requestParam;
    private String emptyValue = "0";
    private String zeroValue = "0";
    private int totalSize;
    private int pageIndex = 1;
    private int pageSize = 10;
    private String pageSizeKey = "pageSize";
    private String pageKey = "page";
    private String requestTag;

    /**
     * This constructor leaves requestParam unset, so setRequestParam must be called before reload
     * or loadMore.
     */
    public PageIndexPager(String pageKey, String pageSizeKey) {
        this.pageKey = pageKey;
        this.pageSizeKey = pageSizeKey;
    }

    public PageIndexPager(VolleyRequestParam param) {
        this.requestParam = param;
    }

    public void setRequestParam(VolleyRequestParam requestParam) {
        this.requestParam = requestParam;
    }

    public <T extends IDataModel> void reload(final AopResponseListener<T> listener) {
        pageIndex = 1;
        fetch(listener);
    }

    public <T extends IDataModel> void loadMore(final AopResponseListener<T> listener) {
        fetch(listener);
    }

    private <T extends IDataModel> void fetch(final AopResponseListener<T> listener) {
        // Methods other than GET and POST get no paging values at all.
        if (requestParam.getMethod() == Request.Method.GET) {
            AppLog.debug("pg", "load()," +
                    "pageIndex: " + pageIndex);
            requestParam.replace(pageKey, pageIndex + "");
            requestParam.replace(pageSizeKey, pageSize + "");
        } else if (Request.Method.POST == requestParam.getMethod()) {
            requestParam.replaceRequestBodyParam(pageKey, pageIndex + "");
            requestParam.replaceRequestBodyParam(pageSizeKey, pageSize + "");
        }
        final RequestAopParam param = RequestAopParam.newInstance(requestTag, requestParam.getUrl(), requestParam.getApiPath());
        FundManager.getInstance().sendRequest(requestParam, new AopResponseListener<T>(param) {

            @Override
            public void onSuccess(T data, boolean errorDetected) {
                super.onSuccess(data, errorDetected);
                // The caller gets errorDetected as received.
                listener.onSuccess(data, errorDetected);

                StatisticsManager.viewRenderEvent(requestTag, getRequestApiPath(), true);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errModel) {
                // The base result is passed to the caller, and the caller's result is what gets
                // returned.
                return listener.onFailure(super.onFailure(errModel));
            }
        });
    }

    public boolean isNoMoreData() {
        // Page count is totalSize over pageSize rounded up: 25 items in pages of 10 give 2 full
        // pages plus a remainder of 5, so 3 pages; after three onLoadSuccess calls pageIndex is 4
        // and this returns true. pageSize must be above zero, and while totalSize is still 0 this
        // returns true even before any load.
        int lastPageSize = totalSize % pageSize;
        int totalPageCount = totalSize / pageSize;
        if (lastPageSize != 0) totalPageCount++;
        AppLog.debug("pg", "noMoreData()," +
                "pageIndex: " + pageIndex +
                ",totalPageCount: " + totalPageCount);
        return pageIndex > totalPageCount;
    }

    public void onLoadSuccess(int totalSize) {
        this.totalSize = totalSize;
        // Called once per successful page, so pageIndex names the page the next fetch will
        // request.
        pageIndex++;
        AppLog.debug("pg", "loonLoadSuccessad()," +
                "pageIndex: " + pageIndex +
                ",totalSize: " + totalSize);
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageSizeKey(String pageSizeKey) {
        this.pageSizeKey = pageSizeKey;
    }

    public String getPageKey() {
        return pageKey;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    public String getRequestTag() {
        return requestTag;
    }

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }
}
