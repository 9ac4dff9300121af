/*
 * Loads the user's transferred claims into a pull-to-refresh list through EventBus posts, and
 * shows a loading view or an empty-data hint as needed. request() uses the loading flag to block
 * overlapping loads, then posts an ad request with page, pageSize and user(). The aw handler runs
 * on the main thread: it clears the flag, replaces the cached Claim list, passes it to the i
 * adapter and sets the hint. An aj handler opens either the transfer or the loan detail screen for
 * the loan named by lastLoanId, and idx picks which one.
 */
package com.garvifen.mobile.frag.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.a.r;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.event.a.aj;
import com.garvifen.event.a.aw;
import com.garvifen.event.request.ad;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.impl.LoanDetailActivity_;
import com.garvifen.mobile.act.impl.MyInvestRecord;
import com.garvifen.mobile.act.impl.TransferDetailActivity_;
import com.garvifen.mobile.adapter.i;
import com.garvifen.mobile.common.widget.PageListView;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.model.Claim;
import com.garvifen.model.Claims;
import com.garvifen.model.Loan;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * "已转让的债权"列表
 */
public class MyInvestListAssignedAlreadyFrag extends BaseFrag
        implements OnClickListener, OnItemClickListener, OnLastItemVisibleListener, OnRefreshListener<ListView> {


    PullToRefreshListView pullToRefreshListView;
    TextView mNoDataHintView;

    View mLoadingView;

    PageListView pageListView;
    View root;
    ListView listView;

    i adapter;

    List<Claim> listInvestsAssignedAlready;

    boolean loading = false;
    /**
     * idx selects the detail screen when a loan response arrives; page and pageSize start at 1 and
     * 10 and are sent with every request, and no method here changes them.
     */
    int idx, page = 1, pageSize = 10;


    /**
     * Must be non-empty and equal to the loan's id for a detail screen to open; it is set to null
     * after launching.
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
        mNoDataHintView.setText("暂无转让记录");

        mLoadingView = root.findViewById(R.id.loading);


        adapter = new i(getActivity(), 10);
        listView = pullToRefreshListView.getRefreshableView();
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        adapter.a(listView);
        pageListView = new PageListView(getActivity(), listView);
        pageListView.setLoadListener(adapter);
        request();

        return root;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


    @Override
    public void onLastItemVisible() {

    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull while a request is still marked as loading posts nothing, and the pull indicator
        // stays active until the next aw response ends it.
        request();
    }


    public void onEventMainThread(aj response) {
        // Proceeds only on handleError success; because lastLoanId is nulled after launching, a
        // repeated response for the same loan opens nothing.
        if (handleError(response)) {
            Loan loan = (Loan) response.a.data;
            if (TextUtils.isEmpty(lastLoanId)) {
                return;
            }
            if (!lastLoanId.equals(loan.id)) {
                return;
            }

            // When idx equals the ivMoneyA view id, the loan opens in the transfer detail screen
            // with type true; any other idx opens the loan detail screen with type false.
            if (idx == R.id.ivMoneyA) {

                Intent intent = new Intent(getActivity(), TransferDetailActivity_.class);
                intent.putExtra("loan", loan);
                intent.putExtra("type", true);
                startActivity(intent);
                lastLoanId = null;
            } else {

                Intent intent = new Intent(getActivity(), LoanDetailActivity_.class);
                intent.putExtra("loan", loan);
                intent.putExtra("type", false);
                startActivity(intent);
                lastLoanId = null;
            }
        }
    }

    public void request() {
        // The flag keeps a second request from being posted while one is in flight, and it is
        // cleared only by the aw handler or by a tap on the hint.
        if (loading) return;
        loading = true;
        // The full loading view appears only for an empty list, so a refresh keeps existing rows
        // visible.
        if (adapter.getCount() > 0) {
            mLoadingView.setVisibility(View.GONE);
        } else {
            mLoadingView.setVisibility(View.VISIBLE);
        }
        mNoDataHintView.setVisibility(View.GONE);
        // With no attached activity nothing is posted, yet loading remains true.
        if (getActivity() != null) {
            EventBus.getDefault().post(new ad(page, pageSize, getActivity()).a(user()));
        }
    }

    public void onEventMainThread(aw response) {
        loading = false;
        mLoadingView.setVisibility(View.GONE);
        // On failure the current rows stay, and the hint shows only when the adapter holds no
        // items.
        if (!handleError(response)) {
            if (adapter.d() == null || adapter.d().isEmpty()) {
                mNoDataHintView.setVisibility(View.VISIBLE);
            } else {
                mNoDataHintView.setVisibility(View.GONE);

            }

            pullToRefreshListView.onRefreshComplete();
            return;
        }

        Claims _records = (Claims) response.a.data;
        // The cached list is reused and cleared, so each response replaces the previous data
        // instead of appending to it.
        if (listInvestsAssignedAlready == null) listInvestsAssignedAlready = new ArrayList<Claim>();
        else listInvestsAssignedAlready.clear();
        listInvestsAssignedAlready.addAll(_records.data.results);
        // The response's totalSize goes into adapter field c, apart from the page of results.
        adapter.c = _records.data.totalSize;

        // The pager and adapter are reset only when this response finishes a pull-to-refresh, and
        // before the new list is passed in.
        if (pullToRefreshListView.isRefreshing()) {
            pageListView.b();
            adapter.b();
        }


        adapter.a(listInvestsAssignedAlready);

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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty_data_hint:
                // Clearing loading first lets a tap on the empty hint retry even if an earlier
                // request never answered.
                loading = false;
                request();
                break;
        }
    }
}
