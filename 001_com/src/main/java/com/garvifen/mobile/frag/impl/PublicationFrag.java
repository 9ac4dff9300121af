/*
 * Shows a pull-to-refresh list of newType news, loaded ten items per page, and opens a tapped
 * item's URL in the in-app web screen. onViewCreated finds the views, attaches the adapter to the
 * list and starts the first load through request(). A pull-down rebuilds the pager and restarts
 * from the first page, while a pull-up asks the existing pager for the next one. All replies and
 * errors go to dataModelResponseListener, which reads needResetData to decide whether old rows are
 * dropped before new ones are added.
 */
package com.garvifen.mobile.frag.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.garvifen.common.paging.PagingHelper2;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.common.paging.SimplePageRequest;
import com.garvifen.event.request.NewsListStatisticRequestParam;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.impl.WebInfo;
import com.garvifen.mobile.act.impl.WebInfo_;
import com.garvifen.mobile.adapter.NewsAdapter;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.WebPageType;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.model.NewsData;
import com.garvifen.model.NewsListDataModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

import java.util.ArrayList;
import java.util.List;

public class PublicationFrag extends BaseFrag implements AdapterView.OnItemClickListener, PullToRefreshBase.OnLastItemVisibleListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    PullToRefreshListView pullToRefreshListView;

    /**
     * Inner ListView of the pull-to-refresh wrapper; the adapter, click listener and pager are all
     * bound to it.
     */
    ListView mList;

    /**
     * Backing list given to the adapter at view creation; later rows change only through the
     * adapter's clearData and addMoreData.
     */
    List<NewsData> mNews;

    NewsAdapter mAdapter;

    FengjrNormalLoadingFooterLayout footerLayout;

    private View loadingView;
    private View emptyDataView;
    private PagingHelper2 mPageLoader;
    /**
     * Set true by a pull-down and false by a pull-up. It starts false, so the first load appends
     * into the empty adapter.
     */
    private boolean needResetData = false;

    /**
     * Shared by every page request; request() resets it, and each network call sends its current
     * values.
     */
    private PagingParams pageLoadParam = PagingParams.create();

    private AopResponseListener<NewsListDataModel> dataModelResponseListener = new  AopResponseListener<NewsListDataModel>(){

        @Override
        public void onErrorResponse(VolleyError error) {
            // An error hides the spinner, shows the empty hint even over existing rows, ends the
            // pull gesture and reports the failure to the pager.
            super.onErrorResponse(error);
            loadingView.setVisibility(View.GONE);
            emptyDataView.setVisibility(View.VISIBLE);
            pullToRefreshListView.onRefreshComplete();
            mPageLoader.onLoadFailed();
        }

        @Override
        public void onResponse(NewsListDataModel response) {
            // Handles every page reply: ends any running refresh, passes the server's total count
            // to the pager that later answers hasNoMoreData, and clears old rows first when
            // needResetData is set.
            super.onResponse(response);
            loadingView.setVisibility(View.GONE);
            if (pullToRefreshListView.isRefreshing()) {
                pullToRefreshListView.onRefreshComplete();
            }
            List<NewsData> items = response.getData();
            mPageLoader.setTotalCount(response.getCount());
            // 如果是重刷,先清空原有的数据
            if(needResetData){
                mAdapter.clearData();
            }
            // Rows are added only when the page is non-empty. An empty page shows the hint only if
            // the adapter is also empty; for example, after a pull-down clears 10 rows and 0 come
            // back.
            if(items != null && items.size() > 0){
                emptyDataView.setVisibility(View.GONE);
                // 将获得的数据加入到列表中
                mAdapter.addMoreData(items);
                mAdapter.notifyDataSetChanged();
            }else if (mAdapter.getCount() == 0) {
                emptyDataView.setVisibility(View.VISIBLE);
            }
            // Called whether or not isRefreshing() was true above, so every reply stops the
            // indicator.
            pullToRefreshListView.onRefreshComplete();
            mAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_newslist, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pullToRefreshListView);
        mList= pullToRefreshListView.getRefreshableView();
        mList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        pullToRefreshListView.setOnRefreshListener(this);
        // BOTH turns on both gestures, routing pull-down to onPullDownToRefresh and pull-up to
        // onPullUpToRefresh.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setOnLastItemVisibleListener(this);
        footerLayout = (FengjrNormalLoadingFooterLayout) pullToRefreshListView.getFooterLayout();
        // The footer starts as loading; onPullUpToRefresh marks it no-more-data and
        // onPullDownToRefresh clears that mark.
        footerLayout.setNoMoreData(false);
        loadingView = view.findViewById(R.id.loading);
        emptyDataView = view.findViewById(R.id.empty_data_hint);
        // The adapter is built from the host activity. Without one, nothing is created or loaded,
        // and the list callbacks find mPageLoader null.
        if (getActivity() != null) {
            mNews = new ArrayList<>();
            mAdapter = new NewsAdapter(getActivity(), mNews);
            mList.setAdapter(mAdapter);
            mList.setOnItemClickListener(this);
            // The spinner stays visible until the first reply or error hides it.
            loadingView.setVisibility(View.VISIBLE);
            request();
        }
    }

    /**
     * Begins paging anew: resets the shared params to a page size of 10 and swaps in a new pager
     * bound to the list and adapter. That pager's request sends the newType news query with those
     * params to dataModelResponseListener.
     */
    private void request() {
        pageLoadParam.reset();
        pageLoadParam.setPageSize(10);
        mPageLoader = PagingHelper2.create();
        mPageLoader.attach(mList, mAdapter,pageLoadParam,null);
        mPageLoader.setRequest(new SimplePageRequest() {
            @Override
            public void sendRequest() {
                FundManager.getInstance(getActivity()).loadNewsList(dataModelResponseListener, NewsListStatisticRequestParam.newType, pageLoadParam);
            }
        },true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the clicked row view's tag rather than the position. Rows without a
        // tag or URL are ignored.
        NewsData data = (NewsData) view.getTag();
        if (data != null && !TextUtils.isEmpty(data.getUrl())) {
            // Launches the web screen with the URL and the normal-webpage type code, sliding in
            // from the right with no exit animation.
            Intent it = new Intent(getActivity(), WebInfo_.class);
            it.putExtra("webview_inofo_url", data.getUrl());
            it.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_NORMAL_WEBPAGE.getCode());
            startActivity(it);
            getActivity().overridePendingTransition(R.anim.in_from_right, 0);
        }
    }

    @Override
    public void onLastItemVisible() {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Raised before request() so that the reply to a pull-down replaces the list; the footer
        // is reset because paging restarts.
        needResetData = true;
        footerLayout.setNoMoreData(false);
        request();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        needResetData = false;
        // Null when onViewCreated ran without an activity, in which case the pull is ignored.
        if (mPageLoader != null) {
            if(mPageLoader.hasNoMoreData()){
                footerLayout.setNoMoreData(true);
                // No request is made once the pager reports no more data, so the gesture is ended
                // here. It is posted 50 ms later rather than inside this callback.
                pullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshListView.onRefreshComplete();
                    }
                },50);
            }else{
                mPageLoader.loadNextPage();
            }
        }

    }

}
