/*
 * Pages a request by a cursor value, the last record id, rather than a page number. reload clears
 * the cursor and loadMore keeps it; both write the cursor and the page size into the stored
 * request param and send it through FundManager. After each response the caller must store the
 * next cursor with setCursor, and isNoMoreData compares that with the cursor the last request was
 * sent with.
 */
package com.garvifen.mobile.lilicai.paging;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.RequestAopParam;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.StatisticsManager;

/**
 * LastIdPager用于最后一条记录ID的分页查询
 */
public class LastIdPager {

    private VolleyRequestParam requestParam;
    private String cursorKey = "lastLoanId";
    //正在加载的
    private String lastCursor = "";
    //上次请求后设置的
    private String cursor = "";
    private int pageSize = 20;
    private String pageSizeKey = "pageSize";

    private String requestTag;

    public LastIdPager(VolleyRequestParam param, String requestTag) {
        this.requestParam = param;
        this.requestTag = requestTag;
    }

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }

    public void setRequestParam(VolleyRequestParam requestParam) {
        this.requestParam = requestParam;
    }

    public <T extends IDataModel> void reload(final AopResponseListener<T> listener) {
        cursor = "";
        fetch(listener);
    }

    public void setCursorKey(String cursorKey) {
        this.cursorKey = cursorKey;
    }

    public <T extends IDataModel> void loadMore(final AopResponseListener<T> listener) {
        fetch(listener);
    }

    private <T extends IDataModel> void fetch(final AopResponseListener<T> listener) {
        requestParam.replace(cursorKey, cursor);
        requestParam.replace(pageSizeKey, pageSize + "");
        final RequestAopParam param = RequestAopParam.newInstance(requestTag, requestParam.getUrl(), requestParam.getApiPath());
        FundManager.getInstance().sendRequest(requestParam, new AopResponseListener<T>(param) {

            @Override
            public void onSuccess(T data, boolean errorDetected) {
                super.onSuccess(data, errorDetected);
                // The caller gets errorDetected as received.
                listener.onSuccess(data, errorDetected);

                // Statistics are recorded only after the caller has handled the data.
                StatisticsManager.viewRenderEvent(requestTag, getRequestApiPath(), true);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errModel) {
                // The base failure result is returned; whatever the caller's onFailure returns is
                // dropped.
                ObjectErrorDetectableModel result = super.onFailure(errModel);
                listener.onFailure(errModel);
                return result;
            }
        });
        // Recorded right after sending, before any response is handled, so lastCursor holds the
        // cursor this request used.
        lastCursor = cursor;
    }

    public boolean isNoMoreData() {
        AppLog.debug("pg", "noMoreData: ");
        // True only when the cursor has not moved since the last send and is non-empty. Example: a
        // send with cursor 57 sets lastCursor to 57; if the response then stores 57 again this
        // returns true, while storing 64 returns false. An empty cursor always gives false.
        return lastCursor.equals(cursor) && !cursor.equals("");
    }

    public void setCursor(String lastCursor) {
        this.cursor = lastCursor;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageSizeKey(String pageSizeKey) {
        this.pageSizeKey = pageSizeKey;
    }
}
