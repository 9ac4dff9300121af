/*
 * Lists a fund's historical net values in a pull-to-refresh ListView, ten items per page, through
 * PagingHelper2. loadValues resets the paging parameters and builds a fresh pager bound to the
 * list and adapter. The pager's request sends a history-value request through FundManager, and the
 * response goes to valueCallback. A pull-down sets refreshing so the callback clears old rows
 * before adding the first page. A pull-up either loads the next page or shows the no-more footer
 * once the pager, using the total size the callback supplies, reports the last page.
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
import com.garvifen.mobile.fund.adapter.ValueListAdapter;
import com.garvifen.mobile.fund.datamodel.DMRhistoryValue;
import com.garvifen.mobile.fund.datamodel.DMhistoryValueItemData;
import com.garvifen.mobile.fund.request.FundRequestFactory;
import com.garvifen.mobile.manager.FundManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

import java.util.ArrayList;
import java.util.List;

public class FundHistoryValueFragment extends BaseFrag implements View.OnClickListener,
        AdapterView.OnItemClickListener, PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    private static final String TAG = "FundHistoryValueFragment";
    ListView listView;
    PullToRefreshListView refreshListView;
    FengjrNormalLoadingFooterLayout footerLayout;
    List<DMhistoryValueItemData> values;
    ValueListAdapter adapter;
    private View loadingView;
    private TextView emptyHintView;
    private PagingHelper2 pager;
    /**
     * True from a pull-down until the next pull-up; every success in that window clears the
     * adapter before adding results.
     */
    private boolean refreshing = false;
    /**
     * This instance is shared by pager.bind and by each request created in loadValues.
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
        // BOTH enables a pull-down refresh and a pull-up that loads the next page.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnLastItemVisibleListener(this);
        footerLayout = (FengjrNormalLoadingFooterLayout) refreshListView.getFooterLayout();
        // The footer starts in its has-more state; only a pull-up at the last page switches it.
        footerLayout.setNoMoreData(false);
        loadingView = view.findViewById(R.id.loading);
        emptyHintView = (TextView) view.findViewById(R.id.empty_data_hint);
        emptyHintView.setText("暂无历史净值");
        // With no activity attached, neither the adapter nor the pager is created, and a later
        // pull-up stops at the null-pager check.
        if (null != getActivity()) {
            values = new ArrayList<>();
            View header = LayoutInflater.from(getActivity()).inflate(R.layout.act_fund_history_value_header, null);
            // The header view is added before setAdapter, so it appears above the value rows.
            listView.addHeaderView(header);
            adapter = new ValueListAdapter(getActivity(), values);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
            // The loading view stays visible until the first callback hides it.
            loadingView.setVisibility(View.VISIBLE);
            loadValues();
        }
    }

    private AopResponseListener<DMRhistoryValue> valueCallback = new AopResponseListener<DMRhistoryValue>() {

        @Override
        public void onSuccess(DMRhistoryValue model, boolean errorDetected) {
            super.onSuccess(model, errorDetected);
            loadingView.setVisibility(View.GONE);
            if (refreshListView.isRefreshing()) refreshListView.onRefreshComplete();
            List<DMhistoryValueItemData> results = model.getData().getResults();
            // The server total is stored in the pager, and isLastPage in onPullUpToRefresh is
            // based on it.
            pager.setTotalSize(model.getData().getTotalSize());
            // During a pull-down refresh, the previous rows are removed so the new first page
            // replaces them.
            if (refreshing) {
                adapter.clearData();
            }
            // The empty hint follows only this response's results; an empty page hides nothing
            // that is already in the adapter.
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
            refreshListView.onRefreshComplete();
            // The pager is informed of the failure after the refresh indicator is closed.
            pager.onRequestFailed();
            return super.onFailure(error);
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onLastItemVisible() {

    }

    private void loadValues() {
        // Every call starts paging over: for example, a pull-down after several pages resets the
        // parameters and requests page one again, ten items per page.
        pagingParams.reset();
        pagingParams.setPageNoKey("pageNo");
        pagingParams.setPageSize(10);
        pager = PagingHelper2.newInstance();
        pager.bind(listView, adapter, pagingParams, null);
        pager.start(new SimplePageRequest() {
            @Override
            public void sendRequest() {
                // The request is created from pagingParams on every send, so it reflects the page
                // values at that moment.
                FundManager.getInstance(getActivity()).sendRequest(FundRequestFactory.createHistoryValueRequest(pagingParams), valueCallback);
            }
        }, true);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshing = true;
        // The no-more footer state is cleared, because a pull-down begins the list again.
        footerLayout.setNoMoreData(false);
        loadValues();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshing = false;
        // Returns early when no pager was created because the view was set up without an activity.
        if (null == pager) return;
        if (pager.isLastPage()) {
            footerLayout.setNoMoreData(true);
            // At the last page no request goes out. The footer switches to no-more, and
            // onRefreshComplete is posted, so it runs after this callback has returned.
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
