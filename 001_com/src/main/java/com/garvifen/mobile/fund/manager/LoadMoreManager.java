/*
 * Base for managers that fetch the next page of a list for a PagedLoadCallback. A subclass builds
 * the request in createRequestParam. loadMore sends it through the FundManager singleton and, on
 * success, passes the response's data to onLoadMoreSuccess with null as the second argument.
 * Errors go only to the base listener.
 */
package com.garvifen.mobile.fund.manager;

import android.content.Context;

import com.android.volley.VolleyError;
import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.fund.datamodel.DMRBase;
import com.garvifen.mobile.fund.fragment.PagedLoadCallback;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;

public abstract class LoadMoreManager<T extends DMRBase> extends Manager {

    private int pageIndex;

    PagedLoadCallback fragment;

    public LoadMoreManager(Context context, PagedLoadCallback fragment) {
        super(context);
        this.fragment = fragment;
    }

    protected void loadMore() {
        FundManager.getInstance().sendRequest(createRequestParam(), new AopResponseListener<T>() {
            @Override
            public void onSuccess(IDataModel response, boolean errorDetected) {
                handleResponse((T) response, errorDetected);
            }

            public void handleResponse(T response, boolean errorDetected) {
                super.onSuccess(response, errorDetected);
                fragment.onLoadMoreSuccess(response.getData(), null);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
            }
        });
    }

    /**
     * Package-private, so only subclasses in this package can implement it. It is called again on
     * every loadMore.
     */
    abstract VolleyRequestParam<T> createRequestParam();


    protected void onReset() {

    }
}
