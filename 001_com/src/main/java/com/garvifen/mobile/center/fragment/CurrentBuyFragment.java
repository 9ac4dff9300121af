/*
 * Shows a paged, pull-to-refresh list of buy-in records, labelling each row by how the money was
 * moved in and what state the transfer is in. onCreateView builds the views and the adapter, binds
 * both to a PagingHelper2, and then loadData installs a request that fetches ten records per page
 * through AssetFlowManager. A pull-down restarts from the first page and marks the list for
 * replacement. A pull-up asks the pager for the next page, or only ends the refresh once the pager
 * reports the last page. Each successful response updates the pager's total, the adapter's rows
 * and the empty view.
 */
package com.garvifen.mobile.center.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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
import com.garvifen.mobile.center.datamodel.DMAssetCurrentBuyItem;
import com.garvifen.mobile.center.datamodel.DMRAssetCurrentBuy;
import com.garvifen.mobile.center.request2.AssetFlowManager;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.ui.widget.GarvifenEmptyView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

import java.util.Date;

public class CurrentBuyFragment extends BaseFrag implements PullToRefreshBase.OnRefreshListener2 {

    private View contentView;

    private PullToRefreshListView refreshView;

    private ListView listView;

    private GarvifenEmptyView emptyView;

    /**
     * Its no-more-data flag is set when a pull-up hits the last page and cleared on every
     * pull-down.
     */
    private FengjrNormalLoadingFooterLayout footerLayout;

    /**
     * Starts with no data; pages are appended through addMoreData and cleared on refresh. The
     * adapter is handed to the pager in initPaging but attached to listView only after the first
     * successful load.
     */
    private CommonAdapter<DMAssetCurrentBuyItem> adapter;

    // true when the next loaded page replaces the list instead of being appended
    boolean refreshing = false;

    private AssetFlowManager assetRequest;

    /**
     * The pager and every request share this one instance; loadData resets it and then sets its
     * keys and page size again.
     */
    private PagingParams pageParams = PagingParams.create();

    private PagingHelper2 pager;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent. onDestroyView drops the reference, and the view is rebuilt here
        // each time.
        contentView = inflater.inflate(R.layout.frag_asset_flow_item, null, false);
        // Order matters: initViews creates the pager that loadData calls setRequest on, so running
        // loadData first would hit a null pager. The dialog shown next is hidden in both onSuccess
        // and onFailure.
        initViews();
        showLoadingDlg(0);
        loadData();
        return contentView;
    }

    private void initViews() {
        refreshView = (PullToRefreshListView) contentView
                .findViewById(R.id.refreshView);
        // BOTH turns on pull-down and pull-up, which reach onPullDownToRefresh and
        // onPullUpToRefresh.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshView.setOnRefreshListener(this);
        listView = refreshView.getRefreshableView();
        listView.setDivider(null);
        emptyView = (GarvifenEmptyView) contentView
                .findViewById(R.id.emptyContent);
        emptyView.setOnClickListener(this);
        adapter = new CommonAdapter<DMAssetCurrentBuyItem>(getContext(), null, R.layout.wt_asset_flow_item) {
            @Override
            public void convert(ViewHolder viewHolder, DMAssetCurrentBuyItem item, int position) {
                bindItem(viewHolder, item, position);
            }

            public void bindItem(ViewHolder holder, DMAssetCurrentBuyItem item, int position) {
                // An empty or unlisted invest method leaves tvStatus empty.
                holder.setText(R.id.tvStatus, "");
                if (!TextUtils.isEmpty(item.getInvestMethod())) {
                    // Matched with equalsIgnoreCase, so "normal" and "NORMAL" get the same label.
                    if (item.getInvestMethod().equalsIgnoreCase("NORMAL")) {
                        holder.setText(R.id.tvStatus, "主动转入");
                    } else if (item.getInvestMethod().equalsIgnoreCase("REGULAR_REPAYMENT")) {
                        holder.setText(R.id.tvStatus, "定期回款自动转入");
                    }
                }

                String status = "";
                String status1 = item.getInvestStatus();
                if (!TextUtils.isEmpty(status1)) {
                    // The value is upper-cased first, so "applying" hits the APPLYING case. Three
                    // cases share the in-progress label, two share the failed label and one gives
                    // the success label. A non-empty value that matches no case leaves status as
                    // "", yet txt_status is still made visible.
                    switch (item.getInvestStatus().toUpperCase()) {
                        case "APPLY_SUCCEED":
                            status = "转入中";
                            break;
                        case "APPLYING":
                            status = "转入中";
                            break;
                        case "APPLY_FAILED":
                            status = "转入失败";
                            break;
                        case "CONFIRMING":
                            status = "转入中";
                            break;
                        case "CONFIRM_FAILED":
                            status = "转入失败";
                            break;
                        case "CONFIRM_SUCCEED":
                            status = "转入成功";
                            break;
                    }
                    holder.getView(R.id.txt_status).setVisibility(View.VISIBLE);
                    holder.setTextAndColor(R.id.txt_status, status, ContextCompat.getColor(getContext(), R.color.ui_base_color_orange));
                } else {
                    holder.getView(R.id.txt_status).setVisibility(View.GONE);
                }

                holder.getView(R.id.tvType).setVisibility(View.GONE);
                // The apply amount is joined as-is to the yuan label, with no number formatting
                // here.
                holder.setTextAndColor(R.id.tvAmount, item.getApplyAmount() + mContext.getString(R.string.yuan_label),
                        ContextCompat.getColor(getContext(), R.color.ui_base_color_black_light));
                // The apply timestamp is wrapped in a Date and formatted by Formatter's GMT+8
                // date-time formatter.
                holder.setText(R.id.tvRecordTime, Formatter.formatDateTimeGmt8(new Date(item.getApplyDatetime())));


                // This is an exact, case-sensitive match, unlike the upper-cased switch above. The
                // comment row is only shown for confirm-failed records.
                if (!TextUtils.isEmpty(status1) && status1.equals("CONFIRM_FAILED")) {
                    if (!TextUtils.isEmpty(item.getComments())) {
                        holder.getView(R.id.ly_desc).setVisibility(View.VISIBLE);
                        holder.setText(R.id.txt_comment, item.getComments());
                    } else {
                        // Both branches set ly_desc explicitly, so each bind leaves it in a known
                        // state whatever the comment.
                        holder.getView(R.id.ly_desc).setVisibility(View.GONE);
                    }
                } else {
                    holder.getView(R.id.ly_desc).setVisibility(View.GONE);
                }

            }
        };


        footerLayout = (FengjrNormalLoadingFooterLayout) refreshView
                .getFooterLayout();
        footerLayout.setNoMoreData(false);
        // Runs last because bind needs the listView and adapter created above.
        initPaging();
    }

    private void initPaging() {
        assetRequest = new AssetFlowManager();
        pager = PagingHelper2.create();
        pager.bind(listView, adapter, pageParams, null);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Clears the no-more-data footer and sets refreshing, so the first page of this load
        // replaces the list. refreshing stays true until a pull-up clears it.
        footerLayout.setNoMoreData(false);
        refreshing = true;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase refreshView) {
        // Cleared so that the page loaded next is appended.
        refreshing = false;
        if (null != pager) {
            // On the last page no request is sent. The footer switches to no-more-data, and the
            // pull is finished 50 ms later on the view's message queue.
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
        // reset runs before the keys and size are set, so the "page"/"pageSize" keys and the size
        // of 10 are applied again after every reset.
        pageParams.reset();
        pageParams.setPageKey("page");
        pageParams.setPageSizeKey("pageSize");
        pageParams.setPageSize(10);
        // sendRequest always sends the shared pageParams along with the listener below.
        pager.setRequest(new SimplePageRequest() {
            @Override
            public void sendRequest() {
                assetRequest.loadCurrentBuys(new AopResponseListener<DMRAssetCurrentBuy>() {
                    @Override
                    public void onSuccess(DMRAssetCurrentBuy response, boolean errorDetected) {
                        super.onSuccess(response, errorDetected);
                        hideLoadingDialog();
                        // Here completion is posted 50 ms later, while onFailure completes the
                        // refresh at once.
                        refreshView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshView.onRefreshComplete();
                            }
                        }, 50);
                        // Gives the server's total to the same pager that onPullUpToRefresh asks
                        // isLastPage of.
                        pager.setTotalSize(response.getData().getTotalSize());
                        // Example: with 25 rows loaded, a pull-down sets refreshing, so those 25
                        // are cleared and up to 10 new rows are shown. A pull-up page arrives with
                        // refreshing false and is appended instead.
                        if (refreshing) {
                            adapter.clearData();
                        }
                        adapter.addMoreData(response.getData().getResults());
                        adapter.notifyDataSetChanged();
                        // The adapter is attached only on the first successful load; later loads
                        // just notify it.
                        if (listView != null && listView.getAdapter() == null)
                            listView.setAdapter(adapter);
                        updateEmptyView();
                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel response) {
                        hideLoadingDialog();
                        refreshView.onRefreshComplete();
                        // The pager is told the load failed before the base listener handles the
                        // error response.
                        pager.onLoadFailed();
                        return super.onFailure(response);
                    }
                }, pageParams);
            }
        }, true);
    }


    private void updateEmptyView() {
        // Checked after the adapter update, so an empty first page or an empty refresh shows the
        // empty view.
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
                // Tapping the empty view opens another screen through AppNavigator rather than
                // reloading.
                AppNavigator.openInsuranceListAlt(getContext());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only contentView is dropped; the other view fields keep their old references until the
        // next onCreateView replaces them.
        contentView = null;
    }
}
