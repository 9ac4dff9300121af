/*
 * Lists a fund's dividend history in a pull-to-refresh ListView, ten items per page, through
 * PagingHelper2. loadDividends resets the paging parameters and builds a fresh pager bound to the
 * list and adapter. The pager's request sends a history-dividend request through FundManager, and
 * the result goes to dividendCallback. A pull-down sets refreshing so the callback clears old
 * items before adding the first page. A pull-up asks the pager for the next page, or shows the
 * no-more footer once the pager reports the last page, which it judges from the total size the
 * callback passes it.
 */
package com.garvifen.mobile.fund.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.common.paging.PagingHelper2;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.common.paging.SimplePageRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.fund.adapter.DividendListAdapter;
import com.garvifen.mobile.fund.datamodel.DMRhistoryDividend;
import com.garvifen.mobile.fund.datamodel.DMhistoryDividendItemData;
import com.garvifen.mobile.fund.request.FundRequestFactory;
import com.garvifen.mobile.manager.FundManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

import java.util.ArrayList;
import java.util.List;

public class FundHistoryDividendFragment extends BaseFrag implements View.OnClickListener,
        AdapterView.OnItemClickListener, PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    private static final String TAG = "FundHistoryDividendFragment";
    ListView listView;
    PullToRefreshListView refreshListView;
    FengjrNormalLoadingFooterLayout footerLayout;
    List<DMhistoryDividendItemData> dividends;
    DividendListAdapter adapter;
    private View loadingView;
    private TextView emptyHintView;
    private PagingHelper2 pager;
    /**
     * Set by a pull-down and cleared by a pull-up; while it is true, every successful response
     * replaces the adapter's contents instead of appending to them.
     */
    private boolean refreshing = false;
    /**
     * The same instance is handed to pager.bind and to each request built in loadDividends.
     */
    private PagingParams pagingParams = PagingParams.create();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_current_trade_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshListView = (PullToRefreshListView) view.findViewById(R.id.pullToRefreshListView);
        listView = refreshListView.getRefreshableView();
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        refreshListView.setOnRefreshListener(this);
        // BOTH enables a pull-down refresh at the top and a pull-up at the bottom, which loads the
        // next page.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnLastItemVisibleListener(this);
        footerLayout = (FengjrNormalLoadingFooterLayout) refreshListView.getFooterLayout();
        // The footer starts in its has-more state; only onPullUpToRefresh switches it to no-more.
        footerLayout.setNoMoreData(false);
        loadingView = view.findViewById(R.id.loading);
        emptyHintView = (TextView) view.findViewById(R.id.empty_data_hint);
        emptyHintView.setText("暂无分红");
        // Without an attached activity, no adapter or pager is created, and onPullUpToRefresh then
        // returns early on the null pager.
        if (null != getActivity()) {
            dividends = new ArrayList<>();
            View header = LayoutInflater.from(getActivity()).inflate(R.layout.act_fund_history_dividend_header, null);
            // The header is added before setAdapter, so it sits above the dividend rows.
            listView.addHeaderView(header);
            adapter = new DividendListAdapter(getActivity(), dividends);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
            // The loading view stays visible until the first response, success or failure, hides
            // it.
            loadingView.setVisibility(View.VISIBLE);
            loadDividends();
        }
    }

    private AopResponseListener<DMRhistoryDividend> dividendCallback = new AopResponseListener<DMRhistoryDividend>() {

        @Override
        public void onSuccess(DMRhistoryDividend model, boolean errorDetected) {
            super.onSuccess(model, errorDetected);
            loadingView.setVisibility(View.GONE);
            if (refreshListView.isRefreshing()) refreshListView.onRefreshComplete();
            List<DMhistoryDividendItemData> results = model.getData().getResults();
            // The pager receives the server's total on each success, and that total decides
            // isLastPage in onPullUpToRefresh.
            pager.setTotalSize(model.getData().getTotalSize());
            // On a pull-down refresh, the old rows are dropped so the first page replaces them
            // instead of being appended.
            if (refreshing) {
                adapter.clearData();
            }
            // The empty hint depends only on whether this response held results, not on how many
            // rows the adapter already has.
            if (null != results && results.size() > 0) {
                emptyHintView.setVisibility(View.GONE);
                adapter.addMoreData(results);
                adapter.notifyDataSetChanged();

            } else {
                emptyHintView.setVisibility(View.VISIBLE);
            }
            refreshListView.onRefreshComplete();
            adapter.notifyDataSetChanged();
        }

        @Override
        public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
            loadingView.setVisibility(View.GONE);
            emptyHintView.setVisibility(View.VISIBLE);
            // The pager is told the request failed, and the empty hint is shown.
            pager.onRequestFailed();
            refreshListView.onRefreshComplete();
            return super.onFailure(error);
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onLastItemVisible() {

    }

    private void loadDividends() {
        // Each call resets the parameters and replaces the pager. For example, a pull-down while
        // page 3 is shown starts again from the first page, with the "pageNo" key and a page size
        // of 10.
        pagingParams.reset();
        pagingParams.setPageNoKey("pageNo");
        pagingParams.setPageSize(10);
        pager = PagingHelper2.newInstance();
        pager.bind(listView, adapter, pagingParams, null);
        pager.start(new SimplePageRequest() {
            @Override
            public void sendRequest() {
                // The request is built from pagingParams each time it is sent, so it carries the
                // page values set at that moment.
                FundManager.getInstance(getActivity()).sendRequest(FundRequestFactory.createHistoryDividendRequest(pagingParams), dividendCallback);
            }
        }, true);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshing = true;
        // A pull-down clears the no-more state, because the list is starting over.
        footerLayout.setNoMoreData(false);
        loadDividends();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshing = false;
        // Also reached when onViewCreated ran without an activity and no pager exists.
        if (null == pager) return;
        if (pager.isLastPage()) {
            footerLayout.setNoMoreData(true);
            // At the last page no request is sent. The footer shows no-more data, and
            // onRefreshComplete is posted rather than called inline, so it runs after this
            // callback returns.
            refreshListView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    refreshListView.onRefreshComplete();
                }
            }, 50);
        } else {
            pager.loadNextPage();
        }
    }
}
