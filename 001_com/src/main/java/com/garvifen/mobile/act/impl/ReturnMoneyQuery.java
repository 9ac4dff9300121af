/*
 * Shows upcoming investment repayments in a pull-to-refresh list, with their total above it. init
 * wires the list, the adapter and the paging helper, writes the date-range tip and posts a query
 * on the EventBus. The reply arrives in onEventMainThread. There filter flattens the days into
 * their INVEST_REPAY events and sums the amounts into returnMoneyAmount, and the events are sorted
 * and appended to the adapter. The loading flag stops a second request from being posted while one
 * is outstanding. A pull refresh calls request again, and the items of a refreshing list are
 * cleared before the new ones are added.
 */
package com.garvifen.mobile.act.impl;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.event.request.ReturnMoneyQueryRequest;
import com.garvifen.event.response.ReturnMoneyQueryResponse;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.adapter.ReturnMoneyAdapter;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.widget.PageListView;
import com.garvifen.model.DMRepaymentDayData;
import com.garvifen.model.DMRepaymentEventData;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_return_money_query)
public class ReturnMoneyQuery extends Base implements PullToRefreshBase.OnRefreshListener<ListView> {
    ListView listView;
    ReturnMoneyAdapter adapter;
    PageListView pageListView;
    List<DMRepaymentDayData> returnMoneyDayList;
    double returnMoneyAmount;

    @ViewById
    TextView amount_return_money;
    @ViewById
    PullToRefreshListView pullToRefreshListView;
    @ViewById
    TextView tip;
    @ViewById
    TextView hint;


    boolean loading = false;

    @AfterViews
    void init() {
        resetActionbar(R.string.title_nav_return_money_query);
        pullToRefreshListView.setOnRefreshListener(this);
        listView = pullToRefreshListView.getRefreshableView();
        adapter = new ReturnMoneyAdapter(this, 10);
        listView.setAdapter(adapter);
        listView.setDivider(null);
        pageListView = new PageListView(this, listView);
        // The adapter doubles as the paging helper's load listener, so paging requests go to the
        // adapter rather than through request().
        pageListView.setLoadListener(adapter);
        initTip();
        request();
    }

    /**
     * 当前期间是xxxx-xx-xx到yyyy-yy-yy
     */
    private void initTip() {
        // Both ends of the range come from the request class's own clock helpers, so the tip shows
        // the same window the query uses.
        String pre = Formatter.formatFullDate(new Date(ReturnMoneyQueryRequest.getNowMillis()));
        String last = Formatter.formatFullDate(new Date(ReturnMoneyQueryRequest.getThirtyDaysLaterMillis()));
        tip.setText(pre + " 到 " + last + "当日24:00未还款视为逾期\n(如还款当日为非工作日，则顺延至此日的下一个工作日)");
    }

    public void onEventMainThread(ReturnMoneyQueryResponse result) {
        // The flag is cleared before the error check, so a failed reply still allows the next pull
        // to post a new request.
        loading = false;
        hideLoadingDialog();
        // handleError returning false means the reply is unusable; the spinner is stopped and the
        // list is left as it was.
        if (!handleError(result)) {
            pullToRefreshListView.onRefreshComplete();
            return;
        }
        ArrayList<DMRepaymentEventData> dayDatas = filter((ArrayList<DMRepaymentDayData>) result.result.data);
        // A reply to a pull refresh replaces the list instead of appending to it.
        if (pullToRefreshListView.isRefreshing()) {
            pageListView.resetItemCount();
            adapter.clearItems();
        }
        Collections.sort(dayDatas);
        // The hint depends only on this reply's events, not on what the adapter already holds.
        if (null == dayDatas || 0 == dayDatas.size()) {
            hint.setVisibility(View.VISIBLE);
        } else {
            hint.setVisibility(View.GONE);
        }
        adapter.addItems(dayDatas);
        // The total is rebuilt by filter for every reply; for example, events of 100.5 and 200
        // give 300.5 before formatting.
        amount_return_money.setText(Formatter.formatTwoDecimalsString("" + returnMoneyAmount));
        pullToRefreshListView.onRefreshComplete();
        adapter.notifyDataSetChanged();
    }

    private ArrayList<DMRepaymentEventData> filter(ArrayList<DMRepaymentDayData> dayDatas) {
        // The total is reset here, so it never carries over from an earlier reply; events of any
        // other type are dropped and do not count.
        returnMoneyAmount = 0.0;
        ArrayList<DMRepaymentEventData> dataList = new ArrayList<>();
        for (DMRepaymentDayData day : dayDatas) {
            for (DMRepaymentEventData event : day.events) {
                if (event.eventType.equals("INVEST_REPAY")) {
                    returnMoneyAmount += event.amount;
                    dataList.add(event);
                }
            }
        }
        return dataList;
    }

    private void request() {
        if (!loading) {
            // The blocking dialog appears only when the list is empty, which covers the first
            // load; later refreshes show only the pull indicator.
            if (adapter.getItems() != null && adapter.getItems().size() == 0) {
                showLoadingDialog(0);
            }
            loading = true;
            EventBus.getDefault().post(new ReturnMoneyQueryRequest(this).ext(user()));
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> tPullToRefreshBase) {
        request();
    }

}
