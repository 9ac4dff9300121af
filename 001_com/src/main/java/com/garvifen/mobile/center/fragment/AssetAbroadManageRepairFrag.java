/*
 * Shows a pull-to-refresh list of overseas rewards records, fetched page by page from
 * FundManager.getAbroadBuyList with the argument "4" and 20 rows per page. requestData drives both
 * paths. A full refresh restarts at page 1 and replaces the adapter's rows. A load-more appends
 * the next page and stops paging once a page comes back empty. pageNo and hasMore are the paging
 * state shared by the refresh callbacks and the response listener. Each success or failure
 * response ends the refresh indicator and re-checks whether the empty view should show.
 */
package com.garvifen.mobile.center.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.common.paging.PageLoadAdapter;
import com.garvifen.mobile.R;
import com.garvifen.mobile.autofit.ViewFinder;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.viewmodel.VMAbroadManageBuyItem;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.util.ActivityNavigator;
import com.garvifen.ui.widget.GarvifenEmptyView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 海外返拥金列表
 */
public class AssetAbroadManageRepairFrag extends BaseFrag implements PullToRefreshBase.OnRefreshListener2{

    private View rootView;
    private ListView listView;
    private GarvifenEmptyView emptyView;

    PullToRefreshListView refreshView;
    FengjrNormalLoadingFooterLayout footerLayout;
    RepairListAdapter adapter;

    /**
     * Rows asked for per page; sent with every request.
     */
    private int PAGE_SIZE = 20;
    /**
     * Next page to request. It is reset to 1 on refresh and raised only after a successful page.
     */
    int pageNo = 1;

    private List<VMAbroadManageBuyItem.DataBean> dataList = new ArrayList<>();
    /**
     * Cleared when a load-more returns no rows; onPullUpToRefresh then sends no more requests
     * until a pull-down resets it.
     */
    boolean hasMore = true;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_asset_flow_item, null, false);
        initViews();

        return rootView;
    }

    private void initViews() {

        refreshView = (PullToRefreshListView) rootView.findViewById(R.id.refreshView);
        refreshView.setOnRefreshListener(this);
        // BOTH turns on pull-down for refresh and pull-up for load-more, which the two
        // OnRefreshListener2 callbacks below handle.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        listView = refreshView.getRefreshableView();

        // remove dividers
        listView.setDivider(null);

        emptyView = (GarvifenEmptyView) rootView.findViewById(R.id.emptyContent);
        // Taps on the empty view arrive at this fragment's onClick.
        emptyView.setOnClickListener(this);

        adapter = new RepairListAdapter(getActivity(), dataList);
        refreshView.setAdapter(adapter);
        footerLayout = (FengjrNormalLoadingFooterLayout) refreshView.getFooterLayout();
        footerLayout.setNoMoreData(false);

        // The first load runs as a refresh, so page 1 is fetched as soon as the view is created.
        requestData(false);
    }

    private void requestData(final boolean loadMore) {
        if (!loadMore) {
            footerLayout.setNoMoreData(false);
            // The reset happens before getAbroadBuyList is called, so the request built below
            // already carries page 1.
            pageNo = 1;
            hasMore = true;
        }

        FundManager.getInstance().getAbroadBuyList(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel model, boolean errorDetected) {
                handleResult((VMAbroadManageBuyItem)model, errorDetected);
            }

            public void handleResult(VMAbroadManageBuyItem model, boolean errorDetected) {
               hideLoadingDialog();

                // Rows change only when the model reports success. On any other model the list
                // keeps its rows, but the empty view and the indicator are still updated.
                if (model.isSuccess()) {
                    if (!loadMore){
                        // A refresh replaces every row and moves pageNo from 1 to 2, even when the
                        // page is empty. For example, a refresh that returns 20 rows leaves pageNo
                        // at 2, so the next pull-up fetches page 2.
                        adapter.resetData(model.getData());
                        pageNo ++;
                    }else{
                        if (model.getData().size() > 0){
                            pageNo ++;
                            adapter.addMoreData(model.getData());
                        }else{
                            footerLayout.setNoMoreData(true);
                            hasMore = false;
                        }
                    }
                }
                updateEmptyView();

                // The indicator is ended 50 ms later through the view's message queue, not inside
                // this callback.
                refreshView.postDelayed(this::stopRefreshing, 50);
            }

            final void stopRefreshing() {
                refreshView.onRefreshComplete();
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                hideLoadingDialog();
                refreshView.postDelayed(this::stopRefreshingDelayed, 50);
                updateEmptyView();
                // Passes the failed model to the base listener and returns its result. pageNo and
                // hasMore are left as they were, so the next pull asks for the same page again.
                return super.onFailure(model);
            }

            final void stopRefreshingDelayed() {
                refreshView.onRefreshComplete();
            }

        }, "4", PAGE_SIZE, pageNo);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        requestData(false);
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase refreshView) {
        // With no more data no request is sent, and the indicator opened by the pull is closed
        // after 50 ms.
        if (hasMore) {
            requestData(true);
        } else {
            refreshView.postDelayed(new Runnable() {
                public void run() {
                    refreshView.onRefreshComplete();
                }
            }, 50);
        }
    }

    /**
     * Visibility follows the adapter's row count, so it reflects the rows left after resetData or
     * addMoreData.
     */
    final void updateEmptyView() {
        // update empty view
        if (adapter.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Renders VMAbroadManageBuyItem rows with the list_item_abroad_repair layout.
     */
    class RepairListAdapter extends PageLoadAdapter<VMAbroadManageBuyItem.DataBean>{

        private Context context;

        public RepairListAdapter(Context context) {
            super(context);
        }

        public RepairListAdapter(Context context, List<VMAbroadManageBuyItem.DataBean> argList) {
            super(context, argList);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.list_item_abroad_repair;
        }

        @Override
        protected void renderViewItem(int position, View convertView) {

            final TextView tvStatus = (TextView)ViewFinder.findCachedView(convertView, R.id.tvStatus);
            final TextView tvType = (TextView)ViewFinder.findCachedView(convertView, R.id.tvType);
            final TextView tvRecordTime = (TextView)ViewFinder.findCachedView(convertView, R.id.tvRecordTime);
            final TextView tvAmount = (TextView)ViewFinder.findCachedView(convertView, R.id.tvAmount);

            // mData is the adapter's row list; the row's title, subject name, date and interest
            // fill the four text views.
            VMAbroadManageBuyItem.DataBean data = mData.get(position);

            tvStatus.setText(data.getTitle());
            tvType.setText(data.getSubjectName());
            tvRecordTime.setText(data.getDate());
            tvAmount.setText(data.getInterest());
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.emptyContent:
                // Tapping the empty view opens the manage list screen.
                new ActivityNavigator().openManageList(getActivity());
                break;
        }
    }

}
