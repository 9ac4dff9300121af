/*
 * Shows a pull-to-refresh list of transfer items with a header, and opens the transfer detail
 * screen with a slide animation when a row is tapped. Setup, the first load, pull-down reload and
 * pull-up paging run through a PageableRequest, whose results go to a DataLoader built with this
 * fragment. Pull-up stops requesting once isLastPage is true. While attached, an observer on the
 * app-wide observable is registered and later removed in onDetach.
 */
package com.garvifen.mobile.lilicai.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.impl.LoanListActivity;
import com.garvifen.mobile.act.impl.TransferDetailActivity_;
import com.garvifen.mobile.common.TransitionAnim;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.loader.DataLoader;
import com.garvifen.mobile.lilicai.paging.PageableRequest;
import com.garvifen.mobile.lilicai.adapter.TransferLoanListAdpter;
import com.garvifen.mobile.lilicai.datamodel.DMRTransferLoan;
import com.garvifen.mobile.lilicai.datamodel.DMTransferLoanListItem;
import com.garvifen.mobile.lilicai.request.RPTransferLoanList;
import com.garvifen.mobile.util.ClickFilter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

import java.util.Observer;

public class TransferLoanListFrag extends BaseFrag implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {
    View rootView;
    PullToRefreshListView pullListView;
    ListView listView;
    TransferLoanListAdpter adapter;
    View headerView;
    ImageView headerImage;
    TextView tipText;
    FengjrNormalLoadingFooterLayout footerLayout;
    PageableRequest loanListRequest;
    DataLoader<DMRTransferLoan> loadCallback;
    /**
     * Set true by pull-down and silent reloads and false by pull-up, so it records which kind of
     * request was issued last.
     */
    boolean refreshing;
    LoanListActivity loanListActivity;
    String loanType;
    String productName;
    TextView emptyHintView;
    View loadingView;

    long lastClickTime;

    Observer userObserver = new transferUpdateObserver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // The type defaults to "FENG_ZQ" when the arguments or the key are missing.
            loanType = getArguments().getString("loanType", "FENG_ZQ");
            productName = getArguments().getString("productName", "FENG_ZQ");
        } else {
            loanType = "FENG_ZQ";
            productName = "FENG_ZQ";
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_loan_list, null);
        pullListView = (PullToRefreshListView) rootView.findViewById(R.id.pullToRefreshListView);
        // BOTH enables both refresh directions, handled by the two OnRefreshListener2 callbacks
        // below.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullListView.setOnRefreshListener(this);
        footerLayout = (FengjrNormalLoadingFooterLayout) pullListView.getFooterLayout();
        footerLayout.setNoMoreData(false);
        listView = pullListView.getRefreshableView();
        adapter = new TransferLoanListAdpter(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        headerView = inflater.inflate(R.layout.frag_list_header, null, false);
        headerImage = (ImageView) headerView.findViewById(R.id.loan_pic);
        tipText = (TextView) headerView.findViewById(R.id.kaibiaoTip);
        // The header takes list position 0, which is why onItemClick offsets positions by
        // getHeaderViewsCount.
        listView.addHeaderView(headerView);


        loadingView = rootView.findViewById(R.id.loading);
        emptyHintView = (TextView) rootView.findViewById(R.id.empty_data_hint);

        // Order matters here. requestData needs the request and callback made by initRequest, and
        // it needs the adapter created above.
        initRequest();
        requestData();
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws if the hosting activity is not a LoanListActivity.
        this.loanListActivity = (LoanListActivity) activity;
        // Paired with deleteObserver in onDetach, so the app-wide observable holds this observer
        // only while the fragment is attached.
        App.getInstance().getObservable().addObserver(userObserver);

    }

    @Override
    public void onDetach() {
        App.getInstance().getObservable().deleteObserver(userObserver);
        super.onDetach();
    }

    /**
     * Toggles the empty hint from the adapter's row count: visible at zero rows, gone otherwise.
     */
    final void refreshEmptyHint() {
        if ((adapter.getCount() == 0)) {
            emptyHintView.setVisibility(View.VISIBLE);
        } else {
            emptyHintView.setVisibility(View.GONE);
        }
    }

    private void initRequest() {
        // "page" and "page_size" are passed to PageableRequest as the names of its paging fields.
        // The page key set next is "fzr" from getUmsPageKey.
        loanListRequest = new PageableRequest("page", "page_size");
        loanListRequest.setPageKey(getUmsPageKey());
        loanListRequest.setRequestParam(new RPTransferLoanList(getContext()));
        loadCallback = new transferDataCallback(this);
    }

    private void requestData() {
        // The loading view appears only for a load into an empty list. Reloads over existing rows
        // keep it hidden.
        if(adapter.getCount() == 0) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
        loanListRequest.refresh(loadCallback);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        refreshing = true;
        footerLayout.setNoMoreData(false);
        requestData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        refreshing = false;
        // Past the last page no request is made. The footer shows no-more-data and a task holding
        // refreshView runs after a 50 ms delay.
        if (!loanListRequest.isLastPage()) {
            loanListRequest.loadMore(loadCallback);
        } else {
            footerLayout.setNoMoreData(true);
            refreshView.postDelayed(new transferLoadMoreTask(this, refreshView), 50);
        }
    }

    @Override
    public void requestSilent() {
        super.requestSilent();
        // Skipped until onCreateView has created the adapter. After that it scrolls to the top and
        // repeats the pull-down reload.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            listView.setSelection(0);
            refreshing = true;
            requestData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            //点击过滤
            if (!ClickFilter.isValidClick(view)) {
                return;
            }

            // The adapter index is the list position minus the header count. For example, with one
            // header and 4 items, position 4 gives index 3, which passes because 4 > 3.
            if (adapter != null && adapter.getCount() > (position - listView.getHeaderViewsCount())) {
                DMTransferLoanListItem transferLoanListItem = adapter.getItem(position - listView.getHeaderViewsCount());

                Intent intent = new Intent(getActivity(), TransferDetailActivity_.class);
                intent.putExtra("transferId", transferLoanListItem.getId());
                // Uses the fragment's own startActivity overload that takes a TransitionAnim to
                // choose the screen transition.
                startActivity(intent, TransitionAnim.IN_FROM_RIGHT_OUT_TO_RIGHT);

                statisticsEvent(getActivity(), "zrlist_click_detail", transferLoanListItem.getTitle(), 0, user().user.id);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected String getUmsPageKey() {
        return "fzr";
    }
}
