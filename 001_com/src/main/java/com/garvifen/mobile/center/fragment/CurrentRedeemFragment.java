/*
 * Shows a paged, pull-to-refresh list of redeem records, using the buy-record item and response
 * models and the same row layout. Requests go through the FundManager singleton's
 * getCurrentRedeem, ten records per page, so this fragment keeps no request-manager field. Each
 * row shows how the redeem was made and its apply status, and a confirmed redeem also gets a
 * payment-status suffix. Pull-down restarts from the first page and replaces the rows, while
 * pull-up loads the next page or, on the last page, only ends the refresh. Each success updates
 * the pager total, the adapter and the empty view.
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
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.ui.widget.GarvifenEmptyView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

import java.util.Date;

public class CurrentRedeemFragment extends BaseFrag implements PullToRefreshBase.OnRefreshListener2 {

    private View contentView;

    private PullToRefreshListView refreshView;

    private ListView listView;

    private GarvifenEmptyView emptyView;

    private FengjrNormalLoadingFooterLayout footerLayout;

    /**
     * Filled one page at a time. It is handed to the pager in initPaging and attached to listView
     * after the first successful load.
     */
    private CommonAdapter<DMAssetCurrentBuyItem> adapter;

    // true when the next loaded page replaces the list instead of being appended
    boolean refreshing = false;

    /**
     * The pager and every request share this one instance; each loadData resets it.
     */
    private PagingParams pageParams = PagingParams.create();

    private PagingHelper2 pager;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.frag_asset_flow_item, null, false);
        // Must precede loadData: initViews creates the pager, and loadData calls setRequest on it.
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
        adapter = new CommonAdapter<DMAssetCurrentBuyItem>(getContext(), null, R.layout.wt_asset_flow_item) {
            @Override
            public void convert(ViewHolder viewHolder, DMAssetCurrentBuyItem item, int position) {
                bindItem(viewHolder, item, position);
            }

            public void bindItem(ViewHolder holder, DMAssetCurrentBuyItem item, int position) {
                // An empty or unlisted redeem method leaves tvStatus blank.
                holder.setText(R.id.tvStatus, "");
                if (!TextUtils.isEmpty(item.getRedeemMethod())) {
                    // Matched with equalsIgnoreCase; any other non-empty method gives no label.
                    if (item.getRedeemMethod().equalsIgnoreCase("NORMAL")) {
                        holder.setText(R.id.tvStatus, "主动转出");
                    } else if (item.getRedeemMethod().equalsIgnoreCase("REGULAR_INVEST")) {
                        holder.setText(R.id.tvStatus, "自动转出购买定期");
                    }

                }

                String status = "";
                String status1 = item.getApplyStatus();
                if (!TextUtils.isEmpty(status1)) {
                    // Upper-cased before matching. Only four values are handled: two give the
                    // in-progress label, one the failed label and one the success label. Any other
                    // non-empty value, such as APPLYING, leaves status as "" while txt_status is
                    // still shown.
                    switch (item.getApplyStatus().toUpperCase()) {
                        case "APPLY_SUCCEED":
                            status = "转出中";
                            break;
                        case "CONFIRMING":
                            status = "转出中";
                            break;
                        case "CONFIRM_FAILED":
                            status = "转出失败";
                            break;
                        case "CONFIRM_SUCCEED":
                            status = "转出成功";
                            // The suffix is added only for CONFIRM_SUCCEED, and an empty payment
                            // status leaves the bare success label.
                            String status2 = item.getPaymentStatus();
                            if (!TextUtils.isEmpty(status2)) {
                                // Payment values are compared case-sensitively. Example: SUCCEED
                                // adds the arrived suffix; INIT, PAYNG or ACCEPTED add the
                                // not-arrived suffix; FAILED and any other value add the same
                                // suffix as each other.
                                if (status2.equals("SUCCEED")) {
                                    status += "，已到账";
                                } else if (status2.equals("INIT") || status2.equals("PAYNG") || status2.equals("ACCEPTED")) {
                                    status += "，未到账";
                                } else if (status2.equals("FAILED")) {
                                    status += "，打款中";
                                } else {
                                    status += "，打款中";
                                }
                            }
                            break;
                    }

                    holder.getView(R.id.txt_status).setVisibility(View.VISIBLE);
                    holder.setTextAndColor(R.id.txt_status, status, ContextCompat.getColor(getContext(), R.color.ui_base_color_orange));
                } else {
                    holder.getView(R.id.txt_status).setVisibility(View.GONE);
                }

                holder.getView(R.id.tvType).setVisibility(View.GONE);
                // The apply amount is joined unformatted to the yuan label.
                holder.setTextAndColor(R.id.tvAmount, item.getApplyAmount() + mContext.getString(R.string.yuan_label),
                        ContextCompat.getColor(getContext(), R.color.ui_base_color_black_light));
                // The apply timestamp is formatted by Formatter's GMT+8 date-time formatter.
                holder.setText(R.id.tvRecordTime, Formatter.formatDateTimeGmt8(new Date(item.getApplyDatetime())));

                // This is an exact, case-sensitive match, unlike the switch. The comment row is
                // only shown for confirm-failed records.
                if (!TextUtils.isEmpty(status1) && status1.equals("CONFIRM_FAILED")) {
                    if (!TextUtils.isEmpty(item.getComments())) {
                        holder.getView(R.id.ly_desc).setVisibility(View.VISIBLE);
                        holder.setText(R.id.txt_comment, item.getComments());
                    } else {
                        holder.getView(R.id.ly_desc).setVisibility(View.GONE);
                    }
                } else {
                    // ly_desc is hidden for every status other than an exact CONFIRM_FAILED.
                    holder.getView(R.id.ly_desc).setVisibility(View.GONE);
                }

            }
        };

        footerLayout = (FengjrNormalLoadingFooterLayout) refreshView
                .getFooterLayout();
        footerLayout.setNoMoreData(false);
        initPaging();
    }

    private void initPaging() {
        pager = PagingHelper2.create();
        // Needs listView and adapter, so it runs last in initViews.
        pager.bind(listView, adapter, pageParams, null);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        footerLayout.setNoMoreData(false);
        // Makes the first page of this load replace the rows. It stays set until a pull-up clears
        // it.
        refreshing = true;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase refreshView) {
        // Cleared so the next page is appended to the current rows.
        refreshing = false;
        if (null != pager) {
            // On the last page nothing is requested. The footer flips to no-more-data and the pull
            // ends 50 ms later.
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
        // Reset comes first, then the "page" and "pageSize" keys and a size of 10 are set again.
        pageParams.reset();
        pageParams.setPageKey("page");
        pageParams.setPageSizeKey("pageSize");
        pageParams.setPageSize(10);
        pager.setRequest(new SimplePageRequest() {
            @Override
            public void sendRequest() {
                // Uses the FundManager singleton rather than a per-fragment manager, passing the
                // shared pageParams.
                FundManager.getInstance().getCurrentRedeem(new AopResponseListener<DMRAssetCurrentBuy>() {
                    @Override
                    public void onSuccess(DMRAssetCurrentBuy response, boolean errorDetected) {
                        super.onSuccess(response, errorDetected);
                        hideLoadingDialog();
                        refreshView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshView.onRefreshComplete();
                            }
                        }, 50);
                        // The server total goes to the pager whose isLastPage decides pull-up
                        // behaviour.
                        pager.setTotalSize(response.getData().getTotalSize());
                        // Example: with 20 rows loaded, a pull-down clears them and shows up to 10
                        // new rows. A pull-up page is appended, taking 20 to up to 30.
                        if (refreshing) {
                            adapter.clearData();
                        }
                        adapter.addMoreData(response.getData().getResults());
                        adapter.notifyDataSetChanged();
                        // Attached on the first successful load only; later loads just notify the
                        // adapter.
                        if (listView != null && listView.getAdapter() == null)
                            listView.setAdapter(adapter);
                        updateEmptyView();
                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel response) {
                        hideLoadingDialog();
                        refreshView.onRefreshComplete();
                        // The refresh ends at once here and the pager is told of the failure
                        // before the base listener runs.
                        pager.onLoadFailed();
                        return super.onFailure(response);
                    }
                }, pageParams);
            }
        }, true);
    }


    private void updateEmptyView() {
        // Checked after rows change, so an empty result shows the empty view.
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
                // The empty view opens another screen through AppNavigator instead of retrying the
                // load.
                AppNavigator.openInsuranceListAlt(getContext());
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only contentView is cleared; the next onCreateView inflates a new one.
        contentView = null;
    }
}
