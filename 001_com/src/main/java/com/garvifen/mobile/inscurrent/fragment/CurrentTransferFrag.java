/*
 * Shows a paged list of transfer-in or transfer-out records with pull-to-refresh, and an empty
 * view when there are no rows. The type argument read in onCreate is used twice: it is sent with
 * every request, and it picks each row's sign, color and status text. onCreateView builds the
 * views, the adapter and then the pager, and starts the first load. loadData resets the shared
 * paging parameters and starts a request through the pager, and the response handler either
 * replaces or appends rows depending on the refreshing flag. Pull-up loads the next page or, on
 * the last page, marks the footer as having no more data.
 */
package com.garvifen.mobile.inscurrent.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.base.viewmodel.IViewModel;
import com.garvifen.common.paging.CommonAdapter;
import com.garvifen.common.paging.PagingHelper2;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.common.paging.SimplePageRequest;
import com.garvifen.common.paging.ViewHolder;
import com.garvifen.mobile.R;
import com.garvifen.mobile.center.request2.AssetFlowManager;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.inscurrent.viewmodel.VMInscurrentTrasferItem;
import com.garvifen.mobile.inscurrent.viewmodel.VMRInscurrentTransfer;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.ui.widget.GarvifenEmptyView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

/**
 * 转入转出流水
 */
public class CurrentTransferFrag extends BaseFrag implements PullToRefreshBase.OnRefreshListener2 {

    PullToRefreshListView refreshView;
    private GarvifenEmptyView emptyView;
    View rootView;
    ListView listView;
    FengjrNormalLoadingFooterLayout footerLayout;
    CommonAdapter<VMInscurrentTrasferItem> adapter;
    AssetFlowManager flowApi;
    private String flowType;
    private PagingHelper2 pager;
    /**
     * Pull-down sets this to true and pull-up sets it to false; it decides whether a successful
     * response clears the old rows first.
     */
    boolean refreshing = false;

    /**
     * The same instance goes to the pager and to each transfer request, so both share one page
     * state.
     */
    private PagingParams pageParams = PagingParams.newInstance();

    /**
     * Requires rootView to be inflated. The pager is created last because it needs listView and
     * adapter.
     */
    private void initViews() {
        refreshView = (PullToRefreshListView) rootView.findViewById(R.id.refreshView);
        // BOTH enables pull-down to reload and pull-up to fetch the next page.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshView.setOnRefreshListener(this);
        listView = refreshView.getRefreshableView();
        listView.setDivider(null);
        emptyView = (GarvifenEmptyView) rootView.findViewById(R.id.emptyContent);
        // Taps on the empty view go to onClick, which opens the insurance list.
        emptyView.setOnClickListener(this);
        // The adapter starts with null data; rows are added only by the response handler.
        adapter = new CommonAdapter<VMInscurrentTrasferItem>(getContext(), null, R.layout.wt_asset_flow_item) {
            @Override
            public void convert(ViewHolder holder, VMInscurrentTrasferItem item, int position) {
                bindItem(holder, item, position);
            }

            void bindItem(ViewHolder holder, VMInscurrentTrasferItem item, int position) {
                holder.setText(R.id.tvStatus, item.getName());
                // The card number abbreviation is placed into a formatted string resource for the
                // type line.
                holder.setText(R.id.tvType, getString(R.string.amount_flow_card, item.getCardNoAbbr()));
                String amount = item.getDealAmount();
                // Defaults to the inflow color; only the "sell" branch below replaces it.
                int color = ContextCompat.getColor(getContext(), R.color.act_amount_calendar_amount_in);
                String status;
                // For "sell", the row shows an outflow: the out color, a minus sign and the
                // transfer-out text. For example, "100" shows as "-100" followed by the yuan
                // label. Any other value, including null, shows an inflow with a plus sign and the
                // transfer-in text.
                if ("sell".equals(flowType)) {
                    color = ContextCompat.getColor(getContext(), R.color.act_amount_calendar_amount_out);
                    amount = "-" + amount;
                    status = getContext().getString(R.string.asset_flow_current_zhuanchu_success);
                } else {
                    amount = "+" + amount;
                    status = getContext().getString(R.string.asset_flow_current_zhuanru_success);
                }
                // The status text depends only on flowType, so every row in one fragment shows the
                // same status.
                holder.getView(R.id.txt_status).setVisibility(View.VISIBLE);
                holder.setText(R.id.txt_status, status);

                holder.setTextAndColor(R.id.tvAmount, amount + mContext.getString(R.string.yuan_label), color);
                holder.setText(R.id.tvRecordTime, item.getDealTime());
            }
        };
        // The footer starts in the more-data state; pull-up sets no-more-data on the last page and
        // pull-down resets it.
        footerLayout = (FengjrNormalLoadingFooterLayout) refreshView.getFooterLayout();
        footerLayout.setNoMoreData(false);


        initPager();
    }

    /**
     * Must run after listView and adapter exist, because pager.init receives both together with
     * pageParams.
     */
    private void initPager() {
        flowApi = new AssetFlowManager();
        pager = PagingHelper2.newInstance();
        pager.init(listView, adapter, pageParams, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws without an arguments bundle. The value read here drives both the request filter
        // and the row display.
        flowType = getArguments().getString("type");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; initViews and loadData depend on this reference.
        rootView = inflater.inflate(R.layout.frag_asset_flow_item, null, false);
        initViews();
        // Dismissed by hideLoadingDialog in both the success and the failure paths.
        showLoadingDlg(0);
        loadData();
        return rootView;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        footerLayout.setNoMoreData(false);
        refreshing = true;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase refreshView) {
        refreshing = false;
        if (pager != null) {
            if (pager.isLastPage()) {
                footerLayout.setNoMoreData(true);
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshView.onRefreshComplete();
                    }
                }, 50L);
            } else {
                pager.loadNextPage();
            }
        }

    }

    private void loadData() {
        // Before each first-page load, the paging is reset and the "page" and "size" keys and a
        // page size of 10 are set.
        pageParams.reset();
        pageParams.setPageKey("page");
        pageParams.setSizeKey("size");
        pageParams.setPageSize(10);
        pager.startRequest(new SimplePageRequest() {
            @Override
            public void sendRequest() {
                flowApi.loadInscurrentTransfers(new ViewModelResponseListener() {
                    @Override
                    public void onSuccess(IViewModel response, boolean isCache) {
                        // Casts to the transfer view model; a response of another type throws
                        // ClassCastException.
                        handleTransfers((VMRInscurrentTransfer) response, isCache);
                    }

                    void handleTransfers(VMRInscurrentTransfer transfer, boolean isCache) {
                        // super refers to the anonymous listener's base class, so its success
                        // handling runs before the list is updated.
                        super.onSuccess(transfer, isCache);
                        hideLoadingDialog();
                        refreshView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshView.onRefreshComplete();
                            }
                        }, 50L);
                        // The reported total goes to the pager before the rows are added.
                        pager.setTotalSize(transfer.getTotalSize());
                        // The adapter is cleared only after a pull-down; after a pull-up, for
                        // example, 10 new rows on top of 10 existing ones give 20.
                        if (refreshing) {
                            adapter.clearData();
                        }
                        adapter.addMoreData(transfer.getItems());
                        adapter.notifyDataSetChanged();
                        // The adapter is attached on the first success only; before that the list
                        // has no adapter.
                        if (listView != null && listView.getAdapter() == null) {
                            listView.setAdapter(adapter);
                        }
                        updateEmptyView();
                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel response) {
                        hideLoadingDialog();
                        refreshView.onRefreshComplete();
                        pager.onRequestFailed();
                        return super.onFailure(response);
                    }
                }, flowType, pageParams);
            }
        }, true);
    }

    private void updateEmptyView() {
        // Shows the empty view when the adapter holds zero rows after an update.
        if (adapter.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the empty view's id does anything; other ids fall through the switch unhandled.
        switch (v.getId()){
            case R.id.emptyContent:
                AppNavigator.openInsuranceListAlt(getContext());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Only rootView is cleared; the other view fields are replaced on the next onCreateView.
        super.onDestroyView();
        rootView = null;
    }

}
