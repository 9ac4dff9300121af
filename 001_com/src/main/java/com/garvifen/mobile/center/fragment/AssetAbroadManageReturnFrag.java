/*
 * Shows a pull-to-refresh list of overseas return records, fetched page by page from
 * FundManager.getAbroadBuyList with the argument "3" and 20 rows per page. requestData serves both
 * paths: refresh starts over at page 1 and replaces the rows, and load-more appends the next page
 * until one comes back empty. pageNo and hasMore are the paging state that the pull callbacks and
 * the response listener share. Every success or failure response closes the refresh indicator and
 * re-checks the empty view against the adapter's row count.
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
 * 海外回款列表
 */
public class AssetAbroadManageReturnFrag extends BaseFrag implements PullToRefreshBase.OnRefreshListener2{

    private View rootView;
    private ListView listView;
    private GarvifenEmptyView emptyView;

    PullToRefreshListView refreshView;
    FengjrNormalLoadingFooterLayout footerLayout;
    ReturnListAdapter adapter;

    /**
     * Page size sent with every request.
     */
    private int PAGE_SIZE = 20;
    /**
     * Page the next request asks for; it starts at 1, is reset by each refresh and goes up only
     * after a successful page.
     */
    int pageNo = 1;

    private List<VMAbroadManageBuyItem.DataBean> dataList = new ArrayList<>();
    /**
     * Turned off by an empty load-more page and turned back on by the next pull-down.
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
        // BOTH enables pull-down refresh and pull-up load-more, which reach onPullDownToRefresh
        // and onPullUpToRefresh below.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        listView = refreshView.getRefreshableView();

        // remove dividers
        listView.setDivider(null);

        emptyView = (GarvifenEmptyView) rootView.findViewById(R.id.emptyContent);
        // Taps on the empty view go to onClick below.
        emptyView.setOnClickListener(this);

        adapter = new ReturnListAdapter(getActivity(), dataList);
        refreshView.setAdapter(adapter);
        footerLayout = (FengjrNormalLoadingFooterLayout) refreshView.getFooterLayout();
        footerLayout.setNoMoreData(false);

        // The view's first data load is a refresh, so it asks for page 1.
        requestData(false);
    }

    private void requestData(final boolean loadMore) {
        if (!loadMore) {
            footerLayout.setNoMoreData(false);
            // Set before the request is built, so getAbroadBuyList receives page 1 on every
            // refresh.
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
                // Rows are touched only for a successful model. Otherwise the existing rows stay,
                // while the empty view and the indicator are still updated.
                if (model.isSuccess()) {
                    if (!loadMore){
                        // A refresh swaps in the new rows and advances pageNo to 2 even for an
                        // empty page. For example, pull-down then pull-up requests page 1 and then
                        // page 2.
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

                // Ends the indicator 50 ms later through the view's message queue.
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
                // Hands the failed model to the base listener and returns its result. The paging
                // state is unchanged, so a retry asks for the same page.
                return super.onFailure(model);
            }

            final void stopRefreshingDelayed() {
                refreshView.onRefreshComplete();
            }

        }, "3", PAGE_SIZE, pageNo);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        requestData(false);
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase refreshView) {
        // Once hasMore is false, a pull-up sends nothing and only closes its own indicator after
        // 50 ms.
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
     * Shows the empty view exactly when the adapter holds no rows.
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
     * Renders VMAbroadManageBuyItem rows with the list_item_abroad_return layout.
     */
    class ReturnListAdapter extends PageLoadAdapter<VMAbroadManageBuyItem.DataBean>{

        private Context context;

        public ReturnListAdapter(Context context) {
            super(context);
        }

        public ReturnListAdapter(Context context, List<VMAbroadManageBuyItem.DataBean> argList) {
            super(context, argList);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.list_item_abroad_return;
        }

        @Override
        protected void renderViewItem(int position, View convertView) {

            final TextView firstLeftTxt = (TextView)ViewFinder.findCachedView(convertView, R.id.firstLeftTxt);
            final TextView firstRightTxt = (TextView)ViewFinder.findCachedView(convertView, R.id.firstRightTxt);
            final TextView secondLeftTxt = (TextView)ViewFinder.findCachedView(convertView, R.id.secondLeftTxt);

            // Each row shows its subject name, invest amount and date in three text views.
            VMAbroadManageBuyItem.DataBean data = mData.get(position);

            firstLeftTxt.setText(data.getSubjectName());
            firstRightTxt.setText(data.getInvestAmount());
            secondLeftTxt.setText(data.getDate());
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
