/*
 * Loads the discover page configuration and drives a weakly held view from the result. loadData
 * queues a cached, tagged GET request. A valid response is mapped to component items, rendered and
 * kept as the last good response. An invalid response or a failure renders null, and shows the
 * empty view only when no valid response is cached. Each valid response carries a hash that is
 * compared with the one last saved by saveHash, and a difference calls notifyHostReady. attachView
 * must come before loadData for the callbacks to reach a view.
 */
package com.garvifen.mobile.discover.presenter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.callback2.VolleyManager;
import com.garvifen.mobile.discover.model.ComponentItemMapper;
import com.garvifen.mobile.discover.model.DMRfound;
import com.garvifen.mobile.discover.view.DiscoverView;
import com.garvifen.mobile.manager.Manager;
import com.garvifen.mobile.network.model.GsonModelRequest;

import java.lang.ref.WeakReference;

public class DiscoverManager extends Manager {

    /**
     * A weak reference, so the manager does not keep the view alive; callbacks that arrive after
     * it is cleared or collected leave the UI untouched.
     */
    private WeakReference<DiscoverView> viewRef;
    /**
     * Replaced only by valid responses; it decides whether errors show the empty view and supplies
     * the hash for saveHash.
     */
    private DMRfound cachedFound;
    private static final String requestTag = "network_request_tag_found";
    private static final String discoverHashKey = "discover_hash";

    public void attachView(DiscoverView discoverView) {
        this.viewRef = new WeakReference<DiscoverView>(discoverView);
    }

    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    public void detachView(boolean retainInstance) {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    @Nullable
    public DiscoverView getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public void cancelRequests() {
        // Cancels every queued request carrying this tag, which requestData sets on each request.
        VolleyManager.getInstance(App.getInstance()).getRequestQueue().cancelAll(requestTag);
    }


    public <T extends IDataModel> void requestData(VolleyRequestParam param,
                                                   final AopResponseListener<T> listener) {
        param.setResponseListeners(listener);
        GsonModelRequest request = new GsonModelRequest(param);
        request.setTag(requestTag);
        request.setShouldCache(true);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }


    private VolleyRequestParam buildRequestParam() {
        VolleyRequestParam param = VolleyRequestParam.newInstance(mContext,
                R.string.api_found);
        param.setHostType(ApiRequest.HostType.h5);
        // GET
        param.setMethod(0);
        param.setApiVersion("v2");
        param.ext(user());
        param.add("code", "201612-app-discover");
        param.add("preview", "0");
        param.add("hashOnly", "0");
        param.setDataModelClass(DMRfound.class);
        param.build();
        return param;
    }

    public void loadData() {
        requestData(buildRequestParam(), new AopResponseListener<DMRfound>() {

            @Override
            public void onSuccess(DMRfound response, boolean errorDetected) {
                super.onSuccess(response, errorDetected);
                DiscoverView view = DiscoverManager.this.getView();
                if (view != null) {

                    if (!response.isValid()) {
                        // 错误
                        if (cachedFound == null || !cachedFound.isValid()) {
                            view.showEmptyView();
                        } else {
                            view.hideEmptyView();
                        }
                        // Null is rendered even when a valid cached response exists; only the
                        // empty view state differs.
                        view.renderComponents(null);
                    } else {
                        // 数据拉取成功
                        String currentHash = response.getData().getHash();
                        String savedHash = App.getInstance().prefs.get(discoverHashKey);

                        // Only saveHash updates the stored hash, so each load calls
                        // notifyHostReady until saveHash runs with the new hash.
                        if (!TextUtils.equals(savedHash, currentHash)) {
                            view.notifyHostReady();
                        }

                        view.hideEmptyView();
                        view.renderComponents(
                                ComponentItemMapper.buildItems(response.getData().getComponents()));
                        // Stored after rendering, so an exception in the mapper or the view leaves
                        // the previous cache in place.
                        cachedFound = response;
                    }
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {

                DiscoverView view = DiscoverManager.this.getView();
                if (view == null) {
                    return super.onFailure(errorModel);
                } else {
                    // Same fallback as an invalid response: the empty view shows only if no valid
                    // response was cached before.
                    if (cachedFound == null || !cachedFound.isValid()) {
                        view.showEmptyView();
                    } else {

                        view.hideEmptyView();
                    }
                    view.renderComponents(null);
                    return super.onFailure(errorModel);
                }
            }
        });
    }

    /**
     * Saves the hash of the last valid response; does nothing before one has arrived.
     */
    public void saveHash() {
        if (cachedFound != null && cachedFound.getData() != null) {
            App.getInstance().prefs.put(discoverHashKey, cachedFound.getData().getHash());
        }
    }


}
