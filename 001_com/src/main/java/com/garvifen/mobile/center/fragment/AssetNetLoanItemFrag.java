/*
 * Loads one category of asset flows a page at a time from FundManager and shows them with an empty
 * view. The pageNo field is the shared cursor. onRefresh resets it to 1 and onLoadMore increments
 * it before sending. The one listener built in initListener replaces rows for page 1, appends them
 * for later pages, and moves pageNo back when a request fails. The "type" argument read in
 * onCreate goes with every request.
 */
package com.garvifen.mobile.center.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.adapter.AssetFlowListAdapter;
import com.garvifen.mobile.center.datamodel.DMRAssetFlow;
import com.garvifen.mobile.center.request.RPNetLoanAssetItem;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.ui.listview.GarvifenListView;
import com.garvifen.ui.listview.adapter2.HeaderFooterAdapter;
import com.garvifen.ui.widget.GarvifenEmptyView;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Paged list of asset flows for one "type". GarvifenListView calls onRefresh and onLoadMore through
 * HeaderFooterAdapter.
 */
public class AssetNetLoanItemFrag extends BaseFrag implements HeaderFooterAdapter {

    View rootView;
    GarvifenListView listView;
    GarvifenEmptyView emptyView;
    AssetFlowListAdapter adapter;
    AopResponseListener<DMRAssetFlow> listener;
    ItemPageRequester itemRequester;

    private String type;

    /**
     * Number of the page last requested; starts at 1, the first page.
     */
    int pageNo = 1;
    int pageSize = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The arguments must hold "type"; the category pager sets it when it creates this
        // fragment.
        type = bundle.getString("type");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.list_with_empty, null, false);
        listView = (GarvifenListView) rootView.findViewById(R.id.garvifenListView);
        listView.setLoadListener2(this);
        adapter = new AssetFlowListAdapter(getContext());
        listView.setAdapter(adapter);
        emptyView = (GarvifenEmptyView) rootView.findViewById(R.id.emptyContent);
        // The listener has to exist before the first requestPage call just below.
        initListener();
        itemRequester = new ItemPageRequester();
        itemRequester.requestPage(pageNo, pageSize, listener);
        return rootView;
    }

    private void initListener() {
        listener = new AopResponseListener() {

            @Override
            public void onSuccess(IDataModel response, boolean errorDetected) {
                handleFlow((DMRAssetFlow) response, errorDetected);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                listView.finishLoad();
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again. A failed page 3 sets pageNo back to 2, and page 1 stays 1.
                if (pageNo > 1) {
                    --pageNo;
                }
                return super.onFailure(errorModel);
            }

            public void handleFlow(DMRAssetFlow response, boolean errorDetected) {
                super.onSuccess(response, errorDetected);
                listView.finishLoad();
                // Page 1 comes from the first load or a refresh, so its rows replace the list; any
                // later page is appended.
                if (1 == pageNo) {
                    adapter.replaceItems(response.getData().getResults());
                } else {
                    adapter.addItems(response.getData().getResults());
                }
                // Equal counts mean every row is loaded. With a total of 45 and 20 per page, pages
                // 1 and 2 give 20 and 40 rows, and page 3 reaches 45 and turns on no-more-data.
                if (adapter.getItemCount() == response.getData().getTotal()) {
                    listView.setNoMoreData(true);
                } else {
                    listView.setNoMoreData(false);
                }

                if (adapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }

            }
        };
    }

    @Override
    public void onRefresh(PtrFrameLayout layout) {
        pageNo = 1;
        itemRequester.requestPage(pageNo, pageSize, listener);
    }

    @Override
    public void onLoadMore(PtrFrameLayout layout) {
        // pageNo moves before the request is sent; onFailure moves it back if the page does not
        // load.
        ++pageNo;
        itemRequester.requestPage(pageNo, pageSize, listener);
    }

    class ItemPageRequester {
        public void requestPage(int pageNo, int pageSize, AopResponseListener<DMRAssetFlow> listener) {
            RPNetLoanAssetItem request = new RPNetLoanAssetItem(getContext());
            // The page arguments passed in shadow the fields, so the caller decides which page is
            // sent.
            request.add("page", pageNo);
            request.add("pageSize", pageSize);
            request.add("type", type);
            request.ext(user());
            FundManager.getInstance().sendRequest(request, listener);
        }
    }

}
