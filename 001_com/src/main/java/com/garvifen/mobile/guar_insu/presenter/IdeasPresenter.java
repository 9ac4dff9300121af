/*
 * Fetches a paged list of ideas and publishes new ones, reporting loading, empty, content, paging
 * and error states to a ListPageView. refresh always requests page firstPage and resets
 * currentPage. loadMore requests currentPage + 1, is guarded by hasMore and advances currentPage
 * on success. postIdea checks login and input, POSTs the content as JSON, then calls
 * refresh(false) to reload from page one.
 */
package com.garvifen.mobile.guar_insu.presenter;

import android.text.TextUtils;

import com.android.volley.Request;
import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.callback2.VolleyManager;
import com.garvifen.mobile.network.model.GsonModelRequest;
import com.garvifen.mobile.guar_insu.model.DMRguaInsIdea;
import com.garvifen.mobile.guar_insu.model.DMRpostIdeas;
import com.garvifen.mobile.guar_insu.model.DMguaInsIdea;
import com.garvifen.mobile.guar_insu.view.ListPageView;
import com.garvifen.mobile.manager.Manager;
import com.garvifen.mobile.util.AppLog;

import java.util.List;

/**
 * 众创意相关的判段
 */
public class IdeasPresenter extends Manager {

    private static final int PAGE_SIZE = 20;
    private ListPageView view;
    /**
     * Pages are numbered from 1; currentPage is the last page loaded successfully.
     */
    private int firstPage = 1;
    private int currentPage =1;
    private static final int TYPE_REFRESH = 0;
    private static final int TYPE_LOAD_MORE = 1;
    /**
     * Set from each response; once false, loadMore sends no requests until a refresh brings back a
     * full page.
     */
    private boolean hasMore = true;
    /**
     * Becomes true after the first non-empty refresh and is never reset, so later empty refreshes
     * no longer show the no-data view.
     */
    private boolean hasLoadedData;

    public IdeasPresenter(ListPageView view) {
        this.view = view;
    }

    /**
     * Unlike HomePresenter's load, no caching or cached delivery is requested here.
     */
    public <T extends IDataModel> void load(VolleyRequestParam pm, AopResponseListener<T> listener) {
        pm.setResponseListeners(listener);
        GsonModelRequest<T> modelRequest = new GsonModelRequest<T>(pm);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue((Request) modelRequest);
    }

    private static final String KEY_PAGE_SIZE = "pageSize";
    private static final String KEY_CUR_PAGE = "curPage";
    private static final String KEY_CONTENT = "content";

    private VolleyRequestParam buildListParam(int type) {
        VolleyRequestParam vrp = VolleyRequestParam.newInstance(mContext, "/protection/info/creativeIdeas");
        vrp.setHostType(ApiRequest.HostType.h5);
        vrp.setMethod(Request.Method.GET);
        vrp.setApiVersion("v2");
        vrp.add(KEY_PAGE_SIZE, PAGE_SIZE);
        // Example: after a refresh and two successful loadMore calls, currentPage is 3, so the
        // next loadMore asks for curPage 4, while a refresh always asks for curPage 1.
        if (type == TYPE_REFRESH) {
            vrp.add(KEY_CUR_PAGE, firstPage);
        } else {
            vrp.add(KEY_CUR_PAGE, currentPage + 1);
        }
        vrp.setDataModelClass(DMRguaInsIdea.class);
        vrp.build();
        return vrp;
    }

    /**
     * The content is sent in a JSON request body rather than as a query parameter.
     */
    private VolleyRequestParam buildPostParam(String content) {
        VolleyRequestParam vrp = VolleyRequestParam.newInstance(mContext, "/protection/info/publishCreativeIdea");
        vrp.ext(user());
        vrp.setHostType(ApiRequest.HostType.h5);
        vrp.setMethod(Request.Method.POST);
        vrp.setApiVersion("v2");
        vrp.setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON);
        vrp.addRequestBodyParam(KEY_CONTENT,content);
        vrp.setDataModelClass(DMRpostIdeas.class);
        vrp.build();
        return vrp;
    }

    public void refresh(boolean showLoading) {
        if (showLoading)
            view.showLoading(R.string.loading);
        load(buildListParam(TYPE_REFRESH), new AopResponseListener<DMRguaInsIdea>() {
            @Override
            public void onSuccess(DMRguaInsIdea iDataModel, boolean errorDetected) {
                handleSuccess(iDataModel,errorDetected);
            }

            public void handleSuccess(DMRguaInsIdea iDataModel, boolean errorDetected) {
                super.onSuccess(iDataModel, errorDetected);
                view.hideLoading();
                List<DMguaInsIdea> items = iDataModel.getData();
                // An empty page shows the no-data view only when no earlier refresh returned
                // items.
                if (items.size() == 0 && !hasLoadedData) {
                    view.showNoData();
                } else {
                    view.hideNoData();
                    hasLoadedData = true;
                }
                List<DMguaInsIdea> data = iDataModel.getData();
                // A short page marks the end. With PAGE_SIZE 20, a refresh returning 20 items
                // leaves hasMore true, while one returning 13 sets it false.
                hasMore = !(data == null || data.isEmpty() || data.size() < PAGE_SIZE);
                view.showContent(items, hasMore);
                view.hideRefresh(hasMore);
                // Resets paging so the next loadMore asks for page firstPage + 1.
                currentPage = firstPage;
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                view.hideLoading();
                if (!hasLoadedData){

                }
                // The view is told false on failure, but the hasMore field itself is left
                // unchanged.
                view.hideRefresh(false);
                view.showError(10001);
                return super.onFailure(model);
            }
        });
    }

    public void loadMore() {
        // With no more pages, no request is sent; the view still gets hideRefresh(false).
        if (!hasMore) {
            view.hideRefresh(false);
            return;
        }
        load(buildListParam(TYPE_LOAD_MORE), new AopResponseListener<DMRguaInsIdea>() {
            @Override
            public void onSuccess(DMRguaInsIdea iDataModel, boolean errorDetected) {
                handleSuccess(iDataModel,errorDetected);
            }

            public void handleSuccess(DMRguaInsIdea iDataModel, boolean errorDetected) {
                super.onSuccess(iDataModel, errorDetected);
                AppLog.debug("GETMORE","on suc");
                AppLog.debug("GETMORE",iDataModel.getData().size() + "");
                List<DMguaInsIdea> items = iDataModel.getData();
                // Unlike refresh, only an empty or null page ends paging here. A short page of 7
                // items therefore still allows one more request, which must come back empty to
                // stop.
                hasMore = !(items == null || items.isEmpty());
                view.showMoreContent(items, hasMore);
                view.hideRefresh(hasMore);
                // currentPage advances only on success, so a failed loadMore asks for the same
                // page again next time.
                currentPage++;
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                view.hideRefresh(false);
                AppLog.debug("GETMORE","on failure");
                // Only Volley errors reach the view as errors here; other failures just call
                // hideRefresh(false).
                if (model.isVolleyError()){
                    view.showError(10002);
                }
                return super.onFailure(model);
            }
        });
    }

    /**
     * The login check comes first, so view.jump() is called without looking at the text.
     * TextUtils.isEmpty treats null and an empty string alike.
     */
    public void postIdea(String content) {
        if (!isLogin()) {
            view.jump();
        } else if (TextUtils.isEmpty(content)) {
            view.showTips("内容不可为空");
        } else {
            view.showLoading(R.string.post_ideas);
            load(buildPostParam(content), new AopResponseListener<DMRpostIdeas>() {
                @Override
                public void onSuccess(DMRpostIdeas iDataModel, boolean errorDetected) {
                    handleSuccess(iDataModel,errorDetected);
                }

                public void handleSuccess(DMRpostIdeas iDataModel, boolean errorDetected) {
                    super.onSuccess(iDataModel, errorDetected);
                    view.hideLoading();
                    view.resetInput();
                    view.showTips("发表成功!");
                    // Reloads page one without showing the loading view again, and resets
                    // currentPage on success.
                    refresh(false);
                }

                @Override
                public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                    view.hideLoading();
                    // Business error 102 leads to view.jump(), as in the not-logged-in case, and
                    // other business errors show the server's message. Failures that are not
                    // business errors only hide the loading view.
                    if (model != null && model.isBusinessError()) {
                        if (model.getError().code == 102) {
                            view.jump();
                        } else {
                            view.showTips(model.getError().getMessage());
                        }
                    }
                    return super.onFailure(model);
                }
            });
        }
    }
}
