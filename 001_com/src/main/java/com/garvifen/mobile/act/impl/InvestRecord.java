/*
 * Shows the investments in one loan as a pull-to-refresh list, with a header list for the top
 * three investors. If the intent carries an "invests" list, that list is sorted and shown with no
 * request. Otherwise request() posts a LoanInvestsRequest for loanId on EventBus, and the
 * LoanInvestsResponse comes back through onEventMainThread to onInvestsResponse. The loading flag
 * keeps one request in flight. needResetData, set by a pull-down, makes the response replace the
 * adapter's rows instead of appending them. A pull-up asks the current PagingHelper2 for the next
 * page unless none remains.
 */
package com.garvifen.mobile.act.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.common.paging.CommonAdapter;
import com.garvifen.common.paging.PageLoadAdapter;
import com.garvifen.common.paging.PagingHelper2;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.common.paging.SimplePageRequest;
import com.garvifen.common.paging.ViewHolder;
import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.LoanInvestsRequest;
import com.garvifen.event.response.LoanInvestsResponse;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.autofit.ViewFinder;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.home.view.MoreInfoListView;
import com.garvifen.model.Invest;
import com.garvifen.model.InvestRecoeds;
import com.garvifen.model.InvestRecordList;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_invest_record)
public class InvestRecord extends Base implements AdapterView.OnItemClickListener, PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    @ViewById
    PullToRefreshListView pullToRefreshListView;

    @ViewById
    TextView hint;

    @SystemService
    LayoutInflater inflater;

    /**
     * True from a pull-down until a response with that flag has been handled. Pull-up sets it
     * false.
     */
    boolean needResetData = false;
    /**
     * Set by request() and cleared by onInvestsResponse, so calls made while a response is pending
     * do nothing.
     */
    boolean loading = false;

    String loanId;

    /**
     * After a response, holds only that response's rows. The adapter keeps the running total.
     */
    List<Invest> invests;
    Adapter adapter;
    FengjrNormalLoadingFooterLayout footerLayout;
    ListView listView;
    private View header;

    private PagingHelper2 mPageLoader;
    /**
     * Reused across requests and reset each time request() runs.
     */
    private PagingParams pageLoadParam = PagingParams.create();

    MoreInfoListView headerList;
    public CommonAdapter headerAdapter;

    @AfterViews
    void init() {
        resetActionbar(R.string.title_nav_invest_record);

        loanId = getIntent().getStringExtra("loanId");

        // Sorted by Invest's own compareTo before display.
        invests = (ArrayList<Invest>) getIntent().getSerializableExtra("invests");
        if (invests != null) {
            Collections.sort(invests);
        }

        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setOnLastItemVisibleListener(this);
        // BOTH enables pull-down refresh at the top and pull-up paging at the bottom.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        footerLayout = (FengjrNormalLoadingFooterLayout) pullToRefreshListView.getFooterLayout();
        footerLayout.setNoMoreData(false);
        adapter = new Adapter(this);

        header = LayoutInflater.from(this).inflate(R.layout.invest_record_header, null);
        headerList = (MoreInfoListView) header.findViewById(R.id.listHeader);
        listView = pullToRefreshListView.getRefreshableView();
        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(header);
        listView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // With invests from the intent, the list is filled directly and no request is sent until
        // the user pulls.
        if (invests == null) {
            request();
        } else {
            adapter.addMoreData(invests);
        }

    }


    /**
     * Each call resets the params, adds version "3.0", and builds a new PagingHelper2, so paging
     * restarts from the first page.
     */
    public void request() {
        if (!loading) {
            loading = true;
            pageLoadParam.reset();
            pageLoadParam.put("version", "3.0");
            mPageLoader = PagingHelper2.create();
            mPageLoader.init(listView, adapter, pageLoadParam, null);
            mPageLoader.start(new SimplePageRequest() {
                @Override
                public void sendRequest() {
                    // The response comes back on the main thread, to onEventMainThread.
                    postInvestsRequest(pageLoadParam);
                }
            }, true);
        }

    }

    /**
     * EventBus picks this method by its parameter type, so only LoanInvestsResponse events arrive
     * here.
     */
    public void onEventMainThread(LoanInvestsResponse event) {
        onInvestsResponse(event);
    }

    protected void postInvestsRequest(PagingParams params) {
        EventBus.getDefault().post(new LoanInvestsRequest(this, params, loanId));
    }

    /**
     * Sets the hint to a tap-to-retry state first, so every failure branch leaves a retry.
     * handleError returning true is the only path that reads the result.
     */
    protected void onInvestsResponse(ApiResultEvent event) {
        loading = false;

        hint.setEnabled(true);
        hint.setText(R.string.click_to_loading);
        hint.setVisibility(View.VISIBLE);
        hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request();
            }
        });

        // Stops the refresh spinner for every outcome, success or failure.
        pullToRefreshListView.onRefreshComplete();

        if (!handleError(event)) {
            setHintEmpty();
        } else {
            hint.setVisibility(View.GONE);

            if (invests == null) {
                invests = new ArrayList<Invest>();
            } else {
                invests.clear();
            }

            InvestRecoeds data = (InvestRecoeds) event.result.data;

            if (data == null) {
                setHintEmpty();
            } else if (data.data == null) {
                setHintEmpty();
            } else if (needResetData && (data.data.invests == null || data.data.invests.size() == 0)) {
                setHintEmpty();
                needResetData = false;
            } else {
                // Rebuilds the header from this response each time, replacing the previous header
                // adapter.
                initAdapter(data.data.topThreeInvests);//初始化header的adapter
                mPageLoader.setTotalCount(data.data.investNum);
                if (data.data.invests != null) {
                    invests.addAll(data.data.invests);
                }

                // invests holds only this page's rows here, so the test looks at this response
                // alone.
                if (invests.isEmpty()) {
                    setHintEmpty();
                } else {
                    hint.setVisibility(View.GONE);
                    pullToRefreshListView.setVisibility(View.VISIBLE);
                }

                // Clears before adding, so a pull-down replaces the old rows instead of
                // duplicating them.
                if (needResetData) {
                    adapter.clearData();
                    needResetData = false;
                }

                adapter.addMoreData(invests);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void initAdapter(List<InvestRecordList.TopThreeInvests> moreData) {

        // Header rows reuse the main row layout and add a rank number plus head, tail and line
        // markers chosen by position.
        headerAdapter = new CommonAdapter<InvestRecordList.TopThreeInvests>(this, null, R.layout.wt_at_invest_record) {
            @Override
            public void convert(ViewHolder helper, InvestRecordList.TopThreeInvests item, int pos) {
                TextView tvAmount = (TextView) helper.getRootView().findViewById(R.id.amount);
                TextView tvLoginName = (TextView) helper.getRootView().findViewById(R.id.loginName);
                TextView tvTime = (TextView) helper.getRootView().findViewById(R.id.time);
                View viewTail = (View) helper.getRootView().findViewById(R.id.view_tail);
                View viewHead = (View) helper.getRootView().findViewById(R.id.view_head);

                // String.valueOf never returns an empty string, so the null test is what skips a
                // missing amount.
                if (!TextUtils.isEmpty(String.valueOf(item.amount)) && item.amount != null) {
                    String totalInvest = String.valueOf(item.amount);
                    if (totalInvest.length() > 0) {
                        if (totalInvest.contains(".")) {
                            // Drops the fraction before formatting. For example, "1500.75" becomes
                            // "1500", then 1500.0, formatted as an integer.
                            tvAmount.setText(Formatter.getIntegerFormat().format(Double.valueOf(totalInvest.substring(0, totalInvest.indexOf(".")))));
                        } else {
                            tvAmount.setText(Formatter.getIntegerFormat().format(item.amount));
                        }
                    }
                }
                if (!TextUtils.isEmpty(item.loginName)) {
                    tvLoginName.setText(item.loginName);
                }
                Calendar calendar = Calendar.getInstance();
                // submitTime is read as milliseconds since the epoch.
                calendar.setTimeInMillis(item.submitTime);
                tvTime.setText(Formatter.formatDateTimeGmt8(calendar.getTime()));

                // These visibilities are reset on every bind, so a reused row view does not keep
                // the marker state of another rank.
                helper.getRootView().findViewById(R.id.tv_order).setVisibility(View.VISIBLE);
                helper.getRootView().findViewById(R.id.view_line).setVisibility(View.GONE);
                // Rank 1 shows view_head, ranks 2 and 3 show view_tail, and only rank 3 shows
                // view_line. Other positions keep only the defaults set above.
                switch (pos) {
                    case 0:
                        helper.setText(R.id.tv_order, "1");
                        viewTail.setVisibility(View.GONE);
                        viewHead.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        helper.setText(R.id.tv_order, "2");
                        viewTail.setVisibility(View.VISIBLE);
                        viewHead.setVisibility(View.GONE);
                        break;
                    case 2:
                        helper.setText(R.id.tv_order, "3");
                        helper.getRootView().findViewById(R.id.view_line).setVisibility(View.VISIBLE);
                        viewTail.setVisibility(View.VISIBLE);
                        viewHead.setVisibility(View.GONE);
                        break;
                }
            }
        };
        headerAdapter.addMoreData(moreData);
        headerList.setAdapter(headerAdapter);
        headerAdapter.notifyDataSetChanged();
    }


    /**
     * Shows the no-investor text and hides the list. The retry click listener set earlier stays on
     * the hint.
     */
    private void setHintEmpty() {
        hint.setText(R.string.no_investor);
        hint.setVisibility(View.VISIBLE);
        pullToRefreshListView.setVisibility(View.GONE);
    }

    @Override
    public void onLastItemVisible() {

    }

    @Override
    public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        // Marks the next response as a replacement and reopens the footer before requesting.
        // request() ignores this if a load is pending.
        needResetData = true;
        footerLayout.setNoMoreData(false);
        request();
    }

    @Override
    public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        // Clearing the flag makes the next response append to the adapter.
        needResetData = false;
        if (mPageLoader == null || mPageLoader.isLastPage()) {
            footerLayout.setNoMoreData(true);
            // With no pager or on the last page no request is sent, so the refresh must be
            // completed here. It is posted 50 ms later instead of called inside the pull callback.
            pullToRefreshListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pullToRefreshListView.onRefreshComplete();
                }
            }, 50);
        } else {
            // Asks the current pager for its next page. Its response reaches onInvestsResponse
            // like any other.
            mPageLoader.loadNextPage();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Renders each Invest row into the wt_at_invest_record layout, looking views up through
     * ViewFinder's cache.
     */
    public class Adapter extends PageLoadAdapter<Invest> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.wt_at_invest_record;
        }

        @Override
        protected void renderViewItem(int pos, View convertView) {
            Invest item = getItem(pos);
            TextView loginName = (TextView) ViewFinder.findCachedView(convertView, R.id.loginName);
            TextView amount = (TextView) ViewFinder.findCachedView(convertView, R.id.amount);
            TextView time = (TextView) ViewFinder.findCachedView(convertView, R.id.time);

            if (!TextUtils.isEmpty(item.loginName)) {
                loginName.setText(item.loginName);
            }

            // Uses the same integer-part truncation as the header. For example, "2000.5" is shown
            // as 2000.
            if (!TextUtils.isEmpty(String.valueOf(item.amount))) {
                String totalInvest = String.valueOf(item.amount);
                if (totalInvest.length() > 0) {
                    if (totalInvest.contains(".")) {
                        amount.setText(Formatter.getIntegerFormat().format(Double.valueOf(totalInvest.substring(0, totalInvest.indexOf(".")))));
                    } else {
                        amount.setText(Formatter.getIntegerFormat().format(item.amount));
                    }
                }
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(item.submitTime);
            // Time is formatted the same way as in the header rows.
            time.setText(Formatter.formatDateTimeGmt8(calendar.getTime()));
        }
    }

}
