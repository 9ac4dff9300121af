/*
 * Shows a pull-to-refresh list of loans with a header view, and opens a loan's detail screen when
 * a row is tapped. onCreateView builds the views, sets up the paging request and starts the first
 * load; pulling down reloads from the request's refresh call and pulling up asks for the next page
 * until isLastPage reports the end. Results go to loadCallback, which is built with this fragment.
 * While attached, an observer on the app-wide observable is registered, and it is removed on
 * detach. Row taps are ignored within one second of the previous tap and are reported as
 * statistics events.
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
import com.garvifen.mobile.act.impl.LoanDetailActivity_;
import com.garvifen.mobile.act.impl.LoanListActivity;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.loader.DataLoader;
import com.garvifen.mobile.lilicai.paging.LoanListRequest;
import com.garvifen.mobile.lilicai.adapter.NewUserLoanListAdapter;
import com.garvifen.mobile.lilicai.datamodel.DMRMoneyLoan;
import com.garvifen.mobile.lilicai.request.RPUserNewLoanList;
import com.garvifen.model.MoneyLoan;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

import java.util.Observer;

/**
 * 新手专享
 */
public class NewUserLoanListFrag extends BaseFrag implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {

    View rootView;
    PullToRefreshListView pullListView;
    ListView listView;
    NewUserLoanListAdapter adapter;
    View headerView;
    ImageView headerImage;
    TextView tipText;
    FengjrNormalLoadingFooterLayout footerLayout;
    LoanListRequest loanListRequest;
    DataLoader<DMRMoneyLoan> loadCallback;
    /**
     * True after a pull-down or silent reload, false after a pull-up.
     */
    boolean refreshing;
    LoanListActivity loanListActivity;
    String loanType;
    String productName;
    TextView emptyHintView;
    View loadingView;

    /**
     * Time in milliseconds of the last tap that got past the one-second check in onItemClick.
     */
    long lastClickTime;


    Observer userObserver = new newUserDataCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The loan type is read from the arguments. It falls back to "FOR_NEW_USER" when there are
        // no arguments or the key is absent, and the type is later sent with the detail intent.
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            loanType = getArguments().getString("loanType", "FOR_NEW_USER");
            productName = getArguments().getString("productName", "FOR_NEW_USER");
        } else {
            loanType = "FOR_NEW_USER";
            productName = "FOR_NEW_USER";
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_loan_list, null);
        pullListView = (PullToRefreshListView) rootView.findViewById(R.id.pullToRefreshListView);
        // Mode BOTH enables pull-down (onPullDownToRefresh) and pull-up (onPullUpToRefresh).
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullListView.setOnRefreshListener(this);
        footerLayout = (FengjrNormalLoadingFooterLayout) pullListView.getFooterLayout();
        footerLayout.setNoMoreData(false);
        listView = pullListView.getRefreshableView();
        adapter = new NewUserLoanListAdapter(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        headerView = inflater.inflate(R.layout.frag_list_header, null, false);
        headerImage = (ImageView) headerView.findViewById(R.id.loan_pic);
        tipText = (TextView) headerView.findViewById(R.id.kaibiaoTip);
        // The header occupies list position 0, so onItemClick subtracts the header count before
        // indexing the adapter.
        listView.addHeaderView(headerView);


        loadingView = rootView.findViewById(R.id.loading);
        emptyHintView = (TextView) rootView.findViewById(R.id.empty_data_hint);

        // initRequest must come first: requestData reads loanListRequest and loadCallback, and it
        // also needs adapter to exist.
        initRequest();
        requestData();
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a LoanListActivity, otherwise this cast throws.
        this.loanListActivity = (LoanListActivity) activity;
        // Registered here and removed in onDetach, so the observer only lives while the fragment
        // is attached.
        App.getInstance().getObservable().addObserver(userObserver);
    }

    @Override
    public void onDetach() {
        App.getInstance().getObservable().deleteObserver(userObserver);
        super.onDetach();
    }

    /**
     * Shows the empty hint when the adapter has no rows and hides it otherwise.
     */
    final void refreshEmptyHint() {
        if ((adapter.getCount() == 0)) {
            emptyHintView.setVisibility(View.VISIBLE);
        } else {
            emptyHintView.setVisibility(View.GONE);
        }
    }

    private void initRequest() {
        loanListRequest = new LoanListRequest();
        // The page key comes from getUmsPageKey ("fxs" here).
        loanListRequest.setPageKey(getUmsPageKey());
        loanListRequest.setRequestParam(new RPUserNewLoanList(getContext()));
        loadCallback = new newUserLoadMoreTask(this);
    }

    private void requestData() {
        // The full-screen loading view only appears when nothing is shown yet. On a reload over
        // existing rows it stays hidden.
        if (adapter.getCount() == 0) {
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
        // On the last page nothing is requested. The footer switches to its no-more-data state,
        // and a task given refreshView is posted to run 50 ms later.
        if (!loanListRequest.isLastPage()) {
            loanListRequest.loadMore(loadCallback);
        } else {
            footerLayout.setNoMoreData(true);
            refreshView.postDelayed(new newUserDataLoadMore(this, refreshView), 50);
        }
    }

    @Override
    public void requestSilent() {
        super.requestSilent();
        // A null adapter means onCreateView has not run yet, so the call does nothing. Otherwise
        // the list jumps to the top and reloads like a pull-down.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            listView.setSelection(0);
            refreshing = true;
            requestData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long currentTime = System.currentTimeMillis();
        int headerCount = listView.getHeaderViewsCount();
        // Converts a list position to an adapter index. For example, with one header a tap at
        // position 3 reads item 2, while a header tap gives -1 and fails the range check.
        position = position - headerCount;
        // Taps within 1000 ms of the last accepted tap are dropped. lastClickTime is updated
        // before the range check, so a header tap also starts a new one-second window.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = currentTime;
        if (position >= 0 && position < adapter.getCount()) {
            MoneyLoan loan = (MoneyLoan) adapter.getData().get(position);

            Intent intent = new Intent(getActivity(), LoanDetailActivity_.class);
            intent.putExtra("loanid", loan.getId());
            intent.putExtra("type", loanType);
            startActivity(intent);

            // The type-specific event is sent first, then the generic "xshlist_click_detail"
            // event, which is sent on every accepted tap.
            trackLoanClick(loan);
            statisticsEvent(getActivity(), "xshlist_click_detail");
        }
    }

    private void trackLoanClick(MoneyLoan loan) {
        // Only these three loan types produce an extra event. The default "FOR_NEW_USER" and any
        // other type send none from here.
        if ("FENG_CX".equals(loanType)) {
            statisticsEvent(getActivity(), "fbblist_click_detail", loan.getTitle(), 0, user().user.id);

        } else if ("FENG_RT".equals(loanType)) {
            statisticsEvent(getActivity(), "frtlist_click_detail", loan.getTitle(), 0, user().user.id);

        } else if ("FENG_YY".equals(loanType)) {
            statisticsEvent(getActivity(), "fyylist_click_detail", loan.getTitle(), 0, user().user.id);

        }
    }

    @Override
    protected String getUmsPageKey() {
        return "fxs";
    }
}
