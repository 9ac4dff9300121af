/*
 * Shows a paged list of purchase records fetched through FundManager.getAbroadBuyList, each row
 * showing subject name, invested amount and date. initViews wires the pull-to-refresh list, the
 * empty view and the adapter, and immediately requests the first page. Pulling down reloads page 1
 * and replaces the adapter data. Pulling up appends the next page until an empty page arrives.
 * pageIndex and hasMore are shared between the request callback and the pull handlers, and
 * together they decide which page to request next.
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
 * 海外理财投资
 */
public class AssetAbroadManageBuyFrag extends BaseFrag implements PullToRefreshBase.OnRefreshListener2 {
    private View rootView;
    PullToRefreshListView refreshListView;
    AbroadBuyAdapter adapter;
    private ListView listView;
    private GarvifenEmptyView emptyView;

    FengjrNormalLoadingFooterLayout footerLayout;
    /**
     * Number of rows asked for in each request.
     */
    private int pageSize = 20;
    /**
     * One-based index of the next page to request.
     */
    int pageIndex = 1;//当前页索引
    private List<VMAbroadManageBuyItem.DataBean> items;
    /**
     * Cleared when an appended page comes back empty; after that a pull-up only ends the spinner.
     */
    boolean hasMore = true;//是否有更多
    /**
     * The list is created before the view exists, so the adapter is built with a non-null list.
     */
    public AssetAbroadManageBuyFrag() {
        items = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_asset_flow_item, null, false);

        initViews();

        return rootView;
    }

    private void initViews() {
        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.refreshView);
        refreshListView.setOnRefreshListener(this);
        // BOTH enables the pull-down and the pull-up callbacks.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        listView = refreshListView.getRefreshableView();
        listView.setDivider(null);

        emptyView = (GarvifenEmptyView) rootView.findViewById(R.id.emptyContent);
        // Clicks on the empty view go to onClick.
        emptyView.setOnClickListener(this);

        adapter = new AbroadBuyAdapter(getActivity(), items);
        refreshListView.setAdapter(adapter);

        footerLayout = (FengjrNormalLoadingFooterLayout) refreshListView.getFooterLayout();
        footerLayout.setNoMoreData(false);
        // The first request is made during view setup, so each onCreateView triggers a load.
        loadPage(false);
    }

    /**
     * pageIndex is read when the request is made. For example, after a refresh it becomes 2, so
     * the next pull-up asks for page 2. A refresh also clears the no-more-data footer and hasMore.
     */
    private void loadPage(final boolean append) {
        if (!append) {
            footerLayout.setNoMoreData(false);
            pageIndex = 1;
            hasMore = true;
        }
        FundManager.getInstance().getAbroadBuyList(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel dataModel, boolean errorDetected) {
                handleSuccess((VMAbroadManageBuyItem) dataModel, errorDetected);

            }
            public void handleSuccess(VMAbroadManageBuyItem response, boolean errorDetected) {
                hideLoadingDialog();
                // When the response is unsuccessful, the data and paging are left unchanged, but
                // the empty view and spinner are still updated.
                if (response.isSuccess()) {
                    if (!append) {//刷新
                        adapter.resetData(response.getData());
                        // Advances even when the first page is empty, so hasMore stays true and a
                        // later pull-up asks for page 2.
                        pageIndex++;
                    } else {
                        if (response.getData().size() >0) {
                            pageIndex++;
                            adapter.addMoreData(response.getData());
                        } else {
                            footerLayout.setNoMoreData(true);
                            hasMore = false;
                        }
                    }
                }

                updateEmptyView();
                // Ending the refresh is posted 50 ms later rather than called directly.
                refreshListView.postDelayed(this::finishRefresh, 50);
            }

            final void finishRefresh() {
                refreshListView.onRefreshComplete();
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel dataModel) {
                hideLoadingDialog();
                refreshListView.postDelayed(this::completeRefresh, 50);
                updateEmptyView();
                return super.onFailure(dataModel);
            }

            final void completeRefresh() {
                refreshListView.onRefreshComplete();
            }
        }, "2", pageSize, pageIndex);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadPage(false);
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase refreshView) {
        if (hasMore) {
            loadPage(true);
        } else {
            refreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshView.onRefreshComplete();
                }
            }, 50);
        }
    }


    /**
     * Uses the adapter's count, so it must run after the adapter data has been replaced or
     * appended.
     */
    final void updateEmptyView() {
        if (adapter.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.emptyContent:
                // Tapping the empty view opens the management list.
                new ActivityNavigator().openManageList(getActivity());
                break;
        }
    }


    /**
     * Row data is read from mData, which PageLoadAdapter keeps and which resetData and addMoreData
     * change.
     */
    class AbroadBuyAdapter extends PageLoadAdapter<VMAbroadManageBuyItem.DataBean> {
        private Context context;
        public AbroadBuyAdapter(Context ctx) {
            super(ctx);
        }

        public AbroadBuyAdapter(Context ctx, List<VMAbroadManageBuyItem.DataBean> items) {
            super(ctx, items);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.list_item_abroad_buy;
        }

        /**
         * Fills the row's three text views from the item at this position.
         */
        @Override
        protected void renderViewItem(int postion, View view) {
            TextView firstLeftView = (TextView) ViewFinder.findCachedView(view, R.id.firstLeftTxt);
            TextView firstRightView = (TextView) ViewFinder.findCachedView(view, R.id.firstRightTxt);
            TextView secondLeftView = (TextView) ViewFinder.findCachedView(view, R.id.secondLeftTxt);
            VMAbroadManageBuyItem.DataBean item = mData.get(postion);
            firstLeftView.setText(item.getSubjectName());
            firstRightView.setText(item.getInvestAmount());
            secondLeftView.setText(item.getDate());
        }

    }
}
