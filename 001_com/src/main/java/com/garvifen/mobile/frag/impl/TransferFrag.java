/*
 * Lists open transfer loans in a pull-to-refresh list, loaded through EventBus posts of a be
 * request built from a FilterParam. Each request() that passes the isLoading guard restarts a
 * 30-second CountDownTimer, and when that timer runs out it re-posts the request or gives up. The
 * ck handler runs on the main thread: it stops the timer, resets the retry count, replaces the
 * adapter's data and sets the empty hint. Tapping a row opens the transfer detail screen and
 * records a statistics event. requestSilent sets the refresh flag before requesting, and the ck
 * handler reads that flag.
 */
package com.garvifen.mobile.frag.impl;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.a.r;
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
import com.garvifen.event.a.ck;
import com.garvifen.event.request.be;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.impl.TransferDetailActivity_;
import com.garvifen.mobile.adapter.ae;
import com.garvifen.mobile.common.b_2;
import com.garvifen.mobile.common.widget.PageListView;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.util.i;
import com.garvifen.model.FilterParam;
import com.garvifen.model.TransferLoan;
import com.garvifen.model.TransferLoanList;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TransferFrag extends BaseFrag implements OnClickListener, OnItemClickListener, OnLastItemVisibleListener, OnRefreshListener<ListView>{

    /**
     * Used as the log tag and as a prefix in the pause and resume log lines.
     */
    String tag="TransferFrag";
    View loading, root;
    PullToRefreshListView pullToRefreshListView;
    TextView mNoDataHintView;
    ListView listView;
    ae adapter;
    List<TransferLoan> loans;
    //FilterParam 转让项目列表 过滤条件
    FilterParam mParam;
    PageListView mPageListView;
    /**
     * isLoading blocks overlapping requests; retrytime counts timeout retries and is reset by a
     * response, by giving up, or by onDestroyView; refresh marks a reload started by
     * requestSilent.
     */
    boolean isLoading = false;
    int retrytime = 0;
    boolean refresh = false;
    
    public void onEventMainThread(ck response){
    	// Any response, success or failure, stops the timeout timer and resets the retry count, so
    	// a late retry cannot fire.
    	retrytime=0;

        isLoading = false;
        if(timer!=null){
            timer.cancel();
        }
        timer=null;
    	
        isLoading = false;
        loading.setVisibility(View.GONE);
        // On failure the rows already shown remain, and the hint appears only when the adapter is
        // empty.
        if(!handleError(response)){
            if(adapter.d()==null||adapter.d().isEmpty()){
                mNoDataHintView.setVisibility(View.VISIBLE);
            }else{
                mNoDataHintView.setVisibility(View.GONE);

            }
            pullToRefreshListView.onRefreshComplete();
            return;
        }
        TransferLoanList list = (TransferLoanList) response.a.data;
        // The cached list is reused and cleared, so each response replaces the data.
        if (loans == null)
            loans = new ArrayList<TransferLoan>();
        else
            loans.clear();
        List<TransferLoan> resultList = list.resultList;
        loans.addAll(resultList);

        // Together with the next block, the reset runs on every successful response: here when
        // refresh is false or a pull is active, below whenever refresh is true, and that second
        // block also clears the flag.
        if (pullToRefreshListView.isRefreshing() || !refresh) {
            mPageListView.b();
            adapter.b();
        }

        if (refresh){
            mPageListView.b();
            adapter.b();
            refresh=false;
        }
        adapter.a(loans);

        pullToRefreshListView.onRefreshComplete();

        adapter.notifyDataSetChanged();
        if(adapter.d()==null||adapter.d().isEmpty()){
            mNoDataHintView.setVisibility(View.VISIBLE);
        }else{
            mNoDataHintView.setVisibility(View.GONE);

        }
    }
    private void request(){
        if(isLoading) return;
        isLoading = true;
        if(adapter.getCount()>0)
            loading.setVisibility(View.GONE);
        else
            loading.setVisibility(View.VISIBLE);
        // The timer restarts on every call that passes the guard, retries included, so each
        // attempt gets its own 30 seconds.
        resetTimeout();
        mNoDataHintView.setVisibility(View.GONE);

        // The paging fields are set to the first page of ten OPEN items with lastLoanId "0" on
        // every call, so each request reloads from the start; while mParam is null, nothing is
        // posted.
        if (mParam != null) {
            mParam.lastLoanId = "0";
            mParam.pageSize = "10";
            mParam.status = "OPEN";
            mParam.pageNum = "1";

            if (getActivity() != null) {
                EventBus.getDefault().post(new be(getActivity(), mParam));
            }
        }
    }
    CountDownTimer timer;
    // Retries the request up to twice if no response arrives within 30 seconds
    private void resetTimeout(){
        if(timer!=null)
            timer.cancel();
        timer = null;
        // 30,000 ms in total with 1,000 ms ticks; onTick does nothing, so only onFinish has an
        // effect.
        timer = new CountDownTimer(1000*30, 1000){


            @Override
            public void onTick(long millisUntilFinished) {
            }


            @Override
            public void onFinish() {
                // With retrytime at 0, the first timeout retries and the count becomes 1, and the
                // second retries and it becomes 2. The third timeout, about 90 seconds after the
                // first post, gives up if the fragment is still loading: it resets the count and
                // flag, hides the spinner and shows the hint only for an empty list.
                if(retrytime<2)
                    retryRequest();
                else if(isLoading){
                    retrytime = 0;
                    isLoading = false;
                    loading.setVisibility(View.GONE);
                    if(adapter.d()==null||adapter.d().isEmpty()){
                        mNoDataHintView.setVisibility(View.VISIBLE);
                    }else{
                        mNoDataHintView.setVisibility(View.GONE);
                    }
                    if (pullToRefreshListView.isRefreshing()) {
                        pullToRefreshListView.onRefreshComplete();

                    }
                }
            }
        };
        timer.start();
    }
    final void retryRequest(){
        retrytime++;
        // isLoading must be cleared here, or request() would return at its guard because the
        // timed-out attempt is still marked as loading.
        isLoading = false;
        request();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @r ViewGroup container,
                             @r Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.frag_loan_list, container, false);
        loading = root.findViewById(R.id.loading);
        pullToRefreshListView = (PullToRefreshListView) root.findViewById(R.id.pullToRefreshListView);
        mNoDataHintView = (TextView) root.findViewById(R.id.empty_data_hint);
        mNoDataHintView.setOnClickListener(this);
        mNoDataHintView.setVisibility(View.GONE);
        mNoDataHintView.setText("暂无转让项目");

        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setOnLastItemVisibleListener(this);
        adapter = new ae(getActivity(),mParam);
        listView = pullToRefreshListView.getRefreshableView();
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        mPageListView = new PageListView(getActivity(), listView);
        mPageListView.setLoadListener(adapter);
        adapter.a(listView);
        // mParam is created before the first request because request() posts nothing while it is
        // null.
        mParam = new FilterParam();
        request();
        return root;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(!i.b(view)){
            return;
        }
        // The row is read at position minus one to offset the header row that
        // PullToRefreshListView adds to its ListView.
        TransferLoan loan = (TransferLoan)adapter.getItem(position-1);
        Intent intent = new Intent(getActivity(), TransferDetailActivity_.class);
        intent.putExtra("transferId",loan.id);
        startActivity(intent,b_2.IN_FROM_RIGHT_OUT_TO_RIGHT);
        // Records the click with the loan title and the current user's id, so user().user must be
        // present.
        statisticsEvent(getActivity(),"zrlist_click_detail", loan.title,0,user().user.id);
    }

    @Override
    public void onLastItemVisible() {

    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {

        // A pull always forces a new request by clearing isLoading, even while another request is
        // in flight.
        isLoading=false;
        request();
        statisticsEvent(getActivity(), "zrlist_dropdown_page");

    }

    @Override
    public void setOnResume(boolean onResume) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.empty_data_hint:
                isLoading = false;
                request();
                break;
            default:
                break;
        }
    }

	@Override
	public void onDestroyView() {
		// Cancelling here stops the timer from retrying or touching views after they are gone, and
		// resetting the flags lets a recreated view start a fresh load.
		if(timer!=null)
			timer.cancel();
		timer=null;
		isLoading = false;
		retrytime = 0;
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
		c.a(tag,tag+".onPause() ");
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d(tag,tag+".onResume()");
	}

	@Override
	public void requestSilent() {
		super.requestSilent();
        Log.d("refresh", "TransferFrag requestSilent()");
        // If a request is already loading, request() returns at once and refresh stays set until
        // the next ck response.
        refresh = true;
        request();
	}
}
