/*
 * Shows a pull-to-refresh list of media-type news fetched page by page, and opens a tapped item's
 * URL in the in-app web screen. onViewCreated wires the list, footer and hint views, builds the
 * adapter and starts the first load through request(). Pulling down calls request() again to
 * restart paging; pulling up asks the current pager for the next page. Every reply, first page or
 * later, lands in dataModelResponseListener. The needResetData flag is the state shared between
 * the pull callbacks and that listener, telling it whether to clear old rows first.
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

public class MediaFrag extends BaseFrag implements AdapterView.OnItemClickListener, PullToRefreshBase.OnLastItemVisibleListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Inner ListView of pullToRefreshListView; the click listener and the pager are bound to it,
     * not to the wrapper.
     */
    ListView mList;

    /**
     * Backing list handed to the adapter when the view is created; afterwards rows change only
     * through the adapter's clearData and addMoreData.
     */
    List<NewsData> mNews;

    NewsAdapter mAdapter;

    PullToRefreshListView pullToRefreshListView;

    FengjrNormalLoadingFooterLayout footerLayout;

    private View loadingView;
    private View emptyDataView;
    private PagingHelper2 mPageLoader;
    /**
     * True after a pull-down and false after a pull-up. It starts false, so the first page after
     * onViewCreated is appended to the empty adapter.
     */
    boolean needResetData = false;

    /**
     * One parameter object reused by every request; request() resets it and sets the page size,
     * and each network call reads it again.
     */
    private PagingParams pageLoadParam = PagingParams.create();

    private AopResponseListener<NewsListDataModel> dataModelResponseListener = new  AopResponseListener<NewsListDataModel>(){

        @Override
        public void onErrorResponse(VolleyError error) {
            // On failure the spinner is hidden and the empty hint is shown even if rows from
            // earlier pages remain, the pull gesture is ended, and the pager is told the load
            // failed.
            super.onErrorResponse(error);
            loadingView.setVisibility(View.GONE);
            emptyDataView.setVisibility(View.VISIBLE);
            pullToRefreshListView.onRefreshComplete();
            mPageLoader.onLoadFailed();
        }

        @Override
        public void onResponse(NewsListDataModel response) {
            // Handles each page reply: it ends any refresh animation, gives the server's total
            // count to the pager that later answers hasNoMoreData, clears old rows when
            // needResetData is set, then appends the new rows.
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
            // An empty page leaves existing rows untouched. The hint appears only when the adapter
            // holds nothing; for example, a pull-down clears 10 rows, then gets 0 back, so the
            // hint is shown.
            if(items != null && items.size() > 0){
                emptyDataView.setVisibility(View.GONE);
                // 将获得的数据加入到列表中
                mAdapter.addMoreData(items);
                mAdapter.notifyDataSetChanged();
            }else if (mAdapter.getCount() == 0) {
                emptyDataView.setVisibility(View.VISIBLE);
            }
            // Runs whether or not isRefreshing() was true above, so the pull indicator is always
            // stopped after a reply.
            pullToRefreshListView.onRefreshComplete();
            mAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_newslist, container, false);
    }

    @Override
    public void onViewCreated(View view , @Nullable Bundle savedInstanceState){
        super.onViewCreated(view , savedInstanceState);
        pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pullToRefreshListView);
        mList= pullToRefreshListView.getRefreshableView();
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setOnLastItemVisibleListener(this);
        // BOTH enables both gestures: pull-down reaches onPullDownToRefresh and pull-up reaches
        // onPullUpToRefresh.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        footerLayout = (FengjrNormalLoadingFooterLayout) pullToRefreshListView.getFooterLayout();
        // The footer starts in its normal loading state; only onPullUpToRefresh switches it to
        // no-more-data, and a pull-down switches it back.
        footerLayout.setNoMoreData(false);
        mList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        loadingView = view.findViewById(R.id.loading);
        emptyDataView = view.findViewById(R.id.empty_data_hint);
        // The adapter needs the host activity, so without one no adapter is built and no load
        // starts, and mAdapter and mPageLoader stay null.
        if (getActivity() != null) {
            mNews = new ArrayList<>();
            mAdapter = new NewsAdapter(getActivity(), mNews);
            mList.setOnItemClickListener(this);
            loadingView.setVisibility(View.VISIBLE);
            request();
        }
    }

    /**
     * Restarts paging: resets the shared params to a page size of 10 and replaces mPageLoader with
     * a fresh pager bound to the list and adapter. Its request sends the mediaType news query with
     * those params, answered through dataModelResponseListener.
     */
    private void request() {
        pageLoadParam.reset();
        pageLoadParam.setPageSize(10);
        mPageLoader = PagingHelper2.create();
        mPageLoader.attach(mList, mAdapter,pageLoadParam,null);
        mPageLoader.setRequest(new SimplePageRequest() {
            @Override
            public void sendRequest() {
                FundManager.getInstance(getActivity()).loadNewsList(dataModelResponseListener, NewsListStatisticRequestParam.mediaType, pageLoadParam);
            }
        },true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's NewsData comes from the row view's tag, not from the position. A row with no
        // tag or an empty URL does nothing.
        NewsData data = (NewsData) view.getTag();
        if (data != null && !TextUtils.isEmpty(data.getUrl())) {
            // Opens the web screen with the item URL and the normal-webpage type code. It slides
            // in from the right with no exit animation.
            Intent it = new Intent(getActivity(), WebInfo_.class);
            it.putExtra("webview_inofo_url", data.getUrl());
            it.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_NORMAL_WEBPAGE.getCode());
            startActivity(it);
            getActivity().overridePendingTransition(R.anim.in_from_right,0);
        }
    }

    @Override
    public void onLastItemVisible() {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Set before request() so that the next reply replaces the list instead of extending it.
        // The footer is reset because paging starts over.
        needResetData = true;
        footerLayout.setNoMoreData(false);
        request();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        needResetData  = false;
        // Null only when the view was set up without an activity.
        if(mPageLoader != null) {
            if (mPageLoader.hasNoMoreData()) {
                footerLayout.setNoMoreData(true);
                // With nothing more to load, no request is sent, so the indicator is ended here.
                // It is posted 50 ms later through the view's queue rather than inside this
                // callback.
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
