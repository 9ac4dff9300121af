/*
 * Loads the user's investment records into a pull-to-refresh list through EventBus posts, and
 * shows a loading view or an empty-data hint as needed. request() uses the loading flag to block
 * overlapping loads, then posts an ae request built from page, pageSize and user(). The ax handler
 * runs on the main thread: it clears the flag, replaces the cached list, hands it to the j adapter
 * and sets the hint. A separate aj handler opens a loan detail screen only for the loan named by
 * lastLoanId. The credit-assign confirmation screen returns through onActivityResult, which forces
 * a reload.
 */
package com.garvifen.mobile.frag.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.a.r;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.api.c;
import com.garvifen.event.a.aj;
import com.garvifen.event.a.ax;
import com.garvifen.event.request.ae;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.impl.CreditAssignConfirmed_;
import com.garvifen.mobile.act.impl.LoanDetailActivity_;
import com.garvifen.mobile.act.impl.MyInvestRecord;
import com.garvifen.mobile.adapter.j;
import com.garvifen.mobile.common.widget.PageListView;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.model.InvestNew;
import com.garvifen.model.Invests;
import com.garvifen.model.Loan;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class InvestListFrag extends BaseFrag
        implements OnClickListener, OnItemClickListener, OnLastItemVisibleListener, OnRefreshListener<ListView> {


    PullToRefreshListView pullToRefreshListView;
    TextView mNoDataHintView;

    View mLoadingView;

    PageListView pageListView;
    View root;
    ListView listView;

    j adapter;

    List<InvestNew> invests;

    /**
     * Set by request() and cleared by the ax handler, by onActivityResult and by a tap on the
     * empty hint; while it is true, further request() calls return without posting.
     */
    boolean loading = false;
    /**
     * Each request sends page and pageSize, which start at 1 and 10; no method here changes them,
     * so every load asks for the same first page.
     */
    int idx, page = 1, pageSize = 10;


    /**
     * A loan response opens a screen only when its id equals this value; the empty start value
     * blocks opening, and it is set to null after a screen is launched.
     */
    String lastLoanId = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @r ViewGroup container,
                             @r Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.frag_loan_list, container, false);


        pullToRefreshListView = (PullToRefreshListView) root.findViewById(R.id.pullToRefreshListView);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setOnLastItemVisibleListener(this);

        mNoDataHintView = (TextView) root.findViewById(R.id.empty_data_hint);
        mNoDataHintView.setOnClickListener(this);
        mNoDataHintView.setVisibility(View.GONE);
        mNoDataHintView.setText("暂无投资记录");

        mLoadingView = root.findViewById(R.id.loading);


        adapter = new j(getActivity(), this, 10);
        listView = pullToRefreshListView.getRefreshableView();
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        adapter.a(listView);
        pageListView = new PageListView(getActivity(), listView);
        pageListView.setLoadListener(adapter);
        // Loading starts as soon as the view is built, so each recreation of the view issues a
        // fresh request.
        request();

        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clears the in-flight flag first so the reload after returning from another screen cannot
        // be skipped by a pending request; the result code only changes what is logged.
        loading = false;
        request();
        if (resultCode == Activity.RESULT_OK) {
            Log.d("result", "[InvestListFrag] onActivityResult(),resultCode == Activity.RESULT_OK ");
        } else {
            Log.d("result", "[InvestListFrag] onActivityResult(),resultCode else OK");

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


    @Override
    public void onLastItemVisible() {

    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull while a request is still marked as loading is ignored here, and the pull
        // indicator stays active until the next ax response calls onRefreshComplete.
        request();
    }


    public void onEventMainThread(aj response) {
        // Continues only when handleError returns true, the same result the list handler treats as
        // success.
        if (handleError(response)) {
            Loan loan = (Loan) response.a.data;
            // TextUtils.isEmpty catches both the initial empty string and the null set after
            // launching, so a repeated response for the same loan opens nothing.
            if (TextUtils.isEmpty(lastLoanId)) {
                return;
            }
            if (!lastLoanId.equals(loan.id)) {
                return;
            }
            Intent intent = new Intent(getActivity(), LoanDetailActivity_.class);
            intent.putExtra("loan", loan);
            // The product key picks the type extra: FENG_CX gives FengBB, FENG_RT gives FengRT,
            // FENG_YY gives FengYY; any other key leaves type unset.
            if ((((Loan) response.a.data).loanRequest.productKey).equals("FENG_CX")) {
                intent.putExtra("type", "FengBB");
            } else if ((((Loan) response.a.data).loanRequest.productKey).equals("FENG_RT")) {
                intent.putExtra("type", "FengRT");
            } else if ((((Loan) response.a.data).loanRequest.productKey).equals("FENG_YY")) {
                intent.putExtra("type", "FengYY");
            }
            startActivity(intent);
            lastLoanId = null;
        }
    }

    public void request() {
        if (loading) return;
        loading = true;
        // The full loading view appears only for an empty list, so refreshing a filled list keeps
        // its rows visible.
        if (adapter.getCount() > 0) {
            mLoadingView.setVisibility(View.GONE);

        } else {
            mLoadingView.setVisibility(View.VISIBLE);
        }
        mNoDataHintView.setVisibility(View.GONE);

        // Without an attached activity nothing is posted, yet loading stays true until another
        // path clears it.
        if (getActivity() != null) {
            EventBus.getDefault().post(new ae(page, pageSize, getActivity()).a(user()));
            c.a("zr", "request() post MyInvestRecordHoldRequest ");

        }
    }

    public void onEventMainThread(ax response) {
        loading = false;
        mLoadingView.setVisibility(View.GONE);
        // On failure the rows already shown are kept, and the empty hint appears only when the
        // adapter holds nothing.
        if (!handleError(response)) {
            if (adapter.d() == null || adapter.d().isEmpty()) {
                mNoDataHintView.setVisibility(View.VISIBLE);
            } else {
                mNoDataHintView.setVisibility(View.GONE);

            }

            pullToRefreshListView.onRefreshComplete();
            return;
        }

        Invests _records = (Invests) response.a.data;
        // The same list object is reused across responses; clearing it makes each response replace
        // the data rather than append to it.
        if (invests == null) invests = new ArrayList<InvestNew>();
        else invests.clear();
        invests.addAll(_records.data.results);
        // The response's totalSize is stored on the adapter apart from the page of results.
        adapter.c_3 = _records.data.totalSize;

        // The pager and adapter are reset only when this response ends a pull-to-refresh, and
        // before the new data is handed over.
        if (pullToRefreshListView.isRefreshing()) {
            pageListView.b();
            adapter.b();
        }


        for (InvestNew iv : invests) {
            c.a("zr", "onEventMainThread(MyInvestRecordHoldResponse) , title: " + iv.title + ",transferStatus: " + iv.transferStatus);
        }
        adapter.a(invests);

        if (adapter.d() == null || adapter.d().isEmpty()) {
            mNoDataHintView.setVisibility(View.VISIBLE);
        } else {
            mNoDataHintView.setVisibility(View.GONE);

        }

        pullToRefreshListView.onRefreshComplete();
        adapter.notifyDataSetChanged();

    }

    private MyInvestRecord parentActivity;

    public void setParentActivity(MyInvestRecord parentActivity) {
        this.parentActivity = parentActivity;
    }

    public void startConfirmAssignActivity(String investId) {
        // setParentActivity must be called before this, because parentActivity is the context for
        // the Intent.
        Intent activityIntent = new Intent(parentActivity, CreditAssignConfirmed_.class);
        activityIntent.putExtra(CreditAssignConfirmed_.KEY_INVEST_ID, investId);
        // Request code 200 brings the result back to onActivityResult, which reloads the list
        // whatever the result code is.
        startActivityForResult(activityIntent, 200);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty_data_hint:
                // Clearing loading first lets a tap on the empty hint retry even when an earlier
                // request never got an answer.
                loading = false;
                request();
                break;
        }
    }
}
