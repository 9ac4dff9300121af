/*
 * Shows a paged, pull-to-refresh list of guide entries; tapping an entry with a URL opens it in
 * the web info screen. loadData resets the paging parameters to pageNo and pageSize with 20 per
 * page. It binds a fresh PagingHelper2 whose requests call getKnowMore with the shared
 * responseListener. Pull-down reloads from the first page. Pull-up asks the helper for the next
 * page, or marks the footer when the helper reports no more. The reloadFromFirstPage flag, set by
 * the pull handlers, tells the listener whether to clear the adapter before appending a page.
 */
package com.garvifen.mobile.guar_insu.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.garvifen.base.model.IDataModel;
import com.garvifen.common.paging.PagingHelper2;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.common.paging.SimplePageRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.act.impl.WebInfo;
import com.garvifen.mobile.act.impl.WebInfo_;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.WebPageType;
import com.garvifen.mobile.guar_insu.adapter.KnowMoreAdapter;
import com.garvifen.mobile.guar_insu.model.DMKnowMore;
import com.garvifen.mobile.guar_insu.model.DMRKnowMore;
import com.garvifen.mobile.manager.InsuranceManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 投保知道向导页面
 */

public class GuaInsKnowMoreActivity extends Base implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnLastItemVisibleListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    PullToRefreshListView pullToRefreshListView;
    FengjrNormalLoadingFooterLayout footerLayout;
    ListView listView;
    List<DMKnowMore> dataList;
    KnowMoreAdapter adapter;

    private View loadingView;
    private View emptyHintView;

    private PagingHelper2 pageHelper;
    /**
     * False at start, so the first load appends to the empty list without clearing.
     */
    private boolean reloadFromFirstPage = false;
    /**
     * The same instance is bound to the helper and sent by getKnowMore.
     */
    private PagingParams pagingParams = PagingParams.create();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frg_newslist);
        resetActionbar(R.string.gua_ins_know_more_title);

        initViews();

    }

    private void initViews() {

        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        listView = pullToRefreshListView.getRefreshableView();
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        pullToRefreshListView.setOnRefreshListener(this);
        // BOTH enables the pull-down and pull-up callbacks below.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setOnLastItemVisibleListener(this);
        footerLayout = (FengjrNormalLoadingFooterLayout) pullToRefreshListView.getFooterLayout();
        footerLayout.setNoMoreData(false);

        loadingView = findViewById(R.id.loading);
        emptyHintView = findViewById(R.id.empty_data_hint);

        dataList = new ArrayList<>();
        adapter = new KnowMoreAdapter(this, dataList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // Stays visible until the first response or error hides it.
        loadingView.setVisibility(View.VISIBLE);
        loadData();
    }


    /**
     * A new helper is built on each call, so paging state from earlier loads is dropped.
     */
    private void loadData() {
        pagingParams.reset();
        pagingParams.setPageNoName("pageNo");
        pagingParams.setPageSizeName("pageSize");
        pagingParams.setPageSize(20);
        pageHelper = PagingHelper2.newInstance();
        pageHelper.bind(listView, adapter, pagingParams, null);
        pageHelper.start(new SimplePageRequest() {
            @Override
            public void sendRequest() {
                InsuranceManager.getInstance().getKnowMore(pagingParams, responseListener);
            }
        }, true);
    }

    /**
     * Raw type, so both onResponse overloads are overridden and cast to DMRKnowMore; a model of
     * any other type throws ClassCastException.
     */
    private AopResponseListener<DMRKnowMore> responseListener
            = new AopResponseListener() {

        @Override
        public void onResponse(IDataModel model) {
            handleResponse((DMRKnowMore) model);
        }

        @Override
        public void onResponse(Object model) {
            handleResponse((DMRKnowMore) model);
        }

        @Override
        public void onErrorResponse(VolleyError e) {
            // Super keeps the shared error toasts; the page then shows the empty hint and lets the
            // helper know the load failed.
            super.onErrorResponse(e);
            loadingView.setVisibility(View.GONE);
            emptyHintView.setVisibility(View.VISIBLE);
            pageHelper.onLoadError();
            pullToRefreshListView.onRefreshComplete();
        }

        public void handleResponse(DMRKnowMore dmr) {
            // Super runs the success or error sorting and posts a successful model on the global
            // observable before this page updates its views.
            super.onResponse(dmr);
            loadingView.setVisibility(View.GONE);
            if (pullToRefreshListView.isRefreshing()) {
                pullToRefreshListView.onRefreshComplete();
            }
            List<DMKnowMore> data = dmr.getData();
            // The helper is given the item count, which is 0 when data is null.
            pageHelper.onPageLoaded(data == null ? 0 : data.size());
            // Cleared only after a pull-down, so pull-up pages are appended to the rows already
            // shown.
            if (reloadFromFirstPage)
                adapter.clearData();
            if (data != null && data.size() > 0) {
                emptyHintView.setVisibility(View.GONE);
                adapter.addMoreData(data);
                adapter.notifyDataSetChanged();
            } else {
                // An empty later page keeps existing rows; the hint appears only when the list has
                // nothing at all.
                if (adapter.getCount() == 0) {
                    emptyHintView.setVisibility(View.VISIBLE);
                }
            }
            pullToRefreshListView.onRefreshComplete();
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the clicked row view's tag; rows without a tag or URL do nothing.
        DMKnowMore tag = (DMKnowMore) view.getTag();
        if (tag != null) {
            if (!TextUtils.isEmpty(tag.getUrl())) {
                Intent intent = new Intent(this, WebInfo_.class);
                intent.putExtra("webview_inofo_title", getString(R.string.gua_ins_know_more_title));
                intent.putExtra("webview_inofo_url", tag.getUrl());
                intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_NORMAL_WEBPAGE.getCode());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onLastItemVisible() {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resets the footer, and the next response clears old rows before adding the first page.
        this.reloadFromFirstPage = true;
        footerLayout.setNoMoreData(false);
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.reloadFromFirstPage = false;
        if (pageHelper != null) {
            // Once the helper reports no more pages, the footer shows it, and the pull is
            // completed after a 50 ms post rather than inside this callback.
            if (pageHelper.isNoMore()) {
                //has no more data
                footerLayout.setNoMoreData(true);
                pullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshListView.onRefreshComplete();
                    }
                }, 50);
            } else {
                pageHelper.loadNext();
            }
        }
    }
}
