/*
 * Shows a paged list of earnings records with pull-to-refresh, and an empty view when there are no
 * rows. onCreate reads a type argument, and onCreateView inflates the layout, builds the list,
 * adapter and pager, then starts the first load. loadData resets the shared paging parameters and
 * hands the pager a request. On success that request appends the rows to the adapter, first
 * clearing it if a pull-down set the refreshing flag. Pull-up either loads the next page or, on
 * the last page, marks the footer as having no more data and closes the indicator.
 */
package com.garvifen.mobile.inscurrent.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.garvifen.mobile.inscurrent.viewmodel.VMInscurrentEarningItem;
import com.garvifen.mobile.inscurrent.viewmodel.VMRInscurrentEarning;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.ui.widget.GarvifenEmptyView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

/**
 * 收益流水
 */
public class CurrentEarningFrag extends BaseFrag implements PullToRefreshBase.OnRefreshListener2 {

    PullToRefreshListView refreshView;
    private GarvifenEmptyView emptyView;
    View rootView;
    ListView listView;
    FengjrNormalLoadingFooterLayout footerLayout;
    CommonAdapter<VMInscurrentEarningItem> adapter;
    AssetFlowManager flowApi;
    String flowType;
    private PagingHelper2 pager;
    /**
     * Pull-down sets this to true and pull-up sets it to false. The success handler reads it to
     * decide whether to drop the old rows before adding the new ones.
     */
    boolean refreshing = false;

    /**
     * The same instance goes to the pager in initPager and to every earnings request, so both read
     * one page state.
     */
    private PagingParams pageParams = PagingParams.newInstance();

    /**
     * Needs rootView to be inflated already. The pager is built last because initPager passes in
     * listView and adapter, which must already exist.
     */
    private void initViews() {
        refreshView = (PullToRefreshListView) rootView.findViewById(R.id.refreshView);
        // BOTH turns on the pull-down callback (reload from the first page) and the pull-up
        // callback (next page).
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshView.setOnRefreshListener(this);
        listView = refreshView.getRefreshableView();
        listView.setDivider(null);
        emptyView = (GarvifenEmptyView) rootView.findViewById(R.id.emptyContent);
        // Clicks on the empty view go to onClick below, which opens the insurance list.
        emptyView.setOnClickListener(this);
        // The adapter starts with null data; rows arrive only through addMoreData in the response
        // handler.
        adapter = new CommonAdapter<VMInscurrentEarningItem>(getContext(), null, R.layout.item_ins_current) {
            @Override
            public void convert(ViewHolder holder, VMInscurrentEarningItem item, int position) {
                bindItem(holder, item, position);
            }

            void bindItem(ViewHolder holder, VMInscurrentEarningItem item, int position) {
                // Turns the interest into text by string concatenation; no number formatting is
                // applied.
                String amount = item.getInterest() + "";

                holder.setText(R.id.firstLeftTxt, item.getName() + getString(R.string.asset_flow_title_current_shouyi));
                holder.setVisibility(R.id.secondRightTxt, View.GONE);

                // Earnings always show as income, in the inflow color with a plus sign. For
                // example, an interest of 1.5 shows as "+1.5" followed by the yuan label.
                amount = "+" + amount;
                holder.setTextAndColor(R.id.firstRightTxt, amount + mContext.getString(R.string.yuan_label),
                        mContext.getResources().getColor(R.color.act_amount_calendar_amount_in));
                holder.setText(R.id.secondLeftTxt, item.getDealTime());
            }
        };
        // The footer starts in the more-data state; pull-up flips it on the last page and
        // pull-down flips it back.
        footerLayout = (FengjrNormalLoadingFooterLayout) refreshView.getFooterLayout();
        footerLayout.setNoMoreData(false);


        initPager();
    }

    /**
     * Must run after listView and adapter are assigned, because pager.init receives both along
     * with pageParams.
     */
    private void initPager() {
        flowApi = new AssetFlowManager();
        pager = PagingHelper2.newInstance();
        pager.init(listView, adapter, pageParams, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment was created without an arguments bundle, because getArguments()
        // would return null.
        flowType = getArguments().getString("type");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent. initViews and loadData both rely on rootView being set at this
        // point.
        rootView = inflater.inflate(R.layout.frag_asset_flow_item, null, false);
        initViews();
        // The dialog is hidden in both the success and the failure handler, so each request path
        // dismisses it.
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
        // Before each first-page load, the parameters are reset and the query keys and a page size
        // of 10 are set. The request itself is sent from sendRequest.
        pageParams.reset();
        pageParams.setPageKey("page");
        pageParams.setSizeKey("size");
        pageParams.setPageSize(10);
        pager.startRequest(new SimplePageRequest() {
            @Override
            public void sendRequest() {
                flowApi.loadInscurrentEarnings(new ViewModelResponseListener() {
                    @Override
                    public void onSuccess(IViewModel response, boolean isCache) {
                        // Casts to the earnings view model; a response of any other type throws
                        // ClassCastException here.
                        handleEarnings((VMRInscurrentEarning) response, isCache);
                    }

                    void handleEarnings(VMRInscurrentEarning earnings, boolean isCache) {
                        // Runs the base listener's success handling first; super here means the
                        // anonymous listener's parent class, not the fragment.
                        super.onSuccess(earnings, isCache);
                        hideLoadingDialog();
                        refreshView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshView.onRefreshComplete();
                            }
                        }, 50L);
                        // Hands the reported total to the pager before any rows are added.
                        pager.setTotalSize(earnings.getTotalSize());
                        // The list is cleared only after a pull-down. Otherwise rows are appended,
                        // so a second page of 10 after the first gives 20 rows.
                        if (refreshing) {
                            adapter.clearData();
                        }
                        adapter.addMoreData(earnings.getItems());
                        adapter.notifyDataSetChanged();
                        // The adapter is attached only once, on the first success, so the list has
                        // no adapter until data arrives.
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
                }, pageParams);
            }
        }, true);
    }

    private void updateEmptyView() {
        // The empty view shows whenever the adapter holds zero rows after an update.
        if (adapter.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the empty view's id is handled; any other id passes through the switch with no
        // effect.
        switch (v.getId()){
            case R.id.emptyContent:
                AppNavigator.openInsuranceListAlt(getContext());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Only the root view reference is dropped; the other view fields keep theirs until the
        // next onCreateView reassigns them.
        super.onDestroyView();
        rootView = null;
    }

}
