/*
 * Shows a paged insurance product list below a banner header. onCreateView builds the list, header
 * and footer, and initPaging creates the requester, params and a PagingHelper2 bound to the list
 * adapter if they do not exist yet. loadData then sends the first page request, 20 rows per page,
 * and a separate header request whose first entry supplies the banner image. The reloading flag
 * decides whether a list response replaces or appends rows: loadData and pull-down set it, and
 * pull-up clears it before asking the pager for the next page.
 */
package com.garvifen.mobile.insurance.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.base.viewmodel.IViewModel;
import com.garvifen.common.paging.BasePageRequest;
import com.garvifen.common.paging.PagingHelper2;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.datamodel.DMRInsuranceHeaderInfo;
import com.garvifen.mobile.center.request.RPInsuranceFragHeaderInfo;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.insurance.manager.InsuranceListManager;
import com.garvifen.mobile.insurance.adapter.InsuranceListAdapter;
import com.garvifen.mobile.insurance.viewmodel.VMRInsuranceList;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.ImageLoadManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

public class InsuranceFrag extends BaseFrag implements PullToRefreshBase.OnRefreshListener2 {

    View rootView;
    PullToRefreshListView pullToRefreshView;
    ListView listView;
    View headerView;
    ImageView bannerView;

    InsuranceListAdapter listAdapter;

    FengjrNormalLoadingFooterLayout footerLayout;

    private InsuranceListManager listRequester;

    private PagingHelper2 pager;

    private PagingParams pagingParams = PagingParams.create();

    boolean reloading = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_insurance, container, false);
        initViews();
        initPaging();
        loadData();
        return rootView;
    }

    private void initPaging() {
        // Each object is created only when missing, so the repeated call from loadData keeps the
        // existing pager, params and requester.
        if (listRequester == null) {
            listRequester = new InsuranceListManager();
        }
        if (pagingParams == null) {
            pagingParams = PagingParams.create();
        }
        if (pager == null) {
            pager = PagingHelper2.create();
            // The pager is bound once, to the list view and adapter built in initViews.
            pager.bind(listView, listAdapter, pagingParams, null);
        }
    }

    void initViews() {
        pullToRefreshView = (PullToRefreshListView) rootView.findViewById(R.id.refreshView);
        listView = pullToRefreshView.getRefreshableView();

        pullToRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshView.setOnRefreshListener(this);

        // The header is inflated without a parent and added to the list as a header view, so it
        // scrolls with the rows.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.insurance_frag_list_header, null);
        bannerView = (ImageView) headerView.findViewById(R.id.loan_pic);

        listAdapter = new InsuranceListAdapter(getContext());
        listView.setAdapter(listAdapter);
        listView.addHeaderView(headerView);

        footerLayout = (FengjrNormalLoadingFooterLayout) pullToRefreshView.getFooterLayout();
        // The footer starts in its normal loading state; onPullUpToRefresh switches it to
        // no-more-data on the last page.
        footerLayout.setNoMoreData(false);


    }

    public void loadData() {

        initPaging();

        // Every loadData marks a reload, so the next list response clears the old rows; the flag
        // stays set until a pull-up turns it off.
        reloading = true;
        // The params are reset to the first page, with key "pageNo" and 20 rows per page, before
        // the request is sent.
        pagingParams.reset();
        pagingParams.setPageKey("pageNo");
        pagingParams.setPageSize(20);
        pager.request(new BasePageRequest() {
            @Override
            public void sendRequest() {
                listRequester.loadInsuranceList(getContext(), new ViewModelResponseListener() {
                    @Override
                    public void onSuccess(IViewModel viewModel, boolean fromCache) {
                        onListLoaded((VMRInsuranceList) viewModel, fromCache);
                    }

                    public void onListLoaded(VMRInsuranceList viewModel, boolean fromCache) {
                        super.onSuccess(viewModel, fromCache);
                        pullToRefreshView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pullToRefreshView.onRefreshComplete();
                            }
                        }, 50);
                        // Rows are cleared only when the response arrives, so the old list stays
                        // visible during the request.
                        if (reloading) {
                            listAdapter.clearData();
                        }
                        listAdapter.addMoreData(viewModel.getItems());
                        listAdapter.notifyDataSetChanged();
                        // The total size is updated after each page so that pager.isLastPage can
                        // tell pull-up when to stop.
                        pager.setTotalSize(viewModel.getTotalSize());
                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                        pullToRefreshView.onRefreshComplete();
                        return super.onFailure(model);
                    }
                }, pagingParams);
            }
        }, true);
        // The header request is sent on every loadData, alongside the list request and outside the
        // pager.
        RPInsuranceFragHeaderInfo headerInfo = new RPInsuranceFragHeaderInfo(getContext());
        AppLog.debug("frag", "api path: " + headerInfo.getApiPath());
        FundManager.getInstance().sendRequest(headerInfo, new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel model, boolean errorDetected) {
                onHeaderLoaded((DMRInsuranceHeaderInfo) model, errorDetected);
            }

            public void onHeaderLoaded(DMRInsuranceHeaderInfo model, boolean errorDetected) {
                super.onSuccess(model, errorDetected);
                // Only the first entry's banner URL is used. With no entry, the fallback banner
                // is shown.
                ImageLoadManager.displayBannerWithFallback(model.getData().isEmpty() ? null : model.getData().get(0).getBannerListUrl(), bannerView);

            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                return super.onFailure(model);
            }
        });
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase refreshView) {
        // A pull-down resets the footer from no-more-data back to loading before the list is
        // reloaded from the first page.
        footerLayout.setNoMoreData(false);
        reloading = true;
        loadData();

    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase refreshView) {
        // A pull-up must append, so the flag is turned off and the next page's rows are added
        // after the existing ones.
        reloading = false;
        if (pager != null) {
            // On the last page nothing is requested; the footer shows no-more-data and the refresh
            // indicator is ended after 50 ms.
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
}
