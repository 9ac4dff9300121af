/*
 * Shows a paged, pull-to-refresh list of income records, each row giving a fixed label, the profit
 * formatted to two decimals and the profit date. onCreateView builds the views and the adapter,
 * binds them to a PagingHelper2, and then loadData installs a request that fetches ten records per
 * page through AssetFlowManager.loadCurrentIncome. A pull-down restarts from the first page and
 * sets refreshing so the new page replaces the rows. A pull-up either loads the next page or, on
 * the last page, only ends the refresh. Each success updates the pager's total, the adapter and
 * the empty view.
 */
package com.garvifen.mobile.center.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.common.paging.CommonAdapter;
import com.garvifen.common.paging.PagingHelper2;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.common.paging.SimplePageRequest;
import com.garvifen.common.paging.ViewHolder;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.datamodel.DMAssetCurrentIncomeItem;
import com.garvifen.mobile.center.datamodel.DMRAssetCurrentIncome;
import com.garvifen.mobile.center.request2.AssetFlowManager;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.ui.widget.GarvifenEmptyView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

import java.util.Date;

public class CurrentIncomeFragment extends BaseFrag implements PullToRefreshBase.OnRefreshListener2 {

    private View contentView;

    private PullToRefreshListView refreshView;

    private ListView listView;

    private GarvifenEmptyView emptyView;

    private FengjrNormalLoadingFooterLayout footerLayout;

    /**
     * Starts empty and is attached to listView only after the first successful load.
     */
    private CommonAdapter<DMAssetCurrentIncomeItem> adapter;

    // true when the next loaded page replaces the list instead of being appended
    boolean refreshing = false;

    private AssetFlowManager assetRequest;

    /**
     * Shared by the pager and every request; reset and reconfigured in each loadData.
     */
    private PagingParams pageParams = PagingParams.create();

    private PagingHelper2 pager;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.frag_asset_flow_item, null, false);
        // initViews must run before loadData, because it creates the pager that loadData installs
        // its request on.
        initViews();
        showLoadingDlg(0);
        loadData();
        return contentView;
    }

    private void initViews() {
        refreshView = (PullToRefreshListView) contentView
                .findViewById(R.id.refreshView);
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshView.setOnRefreshListener(this);
        listView = refreshView.getRefreshableView();
        listView.setDivider(null);
        emptyView = (GarvifenEmptyView) contentView
                .findViewById(R.id.emptyContent);
        emptyView.setOnClickListener(this);
        adapter = new CommonAdapter<DMAssetCurrentIncomeItem>(getContext(), null, R.layout.wt_asset_flow_item) {
            @Override
            public void convert(ViewHolder viewHolder, DMAssetCurrentIncomeItem item, int position) {
                bindItem(viewHolder, item, position);
            }

            public void bindItem(ViewHolder holder, DMAssetCurrentIncomeItem item, int position) {
                // Every row gets the same label; unlike the buy and redeem rows, no status view is
                // set here.
                holder.setText(R.id.tvStatus, "到账收益");
                // The profit goes through formatAmountTwoDecimalsRaw before the yuan label is
                // added. The color is taken from getActivity rather than getContext.
                holder.setTextAndColor(R.id.tvAmount, Formatter.formatAmountTwoDecimalsRaw(item.getProfit()) + mContext.getString(R.string.yuan_label),
                        ContextCompat.getColor(getActivity(), R.color.ui_base_color_black_light));
                // Only the date part is shown, through formatFullDate, built from the profit date.
                holder.setText(R.id.tvRecordTime, Formatter.formatFullDate(new Date(item.getProfitDate())));
                holder.getView(R.id.tvType).setVisibility(View.GONE);
            }
        };

        footerLayout = (FengjrNormalLoadingFooterLayout) refreshView
                .getFooterLayout();
        footerLayout.setNoMoreData(false);
        initPaging();
    }

    private void initPaging() {
        assetRequest = new AssetFlowManager();
        pager = PagingHelper2.create();
        // Needs listView and adapter, so it runs at the end of initViews.
        pager.bind(listView, adapter, pageParams, null);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        footerLayout.setNoMoreData(false);
        // refreshing makes the first page of this load replace the current rows.
        refreshing = true;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase refreshView) {
        refreshing = false;
        if (null != pager) {
            // No request on the last page: the footer shows no-more-data and the pull is ended 50
            // ms later.
            if (pager.isLastPage()) {
                footerLayout.setNoMoreData(true);
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshView.onRefreshComplete();
                    }
                }, 50);
            } else {
                pager.loadNextPage();
            }
        }
    }

    private void loadData() {
        // Each load begins with a reset, then sets the "page" and "pageSize" keys and a size of
        // 10.
        pageParams.reset();
        pageParams.setPageKey("page");
        pageParams.setPageSizeKey("pageSize");
        pageParams.setPageSize(10);
        pager.setRequest(new SimplePageRequest() {
            @Override
            public void sendRequest() {
                assetRequest.loadCurrentIncome(new AopResponseListener<DMRAssetCurrentIncome>() {
                    @Override
                    public void onSuccess(DMRAssetCurrentIncome response, boolean errorDetected) {
                        super.onSuccess(response, errorDetected);
                        hideLoadingDialog();
                        refreshView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshView.onRefreshComplete();
                            }
                        }, 50);
                        // Stores the server total on the pager that isLastPage is later asked of.
                        pager.setTotalSize(response.getData().getTotalSize());
                        // Example: with 30 rows shown, a pull-down clears them and shows up to 10.
                        // A pull-up page, with refreshing false, grows the list from 30 to up to
                        // 40.
                        if (refreshing) {
                            adapter.clearData();
                        }
                        adapter.addMoreData(response.getData().getResults());
                        adapter.notifyDataSetChanged();
                        // Attached only once; later loads rely on notifyDataSetChanged.
                        if (listView != null && listView.getAdapter() == null)
                            listView.setAdapter(adapter);
                        updateEmptyView();
                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel response) {
                        hideLoadingDialog();
                        // Unlike onSuccess, the refresh is completed immediately, and the pager is
                        // told the load failed.
                        refreshView.onRefreshComplete();
                        pager.onLoadFailed();
                        return super.onFailure(response);
                    }
                }, pageParams);
            }
        }, true);
    }


    private void updateEmptyView() {
        // An empty first page or an empty refresh leaves the count at 0 and shows the empty view.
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
                AppNavigator.openInsuranceListAlt(getContext());
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping contentView makes the next onCreateView inflate a fresh layout.
        contentView = null;
    }
}
